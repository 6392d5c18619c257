/*
 * Enumerates the three screens of the destination-deposit flow: list, select and upsert.
 */
package mobile.banking.presentation.notebook.destdeposit.navigation

internal enum class DestinationDepositScreens {

    DestDepositListScreen,
    DestDepositSelectScreen,
    UpsertDestDepositScreen,

}
