package mobile.banking.domain.deposit.alias.interactors.state

import mobile.banking.domain.state.StateEvent
import mobile.banking.entity.Deposit

/**
 * Gives the deposit a new alias.
 */
data class DepositAliasStateEvent(val deposit: Deposit, val alias: String) : StateEvent
