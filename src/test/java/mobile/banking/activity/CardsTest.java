/*
 * Tests for the card screens and the local card store. The first test fires the bank's card list
 * request with the PIN validation purpose and waits for the screen in front to start the next
 * activity. It then builds CardOTPListActivity from that intent and checks its rows. The second
 * test writes two cards through the account manager, hard-deletes one and reads the rest back.
 * tearDown stops the bank server, empties the account record store and clears the session, so each
 * test starts with no saved cards and no login.
 */
package mobile.banking.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mob.banking.android.R;
import mobile.banking.entity.Card;
import mobile.banking.entity.Entity;
import mobile.banking.entity.manager.AccountManager;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.enums.CardListMessagePurpose;
import mobile.banking.presentation.ComposeStandIn;
import mobile.banking.request.CardListRequest;
import mobile.banking.session.SessionData;
import stub.server.BankServer;

@RunWith(RobolectricTestRunner.class)
public class CardsTest {

    @After
    public void tearDown() throws Exception {
        BankServer.stop();
        // Emptying the store matters because the store test counts exactly one saved card, and a
        // card left by any earlier test would change that count.
        EntityManager.getInstance().getAccountManager().delRecStore();
        SessionData.clearData();
    }

    /**
     * The card OTP list, opened with the bank's card list as the card operations menu opens it, shows the cards
     * whose second PIN has a known kind; a card of unknown kind is left out.
     */
    @Test
    public void cardOtpListShowsCardsWithAKnownPinKind() throws Exception {
        ComposeStandIn.logIn();
        // Index 1 is the bank's second card. Its kind set to 0 should drop it from the list, which
        // is why one row is expected below and that row is card ...0011.
        BankServer.state.cards.get(1).pin2ValidationType = 0; // the bank knows no kind for the second card
        // The front screen is captured before the request fires, because the started activity is
        // looked up on that screen's shadow.
        Activity front = GeneralActivity.lastActivity;
        new CardListRequest(CardListMessagePurpose.ActivateAndDeactivatePinValidationState).fire();
        // The answer arrives asynchronously, so the test polls with peek, which leaves the intent
        // in place for the consuming getNextStartedActivity call just after.
        TransferReportsTest.waitFor(() -> shadowOf(front).peekNextStartedActivity() != null);
        CardOTPListActivity activity = Robolectric.buildActivity(CardOTPListActivity.class,
                shadowOf(front).getNextStartedActivity()).setup().get();

        ListView list = activity.findViewById(R.id.mainListView);
        assertEquals(1, list.getAdapter().getCount());
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("5892101000000011", ((TextView) row.findViewById(R.id.textViewCardNumber)).getText().toString());
        // The remaining card's second PIN kind is shown as the static PIN label.
        assertEquals(activity.getString(R.string.card_pin2_static), ((TextView) row.findViewById(R.id.textViewPinType)).getText().toString());
    }

    /**
     * A saved source card comes back from the store with its fields; a deleted one is gone.
     */
    @Test
    public void savedCardsComeBackAndDeletedOnesGo() throws Exception {
        AccountManager manager = EntityManager.getInstance().getAccountManager();
        Card first = new Card();
        first.setCardNumber("6037-9911-1111-1111");
        first.setName("Salary card");
        first.setExpDate("05/12");
        first.setOrder(1);
        // Only the first card has an expiry and an order. The second has just a number and name,
        // since it is deleted before anything is read.
        manager.persist(first);
        Card second = new Card();
        second.setCardNumber("6037-9922-2222-2222");
        second.setName("Savings");
        manager.persist(second);

        manager.hardDelete(second);

        // The read must return only the first card, with each of the four fields it was saved
        // with.
        Entity[] saved = manager.getEntities(Card.class, -1, null);
        assertEquals(1, saved.length);
        Card card = (Card) saved[0];
        assertEquals("6037-9911-1111-1111", card.getCardNumber());
        assertEquals("Salary card", card.getName());
        assertEquals("05/12", card.getExpDate());
        assertEquals(1, card.getOrder());
    }
}
