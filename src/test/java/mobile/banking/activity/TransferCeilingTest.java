/*
 * Drives the transfer ceiling screens under Robolectric against BankServer.state, which holds the
 * rules in transferCeilings, the raise requests in ceilingRequests, and the texts sent by SMS. The
 * lower and raise tests open a form from a row of TransferCeilingActivity. They check that
 * submit() is refused with the expected MessageBox before an accepted amount starts the confirm
 * screen, and they carry each result back by hand. The cancel test seeds a request, reaches it
 * through the filter screen and the request list, and cancels it from its row. The helpers walk
 * the view tree by type, join TextView texts with '|' so that a whole text can be matched, and lay
 * a RecyclerView out so its rows exist.
 */
package mobile.banking.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import mob.banking.android.R;
import mob.banking.lib.Config;
import mobile.banking.dialog.MessageBox;
import mobile.banking.presentation.ComposeStandIn;
import mobile.banking.session.SessionData;
import mobile.banking.util.Calender;
import stub.server.BankServer;
import stub.server.BankState;

/**
 * Transfer ceiling management against the bank stand-in: lowering a rule's ceiling, asking a
 * branch to raise one with a code sent by SMS, and the raise requests' filter, detail and cancellation.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferCeilingTest {

    @Before
    public void setUp() throws Exception {
        ComposeStandIn.logIn();
        // The branch fetch reads the setting itself: keep it at the address the app's Config was made with.
        System.setProperty("mobile.banking.server", Config.TOMCAT_IP + ":" + Config.TOMCAT_PORT);
        MessageBox.lastOpenDialog = null;
    }

    @After
    public void tearDown() throws Exception {
        BankServer.stop();
        SessionData.clearData();
        MessageBox.lastOpenDialog = null;
    }

    /**
     * Depth-first walk that adds view itself when it matches type, then each child of a ViewGroup
     * in index order, so the results follow tree order.
     */
    private static <T extends View> List<T> viewsIn(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view))
            found.add(type.cast(view));
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                viewsIn(((ViewGroup) view).getChildAt(i), type, found);
        return found;
    }

    /**
     * Each text is followed by '|', so texts A and 120 give A|120|; contains("|120|") then matches
     * only a whole text of 120 that is not first.
     */
    private static String textsIn(View view) {
        StringBuilder texts = new StringBuilder();
        for (TextView text : viewsIn(view, TextView.class, new ArrayList<>()))
            texts.append(text.getText()).append('|');
        return texts.toString();
    }

    /**
     * Waits until the adapter has more than position items, then lays the list out so that row has
     * a holder.
     */
    private static View row(RecyclerView list, int position) throws InterruptedException {
        TransferReportsTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        return laidOut(list, position);
    }

    /**
     * Uses exact 1000 by 4000 specs; a row beyond that height gets no holder, and itemView would
     * then throw on null.
     */
    private static View laidOut(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Types the amount and presses OK; returns the screen the form started, or null when it refused. */
    private static Intent submit(TransferCeilingRequestActivity screen, String amount) {
        // Cleared so that a refusal dialog read afterwards belongs to this press.
        MessageBox.lastOpenDialog = null;
        ((EditText) screen.findViewById(R.id.transfer_amount_value)).setText(amount);
        screen.findViewById(R.id.pay_ok_button).performClick();
        // Taken rather than peeked, so each call sees only what its own press started; null means
        // the form showed a dialog instead.
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        return started == null ? null : started.intent;
    }

    @Test
    public void ruleCeilingIsLowered() throws Exception {
        TransferCeilingActivity list = Robolectric.buildActivity(TransferCeilingActivity.class).setup().get();
        View row = row(list.findViewById(R.id.main_recycler_view), 0);
        // Rule 0 starts at a ceiling of 500,000,000.
        assertTrue(textsIn(row).contains("500,000,000"));
        row.findViewById(R.id.reduceLayout).performClick();
        Intent opened = shadowOf(list).getNextStartedActivityForResult().intent;

        TransferCeilingRequestActivity form = Robolectric.buildActivity(TransferCeilingRequestActivity.class, opened).setup().get();
        // Submitting the same 500,000,000 is refused with ceiling_alert1, while 400,000,000 goes
        // on to the confirm screen.
        assertEquals(null, submit(form, "500,000,000"));
        assertEquals(form.getString(R.string.ceiling_alert1), CardSettingsTest.dialogText());
        Intent confirmIntent = submit(form, "400,000,000");

        TransferCeilingRequestConfirmActivity confirm = Robolectric.buildActivity(TransferCeilingRequestConfirmActivity.class, confirmIntent).setup().get();
        confirm.findViewById(R.id.okButton).performClick();
        // The server's answer arrives after the click, so polling waits for the success dialog.
        TransferReportsTest.waitFor(() -> MessageBox.lastOpenDialog != null);
        assertEquals(confirm.getString(R.string.ceiling_success_update), CardSettingsTest.dialogText());
        // Closing the dialog and then idling lets the confirm screen finish before its result is
        // read.
        MessageBox.lastOpenDialog.getButton(MessageBox.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The rule's requestAmount at BankServer now holds the lowered ceiling.
        assertEquals(400000000, BankServer.state.transferCeilings.get(0).requestAmount);

        // Results are passed back by hand: from confirm to form, which then finishes, and from
        // form to list, which reloads until row 0 shows 400,000,000.
        shadowOf(form).receiveResult(confirmIntent, Activity.RESULT_OK, shadowOf(confirm).getResultIntent());
        assertTrue(form.isFinishing());
        shadowOf(list).receiveResult(opened, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        TransferReportsTest.waitFor(() -> textsIn(laidOut(list.findViewById(R.id.main_recycler_view), 0)).contains("400,000,000"));
    }

    @Test
    public void raiseIsFiledWithBranchAndSmsCode() throws Exception {
        TransferCeilingActivity list = Robolectric.buildActivity(TransferCeilingActivity.class).setup().get();
        // Rule 1 is raised through its increase button.
        row(list.findViewById(R.id.main_recycler_view), 1).findViewById(R.id.increaseLayout).performClick();
        Intent opened = shadowOf(list).getNextStartedActivityForResult().intent;

        TransferCeilingRequestIncreaseActivity form = Robolectric.buildActivity(TransferCeilingRequestIncreaseActivity.class, opened).setup().get();
        // Without a branch, 150,000,000 is refused with ceiling_alert3.
        assertEquals(null, submit(form, "150,000,000"));
        assertEquals(form.getString(R.string.ceiling_alert3), CardSettingsTest.dialogText());
        form.findViewById(R.id.button_branch).performClick();
        // The branch button starts SelectAgentBranchActivity for result; its reply is simulated
        // with only the agentBranchCode extra.
        TransferReportsTest.waitFor(() -> shadowOf(form).peekNextStartedActivityForResult() != null);
        Intent branches = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(SelectAgentBranchActivity.class.getName(), branches.getComponent().getClassName());
        shadowOf(form).receiveResult(branches, Activity.RESULT_OK, new Intent().putExtra("agentBranchCode", "102"));
        // The form shows the branch as a name followed by its code in parentheses.
        assertEquals("North (102)", ((Button) form.findViewById(R.id.button_branch)).getText().toString());
        // With the branch set, 90,000,000 is refused with ceiling_alert2, and 150,000,000 then
        // starts the confirm screen.
        assertEquals(null, submit(form, "90,000,000"));
        assertEquals(form.getString(R.string.ceiling_alert2), CardSettingsTest.dialogText());
        Intent confirmIntent = submit(form, "150,000,000");

        TransferCeilingRequestConfirmIncreaseActivity confirm = Robolectric.buildActivity(TransferCeilingRequestConfirmIncreaseActivity.class, confirmIntent).setup().get();
        confirm.findViewById(R.id.okButton).performClick();
        // OK on the confirm screen opens a code dialog, whose views are searched by type through
        // its decor view.
        MessageBox otp = MessageBox.lastOpenDialog;
        View otpView = otp.getWindow().getDecorView();
        // Presses the button whose text is digital_cheque_otp_request.
        viewsIn(otpView, Button.class, new ArrayList<>()).stream()
                .filter(b -> b.getText().toString().equals(confirm.getString(R.string.digital_cheque_otp_request)))
                .findFirst().get().performClick();
        // Waits until a TextView in the dialog reads exactly 120, which follows the request.
        TransferReportsTest.waitFor(() -> textsIn(otpView).contains("|120|"));
        // Stripping every non-digit from the stored SMS text leaves the code.
        String code = BankServer.state.sentSms.get("09120000001").replaceAll("\\D", "");
        // The first EditText in the dialog takes the code.
        viewsIn(otpView, EditText.class, new ArrayList<>()).get(0).setText(code);
        otp.getButton(MessageBox.BUTTON_POSITIVE).performClick();
        // The positive button sends the code; the test waits until a new dialog replaces this one,
        // and that dialog must show ceiling_increase_dialog_message.
        TransferReportsTest.waitFor(() -> MessageBox.lastOpenDialog != otp);
        assertEquals(confirm.getString(R.string.ceiling_increase_dialog_message), CardSettingsTest.dialogText());
        MessageBox.lastOpenDialog.getButton(MessageBox.BUTTON_POSITIVE).performClick();
        // Idling lets the confirm screen finish once the last dialog closes.
        shadowOf(Looper.getMainLooper()).idle();

        // The request filed at BankServer carries the accepted amount and the chosen branch.
        BankState.CeilingRequest filed = BankServer.state.ceilingRequests.get(0);
        assertEquals(150000000, filed.requestAmount);
        assertEquals("102", filed.agentBranchCode);
        // Given the confirm screen's RESULT_OK, the form goes on to
        // TransferCeilingOfflineRequestsActivity.
        shadowOf(form).receiveResult(confirmIntent, Activity.RESULT_OK, shadowOf(confirm).getResultIntent());
        assertEquals(TransferCeilingOfflineRequestsActivity.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void raiseRequestIsListedShownAndCancelled() throws Exception {
        // Seeded straight into BankServer.state; status 1 is listed as Registered, and the request
        // points at rule 1 with unlimited set.
        BankState.CeilingRequest request = new BankState.CeilingRequest();
        request.requestId = "1001";
        request.owner = "1000123";
        request.agentBranchCode = "101";
        request.createDate = Calender.getDate(-1);
        request.status = 1;
        request.rule = BankServer.state.transferCeilings.get(1);
        request.unlimited = true;
        BankServer.state.ceilingRequests.add(request);

        TransferCeilingFilterActivity filter = Robolectric.buildActivity(TransferCeilingFilterActivity.class).setup().get();
        // The filter's OK with its default fields starts the request list.
        filter.findViewById(R.id.okButton).performClick();
        TransferCeilingOfflineRequestsActivity requests = Robolectric.buildActivity(TransferCeilingOfflineRequestsActivity.class,
                shadowOf(filter).getNextStartedActivity()).setup().get();
        RecyclerView list = requests.findViewById(R.id.main_recycler_view);
        View row = row(list, 0);
        assertTrue(textsIn(row).contains("Registered"));

        row.performClick();
        TransferCeilingOfflineDetailRequestActivity detail = Robolectric.buildActivity(TransferCeilingOfflineDetailRequestActivity.class,
                shadowOf(requests).getNextStartedActivity()).setup().get();
        // The detail loads after setup, so the test waits for Any deposit to appear and then
        // checks for Daily and the ceiling_unlimited text.
        TransferReportsTest.waitFor(() -> textsIn(detail.getWindow().getDecorView()).contains("Any deposit"));
        String shown = textsIn(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Daily") && shown.contains(detail.getString(R.string.ceiling_unlimited)));

        // The delete image on the same row opens a confirmation whose positive button cancels the
        // request at BankServer, setting status 5, and the row is redrawn as Cancelled.
        row.findViewById(R.id.deleteImage).performClick();
        MessageBox.lastOpenDialog.getButton(MessageBox.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TransferReportsTest.waitFor(() -> textsIn(laidOut(list, 0)).contains("Cancelled"));
        assertEquals(5, request.status);
        // row() lays the list out again, and the old Registered text must be gone.
        assertFalse(textsIn(row(list, 0)).contains("Registered"));
    }
}
