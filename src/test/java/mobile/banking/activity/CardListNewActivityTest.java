/*
 * Checks that CardListNewActivity lists cards persisted through EntityManager's account manager in
 * the order given by their order field, not the order they were saved. Two cards are saved in
 * reverse order before the activity is built. The tab's RecyclerView is then measured and laid out
 * by hand so its first child row can be read.
 */
package mobile.banking.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mob.banking.android.R;
import mobile.banking.entity.Card;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.presentation.ComposeStandIn;
import mobile.banking.session.SessionData;
import stub.server.BankServer;

/**
 * Legacy Cards tab, as the main tabs open it: the saved cards, in their order.
 */
@RunWith(RobolectricTestRunner.class)
public class CardListNewActivityTest {

    @After
    public void tearDown() throws Exception {
        BankServer.stop();
        SessionData.clearData();
    }

    /** Each saved card shows as a row with its separated number, sorted by the order kept. */
    @Test
    public void listShowsTheSavedCardsInOrder() throws Exception {
        ComposeStandIn.logIn();
        // "Second" is saved first with order 1 and "First" second with order 0. If rows followed
        // save order, the first row would show the 6037 card instead.
        for (String[] c : new String[][]{{"6037991234567890", "Second", "1"}, {"5892101111222233", "First", "0"}}) {
            Card card = new Card();
            card.setCardNumber(c[0]);
            card.setName(c[1]);
            card.setOrder(Integer.parseInt(c[2]));
            EntityManager.getInstance().getAccountManager().persist(card);
        }
        CardListNewActivity tab = Robolectric.buildActivity(CardListNewActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), CardListNewActivity.class)).setup().get();
        RecyclerView list = tab.listView.getRecyclerView();
        // measure(0, 0) passes UNSPECIFIED specs, and the 1000 by 2000 layout leaves room for both
        // rows, so both get child views.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView first = list.getChildAt(0).findViewById(R.id.cardNumberTextView);
        // The number is shown in groups of four digits joined by hyphens: 5892101111222233 becomes
        // 5892-1011-1122-2233.
        assertEquals("5892-1011-1122-2233", first.getText().toString());
    }
}
