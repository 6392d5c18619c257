package mobile.banking.rest.service;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;

import java.io.File;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import mob.banking.android.R;
import mob.banking.lib.Config;
import mobile.banking.activity.GeneralActivity;
import mobile.banking.session.SessionData;
import mobile.banking.util.Log;
import mobile.banking.util.ToastUtil;

/**
 * A JSON service of the bank's Tomcat server, sent through Volley: the payload is POSTed to
 * getServiceName() under Config.TOMCAT_IP:TOMCAT_PORT and TOMCAT_PATH, with the session key as a
 * header. A 2xx answer is decoded to getResultType() (the raw text when that is null) and goes to
 * onSuccess; any other answer gives onFailed its errorMessage, or the generic server error text.
 */
public abstract class BaseService {

    private static RequestQueue requestQueue;
    private static Context requestQueueContext;

    protected abstract String getServiceName();

    /**
     * The type onSuccess receives; null passes the answer's text.
     */
    protected Type getResultType() {
        return null;
    }

    /**
     * How the answer's bytes are read as its text.
     */
    protected Charset getResponseCharset() {
        return StandardCharsets.UTF_8;
    }

    protected Context getContext() {
        return GeneralActivity.lastActivity;
    }

    public void send(JSONObject payload, IResultCallback callback) {
        send(payload, callback, getContext(), false);
    }

    /**
     * showProgress is kept for the callers' form; the screens show their own progress.
     */
    public void send(JSONObject payload, IResultCallback callback, Context context, Boolean showProgress) {
        Context appContext = (context != null ? context : getContext()).getApplicationContext();
        String body = payload != null ? payload.toString() : "{}";
        StringRequest request = new StringRequest(Request.Method.POST, getUrl(), response -> {
            try {
                callback.onSuccess(parseResult(response));
            } catch (Exception e) {
                Log.e(getClass().getSimpleName() + " :onResponse", e.getClass().getName() + ": " + e.getMessage());
                callback.onFailed(appContext.getString(R.string.server_error));
            }
        }, error -> {
            if (showToastOnFailed)
                ToastUtil.showToast(appContext, Toast.LENGTH_LONG, getErrorMessage(appContext, error), ToastUtil.ToastType.Fail);
            callback.onFailed(getErrorMessage(appContext, error));
        }) {
            @Override
            public byte[] getBody() {
                return body.getBytes(StandardCharsets.UTF_8);
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                if (SessionData.sessionKey != null)
                    headers.put("sessionKey", SessionData.sessionKey);
                return headers;
            }

            @Override
            protected com.android.volley.Response<String> parseNetworkResponse(NetworkResponse response) {
                return com.android.volley.Response.success(new String(response.data, getResponseCharset()),
                        null);
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1f));
        getRequestQueue(appContext).add(request);
    }

    protected String getUrl() {
        return (System.getProperty("mobile.banking.server") != null ? "http://" : "https://")
                + Config.TOMCAT_IP + ":" + Config.TOMCAT_PORT + Config.TOMCAT_PATH + "/" + getServiceName();
    }

    private static synchronized RequestQueue getRequestQueue(Context context) {
        // One queue per application object, so a new process state gets its own queue.
        if (requestQueue == null || requestQueueContext != context) {
            requestQueue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")),
                    new BasicNetwork(new HurlStack()));
            requestQueue.start();
            requestQueueContext = context;
        }
        return requestQueue;
    }

    private static String getErrorMessage(Context context, VolleyError error) {
        try {
            if (error.networkResponse != null && error.networkResponse.data != null) {
                JsonObject body = JsonParser.parseString(new String(error.networkResponse.data, StandardCharsets.UTF_8)).getAsJsonObject();
                if (body.has("errorMessage") && !body.get("errorMessage").isJsonNull())
                    return body.get("errorMessage").getAsString();
            }
        } catch (Exception e) {
            Log.e("BaseService :getErrorMessage", e.getClass().getName() + ": " + e.getMessage());
        }
        return context.getString(R.string.server_error);
    }

    /**
     * The callers show their own failures; one that asks also gets the failure as a toast.
     */
    private boolean showToastOnFailed;

    public void setShowToastOnFailed(boolean showToastOnFailed) {
        this.showToastOnFailed = showToastOnFailed;
    }

    /**
     * The answer as onSuccess takes it: decoded to getResultType(), or its text when that is null.
     */
    protected Object parseResult(String response) {
        return getResultType() == null ? response : new Gson().fromJson(response, getResultType());
    }
}
