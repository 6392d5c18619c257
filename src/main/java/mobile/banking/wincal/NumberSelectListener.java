package mobile.banking.wincal;

/**
 * Receives the number chosen in a {@link NumberPickerFragment}.
 */
public interface NumberSelectListener {

    void onSelectNumber(int number);
}
