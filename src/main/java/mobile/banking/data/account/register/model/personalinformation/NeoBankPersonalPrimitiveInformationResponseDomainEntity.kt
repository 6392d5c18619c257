/*
 * Holds a person's primitive information as personInquiry returns it during registration: names,
 * birth date, national code, registration book details, office and zip code, with death status and
 * gender as enums rather than raw strings.
 */
package mobile.banking.data.account.register.model.personalinformation

import mobile.banking.data.account.register.enums.DeathStatus
import mobile.banking.data.account.register.enums.Gender

data class NeoBankPersonalPrimitiveInformationResponseDomainEntity(
    val birthDate: String?,
    val bookNumber: String?,
    val bookRow: String?,
    val deathStatus: DeathStatus,
    val familyName: String?,
    val fatherName: String?,
    val genderType: Gender,
    val name: String?,
    val nationalCode: String?,
    val officeCode: String?,
    val officeName: String?,
    val registrationNumber: Long?,
    val registrationSeri: String?,
    val registrationSerial: String?,
    val zipcode: String?,
    val zipCodeDescription: String?,
)
