/*
 * A dialog's callbacks: cancelled, dismissed, or accepted with a chosen value of type T.
 */
package mobile.banking.interfaces;

public interface IAlertDialogCallBack<T> {
    void onCancel();

    void onDismiss();

    void onAccept(T entity);
}
