package mobile.banking.wincal;

/**
 * Receives the Persian (solar hijri) date chosen in a {@link DatePickerFragment}.
 */
public interface DateSelectListener {

    void onSelectDate(int day, int month, int year);
}
