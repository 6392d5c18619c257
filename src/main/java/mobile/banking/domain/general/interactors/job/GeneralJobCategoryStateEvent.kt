/*
 * Holds the single Fetch event that asks for the job list.
 */
package mobile.banking.domain.general.interactors.job

import mobile.banking.domain.state.StateEvent

sealed class GeneralJobCategoryStateEvent : StateEvent {
    data object Fetch : GeneralJobCategoryStateEvent()
}
