/*
 * Holds the single Fetch event that asks for the education list.
 */
package mobile.banking.domain.general.interactors.education

import mobile.banking.domain.state.StateEvent

sealed class GeneralEducationCategoryStateEvent : StateEvent {
    data object Fetch : GeneralEducationCategoryStateEvent()
}
