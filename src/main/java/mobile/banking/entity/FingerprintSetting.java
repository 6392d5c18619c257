/*
 * Holds per-user-type fingerprint preferences: a stored credential string and one flag per
 * operation type. They live in two lazily created static instances, one for the general user and
 * one for the bank user, and the isGeneralUserLoggedIn argument picks which. Callers either let
 * getInstance build defaults or install an instance through loadInstance, then change flags and
 * call persist, which hands the selected instance to the entity manager's fingerprint manager.
 * getRecStoreData and setData turn an instance into a comma-separated UTF-8 record and back, and
 * the last four flags are optional on reading so shorter records still load.
 */
package mobile.banking.entity;

import java.util.Vector;

import mobile.banking.entity.manager.EntityManager;
import mobile.banking.util.Log;
import mobile.banking.util.Util;

import org.bouncycastle.util.Strings;

@SuppressWarnings("FieldCanBeLocal")
public class FingerprintSetting extends Entity {

    private static final String TAG = "FingerprintSetting";
    private static final long serialVersionUID = -898952916315826L;
    /**
     * Shared cache for the general user; it is null until getInstance or loadInstance fills it,
     * and both static slots are plain fields with no locking.
     */
    public static FingerprintSetting instanceForGeneralUser = null;
    public static FingerprintSetting instanceForBankUser = null;

    /**
     * A non-empty value means fingerprint use is switched on (see isActivated); it starts empty,
     * so a new instance is inactive.
     */
    private String userPass = "";
    private boolean transferToOtherDeposit;
    private boolean transferToOtherSheba;
    private boolean payInstallment;
    private boolean billPayment;
    private boolean charge;
    private boolean transferToCard;
    /**
     * Neither getInstance's defaults nor restoreItemSettingToDefault touch this flag, so it stays
     * false until it is set or loaded from a record.
     */
    private boolean defaultFingerprintLogin;
    private boolean depositBillPayment;
    private boolean chargeInDeposit;
    private boolean transferToDigital;
    private boolean transferFromDigital;

    public FingerprintSetting() {
    }

    /**
     * Saves whichever cached instance the flag selects, creating it with defaults first if it is
     * absent; any exception is logged and dropped, so callers get no signal that saving failed.
     */
    public static void persist(boolean isGeneralUserLoggedIn) {
        try {
            EntityManager.getInstance().getFingerprintManager().persist(getInstance(isGeneralUserLoggedIn));
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }
    }

    /**
     * Sets every operation flag to true on the selected instance for either user type, which
     * covers more than the general user's first-time defaults; userPass and
     * defaultFingerprintLogin keep their values, and nothing is stored until persist is called.
     */
    public static void restoreItemSettingToDefault(boolean isGeneralUserLoggedIn) {
        getInstance(isGeneralUserLoggedIn).setTransferToOtherDeposit(true);
        getInstance(isGeneralUserLoggedIn).setTransferToOtherSheba(true);
        getInstance(isGeneralUserLoggedIn).setPayInstallment(true);
        getInstance(isGeneralUserLoggedIn).setBillPayment(true);
        getInstance(isGeneralUserLoggedIn).setCharge(true);
        getInstance(isGeneralUserLoggedIn).setTransferToCard(true);
        getInstance(isGeneralUserLoggedIn).setDepositBillPayment(true);
        getInstance(isGeneralUserLoggedIn).setChargeInDeposit(true);
        getInstance(isGeneralUserLoggedIn).setTransferToDigital(true);
        getInstance(isGeneralUserLoggedIn).setTransferFromDigital(true);
    }

    /**
     * Lazily creates the instance for the chosen user type. A new general-user instance enables
     * only bill payment, charge and card transfer, while a new bank-user instance enables all ten
     * operation flags. An existing instance, including one set through loadInstance, is returned
     * unchanged.
     */
    public static FingerprintSetting getInstance(boolean isGeneralUserLoggedIn) {
        if (isGeneralUserLoggedIn) {
            Log.i(TAG, "isGeneralUserLoggedIn");
            if (instanceForGeneralUser == null) {
                instanceForGeneralUser = new FingerprintSetting();
                instanceForGeneralUser.setBillPayment(true);
                instanceForGeneralUser.setCharge(true);
                instanceForGeneralUser.setTransferToCard(true);
                instanceForGeneralUser.setDepositBillPayment(false);
                instanceForGeneralUser.setPayInstallment(false);
                instanceForGeneralUser.setTransferToOtherDeposit(false);
                instanceForGeneralUser.setTransferToOtherSheba(false);
                instanceForGeneralUser.setChargeInDeposit(false);
                instanceForGeneralUser.setTransferToDigital(false);
                instanceForGeneralUser.setTransferFromDigital(false);
            }
            return instanceForGeneralUser;
        } else {
            Log.d(TAG,"isBankUserLoggedIn");
            if (instanceForBankUser == null) {
                instanceForBankUser = new FingerprintSetting();
                instanceForBankUser.setBillPayment(true);
                instanceForBankUser.setPayInstallment(true);
                instanceForBankUser.setCharge(true);
                instanceForBankUser.setDepositBillPayment(true);
                instanceForBankUser.setChargeInDeposit(true);
                instanceForBankUser.setTransferToCard(true);
                instanceForBankUser.setTransferToOtherDeposit(true);
                instanceForBankUser.setTransferToOtherSheba(true);
                instanceForBankUser.setTransferToDigital(true);
                instanceForBankUser.setTransferFromDigital(true);
            }
            return instanceForBankUser;
        }
    }

    /**
     * Replaces the cached instance for the chosen user type; passing null makes the next
     * getInstance call rebuild that type's defaults.
     */
    public static void loadInstance(boolean isGeneralUserLoggedIn, FingerprintSetting
            localInstanceFingerprintSetting) {
        if (isGeneralUserLoggedIn) {
            Log.i(TAG, "isGeneralUserLoggedIn");
            instanceForGeneralUser = localInstanceFingerprintSetting;
        } else {
            Log.d(TAG,"isBankUserLoggedIn");
            instanceForBankUser = localInstanceFingerprintSetting;
        }
    }

    @Override
    public byte[] getRecStoreData() {
        // Field order must match setData: header first, then userPass at index 2, the six original
        // flags, defaultFingerprintLogin at 9, and the four newer flags at 10 to 13. Each boolean
        // is written as its Java string form, true or false, and the record ends with a comma.
        return Strings.toUTF8ByteArray(getHeader() + "," + userPass + ","
                + transferToOtherDeposit + "," + transferToOtherSheba + ","
                + payInstallment + "," + billPayment + "," + charge + "," + transferToCard + ","
                + defaultFingerprintLogin + "," + depositBillPayment + "," + chargeInDeposit + "," + transferToDigital + "," + transferFromDigital
                + ",");
    }

    @Override
    public void setData(byte[] data) {
        Vector dataVector = split(Strings.fromUTF8ByteArray(data));
        // Indices 0 and 1 come from getHeader, so the header must produce recId and then isDeleted
        // in that order.
        recId = Integer.parseInt(dataVector.elementAt(0).toString());
        isDeleted = dataVector.elementAt(1).toString();
        userPass = dataVector.elementAt(2).toString();
        transferToOtherDeposit = Util.parsBoolean(dataVector.elementAt(3).toString());
        transferToOtherSheba = Util.parsBoolean(dataVector.elementAt(4).toString());
        payInstallment = Util.parsBoolean(dataVector.elementAt(5).toString());
        billPayment = Util.parsBoolean(dataVector.elementAt(6).toString());
        charge = Util.parsBoolean(dataVector.elementAt(7).toString());
        transferToCard = Util.parsBoolean(dataVector.elementAt(8).toString());
        defaultFingerprintLogin = Util.parsBoolean(dataVector.elementAt(9).toString());

        // The last four flags are read only when present, so a ten-field record still loads; for
        // example, a vector of size 11 sets depositBillPayment and leaves chargeInDeposit,
        // transferToDigital and transferFromDigital at their current values.
        if (dataVector.size() > 10)
            depositBillPayment = Util.parsBoolean(dataVector.elementAt(10).toString());
        if (dataVector.size() > 11)
            chargeInDeposit = Util.parsBoolean(dataVector.elementAt(11).toString());
        if (dataVector.size() > 12)
            transferToDigital = Util.parsBoolean(dataVector.elementAt(12).toString());
        if (dataVector.size() > 13)
            transferFromDigital = Util.parsBoolean(dataVector.elementAt(13).toString());
    }

    /**
     * Activation depends only on a non-null, non-empty userPass; the operation flags have no
     * effect on it.
     */
    public boolean isActivated() {
        return userPass != null && userPass.length() > 0;
    }

    /**
     * Clears userPass so that isActivated turns false; the flags keep their values, and the change
     * is stored only after persist.
     */
    public void Deactive() {
        this.userPass = "";
    }

    public String getUserPass() {
        return userPass;
    }

    public boolean isBillPayment() {
        return billPayment;
    }

    public boolean isCharge() {
        return charge;
    }

    public boolean isChargeInDeposit() {
        return chargeInDeposit;
    }

    public boolean isDefaultFingerprintLogin() {
        return defaultFingerprintLogin;
    }

    public boolean isDepositBillPayment() {
        return depositBillPayment;
    }

    public boolean isPayInstallment() {
        return payInstallment;
    }

    public boolean isTransferFromDigital() {
        return transferFromDigital;
    }

    public boolean isTransferToCard() {
        return transferToCard;
    }

    public boolean isTransferToDigital() {
        return transferToDigital;
    }

    public boolean isTransferToOtherDeposit() {
        return transferToOtherDeposit;
    }

    public boolean isTransferToOtherSheba() {
        return transferToOtherSheba;
    }

    public void setBillPayment(boolean billPayment) {
        this.billPayment = billPayment;
    }

    public void setCharge(boolean charge) {
        this.charge = charge;
    }

    public void setChargeInDeposit(boolean chargeInDeposit) {
        this.chargeInDeposit = chargeInDeposit;
    }

    public void setDefaultFingerprintLogin(boolean defaultFingerprintLogin) {
        this.defaultFingerprintLogin = defaultFingerprintLogin;
    }

    public void setDepositBillPayment(boolean depositBillPayment) {
        this.depositBillPayment = depositBillPayment;
    }

    public void setPayInstallment(boolean payInstallment) {
        this.payInstallment = payInstallment;
    }

    public void setTransferFromDigital(boolean transferFromDigital) {
        this.transferFromDigital = transferFromDigital;
    }

    public void setTransferToCard(boolean transferToCard) {
        this.transferToCard = transferToCard;
    }

    public void setTransferToDigital(boolean transferToDigital) {
        this.transferToDigital = transferToDigital;
    }

    public void setTransferToOtherDeposit(boolean transferToOtherDeposit) {
        this.transferToOtherDeposit = transferToOtherDeposit;
    }

    public void setTransferToOtherSheba(boolean transferToOtherSheba) {
        this.transferToOtherSheba = transferToOtherSheba;
    }

    public void setUserPass(String userPass) {
        this.userPass = userPass;
    }
}
