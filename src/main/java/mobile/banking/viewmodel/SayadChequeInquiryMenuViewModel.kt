/*
 * Runs Sayad cheque inquiries through callback-based services and publishes the outcome through
 * LiveData. Each call posts progress true before sending, and both callbacks post false. They then
 * post the result to inquirySuccessLiveData or the message to inquiryFailLiveData. getInquiry
 * chooses its service by a type number and sends a SayadInquiryModel. getHolderInquiry sends a
 * request that holds a one-item cheque list. Both methods share the same three LiveData objects,
 * so an observer cannot tell which call produced a value.
 */
package mobile.banking.viewmodel

import android.app.Application
import android.os.Parcel

import androidx.lifecycle.MutableLiveData

import java.util.ArrayList

import mobile.banking.rest.entity.sayyad.SayadChequeInquiryModel
import mobile.banking.rest.entity.sayyad.SayadChequeInquiryRequestModel
import mobile.banking.rest.entity.sayyad.SayadChequeInquiryResponseModel
import mobile.banking.rest.entity.sayyad.SayadInquiryModel
import mobile.banking.rest.service.IResultCallback
import mobile.banking.rest.service.SayadChequeInquiryBaseService
import mobile.banking.rest.service.SayadChequeInquiryService
import mobile.banking.rest.service.SayadIssuerInquiryService
import mobile.banking.rest.service.SayadTransferInquiryService
import mobile.banking.util.Log

class SayadChequeInquiryMenuViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Receives results from both getInquiry and getHolderInquiry.
     */
    val inquirySuccessLiveData: MutableLiveData<SayadChequeInquiryResponseModel> = MutableLiveData()
    val inquiryFailLiveData = MutableLiveData<String>()
    private val progressLiveData = MutableLiveData<Boolean>()
    /**
     * Returns the mutable object itself, so callers can also post to it.
     */
    fun getShowProgressDialog(): MutableLiveData<Boolean> {
        return progressLiveData
    }

    fun getInquiry(sayadId: String, type: Int) {
        try {
            val callback = object : IResultCallback<SayadChequeInquiryResponseModel, String> {
                override fun onSuccess(result: SayadChequeInquiryResponseModel) {
                    try {
                        // postValue is used, so the callbacks may run on any thread.
                        progressLiveData.postValue(false)
                        inquirySuccessLiveData.postValue(result)
                    } catch (e: Exception) {
                        Log.e(null, e.message, e)
                    }
                }

                override fun onFailed(errorMessage: String) {
                    try {
                        progressLiveData.postValue(false)
                        inquiryFailLiveData.postValue(errorMessage)
                    } catch (e: Exception) {
                        Log.e(null, e.message, e)
                    }
                }

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(dest: Parcel, flags: Int) {
                }
            }
            // Progress is posted before the service is chosen. For a type with no service, no
            // callback runs, so this call never posts false.
            progressLiveData.postValue(true)
            // 27 is the issuer inquiry, 29 the transfer inquiry; other types send nothing
            var service: SayadChequeInquiryBaseService? =  when (type) {
                27 -> SayadIssuerInquiryService()
                29 -> SayadTransferInquiryService()
                else -> null
            }

            val model = SayadInquiryModel(sayadId)
            // A null service means nothing is sent.
            service?.send(model.messagePayloadAsJSON,callback)
        } catch (e: Exception) {
            Log.e(null, e.message, e)
        }
    }

    fun getHolderInquiry(sayadId: String) {
        try {
            val callback = object : IResultCallback<SayadChequeInquiryResponseModel, String> {
                override fun onSuccess(result: SayadChequeInquiryResponseModel) {
                    try {
                        progressLiveData.postValue(false)
                        inquirySuccessLiveData.postValue(result)
                    } catch (e: Exception) {
                        Log.e(null, e.message, e)
                    }
                }

                override fun onFailed(errorMessage: String) {
                    try {
                        progressLiveData.postValue(false)
                        inquiryFailLiveData.postValue(errorMessage)
                    } catch (e: Exception) {
                        Log.e(null, e.message, e)
                    }
                }

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(dest: Parcel, flags: Int) {
                }
            }
            // The request always carries a list with exactly one entry, for the given id.
            val sayadChequeInquiryModelList = ArrayList<SayadChequeInquiryModel>()
            val sayadChequeInquiryModel = SayadChequeInquiryModel()
            sayadChequeInquiryModel.sayadId = sayadId
            sayadChequeInquiryModelList.add(sayadChequeInquiryModel)
            val sayadChequeInquiryService = SayadChequeInquiryRequestModel()
            sayadChequeInquiryService.setInquiryChequeList(sayadChequeInquiryModelList)
            progressLiveData.postValue(true)
            val service = SayadChequeInquiryService()
            service.send(sayadChequeInquiryService.messagePayloadAsJSON, callback)
            // The payload is logged after sending; if it is null, the !! throws into the catch
            // below, after send has already been called.
            Log.d(
                null,
                "" + sayadChequeInquiryService.messagePayloadAsJSON!!.toString()
            )
        } catch (e: Exception) {
            Log.e(null, e.message, e)
        }
    }
}
