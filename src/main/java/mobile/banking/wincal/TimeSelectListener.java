package mobile.banking.wincal;

/**
 * Receives the time of day chosen in a {@link TimePickerFragment}.
 */
public interface TimeSelectListener {

    void onSelectTime(int hour, int minute, int second);
}
