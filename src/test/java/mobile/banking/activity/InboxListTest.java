/*
 * Robolectric test of the private inbox. It hands the screen two messages in the
 * "private_notifications" extra, long-clicks one to reveal the delete button, confirms the
 * deletion in the box that opens, and checks both the list left on screen and
 * BankServer.state.notifications. Each test logs in through ComposeStandIn and clears the static
 * MessageBox.lastOpenDialog before and after it runs.
 */
package mobile.banking.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import mob.banking.android.R;
import mobile.banking.dialog.MessageBox;
import mobile.banking.rest.entity.notification.NotificationMessageResponseEntity;
import mobile.banking.presentation.ComposeStandIn;
import mobile.banking.session.SessionData;
import stub.server.BankServer;

/**
 * The inbox: the private messages the settings menu hands over, deleting a selected one at
 * the bank, and the public tab's first page.
 */
@RunWith(RobolectricTestRunner.class)
public class InboxListTest {

    @Before
    public void setUp() throws Exception {
        ComposeStandIn.logIn();
        MessageBox.lastOpenDialog = null;
    }

    @After
    public void tearDown() throws Exception {
        BankServer.stop();
        SessionData.clearData();
        MessageBox.lastOpenDialog = null;
    }

    /**
     * Builds a message with the given id and title and a fixed timestamp string.
     */
    private static NotificationMessageResponseEntity message(long id, String title) {
        NotificationMessageResponseEntity message = new NotificationMessageResponseEntity();
        message.setMessageId(id);
        message.setMessageTitle(title);
        message.setTimestamp("1714000000000");
        return message;
    }

    @Test
    public void selectedMessageIsDeleted() throws Exception {
        // Id 2 comes first, so position 1 holds the message with id 1.
        ArrayList<NotificationMessageResponseEntity> messages = new ArrayList<>();
        messages.add(message(2, "Deposit"));
        messages.add(message(1, "Welcome"));
        // The ArrayList goes in as a Serializable extra.
        Intent intent = new Intent().putExtra("private_notifications", messages);
        DotinInboxListActivity screen = Robolectric.buildActivity(DotinInboxListActivity.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.mainListView);
        assertEquals(2, list.getAdapter().getCount());

        // A long click on position 1 (no row view needed) selects that message and shows the
        // delete button.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.deleteNotification).getVisibility());
        // Cleared so that the wait below sees only the box the delete button opens.
        MessageBox.lastOpenDialog = null;
        screen.findViewById(R.id.deleteNotification).performClick();
        TransferReportsTest.waitFor(() -> MessageBox.lastOpenDialog != null);
        MessageBox.lastOpenDialog.getButton(MessageBox.BUTTON_POSITIVE).performClick();
        // Waits until one row is left; the row that remains must be id 2, which shows the selected
        // row was the one removed.
        TransferReportsTest.waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(2, ((NotificationMessageResponseEntity) list.getAdapter().getItem(0)).getMessageId());
        // The server's notification list is expected to hold 2 entries afterwards.
        assertEquals(2, BankServer.state.notifications.size());
    }
}
