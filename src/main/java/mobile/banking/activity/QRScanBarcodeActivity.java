package mobile.banking.activity;

import android.content.Intent;

import mobile.banking.util.Log;

/**
 * Scanner of the app's QR codes: each decoded text goes to handleSuccessScanResult, which returns
 * the result; a text it can't read ends the scan with RESULT_CANCELED and "FAILED" under
 * "SCAN_RESULT".
 */
public abstract class QRScanBarcodeActivity extends ScanBarcodeActivity {

    abstract void handleSuccessScanResult(String result);

    @Override
    protected void handleScanResult(String result) {
        pauseScanner();
        try {
            handleSuccessScanResult(result);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :handleScanResult", e.getClass().getName() + ": " + e.getMessage());
            handleFailed();
        }
    }

    protected void handleFailed() {
        Intent intent = new Intent();
        intent.putExtra("SCAN_RESULT", "FAILED");
        setResult(RESULT_CANCELED, intent);
        finish();
    }
}
