/*
 * A bill-barcode scanner that shows a hint string on the scanner view and repeats the parent's
 * parsing. The bill id is the first 13 characters and the payment id is the rest, with leading
 * zeros removed. Three mod-11 checks must pass, and then a BillBarcodeModel is returned under
 * "SCAN_RESULT". The class keeps its own copy of the check-digit routine because the parent's copy
 * is private.
 */
package mobile.banking.activity;

import android.content.Intent;

import mob.banking.android.R;

import mobile.banking.model.BillBarcodeModel;
import mobile.banking.util.Log;
import mobile.banking.util.ValidationUtil;

public class ScanBillBarcodeActivity extends ScanBarcodeActivity {

    @Override
    protected String getStatusText() {
        return getString(R.string.barCodeHint);
    }

    @Override
    protected void handleScanResult(String result) {

        try {

            Intent intent = new Intent();

            String billId, paymentId;

            // Shorter or empty text is ignored, so the scanner keeps running until a valid bill
            // barcode is seen.
            if (result != null && !ValidationUtil.isEmpty(result) && result.length() > 13) {

                Log.e(getClass().getSimpleName(), "result:" + result);

                //convert to number and back to String to remove leading zeros
                billId = new Long(result.substring(0, 13)).toString();
                paymentId = new Long(result.substring(13)).toString();

                // The checks short-circuit. A one-digit payment id leaves an empty substring,
                // whose check throws and is logged below.
                if (checkDigitVerification(billId)
                        && checkDigitVerification(paymentId.substring(0, paymentId.length() - 1))
                        && checkDigitVerification(billId + paymentId)) {

                    pauseScanner();
                    BillBarcodeModel billBarcodeModel = new BillBarcodeModel();
                    billBarcodeModel.setBillId(billId);
                    billBarcodeModel.setPaymentId(paymentId);

                    intent.putExtra("SCAN_RESULT", billBarcodeModel);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + "barcodeResult", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    // mod 11 check digit with weights 2..7 from the right
    private static boolean checkDigitVerification(String number) {

        char[] digits = number.toCharArray();

        int cd = digits[digits.length - 1] - '0';

        int sum = 0, w = 2;

        for (int i = digits.length - 2; i >= 0; --i) {

            sum += (digits[i] - '0') * w++;

            if (w == 8)
                w = 2;
        }

        // Example: a sum of 16 leaves remainder 5, so the expected check digit is 6. Remainders 0
        // and 1 expect 0.
        int s = sum % 11;
        if (s < 2)
            s = 0;
        else
            s = 11 - s;

        if (s != cd) {
            return false;
        }

        return true;
    }
}
