package mobile.banking.rest;

import android.content.Intent;
import android.os.Parcel;

import java.util.function.Consumer;

import mob.banking.android.R;
import mobile.banking.activity.GeneralActivity;
import mobile.banking.activity.WebViewWithLocalActivity;
import mobile.banking.rest.entity.GetValueRequestEntity;
import mobile.banking.rest.entity.KeyValueResponseEntity;
import mobile.banking.rest.service.IResultCallback;
import mobile.banking.rest.service.KeyValueService;
import mobile.banking.util.Log;
import mobile.banking.util.PreferenceUtil;

/**
 * Fetches the bank's pages and values from the key-value service and keeps them in the
 * preferences under their key; opens the pages kept.
 */
public class CallService {

    /**
     * The page of the organizations whose bills can be paid (the key-value "bill_message").
     */
    public static void openBillOrganizations() {
        Intent intent = new Intent(GeneralActivity.lastActivity, WebViewWithLocalActivity.class);
        intent.putExtra("web_view_hint_title", GeneralActivity.lastActivity.getString(R.string.bill_organizations));
        intent.putExtra("web_view_hint_value", PreferenceUtil.getStringValue("bill_message", ""));
        GeneralActivity.lastActivity.startActivity(intent);
    }

    public static void getHTMLWithKeyValue(String key) {
        getKeyValue(key);
    }

    public static void getBillHTMLWithKeyValue() {
        getKeyValue("bill_message");
    }

    public static void getKeyValue(String key) {
        getKeyValue(key, key, null);
    }

    /**
     * Keeps the value of key under preferenceKey and hands it to onValue; a failure is only logged.
     */
    public static void getKeyValue(String key, String preferenceKey, Consumer<String> onValue) {
        GetValueRequestEntity request = new GetValueRequestEntity();
        request.setKey(key);
        new KeyValueService().send(request.getMessagePayloadAsJSON(), new IResultCallback<KeyValueResponseEntity, String>() {
            @Override
            public void onSuccess(KeyValueResponseEntity result) {
                PreferenceUtil.setStringValue(preferenceKey, result.getValue());
                if (onValue != null)
                    onValue.accept(result.getValue());
            }

            @Override
            public void onFailed(String failure) {
                Log.e("CallService :" + key, failure);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
            }
        });
    }
}
