package mobile.banking.entity.manager;

import com.android.javax.microedition.rms.RecordStoreException;

import mobile.banking.entity.Entity;
import mobile.banking.entity.FingerprintSetting;
import mobile.banking.util.Log;

/**
 * Keeps the FingerprintSetting of each user kind, each in its own record store.
 */
public class FingerprintManager {

    private final RecordStoreManager bankUserStore = new RecordStoreManager("FingerprintSetting");
    private final RecordStoreManager generalUserStore = new RecordStoreManager("FingerprintSettingG");

    public void persist(Entity fingerprintSetting) throws RecordStoreException {
        if (fingerprintSetting == FingerprintSetting.instanceForGeneralUser)
            generalUserStore.persist(fingerprintSetting);
        else
            bankUserStore.persist(fingerprintSetting);
    }

    /**
     * Loads the saved setting of the user kind into FingerprintSetting; false when none was saved.
     */
    public boolean loadSetting(boolean isGeneralUserLoggedIn) {
        try {
            FingerprintSetting fingerprintSetting = new FingerprintSetting();
            if ((isGeneralUserLoggedIn ? generalUserStore : bankUserStore).loadFirst(fingerprintSetting)) {
                FingerprintSetting.loadInstance(isGeneralUserLoggedIn, fingerprintSetting);
                return true;
            }
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
        return false;
    }
}
