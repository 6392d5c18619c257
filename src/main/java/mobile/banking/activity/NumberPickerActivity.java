/*
 * Hosts a number picker fragment and returns the chosen number to the caller. onCreate first
 * checks for a session; without one, it sends the user to the start screen with a session-expired
 * message and finishes. Otherwise it reads the initial number and the from/to/on flags from the
 * launching intent and passes them to a new fragment as arguments. When a number is picked, the
 * listener sets result code 308 with the number under "number" and finishes. Fragment state is
 * saved and restored under a fixed bundle key.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import mob.banking.android.R;

import mobile.banking.session.SessionData;
import mobile.banking.util.Util;
import mobile.banking.wincal.NumberPickerFragment;
import mobile.banking.wincal.NumberSelectListener;

public class NumberPickerActivity extends FragmentActivity {
    //========== Constants
    public static final String NUMBER_FROM = "numberfrom";
    /**
     * Only the presence of each of these extra keys is read, never its value; the fragment gets a
     * true flag for each key found.
     */
    public static final String NUMBER_TO = "numberto";
    public static final String NUMBER_ON = "numberon";

    //========== Variable
    private NumberPickerFragment mNumberPickerFragment;
    private NumberPickerFragment mNumberPickerDialogFragment;

    //========== Check SessionData Null
    protected boolean checkSessionNull() {
        // check session
        if (SessionData.sessionKey == null) {
            // A null session key returns true, and the caller then finishes this activity. The
            // start activity is launched with FLAG_ACTIVITY_CLEAR_TOP so screens above it in the
            // task are cleared, and the expired message goes in the "exitMessage" extra.
            Intent intent = Util.getStartActivity(this);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("exitMessage", getString(R.string.session_Expired));
            Util.Logout();
            startActivity(intent);
            return true;
        }
        return false;
    }

    //========== onCreate
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_number_picker);

        if (!checkSessionNull()) {
            Bundle extras = getIntent().getExtras();
            String strNumber = "";

            if (extras.containsKey("number")) {
                strNumber = extras.getString("number");
            }

            //===== Send Number
            Bundle bundle = new Bundle();
            // The caller must pass a "number" extra holding a decimal integer string, such as
            // "12", which gives 12. With no such extra, the empty default makes Integer.valueOf
            // throw NumberFormatException.
            int number = Integer.valueOf(strNumber);
            bundle.putInt("number", number);

            if (extras.containsKey(NUMBER_FROM)) {
                bundle.putBoolean(NUMBER_FROM, true);
            }
            if (extras.containsKey(NUMBER_TO)) {
                bundle.putBoolean(NUMBER_TO, true);
            }
            if (extras.containsKey(NUMBER_ON)) {
                bundle.putBoolean(NUMBER_ON, true);
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();

            mNumberPickerFragment = new NumberPickerFragment();
            mNumberPickerFragment.setArguments(bundle);
            // On recreation, the fragment's earlier state is restored from the same key that
            // onSaveInstanceState writes.
            if (savedInstanceState != null)
                mNumberPickerFragment.restoreStatesFromKey(savedInstanceState,
                        "CALENDAR_SAVED_STATE");
            ft.replace(R.id.container, mNumberPickerFragment);
            ft.commit();

            // The listener is attached after commit; because commit only schedules the
            // transaction, the listener is in place before the fragment is added.
            mNumberPickerFragment.setNumberSelectListener(new NumberSelectListener() {
                @Override
                public void onSelectNumber(int number) {
                    Intent intent = new Intent();
                    intent.putExtra("number", number);
                    // Callers must match result code 308. The number arrived as a string extra but
                    // goes back as an int extra.
                    setResult(308, intent);
                    finish();
                }
            });
        } else finish();
    }

    //========== on save instance state
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each fragment writes under its own key so both can share one bundle. The null checks
        // cover the session-expired path, where no fragment is created.
        if (mNumberPickerFragment != null) {
            mNumberPickerFragment.saveStatesToKey(outState,
                    "CALENDAR_SAVED_STATE");
        }

        if (mNumberPickerDialogFragment != null) {
            mNumberPickerDialogFragment.saveStatesToKey(outState,
                    "DIALOG_CALENDAR_SAVED_STATE");
        }
    }
}
