/*
 * Declares the two cheque inquiries, Diba and owner status, as calls on API entities.
 */
package mobile.banking.data.cheque.inquiry.datasource.api.abstraction

import mobile.banking.data.cheque.inquiry.api.model.ChequeOwnerStatusRequestApiEntity
import mobile.banking.data.cheque.inquiry.api.model.ChequeOwnerStatusResponseApiEntity
import mobile.banking.data.cheque.inquiry.api.model.DibaRequestApiEntity
import mobile.banking.data.cheque.inquiry.api.model.DibaResponseApiEntity

interface ChequeInquiryApiDataSource {
    /**
     * Asks the Diba status of the cheque with the given Sayad id.
     */
    suspend fun inquiryDiba(request: DibaRequestApiEntity): DibaResponseApiEntity

    /**
     * Asks the owner's name and status colour for the given Sayad id and identification code.
     */
    suspend fun inquiryChequeOwnerStatus(request: ChequeOwnerStatusRequestApiEntity): ChequeOwnerStatusResponseApiEntity
}
