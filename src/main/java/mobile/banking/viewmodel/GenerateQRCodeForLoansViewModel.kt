/*
 * Builds a QR code bitmap from a loan model held in the view model. Callers set or edit the model,
 * then generateQrCode validates its amount, serializes it with Gson, encrypts the JSON and renders
 * the result as an image. Validation messages go to errorLiveData, while loading, the bitmap or a
 * generation error go to qrModelGenerateResultLiveData. The model is mutable shared state, so
 * setAmount must run after setQRCodeModel, or its change lands on the object that gets replaced.
 */
package mobile.banking.viewmodel

import android.app.Application
import android.graphics.Bitmap

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson

import javax.inject.Inject

import kotlinx.coroutines.launch

import mobile.banking.customLiveData.SingleLiveEvent
import mobile.banking.model.QRCodeLoanModel
import mobile.banking.util.CryptographyQRCodeUtil
import mobile.banking.util.Log
import mobile.banking.util.QRCodeUtil
import mobile.banking.util.Resource

class GenerateQRCodeForLoansViewModel @Inject constructor(application: Application) : BaseViewModel(application = application) {

    private val _errorLiveData = SingleLiveEvent<String>()
    val errorLiveData : LiveData<String>
        get() = _errorLiveData

    private val _qrModelGenerateResultLiveData = SingleLiveEvent<Resource<Bitmap>>()
    val qrModelGenerateResultLiveData : LiveData<Resource<Bitmap>>
        get() = _qrModelGenerateResultLiveData

    /**
     * Starts as an empty model so setAmount works before any model is supplied; setting it to null
     * turns setAmount into a no-op.
     */
    private var _qrCodeModelToGenerate: QRCodeLoanModel? = QRCodeLoanModel()

    val qrCodeModelToGenerate: QRCodeLoanModel?
        get() = _qrCodeModelToGenerate

    fun setQRCodeModel(model: QRCodeLoanModel?) {
        _qrCodeModelToGenerate = model
    }

    fun setAmount(amount: String?) {
        _qrCodeModelToGenerate?.am = amount
    }


    fun generateQrCode(){
        try {
            // Validation runs synchronously on the caller's thread; only encryption and rendering
            // move into the coroutine.
            val validateQRData = validateQRData()
            if (validateQRData.first) {
                viewModelScope.launch(coroutineContextDefault()) {
                    _qrModelGenerateResultLiveData.postValue(Resource.loading())
                    val model = _qrCodeModelToGenerate
                    // The model is read inside the coroutine, so it reflects its state when the
                    // coroutine runs rather than when generateQrCode was called.
                    val qrCodeInput = CryptographyQRCodeUtil.encrypt(if (model == null) "" else Gson().toJson(model))
                    val bitmap = QRCodeUtil.TextToImageEncode(qrCodeInput, 300, 0)

                    // Any result that is not a Bitmap, such as null, is reported with the loans QR
                    // error text.
                    when(bitmap){
                        is Bitmap ->{
                            _qrModelGenerateResultLiveData.postValue(Resource.success(bitmap))
                        }
                        else ->{
                            _qrModelGenerateResultLiveData.postValue(Resource.error(getString(mob.banking.android.R.string.generate_qr_code_for_loans_error),null))
                        }
                    }
                }
            } else {
                _errorLiveData.postValue(validateQRData.second ?: getString(mob.banking.android.R.string.message_CodeUnknown))
            }
        }catch (e:Exception){
            _qrModelGenerateResultLiveData.postValue(Resource.error(getString(mob.banking.android.R.string.generate_qr_code_for_loans_error),null))
        }
    }

    private fun validateQRData(): Pair<Boolean, String?> {
        return try {
            // A null model or a null or empty amount fails with loan_Alert9; only the exact string
            // "0" fails with loan_Alert8, so "00" passes.
            if (!_qrCodeModelToGenerate?.am.isNullOrEmpty()) {
                if(_qrCodeModelToGenerate?.am == "0") {
                    Pair(first = false, second = getString(mob.banking.android.R.string.loan_Alert8))
                }
                else{
                    Pair(first = true, null)
                }
            } else {
                Pair(first = false, second = getString(mob.banking.android.R.string.loan_Alert9))
            }
        } catch (exp: Exception) {
            Log.e("validateQRModelException",exp.message)
            Pair(first = false, second = getString(mob.banking.android.R.string.message_CodeUnknown))
        }
    }


}
