/*
 * Base view model that sends a REST request and reports the outcome through three LiveData fields.
 * The fields hold a progress flag, the success payload and a failure message. The progress flag is
 * raised before sending and cleared on either outcome before the result is posted.
 */
package mobile.banking.viewmodel;

import android.app.Application;
import android.os.Parcel;

import androidx.lifecycle.MutableLiveData;

import mobile.banking.activity.GeneralActivity;
import mobile.banking.rest.service.BaseService;
import mobile.banking.rest.service.IResultCallback;

import org.json.JSONObject;

public class BaseRestViewModel extends BaseViewModel {

    public MutableLiveData<String> onResponseFail = new MutableLiveData<>();
    public MutableLiveData<Object> onResponseSuccess = new MutableLiveData<>();
    public MutableLiveData<Boolean> onProgress = new MutableLiveData<>();

    public BaseRestViewModel(Application application) {
        super(application);
    }

    /**
     * The request runs against the last shown activity. Results come back through postValue, so
     * send may be called from any thread and observers still get them on the main thread.
     */
    public void send(BaseService service, JSONObject jsonObject) {
        onProgress.postValue(true);
        service.send(jsonObject, new IResultCallback() {
            @Override
            public void onSuccess(Object response) {
                onProgress.postValue(false);
                onResponseSuccess.postValue(response);
            }

            @Override
            public void onFailed(Object response) {
                onProgress.postValue(false);
                // The failure payload must be a String; any other type fails this cast.
                onResponseFail.postValue((String) response);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {

            }
        }, GeneralActivity.lastActivity, false);
    }
}
