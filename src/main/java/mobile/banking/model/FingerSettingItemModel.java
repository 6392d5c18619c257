/*
 * One row of the fingerprint settings, pairing a setting and its title with a checked flag.
 */
package mobile.banking.model;

import mobile.banking.finger.FingerSettingEnum;

/**
 * One row of the fingerprint settings: an operation and whether the fingerprint may confirm it.
 */
public class FingerSettingItemModel {

    private final FingerSettingEnum settingEnum;
    private final String title;
    /**
     * This is the only mutable field; setChecked changes it after construction, while the setting
     * and title stay fixed.
     */
    private boolean checked;

    public FingerSettingItemModel(FingerSettingEnum settingEnum, String title, boolean checked, String description) {
        this.settingEnum = settingEnum;
        this.title = title;
        this.checked = checked;
    }

    public FingerSettingEnum getSettingEnum() {
        return settingEnum;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
