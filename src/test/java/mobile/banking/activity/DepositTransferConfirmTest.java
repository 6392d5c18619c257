/*
 * Tests the Satna, Pol and periodic Paya confirm screens, each started with a
 * DepositTransferReport in its Intent. askCode builds the screen, waits for the confirm dialog to
 * show the expected row and confirms it. It then presses the code request button in the next
 * dialog and waits for the count-down to appear. enter types a code and confirms it. The texted
 * code is read from BankServer's sent messages. The checks compare the receipt's report with the
 * balance and the transfer lists kept in BankServer's state.
 */
package mobile.banking.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import mob.banking.android.R;
import mob.banking.lib.Config;
import mobile.banking.dialog.MessageBox;
import mobile.banking.entity.DepositTransferReport;
import mobile.banking.presentation.ComposeStandIn;
import mobile.banking.session.SessionData;
import stub.server.BankServer;
import stub.server.BankState;

/**
 * The older confirm screens of a transfer from a deposit to an IBAN, started with the
 * report of the transfer's inquiry as their code implies, against the bank stand-in: the code is
 * texted, the confirmation moves the amount and the receipt opens.
 */
@RunWith(RobolectricTestRunner.class)
public class DepositTransferConfirmTest {

    private static final String SOURCE = "1000123001";
    /**
     * Digits only. report() sends them Base64-encoded, and the screens and server show them with
     * an IR prefix.
     */
    private static final String SHEBA = "820170000000111122229999";

    @Before
    public void setUp() throws Exception {
        ComposeStandIn.logIn();
        System.setProperty("mobile.banking.server", Config.TOMCAT_IP + ":" + Config.TOMCAT_PORT);
        MessageBox.lastOpenDialog = null;
    }

    @After
    public void tearDown() throws Exception {
        // the code's count-down outlives the screen: let it end
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        BankServer.stop();
        SessionData.clearData();
        MessageBox.lastOpenDialog = null;
    }

    /**
     * Walks the view tree depth first, adding a view before its children, so found holds matches
     * in tree order. found is filled in place and returned so calls can be chained.
     */
    private static <T extends View> List<T> viewsIn(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view))
            found.add(type.cast(view));
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                viewsIn(((ViewGroup) view).getChildAt(i), type, found);
        return found;
    }

    private static String textsIn(View view) {
        // Each text is followed by a bar, so "|X|" matches only a TextView whose whole text is X
        // and that has another text before it; the first text has no bar in front.
        StringBuilder texts = new StringBuilder();
        for (TextView text : viewsIn(view, TextView.class, new ArrayList<>()))
            texts.append(text.getText()).append('|');
        return texts.toString();
    }

    private static DepositTransferReport report(String type) {
        DepositTransferReport report = new DepositTransferReport();
        report.setType(type);
        report.setSrcDeposit(SOURCE);
        // The destination goes as Base64 of the BigInteger's big-endian two's-complement bytes.
        // The expected rows reading IR plus the digits show that the screens decode it.
        report.setDestDeposit(Base64.getEncoder().encodeToString(new BigInteger(SHEBA).toByteArray()));
        // An owner of several words; the periodic test checks how it is split.
        report.setDestDepositOwner("Sara Ahmadi Nik");
        report.setTransferAmount("5000000");
        return report;
    }

    /** Opens the screen on the report, confirms its rows and asks the code; returns the code dialog. */
    private static MessageBox askCode(Class<? extends DepositTransferConfirmActivity> screen, DepositTransferReport report,
                                      String expectedRow) throws InterruptedException {
        // The report goes to the screen as a Serializable extra under TRANSFER_REPORT.
        Intent intent = new Intent().putExtra(DepositTransferConfirmActivity.TRANSFER_REPORT, report);
        DepositTransferConfirmActivity confirm = Robolectric.buildActivity(screen, intent).setup().get();
        // The screen opens its row dialog while being built, so the last opened dialog right after
        // setup is that one.
        MessageBox rows = MessageBox.lastOpenDialog;
        // The rows fill in after the screen starts, so the test waits for the expected row text
        // rather than reading at once.
        TransferReportsTest.waitFor(() -> textsIn(rows.getWindow().getDecorView()).contains(expectedRow));
        rows.getButton(MessageBox.BUTTON_POSITIVE).performClick();
        // Confirming opens a second dialog; waiting until lastOpenDialog changes catches it.
        TransferReportsTest.waitFor(() -> MessageBox.lastOpenDialog != rows);
        MessageBox code = MessageBox.lastOpenDialog;
        View codeView = code.getWindow().getDecorView();
        // The code request button is found by its label, the digital_cheque_otp_request string;
        // get() fails the test if no button has it.
        viewsIn(codeView, Button.class, new ArrayList<>()).stream()
                .filter(b -> b.getText().toString().equals(confirm.getString(R.string.digital_cheque_otp_request)))
                .findFirst().get().performClick();
        // A TextView reading exactly 120 appears when the count-down starts, showing the code was
        // asked for; the bars keep 1200 or 12 from matching.
        TransferReportsTest.waitFor(() -> textsIn(codeView).contains("|120|"));
        return code;
    }

    private static void enter(MessageBox code, String otp) {
        // The first EditText in the code dialog is the code field.
        viewsIn(code.getWindow().getDecorView(), EditText.class, new ArrayList<>()).get(0).setText(otp);
        code.getButton(MessageBox.BUTTON_POSITIVE).performClick();
    }

    private static String sentCode() {
        // Stripping every non-digit from the message sent to the customer's number leaves only the
        // code.
        return BankServer.state.sentSms.get("09120000001").replaceAll("\\D", "");
    }

    @Test
    public void satnaTransferIsConfirmedWithTextedCode() throws Exception {
        long balance = BankServer.state.deposit(SOURCE).balance;
        MessageBox code = askCode(SatnaTransferConfirmActivity.class, report("23"), "|Sara Ahmadi Nik|");
        // askCode does not return the screen, so it is taken from GeneralActivity.lastActivity.
        DepositTransferConfirmActivity confirm = (DepositTransferConfirmActivity) GeneralActivity.lastActivity;
        enter(code, sentCode());
        TransferReportsTest.waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);

        Intent receipt = shadowOf(confirm).getNextStartedActivity();
        assertEquals(DepositTransferReportActivity.class.getName(), receipt.getComponent().getClassName());
        DepositTransferReport done = (DepositTransferReport) receipt.getSerializableExtra("report");
        assertEquals("S", done.getState());
        // The report goes in with type 23, and the receipt must carry type 24.
        assertEquals("24", done.getType());
        assertTrue(done.isSatnaType());
        // Exactly the 5,000,000 transfer amount leaves the source deposit.
        assertEquals(balance - 5000000, BankServer.state.deposit(SOURCE).balance);
        BankState.ShebaTransfer sent = BankServer.state.shebaTransfers.get(BankServer.state.shebaTransfers.size() - 1);
        assertEquals("satna", sent.kind);
        assertEquals("IR" + SHEBA, sent.sheba);
        // The receipt's document number matches the server's reference for the transfer.
        assertEquals(done.getDocNo(), sent.reference);
        assertTrue(confirm.isFinishing());
    }

    /** An owner of one word, with no space to split at, is sent whole: the Satna transfer goes. */
    @Test
    public void satnaTransferToOneWordOwnerIsConfirmed() throws Exception {
        long balance = BankServer.state.deposit(SOURCE).balance;
        DepositTransferReport report = report("23");
        // A one-word owner has no space to split at.
        report.setDestDepositOwner("Sara");
        MessageBox code = askCode(SatnaTransferConfirmActivity.class, report, "|Sara|");
        DepositTransferConfirmActivity confirm = (DepositTransferConfirmActivity) GeneralActivity.lastActivity;
        enter(code, sentCode());
        TransferReportsTest.waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        assertEquals("S", ((DepositTransferReport) shadowOf(confirm).getNextStartedActivity().getSerializableExtra("report")).getState());
        assertEquals(balance - 5000000, BankServer.state.deposit(SOURCE).balance);
    }

    /** Pol asks its own code; a wrong code is refused and shown, and the screen may confirm again. */
    @Test
    public void polTransferRefusesWrongCodeThenGoes() throws Exception {
        long balance = BankServer.state.deposit(SOURCE).balance;
        MessageBox code = askCode(PolTransferConfirmActivity.class, report("54"), "|IR" + SHEBA + "|");
        DepositTransferConfirmActivity confirm = (DepositTransferConfirmActivity) GeneralActivity.lastActivity;
        String right = sentCode();
        // The wrong code always differs from the right one: 000000, or 111111 when 000000 is the
        // right code.
        enter(code, right.equals("000000") ? "111111" : "000000");
        TransferReportsTest.waitFor(() -> MessageBox.lastOpenDialog != code);
        assertEquals("The code is not right or has expired",
                ((TextView) MessageBox.lastOpenDialog.findViewById(android.R.id.message)).getText().toString());
        // No money moves after the refusal.
        assertEquals(balance, BankServer.state.deposit(SOURCE).balance);

        MessageBox error = MessageBox.lastOpenDialog;
        // Pressing OK again opens a new code dialog, distinct from the error dialog, and the same
        // texted code is then accepted.
        confirm.findViewById(R.id.okButton).performClick();
        MessageBox again = MessageBox.lastOpenDialog;
        assertTrue(again != error);
        enter(again, right);
        TransferReportsTest.waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        DepositTransferReport done = (DepositTransferReport) shadowOf(confirm).getNextStartedActivity().getSerializableExtra("report");
        assertEquals("S", done.getState());
        assertTrue(done.isPolType());
        assertEquals(balance - 5000000, BankServer.state.deposit(SOURCE).balance);
        assertEquals("pol", BankServer.state.shebaTransfers.get(BankServer.state.shebaTransfers.size() - 1).kind);
    }

    /** A periodic Paya transfer is registered with its period, the owner split into first and last name. */
    @Test
    public void periodicPayaTransferIsRegistered() throws Exception {
        long balance = BankServer.state.deposit(SOURCE).balance;
        DepositTransferReport report = report("8");
        // These period fields go to the screen as set; the server records them as period M and
        // count 12.
        report.setPeriodTransferType("1");
        report.setPeriodDay("1");
        report.setPeriodDayType("2");
        report.setPeriodCount("12");
        report.setPeriodHour("10");
        // The short transfer date gains two leading digits in the registered start date.
        report.setTransferDate("04/01/15");
        MessageBox code = askCode(PeriodicTransferConfirmActivity.class, report, "|Sara Ahmadi Nik|");
        DepositTransferConfirmActivity confirm = (DepositTransferConfirmActivity) GeneralActivity.lastActivity;
        enter(code, sentCode());
        TransferReportsTest.waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);

        DepositTransferReport done = (DepositTransferReport) shadowOf(confirm).getNextStartedActivity().getSerializableExtra("report");
        assertEquals("S", done.getState());
        assertTrue(done.isPeriodicPayaType());
        BankState.PeriodicTransfer registered = BankServer.state.periodicTransfers.get(BankServer.state.periodicTransfers.size() - 1);
        // The registered transfer's id equals the receipt's document number.
        assertEquals(done.getDocNo(), registered.id);
        assertEquals("paya", registered.kind);
        assertEquals("IR" + SHEBA, registered.destination);
        // The owner is split at its first space: the first word becomes the first name and the
        // rest the last name.
        assertEquals("Sara", registered.firstName);
        assertEquals("Ahmadi Nik", registered.lastName);
        assertEquals("1404/01/15", registered.startDate);
        assertEquals("M", registered.period);
        assertEquals(12, registered.count);
        // Registering a periodic transfer moves no money now, so the balance is unchanged.
        assertEquals(balance, BankServer.state.deposit(SOURCE).balance);
    }

    /** A periodic Paya transfer to an owner of one word, with no space to split at, is registered. */
    @Test
    public void periodicPayaTransferToOneWordOwnerIsRegistered() throws Exception {
        DepositTransferReport report = report("8");
        report.setDestDepositOwner("Sara");
        report.setPeriodTransferType("1");
        report.setPeriodDay("1");
        report.setPeriodDayType("2");
        report.setPeriodCount("12");
        report.setPeriodHour("10");
        report.setTransferDate("04/01/15");
        MessageBox code = askCode(PeriodicTransferConfirmActivity.class, report, "|Sara|");
        DepositTransferConfirmActivity confirm = (DepositTransferConfirmActivity) GeneralActivity.lastActivity;
        enter(code, sentCode());
        TransferReportsTest.waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        DepositTransferReport done = (DepositTransferReport) shadowOf(confirm).getNextStartedActivity().getSerializableExtra("report");
        assertEquals("S", done.getState());
        // With no space, the whole owner becomes the first name.
        assertEquals("Sara", BankServer.state.periodicTransfers.get(BankServer.state.periodicTransfers.size() - 1).firstName);
    }
}
