/*
 * Holds the single Fetch event that asks for the marriage status list.
 */
package mobile.banking.domain.general.interactors.marriage_status

import mobile.banking.domain.state.StateEvent

sealed class GeneralMarriageStatusCategoryStateEvent : StateEvent {
    data object Fetch : GeneralMarriageStatusCategoryStateEvent()
}
