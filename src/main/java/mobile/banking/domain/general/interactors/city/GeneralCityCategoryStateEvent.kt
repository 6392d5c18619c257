/*
 * Holds the one event the city interactor takes. It carries the whole state item, of which only
 * the id is read.
 */
package mobile.banking.domain.general.interactors.city

import mobile.banking.data.general.model.GeneralCategoryItemResponseDomainEntity
import mobile.banking.domain.state.StateEvent

sealed class GeneralCityCategoryStateEvent : StateEvent {
    /** The cities of the state given. */
    data class Fetch(val bundle: GeneralCategoryItemResponseDomainEntity) : GeneralCityCategoryStateEvent()
}
