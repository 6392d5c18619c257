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
        return Strings.toUTF8ByteArray(getHeader() + "," + transactionId + ",");
    }

    @Override
    public void setData(byte[] data) {
        Vector<String> dataVector = split(Strings.fromUTF8ByteArray(data));
        recId = Integer.parseInt(dataVector.elementAt(0));
        isDeleted = dataVector.elementAt(1);
        transactionId = Integer.parseInt(dataVector.elementAt(2));
    }

    /**
     * The client token the bank issued to this device, encrypted; null while it has none.
     */
    private String encryptedToken;

    public String getEncryptedToken() {
        return encryptedToken;
    }

    /**
     * "true" when the customer is a real (natural) person, "false" for a legal one, as the
     * customer info service tells; null until it is known.
     */
    private String isReal;

    public String getIsReal() {
        return isReal;
    }

    public void setIsReal(String isReal) {
        this.isReal = isReal;
    }
}
