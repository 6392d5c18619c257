/*
 * Converts the person-inquiry API response into the domain entity. Most fields are copied as they
 * are, while the birth date, death status and gender are normalised on the way.
 */
package mobile.banking.data.account.register.api.mapper

import mobile.banking.data.account.register.api.model.personalinformation.NeoBankRegisterPersonalPrimitiveInformationResponseApiEntity
import mobile.banking.data.account.register.enums.DeathStatus
import mobile.banking.data.account.register.enums.Gender
import mobile.banking.data.account.register.model.personalinformation.NeoBankPersonalPrimitiveInformationResponseDomainEntity
import mobile.banking.data.util.DateUtil
import mobile.banking.data.util.EntityMapper

class NeoBankRegisterPersonalPrimitiveInformationResponseMapper : EntityMapper<NeoBankRegisterPersonalPrimitiveInformationResponseApiEntity, NeoBankPersonalPrimitiveInformationResponseDomainEntity> {

    override fun mapFromEntity(entity: NeoBankRegisterPersonalPrimitiveInformationResponseApiEntity): NeoBankPersonalPrimitiveInformationResponseDomainEntity {
        // A null birthDate becomes an empty string before DateUtil converts it from a Gregorian to
        // a Persian date. The identity number, seri and serial are renamed to the registration
        // fields. Gender.valueOf matches constant names exactly, so a null genderType becomes
        // UNKNOWN, but any string that is not exactly a constant name throws
        // IllegalArgumentException.
        return NeoBankPersonalPrimitiveInformationResponseDomainEntity(
            birthDate = DateUtil.convertGregorianDateFormatToPersianDate(entity.birthDate.orEmpty(), false),
            bookNumber = entity.bookNumber,
            bookRow = entity.bookRow,
            deathStatus = DeathStatus.parse(entity.deathStatus),
            familyName = entity.familyName,
            fatherName = entity.fatherName,
            genderType = Gender.valueOf(entity.genderType ?: Gender.UNKNOWN.name),
            name = entity.name,
            nationalCode = entity.nationalCode,
            officeCode = entity.officeCode,
            officeName = entity.officeName,
            registrationNumber = entity.identityNumber,
            registrationSeri = entity.identitySeri,
            registrationSerial = entity.identitySerial,
            zipcode = entity.zipcode,
            zipCodeDescription = entity.zipcodeDescription
        )
    }

    /**
     * Returns null for every input, so only mapFromEntity produces a result from this mapper.
     */
    override fun mapToEntity(domainEntity: NeoBankPersonalPrimitiveInformationResponseDomainEntity): NeoBankRegisterPersonalPrimitiveInformationResponseApiEntity? {
        return null
    }
}
