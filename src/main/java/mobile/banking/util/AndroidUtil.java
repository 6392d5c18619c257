package mobile.banking.util;

import android.os.Build;
import android.view.View;

import mob.banking.android.BuildConfig;

public class AndroidUtil {

    public static String getAppVersion() {
        return BuildConfig.VERSION_NAME;
    }

    public static void setVisibility(View view, int visibility) {
        if (view != null)
            view.setVisibility(visibility);
    }

    public static boolean is29Android() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    private static android.app.ProgressDialog progressDialog;

    /**
     * One progress dialog at a time: a second call replaces the first.
     */
    public static void showProgressDialog(android.content.Context context, String message) {
        dismissProgressDialog();
        progressDialog = new android.app.ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        progressDialog = null;
    }

    public static void closeKeyboard(android.content.Context context, View view) {
        android.view.inputmethod.InputMethodManager inputMethodManager =
                (android.view.inputmethod.InputMethodManager) context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && view != null)
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
