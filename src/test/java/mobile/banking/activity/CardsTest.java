package mobile.banking.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import mob.banking.android.R;
import mobile.banking.entity.Card;
import mobile.banking.entity.Entity;
import mobile.banking.entity.MBSCard;
import mobile.banking.entity.manager.AccountManager;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.enums.CardPinValidationType;
import mobile.banking.session.SessionData;

@RunWith(RobolectricTestRunner.class)
public class CardsTest {

    @After
    public void tearDown() {
        SessionData.setMbsCards(new ArrayList<>());
        EntityManager.getInstance().getAccountManager().delRecStore();
        SessionData.clearData();
    }

    private static MBSCard mbsCard(String number, CardPinValidationType type) {
        MBSCard card = new MBSCard();
        card.setNumber(number);
        card.setName("Owner " + number);
        card.setPin2ValidationType(type);
        return card;
    }

    /**
     * The card OTP list shows the session's cards whose second PIN has a known kind; a card of
     * unknown kind is left out.
     */
    @Test
    public void cardOtpListShowsCardsWithAKnownPinKind() {
        ArrayList<MBSCard> cards = new ArrayList<>();
        cards.add(mbsCard("6037991111111111", CardPinValidationType.Otp));
        cards.add(mbsCard("6037992222222222", CardPinValidationType.Unknown));
        cards.add(mbsCard("6037993333333333", CardPinValidationType.Static));
        SessionData.setMbsCards(cards);
        SessionData.sessionKey = "session";

        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CardOTPListActivity.class);
        CardOTPListActivity activity = Robolectric.buildActivity(CardOTPListActivity.class, intent).setup().get();

        ListView list = activity.findViewById(R.id.mainListView);
        assertEquals(2, list.getAdapter().getCount());
        android.view.View row = list.getAdapter().getView(1, null, list);
        assertEquals("6037993333333333", ((TextView) row.findViewById(R.id.textViewCardNumber)).getText().toString());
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
        manager.persist(first);
        Card second = new Card();
        second.setCardNumber("6037-9922-2222-2222");
        second.setName("Savings");
        manager.persist(second);

        manager.hardDelete(second);

        Entity[] saved = manager.getEntities(Card.class, -1, null);
        assertEquals(1, saved.length);
        Card card = (Card) saved[0];
        assertEquals("6037-9911-1111-1111", card.getCardNumber());
        assertEquals("Salary card", card.getName());
        assertEquals("05/12", card.getExpDate());
        assertEquals(1, card.getOrder());
    }
}
