package mobile.banking.activity;

import mob.banking.android.R;

/**
 * Base of the security gate's alert screens (rooted device, screen lock and USB debugging): they
 * show before anyone has logged in, so no session or expiration is checked, and each screen
 * handles its own buttons.
 */
public abstract class BaseSafeEnvironmentActivity extends GeneralActivity {

    @Override
    protected String getActivityTitle() {
        return getString(R.string.bank_name);
    }

    @Override
    protected boolean hasOkCommand() {
        return false;
    }

    @Override
    protected boolean checkSessionNull() {
        return false;
    }

    @Override
    protected boolean checkExpiration() {
        return false;
    }
}
