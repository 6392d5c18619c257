/*
 * Runs a continuous camera barcode scanner and turns a scanned bill barcode into a
 * BillBarcodeModel, which it returns to the caller under "SCAN_RESULT" with RESULT_OK. initForm
 * routes each decoded frame to handleScanResult. That method splits the text into a bill id and a
 * payment id and accepts them only when three mod-11 check digits match. A rejected or unparsable
 * scan is ignored, and scanning goes on. The torch button's on/off state lives in the image view's
 * tag: the torch listener writes it and onClick reads it. The scanner is resumed in onResume, and
 * paused in onPause and again just before a result is returned.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.util.List;

import mob.banking.android.R;

import mobile.banking.model.BillBarcodeModel;
import mobile.banking.util.Log;
import mobile.banking.util.ValidationUtil;

public class ScanBarcodeActivity extends GeneralActivity {

    protected DecoratedBarcodeView dbvScanner;
    protected ImageView imageViewTorch;

    /**
     * The first 13 characters become the bill id and the rest become the payment id. Each is
     * parsed as a Long and printed back, which drops leading zeros, so "0000012345678" becomes
     * "12345678". Text that is not a number, or is too long for a Long, throws and is only logged.
     * All three checks must pass: the bill id's last digit, the second-to-last payment digit over
     * the payment digits before it, and the payment's last digit over the bill id and payment id
     * joined.
     */
    protected void handleScanResult(String result) {

        try {

            Intent intent = new Intent();

            String billId = "", paymentId;

            if (result != null && !ValidationUtil.isEmpty(result) && result.length() > 13) {

                Log.e(getClass().getSimpleName(), "result:" + result);

                //convert to number and back to String to remove leading zeros
                billId = new Long(result.substring(0, 13)).toString();
                paymentId = new Long(result.substring(13)).toString();

                if (checkDigitVerification(billId)
                        && checkDigitVerification(paymentId.substring(0, paymentId.length() - 1))
                        && checkDigitVerification(billId + paymentId)) {

                    // Pausing first stops the continuous decoder from handing further frames to
                    // this method while the activity closes.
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

    @Override
    protected void setupForm() {
        super.setupForm();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        try {

            // The layout is set before the superclass runs, since initForm looks up the scanner
            // and torch views without setting a layout of its own.
            setContentView(R.layout.activity_barcode_scanner);
            super.onCreate(savedInstanceState);

        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :onCreate", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected void initForm() {

        try {

            imageViewTorch = (ImageView) findViewById(R.id.imageViewTorch);
            imageViewTorch.setOnClickListener(this);

            dbvScanner = (DecoratedBarcodeView) findViewById(R.id.dbv_barcode);
            dbvScanner.setStatusText(getStatusText());
            // Each decoded frame goes through handleScanResult, so a subclass override receives
            // it. Decoding continues until the scanner is paused.
            dbvScanner.decodeContinuous(new BarcodeCallback() {
                @Override
                public void barcodeResult(BarcodeResult result) {
                    if (result != null) {
                        handleScanResult(result.getText());
                    }
                }

                @Override
                public void possibleResultPoints(List<ResultPoint> resultPoints) {
                }
            });

            // Keeps the tag in step with the real torch state, "1" for on and "0" for off, and
            // swaps the icon to match.
            dbvScanner.setTorchListener(new DecoratedBarcodeView.TorchListener() {
                @Override
                public void onTorchOn() {
                    imageViewTorch.setTag("1");
                    imageViewTorch.setImageDrawable(ContextCompat.getDrawable(ScanBarcodeActivity.this, R.drawable.torch_on));
                }

                @Override
                public void onTorchOff() {
                    imageViewTorch.setTag("0");
                    imageViewTorch.setImageDrawable(ContextCompat.getDrawable(ScanBarcodeActivity.this, R.drawable.torch_off));
                }
            });

        } catch (Exception e) {

            Log.e(getClass().getSimpleName() + " :initForm", e.getClass().getName() + ": " + e.getMessage());
        }

    }

    @Override
    public void onClick(View v) {

        super.onClick(v);

        if (v == imageViewTorch) {

            // A null tag, before the torch has ever changed, counts as off, so the first tap turns
            // the torch on.
            if (imageViewTorch.getTag() == null || imageViewTorch.getTag().toString().equals("0"))
                dbvScanner.setTorchOn();
            else if (imageViewTorch.getTag().toString().equals("1"))
                dbvScanner.setTorchOff();

        }
    }

    @Override
    public void onResume() {

        super.onResume();

        Log.e(getClass().getSimpleName(), "onResume");
        try {
            resumeScanner();

        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + "onResume", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseScanner();
    }

    protected void resumeScanner() {
        try {

            if (!dbvScanner.isActivated())
                dbvScanner.resume();

            Log.e(getClass().getSimpleName(), "resumeScanner");

        } catch (Exception e) {

            Log.e(getClass().getSimpleName() + "resumeScanner", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    protected void pauseScanner() {
        try {

            dbvScanner.pause();

            Log.e(getClass().getSimpleName(), "pauseScanner");

        } catch (Exception e) {

            Log.e(getClass().getSimpleName() + "pauseScanner", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    // mod 11 check digit with weights 2..7 from the right
    private static boolean checkDigitVerification(String number) {

        // Example with "1236": the check digit is 6. The digits 3, 2, 1 get weights 2, 3, 4, for a
        // sum of 16. 16 mod 11 is 5, and 11 - 5 is 6, so the number passes. An empty string throws
        // here, which the callers' try blocks catch; a one-digit payment id produces one through
        // its substring.
        char[] digits = number.toCharArray();

        int cd = digits[digits.length - 1] - '0';

        int sum = 0, w = 2;

        for (int i = digits.length - 2; i >= 0; --i) {

            sum += (digits[i] - '0') * w++;

            // After weight 7 the cycle starts again at 2.
            if (w == 8)
                w = 2;
        }

        int s = sum % 11;
        // Remainders 0 and 1 both give check digit 0, since 11 and 10 are not single digits.
        if (s < 2)
            s = 0;
        else
            s = 11 - s;

        if (s != cd) {
            return false;
        }

        return true;
    }

    @Override
    protected String getActivityTitle() {
        return "";
    }

    @Override
    protected boolean hasOkCommand() {
        return false;
    }

    @Override
    protected boolean checkSessionNull() {
        return false;
    }

    /**
     * Empty by default. initForm shows this text on the scanner view, and subclasses return a hint
     * instead.
     */
    protected String getStatusText() {
        return "";
    }

}
