/*
 * Hosts a DatePickerFragment and returns the picked date to the caller. onCreate first checks the
 * session; if the session is gone, it logs out and finishes. Otherwise it splits the incoming
 * "date" extra on "/" into year, month and day, copies a few option flags and the title into the
 * fragment's arguments, and attaches the fragment. The selection listener formats the date as a
 * zero-padded year/month/day string and finishes with result code 303. The fragment's state is
 * saved and restored under one shared key, so a recreated activity resumes where it left off.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import mob.banking.android.R;

import mobile.banking.session.SessionData;
import mobile.banking.util.Log;
import mobile.banking.util.Util;
import mobile.banking.wincal.DatePickerFragment;
import mobile.banking.wincal.DateSelectListener;

public class DatePickerActivity extends FragmentActivity {

    private DatePickerFragment mDatePickerFragment;

    /**
     * If the session key is missing, logs out, returns to the start activity
     * and reports true.
     */
    protected boolean checkSessionNull() {
        if (SessionData.sessionKey == null) {
            //return to start activity
            Intent intent = Util.getStartActivity(this);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("exitMessage", getString(R.string.session_Expired));
            Util.Logout();
            startActivity(intent);
            SessionData.clearData();
            return true;
        }
        return false;
    }

    /**
     * Only the presence of the key is copied, and the output always gets true, whatever value the
     * input held. Nothing is added when either bundle is null or the key is absent.
     */
    private void addBundleInToOut(Bundle bundleIn, Bundle bundleOut, String key) {
        if (bundleIn != null &&
            bundleOut != null &&
            bundleIn.containsKey(key)) {
            bundleOut.putBoolean(key, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_picker);

        // setContentView has already run, so the layout is inflated even when the activity
        // finishes right away.
        if (checkSessionNull())
            this.finish();
        else {
            Bundle bundle = null;

            String date = "";
            Bundle intentExtras = getIntent().getExtras();
            if (intentExtras.containsKey("date")) {
                date = intentExtras.getString("date");
            }
            // The date is expected to hold at least three numeric parts separated by "/".
            // Integer.valueOf drops leading zeros, so a month token "05" becomes 5.
            String[] tokens = date.split("/");
            bundle = new Bundle();

            bundle.putInt("year", Integer.valueOf(tokens[0]));
            bundle.putInt("month", Integer.valueOf(tokens[1]));
            bundle.putInt("day", Integer.valueOf(tokens[2]));

            addBundleInToOut(intentExtras,bundle,"support_year_to_1483");
            addBundleInToOut(intentExtras,bundle,"support_year_to_1410");
            addBundleInToOut(intentExtras,bundle,"birth_date_picker");

            if (intentExtras != null && intentExtras.containsKey("title")) {
                bundle.putString("title", intentExtras.getString("title"));
            }

            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

            //create new calendar instance
            mDatePickerFragment = new DatePickerFragment();

            //pass bundle
            mDatePickerFragment.setArguments(bundle);

            //recover from saved instance state if needed
            if (savedInstanceState != null) {
                // Uses the same key as onSaveInstanceState below.
                mDatePickerFragment.restoreStatesFromKey(savedInstanceState, "CALENDAR_SAVED_STATE");
            }

            fragmentTransaction.replace(R.id.container, mDatePickerFragment);
            fragmentTransaction.commit();

            mDatePickerFragment.setDateSelectListener(new DateSelectListener() {
                @Override
                public void onSelectDate(int day, int month, int year) {
                    // Pads month and day to two digits and the year to four, so month 3 and day 7
                    // become "03" and "07". The result has the same year/month/day layout this
                    // activity parses.
                    String month1 = Util.addLeadingZero(month, 2);
                    String day1 = Util.addLeadingZero(day, 2);
                    String year1 = Util.addLeadingZero(year, 4);
                    String date = year1 + "/" + month1 + "/" + day1;
                    Intent intent = new Intent();
                    intent.putExtra("date", date);
                    // Callers match result code 303 in onActivityResult to accept the date.
                    setResult(303, intent);
                    finish();
                }
            });
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Exceptions while saving are logged and not rethrown.
        try {
            super.onSaveInstanceState(outState);
            if (mDatePickerFragment != null)
                mDatePickerFragment.saveStatesToKey(outState, "CALENDAR_SAVED_STATE");
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
