package mobile.banking.finger;

import mobile.banking.entity.FingerprintSetting;
import mobile.banking.session.SessionData;
import mobile.banking.util.Util;

/**
 * The fingerprint questions that need none of the fingerprint or keystore classes, so that any
 * screen may ask them.
 */
public class FingerprintHelperWithoutReferencing {

    public static boolean isFingerprintActivated(boolean isGeneralUserLoggedIn) {
        return FingerprintSetting.getInstance(isGeneralUserLoggedIn).isActivated();
    }

    /**
     * A user who logged in with the fingerprint enters the credentials again before an operation
     * that the fingerprint is not allowed for, neither in the settings nor for this session.
     */
    public static boolean showLoginForUsingService(FingerSettingEnum service) {
        if (!SessionData.isLoggedInByFingerprint)
            return false;
        FingerprintSetting setting = FingerprintSetting.getInstance(Util.isGeneralUserLoggedIn());
        switch (service) {
            case TransferDeposit:
                return !setting.isTransferToOtherDeposit() && !SessionData.fingerPrintTransferToOtherDeposit;
            case TransferSheba:
                return !setting.isTransferToOtherSheba() && !SessionData.fingerPrintTransferToOtherSheba;
            case PayInstalment:
                return !setting.isPayInstallment() && !SessionData.fingerPrintPayInstallment;
            case BillPayment:
                return !setting.isBillPayment() && !SessionData.fingerPrintBillPayment;
            case ChargeCard:
                return !setting.isCharge() && !SessionData.fingerPrintCharge;
            case TransferCard:
                return !setting.isTransferToCard() && !SessionData.fingerPrintTransferToCard;
            case DepositBillPayment:
                return !setting.isDepositBillPayment() && !SessionData.fingerPrintDepositBillPayment;
            case ChargeDeposit:
                return !setting.isChargeInDeposit() && !SessionData.fingerPrintDepositCharge;
            case DepositToDigital:
                return !setting.isTransferToDigital() && !SessionData.fingerPrintTransferDepositToDigital;
            case TransferFromDigital:
                return !setting.isTransferFromDigital() && !SessionData.fingerPrintTransferFromDigital;
        }
        return false;
    }
}
