/*
 * Builds the create-user-with-customer request body from the domain form data. Text fields go
 * through PersianUtil.replaceForbidenCharacters, selected list items are reduced to numeric ids,
 * and the signature or stamp bitmap is turned into a string by BitmapUtil. Only the domain-to-API
 * direction produces a value.
 */
package mobile.banking.data.account.register.api.mapper

import mobile.banking.data.account.register.api.model.createuserwithcustomer.NeoRegisterCreateUserWithCustomerRequestApiEntity
import mobile.banking.data.account.register.model.createuserwithcustomer.NeoRegisterCreateUserWithCustomerRequestDomainEntity
import mobile.banking.data.util.EntityMapper
import mobile.banking.util.BitmapUtil
import mobile.banking.util.PersianUtil

class NeoRegisterCreateUserWithCustomerRequestMapper :
    EntityMapper<NeoRegisterCreateUserWithCustomerRequestApiEntity, NeoRegisterCreateUserWithCustomerRequestDomainEntity> {
    /**
     * Returns null for every input.
     */
    override fun mapFromEntity(entity: NeoRegisterCreateUserWithCustomerRequestApiEntity): NeoRegisterCreateUserWithCustomerRequestDomainEntity? {
        return null
    }

    override fun mapToEntity(domainEntity: NeoRegisterCreateUserWithCustomerRequestDomainEntity): NeoRegisterCreateUserWithCustomerRequestApiEntity {
        // Each id is parsed with toLongOrNull after safe calls, so a missing selection or a
        // non-numeric id yields null instead of throwing. For example, an id of "12" gives 12L and
        // "12a" gives null. The branch is sent by its branchCode rather than an id. Several fields
        // change name: alley becomes addressOfficeFrontage, issueDate becomes identityProvideDate
        // and exchangeCode becomes identityExchangePlace. The arguments are named, so their order
        // does not need to match the entity's constructor.
        return NeoRegisterCreateUserWithCustomerRequestApiEntity(
            addressOfficePostalCode = PersianUtil.replaceForbidenCharacters(domainEntity.postalCode),
            addressOfficeMainStreet = PersianUtil.replaceForbidenCharacters(domainEntity.mainStreet),
            addressOfficePlaqueNumber = PersianUtil.replaceForbidenCharacters(domainEntity.plaque),
            addressOfficeProvinceId = domainEntity.addressState?.id?.toLongOrNull(),
            addressOfficeCityId = domainEntity.addressCity?.id?.toLongOrNull(),
            signatureImage = BitmapUtil.convertBitmapToBase64String(domainEntity.signatureOrStampPicture),
            customerReligionId = domainEntity.religion?.id?.toLongOrNull(),
            identityProvideCityId = domainEntity.identityCity?.id?.toLongOrNull(),
            customerBirthCityId = domainEntity.birthCity?.id?.toLongOrNull(),
            customerMaritalStatusId = domainEntity.marriageStatus?.id?.toLongOrNull(),
            addressOfficeFrontage = PersianUtil.replaceForbidenCharacters(domainEntity.alley),
            addressOfficeUnitNumber = PersianUtil.replaceForbidenCharacters(domainEntity.unit),
            customerOccupationId = domainEntity.job?.id?.toLongOrNull(),
            branchCode = domainEntity.branch?.branchCode?.toLongOrNull(),
            customerDegreeId = domainEntity.education?.id?.toLongOrNull(),
            addressOfficeFloor = PersianUtil.replaceForbidenCharacters(domainEntity.floor),
            customerEmail = PersianUtil.replaceForbidenCharacters(domainEntity.email),
            identityProvideDate = PersianUtil.replaceForbidenCharacters(domainEntity.issueDate),
            identityExchangePlace = PersianUtil.replaceForbidenCharacters(domainEntity.exchangeCode),
        )
    }
}
