package mobile.banking.manager

/**
 * The count-down after the one-time code of a ceiling increase was sent.
 */
object CeilingCountDownTimerManager : DigitalChequeCountDownTimerManager()
