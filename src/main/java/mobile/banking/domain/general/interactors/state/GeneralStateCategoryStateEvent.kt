/*
 * Holds the single Fetch event that asks for the list of states.
 */
package mobile.banking.domain.general.interactors.state

import mobile.banking.domain.state.StateEvent

sealed class GeneralStateCategoryStateEvent : StateEvent {
    data object Fetch : GeneralStateCategoryStateEvent()
}
