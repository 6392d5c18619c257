/*
 * Robolectric tests start the card operation form, the card chooser and the card block form with
 * the extras those screens read. They press the screens' buttons and poll BankServer.state.cards
 * for the change. setUp logs in, and tearDown stops the server, empties CardListForBlockActivity's
 * static card list and clears the session. The operation helper builds CardOperationActivity for
 * one CardListMessagePurpose and splits a card number across the four number fields. Two tests
 * also check that the other card's status stayed at 1.
 */
package mobile.banking.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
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
import mobile.banking.dialog.MessageBox;
import mobile.banking.entity.Card;
import mobile.banking.enums.CardListMessagePurpose;
import mobile.banking.presentation.ComposeStandIn;
import mobile.banking.session.SessionData;
import stub.server.BankServer;

/**
 * The card block screens of the card services that no menu opens, started with the extras their code reads,
 * against the bank stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CardBlockScreensTest {

    @Before
    public void setUp() throws Exception {
        ComposeStandIn.logIn();
        // Cleared so that waits on lastOpenDialog see only this test's dialogs.
        MessageBox.lastOpenDialog = null;
    }

    @After
    public void tearDown() throws Exception {
        BankServer.stop();
        // Tests fill this static list before building the chooser, so it is emptied here for the
        // next test.
        CardListForBlockActivity.cards.clear();
        SessionData.clearData();
    }

    private static CardOperationActivity operation(CardListMessagePurpose purpose, String cardNumber) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CardOperationActivity.class)
                .putExtra("cardListMessagePurpose", purpose);
        CardOperationActivity form = Robolectric.buildActivity(CardOperationActivity.class, intent).setup().get();
        int[] fields = {R.id.cardNumber1, R.id.cardNumber2, R.id.cardNumber3, R.id.cardNumber4};
        // The number is cut into 4-digit pieces bounded by Math.min, so a short number leaves the
        // last field short or empty instead of throwing. For example, "589210100000002" (15
        // digits) gives "5892", "1010", "0000" and "002".
        for (int i = 0; i < 4; i++)
            ((EditText) form.findViewById(fields[i])).setText(cardNumber.substring(Math.min(i * 4, cardNumber.length()),
                    Math.min(i * 4 + 4, cardNumber.length())));
        return form;
    }

    /** The card number typed in the block form is blocked at the bank, and the form closes. */
    @Test
    public void cardOperationBlocksTheTypedCard() throws Exception {
        // The purpose extra decides the form's title, which must be card_CardBlock here.
        CardOperationActivity form = operation(CardListMessagePurpose.CardBlock, "5892101000000029");
        assertEquals(form.getString(R.string.card_CardBlock), form.getActivityTitle());
        form.findViewById(R.id.saveCard).performClick();
        // The typed number matches the server's card at index 1; the test waits for its status to
        // become 2 and then for the form to finish.
        TransferReportsTest.waitFor(() -> BankServer.state.cards.get(1).status == 2);
        TransferReportsTest.waitFor(form::isFinishing);
        // Card 0 keeps status 1, which shows that only the typed card changed.
        assertEquals(1, BankServer.state.cards.get(0).status);
    }

    /**
     * A number of fewer than 16 digits is refused; another bank's card can't ask a one-time second PIN, but can be
     * blocked (the request goes out).
     */
    @Test
    public void cardOperationRefusesShortNumbersAndOtherBanksOneTimePins() throws Exception {
        // Only 15 digits, so the form refuses it with card_Alert1 while checking the input.
        CardOperationActivity form = operation(CardListMessagePurpose.BlockCardPin2, "589210100000002");
        form.findViewById(R.id.saveCard).performClick();
        assertEquals(form.getString(R.string.card_Alert1), CardSettingsTest.dialogText());

        // The same form with the one-time PIN purpose refuses this number with otpDeniedOperation.
        form = operation(CardListMessagePurpose.GetCardOTPThroughPayment, "6037991234567890");
        form.findViewById(R.id.saveCard).performClick();
        assertEquals(form.getString(R.string.otpDeniedOperation), CardSettingsTest.dialogText());

        // A full number of the server's first card; the test waits until that card's second PIN is
        // flagged blocked.
        form = operation(CardListMessagePurpose.BlockCardPin2, "5892101000000011");
        form.findViewById(R.id.saveCard).performClick();
        TransferReportsTest.waitFor(() -> BankServer.state.cards.get(0).pin2Blocked);
    }

    /** The chooser of the customer's cards blocks the card picked, once confirmed. */
    @Test
    public void cardListForBlockBlocksThePickedCard() throws Exception {
        // Filled before the activity is built, since the chooser reads this static list.
        CardListForBlockActivity.cards.add("5892101000000011");
        CardListForBlockActivity.cards.add("5892101000000029");
        CardListForBlockActivity list = Robolectric.buildActivity(CardListForBlockActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), CardListForBlockActivity.class)).setup().get();
        TransferReportsTest.waitFor(() -> MessageBox.lastOpenDialog != null);
        // The cards show as a list inside the dialog, and item 0 is the first number added above.
        shadowOf(CardSettingsTest.listIn(MessageBox.lastOpenDialog.getWindow().getDecorView())).performItemClick(0);
        // Waits until the open dialog has a positive button and is showing before pressing it.
        TransferReportsTest.waitFor(() -> MessageBox.lastOpenDialog.getButton(DialogInterface.BUTTON_POSITIVE) != null
                && MessageBox.lastOpenDialog.isShowing());
        MessageBox.lastOpenDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TransferReportsTest.waitFor(() -> BankServer.state.cards.get(0).status == 2);
        // After the block the chooser is finishing, and card 1 is left at status 1.
        assertTrue(list.isFinishing());
        assertEquals(1, BankServer.state.cards.get(1).status);
    }

    /** The card given with its second PIN, CVV2 and expiry is blocked once the user confirms. */
    @Test
    public void cardBlockWithCardSecretsAfterConfirmation() throws Exception {
        Card card = new Card();
        // Given with dashes; the confirmation text checked below shows the digits without them.
        card.setCardNumber("5892-1010-0000-0029");
        CardBlockIPGActivity form = Robolectric.buildActivity(CardBlockIPGActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), CardBlockIPGActivity.class).putExtra("card", card))
                .setup().get();
        ((EditText) form.findViewById(R.id.passwordEditText)).setText("4321");
        ((EditText) form.findViewById(R.id.cvv2EditText)).setText("321");
        ((EditText) form.findViewById(R.id.expireDateEditText)).setText("06/03");
        form.findViewById(R.id.okButton).performClick();
        TransferReportsTest.waitFor(() -> MessageBox.lastOpenDialog != null && MessageBox.lastOpenDialog.isShowing());
        // The confirmation dialog must name the card, as "5892101000000029", before it is
        // accepted.
        assertTrue(CardSettingsTest.dialogText().contains("5892101000000029"));
        MessageBox.lastOpenDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TransferReportsTest.waitFor(() -> BankServer.state.cards.get(1).status == 2);
    }
}
