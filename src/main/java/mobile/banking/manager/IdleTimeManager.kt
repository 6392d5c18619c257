package mobile.banking.manager

import android.os.Handler
import android.os.Looper
import android.content.Intent
import mob.banking.android.R
import mobile.banking.activity.GeneralActivity
import mobile.banking.session.SessionData
import mobile.banking.util.Util

/**
 * The idle timer of the logged-in screens: the runnable given runs when the user has not touched
 * the screen for SessionData.sessionTimeOut milliseconds (no timer while that is 0).
 */
object IdleTimeManager {

    private val handler = Handler(Looper.getMainLooper())

    fun resetInactivityTimer(runnable: Runnable) {
        stopInactivityTimer(runnable)
        if (SessionData.sessionTimeOut > 0)
            handler.postDelayed(runnable, SessionData.sessionTimeOut)
    }

    fun stopInactivityTimer(runnable: Runnable) {
        handler.removeCallbacks(runnable)
    }

    fun resumeInactivityTimer(runnable: Runnable) {
        resetInactivityTimer(runnable)
    }

    /**
     * Ends the session when the bank wants a new login: the start screen opens, with the
     * session-expired message, over a cleared task.
     */
    fun logoutUser() {
        handler.post {
            val activity = GeneralActivity.lastActivity ?: return@post
            val intent = Util.getStartActivity(activity) ?: return@post
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.putExtra("exitMessage", activity.getString(R.string.session_Expired))
            Util.Logout()
            SessionData.clearData()
            activity.startActivity(intent)
        }
    }
}
