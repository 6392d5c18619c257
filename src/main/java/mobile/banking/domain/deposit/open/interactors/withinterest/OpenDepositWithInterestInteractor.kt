/*
 * Hands the chosen deposit type and branch to the shared opening flow, with the currency fixed to
 * Rial. Nothing reaches the bank until the returned flow is collected.
 */
package mobile.banking.domain.deposit.open.interactors.withinterest

import android.app.Application
import javax.inject.Inject
import mobile.banking.data.deposit.open.repository.abstraction.OpenDepositRepository
import mobile.banking.domain.deposit.open.interactors.common.openDepositFlow
import mobile.banking.domain.deposit.open.interactors.common.state.OpenDepositStateEvent
import mobile.banking.enums.DepositCurrency

/**
 * Opens a deposit that earns interest, in rials.
 */
class OpenDepositWithInterestInteractor @Inject constructor(
    private val application: Application,
    private val repository: OpenDepositRepository,
) {
    /**
     * The event's branchCode goes in as the branch, and a null type or branch is passed on
     * unchanged.
     */
    operator fun invoke(stateEvent: OpenDepositStateEvent.OpenDepositWithInterest) = openDepositFlow(application) {
        repository.openDepositWithInterest(stateEvent.depositType, DepositCurrency.Rial, stateEvent.branchCode)
    }
}
