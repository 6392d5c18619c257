/*
 * Builds a bill payment request from a card number, amount and bill id, and sends it through the
 * repository's harim2BillPayment call when getHarimV2 runs. The response goes to harimV2LiveData.
 * The request lives in one field, so setBillPaymentRequest must run before getHarimV2.
 */
package mobile.banking.viewmodel

import android.app.Application

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import mobile.banking.repository.CardPaymentRepository
import mobile.banking.rest.entity.Harim2BillPaymentRequestEntity

@HiltViewModel
class BillPaymentHarimOtpViewModel @Inject constructor(
    application: Application,
    private val repository: CardPaymentRepository
) : HarimOtpViewModel(application, repository) {
    /**
     * Being lateinit, reading this before setBillPaymentRequest throws
     * UninitializedPropertyAccessException.
     */
    lateinit var billOTPRequestEntity: Harim2BillPaymentRequestEntity

    fun setBillPaymentRequest(cardNumber: String, amount: Long, billId: String) {
        billOTPRequestEntity =
            Harim2BillPaymentRequestEntity(
                cardNumber = cardNumber,
                amount = amount,
                billId = billId,
            )
    }

    override fun getHarimV2() {
        apiCallWithCoroutine(
            harimV2LiveData, {
                // Sends whichever request was stored last; each setBillPaymentRequest call
                // replaces the earlier one.
                val response = repository.harim2BillPayment(billOTPRequestEntity)
                handleResponseFromLambdaFunction(harimV2LiveData, response)
            }
        )
    }
}
