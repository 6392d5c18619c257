package mobile.banking.model;

/**
 * The two buttons of a message box shown by MessageDialogUtil.
 */
public interface MessageBoxCallBack {

    void onClickPositive();

    void onClickNegative();
}
