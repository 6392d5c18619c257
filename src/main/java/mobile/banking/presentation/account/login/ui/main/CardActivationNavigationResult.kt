package mobile.banking.presentation.account.login.ui.main

import mobile.banking.presentation.account.login.navigation.DepositLoginScreens

/**
 * Where the card services button leads: straight to their screen, or first to activation with a
 * message.
 */
sealed class CardActivationNavigationResult {
    data class Direct(val destination: DepositLoginScreens) : CardActivationNavigationResult()

    data class AlternativeWithInfo(val message: String, val destination: DepositLoginScreens) : CardActivationNavigationResult()
}
