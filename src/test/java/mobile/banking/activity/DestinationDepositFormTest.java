/*
 * Drives the destination deposit forms, the IBAN and IBAN owner forms, the destination deposit
 * picker and the periodic transfer form through Robolectric. Each test checks what a form refuses
 * with a MessageBox alert, what it hands back in its result intent and what it saves, looked up
 * again through DepositUtil or ShebaUtil. The open helper fills and submits the four-part deposit
 * form, and alert drains the main looper and returns the text of the last dialog. Setup reuses
 * TransferReportsTest's setup; teardown stops BankServer and clears SessionData.
 */
package mobile.banking.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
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
import mobile.banking.application.MobileApplication;
import mobile.banking.data.transfer.deposit.enums.PeriodType;
import mobile.banking.dialog.MessageBox;
import mobile.banking.domain.transfer.deposit.interactors.common.state.PeriodicTransferModel;
import mobile.banking.entity.DestDeposit;
import mobile.banking.model.OwnerShebaInformationModel;
import mobile.banking.session.SessionData;
import mobile.banking.util.Calender;
import mobile.banking.util.DepositUtil;
import mobile.banking.util.ShebaUtil;
import mobile.banking.viewmodel.ApplicationViewModel;
import stub.server.BankServer;

/**
 * The destination deposit and IBAN forms and the destination deposit picker; the periodic
 * transfer form.
 */
@RunWith(RobolectricTestRunner.class)
public class DestinationDepositFormTest {

    @Before
    public void setUp() throws Exception {
        // Runs TransferReportsTest's setup on a throwaway instance, so these forms start from the
        // same session and server state.
        new TransferReportsTest().setUp();
    }

    @After
    public void tearDown() throws Exception {
        BankServer.stop();
        SessionData.clearData();
    }

    /**
     * Starts the four-part form with an empty deposit and name display on, types as many parts as
     * are given, fills the name and presses save; the caller checks whether the form finished.
     */
    private DepositDestActivity open(String... parts) {
        Intent start = new Intent(ApplicationProvider.getApplicationContext(), DepositDestActivity.class)
                .putExtra("deposit", new DestDeposit()).putExtra("keyShowDestName", true);
        DepositDestActivity form = Robolectric.buildActivity(DepositDestActivity.class, start).setup().get();
        // At most four parts, typed in field order; fields past the parts given stay empty.
        int[] ids = {R.id.destDepositNumber1, R.id.destDepositNumber2, R.id.destDepositNumber3, R.id.destDepositNumber4};
        for (int i = 0; i < parts.length; i++)
            ((EditText) form.findViewById(ids[i])).setText(parts[i]);
        ((EditText) form.findViewById(R.id.destDepositName)).setText("Ali Rezaei");
        form.findViewById(R.id.saveDestDeposit).performClick();
        return form;
    }

    @Test
    public void typedDepositIsSavedAndHandedBack() {
        DepositDestActivity form = open("1000", "123", "45", "6");
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        DestDeposit back = (DestDeposit) shadowOf(form).getResultIntent().getSerializableExtra("deposit");
        // The four parts are joined with dots, so 1000, 123, 45 and 6 become 1000.123.45.6, the
        // number both handed back and saved with the typed name.
        assertEquals("1000.123.45.6", back.getDepositNumber());
        assertEquals("Ali Rezaei", DepositUtil.getDestinationDeposit("1000.123.45.6").getDepositName());

        // A single one-digit part is refused, so the form stays open instead of finishing with a
        // result.
        DepositDestActivity tooShort = open("1");
        assertEquals(false, tooShort.isFinishing());
    }

    private static String alert() {
        // The dialog appears only after the main looper runs, so it is idled first; lastOpenDialog
        // then holds the alert whose message is returned.
        ShadowLooper.idleMainLooper();
        return ((TextView) MessageBox.lastOpenDialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * The destination deposit picker (as a card transfer opens it) adds a deposit through its one-field form,
     * hands it back, and lists it when opened again; a tapped row is handed back too.
     */
    @Test
    public void pickerAddsADepositAndListsIt() {
        Application app = ApplicationProvider.getApplicationContext();
        // The application view model is a static set for the picker, so the finally block clears
        // it even when an assertion fails.
        MobileApplication.viewModel = new ApplicationViewModel(app);
        try {
            // The same start intent is reused below to open the picker a second time.
            Intent start = new Intent(app, EntityDestinationDepositSelectActivity.class).putExtra("transferSourceType", "Card");
            EntityDestinationDepositSelectActivity picker = Robolectric.buildActivity(EntityDestinationDepositSelectActivity.class, start).setup().get();
            picker.findViewById(R.id.addButton).performClick();
            ShadowActivity.IntentForResult add = shadowOf(picker).getNextStartedActivityForResult();
            // 1007 is the request code the picker's add button uses for the one-field form.
            assertEquals(1007, add.requestCode);
            DepositDestGhavaminActivity form = Robolectric.buildActivity(DepositDestGhavaminActivity.class, add.intent).setup().get();
            ((EditText) form.findViewById(R.id.destDepositNumber1)).setText("1000.999.1");
            ((EditText) form.findViewById(R.id.destDepositName)).setText("Ali Rezaei");
            form.findViewById(R.id.saveDestDeposit).performClick();
            assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
            // The form's result is delivered to the picker by hand; the picker then finishes with
            // OK itself and keeps the added deposit in a static.
            shadowOf(picker).receiveResult(add.intent, Activity.RESULT_OK, shadowOf(form).getResultIntent());
            assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
            assertEquals("1000.999.1", EntityDestinationDepositSelectActivity.selectedDestDeposit.getDepositNumber());

            // A new picker from the same intent lists the deposit the first one added as its only
            // row.
            picker = Robolectric.buildActivity(EntityDestinationDepositSelectActivity.class, start).setup().get();
            assertEquals(1, picker.mItems.size());
            // The row click is driven through the callback rather than a view, and it hands that
            // deposit back under keyShowDestName.
            picker.onRecyclerViewItemClick(picker.mItems.get(0));
            DestDeposit back = (DestDeposit) shadowOf(picker).getResultIntent().getSerializableExtra("keyShowDestName");
            assertEquals("1000.999.1", back.getDepositNumber());
        } finally {
            MobileApplication.viewModel = null;
        }
    }

    /**
     * The IBAN form refuses a missing or invalid IBAN and saves a valid one among the destination IBANs; the
     * three-part deposit form joins its parts with dots.
     */
    @Test
    public void ibanFormChecksTheIbanAndThreePartFormJoinsTheNumber() {
        Intent start = new Intent(ApplicationProvider.getApplicationContext(), ShebaActivity.class)
                .putExtra(ShebaActivity.KEY_DEPOSIT, new DestDeposit()).putExtra("keyShowDestName", true);
        ShebaActivity sheba = Robolectric.buildActivity(ShebaActivity.class, start).setup().get();
        ((EditText) sheba.findViewById(R.id.destDepositName)).setText("Reza Karimi");
        // Saving with a name but no IBAN is refused first.
        sheba.findViewById(R.id.saveDestDeposit).performClick();
        assertEquals(sheba.getString(R.string.transfer_Alert22), alert());
        ((EditText) sheba.findViewById(R.id.destShebaNumber)).setText("18018000000077778888999");
        sheba.findViewById(R.id.saveDestDeposit).performClick();
        // 23 digits are refused with a different alert, while the 24-digit number below is
        // accepted.
        assertEquals(sheba.getString(R.string.transfer_Alert11), alert());
        ((EditText) sheba.findViewById(R.id.destShebaNumber)).setText("180180000000777788889999");
        sheba.findViewById(R.id.saveDestDeposit).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(sheba).getResultCode());
        // The IBAN is saved under its digits alone, with the typed name.
        assertEquals("Reza Karimi", ShebaUtil.getDestinationSheba("180180000000777788889999").getDepositName());

        Intent rq = new Intent(ApplicationProvider.getApplicationContext(), DepositDestRQActivity.class)
                .putExtra("deposit", new DestDeposit()).putExtra("keyShowDestName", true);
        DepositDestRQActivity form = Robolectric.buildActivity(DepositDestRQActivity.class, rq).setup().get();
        ((EditText) form.findViewById(R.id.destDepositNumber1)).setText("101");
        ((EditText) form.findViewById(R.id.destDepositNumber2)).setText("1234567");
        ((EditText) form.findViewById(R.id.destDepositNumber3)).setText("1");
        ((EditText) form.findViewById(R.id.destDepositName)).setText("Sara Ahmadi");
        form.findViewById(R.id.saveDestDeposit).performClick();
        DestDeposit back = (DestDeposit) shadowOf(form).getResultIntent().getSerializableExtra("deposit");
        // Three parts 101, 1234567 and 1 are joined as 101.1234567.1.
        assertEquals("101.1234567.1", back.getDepositNumber());
    }

    /**
     * The IBAN owner form asks both names, refuses a comma, gives the saved IBAN the owner's name and hands
     * the names back.
     */
    @Test
    public void ibanOwnerFormNamesTheSavedIban() throws Exception {
        DestDeposit saved = new DestDeposit();
        saved.setDepositNumber("180180000000777788889999");
        saved.setDepositName("Unknown");
        // A saved IBAN with a placeholder name, which the owner form is expected to replace.
        SessionData.saveDestShebaAndSetSyncFlag(saved);
        Intent start = new Intent(ApplicationProvider.getApplicationContext(), CorrectionShebaActivity.class)
                .putExtra("shebaNumber", "IR180180000000777788889999");
        CorrectionShebaActivity form = Robolectric.buildActivity(CorrectionShebaActivity.class, start).setup().get();
        ((EditText) form.findViewById(R.id.shebaFirstName)).setText("Reza");
        // Only the first name is filled, so the form refuses with the missing-name alert.
        form.findViewById(R.id.buttonOK).performClick();
        assertEquals(form.getString(R.string.transfer_Alert31), alert());
        ((EditText) form.findViewById(R.id.shebaLastName)).setText("Karimi, Jr");
        form.findViewById(R.id.buttonOK).performClick();
        // The comma alert is a format string, filled here with the quoted comma as the form fills
        // it.
        assertEquals(String.format(form.getString(R.string.transfer_Alert44), "','"), alert());

        ((EditText) form.findViewById(R.id.shebaLastName)).setText("Karimi");
        form.findViewById(R.id.buttonOK).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertEquals("Karimi", ((OwnerShebaInformationModel) shadowOf(form).getResultIntent()
                .getSerializableExtra("keyOwnerShebaInformation")).getLastName());
        // First and last names joined with a space replace the placeholder name of the saved IBAN.
        assertEquals("Reza Karimi", ShebaUtil.getDestinationSheba("180180000000777788889999").getDepositName());
    }

    /**
     * The periodic transfer form refuses a start date before today and an hour out of 1-23, and hands back
     * the period it was given.
     */
    @Test
    public void periodicFormChecksDateAndHour() {
        PeriodicTransferActivityGen2 form = Robolectric.buildActivity(PeriodicTransferActivityGen2.class).setup().get();
        ((EditText) form.findViewById(R.id.periodicDayEditText)).setText("2");
        ((EditText) form.findViewById(R.id.periodicTransferCountEditText)).setText("6");
        ((EditText) form.findViewById(R.id.periodicTransferTimeEditText)).setText("24");
        // Hour 24 is outside 1-23 and is refused.
        form.findViewById(R.id.okButton).performClick();
        assertEquals(form.getString(R.string.periodic_alert_5), alert());

        form.findViewById(R.id.periodicTransferDateButton).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        // 303 is the result code the form takes from its date picker; a start date one day back is
        // refused once the hour is valid.
        shadowOf(form).receiveResult(picker.intent, 303, new Intent().putExtra("date", Calender.getDate(-1)));
        ((EditText) form.findViewById(R.id.periodicTransferTimeEditText)).setText("10");
        form.findViewById(R.id.okButton).performClick();
        assertEquals(form.getString(R.string.deposit_Alert1), alert());

        // The same picker intent now returns a date three days ahead.
        shadowOf(form).receiveResult(picker.intent, 303, new Intent().putExtra("date", Calender.getDate(3)));
        form.findViewById(R.id.periodicDayButton).performClick();
        // The period types are listed in a MessageBox dialog, and picking position 1 comes back in
        // the result as WEEKLY.
        ListView types = CardSettingsTest.listIn(MessageBox.lastOpenDialog.getWindow().getDecorView());
        types.performItemClick(null, 1, 0);
        form.findViewById(R.id.okButton).performClick();
        // The result carries a PeriodicTransferModel as a Parcelable, holding the chosen type, the
        // start date and the hour as text.
        PeriodicTransferModel periodic = shadowOf(form).getResultIntent().getParcelableExtra("keyPeriodic");
        assertEquals(PeriodType.WEEKLY, periodic.getDayType());
        assertEquals(Calender.getDate(3), periodic.getStartDate());
        assertEquals("10", periodic.getHour());
    }
}
