/*
 * Lets the user pick a time and returns it to the caller as a "time" extra with result code 306.
 * onCreate first checks the session. It then parses the incoming "time" extra into hour, minute
 * and second arguments for a TimePickerFragment, copies the from, to and on flags, and installs
 * the fragment with a listener that returns the choice. The fragment's state is saved and restored
 * under the same bundle key.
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
import mobile.banking.wincal.TimePickerFragment;
import mobile.banking.wincal.TimeSelectListener;

/**
 * The Class TimePickerActivity.
 */
public class TimePickerActivity extends FragmentActivity {
	
	/**
	 * Flags copied from the intent to the fragment; only their presence matters, and each is
	 * passed as true.
	 */
	public static final String TIME_FROM = "timefrom";
	public static final String TIME_TO = "timeto";
	public static final String TIME_ON = "timeon";

	private TimePickerFragment mTimePickerFragment;
	private TimePickerFragment mTimePickerDialogFragment;

	protected boolean checkSessionNull() {
		// With no session key, the user is logged out and the intent from Util.getStartActivity is
		// started with an expiry message, clearing the activities above it. onCreate then finishes
		// this screen.
		if (SessionData.sessionKey == null) {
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_time_picker);

		if (checkSessionNull()) {
			finish();
		} else {
			Bundle initialBundle = getIntent().getExtras();
			String time = "";
			if (initialBundle.containsKey("time"))
				time = initialBundle.getString("time");
			
			// Splits on colons, so "09:30" gives hour 9, minute 30 and second 0. An empty extra
			// splits to one empty string, which the length check below turns into hour 0.
			// Non-numeric parts throw from Integer.valueOf.
			String[] tempTimeArray = time.split(":");
			Bundle args = new Bundle();
			
			if(tempTimeArray.length > 0 && tempTimeArray[0].length() > 0)
				args.putInt("hour", Integer.valueOf(tempTimeArray[0]));
			else
				args.putInt("hour", 0);
			
			if(tempTimeArray.length > 1)
				args.putInt("minute", Integer.valueOf(tempTimeArray[1]));
			else
				args.putInt("minute", 0);
			
			if(tempTimeArray.length > 2)
				args.putInt("second", Integer.valueOf(tempTimeArray[2]));
			else
				args.putInt("second", 0);
			
			if(initialBundle.containsKey(TIME_FROM))
				args.putBoolean(TIME_FROM, true);
			if(initialBundle.containsKey(TIME_TO))
				args.putBoolean(TIME_TO, true);
			if(initialBundle.containsKey(TIME_ON))
				args.putBoolean(TIME_ON, true);

			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			mTimePickerFragment = new TimePickerFragment();
			mTimePickerFragment.setArguments(args);
			// After recreation, the fragment restores its state from the key written in
			// onSaveInstanceState.
			if (savedInstanceState != null) {
				mTimePickerFragment.restoreStatesFromKey(savedInstanceState, "CALENDAR_SAVED_STATE");
			}
			fragmentTransaction.replace(R.id.container, mTimePickerFragment);
			fragmentTransaction.commit();

			mTimePickerFragment.setTimeSelectListener(new TimeSelectListener() {
				@Override
				public void onSelectTime(int hour, int minute, int second) {
					// Each part is passed through Util.addLeadingZero, and the parts are joined
					// with colons.
					String time = Util.addLeadingZero(hour, 2) + ":" + Util.addLeadingZero(minute, 2) + ":" + Util.addLeadingZero(second, 2);
					Intent resultIntent = new Intent();
					resultIntent.putExtra("time", time);
					setResult(306, resultIntent);
					finish();
				}
			});
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	    if (mTimePickerFragment != null) {
	        // This key must match the one read in onCreate.
	        mTimePickerFragment.saveStatesToKey(outState, "CALENDAR_SAVED_STATE");
	    }
	    if (mTimePickerDialogFragment != null) {
	        mTimePickerDialogFragment.saveStatesToKey(
	                outState, "DIALOG_CALENDAR_SAVED_STATE");
	    }
	}
}
