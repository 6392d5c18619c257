/*
 * Lists the three destination-card navigation screens: list, select and upsert.
 */
package mobile.banking.presentation.notebook.destcard.navigation

enum class DestinationCardScreens {
    DestCardListScreen,
    DestCardSelectScreen,
    UpsertDestCardScreen,
}
