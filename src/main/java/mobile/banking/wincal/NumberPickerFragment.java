/*
 * Shows one number picker limited to 1..30 and passes its value to the listener when the confirm
 * button is tapped. The start value comes from a bundle restored by restoreStatesFromKey if there
 * is one, and otherwise from the arguments. saveStatesToKey stores the current value in the same
 * shape under a key the caller chooses, so together the pair keeps the value across recreation.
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
 * Picks a number of days from 1 to 30; its arguments hold the start value ("number"). The confirm
 * button hands the number to the {@link NumberSelectListener}.
 */
public class NumberPickerFragment extends Fragment {

    private static final int MIN_NUMBER = 1;
    private static final int MAX_NUMBER = 30;

    private NumberPicker numberPicker;
    private Bundle savedNumber;
    private NumberSelectListener numberSelectListener;

    public void setNumberSelectListener(NumberSelectListener numberSelectListener) {
        this.numberSelectListener = numberSelectListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_number_picker, container, false);
        // A restored bundle wins over the arguments; with neither, an empty bundle gives the
        // default value of 1.
        Bundle number = savedNumber != null ? savedNumber : getArguments() != null ? getArguments() : new Bundle();
        numberPicker = view.findViewById(R.id.numberPicker);
        numberPicker.setMinValue(MIN_NUMBER);
        numberPicker.setMaxValue(MAX_NUMBER);
        numberPicker.setValue(number.getInt("number", MIN_NUMBER));
        view.findViewById(R.id.buttonSelectNumber).setOnClickListener(v -> {
            if (numberSelectListener != null)
                numberSelectListener.onSelectNumber(numberPicker.getValue());
        });
        return view;
    }

    public void saveStatesToKey(Bundle outState, String key) {
        // Nothing is saved before onCreateView has built the picker.
        if (numberPicker == null)
            return;
        Bundle number = new Bundle();
        number.putInt("number", numberPicker.getValue());
        outState.putBundle(key, number);
    }

    public void restoreStatesFromKey(Bundle savedInstanceState, String key) {
        // This must run before onCreateView to take effect; a bundle that lacks the key clears the
        // saved value.
        if (savedInstanceState != null)
            savedNumber = savedInstanceState.getBundle(key);
    }
}
