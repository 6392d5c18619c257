/*
 * Hosts the app's Compose navigation and logs the user out after a period of inactivity.
 * handleIntent runs from onCreate and onNewIntent. It either passes a browser VIEW link to the
 * view model, sets a start destination, or finishes the activity. The composed content waits for
 * the view model's startDestination before it builds MobileNavigation. The inactivity runnable is
 * reset on every touch and user interaction, stopped in onStop and onDestroy, and resumed in
 * onResume through IdleTimeManager.
 */
package mobile.banking.activity

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import dagger.hilt.android.AndroidEntryPoint
import mob.banking.android.R
import mobile.banking.manager.IdleTimeManager
import mobile.banking.presentation.common.navigation.MobileNavigation
import mobile.banking.session.SessionData
import mobile.banking.util.DialogUtils
import mobile.banking.util.Log
import mobile.banking.util.ToastUtil
import mobile.banking.util.Util
import mobile.banking.viewmodel.ComposeActivityViewModel
import mobile.module.compose.theme.MobileBankTheme

@AndroidEntryPoint(AppCompatActivity::class)
class ComposeActivity : Hilt_ComposeActivity() {

    private val composeViewModel: ComposeActivityViewModel by viewModels()

    lateinit var navHostController: NavHostController

    /**
     * The screen is checked when the runnable fires, not when it was scheduled. Moving into an
     * exempt screen after the last touch therefore still prevents the logout.
     */
    private val inactivityRunnable = Runnable {
        if (shouldCheckIdleTime(composeViewModel.currentScreen)) {
            startFirstActivity(true)
        }
    }


    override fun onUserInteraction() {
        super.onUserInteraction()
        IdleTimeManager.resetInactivityTimer(inactivityRunnable)
    }

    /**
     * Resets before the event is dispatched, so touches that Compose elements consume still count
     * as activity.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        IdleTimeManager.resetInactivityTimer(inactivityRunnable)
        return super.dispatchTouchEvent(ev)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent?.let { handleIntent(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This "composeStartRoute" extra is separate from the "composeStartDestination" extra that
        // handleIntent reads. It is passed to MobileNavigation next to the start destination.
        val destination = intent.extras?.getString("composeStartRoute")

        handleIntent(intent)

        setContent {
            navHostController = rememberNavController()
            MobileBankTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = colorResource(id = R.color.gray_shadow)
                ) {
                    val startDestination by composeViewModel.startDestination.collectAsState()

                    val exitMessage by composeViewModel.exitMessage.collectAsStateWithLifecycle()
                    // The dialog is shown, then the message is consumed, so a later recomposition
                    // does not open it again.
                    if (exitMessage.isNullOrEmpty().not()) {
                        DialogUtils.showErrorDialog(
                            this@ComposeActivity,
                            exitMessage.orEmpty()
                        )
                        composeViewModel.onExitMessageConsumed()
                    }
                    val start = startDestination
                    // In any composition where startDestination is null or empty,
                    // handleNoStartDestination shows the unknown-code toast and finishes the
                    // activity.
                    if (!start.isNullOrEmpty()) {
                        // Forces left-to-right layout for the whole navigation graph, whatever the
                        // device locale.
                        CompositionLocalProvider(
                            LocalLayoutDirection provides LayoutDirection.Ltr
                        ) {
                            MobileNavigation(
                                navHostController,
                                start,
                                destination,
                                composeViewModel
                            ) {
                                // This callback lets navigation screens close the activity.
                                finish()
                            }
                        }
                    } else {
                        handleNoStartDestination()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        IdleTimeManager.stopInactivityTimer(inactivityRunnable)
    }

    override fun onStop() {
        super.onStop()
        IdleTimeManager.stopInactivityTimer(inactivityRunnable)
    }

    // The first two path segments of the current screen decide whether the idle timeout applies
    private fun shouldCheckIdleTime(destinationScreen: String): Boolean {
        // For example, "Home/DepositLogin/7" gives ("Home", "DepositLogin"), so the timeout is
        // skipped. An empty route gives ("", ""), which is not exempt.
        val (first, second) = destinationScreen.split('/').let {
            it.getOrElse(0) { "" } to it.getOrElse(1) { "" }
        }
        val screens = noIdleTimeScreens()
        return first !in screens && second !in screens
    }

    private fun noIdleTimeScreens(): Set<String> {
        return setOf(
            "DepositLogin",
            "NeoBankRegister"
        )
    }

    private fun handleIntent(intent: Intent) {
        // A VIEW intent is handled as a return from the browser. Without an access token, the user
        // goes to the start activity with an empty exit message.
        if (intent.action == Intent.ACTION_VIEW) {
            val tkn = SessionData.getAccessToken()
            if (!tkn.isNullOrEmpty()) {
                intent.data?.let {
                    composeViewModel.handleNewIntentFromBrowser(it)
                }
            } else {
                startFirstActivity(false)
            }
        } else if (intent.hasExtra("composeStartDestination")) {
            val destination = intent.extras?.getString("composeStartDestination")
            composeViewModel.setDestination(destination)
        } else {
            handleNoStartDestination()
        }
    }

    private fun handleNoStartDestination() {
        ToastUtil.showToastOnUiThread(
            this@ComposeActivity,
            Toast.LENGTH_SHORT,
            getString(R.string.pmessage_CodeUnknown),
            ToastUtil.ToastType.Fail
        )
        finish()
    }

    /**
     * The flags clear the task. The steps run in order: log out, finish, launch the start
     * activity, then clear session data. Any exception is only logged.
     */
    fun startFirstActivity(setExitMessage: Boolean) {
        try {
            val startActivity = Util.getStartActivity(this@ComposeActivity)
            startActivity.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            if (setExitMessage)
                startActivity.putExtra("exitMessage", getString(R.string.session_Expired))
            else
                startActivity.putExtra("exitMessage", "")
            Util.Logout()
            finish()
            startActivity(startActivity)
            SessionData.clearData()
        } catch (e: Exception) {
            Log.e(javaClass.simpleName + " :startFirstActivity", e.message)
        }
    }

    override fun onResume() {
        // Records this activity as GeneralActivity.lastActivity and resumes the timer before
        // calling super.
        GeneralActivity.lastActivity = this
        IdleTimeManager.resumeInactivityTimer(inactivityRunnable)
        super.onResume()
    }
}
