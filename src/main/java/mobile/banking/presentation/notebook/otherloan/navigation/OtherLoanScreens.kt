/*
 * Names the three screens of the other-loan notebook navigation flow.
 */
package mobile.banking.presentation.notebook.otherloan.navigation

enum class OtherLoanScreens {
    OtherLoanListScreen,
    OtherLoanSelectScreen,
    UpsertOtherLoanScreen
}
