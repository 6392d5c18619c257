/*
 * Implements the cheque inquiry repository contract by turning domain requests into API entities,
 * sending them through the data source and mapping the responses back into domain entities. Both
 * methods follow the same pipeline: request mapper, then data source call, then response mapper.
 * That whole chain runs inside safeApiDataSourceCall with the injected dispatcher, and its Result
 * is what callers receive. No state is shared between calls beyond the injected collaborators.
 */
package mobile.banking.data.cheque.inquiry.repository.implementation

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import mobile.banking.data.cheque.inquiry.datasource.api.abstraction.ChequeInquiryApiDataSource
import mobile.banking.data.cheque.inquiry.mapper.ChequeOwnerStatusRequestMapper
import mobile.banking.data.cheque.inquiry.mapper.ChequeOwnerStatusResponseMapper
import mobile.banking.data.cheque.inquiry.mapper.DibaRequestMapper
import mobile.banking.data.cheque.inquiry.mapper.DibaResponseMapper
import mobile.banking.data.cheque.inquiry.model.ChequeOwnerStatusRequestDomainEntity
import mobile.banking.data.cheque.inquiry.model.ChequeOwnerStatusResponseDomainEntity
import mobile.banking.data.cheque.inquiry.model.DibaRequestDomainEntity
import mobile.banking.data.cheque.inquiry.model.DibaResponseDomainEntity
import mobile.banking.data.cheque.inquiry.repository.abstraction.ChequeInquiryRepository
import mobile.banking.data.common.api.Result
import mobile.banking.data.common.di.coroutine.IoDispatcher
import mobile.banking.data.util.safeApiDataSourceCall

/**
 * Every collaborator is injected. The IoDispatcher qualifier selects which bound
 * CoroutineDispatcher is handed to safeApiDataSourceCall.
 */
class ChequeInquiryRepositoryImpl @Inject constructor(
    private val dataSource: ChequeInquiryApiDataSource,
    private val dibaRequestMapper: DibaRequestMapper,
    private val dibaResponseMapper: DibaResponseMapper,
    private val chequeOwnerStatusRequestMapper: ChequeOwnerStatusRequestMapper,
    private val chequeOwnerStatusResponseMapper: ChequeOwnerStatusResponseMapper,
    @param:IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : ChequeInquiryRepository {

    override suspend fun inquiryDiba(
        request: DibaRequestDomainEntity,
    ): Result<DibaResponseDomainEntity> {
        return safeApiDataSourceCall(ioDispatcher) {
            // Mapping runs inside the wrapped block, so whatever safeApiDataSourceCall does with a
            // failure applies equally to a mapper error and to a network error.
            dataSource.inquiryDiba(dibaRequestMapper.mapToEntity(request)).let(dibaResponseMapper::mapFromEntity)
        }
    }

    override suspend fun inquiryChequeOwnerStatus(
        request: ChequeOwnerStatusRequestDomainEntity,
    ): Result<ChequeOwnerStatusResponseDomainEntity> {
        return safeApiDataSourceCall(ioDispatcher) {
            // Same order as inquiryDiba: map the request, call the data source, then map its
            // response, here with the owner-status mappers.
            dataSource.inquiryChequeOwnerStatus(chequeOwnerStatusRequestMapper.mapToEntity(request))
                .let(chequeOwnerStatusResponseMapper::mapFromEntity)
        }
    }
}
