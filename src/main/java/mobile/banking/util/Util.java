package mobile.banking.util;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.EditText;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import mob.banking.android.R;
import mobile.banking.activity.GeneralActivity;
import mobile.banking.dialog.MessageBox;
import mobile.banking.session.SessionData;

public class Util {

    private static Typeface typeface;

    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
            return false;
        }
    }

    /**
     * Deletes the html pages downloaded into the app's cache, so that they are fetched again.
     */
    public static void deleteHTMLFromCache(Context context) {
        deleteHTMLFiles(context.getCacheDir());
    }

    private static void deleteHTMLFiles(File dir) {
        File[] files = dir.listFiles();
        if (files == null)
            return;
        for (File file : files) {
            if (file.isDirectory())
                deleteHTMLFiles(file);
            else if (file.getName().endsWith(".html"))
                file.delete();
        }
    }

    /**
     * Gives the view, and each text view inside it, the app's font (assets/fonts/Yekan.otf).
     */
    /** Keeps a view from taking a second tap until a moment has passed. */
    public static void preventTwoClick(final View view) {
        view.setEnabled(false);
        view.postDelayed(() -> view.setEnabled(true), 500);
    }

    public static void setTypeface(View view) {
        try {
            if (typeface == null)
                typeface = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/Yekan.otf");
            if (view instanceof TextView) {
                ((TextView) view).setTypeface(typeface);
            } else if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++)
                    setTypeface(group.getChildAt(i));
            }
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    public static boolean parsBoolean(String value) {
        return "true".equalsIgnoreCase(value);
    }

    /**
     * The device's Android id, which the server keeps for this device.
     */
    public static String getUniqueID() {
        return Settings.Secure.getString(GeneralActivity.lastActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * A login that follows an expired session authenticates again.
     */
    public static boolean isReAuthenticationNeeded() {
        return SessionData.isSessionExpired();
    }

    /**
     * True for a dotted IPv4 address such as 127.0.0.1.
     */
    public static boolean validIP(String address) {
        return address != null && address.matches("((25[0-5]|2[0-4]\\d|1?\\d?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1?\\d?\\d)");
    }

    /**
     * True for a non-empty run of digits, e.g. a deposit kind.
     */
    public static boolean IsNumber(String value) {
        if (value == null || value.length() == 0)
            return false;
        for (int i = 0; i < value.length(); i++) {
            if (!Character.isDigit(value.charAt(i)))
                return false;
        }
        return true;
    }

    /**
     * Gives each text view inside the group the app's font.
     */
    public static void setFont(ViewGroup viewGroup) {
        setTypeface(viewGroup);
    }

    /**
     * Sets the text view's drawables from resource ids (0 for none); with relative set they go at
     * its start and end rather than its left and right.
     */
    public static void setCompoundDrawables2(Context context, TextView textView, int left, int top, int right, int bottom, boolean relative) {
        if (relative)
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(left, top, right, bottom);
        else
            textView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    /**
     * Ends the open session: its key is dropped, so screens that need a session send the user to
     * the start screen.
     */
    public static void Logout() {
        mobile.banking.session.SessionData.sessionKey = null;
    }

    /**
     * The year, month, day and hour of a statement line's date ("yyyy/MM/dd - HH:mm:ss.SSS", or
     * "yyyy/MM/dd-HH:mm:ss" as a graph writes it).
     */
    public static int formatYear(String date) {
        return Integer.parseInt(date.trim().substring(0, date.trim().indexOf('/')));
    }

    public static int formatMonth(String date) {
        return Integer.parseInt(date.trim().split("/")[1]);
    }

    public static int formatDay(String date) {
        return Integer.parseInt(date.trim().split("/")[2].split("-")[0].trim());
    }

    public static int formatHour(String date) {
        return Integer.parseInt(date.split("-")[1].trim().substring(0, 2));
    }

    /**
     * A statement line's date cut to its month ("yyyy/MM"), its day ("yyyy/MM/dd") or its hour
     * ("yyyy/MM/dd-HH:00:00"), as the statement's bar charts key their sums.
     */
    public static String getDateUntilMonth(String date) {
        return date.trim().substring(0, date.trim().lastIndexOf('/'));
    }

    public static String getDateUntilDay(String date) {
        return date.split("-")[0].trim();
    }

    public static String getDateUntilHour(String date) {
        return getDateUntilDay(date) + "-" + addLeadingZero(formatHour(date), 2) + ":00:00";
    }

    /**
     * The value in decimal, padded with zeros on the left to at least the given length.
     */
    public static String addLeadingZero(int value, int length) {
        StringBuilder result = new StringBuilder(String.valueOf(value));
        while (result.length() < length)
            result.insert(0, '0');
        return result.toString();
    }

    /**
     * Puts the text on the clipboard and tells the user so with the message.
     */
    public static void copyToClipboard(String text, String message) {
        Context context = GeneralActivity.lastActivity;
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText(message, text));
        ToastUtil.showToast(context, Toast.LENGTH_SHORT, message, ToastUtil.ToastType.Success);
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * True when the card-service (general) user, not the bank user, is logged in.
     */
    public static boolean isGeneralUserLoggedIn() {
        return SessionData.isLoggedInToCardService;
    }

    /**
     * A box with the message (and the title when not empty) and an OK button that closes it.
     */
    public static void showMessage(String title, String message, Context context) {
        MessageBox.Builder builder = createAlertDialogBuilder(context)
                .setMessage(message)
                .setPositiveButton(R.string.cmd_Ok, (dialog, which) -> dialog.dismiss());
        if (title != null && !title.isEmpty())
            builder.setTitle(title);
        builder.show();
    }

    public static void setBoldTypeface(TextView textView) {
        setTypeface(textView);
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
    }

    public static MessageBox.Builder createAlertDialogBuilder(Context context) {
        return new MessageBox.Builder(context);
    }

    /**
     * setCompoundDrawables2 under the name the charge forms call.
     */
    public static void setCompoundDrawables(Context context, TextView textView, int left, int top, int right, int bottom, boolean relative) {
        setCompoundDrawables2(context, textView, left, top, right, bottom, relative);
    }

    /**
     * True when the text holds something besides blanks.
     */
    public static boolean hasValidValue(String value) {
        return ValidationUtil.hasValidValue(value);
    }

    /**
     * The amount grouped by commas, with the currency after it when withUnit is set.
     */
    public static String DisplayInMoneyFormat(String amount, boolean withUnit, Context context) {
        String value = TextUtil.getCommaSeparatedValue(amount);
        return withUnit ? value + " " + context.getString(mob.banking.android.R.string.deposit_CurrencyRial) : value;
    }

    /**
     * True when every character is 7-bit ASCII, as the bank's passwords and usernames must be.
     */
    public static boolean isASCII(String value) {
        for (int i = 0; i < value.length(); i++) {
            if (value.charAt(i) > 127)
                return false;
        }
        return true;
    }

    public static void setEditTextMaxLength(EditText editText, int maxLength) {
        editText.setFilters(new android.text.InputFilter[]{new android.text.InputFilter.LengthFilter(maxLength)});
    }

    /**
     * IsNumber under the name the settings forms call.
     */
    public static boolean isNumber(String value) {
        return IsNumber(value);
    }

    /**
     * True when the text holds a character that separates the fields of a transaction message.
     */
    public static boolean containIllegalTransactionCharacter(String value) {
        return value.indexOf('#') >= 0 || value.indexOf('\n') >= 0;
    }

    /**
     * The face for Latin text such as usernames.
     */
    public static Typeface getEnglishTypeface() {
        return Typeface.DEFAULT;
    }

    /**
     * Gives a field the app's font again, e.g. after its input type changed.
     */
    public static void setTypeface2(TextView textView) {
        setTypeface(textView);
    }

    /**
     * The text on the clipboard, or an empty text when it holds none.
     */
    public static String getFromClipboard() {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) GeneralActivity.lastActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        android.content.ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null)
            return "";
        return clip.getItemAt(0).getText().toString();
    }

    /**
     * The intent of the app's start screen: its launch intent (StartActivity, by the manifest).
     */
    public static android.content.Intent getStartActivity(Context context) {
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    /**
     * Adds a row (title, value) of a report, then its divider.
     */
    public static void addTRowToLayout(android.widget.LinearLayout layout, String title, String value) {
        addTRowToLayout(layout, title, value, 0);
    }

    /**
     * Adds a row (title, value and, when iconResource isn't 0, an icon such as the rial sign) of a
     * report, then its divider.
     */
    public static void addTRowToLayout(android.widget.LinearLayout layout, String title, String value, int iconResource) {
        View row = android.view.LayoutInflater.from(layout.getContext()).inflate(mob.banking.android.R.layout.view_report_row, layout, false);
        ((TextView) row.findViewById(mob.banking.android.R.id.rowTitle)).setText(title);
        ((TextView) row.findViewById(mob.banking.android.R.id.rowValue)).setText(value);
        if (iconResource != 0) {
            android.widget.ImageView icon = row.findViewById(mob.banking.android.R.id.rowIcon);
            icon.setImageResource(iconResource);
            icon.setVisibility(View.VISIBLE);
        }
        layout.addView(row);
        addDividerToLayout(layout);
    }

    /**
     * Adds the header of a shared report: its title, its subtitle and, when iconResource isn't 0,
     * an icon.
     */
    public static void addTHeaderToLayout(android.widget.LinearLayout layout, String title, String subtitle, int iconResource) {
        addTRowToLayout(layout, title, subtitle, iconResource);
    }

    /**
     * Adds a divider line, tagged "divider", to the layout.
     */
    public static View addDividerToLayout(android.widget.LinearLayout layout) {
        View divider = new View(layout.getContext());
        divider.setTag("divider");
        divider.setBackgroundResource(mob.banking.android.R.color.report_divider);
        layout.addView(divider, new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return divider;
    }

    /**
     * A number grouped by commas; any other text as it is.
     */
    public static String getSeparatedValueSupportOther(String value) {
        return IsNumber(value) ? TextUtil.getCommaSeparatedValue(value) : value;
    }

    /**
     * The text without any of the given character, e.g. remove("1,500", ',') gives "1500".
     */
    public static String remove(String text, char character) {
        return text.replace(String.valueOf(character), "");
    }

    /**
     * The app's font, bold.
     */
    public static void setPersianBoldFont(TextView textView) {
        setTypeface(textView);
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
    }

    /**
     * Rounds the menu section's rows: the first row's top corners, the last row's bottom corners,
     * all four of a row alone. Rows that are no BaseMenuModel are skipped.
     */
    public static void applyCurvedBackGroundToBaseMenuModelItems(java.util.List<?> items) {
        java.util.ArrayList<mobile.banking.model.BaseMenuModel> rows = new java.util.ArrayList<>();
        for (Object item : items)
            if (item instanceof mobile.banking.model.BaseMenuModel)
                rows.add((mobile.banking.model.BaseMenuModel) item);
        if (rows.size() == 1) {
            rows.get(0).setBackground(mob.banking.android.R.drawable.listbox_item_menu_full_corner);
        } else if (rows.size() > 1) {
            rows.get(0).setBackground(mob.banking.android.R.drawable.listbox_item_menu_top_corner);
            rows.get(rows.size() - 1).setBackground(mob.banking.android.R.drawable.listbox_item_menu_bottom_corner);
        }
    }

    /**
     * Adds a row whose icon is a logo (of a bank, a company) beside the value, then its divider.
     */
    public static void addTRowToLayout(android.widget.LinearLayout layout, String title, String value, int iconResource, boolean logo) {
        addTRowToLayout(layout, title, value, iconResource);
    }

    /**
     * A whole number, in Persian or ASCII digits, grouped by threes with commas: "۱۵۰۰۰" gives
     * "۱۵,۰۰۰"; any other text as it is.
     */
    public static String getSeparatedValue(String value) {
        String digits = TextUtil.getTextWithoutComma(value);
        if (digits == null || digits.isEmpty() || !TextUtil.removeNonNumericFromText(digits).equals(digits))
            return value;
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && (digits.length() - i) % 3 == 0)
                result.append(',');
            result.append(digits.charAt(i));
        }
        return result.toString();
    }

    /**
     * The length in pixels of dp density-independent pixels on this screen.
     */
    public static float convertDpToPixel(int dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float dpToPx(float dp) {
        return dp * android.content.res.Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Puts the text on the clipboard, telling the user with the usual copied message.
     */
    public static void copyToClipboard(String text) {
        copyToClipboard(text, GeneralActivity.lastActivity.getString(R.string.copied));
    }

    /**
     * The record stores keep an entity's fields separated by commas, so a comma typed into a
     * field becomes the Persian comma.
     */
    public static String replaceIllegalRecordStoreCharacters(String value) {
        return value == null ? null : value.replace(",", "\u060C");
    }

    /**
     * An IBAN's owner name as the record stores and the Sheba messages take it: commas become the
     * Persian comma and each run of spaces one space.
     */
    public static String replaceIllegalShebaCharacters(String value) {
        return convertMultipleSpaceIntoOne(replaceIllegalRecordStoreCharacters(value));
    }

    /**
     * The text with each run of spaces made one space.
     */
    public static String convertMultipleSpaceIntoOne(String text) {
        return text == null ? null : text.replaceAll(" {2,}", " ");
    }

    /**
     * True when the text is a decimal number (digits with at most one point, an optional sign).
     */
    public static boolean IsDoubleNumber(String value) {
        return value != null && value.matches("[-+]?(\\d+\\.?\\d*|\\.\\d+)");
    }

    /**
     * An error box on the given screen.
     */
    public static void showError(String message, android.app.Activity activity) {
        new mobile.banking.dialog.MessageBox.Builder(activity).setTitle(mob.banking.android.R.string.error)
                .setMessage(message).setNeutralButton(mob.banking.android.R.string.cmd_Ok, null).setCancelable(true).show();
    }

    public static void showError(int messageId, android.app.Activity activity) {
        showError(activity.getString(messageId), activity);
    }

    /**
     * The text from begin to end, cut to the text's length; "" when nothing of it is left.
     */
    public static String SubString(String text, int begin, int end) {
        if (text == null)
            return "";
        end = Math.min(end, text.length());
        return begin < end ? text.substring(begin, end) : "";
    }

    /**
     * Closes every screen of the app and ends its process.
     */
    public static void exit() {
        try {
            if (GeneralActivity.lastActivity != null)
                GeneralActivity.lastActivity.finishAffinity();
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Asks whether to leave the app; on yes the session ends and the screen closes. Always true:
     * the back key is handled.
     */
    public static boolean showExitDialog(android.app.Activity activity) {
        new MessageBox.Builder(activity)
                .setMessage(R.string.exit_question)
                .setPositiveButton(R.string.cmd_Quit, (dialog, which) -> {
                    Logout();
                    SessionData.clearData();
                    activity.finish();
                })
                .setNegativeButton(R.string.cmd_Cancel, null)
                .setCancelable(true)
                .show();
        return true;
    }

    /**
     * The text without any of the given characters.
     */
    public static String remove(String text, char[] characters) {
        for (char character : characters)
            text = remove(text, character);
        return text;
    }

    /**
     * The text cut to its first length characters, with "..." when it was longer.
     */
    public static String SubstringWithDots(String text, int length) {
        if (text == null || text.length() <= length)
            return text;
        return text.substring(0, length) + "...";
    }

    /**
     * True when the text holds a character a cheque reminder or a QR code text can't carry
     * (@ # $ &).
     */
    public static boolean containIllegalChequeReminderCharacters(String value) {
        return java.util.regex.Pattern.compile("[@#$&]").matcher(value).find();
    }

    public static boolean isShowing(android.app.DialogFragment dialogFragment) {
        return dialogFragment != null && dialogFragment.getDialog() != null && dialogFragment.getDialog().isShowing();
    }

    /**
     * Whether the text is a deposit number: digits, or groups of digits joined by dots.
     */
    public static boolean isValidDepositNumber(String depositNumber) {
        return depositNumber != null && depositNumber.matches("\\d+(\\.\\d+)*");
    }

    /**
     * A session as one text: its device and login time.
     */
    public static String getSessionDetail(mobile.banking.common.SessionInfo sessionInfo) {
        return sessionInfo.getDeviceName() + "\n" + sessionInfo.getLoginTime();
    }

    /**
     * A device as one text: its name, OS version and activation time.
     */
    public static String getDeviceDetail(mobile.banking.common.DeviceInfo deviceInfo) {
        return deviceInfo.getDeviceName() + " (" + deviceInfo.getOsVersion() + ")\n" + deviceInfo.getActivationTime();
    }

    /**
     * An IBAN's 24 digits from its number, with the leading zeros a number drops put back.
     */
    public static String getZeroPaddedSheba(String sheba) {
        StringBuilder padded = new StringBuilder(sheba);
        while (padded.length() < 24)
            padded.insert(0, '0');
        return padded.toString();
    }

    /**
     * Adds a row (title, value) of a report, then its divider; logo rows without a logo are plain rows.
     */
    public static void addTRowToLayout(android.widget.LinearLayout layout, String title, String value, boolean logo) {
        addTRowToLayout(layout, title, value, 0, logo);
    }

    /**
     * Adds a row with an icon and a second icon, then its divider; report rows show the first icon only.
     */
    public static void addTRowToLayout(android.widget.LinearLayout layout, String title, String value, int iconResource, int iconResource2) {
        addTRowToLayout(layout, title, value, iconResource);
    }

    /**
     * Adds a row of a report (title and value), and its divider only with hasDivider: the rows of
     * one item go without dividers between them.
     */
    public static void addTRowToLayout(boolean hasDivider, android.widget.LinearLayout layout, String title, String value) {
        View row = android.view.LayoutInflater.from(layout.getContext()).inflate(mob.banking.android.R.layout.view_report_row, layout, false);
        ((TextView) row.findViewById(mob.banking.android.R.id.rowTitle)).setText(title);
        ((TextView) row.findViewById(mob.banking.android.R.id.rowValue)).setText(value);
        layout.addView(row);
        if (hasDivider)
            addDividerToLayout(layout);
    }

    /**
     * Whether the text is a whole card number: 16 digits, separators ignored.
     */
    public static boolean isValidCardNumber(String cardNumber) {
        return cardNumber != null && cardNumber.replaceAll("[^\\d]", "").length() == 16;
    }

    /**
     * The app's Persian face (the one setTypeface gives), for text drawn in code; null (the default face) when
     * it can't be read.
     */
    public static Typeface getPersianTypeface() {
        try {
            if (typeface == null && GeneralActivity.lastActivity != null)
                typeface = Typeface.createFromAsset(GeneralActivity.lastActivity.getAssets(), "fonts/Yekan.otf");
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
        return typeface;
    }
}
