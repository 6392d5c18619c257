/*
 * Declares the cheque inquiries in domain terms, each answer wrapped in Result.
 */
package mobile.banking.data.cheque.inquiry.repository.abstraction

import mobile.banking.data.cheque.inquiry.model.ChequeOwnerStatusRequestDomainEntity
import mobile.banking.data.cheque.inquiry.model.ChequeOwnerStatusResponseDomainEntity
import mobile.banking.data.cheque.inquiry.model.DibaRequestDomainEntity
import mobile.banking.data.cheque.inquiry.model.DibaResponseDomainEntity
import mobile.banking.data.common.api.Result

/**
 * Each call gives Success with the domain answer or Error with the bank's error entity.
 */
interface ChequeInquiryRepository {
    /**
     * Diba status of one cheque by its Sayad id.
     */
    suspend fun inquiryDiba(request: DibaRequestDomainEntity): Result<DibaResponseDomainEntity>

    /**
     * Owner's name and status colour.
     */
    suspend fun inquiryChequeOwnerStatus(request: ChequeOwnerStatusRequestDomainEntity): Result<ChequeOwnerStatusResponseDomainEntity>
}
