/*
 * Runs the money request screen under Robolectric. The test picks a card by handing a result to
 * the picker the screen starts, types an amount, taps OK, and checks that the QR screen is started
 * with a bitmap. Set-up reuses the transfer report test's set-up on a fresh instance of that
 * class, and tear-down stops the stub server and clears the session.
 */
package mobile.banking.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import mob.banking.android.R;
import mobile.banking.data.card.common.model.SourceCardResponseDomainModel;
import mobile.banking.session.SessionData;
import stub.server.BankServer;

/**
 * The money request form, as the services menu opens it: a card from the card picker and
 * an amount make the QR code it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class EasyTransferQRFormTest {

    @Before
    public void setUp() throws Exception {
        // Creates a throwaway instance of the other test class only to run its set-up.
        new TransferReportsTest().setUp();
    }

    @After
    public void tearDown() throws Exception {
        BankServer.stop();
        SessionData.clearData();
    }

    @Test
    public void moneyRequestShowsItsQrCode() throws Exception {
        Intent start = new Intent(ApplicationProvider.getApplicationContext(), GenerateQRCodeActivity.class)
                .putExtra("showSourceButton", true);
        GenerateQRCodeActivity form = Robolectric.buildActivity(GenerateQRCodeActivity.class, start).setup().get();
        form.findViewById(R.id.layoutSelectedCardDeposit).performClick();
        // The card area starts the picker for a result, and its request code is checked before a
        // result is delivered.
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(1026, picker.requestCode);
        // Delivers the picked card as the picker's RESULT_OK; the screen then shows the card by
        // its holder name.
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("card",
                new SourceCardResponseDomainModel("5892101000000011", "Test Customer", null, null, "0512")));
        assertEquals("Test Customer", ((TextView) form.findViewById(R.id.textViewCardName)).getText().toString());
        // Empties the queue of started activities so that the one read after OK is the activity OK
        // started.
        while (shadowOf(form).getNextStartedActivity() != null) {
            // drops the picker
        }
        ((EditText) form.findViewById(R.id.transfer_amount_value)).setText("250000");
        form.findViewById(R.id.okButton).performClick();

        // peek leaves the intent queued, so the get that follows still returns it.
        TransferReportsTest.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent shown = shadowOf(form).getNextStartedActivity();
        assertEquals(QRCodeActivity.class.getName(), shown.getComponent().getClassName());
        assertNotNull(shown.getParcelableExtra("QRCodeBitmap"));
    }
}
