package mobile.banking.repository

import android.app.Application
import javax.inject.Inject
import mobile.banking.data.util.headerMap
import mobile.banking.model.CardOtpModel
import mobile.banking.rest.service.apiService.CardListOtpApiService
import mobile.banking.util.Log

/**
 * The customer's cards with the state of their PINs; null when they could not be had.
 */
class GetListOfCardOtpRepository @Inject constructor(
    private val application: Application,
    private val apiService: CardListOtpApiService
) {

    suspend fun getListOfCard(): ArrayList<CardOtpModel>? =
        try {
            apiService.listOfCards(headerMap(application)).cardList ?: ArrayList()
        } catch (e: Exception) {
            Log.e("getListOfCard", e.message)
            null
        }
}
