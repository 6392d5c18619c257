package mobile.banking.presentation.account.login.navigation

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.activity
import androidx.navigation.compose.composable
import androidx.navigation.navOptions
import androidx.navigation.navigation
import kotlinx.coroutines.Job
import mobile.banking.activity.CardActivationCodeRequestActivity
import mobile.banking.activity.CardPasswordActivity
import mobile.banking.activity.ServicesActivity
import mobile.banking.application.MobileApplication
import mobile.banking.presentation.account.login.ui.authorization_type.AuthorizationTypeRoute
import mobile.banking.presentation.account.login.ui.changepassword.ForceChangePasswordRoute
import mobile.banking.presentation.account.login.ui.main.CardActivationNavigationResult
import mobile.banking.presentation.account.login.ui.main.DepositLoginMainRoute
import mobile.banking.presentation.account.login.ui.otp.LoginOTPRoute
import mobile.banking.presentation.account.login.ui.shahkarphonenumber.ShahkarPhoneNumberRoute
import mobile.banking.presentation.common.navigation.navigateWithBundle
import mobile.banking.session.SessionData

/**
 * Bundle keys the screens' view models read from their SavedStateHandle.
 */
const val DEPOSIT_LOGIN_NAVIGATION_KEY = "depositLoginNavigationKey"
const val OTP_EXPIRES_TIME_KEY = "otpExpiresTime"

/**
 * What a completed login runs before the services open (the deposit login after the password change and the second
 * factor when the bank asked for them, and the card services' login): the deposit services count as logged in, the
 * session ends after 15 idle minutes (as the card services set it) and the app-wide view model fetches the bank's
 * settings and loads the customer's deposits, for the Deposits tab and the deposit pickers.
 */
fun onDepositLoginCompleted(): List<Job> {
    SessionData.isLoggedInToDepositService = true
    SessionData.sessionTimeOut = 15 * 60 * 1000L
    return listOf(MobileApplication.viewModel.getPostLoginConfig(), MobileApplication.viewModel.getDeposits())
}

/**
 * The deposit user's login: username and password, then a forced password change and a second
 * factor (SMS code to the bank's number or to a Shahkar-confirmed one) when the bank asks, and
 * the services (ServicesActivity) at the end. The card services open from here too: their password
 * screen, or their activation code request on a device where they were not used yet.
 */
fun NavGraphBuilder.depositLoginNavigation(
    navController: NavController,
    route: String = "DepositLogin",
    startDestination: String = DepositLoginScreens.Main.route,
    finishActivity: () -> Unit,
) {
    val navigateToDepositServices = {
        onDepositLoginCompleted()
        navController.context.startActivity(Intent(navController.context, ServicesActivity::class.java))
        finishActivity()
    }
    val navigateWithModel = { screen: DepositLoginScreens, model: DepositLoginNavigationModel ->
        navigateWithBundle(
            navController,
            screen.route,
            bundleOf(DEPOSIT_LOGIN_NAVIGATION_KEY to model),
            navOptions { launchSingleTop = true }
        )
    }
    val navigateToOTP = { model: DepositLoginNavigationModel, expiresIn: Int? ->
        navigateWithBundle(
            navController,
            DepositLoginScreens.EnterOTP.route,
            bundleOf(DEPOSIT_LOGIN_NAVIGATION_KEY to model, OTP_EXPIRES_TIME_KEY to (expiresIn ?: 0)),
            navOptions { launchSingleTop = true }
        )
    }
    navigation(startDestination, route) {
        composable(DepositLoginScreens.Main.route) {
            DepositLoginMainRoute(
                navigateToDepositServices = navigateToDepositServices,
                navigateToAuthorization = { navigateWithModel(DepositLoginScreens.AuthorizationType, it) },
                navigateToForceChangePassword = { navigateWithModel(DepositLoginScreens.ForceChangePassword, it) },
                openWebsite = OpenDepositWebsite(navController),
                navigateToCardServices = { result ->
                    when (result) {
                        is CardActivationNavigationResult.Direct -> navController.navigate(result.destination.route)
                        // The activation code request shows the message it is given as it opens.
                        is CardActivationNavigationResult.AlternativeWithInfo ->
                            navigateWithBundle(navController, result.destination.route, bundleOf("infoMessage" to result.message))
                    }
                },
            )
        }
        activity(DepositLoginScreens.CardPassword.route) { activityClass = CardPasswordActivity::class }
        activity(DepositLoginScreens.CardActivationCodeRequest.route) { activityClass = CardActivationCodeRequestActivity::class }
        composable(DepositLoginScreens.ForceChangePassword.route) {
            ForceChangePasswordRoute(
                navigateToDepositServices = navigateToDepositServices,
                navigateToAuthorization = { navigateWithModel(DepositLoginScreens.AuthorizationType, it) },
            )
        }
        composable(DepositLoginScreens.AuthorizationType.route) {
            AuthorizationTypeRoute(
                navigateToOTP = navigateToOTP,
                navigateToPhoneNumber = { navigateWithModel(DepositLoginScreens.AuthorizationPhoneNumber, it) },
            )
        }
        composable(DepositLoginScreens.AuthorizationPhoneNumber.route) {
            ShahkarPhoneNumberRoute(navigateToOTP = navigateToOTP)
        }
        composable(DepositLoginScreens.EnterOTP.route) {
            LoginOTPRoute(navigateToDepositServices = navigateToDepositServices)
        }
    }
}
