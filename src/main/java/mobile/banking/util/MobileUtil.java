package mobile.banking.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * Mobile numbers: their standard form (09xxxxxxxxx), validation and the operator of a number.
 */
public class MobileUtil {

    /**
     * The user's own mobile number as the bank knows it; null until the login tells it.
     */
    private static String coreMobileNumber;

    public static String getCoreMobileNumber() {
        return coreMobileNumber;
    }

    public static void setCoreMobileNumber(String mobileNumber) {
        coreMobileNumber = standardize(mobileNumber, true);
    }

    /**
     * Keeps the digits (Persian and Arabic digits become Latin) and turns the country prefix
     * (+98, 0098, 98) into 0; with addZero a number typed without its leading 0 gets it.
     */
    public static String standardize(String mobile, boolean addZero) {
        if (mobile == null)
            return null;
        StringBuilder digits = new StringBuilder();
        for (char c : mobile.toCharArray()) {
            if (c >= '0' && c <= '9')
                digits.append(c);
            else if (c >= '\u06F0' && c <= '\u06F9')
                digits.append((char) ('0' + c - '\u06F0'));
            else if (c >= '\u0660' && c <= '\u0669')
                digits.append((char) ('0' + c - '\u0660'));
        }
        String number = digits.toString();
        if (number.startsWith("0098"))
            number = "0" + number.substring(4);
        else if (number.startsWith("98") && number.length() == 12)
            number = "0" + number.substring(2);
        if (addZero && number.startsWith("9") && number.length() == 10)
            number = "0" + number;
        return number;
    }

    public static boolean validate(String mobile) {
        String number = standardize(mobile, true);
        return number != null && number.matches("09\\d{9}");
    }

    /**
     * The operator id of the charge screens (1 MCI, 2 Irancell, 3 Rightel, 4 Talia) from the
     * number's prefix, or -1 when the prefix tells none.
     */
    public static int detectOperator(String mobile) {
        String number = standardize(mobile, true);
        if (number == null || number.length() < 4)
            return -1;
        String prefix = number.substring(0, 4);
        if (prefix.startsWith("091") || prefix.matches("099[0-4]"))
            return 1;
        if (prefix.matches("09(0[1-5]|3[0356789]|41)"))
            return 2;
        if (prefix.matches("092[0-2]"))
            return 3;
        if (prefix.equals("0932"))
            return 4;
        return -1;
    }

    /**
     * The phone number of the contact picked with ACTION_PICK.
     */
    public static String getContactFromIntentProvider(Context context, Intent data) {
        Uri contactData = data.getData();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER};
        try (Cursor cursor = context.getContentResolver().query(contactData, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst())
                return cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
        }
        return null;
    }

    /**
     * Whether the number is of the operator Hamrah-e Aval (MCI).
     */
    public static boolean operatorIsHamrah(String mobile) {
        return detectOperator(mobile) == 1;
    }

    /** The number as typed, kept to its digits, with no leading 0 added. */
    public static String standardize(String mobile) {
        return standardize(mobile, false);
    }

    /**
     * The number with a leading 0 when it starts with 9 (as the bank sends mobile numbers); null stays null.
     */
    public static String addZeroToFirst(String mobile) {
        if (mobile != null && mobile.startsWith("9"))
            return "0" + mobile;
        return mobile;
    }
}
