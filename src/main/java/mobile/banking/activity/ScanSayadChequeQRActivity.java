/*
 * Accepts a scanned cheque QR code only when it holds a line of exactly 16 digits, which is
 * returned as a string under "SCAN_RESULT". Any other text goes to handleFailed.
 */
package mobile.banking.activity;

import android.content.Intent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mobile.banking.util.Log;

public class ScanSayadChequeQRActivity extends QRScanBarcodeActivity {

    @Override
    void handleSuccessScanResult(String result) {
        try {

            // The lookarounds forbid any non-line-break character on either side. So
            // "1234567890123456" matches, but "A1234567890123456" or a 17-digit run does not.
            Pattern numPattern =  Pattern.compile("(?<!.)\\d{16}(?!.)");
            Matcher numMatcher = numPattern.matcher(result);

            if (numMatcher.find()) {

                Intent intent = new Intent();
                intent.putExtra("SCAN_RESULT", numMatcher.group());
                setResult(RESULT_OK, intent);
                finish();

            } else {

                handleFailed();

            }

        } catch (Exception e) {

            Log.e(null, e.getMessage());

        }
    }
}
