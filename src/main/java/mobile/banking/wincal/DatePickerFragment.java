/*
 * Builds three number pickers for year, month and day and keeps the day's maximum matched to the
 * chosen year and month. The start date comes from a bundle saved by saveStatesToKey and handed
 * back through restoreStatesFromKey, or from the arguments when none was restored. The title and
 * the range flags are always read from the arguments. restoreStatesFromKey must run before
 * onCreateView for the saved date to be used.
 */
package mobile.banking.wincal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import mob.banking.android.R;

/**
 * Persian (solar hijri) date picker. Its arguments hold the start date ("year", "month", "day"),
 * an optional "title" and the range flags "support_year_to_1483", "support_year_to_1410" and
 * "birth_date_picker". The confirm button hands the date to the {@link DateSelectListener}.
 */
public class DatePickerFragment extends Fragment {

    /**
     * This is the default start year and the lower bound of the year range, unless
     * birth_date_picker is set.
     */
    private static final int FIRST_YEAR = 1380;
    private static final int FIRST_BIRTH_YEAR = 1300;
    private static final int LAST_YEAR = 1405;

    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;
    private Bundle savedDate;
    private DateSelectListener dateSelectListener;

    public void setDateSelectListener(DateSelectListener dateSelectListener) {
        this.dateSelectListener = dateSelectListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_date_picker, container, false);
        // Missing arguments act as an empty bundle, which gives a start date of 1380/1/1 and the
        // default range.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        Bundle date = savedDate != null ? savedDate : args;
        int year = date.getInt("year", FIRST_YEAR);
        // support_year_to_1483 wins when both flags are present.
        int lastYear = args.containsKey("support_year_to_1483") ? 1483
                : args.containsKey("support_year_to_1410") ? 1410 : LAST_YEAR;
        int firstYear = args.containsKey("birth_date_picker") ? FIRST_BIRTH_YEAR : FIRST_YEAR;

        TextView title = view.findViewById(R.id.textViewDatePickerTitle);
        if (args.containsKey("title"))
            title.setText(args.getString("title"));
        else
            title.setVisibility(View.GONE);

        yearPicker = view.findViewById(R.id.yearPicker);
        monthPicker = view.findViewById(R.id.monthPicker);
        dayPicker = view.findViewById(R.id.dayPicker);
        // The range widens to take in a start year that lies outside it: a start year of 1370
        // without birth_date_picker makes 1370 the minimum.
        yearPicker.setMinValue(Math.min(firstYear, year));
        yearPicker.setMaxValue(Math.max(lastYear, year));
        yearPicker.setValue(year);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setValue(date.getInt("month", 1));
        dayPicker.setMinValue(1);
        // The day range is set before the day value, so a start day is checked against the month's
        // real length.
        updateDayRange();
        dayPicker.setValue(date.getInt("day", 1));
        // Only year and month change the month length. NumberPicker lowers a day above the new
        // maximum to that maximum, as when going from month 6 day 31 to month 7.
        NumberPicker.OnValueChangeListener rangeListener = (picker, oldVal, newVal) -> updateDayRange();
        yearPicker.setOnValueChangedListener(rangeListener);
        monthPicker.setOnValueChangedListener(rangeListener);

        view.findViewById(R.id.buttonSelectDate).setOnClickListener(v -> {
            // With no listener set, the button does nothing.
            if (dateSelectListener != null)
                dateSelectListener.onSelectDate(dayPicker.getValue(), monthPicker.getValue(), yearPicker.getValue());
        });
        return view;
    }

    private void updateDayRange() {
        dayPicker.setMaxValue(getMonthLength(yearPicker.getValue(), monthPicker.getValue()));
    }

    /**
     * The first six months have 31 days, the next five 30, and Esfand 29, or 30 in a leap year of
     * the 33-year cycle.
     */
    static int getMonthLength(int year, int month) {
        // For example, year 1380 gives (34500 + 11) % 33 = 26, so month 12 has 29 days; year 1383
        // gives 34586 % 33 = 2, so month 12 has 30.
        if (month <= 6)
            return 31;
        if (month <= 11)
            return 30;
        return ((25 * year + 11) % 33) < 8 ? 30 : 29;
    }

    public void saveStatesToKey(Bundle outState, String key) {
        // Before the view exists there is nothing to save, and outState is left unchanged.
        if (yearPicker == null)
            return;
        Bundle date = new Bundle();
        date.putInt("year", yearPicker.getValue());
        date.putInt("month", monthPicker.getValue());
        date.putInt("day", dayPicker.getValue());
        outState.putBundle(key, date);
    }

    public void restoreStatesFromKey(Bundle savedInstanceState, String key) {
        // A null bundle keeps the earlier saved date. A bundle without the key sets savedDate to
        // null, so the arguments are used instead.
        if (savedInstanceState != null)
            savedDate = savedInstanceState.getBundle(key);
    }
}
