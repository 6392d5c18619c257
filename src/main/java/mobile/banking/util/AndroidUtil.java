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
     * One progress dialog at a time, over the given screen.
     */
    @SuppressWarnings("deprecation")
    public static void showProgressDialog(android.content.Context context, String message) {
        dismissProgressDialog();
        progressDialog = new android.app.ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void dismissProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
        progressDialog = null;
    }

    /**
     * Hides the soft keyboard that the view's window shows.
     */
    public static void closeKeyboard(android.content.Context context, View view) {
        android.view.inputmethod.InputMethodManager manager =
                (android.view.inputmethod.InputMethodManager) context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        if (manager != null && view != null)
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The text underlined, as a link is shown.
     */
    public static android.text.SpannableString underlineString(String text) {
        android.text.SpannableString spannable = new android.text.SpannableString(text);
        spannable.setSpan(new android.text.style.UnderlineSpan(), 0, text.length(), 0);
        return spannable;
    }

    public static boolean isShowingProgress() {
        return progressDialog != null && progressDialog.isShowing();
    }

    @SuppressWarnings("deprecation")
    public static void setProgressDialogMessage(String message) {
        if (progressDialog != null)
            progressDialog.setMessage(message);
    }

    /**
     * The flags of a pending intent the app hands to the system: the newest extras, immutable.
     */
    public static int getPendingIntentFlags() {
        return android.app.PendingIntent.FLAG_UPDATE_CURRENT | android.app.PendingIntent.FLAG_IMMUTABLE;
    }

    /**
     * Focuses the field and opens the soft keyboard on it.
     */
    public static void showSoftKeyboard(View view, android.app.Activity activity) {
        android.view.inputmethod.InputMethodManager manager =
                (android.view.inputmethod.InputMethodManager) activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        if (manager != null && view != null && view.requestFocus())
            manager.showSoftInput(view, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * The message followed by the link's text, underlined as a link is shown.
     */
    public static CharSequence setSpannableString(android.content.Context context, String message, String link) {
        return android.text.TextUtils.concat(message, " ", underlineString(link));
    }
}
