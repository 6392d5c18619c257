package mobile.banking.model;

/**
 * Receives the item the user picked in a list dialog.
 */
public interface ISelectItemCallBack<T> {

    void onClickItem(T item);
}
