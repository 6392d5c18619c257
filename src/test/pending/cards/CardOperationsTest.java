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
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;

import mob.banking.lib.Config;
import mobile.banking.dialog.MessageBox;
import mobile.banking.session.SessionData;
import stub.server.BankServer;

/**
 * Card services menu (03.5) against the bank stand-in: block a card from the menu, as the
 * settings tab opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class CardOperationsTest {

    @Before
    public void setUp() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("mobile.banking.server", "127.0.0.1:" + socket.getLocalPort());
        }
        BankServer.start(Integer.parseInt(Config.INTERNET_PORT));
        SessionData.sessionKey = BankServer.state.openSession(BankServer.state.user("testuser1")).sessionKey;
    }

    @After
    public void tearDown() throws Exception {
        BankServer.stop();
        SessionData.setMbsCards(new java.util.ArrayList<>());
        SessionData.clearData();
    }

    /** The menu's block line asks the bank's card list, picks the second card, confirms: the bank blocks it. */
    @Test
    public void blockCardFromTheMenu() throws Exception {
        CardOperationListActivity menu = Robolectric.buildActivity(CardOperationListActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), CardOperationListActivity.class)).setup().get();
        ListView list = menu.findViewById(mob.banking.android.R.id.listView);
        shadowOf(list).performItemClick(1);
        TransferReportsTest.waitFor(() -> shadowOf(menu).peekNextStartedActivity() != null);
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(CardListMultiPurposeActivity.class.getName(), next.getComponent().getClassName());

        Robolectric.buildActivity(CardListMultiPurposeActivity.class, next).setup().resume();
        MessageBox choose = MessageBox.lastOpenDialog;
        choose.getListView().performItemClick(null, 1, 1);
        MessageBox.lastOpenDialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        TransferReportsTest.waitFor(() -> BankServer.state.cards.get(1).status == 2);
    }
}
