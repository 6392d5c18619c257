package mobile.banking.manager

/**
 * The wait for the SMS code of a PIN charge from a deposit.
 */
object ChargeDepositCountDownTimerManager : CountDownTimerManager()
