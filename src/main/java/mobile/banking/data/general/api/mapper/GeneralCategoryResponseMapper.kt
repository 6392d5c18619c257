/*
 * Maps the category response type returned by six GeneralWebService lookups into domain items of
 * id and name. Each name passes through PersianUtil.replaceForbidenCharacters.
 */
package mobile.banking.data.general.api.mapper

import mobile.banking.data.general.api.model.GeneralCategoryResponseApiEntity
import mobile.banking.data.general.model.GeneralCategoryItemResponseDomainEntity
import mobile.banking.data.util.EntityMapper
import mobile.banking.util.PersianUtil

class GeneralCategoryResponseMapper : EntityMapper<GeneralCategoryResponseApiEntity, List<GeneralCategoryItemResponseDomainEntity>> {
    override fun mapFromEntity(entity: GeneralCategoryResponseApiEntity): List<GeneralCategoryItemResponseDomainEntity>? {

        // Null items give a null result, not an empty list, and ids are copied as they are.
        return entity.items?.map {
            GeneralCategoryItemResponseDomainEntity(
                id = it.id,
                name = PersianUtil.replaceForbidenCharacters(it.name)
            )
        }
    }

    override fun mapToEntity(domainEntity: List<GeneralCategoryItemResponseDomainEntity>): GeneralCategoryResponseApiEntity? {
        return null
    }


}
