package mobile.banking.data.account.register.api.model.personalinformation

/**
 * The person as the civil registry knows them; birthDate is Gregorian ("yyyy-MM-dd").
 */
data class NeoBankRegisterPersonalPrimitiveInformationResponseApiEntity(
    val birthDate: String? = null,
    val bookNumber: String? = null,
    val bookRow: String? = null,
    val deathStatus: String? = null,
    val familyName: String? = null,
    val fatherName: String? = null,
    val genderType: String? = null,
    val name: String? = null,
    val nationalCode: String? = null,
    val officeCode: String? = null,
    val officeName: String? = null,
    val identityNumber: Long? = null,
    val identitySeri: String? = null,
    val identitySerial: String? = null,
    val zipcode: String? = null,
    val zipcodeDescription: String? = null,
)
