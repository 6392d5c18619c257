package mobile.banking.finger;

/**
 * The operations that may be confirmed with the fingerprint, one flag each in FingerprintSetting.
 */
public enum FingerSettingEnum {
    TransferDeposit,
    TransferSheba,
    PayInstalment,
    BillPayment,
    ChargeCard,
    TransferCard,
    DepositBillPayment,
    ChargeDeposit,
    DepositToDigital,
    TransferFromDigital
}
