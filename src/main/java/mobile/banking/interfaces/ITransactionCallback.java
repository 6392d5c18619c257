package mobile.banking.interfaces;

/**
 * Told the outcome of a request sent through a request wrapper: the parsed answer on success,
 * the error text on failure.
 */
public interface ITransactionCallback {

    void onSuccess(Object model, int bottomSheetType);

    void onFail(Object model, int bottomSheetType);
}
