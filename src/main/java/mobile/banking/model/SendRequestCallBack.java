package mobile.banking.model;

/**
 * Told how a request sent for a screen ended: its answer, or the bank's refusal.
 */
public interface SendRequestCallBack {

    void onSendSuccess(Object result);

    void onSendFail(Object result);
}
