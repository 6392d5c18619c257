/*
 * Searches the server for the satchel requests of one satchel-active deposit and opens the
 * returned list. initForm loads the deposits whose satchel is active and binds the views.
 * setupForm preselects the deposit when there is exactly one, sets a default from-date, and wires
 * the date picker, the deposit picker and the two filter dialogs. The segmented group switches
 * between an advanced filter (request type, state and from-date) and a search by reference number.
 * checkPolicy guards the send, getMessage builds a SatchelSearchMessage from whichever mode is
 * checked, and getHandler routes the answer into SessionData.satchels before SatchelListActivity
 * is opened.
 */
package mobile.banking.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Enumeration;

import mob.banking.android.R;

import mobile.banking.dialog.MessageBox;
import mobile.banking.entity.Deposit;
import mobile.banking.entity.TempReport;
import mobile.banking.entity.TransactionReport;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.enums.DepositType;
import mobile.banking.message.SatchelSearchMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.message.handler.Handler;
import mobile.banking.message.handler.ReportListHandler;
import mobile.banking.model.BaseMenuModel;
import mobile.banking.session.SatchelInfo;
import mobile.banking.session.SessionData;
import mobile.banking.util.Calender;
import mobile.banking.util.FarsiUtil;
import mobile.banking.view.SegmentedRadioGroup;

public class SatchelSearchActivity extends TransactionActivity {

    /**
     * The deposit being searched. It stays null until it is preselected or picked, and checkPolicy
     * reports a null deposit with satchel_Alert3. After a pick it holds a clone of the picker's
     * static selection.
     */
    protected Deposit deposit;
    SegmentedRadioGroup satchelSegmentedRadioGroup;
    Button depositButton;
    EditText referenceEditText;
    Button reqTypeButton, reqStateButton;
    Button dateFilter;
    /**
     * Satchel-active deposits from the session, filled by loadLocalSatchelableDeposits and read by
     * setupForm to decide on preselection.
     */
    protected ArrayList<Deposit> deposits;
    /**
     * Lazily built filter choices. The dialogs return a list position, and the value at that
     * position is what gets sent.
     */
    protected BaseMenuModel[] reqTypeBMS, reqStateBMS;
    MessageBox.Builder reqTypeDialog, reqStateDialog;
    @Override
    protected void initForm() {

        setContentView(R.layout.activity_satchel_search);

        // The deposits are loaded here so that setupForm can later check how many satchel-active
        // deposits exist.
        loadLocalSatchelableDeposits();

        okButton = (Button) findViewById(R.id.satchelTransactionOkButton);
        depositButton = (Button) findViewById(R.id.satchel_deposit_Button);
        satchelSegmentedRadioGroup = (SegmentedRadioGroup) findViewById(R.id.satchel_segment_filter);
        referenceEditText = (EditText) findViewById(R.id.textSatchelRefrence);
        reqTypeButton = (Button) findViewById(R.id.satchel_ReqType_Button);
        // Both filter buttons start on their first entry, labelled as all. Here the tag holds the
        // raw value, while the dialogs store its string, and getMessage parses either form through
        // getTag().toString().
        reqTypeButton.setText(getRequestTypes()[0].getText1());
        reqTypeButton.setTag(getRequestTypes()[0].getValue());
        reqStateButton = (Button) findViewById(R.id.satchel_ReqState_Button);
        reqStateButton.setText(getRequestStates()[0].getText1());
        reqStateButton.setTag(getRequestStates()[0].getValue().toString());
        dateFilter = (Button) findViewById(R.id.buttonSatchelDate);
    }

    @Override
    protected void handleSendSuccess() {
        dismissDialog(false);
        showSuccessAlert();
    }
    @Override
    protected void setupForm() {

        super.setupForm();

        // Only a single candidate is preselected. With none or several, deposit stays null until
        // the user picks one, and checkPolicy blocks the send until then.
        if (deposits != null && deposits.size() == 1) {
            deposit = deposits.get(0);
            depositButton.setText(deposit.getNumber());
        } else {
            deposit = null;
        }

        // The from-date defaults to Calender.getDate(-10); a date picked under request code 301
        // replaces it.
        dateFilter.setText(Calender.getDate(-10));


        dateFilter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                Intent i = new Intent(SatchelSearchActivity.this, DatePickerActivity.class);
                // The picker receives the current text so it opens on the date already shown.
                i.putExtra("date", dateFilter.getText().toString());
                i.putExtra("title", getString(R.string.invoice_DateFrom));
                startActivityForResult(i, 301);
            }
        });
        satchelSegmentedRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedRadioButtonId) {
                // Only the advanced-search id shows the advanced panel; any other checked id,
                // including the reference option, shows the reference field instead.
                if (checkedRadioButtonId == R.id.radio_satchel_by_advance) {
                    findViewById(R.id.linearSatchelAdvance).setVisibility(View.VISIBLE);
                    findViewById(R.id.linearSatchelRefrence).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.linearSatchelAdvance).setVisibility(View.GONE);
                    findViewById(R.id.linearSatchelRefrence).setVisibility(View.VISIBLE);
                }
            }
        });
        // This check runs after the listener is attached, so the listener applies the
        // advanced-panel visibility from the start.
        satchelSegmentedRadioGroup.check(R.id.radio_satchel_by_advance);

        depositButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                Intent intent = new Intent(SatchelSearchActivity.this, EntitySourceDepositSelectActivity.class);
                // The selector is limited to satchelable deposits, and its answer comes back under
                // request code 1020.
                intent.putExtra("depositType", DepositType.Satchelable);
                startActivityForResult(intent, 1020);
            }
        });
        reqTypeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                showRequestTypeDialog();
            }
        });
        reqStateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                showRequestStateDialog();
            }
        });
    }

    /**
     * Rebuilds the list on every call from SessionData.getAllDeposits(), keeping only deposits
     * whose isSatchelActive() is true. When none qualify the list is empty, and the user must use
     * the deposit selector.
     */
    private void loadLocalSatchelableDeposits() {

        deposits = new ArrayList<>();

        Enumeration<Deposit> enumDeposit = SessionData.getAllDeposits().elements();

        while (enumDeposit.hasMoreElements()) {
            Deposit deposit = enumDeposit.nextElement();
            if (deposit.isSatchelActive()) {
                deposits.add(deposit);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The date picker answers with result code 303 and the chosen text in the "date" extra;
        // only request 301 belongs to the from-date button.
        if (resultCode == 303) {

            String date = data.getStringExtra("date");
            if (requestCode == 301)
                dateFilter.setText(date);
        }
        if (requestCode == 1020 && resultCode == RESULT_OK) {

            // The selector leaves its choice in a static field. That choice is cloned into deposit
            // and the static field is cleared, so a later pick starts from null. The label shows
            // the alias or number, whereas the single-deposit preselection shows the number.
            depositButton.setText(EntitySourceDepositSelectActivity.selectedSourceDeposit.getAliasORNumber());
            deposit = EntitySourceDepositSelectActivity.selectedSourceDeposit.clone();
            EntitySourceDepositSelectActivity.selectedSourceDeposit = null;
        }
    }

    private void showRequestTypeDialog() {

        reqTypeDialog = createAlertDialogBuilder();

        reqTypeDialog.setTitle(R.string.satchel_ReqType)
                .setRowLayout(R.layout.view_simple_row)
                .setItems(getRequestTypes(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the clicked position and indexes the same cached array that was
                        // passed to setItems.
                        reqTypeButton.setText(reqTypeBMS[which].getText1());
                        reqTypeButton.setTag(reqTypeBMS[which].getValue().toString());
                    }
                }).setNeutralButton(R.string.cmd_Cancel, null)
                .setCancelable(true).show();
    }

    protected BaseMenuModel[] getRequestTypes() {
        // The array is built once per activity and reused by initForm, the dialog and getMessage.
        if (reqTypeBMS == null) {
            ArrayList<BaseMenuModel> baseMenuModelList = new ArrayList<>();
            // Each entry pairs a label with the request-type value that is sent; the first entry,
            // labelled all, carries -1.
            baseMenuModelList.add(new BaseMenuModel(
                    1,
                    getResources().getString(R.string.satchel_All),
                    0, -1));
            baseMenuModelList.add(new BaseMenuModel(
                    2,
                    getResources().getString(R.string.satchel_Transfer),
                    0, 301));
            baseMenuModelList.add(new BaseMenuModel(
                    3,
                    getResources().getString(R.string.satchel_Paya),
                    0, 828));
            baseMenuModelList.add(new BaseMenuModel(
                    4,
                    getResources().getString(R.string.satchel_satna),
                    0, 825));
            baseMenuModelList.add(new BaseMenuModel(
                    5,
                    getResources().getString(R.string.satchel_PayInstallment),
                    0, 821));

            reqTypeBMS = new BaseMenuModel[baseMenuModelList.size()];
            for (int i = 0; i < baseMenuModelList.size(); i++) {
                reqTypeBMS[i] = baseMenuModelList.get(i);
            }
        }
        return reqTypeBMS;
    }

    private void showRequestStateDialog() {

        reqStateDialog = createAlertDialogBuilder();

        reqStateDialog.setTitle(R.string.satchel_ReqState)
                .setRowLayout(R.layout.view_simple_row)
                .setItems(getRequestStates(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        reqStateButton.setText(reqStateBMS[which].getText1());
                        reqStateButton.setTag(reqStateBMS[which].getValue().toString());
                    }
                }).setNeutralButton(R.string.cmd_Cancel, null)
                .setCancelable(true).show();

    }

    protected BaseMenuModel[] getRequestStates() {
        // State values run 0 to 4 and then 6, so position and value differ at the last entry:
        // picking Sent (position 5) sends 6.
        if (reqStateBMS == null) {
            ArrayList<BaseMenuModel> baseMenuModelList = new ArrayList<>();
            baseMenuModelList.add(new BaseMenuModel(
                    1,
                    getResources().getString(R.string.satchel_All),
                    0, 0));//All
            baseMenuModelList.add(new BaseMenuModel(
                    2,
                    getResources().getString(R.string.satchel_ReadyToExecute),
                    0, 1));//ReadyToExecute
            baseMenuModelList.add(new BaseMenuModel(
                    3,
                    getResources().getString(R.string.satchel_Waiting),
                    0, 2));//Waiting
            baseMenuModelList.add(new BaseMenuModel(
                    4,
                    getResources().getString(R.string.satchel_Done),
                    0, 3));//Done
            baseMenuModelList.add(new BaseMenuModel(
                    5,
                    getResources().getString(R.string.satchel_Canceled),
                    0, 4));//Canceled
            baseMenuModelList.add(new BaseMenuModel(
                    6,
                    getResources().getString(R.string.satchel_Sent),
                    0, 6));//Sent

            reqStateBMS = new BaseMenuModel[baseMenuModelList.size()];
            for (int i = 0; i < baseMenuModelList.size(); i++) {
                reqStateBMS[i] = baseMenuModelList.get(i);
            }
        }
        return reqStateBMS;
    }
    @Override
    protected String checkPolicy() {

        String result;

        // Checks run in order: a missing deposit first, then an empty reference in reference mode,
        // then the base class rules.
        if (deposit == null) {
            result = getString(R.string.satchel_Alert3);
        } else if (satchelSegmentedRadioGroup.getCheckedRadioButtonId() == R.id.radio_satchel_by_refrence && referenceEditText.length() == 0) {
            result = getString(R.string.satchel_Alert2);
        } else {
            result = super.checkPolicy();
        }
        return result;
    }

    @Override
    protected TransactionReport getReport() {
        return new TempReport();
    }

    @Override
    protected TransactionMessage getMessage() {
        SatchelSearchMessage satchelSearchMessage = new SatchelSearchMessage();
        // deposit is read without a null check here; checkPolicy is what reports a missing
        // deposit.
        satchelSearchMessage.setDepositNumber(deposit.getNumber());
        if (satchelSegmentedRadioGroup.getCheckedRadioButtonId() == R.id.radio_satchel_by_refrence) {
            // A reference search ignores the filter buttons and sends the first entry of each
            // list, which is type -1 and state 0, together with the typed reference.
            int transactionCode = Integer.valueOf(getRequestTypes()[0].getValue().toString());
            int transactionStatus = Integer.valueOf(getRequestStates()[0].getValue().toString());
            satchelSearchMessage.setRequestType(transactionCode);
            satchelSearchMessage.setRequestState(transactionStatus);
            satchelSearchMessage.setRefNumber(referenceEditText.getText().toString());
        } else {
            // An advanced search parses the button tags and sends an empty reference number.
            int transactionCode = Integer.parseInt(reqTypeButton.getTag().toString());
            int transactionStatus = Integer.parseInt(reqStateButton.getTag().toString());
            satchelSearchMessage.setRequestType(transactionCode);
            satchelSearchMessage.setRequestState(transactionStatus);
            satchelSearchMessage.setRefNumber("");
        }

        // Drops the first two characters of the shown date and passes the rest through
        // FarsiUtil.getEngNumber; both reference and advanced searches send this from-date.
        satchelSearchMessage.setRequestFromDate(FarsiUtil.getEngNumber(dateFilter.getText().toString().substring(2)));
        return satchelSearchMessage;
    }

    @Override
    protected ReportManager getReportManager() {
        // The temp report manager matches the TempReport returned by getReport.
        return EntityManager.getInstance().getTempReportManager();
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.satchel_Search);
    }

    @Override
    protected boolean hasOkCommand() {
        return true;
    }

    /**
     * The answer's satchel requests replace SessionData.satchels (numbered from 1), then their list opens.
     */
    @Override
    protected Handler getHandler() {
        // Adapts the map, keyed from 1, to the list the handler fills. Position 0 reads and writes
        // key 1, and in general position n uses key n+1.
        return new ReportListHandler<>(new AbstractList<SatchelInfo>() {
            @Override
            public SatchelInfo get(int index) {
                return SessionData.satchels.get(index + 1);
            }

            @Override
            public int size() {
                // size is the map's entry count, so positions 0 to size-1 resolve to keys 1 to
                // size.
                return SessionData.satchels.size();
            }

            @Override
            public void add(int index, SatchelInfo satchel) {
                SessionData.satchels.put(index + 1, satchel);
            }

            @Override
            public void clear() {
                // Clears the shared session map itself, dropping the results of any earlier
                // search.
                SessionData.satchels.clear();
            }
        }, SatchelInfo::new, SatchelListActivity.class);
    }
}
