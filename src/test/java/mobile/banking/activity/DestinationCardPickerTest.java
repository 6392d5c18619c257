/*
 * Exercises the destination card picker and the card entry form that embeds the picker's list
 * beneath its fields. openForm builds the form, builds the list activity from the intent the form
 * starts for a result, and returns RESULT_OK so the form takes the list over; the list is kept in
 * a field for later checks. Saved cards go through SessionData, and results are passed between
 * activities by hand through Robolectric shadows.
 */
package mobile.banking.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import mob.banking.android.R;
import mobile.banking.dialog.MessageBox;
import mobile.banking.entity.DestCard;
import mobile.banking.presentation.ComposeStandIn;
import mobile.banking.session.SessionData;
import mobile.banking.util.CardUtil;
import mobile.banking.view.CardNumberWithOwnerLayout;
import stub.server.BankServer;

/**
 * The destination card picker and its entry form with the saved cards under it.
 */
@RunWith(RobolectricTestRunner.class)
public class DestinationCardPickerTest {

    @Before
    public void setUp() throws Exception {
        // Logs in before each test so saving destination cards and opening the forms have a
        // session to work against.
        ComposeStandIn.logIn();
    }

    @After
    public void tearDown() throws Exception {
        BankServer.stop();
        SessionData.clearData();
    }

    private static void save(String number, String name) throws Exception {
        DestCard card = new DestCard();
        card.setCardNumber(number);
        card.setCardName(name);
        // Saving through SessionData also flags the card for sync; the picker lists these saved
        // cards as its rows.
        SessionData.saveDestCardAndSetSyncFlag(card);
    }

    /**
     * The list activity built by the last openForm call; tests inspect its rows and layout after
     * typing in the form.
     */
    private EntityDestinationCardSelectActivity list;

    /**
     * The entry form as the picker's add opens it, once the picker it starts for its list has handed itself over.
     */
    private DestCardWithCardListActivity openForm(Intent add) {
        DestCardWithCardListActivity form = Robolectric.buildActivity(DestCardWithCardListActivity.class, add).setup().get();
        // The form starts the list activity for a result while it is being set up; building that
        // activity and returning RESULT_OK with no data completes the hand-over.
        ShadowActivity.IntentForResult instance = shadowOf(form).getNextStartedActivityForResult();
        list = Robolectric.buildActivity(EntityDestinationCardSelectActivity.class, instance.intent).setup().get();
        shadowOf(form).receiveResult(instance.intent, Activity.RESULT_OK, null);
        return form;
    }

    /**
     * The picker's add opens the entry form, which takes the picker's list under it (narrowed by the typed
     * section); a card typed there and saved goes into the destination cards (its owner unknown) and back to the
     * picker's caller. "Continue" hands a card back unsaved.
     */
    @Test
    public void typedCardIsSavedAndHandedBack() throws Exception {
        save("6037-9911-1111-1111", "Ali Rezaei");
        save("6219-8610-2222-2222", "Reza Karimi");
        EntityDestinationCardSelectActivity picker = Robolectric.buildActivity(EntityDestinationCardSelectActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), EntityDestinationCardSelectActivity.class)).setup().get();
        // Both saved cards are listed before anything is typed.
        assertEquals(2, picker.mItems.size());
        picker.findViewById(R.id.addButton).performClick();
        ShadowActivity.IntentForResult add = shadowOf(picker).getNextStartedActivityForResult();
        // The same add intent is reused below, both to build the form and to return the form's
        // result to the picker.
        assertEquals(1002, add.requestCode);

        DestCardWithCardListActivity form = openForm(add.intent);
        // The list's content view now sits under the form's container, which is how the saved
        // cards show beneath the entry fields.
        assertEquals(form.findViewById(R.id.layoutDestCardContentParent), list.layoutContent.getParent());
        CardNumberWithOwnerLayout number = form.findViewById(R.id.layoutCardNumber);
        // Typing the first section narrows the list: with 6219 only the second saved card still
        // matches, so one row remains.
        number.cardNumber1.requestFocus();
        number.cardNumber1.setText("6219");
        assertEquals(1, list.mItems.size());
        number.cardNumber2.setText("8610");
        number.cardNumber3.setText("3333");
        number.cardNumber4.setText("4444");
        form.findViewById(R.id.okButton).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        // The picker gets the form's OK with no data and still returns the typed card under
        // keyShowDestName, without a name.
        shadowOf(picker).receiveResult(add.intent, Activity.RESULT_OK, null);
        DestCard back = (DestCard) shadowOf(picker).getResultIntent().getSerializableExtra("keyShowDestName");
        assertEquals("6219-8610-3333-4444", back.getCardNumber());
        assertNull(back.getCardName());
        // Saved without an owner, the stored card carries the unknown-destination label as its
        // name, while the card handed back carries none.
        assertEquals(form.getString(R.string.transfer_Dest_Unknown), CardUtil.getDestinationCard("6219-8610-3333-4444").getCardName());

        // A fresh form from the same add intent, used to try the Continue path.
        form = openForm(add.intent);
        ((CardNumberWithOwnerLayout) form.findViewById(R.id.layoutCardNumber)).setCardNumber("5022-2910-5555-6666");
        // Continue passes the card on through DestCardActivity.lastCard without saving, so no
        // destination card exists for that number afterwards.
        form.findViewById(R.id.buttonContinue).performClick();
        assertEquals("5022-2910-5555-6666", DestCardActivity.lastCard.getCardNumber());
        assertNull(CardUtil.getDestinationCard("5022-2910-5555-6666"));
    }

    /**
     * The form refuses a card number of fewer than 16 digits and stays open.
     */
    @Test
    public void shortNumberIsRefused() throws Exception {
        // Started directly with an empty card and name display off, not through the picker;
        // openForm still builds the embedded list.
        DestCardWithCardListActivity form = openForm(new Intent(ApplicationProvider.getApplicationContext(), DestCardWithCardListActivity.class)
                .putExtra("card", new DestCard()).putExtra("keyShowDestName", false));
        CardNumberWithOwnerLayout number = form.findViewById(R.id.layoutCardNumber);
        number.cardNumber1.setText("6219");
        number.cardNumber2.setText("8610");
        // Only 8 of the 16 digits are filled.
        form.findViewById(R.id.okButton).performClick();
        // The alert is posted to the main looper, so the looper is drained before the dialog's
        // message is read.
        ShadowLooper.idleMainLooper();
        assertEquals(form.getString(R.string.transfer_Alert0),
                ((TextView) MessageBox.lastOpenDialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(form.isFinishing());
    }
}
