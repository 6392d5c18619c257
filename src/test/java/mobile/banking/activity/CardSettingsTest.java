/*
 * Tests card settings screens under Robolectric against BankServer after logIn: PIN change, third
 * password set and cancel, card block, and change of a card's main deposit. Screens that need a
 * card or deposit get one through pick, which plays the picker activity and hands its result back
 * to the form. Dialogs are read through dialogText from MessageBox.lastOpenDialog, and tests null
 * that field before any step whose dialog they wait for. Bank card lists are fetched by firing
 * CardListRequest with a purpose, and each test asserts the screen that follows for its purpose.
 * Helpers here are static and package-visible and are also called from the other card tests.
 */
package mobile.banking.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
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
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.enums.CardListMessagePurpose;
import mobile.banking.request.CardListRequest;
import mobile.banking.presentation.ComposeStandIn;
import mobile.banking.session.SessionData;
import stub.server.BankServer;
import stub.server.BankState;

/**
 * Card settings against the bank stand-in, each screen started as the settings menu
 * starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class CardSettingsTest {

    @Before
    public void setUp() throws Exception {
        // Nulling the last dialog keeps dialogText from reading a dialog left by an earlier test.
        ComposeStandIn.logIn();
        MessageBox.lastOpenDialog = null;
    }

    @After
    public void tearDown() throws Exception {
        BankServer.stop();
        // Deletes cards persisted through the account manager, such as the saved card in the PIN
        // test, so they don't appear in later tests' pickers.
        EntityManager.getInstance().getAccountManager().delRecStore();
        SessionData.clearData();
    }

    /**
     * Reads the message text of the last MessageBox dialog. With no dialog recorded,
     * lastOpenDialog is null and this throws NullPointerException.
     */
    static String dialogText() {
        return ((TextView) MessageBox.lastOpenDialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * A new PIN shorter than four digits is refused on the form; a good one, with the card's
     * current PIN2, CVV2 and expiry, becomes the card's PIN2 at the bank.
     */
    @Test
    public void changePinSetsTheNewSecondPin() throws Exception {
        // Saved with hyphens; the bank's first card, whose pin2 is checked below, is expected to
        // be this one.
        Card card = new Card(); // the user's saved card
        card.setCardNumber("5892-1010-0000-0011");
        EntityManager.getInstance().getAccountManager().persist(card);
        CardChangePinActivity form = Robolectric.buildActivity(CardChangePinActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), CardChangePinActivity.class)).setup().get();
        pick(form, form.findViewById(R.id.layoutSourceCard), EntitySourceCardSelectActivity.class, 0);
        ((EditText) form.findViewById(R.id.newPin)).setText("987");
        ((EditText) form.findViewById(R.id.confirmNewPin)).setText("987");
        // A three-digit new PIN ("987") is refused on the form with change_pin_alert0, before any
        // request is sent.
        form.findViewById(R.id.okButton).performClick();
        assertEquals(form.getString(R.string.change_pin_alert0), dialogText());

        ((EditText) form.findViewById(R.id.newPin)).setText("9876");
        ((EditText) form.findViewById(R.id.confirmNewPin)).setText("9876");
        ((EditText) form.findViewById(R.id.passwordEditText)).setText("1234");
        ((EditText) form.findViewById(R.id.cvv2EditText)).setText("123");
        ((EditText) form.findViewById(R.id.expireDateEditText)).setText("05/12");
        // Nulled so the wait ends on the bank's answer and not on the earlier refusal dialog.
        MessageBox.lastOpenDialog = null;
        form.findViewById(R.id.okButton).performClick();
        TransferReportsTest.waitFor(() -> MessageBox.lastOpenDialog != null);
        // The new PIN is stored as the bank's first card's pin2, and message_Code1 is shown.
        assertEquals("9876", BankServer.state.cards.get(0).pin2);
        assertEquals(form.getString(R.string.message_Code1), dialogText());
    }

    /**
     * The bank's card list opens the third password menu; a password set on a card shows in
     * the list asked again (with its date), and removing it clears it.
     */
    @Test
    public void thirdPasswordIsSetAndRemoved() throws Exception {
        // The menu is built before the request fires, so the started intent can be read from the
        // menu's shadow; the next screen it names is the menu class itself.
        CardThirdPasswordMainActivity menu = Robolectric.buildActivity(CardThirdPasswordMainActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), CardThirdPasswordMainActivity.class)).setup().get();
        new CardListRequest(CardListMessagePurpose.ThirdPassword).fire();
        TransferReportsTest.waitFor(() -> shadowOf(menu).peekNextStartedActivity() != null);
        assertEquals(CardThirdPasswordMainActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        // The form is built directly, with the menu as its context, instead of from the menu's
        // intent.
        CardThirdPasswordActivity form = Robolectric.buildActivity(CardThirdPasswordActivity.class,
                new Intent(menu, CardThirdPasswordActivity.class)).setup().get();
        pick(form, form.findViewById(R.id.layoutSelectedCardDeposit), EntityMBSCardSelect.class, 0);
        ((EditText) form.findViewById(R.id.cardTransactionPassword)).setText("54321");
        ((EditText) form.findViewById(R.id.cardTransactionPasswordRepeat)).setText("54322");
        ((Button) form.findViewById(R.id.btnExpireDate)).setText("1499/01/01");
        // The repeat field differs ("54322"), so card_Third_Password_Alert4 is shown and nothing
        // reaches the bank.
        form.findViewById(R.id.cardTransactionOkButton).performClick();
        assertEquals(form.getString(R.string.card_Third_Password_Alert4), dialogText());

        ((EditText) form.findViewById(R.id.cardTransactionPasswordRepeat)).setText("54321");
        MessageBox.lastOpenDialog = null;
        form.findViewById(R.id.cardTransactionOkButton).performClick();
        TransferReportsTest.waitFor(() -> MessageBox.lastOpenDialog != null);
        assertTrue(BankServer.state.cards.get(0).thirdPassword);
        // Setting the password marks the bank's first card and stores the expiry on the session's
        // first MBS card.
        assertEquals("1499/01/01", SessionData.getMbsCards().get(0).getThirdPasswordExpireDate());

        CardCancelThirdPasswordActivity cancel = Robolectric.buildActivity(CardCancelThirdPasswordActivity.class,
                new Intent(form, CardCancelThirdPasswordActivity.class)).setup().get();
        // The cancel screen shows the expiry recorded on the session card, which is why it must
        // match the date set above.
        assertEquals("1499/01/01", ((TextView) cancel.findViewById(R.id.cardExpireDate)).getText().toString());
        MessageBox.lastOpenDialog = null;
        cancel.findViewById(R.id.transactionOkButton).performClick();
        TransferReportsTest.waitFor(() -> MessageBox.lastOpenDialog != null);
        assertFalse(BankServer.state.cards.get(0).thirdPassword);
    }

    /**
     * The bank's card list asked for a card block opens the card picker; the second card,
     * confirmed, is blocked at the bank.
     */
    @Test
    public void blockCardFromTheCardList() throws Exception {
        CardOTPListActivity front = Robolectric.buildActivity(CardOTPListActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), CardOTPListActivity.class)).setup().get();
        new CardListRequest(CardListMessagePurpose.CardBlock).fire();
        TransferReportsTest.waitFor(() -> shadowOf(front).peekNextStartedActivity() != null);
        Intent picker = shadowOf(front).getNextStartedActivity();
        assertEquals(CardListMultiPurposeActivity.class.getName(), picker.getComponent().getClassName());

        // Building the picker shows the card list in a MessageBox dialog. Its ListView is found in
        // the dialog's decor view, and entry 1, the second card, is clicked.
        Robolectric.buildActivity(CardListMultiPurposeActivity.class, picker).setup();
        shadowOf(listIn(MessageBox.lastOpenDialog.getWindow().getDecorView())).performItemClick(1);
        // A confirmation dialog follows the list dialog, so the wait requires both a positive
        // button and a showing dialog before clicking.
        TransferReportsTest.waitFor(() -> MessageBox.lastOpenDialog.getButton(DialogInterface.BUTTON_POSITIVE) != null
                && MessageBox.lastOpenDialog.isShowing());
        MessageBox.lastOpenDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Only the second card's status changes to 2; the first card's status must stay 1.
        TransferReportsTest.waitFor(() -> BankServer.state.cards.get(1).status == 2);
        assertEquals(1, BankServer.state.cards.get(0).status);
    }

    /**
     * A debit card's main deposit, chosen as the card list's row opens the screen, becomes the card's at the
     * bank and in the session's card; with no deposit chosen the form asks for one.
     */
    @Test
    public void mainDepositOfCardIsChanged() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The bank must know this card as a source card of the session's customer, or the card tab
        // won't list it.
        BankState.SourceCard mine = new BankState.SourceCard(); // the bank's notebook holds the card
        mine.number = "5892101000000011";
        BankServer.state.sourceCards(SessionData.customerNumber).add(mine);
        new CardListRequest(CardListMessagePurpose.Default).fire(); // as ServicesActivity asks it at its start
        // Waits until the session's MBS card list is filled by the request above, since the card
        // tab reads from it.
        TransferReportsTest.waitFor(() -> !SessionData.getMbsCards().isEmpty());
        firstRowOfTheCardTab().findViewById(R.id.buttonChangeMainAccount).performClick();
        // The row's button starts the screen through the application context, so the intent is
        // read from the application's shadow.
        TransferReportsTest.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        ChangeMainAccountOfCardActivity form = Robolectric.buildActivity(ChangeMainAccountOfCardActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ((EditText) form.findViewById(R.id.passwordEditText)).setText("1234");
        ((EditText) form.findViewById(R.id.cvv2EditText)).setText("123");
        ((EditText) form.findViewById(R.id.expireDateEditText)).setText("05/12");
        // Password, CVV2 and expiry alone are not enough; with no deposit chosen the form shows
        // card_choose_main_deposit.
        form.findViewById(R.id.okButton).performClick();
        assertEquals(form.getString(R.string.card_choose_main_deposit), dialogText());

        // The first click only checks that the picker is told the current deposit, 1000123001.
        // pick then clicks again and chooses row 1, 1000123002.
        form.depositButton.performClick();
        assertEquals("1000123001", shadowOf(form).getNextStartedActivity().getStringExtra("depositChosen"));
        pick(form, form.depositButton, EntitySourceDepositSelectActivity.class, 1);
        MessageBox.lastOpenDialog = null;
        form.findViewById(R.id.okButton).performClick();
        TransferReportsTest.waitFor(() -> MessageBox.lastOpenDialog != null);
        // The new deposit is checked both at the bank and on the session's first MBS card.
        assertEquals("1000123002", BankServer.state.cards.get(0).deposit);
        assertEquals("1000123002", SessionData.getMbsCards().get(0).getMainDepositNumber());
    }

    /** Picks the row-th entry of the picker the form's button opens, and hands its answer back to the form. */
    static void pick(Activity form, View button, Class<? extends EntitySelectActivity> picker, int row) {
        // Expects the button to start the given picker at once, with no wait. The row must be
        // inside the picker's mItems, and the picker's result code and intent are handed back to
        // the form.
        button.performClick();
        Intent pick = shadowOf(form).getNextStartedActivity();
        assertEquals(picker.getName(), pick.getComponent().getClassName());
        EntitySelectActivity screen = Robolectric.buildActivity(picker, pick).setup().get();
        screen.onRecyclerViewItemClick(screen.mItems.get(row));
        shadowOf(form).receiveResult(pick, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** The card tab opened: its first card's row, once it lists the bank's source cards. */
    static View firstRowOfTheCardTab() throws Exception {
        RecyclerView list = Robolectric.buildActivity(ShaparakCardListActivity.class, new Intent(ApplicationProvider
                .getApplicationContext(), ShaparakCardListActivity.class)).setup().get().listView.getRecyclerView();
        // The rows arrive later, so each poll measures and lays out the list again (1000 by 4000)
        // until position 0 has a view holder.
        TransferReportsTest.waitFor(() -> { list.measure(0, 0); list.layout(0, 0, 1000, 4000); return list.findViewHolderForAdapterPosition(0) != null; });
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    /**
     * Depth-first search in child order that returns the first ListView found, or null when the
     * tree holds none.
     */
    static ListView listIn(View view) {
        if (view instanceof ListView)
            return (ListView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null)
                    return found;
            }
        return null;
    }
}
