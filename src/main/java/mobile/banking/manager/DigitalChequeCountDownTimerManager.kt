package mobile.banking.manager

import android.os.CountDownTimer

/**
 * The count-down after an OTP was sent for a cheque operation, one per operation, so a dialog
 * opened again finds the time still left.
 */
open class DigitalChequeCountDownTimerManager {

    private var timer: CountDownTimer? = null
    var secondsLeft: Long = 0
        private set

    fun isRunning(): Boolean = secondsLeft > 0

    /** Runs onChange at each second and at the end. */
    fun start(seconds: Long, onChange: Runnable) {
        timer?.cancel()
        secondsLeft = seconds
        timer = object : CountDownTimer(seconds * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                secondsLeft = millisUntilFinished / 1000
                onChange.run()
            }

            override fun onFinish() {
                secondsLeft = 0
                onChange.run()
            }
        }.start()
    }

    object TransferDigitalChequeCountDownTimerManager : DigitalChequeCountDownTimerManager()

    object GiveBackDigitalChequeCountDownTimerManager : DigitalChequeCountDownTimerManager()
}
