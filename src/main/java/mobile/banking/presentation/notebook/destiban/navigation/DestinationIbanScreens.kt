/*
 * Names the three screens of the destination IBAN notebook flow.
 */
package mobile.banking.presentation.notebook.destiban.navigation

enum class DestinationIbanScreens {
    DestIbanListScreen,
    DestIbanSelectScreen,
    UpsertDestIbanScreen
}
