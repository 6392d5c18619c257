/*
 * Sends the chosen type and branch, with Rial as the currency, through the same shared opening
 * flow as the interest-bearing opening. The bank is called only on collection.
 */
package mobile.banking.domain.deposit.open.interactors.without_interest

import android.app.Application
import javax.inject.Inject
import mobile.banking.data.deposit.open.repository.abstraction.OpenDepositRepository
import mobile.banking.domain.deposit.open.interactors.common.openDepositFlow
import mobile.banking.domain.deposit.open.interactors.common.state.OpenDepositStateEvent
import mobile.banking.enums.DepositCurrency

/**
 * Opens a deposit without interest, in rials.
 */
class OpenDepositWithoutInterestInteractor @Inject constructor(
    private val application: Application,
    private val repository: OpenDepositRepository,
) {
    /**
     * The repository's without-interest call is used here, and null type or branch values go
     * through unchanged.
     */
    operator fun invoke(stateEvent: OpenDepositStateEvent.OpenDepositWithoutInterest) = openDepositFlow(application) {
        repository.openDepositWithoutInterest(stateEvent.depositType, DepositCurrency.Rial, stateEvent.branchCode)
    }
}
