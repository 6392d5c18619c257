/*
 * Body and answer for creating a mobile user together with a new customer record. The request
 * mixes free text fields with numeric ids for the province, city, religion, occupation, degree,
 * marital status and branch, all of them nullable. The answer only gives back the new username.
 */
package mobile.banking.data.account.register.api.model.createuserwithcustomer

/**
 * What the new customer gave: the office address, identity details, the branch and the signature
 * (a Base64 picture).
 */
data class NeoRegisterCreateUserWithCustomerRequestApiEntity(
    val addressOfficePostalCode: String?,
    val addressOfficeMainStreet: String?,
    val addressOfficePlaqueNumber: String?,
    val addressOfficeProvinceId: Long?,
    val addressOfficeCityId: Long?,
    val signatureImage: String?,
    val customerReligionId: Long?,
    val identityProvideCityId: Long?,
    val customerBirthCityId: Long?,
    val customerMaritalStatusId: Long?,
    val addressOfficeFrontage: String?,
    val addressOfficeUnitNumber: String?,
    val customerOccupationId: Long?,
    val branchCode: Long?,
    val customerDegreeId: Long?,
    val addressOfficeFloor: String?,
    val customerEmail: String?,
    val identityProvideDate: String?,
    val identityExchangePlace: String?,
)

/**
 * Only the created username comes back, and it may be null.
 */
data class NeoRegisterCreateUserWithCustomerResponseApiEntity(
    val username: String? = null,
)
