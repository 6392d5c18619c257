package mobile.banking.domain.account.register.interactors.uploadvideo.state

import mobile.banking.data.account.register.model.common.NeoRegisterInquiryResultDomainEntity
import mobile.banking.domain.state.ViewState

sealed class NeoRegisterUploadVideoViewState : ViewState {
    data object None : NeoRegisterUploadVideoViewState()

    data class UploadVideoSuccess(val neoBankRegisterInquiryResult: NeoRegisterInquiryResultDomainEntity?) :
        NeoRegisterUploadVideoViewState()

    /** errorResponse: the registration's state the refusal names, if any; the message itself goes to the user. */
    data class UploadVideoError(val errorResponse: ErrorResponse? = null) : NeoRegisterUploadVideoViewState()

    data class ErrorResponse(val state: String? = null, val errorMessage: String? = null)
}
