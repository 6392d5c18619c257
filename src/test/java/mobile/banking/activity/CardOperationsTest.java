/*
 * Opens CardOperationListActivity after logging in and taps its entry at position 1. Once the
 * bank's card list answers, CardListMultiPurposeActivity must be started with CardBlock as its
 * cardListMessagePurpose extra. tearDown stops BankServer, replaces the session's MBS cards with
 * an empty list and clears the session data.
 */
package mobile.banking.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mobile.banking.enums.CardListMessagePurpose;
import mobile.banking.presentation.ComposeStandIn;
import mobile.banking.session.SessionData;
import stub.server.BankServer;

/**
 * Card services menu against the bank stand-in, as the settings tab opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class CardOperationsTest {

    @Before
    public void setUp() throws Exception {
        ComposeStandIn.logIn();
    }

    @After
    public void tearDown() throws Exception {
        BankServer.stop();
        SessionData.setMbsCards(new java.util.ArrayList<>());
        SessionData.clearData();
    }

    /** The menu's block line asks the bank's card list, then opens the card picker to block a card. */
    @Test
    public void blockLineOpensTheCardPicker() throws Exception {
        CardOperationListActivity menu = Robolectric.buildActivity(CardOperationListActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), CardOperationListActivity.class)).setup().get();
        ListView list = menu.findViewById(mob.banking.android.R.id.listView);
        // Position 1 is the block line in this menu, which this test relies on.
        shadowOf(list).performItemClick(1);
        // The picker starts only after the card list request completes, so the test waits by
        // peeking before it takes the intent.
        TransferReportsTest.waitFor(() -> shadowOf(menu).peekNextStartedActivity() != null);
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(CardListMultiPurposeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(CardListMessagePurpose.CardBlock, next.getSerializableExtra("cardListMessagePurpose"));
    }
}
