/*
 * Wraps a single web call in safeApiDataSourceCall on the IO dispatcher, with headers built from
 * the application, and reduces the response to the holder's name.
 */
package mobile.banking.data.card.inquiryname.repository

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import mobile.banking.data.card.inquiryname.api.abstraction.InquiryCardOwnerNameWebService
import mobile.banking.data.card.inquiryname.api.model.InquiryCardOwnerNameRequestApiEntity
import mobile.banking.data.card.inquiryname.model.InquiryCardOwnerNameRequestDomainEntity
import mobile.banking.data.card.inquiryname.model.InquiryCardOwnerNameResponseDomainEntity
import mobile.banking.data.common.di.coroutine.IoDispatcher
import mobile.banking.data.util.headerMap
import mobile.banking.data.util.safeApiDataSourceCall

/**
 * The name of a card's holder, as the bank gives it for a card number.
 */
class InquiryCardOwnerNameRepository @Inject constructor(
    private val application: Application,
    private val webService: InquiryCardOwnerNameWebService,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * Only request.cardNumber is sent, and helperCardNumber is not read here. A null ownerName
     * passes through as null.
     */
    suspend fun inquiryCardOwnerName(request: InquiryCardOwnerNameRequestDomainEntity) = safeApiDataSourceCall(ioDispatcher) {
        InquiryCardOwnerNameResponseDomainEntity(
            webService.inquiryCardOwnerName(headerMap(application), InquiryCardOwnerNameRequestApiEntity(request.cardNumber)).ownerName
        )
    }
}
