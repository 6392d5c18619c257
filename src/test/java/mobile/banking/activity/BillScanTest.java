package mobile.banking.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import mobile.banking.model.BillBarcodeModel;

@RunWith(RobolectricTestRunner.class)
public class BillScanTest {

    private static final String BILL_ID = "1234567890125";

    private static ScanBarcodeActivity scanner(Class<? extends ScanBarcodeActivity> type) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), type);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * A scanned bill barcode whose three check digits hold comes back as the bill id and the
     * payment id, with their leading zeros gone.
     */
    @Test
    public void scannedBillComesBackWhenItsCheckDigitsHold() {
        ScanBarcodeActivity activity = scanner(ScanBarcodeActivity.class);
        activity.handleScanResult(BILL_ID + "0000015000661");

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        BillBarcodeModel model = (BillBarcodeModel) Shadows.shadowOf(activity).getResultIntent()
                .getSerializableExtra("SCAN_RESULT");
        assertEquals(BILL_ID, model.getBillId());
        assertEquals("15000661", model.getPaymentId());
    }

    /**
     * A wrong check digit (of the payment id, or of bill and payment together), a short code or
     * one with letters is ignored and the scanner goes on.
     */
    @Test
    public void badBarcodesAreIgnored() {
        ScanBarcodeActivity activity = scanner(ScanBillBarcodeActivity.class);
        activity.handleScanResult(BILL_ID + "0000015000662");
        activity.handleScanResult(BILL_ID + "0000015000761");
        activity.handleScanResult("1234567890124" + "0000015000661");
        activity.handleScanResult(BILL_ID);
        activity.handleScanResult(BILL_ID + "00000150A0661");
        assertFalse(activity.isFinishing());

        activity.handleScanResult(BILL_ID + "0000015000661");
        assertTrue(activity.isFinishing());
    }
}
