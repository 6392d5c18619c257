/*
 * Robolectric tests cover the card book: the card form CardActivity, the picker
 * EntitySourceCardSelectActivity, the camera scanner and the card list request. setUp logs in and
 * saves two cards with orders 2 and 1, so savedCards, which sorts by order, returns the Savings
 * card first and the Salary card second. A card typed in the form is persisted, and the picker
 * lists it after receiveResult. A tapped card comes back as the "card" result extra and in the
 * static selectedCard, and a typed number comes back in selectedCard. tearDown deletes the saved
 * cards and resets selectedCard and the last dialog.
 */
package mobile.banking.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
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
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Comparator;

import mob.banking.android.R;
import mobile.banking.dialog.MessageBox;
import mobile.banking.entity.Card;
import mobile.banking.entity.Entity;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.presentation.ComposeStandIn;
import mobile.banking.session.SessionData;
import mobile.banking.view.CardNumberWithOwnerLayout;
import stub.server.BankServer;

@RunWith(RobolectricTestRunner.class)
public class CardFormTest {

    @Before
    public void setUp() throws Exception {
        ComposeStandIn.logIn();
        // Saved with order 2 and then order 1, so savedCards()[0] is the Savings card, which the
        // edit test opens.
        save("6037-9911-1111-1111", "Salary", 2);
        save("5892-1022-2222-2222", "Savings", 1);
    }

    @After
    public void tearDown() throws Exception {
        BankServer.stop();
        // Deletes the saved cards so each setUp starts with exactly two.
        EntityManager.getInstance().getAccountManager().delRecStore();
        SessionData.clearData();
        MessageBox.lastOpenDialog = null;
        // The static pick result is reset; the assertNull in the typed-number test depends on
        // this.
        EntitySourceCardSelectActivity.selectedCard = null;
    }

    /** A card the user saved in the card book. */
    static void save(String number, String name, int order) throws Exception {
        // Every card saved here has expiry "05/12", and the edit test reads "12" back from the
        // second expiry field.
        Card card = new Card();
        card.setCardNumber(number);
        card.setName(name);
        card.setExpDate("05/12");
        card.setOrder(order);
        EntityManager.getInstance().getAccountManager().persist(card);
    }

    private static Card[] savedCards() {
        // The Entity[] is copied into a Card[]. Arrays.copyOf throws ArrayStoreException if any
        // entity is not a Card.
        Entity[] entities = EntityManager.getInstance().getAccountManager().getEntities(Card.class, -1, null);
        Card[] cards = Arrays.copyOf(entities, entities.length, Card[].class);
        // Sorting by order gives stable indexes: [0] is order 1 and [1] is order 2.
        Arrays.sort(cards, Comparator.comparingInt(Card::getOrder));
        return cards;
    }

    private static String shownMessage() {
        // The main looper is idled first so that a dialog posted by the click is showing. With no
        // dialog at all this throws NullPointerException.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) MessageBox.lastOpenDialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** A number pasted whole into the first field is spread over the four. */
    private static void typeCardNumber(CardNumberWithOwnerLayout layout, String number) {
        // Focus moves to the first field before the text is set, as when a user pastes there.
        layout.cardNumber1.requestFocus();
        layout.cardNumber1.setText(number);
    }

    private static ActivityController<EntitySourceCardSelectActivity> startPicker(Intent intent) {
        return Robolectric.buildActivity(EntitySourceCardSelectActivity.class, intent).setup();
    }

    /**
     * The card picker's add button opens the card form; the card typed there is saved after
     * the others and the picker lists it on return.
     */
    @Test
    public void cardAddedFromThePickerIsSavedAndListed() {
        ActivityController<EntitySourceCardSelectActivity> picker = startPicker(new Intent(ApplicationProvider.getApplicationContext(), EntitySourceCardSelectActivity.class));
        picker.get().findViewById(R.id.addButton).performClick();
        // The picker starts the form for a result, so the Intent is taken from
        // getNextStartedActivityForResult and the result is later handed back with receiveResult.
        Intent formIntent = shadowOf(picker.get()).getNextStartedActivityForResult().intent;
        assertEquals(CardActivity.class.getName(), formIntent.getComponent().getClassName());

        CardActivity form = Robolectric.buildActivity(CardActivity.class, formIntent).setup().get();
        CardNumberWithOwnerLayout number = form.findViewById(R.id.layoutCardNumber);
        typeCardNumber(number, "5892101000000011");
        // The 16 digits are spread four per field, so the last field holds "0011".
        assertEquals("0011", number.cardNumber4.getText().toString());
        assertEquals(form.getString(R.string.bin_sepah), number.textViewBankName.getText().toString());
        ((EditText) form.findViewById(R.id.cardExpDate1)).setText("07");
        ((EditText) form.findViewById(R.id.cardExpDate2)).setText("09");
        ((EditText) form.findViewById(R.id.cardName)).setText("Travel, abroad");
        form.findViewById(R.id.okButton).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // The result extra carries the plain 16 digits, while the stored card holds the dashed
        // form "5892-1010-0000-0011".
        assertEquals("5892101000000011", shadowOf(form).getResultIntent().getStringExtra("card_number"));
        Card[] cards = savedCards();
        assertEquals(3, cards.length);
        // Found by name rather than by index, since the new card's order is not asserted.
        Card added = Arrays.stream(cards).filter(card -> card.getName().startsWith("Travel")).findFirst().get();
        assertEquals("5892-1010-0000-0011", added.getCardNumber());
        // The first expiry field "07" and the second "09" are stored together as "07/09".
        assertEquals("07/09", added.getExpDate());
        // The ASCII comma in the typed name is stored as U+060C, the Arabic comma.
        assertEquals("Travel\u060C abroad", added.getName());

        // Handing the form's result back to the picker makes it list all 3 saved cards.
        shadowOf(picker.get()).receiveResult(formIntent, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        assertEquals(3, SelectAgentBranchActivityTest.list(picker.get()).getAdapter().getItemCount());
    }

    /**
     * The form refuses a saved card's number (unless it is the card being edited), a month out of
     * 1-12 and a missing name.
     */
    @Test
    public void cardFormRefusesRepeatedNumberBadMonthAndNoName() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), EntitySourceCardSelectActivity.class);
        ActivityController<EntitySourceCardSelectActivity> picker = startPicker(intent);
        picker.get().findViewById(R.id.addButton).performClick();
        Intent formIntent = shadowOf(picker.get()).getNextStartedActivityForResult().intent;
        CardActivity form = Robolectric.buildActivity(CardActivity.class, formIntent).setup().get();
        CardNumberWithOwnerLayout number = form.findViewById(R.id.layoutCardNumber);
        EditText year = form.findViewById(R.id.cardExpDate1), month = form.findViewById(R.id.cardExpDate2);

        // These are the digits of the saved Salary card "6037-9911-1111-1111", so the number is a
        // repeat and account_Alert7 is shown.
        typeCardNumber(number, "6037991111111111");
        year.setText("07");
        month.setText("09");
        ((EditText) form.findViewById(R.id.cardName)).setText("Again");
        form.findViewById(R.id.okButton).performClick();
        assertEquals(form.getString(R.string.account_Alert7), shownMessage());

        // A new number passes the repeat check, so the month check is reached; "13" is outside
        // 1-12 and gives account_Alert2.
        typeCardNumber(number, "6037993333333333");
        month.setText("13");
        form.findViewById(R.id.okButton).performClick();
        assertEquals(form.getString(R.string.account_Alert2), shownMessage());

        // With the month fixed, the name check is reached; a single space counts as no name and
        // gives account_Alert0.
        month.setText("09");
        ((EditText) form.findViewById(R.id.cardName)).setText(" ");
        form.findViewById(R.id.okButton).performClick();
        assertEquals(form.getString(R.string.account_Alert0), shownMessage());
        // None of the three refused attempts added a card.
        assertEquals(2, savedCards().length);
    }

    /**
     * Card form edit: a saved card opens filled in; keeping its own number is no repeat, and the change
     * of name is stored on the same record.
     */
    @Test
    public void editedCardKeepsItsRecord() {
        Card saved = savedCards()[0];
        // The Savings card being edited goes into "cardHashMap" under its plain-digit number; the
        // save below keeps that number and still ends with RESULT_OK.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CardActivity.class)
                .putExtra("card", saved)
                .putExtra("cardHashMap", new java.util.HashMap<>(java.util.Map.of("5892102222222222", saved)));
        CardActivity form = Robolectric.buildActivity(CardActivity.class, intent).setup().get();
        CardNumberWithOwnerLayout number = form.findViewById(R.id.layoutCardNumber);
        assertEquals("2222", number.cardNumber4.getText().toString());
        // "05/12" is split across the fields, so the second field shows "12".
        assertEquals("12", ((EditText) form.findViewById(R.id.cardExpDate2)).getText().toString());

        ((EditText) form.findViewById(R.id.cardName)).setText("Household");
        form.findViewById(R.id.okButton).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        Card[] cards = savedCards();
        assertEquals(2, cards.length);
        assertEquals("Household", cards[0].getName());
        // The same recId and a count still of 2 show that the record was updated and no third card
        // was added.
        assertEquals(saved.getRecId(), cards[0].getRecId());
    }

    /**
     * The picker lists the saved cards by their order; the tapped one comes back as its callers
     * read it: RESULT_OK with the "card" extra and in the static selectedCard.
     */
    @Test
    public void pickedCardIsReturnedToTheCaller() {
        EntitySourceCardSelectActivity picker = startPicker(new Intent(ApplicationProvider.getApplicationContext(), EntitySourceCardSelectActivity.class)).get();
        RecyclerView list = SelectAgentBranchActivityTest.list(picker);
        // Two saved cards are listed by order, so child 1 is the order-2 Salary card tapped next.
        assertEquals(2, list.getAdapter().getItemCount());

        list.getChildAt(1).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Card picked = (Card) shadowOf(picker).getResultIntent().getSerializableExtra("card");
        assertEquals("6037-9911-1111-1111", picked.getCardNumber());
        // Both return paths are checked: the result extra and the static field.
        assertEquals("6037-9911-1111-1111", EntitySourceCardSelectActivity.selectedCard.getCardNumber());
        assertTrue(picker.isFinishing());
    }

    /**
     * With "showInputCardNumberLayout" the picker takes a typed number too: the typed sections
     * narrow the list, a short number is refused, a whole one comes back in selectedCard; with
     * "hide_other_bank_card" only this bank's cards are listed.
     */
    @Test
    public void typedCardNumberIsReturnedAndOtherBanksHidden() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), EntitySourceCardSelectActivity.class)
                .putExtra("showInputCardNumberLayout", true);
        EntitySourceCardSelectActivity picker = startPicker(intent).get();
        CardNumberWithOwnerLayout number = picker.findViewById(R.id.layoutCardNumber);
        number.cardNumber1.requestFocus();
        number.cardNumber1.setText("6037");
        // "6037" as the first section matches only the Salary card.
        assertEquals(1, SelectAgentBranchActivityTest.list(picker).getAdapter().getItemCount());

        // "6037" plus "12" is short of 16 digits, so Continue refuses it with card_Alert1 and
        // selectedCard stays null.
        number.cardNumber2.setText("12");
        picker.findViewById(R.id.buttonContinue).performClick();
        assertEquals(picker.getString(R.string.card_Alert1), shownMessage());
        assertNull(EntitySourceCardSelectActivity.selectedCard);

        typeCardNumber(number, "5892104444444444");
        picker.findViewById(R.id.buttonContinue).performClick();
        assertEquals("5892104444444444", EntitySourceCardSelectActivity.selectedCard.getCardNumber());
        // A typed number that is not in the book comes back with the plain digits as its number
        // and the dashed form as its name.
        assertEquals("5892-1044-4444-4444", EntitySourceCardSelectActivity.selectedCard.getName());
        assertTrue(picker.isFinishing());

        // A separate picker with hide_other_bank_card lists only one of the two saved cards.
        EntitySourceCardSelectActivity ownBank = startPicker(new Intent(ApplicationProvider.getApplicationContext(), EntitySourceCardSelectActivity.class)
                .putExtra("hide_other_bank_card", true)).get();
        assertEquals(1, SelectAgentBranchActivityTest.list(ownBank).getAdapter().getItemCount());
    }

    /**
     * The card scanner library accepts only the package names in its list, so under this
     * app's id the scan screen says it can't be used and closes with no result for the form.
     */
    @Test
    public void cardScannerRefusesThisAppsPackage() {
        // Camera permission is granted before the tap, and the tap starts CameraScannerActivity,
        // as the next assertion checks.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        CardActivity form = Robolectric.buildActivity(CardActivity.class, new Intent(ApplicationProvider.getApplicationContext(), CardActivity.class)
                .putExtra("card", new Card())).setup().get();
        form.findViewById(R.id.scanCardButton).performClick();
        Intent scanIntent = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(CameraScannerActivity.class.getName(), scanIntent.getComponent().getClassName());

        CameraScannerActivity scanner = Robolectric.buildActivity(CameraScannerActivity.class, scanIntent).setup().get();
        // The unavailable message is showing as soon as the scanner has been set up.
        assertEquals(scanner.getString(R.string.cardScanUnavailable), shownMessage());
        // Pressing neutral closes the message. After idling, the scanner is finishing with
        // RESULT_CANCELED, so the form gets no card.
        MessageBox.lastOpenDialog.getButton(MessageBox.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).getResultCode());
    }

    /**
     * The card list request asks the bank for the customer's cards and keeps them in the session,
     * with each card's type, second PIN state and kind; a card not active has its PIN blocked.
     */
    @Test
    public void cardListRequestKeepsTheCustomersCards() throws Exception {
        // The server's card at index 1 is set to status 2 before the request, so its second PIN
        // state comes back as Blocked.
        BankServer.state.cards.get(1).status = 2;
        Robolectric.buildActivity(CardActivity.class, new Intent(ApplicationProvider.getApplicationContext(), CardActivity.class)
                .putExtra("card", new Card())).setup();

        // Fired directly rather than from a screen button; the answer fills SessionData's card
        // list later, hence the wait.
        new mobile.banking.request.CardListRequest(mobile.banking.enums.CardListMessagePurpose.Default).fire();
        TransferReportsTest.waitFor(() -> SessionData.getMbsCards() != null && !SessionData.getMbsCards().isEmpty());

        // Both server cards are kept in the server's order, so index 0 is "5892101000000011" with
        // main deposit "1000123001".
        assertEquals(2, SessionData.getMbsCards().size());
        mobile.banking.entity.MBSCard first = SessionData.getMbsCards().get(0), second = SessionData.getMbsCards().get(1);
        assertEquals("5892101000000011", first.getNumber());
        assertEquals("1000123001", first.getMainDepositNumber());
        assertEquals(mobile.banking.enums.CardType.Debit, first.getCardType());
        assertEquals(mobile.banking.enums.CardPin2State.Enabled, first.getPin2State());
        assertEquals(mobile.banking.enums.CardPinValidationType.Static, first.getPin2ValidationType());
        assertEquals(mobile.banking.enums.CardPin2State.Blocked, second.getPin2State());
    }
}
