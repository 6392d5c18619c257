/*
 * Holds the single Fetch event that asks for the religion list.
 */
package mobile.banking.domain.general.interactors.religion

import mobile.banking.domain.state.StateEvent

sealed class GeneralReligionCategoryStateEvent : StateEvent {
    data object Fetch : GeneralReligionCategoryStateEvent()
}
