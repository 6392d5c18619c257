/*
 * Exercises the Other tab's request-based services against the BankServer stub, checking both the
 * screens started and the stub's stored state. Each test logs in and clears
 * MessageBox.lastOpenDialog, because waits and text checks use that field to spot the answer's
 * dialog. Tests that call a service outside a screen first set GeneralActivity.lastActivity to a
 * built ConvertCardShebaDepositActivity. They then read the next screen from that activity's
 * started intents. Waits use TransferReportsTest.waitFor, and dialog text and lists come from
 * CardSettingsTest helpers.
 */
package mobile.banking.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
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
import mobile.banking.enums.MBSChequeType;
import mobile.banking.request.ActiveMBSDevicesRequest;
import mobile.banking.session.ChequeBookInfo;
import mobile.banking.session.ChequeBookRequestInfo;
import mobile.banking.presentation.ComposeStandIn;
import mobile.banking.session.SessionData;
import mobile.banking.util.ChequeUtil;
import stub.server.BankServer;

/**
 * Services of the "Other" tab answered by the stand-in: the cheque book requests (list, filter, register,
 * cancel; type 228), the card/deposit/IBAN conversion (227), the active devices (222) and the
 * server cheque reminders (229); the feedback JSON service.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingServicesTest {

    @Before
    public void setUp() throws Exception {
        ComposeStandIn.logIn();
        // Without this reset, a wait for a dialog could pass on one left by an earlier test.
        MessageBox.lastOpenDialog = null;
    }

    @After
    public void tearDown() throws Exception {
        BankServer.stop();
        SessionData.clearData();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void chequeBookFilterListsRegistersAndCancels() throws Exception {
        ChequeBookManagementActivity filter = Robolectric.buildActivity(ChequeBookManagementActivity.class).setup().get();
        // With the default filter, the screen answers through its result intent, carrying one
        // request in "cheque_book_request_info".
        filter.findViewById(R.id.okButton).performClick();
        TransferReportsTest.waitFor(() -> shadowOf(filter).getResultIntent() != null);
        ArrayList<ChequeBookRequestInfo> list = (ArrayList<ChequeBookRequestInfo>)
                shadowOf(filter).getResultIntent().getSerializableExtra("cheque_book_request_info");
        assertEquals(1, list.size());
        assertEquals("Delivered", list.get(0).getRequestStatusName());
        assertEquals("Branch", ChequeUtil.getChequeSystemName(list.get(0).getSubsystem()));

        // a savings deposit gets no cheque book; a current one does, and its request can be cancelled
        ChequeUtil.callChequeBookRegisterRequest("1000123002", "101", "25");
        // The refusal changes nothing on the server, so the test waits for the dialog instead. The
        // count stays at 1, the request listed above.
        TransferReportsTest.waitFor(() -> MessageBox.lastOpenDialog != null);
        assertEquals(1, BankServer.state.chequeBookRequests.size());
        ChequeUtil.callChequeBookRegisterRequest("1000123001", "102", "10");
        TransferReportsTest.waitFor(() -> BankServer.state.chequeBookRequests.size() == 2);
        // Index 1 is the request just registered. Cancelling it moves its stub state to 5.
        ChequeUtil.callChequeBookCancelRequest(BankServer.state.chequeBookRequests.get(1).uniqueId);
        TransferReportsTest.waitFor(() -> BankServer.state.chequeBookRequests.get(1).state == 5);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void chequeBookMenuCallOpensTheList() throws Exception {
        GeneralActivity.lastActivity = Robolectric.buildActivity(ConvertCardShebaDepositActivity.class).setup().get();
        // Both branches and the request list are fetched: the list screen starts with one request,
        // and the session holds branches afterwards.
        ChequeUtil.callAgentBranchAndChequeBookRequestList();
        TransferReportsTest.waitFor(() -> shadowOf(GeneralActivity.lastActivity).peekNextStartedActivity() != null);
        Intent list = shadowOf(GeneralActivity.lastActivity).getNextStartedActivity();
        assertEquals(ChequeBookListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(1, ((ArrayList<ChequeBookRequestInfo>) list.getSerializableExtra("cheque_book_request_info")).size());
        assertTrue(!SessionData.getBranchInfos().isEmpty());
    }

    @Test
    public void conversionShowsTheDepositOfACard() throws Exception {
        ConvertCardShebaDepositActivity screen = Robolectric.buildActivity(ConvertCardShebaDepositActivity.class).setup().get();
        // With an empty number, an alert shows at once, before any request.
        screen.findViewById(R.id.okButton).performClick();
        assertTrue(CardSettingsTest.dialogText().contains(screen.getString(R.string.convert_card_sheba_deposit_alert)));

        // Cleared again so the next wait sees the answer's dialog, not the alert.
        MessageBox.lastOpenDialog = null;
        ((EditText) screen.findViewById(R.id.numberEditText)).setText("5892101000000011");
        screen.findViewById(R.id.okButton).performClick();
        TransferReportsTest.waitFor(() -> MessageBox.lastOpenDialog != null);
        // The answer for this card shows both the deposit number and its IBAN.
        assertTrue(CardSettingsTest.dialogText(), CardSettingsTest.dialogText().contains("1000123001"));
        assertTrue(CardSettingsTest.dialogText().contains("IR150150000001000123001000"));
    }

    @Test
    public void anotherDeviceIsListedAndDeactivated() throws Exception {
        GeneralActivity.lastActivity = Robolectric.buildActivity(ConvertCardShebaDepositActivity.class).setup().get();
        // The request starts ActiveDevicesActivity on the host; the started intent is then built
        // into a screen to read.
        new ActiveMBSDevicesRequest().fire();
        TransferReportsTest.waitFor(() -> shadowOf(GeneralActivity.lastActivity).peekNextStartedActivity() != null);
        Intent started = shadowOf(GeneralActivity.lastActivity).getNextStartedActivity();
        ActiveDevicesActivity screen = Robolectric.buildActivity(ActiveDevicesActivity.class, started).setup().get();
        ListView list = screen.findViewById(R.id.mainListView);
        assertEquals(1, list.getAdapter().getCount());

        // Tapping a device asks for confirmation; the positive button deactivates it, emptying
        // both the list and the stub's devices.
        list.performItemClick(list, 0, 0);
        MessageBox.lastOpenDialog.getButton(MessageBox.BUTTON_POSITIVE).performClick();
        TransferReportsTest.waitFor(() -> list.getAdapter().getCount() == 0);
        assertTrue(BankServer.state.devices.isEmpty());
    }

    @Test
    public void serverChequeRemindersOpenTheirList() throws Exception {
        GeneralActivity.lastActivity = Robolectric.buildActivity(ConvertCardShebaDepositActivity.class).setup().get();
        ChequeUtil.chequeReminderList();
        TransferReportsTest.waitFor(() -> shadowOf(GeneralActivity.lastActivity).peekNextStartedActivity() != null);
        Intent list = shadowOf(GeneralActivity.lastActivity).getNextStartedActivity();
        // The class is named by string, and the list carries one reminder of type Pardakhti.
        assertEquals("mobile.banking.activity.ChequeReminderListMBSActivity", list.getComponent().getClassName());
        ArrayList<ChequeBookInfo> reminders = list.getParcelableArrayListExtra("cheque_book_info");
        assertEquals(1, reminders.size());
        assertEquals(MBSChequeType.Pardakhti, reminders.get(0).getType());
    }

    @Test
    public void feedbackNeedsATopicAndIsKept() throws Exception {
        SendFeedbackActivity screen = Robolectric.buildActivity(SendFeedbackActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.noteEditText)).setText("The app is fast");
        // Without a topic, the note is refused locally with the first alert.
        screen.findViewById(R.id.okButton).performClick();
        assertTrue(CardSettingsTest.dialogText().contains(screen.getString(R.string.sendFeedbackAlert01)));

        screen.findViewById(R.id.topicTypeButton).performClick();
        ListView topics = CardSettingsTest.listIn(MessageBox.lastOpenDialog.getWindow().getDecorView());
        // Choosing position 0 of the topic dialog is stored by the stub as topic 1.
        topics.performItemClick(topics, 0, 0);
        screen.findViewById(R.id.okButton).performClick();
        TransferReportsTest.waitFor(() -> BankServer.state.feedbacks.size() == 1);
        assertEquals(1, BankServer.state.feedbacks.get(0).topic);
        assertEquals("The app is fast", BankServer.state.feedbacks.get(0).comment);
    }

    /** A note of spaces only is refused as an empty one. */
    @Test
    public void feedbackOfSpacesOnlyIsRefused() throws Exception {
        SendFeedbackActivity screen = Robolectric.buildActivity(SendFeedbackActivity.class).setup().get();
        // A topic is chosen first, so only the note can cause the refusal.
        screen.findViewById(R.id.topicTypeButton).performClick();
        ListView topics = CardSettingsTest.listIn(MessageBox.lastOpenDialog.getWindow().getDecorView());
        topics.performItemClick(topics, 0, 0);
        ((EditText) screen.findViewById(R.id.noteEditText)).setText("   ");
        screen.findViewById(R.id.okButton).performClick();
        assertTrue(CardSettingsTest.dialogText().contains(screen.getString(R.string.sendFeedbackAlert02)));
    }
}
