/*
 * Checks a deposit invoice comment and, if it passes, sends it through InvoiceRepository,
 * reporting the result or the validation message as a Resource on a SingleLiveEvent. The request's
 * UID and date come from the static invoice on DepositInvoiceCommentGen2Activity, so that invoice
 * must be set before setInvoiceComment is called.
 */
package mobile.banking.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import mob.banking.android.R
import mobile.banking.activity.DepositInvoiceCommentGen2Activity
import mobile.banking.customLiveData.SingleLiveEvent
import mobile.banking.data.invoice.deposit.api.model.DepositInvoiceCommentRequestApiEntity
import mobile.banking.presentation.invoice.InvoiceUtils
import mobile.banking.repository.InvoiceRepository
import mobile.banking.rest.BaseResponseMessage
import mobile.banking.util.Resource
import mobile.banking.util.Util

@HiltViewModel
class DepositInvoiceCommentViewModel @Inject constructor(
    private val repository: InvoiceRepository,
    private val application: Application
) : BaseViewModel(application) {

    private val _invoiceCommentResponse = SingleLiveEvent<Resource<BaseResponseMessage?>>()
    val invoiceCommentResponse: LiveData<Resource<BaseResponseMessage?>>
        get() = _invoiceCommentResponse

    fun setInvoiceComment(
        newComment: String?,
        originalComment: String?
    ) {
        val message = validateComment(newComment, originalComment)
        // validateComment returns null when the comment is acceptable and the user-facing error
        // text otherwise.
        val isValid = message.isNullOrEmpty()

        if (isValid) {
            apiCallWithCoroutine(_invoiceCommentResponse) {
                // A non-numeric invoiceUID turns into a null depositNumberUID through
                // toLongOrNull, and a null invoice gives null UID and date.
                handleResponseFromLambdaFunction(
                    liveData = _invoiceCommentResponse,
                    response = repository.setInvoiceComment(
                        DepositInvoiceCommentRequestApiEntity(
                            depositNumberUID = DepositInvoiceCommentGen2Activity.invoice?.invoiceUID?.toLongOrNull(),
                            depositUpdateDate = DepositInvoiceCommentGen2Activity.invoice?.englishDate,
                            billComment = newComment
                        )
                    )
                )
            }
        } else {
            // A failed validation never reaches the repository; the message goes out as an error
            // Resource with no data.
            _invoiceCommentResponse.postValue(Resource.error(message, null))
        }
    }

    private fun validateComment(
        newComment: String?,
        originalComment: String?
    ): String? =
        when {
            // The forbidden-character check runs before every other rule. The literal character
            // list is passed as the format argument shown to the user.
            !InvoiceUtils.commentForbiddenCharactersPolicy(newComment) -> application.getString(
                R.string.invoice_Note_invalid,
                "\u20ac,&,+,-,=,@,\$,#,< ,>, ; , \", ' ,/ , \\"
            )

            // If an original comment exists, an empty new comment passes. For example,
            // originalComment "a" with newComment "" yields null and is sent. Only when there is
            // no original comment does an empty one produce invoice_Note_empty.
            !originalComment.isNullOrEmpty() -> null
            !Util.hasValidValue(newComment) -> getString(R.string.invoice_Note_empty)
            else -> null
        }
}
