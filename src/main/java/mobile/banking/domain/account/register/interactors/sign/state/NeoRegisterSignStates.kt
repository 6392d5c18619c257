package mobile.banking.domain.account.register.interactors.sign.state

import android.graphics.Bitmap
import mobile.banking.data.account.register.model.personalinformation.NeoBankPersonalPrimitiveInformationResponseDomainEntity
import mobile.banking.domain.state.StateEvent

sealed class NeoRegisterSignStateEvent : StateEvent {
    /** signature: the drawn signature or the picked picture of it; the person's registry details are then asked. */
    data class NeoRegisterPersonInquiry(val signature: Bitmap?) : NeoRegisterSignStateEvent()
}

/** personInquiryDomainEntity: the civil registry's details of the person, once the bank gave them. */
data class NeoRegisterSignViewState(
    val personInquiryDomainEntity: NeoBankPersonalPrimitiveInformationResponseDomainEntity? = null,
)
