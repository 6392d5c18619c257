/*
 * Shows hour and minute pickers and, on confirm, passes the hour, the minute and the unchanged
 * second to the listener. It starts from a bundle restored by restoreStatesFromKey, or else from
 * the arguments. saveStatesToKey writes the same three keys under the key the caller gives.
 */
package mobile.banking.wincal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.fragment.app.Fragment;

import mob.banking.android.R;

/**
 * Picks a time of day; its arguments hold the start time ("hour", "minute", "second"). The
 * seconds are kept as given. The confirm button hands the time to the {@link TimeSelectListener}.
 */
public class TimePickerFragment extends Fragment {

    private NumberPicker hourPicker;
    private NumberPicker minutePicker;
    /**
     * No picker edits this value; it is only carried from the start bundle to the listener and to
     * the saved state.
     */
    private int second;
    private Bundle savedTime;
    private TimeSelectListener timeSelectListener;

    public void setTimeSelectListener(TimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_time_picker, container, false);
        // A restored bundle wins over the arguments; with neither, the time starts at 00:00 with
        // second 0.
        Bundle time = savedTime != null ? savedTime : getArguments() != null ? getArguments() : new Bundle();
        hourPicker = view.findViewById(R.id.hourPicker);
        minutePicker = view.findViewById(R.id.minutePicker);
        hourPicker.setMinValue(0);
        // This is a 24-hour range, from 0 to 23.
        hourPicker.setMaxValue(23);
        hourPicker.setValue(time.getInt("hour", 0));
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        minutePicker.setValue(time.getInt("minute", 0));
        second = time.getInt("second", 0);
        view.findViewById(R.id.buttonSelectTime).setOnClickListener(v -> {
            if (timeSelectListener != null)
                timeSelectListener.onSelectTime(hourPicker.getValue(), minutePicker.getValue(), second);
        });
        return view;
    }

    public void saveStatesToKey(Bundle outState, String key) {
        // Returns early before onCreateView has run, leaving outState untouched.
        if (hourPicker == null)
            return;
        Bundle time = new Bundle();
        time.putInt("hour", hourPicker.getValue());
        time.putInt("minute", minutePicker.getValue());
        // The second is saved too; otherwise a recreated fragment would report second 0.
        time.putInt("second", second);
        outState.putBundle(key, time);
    }

    public void restoreStatesFromKey(Bundle savedInstanceState, String key) {
        if (savedInstanceState != null)
            savedTime = savedInstanceState.getBundle(key);
    }
}
