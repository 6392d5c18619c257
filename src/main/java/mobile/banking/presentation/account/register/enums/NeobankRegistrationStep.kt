package mobile.banking.presentation.account.register.enums

import androidx.annotation.StringRes
import mob.banking.android.R

/**
 * The registration's steps in order, as the stepper numbers them (id) and names them (title). A person who is already
 * the bank's customer passes only the first two.
 */
enum class NeobankRegistrationStep(val id: Int, @StringRes val title: Int) {
    PERSONAL_INFORMATION(1, R.string.register_customer_personal_information_title),
    CAPTURE_FACE_VIDEO(2, R.string.register_customer_authentication_title),
    IDENTIFY_INFORMATION(3, R.string.register_customer_identify_information_title),
    ADDRESS(4, R.string.register_customer_residence_address_title),
    SIGNATURE(5, R.string.register_customer_signature_registration_title),
}

enum class NeobankRegistrationStepStatus {
    DONE,
    WAITING,
    FAILED,
}

data class NeobankRegistrationStepModel(
    @StringRes val stepTitle: Int,
    val status: NeobankRegistrationStepStatus,
)
