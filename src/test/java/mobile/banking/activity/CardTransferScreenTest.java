/*
 * Drives CardTransferActivity through Robolectric for card-to-card and card-to-IBAN transfers and
 * checks the BankServer balances afterwards. Each test builds the screen from an intent, picks a
 * source or destination, enters an amount, presses OK and waits for the confirm screen. It then
 * hands that screen to confirmWithTheCardsSecrets, which enters PIN2, CVV2 and expiry, presses OK
 * and checks that the receipt opens. The card-to-card confirm starts for a result while the
 * card-to-IBAN confirm starts plainly, so each test reads it from a different shadow queue.
 */
package mobile.banking.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import java.io.Serializable;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;


import mob.banking.android.R;
import mobile.banking.data.notebook.destinationiban.model.DestinationIbanDomainEntity;
import mobile.banking.entity.Card;
import mobile.banking.entity.CardTransferReport;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.presentation.notebook.common.NotebookUtils;
import mobile.banking.session.SessionData;
import mobile.banking.util.ShebaUtil;
import stub.server.BankServer;

/**
 * The card transfer screen as the services menu opens it: a destination card from the
 * notebook picker and an amount; the bank names the owner, the confirm screen opens with it and,
 * with the card's PIN, CVV2 and expiry, moves the amount and opens the receipt.
 */
@RunWith(RobolectricTestRunner.class)
public class CardTransferScreenTest {

    @Before
    public void setUp() throws Exception {
        // Runs TransferReportsTest's setUp on a new instance, so this class begins from the same
        // state as that one.
        new TransferReportsTest().setUp();
    }

    @After
    public void tearDown() throws Exception {
        BankServer.stop();
        EntityManager.getInstance().getAccountManager().delRecStore();
        SessionData.clearData();
    }

    @Test
    public void cardToCardInquiryOpensTheConfirmWithTheOwner() throws Exception {
        // The source card goes into the intent's card extra rather than through the picker.
        Card card = new Card();
        card.setCardNumber("5892-1010-0000-0011");
        card.setName("My card");
        Intent start = new Intent(ApplicationProvider.getApplicationContext(), CardTransferActivity.class)
                .putExtra("showEasyTransfer", false).putExtra("card", card);
        CardTransferActivity screen = Robolectric.buildActivity(CardTransferActivity.class, start).setup().get();

        screen.findViewById(R.id.layoutSelectedCardDeposit).performClick();
        // Tapping the destination starts the notebook picker for a result with request code 1027.
        // The result fed back carries a destination card built for the typed number.
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(1027, picker.requestCode);
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("destinationCard",
                NotebookUtils.INSTANCE.getTempDestinationCardDomainEntity(screen, "5892101000000029")));
        ((EditText) screen.findViewById(R.id.transfer_amount_value)).setText("150000");
        screen.findViewById(R.id.okButton).performClick();

        // The confirm screen is started for a result here, so the wait peeks that queue rather
        // than the plain one.
        TransferReportsTest.waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        Intent confirm = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(CardTransferConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        // The owner's name reaches the confirm screen inside the CardTransferReport stored under
        // TRANSFER_REPORT.
        CardTransferReport report = (CardTransferReport) confirm.getSerializableExtra(CardTransferConfirmActivity.TRANSFER_REPORT);
        assertEquals("Test Customer", report.getDestCardOwner());

        confirmWithTheCardsSecrets(Robolectric.buildActivity(CardTransferConfirmActivity.class, confirm).setup().get());
        // 250,000,000 less 150,000 leaves 249,850,000 on the source card's deposit.
        assertEquals(250000000 - 150000, BankServer.state.deposit("1000123001").balance);
    }

    /**
     * Card to IBAN as the notebook's IBAN tap opens the screen (the entry's IBAN as the book keeps
     * it, without IR), the source card picked: the inquiry names the owner, the confirmation moves the amount to the IBAN's deposit.
     */
    @Test
    public void cardToIbanFromTheNotebookMovesTheAmount() throws Exception {
        CardFormTest.save("5892-1010-0000-0011", "My card", 1);
        // The IBAN as the notebook keeps it, with no IR before the digits; ShebaUtil reads the
        // bank from it.
        String iban = "150150000001000123002000";
        DestinationIbanDomainEntity entry = new DestinationIbanDomainEntity(1, iban, "Test Customer", ShebaUtil.getBankBySheba(iban), 0, 1L);
        Intent start = new Intent(ApplicationProvider.getApplicationContext(), CardTransferActivity.class)
                .putExtra("key_transfer_sheba", (Serializable) entry);
        CardTransferActivity screen = Robolectric.buildActivity(CardTransferActivity.class, start).setup().get();
        CardSettingsTest.pick(screen, screen.findViewById(R.id.layoutSourceCard), EntitySourceCardSelectActivity.class, 0);

        ((EditText) screen.findViewById(R.id.transfer_amount_value)).setText("2400000");
        screen.findViewById(R.id.okButton).performClick();
        // This path starts the confirm screen with a plain start, unlike the card-to-card one.
        TransferReportsTest.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent confirm = shadowOf(screen).getNextStartedActivity();
        assertEquals(CardToShebaTransferConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("Test Customer", ((CardTransferReport) confirm.getSerializableExtra(CardTransferConfirmActivity.TRANSFER_REPORT)).getDestCardOwner());

        confirmWithTheCardsSecrets(Robolectric.buildActivity(CardToShebaTransferConfirmActivity.class, confirm).setup().get());
        // Both balances move by 2,400,000: the source drops to 247,600,000 and the destination
        // deposit rises to 1,202,400,000.
        assertEquals(250000000 - 2400000, BankServer.state.deposit("1000123001").balance);
        assertEquals(1200000000 + 2400000, BankServer.state.deposit("1000123002").balance);
    }

    /** Fills the confirm screen's PIN2, CVV2 and expiry and presses OK; the receipt opens. */
    private static void confirmWithTheCardsSecrets(Activity confirmScreen) throws Exception {
        ((EditText) confirmScreen.findViewById(R.id.passwordEditText)).setText("1234");
        ((EditText) confirmScreen.findViewById(R.id.cvv2EditText)).setText("123");
        ((EditText) confirmScreen.findViewById(R.id.expireDateEditText)).setText("0512");
        // Empties the started-activity queue, so the wait below can only be met by what the OK
        // press starts.
        while (shadowOf(confirmScreen).getNextStartedActivity() != null) {
            // drops the activities started before
        }
        confirmScreen.findViewById(R.id.okButton).performClick();
        TransferReportsTest.waitFor(() -> shadowOf(confirmScreen).peekNextStartedActivity() != null);
        assertEquals(CardTransferReportActivity.class.getName(), shadowOf(confirmScreen).getNextStartedActivity().getComponent().getClassName());
    }
}
