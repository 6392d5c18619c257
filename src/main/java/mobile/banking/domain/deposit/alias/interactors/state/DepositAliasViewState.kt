package mobile.banking.domain.deposit.alias.interactors.state

import mobile.banking.domain.state.ViewState

/**
 * Where the change of a deposit's alias stands.
 */
sealed class DepositAliasViewState : ViewState {
    object None : DepositAliasViewState()
    object Loading : DepositAliasViewState()
    object Success : DepositAliasViewState()
    object Error : DepositAliasViewState()
}
