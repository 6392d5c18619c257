/*
 * Robolectric test of the loan QR screen. The screen is started with a QRCodeLoanModel in the
 * "qrCodeLoanModel" extra. An amount of 0 must bring up loan_Alert8, and 2,000,000 must put a
 * bitmap in the QR image view.
 */
package mobile.banking.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mob.banking.android.R;
import mobile.banking.dialog.MessageBox;
import mobile.banking.model.QRCodeLoanModel;
import mobile.banking.view.AmountLayout;

/**
 * A loan's QR code, started as the loan list's QR button starts it: a zero amount is refused, an amount makes
 * the code and opens its share screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoanQRCodeTest {

    /**
     * Runs both before and after each test, so no box from another test is seen here.
     */
    @Before
    @After
    public void clearDialog() {
        MessageBox.lastOpenDialog = null;
    }

    @Test
    public void amountMakesTheLoansQRCode() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), GenerateQRCodeForLoansActivity.class)
                .putExtra("qrCodeLoanModel", new QRCodeLoanModel("7000123001", "170000000", null, "15", "loan"));
        GenerateQRCodeForLoansActivity screen = Robolectric.buildActivity(GenerateQRCodeForLoansActivity.class, intent).setup().get();
        // Runs the tasks the screen posted during setup before the amount is typed.
        shadowOf(Looper.getMainLooper()).idle();

        AmountLayout amount = screen.findViewById(R.id.view_amount);
        // Zero is refused with loan_Alert8, read from the box that Continue opens.
        amount.editTextAmount.setText("0");
        screen.findViewById(R.id.buttonContinue).performClick();
        TransferReportsTest.waitFor(() -> MessageBox.lastOpenDialog != null);
        assertEquals(screen.getString(R.string.loan_Alert8),
                ((android.widget.TextView) MessageBox.lastOpenDialog.findViewById(android.R.id.message)).getText().toString());

        amount.editTextAmount.setText("2000000");
        screen.findViewById(R.id.buttonContinue).performClick();
        // The QR image view cannot be found until the code is made, so the test waits for it.
        TransferReportsTest.waitFor(() -> screen.findViewById(R.id.qr_image) != null);
        ImageView qr = screen.findViewById(R.id.qr_image);
        // The cast throws if the image holds any drawable other than a BitmapDrawable.
        assertNotNull(((BitmapDrawable) qr.getDrawable()).getBitmap());
    }
}
