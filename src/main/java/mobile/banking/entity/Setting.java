package mobile.banking.entity;

import org.bouncycastle.util.Strings;

import java.util.Vector;

import mobile.banking.entity.manager.EntityManager;
import mobile.banking.util.Log;

/**
 * The saved setting of a user kind: the bank (deposit) user's or the general (card service)
 * user's.
 */
public class Setting extends Entity {

    private static final long serialVersionUID = 1L;
    private static final String TAG = "Setting";
    private static Setting instanceForGeneralUser = null;
    private static Setting instanceForBankUser = null;

    /**
     * The id of the last transaction sent; each new one takes the next.
     */
    private int transactionId = 0;

    public static Setting getInstance(boolean isGeneralUserLoggedIn) {
        if (isGeneralUserLoggedIn) {
            if (instanceForGeneralUser == null)
                instanceForGeneralUser = new Setting();
            return instanceForGeneralUser;
        } else {
            if (instanceForBankUser == null)
                instanceForBankUser = new Setting();
            return instanceForBankUser;
        }
    }

    public static void persist(boolean isGeneralUserLoggedIn) {
        try {
            if (isGeneralUserLoggedIn)
                EntityManager.getInstance().getPaymentSettingManager().persist(getInstance(true));
            else
                EntityManager.getInstance().getSettingManager().persist(getInstance(false));
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }
    }

    public int getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public byte[] getRecStoreData() {
        return Strings.toUTF8ByteArray(getHeader() + "," + transactionId + "," + customerId + "," + customerNumber + ","
                + sessionTimeout + "," + password + "," + mBankPassOrActivationCode + "," + encode(accountPassword) + ","
                + mobileNumber + "," + nationalCode + "," + nationalCodeIsVerified + "," + encryptedToken + ",");
    }

    @Override
    public void setData(byte[] data) {
        Vector<String> dataVector = split(Strings.fromUTF8ByteArray(data));
        recId = Integer.parseInt(dataVector.elementAt(0));
        isDeleted = dataVector.elementAt(1);
        transactionId = Integer.parseInt(dataVector.elementAt(2));
        if (dataVector.size() > 11) {
            customerId = orNull(dataVector.elementAt(3));
            customerNumber = orNull(dataVector.elementAt(4));
            sessionTimeout = Integer.parseInt(dataVector.elementAt(5));
            password = orNull(dataVector.elementAt(6));
            mBankPassOrActivationCode = orNull(dataVector.elementAt(7));
            String key = orNull(dataVector.elementAt(8));
            accountPassword = key == null ? null : org.bouncycastle.util.encoders.Base64.decode(key);
            mobileNumber = orNull(dataVector.elementAt(9));
            nationalCode = orNull(dataVector.elementAt(10));
            nationalCodeIsVerified = Boolean.parseBoolean(dataVector.elementAt(11));
        }
        if (dataVector.size() > 12)
            encryptedToken = orNull(dataVector.elementAt(12));
    }

    /**
     * The client token the bank issued to this device, encrypted; null while it has none.
     */
    private String encryptedToken;

    public String getEncryptedToken() {
        return encryptedToken;
    }

    public void setEncryptedToken(String encryptedToken) {
        this.encryptedToken = encryptedToken;
    }

    /**
     * "true" when the customer is a real (natural) person, "false" for a legal one, as the
     * deposit login's answer tells (its customer type); null until it is known.
     */
    private String isReal;

    public String getIsReal() {
        return isReal;
    }

    public void setIsReal(String isReal) {
        this.isReal = isReal;
    }

    /**
     * The card-service (general) user's login, set when the card services are activated on this
     * device: the password it logs in with (checked on the device), the activation code the bank
     * confirmed (kept in tempActivationCode until the first password is chosen; sent as its
     * session key and as the device's key at login), the key its saved data is encrypted with,
     * its mobile number and national code.
     */
    public static String tempActivationCode;
    private String customerId;
    public String customerNumber;
    public int sessionTimeout;
    private String password;
    public String mBankPassOrActivationCode;
    private byte[] accountPassword;
    private String mobileNumber;
    private String nationalCode;
    private boolean nationalCodeIsVerified;

    public boolean checkPassword(String password) {
        return this.password != null && this.password.equals(padded(password));
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setPassword(String password) {
        this.password = padded(password);
    }

    /**
     * The password as it is kept: padded to 24 characters with filler digits, as
     * CardPasswordActivity.getPaddedPassword pads it, whichever screen hands it in.
     */
    private static String padded(String password) {
        return password == null || password.length() >= 24 ? password
                : password + "123456789012345678901234".substring(0, 24 - password.length());
    }

    public void setAccountPassword(byte[] accountPassword) {
        this.accountPassword = accountPassword;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setNationalCode(String nationalCode) {
        this.nationalCode = nationalCode;
    }

    public void setNationalCodeIsVerified(boolean nationalCodeIsVerified) {
        this.nationalCodeIsVerified = nationalCodeIsVerified;
    }

    private static String encode(byte[] key) {
        return key == null ? null : org.bouncycastle.util.encoders.Base64.toBase64String(key);
    }

    private static String orNull(String value) {
        return "null".equals(value) ? null : value;
    }

    /**
     * Drops the setting of the user kind held in memory, so the next getInstance starts anew.
     */
    public static void cleanSettingInstance(boolean isGeneralUserLoggedIn) {
        if (isGeneralUserLoggedIn)
            instanceForGeneralUser = null;
        else
            instanceForBankUser = null;
    }
}
