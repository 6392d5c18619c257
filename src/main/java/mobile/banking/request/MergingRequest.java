/*
 * Gives every merging request one handler that looks up the subclass's callback slot when the
 * answer arrives, then passes the raw response to handleAnswer. Subclasses may override
 * handleAnswer, as the username authentication does, to send richer models. A lost connection is
 * reported either as a localized text posted to an optional LiveData or through BaseRequest's own
 * handling.
 */
package mobile.banking.request;

import androidx.lifecycle.MutableLiveData;

import mob.banking.android.R;
import mobile.banking.interfaces.ITransactionCallback;
import mobile.banking.message.MergingResponseMessage;
import mobile.banking.message.handler.Handler;

/**
 * Base of the merging flow's requests: the answer goes to the callback slot the subclass names,
 * the parsed answer on success, the server's text on failure.
 */
public abstract class MergingRequest extends BaseRequest {

    protected abstract ITransactionCallback getCallback();

    /**
     * Default split: on success the callback gets the parsed MergingResponseMessage, on failure
     * only its note string, both with 0 as the second argument.
     */
    protected void handleAnswer(String response, ITransactionCallback callback) {
        MergingResponseMessage message = new MergingResponseMessage(response);
        if (message.isSuccess())
            callback.onSuccess(message, 0);
        else
            callback.onFail(message.getNote(), 0);
    }

    @Override
    protected Handler getHandler() {
        return new Handler() {
            @Override
            protected void handleResponse(String response) {
                // The slot is read at answer time, not at build time, so a callback set or cleared
                // meanwhile is honored; a null slot drops the answer with no effect.
                ITransactionCallback callback = getCallback();
                if (callback != null)
                    handleAnswer(response, callback);
            }
        };
    }

    private MutableLiveData<String> failTransactionLiveData;

    public void setFailTransactionLiveData(MutableLiveData<String> failTransactionLiveData) {
        this.failTransactionLiveData = failTransactionLiveData;
    }

    @Override
    protected void handleInternetConnectionFailed() {
        // With a LiveData set, the posted string is the only report and the base handling is
        // skipped; postValue may be called from any thread.
        if (failTransactionLiveData != null)
            failTransactionLiveData.postValue(lastActivity.getString(R.string.alert_Internet1));
        else
            super.handleInternetConnectionFailed();
    }
}
