package mobile.banking.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mob.banking.android.R;
import mobile.banking.entity.Card;
import mobile.banking.session.SessionData;
import stub.server.BankServer;

/**
 * Part 05.6: the money request form makes the QR code of the card and amount and shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class EasyTransferQRFormTest {

    @Before
    public void setUp() throws Exception {
        new TransferReportsTest().setUp();
    }

    @After
    public void tearDown() throws Exception {
        BankServer.stop();
        SessionData.clearData();
    }

    @Test
    public void moneyRequestShowsItsQrCode() throws Exception {
        Card card = new Card();
        card.setCardNumber("5892-1010-0000-0011");
        card.setName("My card");
        Intent start = new Intent(ApplicationProvider.getApplicationContext(), GenerateQRCodeActivity.class).putExtra("card", card);
        GenerateQRCodeActivity form = Robolectric.buildActivity(GenerateQRCodeActivity.class, start).setup().get();
        ((EditText) form.findViewById(R.id.transfer_amount_value)).setText("250000");
        form.findViewById(R.id.okButton).performClick();

        TransferReportsTest.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent shown = shadowOf(form).getNextStartedActivity();
        assertEquals(QRCodeActivity.class.getName(), shown.getComponent().getClassName());
        assertNotNull(shown.getParcelableExtra("QRCodeBitmap"));
    }
}
