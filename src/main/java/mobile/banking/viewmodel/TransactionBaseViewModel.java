/*
 * Base for transaction screens. It exposes four LiveData values: the error text, progress-dialog
 * visibility, a session-expired flag, and a success payload of type T. All are written with
 * `postValue`. `onClickOkButton` runs `checkPolicy` first; it calls the subclass's `handleOk` only
 * when no message comes back, and otherwise posts that message as the error.
 */
package mobile.banking.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import mob.banking.android.R;
import mobile.banking.session.SessionData;
import mobile.banking.util.Log;
import mobile.banking.util.ValidationUtil;

public abstract class TransactionBaseViewModel<T> extends BaseViewModel {

    private MutableLiveData<String> errorString = new MutableLiveData<>();
    private MutableLiveData<Boolean> showProgressDialog = new MutableLiveData<>();
    private MutableLiveData<Boolean> sessionIsExpired = new MutableLiveData<>();
    private MutableLiveData<T> successResponse = new MutableLiveData<>();

    public TransactionBaseViewModel(Application application) {
        super(application);
    }

    public void setSuccessResponse(T successResponse) {
        // `postValue` can be called from worker threads. If several posts happen before the main
        // thread runs, observers receive only the last one.
        this.successResponse.postValue(successResponse);
    }

    public void setErrorString(String errorString) {
        this.errorString.postValue(errorString);
    }

    public void setShowProgressDialog(boolean show) {
        this.showProgressDialog.postValue(show);
    }

    public void setSessionIsExpired(boolean expired) {
        this.sessionIsExpired.postValue(expired);
    }

    public MutableLiveData<Boolean> getSessionIsExpired() {
        return sessionIsExpired;
    }

    public MutableLiveData<Boolean> getShowProgressDialog() {
        return showProgressDialog;
    }

    public MutableLiveData<T> getSuccessResponse() {
        return this.successResponse;
    }

    public MutableLiveData<String> getErrorString() {
        return errorString;
    }

    public void onClickOkButton() {
        try {
            String errorMessage = checkPolicy();
            // A null or empty message counts as passing.
            if (ValidationUtil.isEmpty(errorMessage)) {
                handleOk();
            } else {
                setErrorString(errorMessage);
            }
        } catch (Exception e) {
            // Exceptions from `checkPolicy` or `handleOk` are only logged, and no error is posted.
            Log.e(this.getClass().getSimpleName() + " :" + "onClickOkButton", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    protected boolean checkExpiration() {
        // Defaults to true; `SayadViewModel` overrides it to false.
        return true;
    }

    protected abstract void handleOk();

    public String checkPolicy() throws Exception {
        if (checkExpiration()) {
            if (SessionData.isSessionExpired()) {
                // The flag is set before the message returns, so an expired session fires both
                // `sessionIsExpired` and, through `onClickOkButton`, `errorString`.
                setSessionIsExpired(true);
                return getApplication().getString(R.string.session_Expired);
            }
        }
        // Null means every policy check passed.
        return null;
    }
}
