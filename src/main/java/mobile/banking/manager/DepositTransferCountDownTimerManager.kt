package mobile.banking.manager

/**
 * The count-down after the one-time code of a transfer from a deposit was sent.
 */
object DepositTransferCountDownTimerManager : DigitalChequeCountDownTimerManager()
