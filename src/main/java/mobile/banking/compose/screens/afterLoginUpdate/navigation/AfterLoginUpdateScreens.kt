package mobile.banking.compose.screens.afterLoginUpdate.navigation

/**
 * The routes of the "UpdateAfterLogin" graph; a caller names one in the extra composeStartRoute.
 */
enum class AfterLoginUpdateScreens {
    UpdateAfterLoginInformation,
    CurrentFeaturesScreen,
}
