/*
 * Builds the registration flow's navigation graph: a nested graph (default route
 * "NeoBankRegister") runs from the levels-and-conditions screen through the address screen, and
 * three more destinations (signature, confirmation, result) are added on the outer builder. Each
 * screen gets callbacks that push the next route, and most pass a NeobankNavigationModel under
 * NEOBANK_NAVIGATION_UI_MODEL_KEY, so the model moves forward one hop at a time. The video and
 * waiting steps pop themselves when they hand off to each other, so a retry loop between them
 * never grows the back stack. Both exits to "DepositLogin" call DomainSessionData.clearData()
 * first and then pop up to "NeoBankRegister" inclusive.
 */
package mobile.banking.presentation.account.register.navigation

import androidx.compose.runtime.remember
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.navOptions
import androidx.navigation.navigation
import androidx.compose.ui.window.DialogProperties

import mob.banking.android.R
import mobile.banking.data.common.session.DomainSessionData
import mobile.banking.presentation.account.register.ui.address.NeobankAddressRoute
import mobile.banking.presentation.account.register.ui.authentication.ShahkarAuthenticationRoute
import mobile.banking.presentation.account.register.ui.birthdate.NeoBankBirthdayRoute
import mobile.banking.presentation.account.register.ui.identifyinfo.NeobankIdentifyInformationRoute
import mobile.banking.presentation.account.register.ui.intro.NeoBankLevelsAndConditionsRoute
import mobile.banking.presentation.account.register.ui.nationalcardserial.NeoBankNationalCardSerialRoute
import mobile.banking.presentation.account.register.ui.preview.NeobankPreviewRoute
import mobile.banking.presentation.account.register.ui.result.CreateUserResultRoute
import mobile.banking.presentation.account.register.ui.sign.NeobankSignRoute
import mobile.banking.presentation.account.register.ui.takevideohint.NeoBankTakeVideoHintRoute
import mobile.banking.presentation.account.register.ui.verifyotp.ShahkarVerifyOtpRoute
import mobile.banking.presentation.account.register.ui.videoauthentication.NeoBankVideoAuthenticationRoute
import mobile.banking.presentation.account.register.ui.waiting.WaitingAuthenticationRoute
import mobile.banking.presentation.common.navigation.navigateWithBundle

/**
 * Every step-to-step bundle below stores the model under this key, so any screen reading the model
 * has to use the same string.
 */
const val NEOBANK_NAVIGATION_UI_MODEL_KEY = "neobankNavigationKey"
/**
 * Set only on the hop from the video step to the waiting step, with the Boolean that the video
 * screen supplies.
 */
const val NEOBANK_FETCH_COMPARE_VIDEO_IMMEDIATELY = "neobankCompareVideoImmediately"
/**
 * Added only on the hop from OTP verification to the birthday step, next to the model.
 */
const val NEOBANK_USERNAME_VALUE_KEY = "neobankUsernameKey"
/**
 * Sent as true only on the result screen's hop to "DepositLogin"; the OTP screen's exit to login
 * passes no bundle.
 */
const val NEOBANK_NAVIGATE_TO_LOGIN_KEY = "neobankNavigateToLoginKey"

/**
 * route names the nested graph and startDestination is its first screen. With the defaults,
 * entering "NeoBankRegister" opens LevelsAndConditions. Every callback below captures
 * navController.
 */
fun NavGraphBuilder.neoBankRegisterNavigation(
    navController: NavController,
    route: String = "NeoBankRegister",
    startDestination: String = NeoBankRegisterScreens.LevelsAndConditions.route
) {
    // The arguments are positional: the start destination first, then the graph's own route.
    navigation(startDestination, route) {
        composable(NeoBankRegisterScreens.LevelsAndConditions.route) {
            // remember has no keys, so each callback is built once per composition of its
            // destination and the Route gets the same lambda reference on every recomposition.
            NeoBankLevelsAndConditionsRoute(
                onAction = remember {
                    {
                        // This is the only forward hop without a bundle, because the model is
                        // first produced by the next screen.
                        navController.navigate(NeoBankRegisterScreens.ShahkarAuthentication.route)
                    }
                }
            )
        }
        composable(NeoBankRegisterScreens.ShahkarAuthentication.route) {
            // launchSingleTop means that if ShahkarOTP is already on top, a second call reuses
            // that entry instead of stacking another one.
            ShahkarAuthenticationRoute(
                onAction = remember {
                    { neoModel: NeobankNavigationModel ->
                        navigateWithBundle(
                            navController,
                            NeoBankRegisterScreens.ShahkarOTP.route,
                            bundleOf(NEOBANK_NAVIGATION_UI_MODEL_KEY to neoModel),
                            navOptions = navOptions { launchSingleTop = true }
                        )
                    }
                }
            )
        }
        composable(NeoBankRegisterScreens.ShahkarOTP.route) {
            // The OTP screen has two outcomes: success moves on to Birthday with the model and the
            // username, and onNavigateToLogin leaves the flow.
            ShahkarVerifyOtpRoute(
                onAction = remember {
                    { neoModel: NeobankNavigationModel, username: String ->
                        navigateWithBundle(
                            navController,
                            NeoBankRegisterScreens.Birthday.route,
                            bundleOf(
                                NEOBANK_NAVIGATION_UI_MODEL_KEY to neoModel,
                                NEOBANK_USERNAME_VALUE_KEY to username
                            ),
                            navOptions = navOptions { launchSingleTop = true }
                        )
                    }
                },
                onNavigateToLogin = remember {
                    {
                        // The session is cleared before the navigation call, so it is already
                        // reset when the login destination is composed.
                        DomainSessionData.clearData()
                        navController.navigate(
                            "DepositLogin",
                            navOptions {
                                // Inclusive pops the graph's own entry and every registration
                                // screen above it, leaving "DepositLogin" in their place.
                                popUpTo("NeoBankRegister") { inclusive = true }
                            }
                        )
                    }
                }
            )
        }
        composable(NeoBankRegisterScreens.Birthday.route) {
            // The birthday step forwards only the model; the username it received under
            // NEOBANK_USERNAME_VALUE_KEY is not passed on.
            NeoBankBirthdayRoute(
                onAction = remember {
                    { neoModel: NeobankNavigationModel ->
                        navigateWithBundle(
                            navController,
                            NeoBankRegisterScreens.NationalCardSerial.route,
                            bundleOf(NEOBANK_NAVIGATION_UI_MODEL_KEY to neoModel),
                            navOptions = navOptions { launchSingleTop = true }
                        )
                    }
                }
            )
        }
        composable(NeoBankRegisterScreens.NationalCardSerial.route) {
            // The national-card serial step hands the model to video authentication with
            // single-top, like the earlier steps.
            NeoBankNationalCardSerialRoute(
                onAction = remember {
                    { neoModel: NeobankNavigationModel ->
                        navigateWithBundle(
                            navController,
                            NeoBankRegisterScreens.VideoAuthentication.route,
                            bundleOf(NEOBANK_NAVIGATION_UI_MODEL_KEY to neoModel),
                            navOptions = navOptions { launchSingleTop = true }
                        )
                    }
                }
            )
        }
        // Registered as a dialog destination, so the video screen below stays on the back stack.
        // usePlatformDefaultWidth = false lets the content set its own width instead of the
        // platform's default dialog width.
        dialog(
            route = NeoBankRegisterScreens.TakeVideoHint.route,
            dialogProperties = DialogProperties(
                usePlatformDefaultWidth = false
            )
        ) {
            // Popping dismisses only the dialog and returns to the video screen beneath it.
            NeoBankTakeVideoHintRoute(
                onAction = { navController.popBackStack() }
            )
        }
        composable(NeoBankRegisterScreens.VideoAuthentication.route) {
            // The video screen either hands off to the waiting screen or opens the hint dialog
            // over itself.
            NeoBankVideoAuthenticationRoute(
                navigateToWaitingScreen = remember {
                    { neoModel: NeobankNavigationModel, compareVideoImmediately: Boolean ->
                        navigateWithBundle(
                            navController,
                            NeoBankRegisterScreens.AuthenticationState.route,
                            bundleOf(
                                NEOBANK_NAVIGATION_UI_MODEL_KEY to neoModel,
                                NEOBANK_FETCH_COMPARE_VIDEO_IMMEDIATELY to compareVideoImmediately
                            ),
                            navOptions = navOptions {
                                // For example, [..., NationalCardSerial, VideoAuthentication]
                                // becomes [..., NationalCardSerial, AuthenticationState], so back
                                // from the waiting screen returns to the serial step rather than
                                // to the finished video step.
                                popUpTo(NeoBankRegisterScreens.VideoAuthentication.route) { inclusive = true }
                            }
                        )
                    }
                },
                onNavigateToHintDialog = remember {
                    {
                        // The hint opens as a dialog over this screen.
                        navController.navigate(NeoBankRegisterScreens.TakeVideoHint.route, navOptions { launchSingleTop = true })
                    }
                }
            )
        }
        composable(NeoBankRegisterScreens.AuthenticationState.route) {
            // The waiting screen has three exits: forward to identity details, straight to the
            // result, or back to video capture for another try.
            WaitingAuthenticationRoute(
                goToIdentifyInformationScreen = remember {
                    { neoModel: NeobankNavigationModel ->
                        navigateWithBundle(
                            navController,
                            NeoBankRegisterScreens.IdentifyInformation.route,
                            bundleOf(NEOBANK_NAVIGATION_UI_MODEL_KEY to neoModel),
                            navOptions = navOptions { launchSingleTop = true }
                        )
                    }
                },
                goToCreateUserResult = remember {
                    { username: String ->
                        // A customer's mobile user is made at once; the result shows its username.
                        navigateWithBundle(
                            navController,
                            NeoBankRegisterScreens.Result.route,
                            bundleOf(
                                NEOBANK_NAVIGATION_UI_MODEL_KEY to NeobankNavigationModel(
                                    status = true,
                                    resultMessage = navController.context.getString(R.string.register_customer_user_created, username)
                                )
                            ),
                            navOptions = navOptions { launchSingleTop = true }
                        )
                    }
                },
                goToVideoAuthenticationScreen = remember {
                    { neoModel: NeobankNavigationModel ->
                        navigateWithBundle(
                            navController,
                            NeoBankRegisterScreens.VideoAuthentication.route,
                            bundleOf(NEOBANK_NAVIGATION_UI_MODEL_KEY to neoModel),
                            navOptions = navOptions {
                                // This mirrors the pop at the video hop: [..., NationalCardSerial,
                                // AuthenticationState] becomes [..., NationalCardSerial,
                                // VideoAuthentication], so any number of retries leaves exactly
                                // one of the two screens on the stack.
                                popUpTo(NeoBankRegisterScreens.AuthenticationState.route) { inclusive = true }
                            }
                        )
                    }
                }
            )
        }
        composable(NeoBankRegisterScreens.IdentifyInformation.route) {
            // The identity-information step passes the model on to the address step.
            NeobankIdentifyInformationRoute(
                navigateToAddressScreen = remember {
                    { neoModel: NeobankNavigationModel ->
                        navigateWithBundle(
                            navController,
                            NeoBankRegisterScreens.ClientAddress.route,
                            bundleOf(NEOBANK_NAVIGATION_UI_MODEL_KEY to neoModel),
                            navOptions = navOptions { launchSingleTop = true }
                        )
                    }
                }
            )
        }
        composable(NeoBankRegisterScreens.ClientAddress.route) {
            // ClientSign is registered outside the nested graph, yet it is reached from inside it
            // here by route.
            NeobankAddressRoute(navigateToSignScreen = remember {
                { neoModel: NeobankNavigationModel ->
                    navigateWithBundle(
                        navController,
                        NeoBankRegisterScreens.ClientSign.route,
                        bundleOf(NEOBANK_NAVIGATION_UI_MODEL_KEY to neoModel),
                        navOptions = navOptions { launchSingleTop = true }
                    )
                }
            })
        }
    }
    // Registered on the outer builder, so ClientSign, ConfirmInformation and Result sit beside the
    // nested "NeoBankRegister" graph rather than inside it. They are still pushed above that
    // graph's entry, so a pop up to the graph removes them too.
    composable(NeoBankRegisterScreens.ClientSign.route) {
        // The signature step hands the model on to the confirmation preview.
        NeobankSignRoute(onAction = remember {
            { neoModel: NeobankNavigationModel ->
                navigateWithBundle(
                    navController,
                    NeoBankRegisterScreens.ConfirmInformation.route,
                    bundleOf(NEOBANK_NAVIGATION_UI_MODEL_KEY to neoModel),
                    navOptions = navOptions { launchSingleTop = true }
                )
            }
        })
    }
    composable(NeoBankRegisterScreens.ConfirmInformation.route) {
        // The preview screen either submits forward to Result or goes back one step through
        // showBackIcon.
        NeobankPreviewRoute(
            onAction = remember {
                { neoModel: NeobankNavigationModel ->
                    navigateWithBundle(
                        navController,
                        NeoBankRegisterScreens.Result.route,
                        bundleOf(NEOBANK_NAVIGATION_UI_MODEL_KEY to neoModel),
                        navOptions = navOptions { launchSingleTop = true }
                    )
                }
            },
            showBackIcon = remember {
                {
                    // This pops ConfirmInformation and returns to ClientSign, which is still below
                    // it because the forward hop used single-top and no popUpTo.
                    navController.popBackStack()
                }
            }
        )
    }
    composable(NeoBankRegisterScreens.Result.route) {
        // Result is reached from two places: the confirmation preview, with that screen's model,
        // and the waiting screen, with a freshly built status-true model.
        CreateUserResultRoute(
            onAction = remember {
                {
                    // As in the OTP exit, the session is cleared before leaving registration.
                    DomainSessionData.clearData()
                    // This exit goes through navigateWithBundle so that login receives
                    // NEOBANK_NAVIGATE_TO_LOGIN_KEY.
                    navigateWithBundle(
                        navController,
                        "DepositLogin",
                        bundleOf(NEOBANK_NAVIGATE_TO_LOGIN_KEY to true),
                        navOptions {
                            // Removes the nested registration graph and every entry above it,
                            // so back from login cannot re-enter registration.
                            popUpTo("NeoBankRegister") { inclusive = true }
                        }
                    )
                }
            }
        )
    }
}
