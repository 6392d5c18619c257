package mobile.banking.data.transfer.deposit.enums

/**
 * The transfer an OTP is asked for; the bank reads the destination number by it.
 */
enum class OTPTrxType {
    DepositToDeposit,
    Paya,
    Satna,
}
