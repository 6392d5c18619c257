/*
 * Tests both ends of the card transfer QR flow under Robolectric: the scanner's handling of
 * scanned text, and the QR screen's share button. handleScanResult is called directly with a code
 * built by the app's own encrypt, so no camera is involved. The result code and intent each
 * activity sets are read back through its shadow.
 */
package mobile.banking.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mob.banking.android.R;
import mobile.banking.model.QRCodeCardTransferModel;
import mobile.banking.util.CryptographyQRCodeUtil;
import mobile.banking.util.QRCodeUtil;

@RunWith(RobolectricTestRunner.class)
public class EasyTransferQRTest {

    /**
     * A money request (description as Base64 of UTF-8, all encrypted) scans back to the card,
     * amount and plain description; a text that is no code of the app ends the scan as "FAILED".
     */
    @Test
    public void scannedMoneyRequestComesBackToTheTransfer() throws Exception {
        String code = CryptographyQRCodeUtil.encrypt("{\"cardNumber\":\"6037991234567890\",\"amount\":\"250000\",\"description\":\"cmVudCDYp9is2KfYsdmH\"}");
        ScanCardTransferQRCodeActivity scanner = Robolectric.buildActivity(ScanCardTransferQRCodeActivity.class).setup().get();
        scanner.handleScanResult(code);

        // A code the app can decrypt ends the scan with RESULT_OK and puts the parsed model in the
        // serializable SCAN_RESULT extra; the description is checked as plain text, not as the
        // encoded field.
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        QRCodeCardTransferModel model = (QRCodeCardTransferModel) shadowOf(scanner).getResultIntent().getSerializableExtra("SCAN_RESULT");
        assertEquals("6037991234567890", model.getCardNumber());
        assertEquals("250000", model.getAmount());
        assertEquals("rent اجاره", model.getDescription());

        // A fresh scanner is built because the first one has already set its result.
        ScanCardTransferQRCodeActivity other = Robolectric.buildActivity(ScanCardTransferQRCodeActivity.class).setup().get();
        // A bare card number is not an encrypted code, so the scanner cancels, reports FAILED and
        // finishes.
        other.handleScanResult("6037991234567890");
        assertEquals(Activity.RESULT_CANCELED, shadowOf(other).getResultCode());
        assertEquals("FAILED", shadowOf(other).getResultIntent().getStringExtra("SCAN_RESULT"));
        assertTrue(other.isFinishing());
    }

    @Test
    public void qrCodeScreenSharesTheCodeAsAnImage() throws Exception {
        // Any encodable text yields a bitmap for the screen to share; it travels as a parcelable
        // extra.
        Bitmap bitmap = QRCodeUtil.TextToImageEncode("x", 240, 0);
        QRCodeActivity activity = Robolectric.buildActivity(QRCodeActivity.class,
                new Intent().putExtra("QRCodeBitmap", bitmap)).setup().get();
        activity.findViewById(R.id.buttonShareQRCode).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser wraps the send intent, whose stream extra must carry the image.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
