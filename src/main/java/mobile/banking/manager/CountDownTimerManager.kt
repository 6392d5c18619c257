package mobile.banking.manager

import android.os.CountDownTimer
import java.util.Locale

/**
 * The count-down of the wait for a code sent by SMS, shown on the button that asks for it. Each
 * kind of code has its own manager (an object extending this), so a screen opened again goes on
 * with the time left: setTimer with startTimer begins a new wait, with continueTimer it only
 * shows the wait still running.
 */
open class CountDownTimerManager(private val durationMillis: Long = 120_000L) {

    interface OnTimerListener {
        fun onTick(timeLeftFormatted: String)
        fun onFinish()
    }

    private var endTime = 0L
    private var timer: CountDownTimer? = null

    fun setTimer(listener: OnTimerListener, keyTimer: Int) {
        if (keyTimer == startTimer)
            endTime = System.currentTimeMillis() + durationMillis
        timer?.cancel()
        val left = endTime - System.currentTimeMillis()
        if (left <= 0)
            return
        timer = object : CountDownTimer(left, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val seconds = millisUntilFinished / 1000
                listener.onTick(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60))
            }

            override fun onFinish() {
                endTime = 0
                listener.onFinish()
            }
        }.start()
    }

    companion object {
        val startTimer = 1
        val continueTimer = 0
    }
}
