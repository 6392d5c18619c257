package mobile.banking.interfaces;

/**
 * The outcome of a PolicyManager check.
 */
public interface IPolicyCallback<T> {
    void onSuccess(T response);

    void onFailed(T response);
}
