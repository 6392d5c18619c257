/*
 * Converts an ESB branch-list response into domain branches. Branch code, name and address pass
 * through PersianUtil.replaceForbidenCharacters, while phone number, SAM code, postal code and
 * SWIFT code are copied unchanged.
 */
package mobile.banking.data.general.api.mapper

import mobile.banking.data.general.api.model.EsbBranchListResponseApiEntity
import mobile.banking.data.general.model.EsbBranchDomainEntity
import mobile.banking.data.util.EntityMapper
import mobile.banking.util.PersianUtil

class EsbBranchListResponseMapper  : EntityMapper<EsbBranchListResponseApiEntity, List<EsbBranchDomainEntity>> {
    override fun mapFromEntity(entity: EsbBranchListResponseApiEntity): List<EsbBranchDomainEntity>? {
        // A null branches list yields null rather than an empty list, so callers must handle both.
        // An empty list maps to an empty list.
        return entity.branches?.map {
            EsbBranchDomainEntity(
                branchCode = PersianUtil.replaceForbidenCharacters(it.branchCode),
                branchName = PersianUtil.replaceForbidenCharacters(it.branchName),
                phoneNumber = it.phoneNumber,
                samCode = it.samCode,
                postalCode = it.postalCode,
                address = PersianUtil.replaceForbidenCharacters(it.address),
                swiftCode = it.swiftCode
            )
        }
    }

    override fun mapToEntity(domainEntity: List<EsbBranchDomainEntity>): EsbBranchListResponseApiEntity? {
        return null
    }


}
