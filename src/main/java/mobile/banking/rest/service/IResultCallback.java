package mobile.banking.rest.service;

import android.os.Parcelable;

/**
 * Answer of a rest service call: onSuccess with the decoded result, onFailed with the failure
 * (a message String for the app's services). Parcelable so that screens can hand it on.
 */
public interface IResultCallback<S, F> extends Parcelable {

    void onSuccess(S result);

    void onFailed(F failure);
}
