/*
 * Base for REST request bodies: Gson serializes the runtime subclass, and the JSON text is parsed
 * into an org.json JSONObject or returned as a string.
 */
package mobile.banking.rest.entity;

import com.google.gson.Gson;

import mobile.banking.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseRestMessage {

    private static final String TAG = "BaseRestMessage";

	public JSONObject getMessagePayloadAsJSON() {

        JSONObject jsonObject = null;

        String jsonString = new Gson().toJson(this);

        try {
            // On a JSONException the error is logged and the method returns null.
            jsonObject = new JSONObject(jsonString);
        } catch (JSONException e) {
            Log.e(TAG, "getMessagePayloadAsJSON", e);
        }

        return jsonObject;
    }

    public String getMessagePayloadAsString() {
        return getMessagePayloadAsJSON().toString();
    }
}
