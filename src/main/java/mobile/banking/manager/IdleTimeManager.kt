package mobile.banking.manager

import android.os.Handler
import android.os.Looper
import mobile.banking.session.SessionData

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
}
