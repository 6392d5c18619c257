package mobile.banking.entity.manager;

import com.android.javax.microedition.rms.RecordStoreException;

import mobile.banking.entity.Setting;
import mobile.banking.util.Log;

/**
 * Keeps the Setting of one user kind.
 */
public class SettingManager extends RecordStoreManager {

    private final boolean isGeneralUser;

    public SettingManager(String recStoreName, boolean isGeneralUser) {
        super(recStoreName);
        this.isGeneralUser = isGeneralUser;
    }

    /**
     * Loads the saved setting into Setting.getInstance; false when none was saved (a first run)
     * or it can't be read.
     */
    public boolean loadSetting(String userName) {
        try {
            return loadFirst(Setting.getInstance(isGeneralUser));
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
            return false;
        }
    }

    /**
     * Takes the next transaction id and saves it with the setting.
     */
    public int getNextTransactionId() throws RecordStoreException {
        Setting setting = Setting.getInstance(isGeneralUser);
        setting.setTransactionId(setting.getTransactionId() + 1);
        persist(setting);
        return setting.getTransactionId();
    }

    public boolean loadSetting() {
        return loadSetting("");
    }
}
