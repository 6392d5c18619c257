package mobile.banking.data.account.register.api.model.birthdate

/**
 * birthDate: Persian date, "yyyy/MM/dd".
 */
data class NeoBankBirthDateInquiryRequestApiEntity(
    val birthDate: String?,
)
