/*
 * Builds the local-reports menu screen. It is a list of report categories, each of which opens a
 * report list activity or shows an alert when nothing is stored. initForm inflates the layout and
 * obtains the two view models, and setupForm needs it to run first because it wires listeners on
 * those views and observes those models. getItems decides which rows exist from the login and
 * customer state, and handleItemClick maps each row id to a destination. Transfer and charge rows
 * may first open a bottom sheet, and clearing reports wipes every local store on a worker thread
 * before also deleting the customer's reports through the view model.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mob.banking.android.R;

import mobile.banking.adapter.Action;
import mobile.banking.dialog.CustomBottomSheetDialog;
import mobile.banking.domain.transfer.card.interactors.common.state.report.CardTransferReportStateEvent;
import mobile.banking.domain.transfer.card.interactors.common.state.report.CardTransferReportViewState;
import mobile.banking.entity.BalanceReport;
import mobile.banking.entity.BillPaymentReport;
import mobile.banking.entity.CardTransferReport;
import mobile.banking.entity.DepositTransferReport;
import mobile.banking.entity.PayInstallmentReport;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.enums.ServiceSource;
import mobile.banking.enums.ServiceType;
import mobile.banking.interfaces.ICommonDialogResult;
import mobile.banking.model.BaseMenuModel;
import mobile.banking.presentation.card.common.CardUtils;
import mobile.banking.presentation.transfer.card.ui.report.CardTransferReportViewModel;
import mobile.banking.session.SessionData;
import mobile.banking.util.AndroidUtil;
import mobile.banking.util.ChequeUtil;
import mobile.banking.util.Log;
import mobile.banking.util.Util;
import mobile.banking.viewmodel.MainReportViewModel;

/**
 * Hilt generates Hilt_ReportMainActivity from this annotation; it extends AbstractListActivity,
 * and this class extends the generated class so the ViewModelProvider calls can get Hilt-created
 * view models.
 */
@AndroidEntryPoint(AbstractListActivity.class)
public class ReportMainActivity extends Hilt_ReportMainActivity {

    /**
     * Button that asks to clear every stored report; initForm hides it and setupForm registers
     * this activity as its click listener.
     */
    protected ImageView clearAllReports;
    /**
     * Supplies card-transfer report state for the second-generation card path used by
     * cardTransferHandling.
     */
    private CardTransferReportViewModel cardTransferReportViewModel;
    /**
     * Reports the result of deleting all reports, and counts or deletes reports by customer
     * number.
     */
    private MainReportViewModel mainReportViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.main_Transactions);
    }

    @Override
    protected void initForm() {

        this.setContentView(R.layout.activity_main_report);
        // Both view models are scoped to this activity, so they survive configuration changes
        // along with their LiveData.
        cardTransferReportViewModel = new ViewModelProvider(this).get(CardTransferReportViewModel.class);
        mainReportViewModel = new ViewModelProvider(this).get(MainReportViewModel.class);
        // listView is inherited from the list base class, which fills it from getItems with
        // getRowLayout rows.
        listView = (ListView) this.findViewById(R.id.mainListView);

        // clear reports
        clearAllReports = (ImageView) findViewById(R.id.clearAllReports);
        // The clear button starts hidden, so onClick only reaches the clear path once the view is
        // made visible elsewhere.
        clearAllReports.setVisibility(View.GONE);

        // listWithTopMargin is true only for a general user, the case where the online report
        // block above the list is not shown.
        if (listWithTopMargin())
            setMarginToList(listView);
    }

    /**
     * Shows a confirmation alert once the delete-all operation reports true; a false value shows
     * nothing.
     */
    private void observeLiveData() {
        try {
            mainReportViewModel.getDeleteAllReportsResult().observe(this, aBoolean -> {
                if (aBoolean) {
                    // The alert is posted through runOnUiThread so it is built on the main thread
                    // even if the value arrives while another thread is finishing the delete.
                    runOnUiThread(() -> {
                        createAlertDialogBuilder()
                                .setMessage(R.string.clearAllReportAlert2)
                                .setPositiveButton(R.string.cmd_Ok, (dialogInterface, i) -> {
                                })
                                .setCancelable(true).show();
                    });
                }
            });

        } catch (Exception e) {
            // Any failure while attaching the observer is only logged, so the screen still opens
            // without the delete confirmation.
            Log.e(this.getClass().getSimpleName(), e.getMessage());
        }
    }

    @Override
    protected void setupForm() {

        // clearAllReports must already be assigned by initForm here; unlike observeLiveData, this
        // line is not wrapped in a try block.
        this.clearAllReports.setOnClickListener(this);

        Log.i(null, "setupForm");

        // The online block (two section headers plus one report row) is configured only when the
        // user is not a general user; otherwise it keeps its layout default.
        if (hasOnlineReport()) {
            RelativeLayout layoutReportListItem = (RelativeLayout) findViewById(R.id.layoutReport);
            // With the online row shown, it gets a fully rounded background because it stands
            // alone under its own header.
            layoutReportListItem.setBackgroundResource(R.drawable.listbox_item_menu_full_corner);

            RelativeLayout layoutHeaderListItem = (RelativeLayout) findViewById(R.id.layoutHeader);
            TextView headerText = (TextView) layoutHeaderListItem.findViewById(android.R.id.text1);
            headerText.setText(R.string.offline);

            RelativeLayout layoutHeaderReportListItem = (RelativeLayout) findViewById(R.id.layoutHeaderReport);
            TextView online_report_header = (TextView) layoutHeaderReportListItem.findViewById(android.R.id.text1);
            online_report_header.setText(R.string.online);

            // A non-general user sees the server reports entry; a general user sees the charge
            // report entry with its own icon.
            if (!Util.isGeneralUserLoggedIn()) {
                TextView nameReportListItem = (TextView) layoutReportListItem.findViewById(android.R.id.text1);
                nameReportListItem.setText(R.string.service_Reports);
                ImageView iconReportListItem = (ImageView) layoutReportListItem.findViewById(android.R.id.icon1);
                iconReportListItem.setImageResource(R.drawable.online_report_color);
            } else {
                TextView nameReportListItem = (TextView) layoutReportListItem.findViewById(android.R.id.text1);
                nameReportListItem.setText(R.string.chargeReport);
                ImageView iconReportListItem = (ImageView) layoutReportListItem.findViewById(android.R.id.icon1);
                iconReportListItem.setImageResource(R.drawable.charge_report);
            }


            View rowEndImage = layoutReportListItem.findViewById(android.R.id.icon2);
            // The trailing row icon is hidden for this single row.
            rowEndImage.setVisibility(View.GONE);

            layoutReportListItem.setVisibility(View.VISIBLE);
            layoutHeaderListItem.setVisibility(View.VISIBLE);
            layoutHeaderReportListItem.setVisibility(View.VISIBLE);
            layoutReportListItem.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    try {
                        // The same login check as the label decides the target, so the row opens
                        // the screen its text names.
                        if (!Util.isGeneralUserLoggedIn()) {
                            Intent intent = new Intent(ReportMainActivity.this, ServerReportMainActivity.class);
                            startActivity(intent);
                        } else {
                            Intent ipg_report = new Intent(ReportMainActivity.this, ChargeReportIPGActivity.class);
                            startActivity(ipg_report);
                        }
                    } catch (Exception e) {
                        Log.e(this.getClass().getSimpleName() + " :layoutReport :onClick", e.getClass().getName() + ": " + e.getMessage());
                    }
                }
            });
        }

        // The observer is attached before the base setup runs, so a delete result is seen as soon
        // as the base class starts using the screen.
        observeLiveData();
        super.setupForm();
    }

    @Override
    public void onClick(View view) {

        // The base class handles its own views first; only the clear button is handled here.
        super.onClick(view);

        if (view == clearAllReports)
            try {
                // Clearing asks first; only the positive button calls clearReports, and cancel
                // just closes the dialog.
                this.createAlertDialogBuilder()
                        .setMessage(R.string.clearAllReportAlert1)
                        .setPositiveButton(R.string.cmd_Ok, (dialog, which) -> {
                            try {
                                clearReports();
                            } catch (Exception ex) {
                                Log.e(null, ex.getMessage(), ex);
                            }
                        }).setNegativeButton(R.string.cmd_Cancel, (dialogInterface, i) -> {
                        })
                        .setCancelable(true).show();
            } catch (Exception ex) {
                Log.e(null, ex.getMessage(), ex);
            }
    }

    /**
     * Shows a wait dialog, then deletes every local report store on a new thread so the UI thread
     * is not blocked.
     */
    protected void clearReports() {
        try {

            // A progress dialog already on screen is reused rather than stacked.
            if (!AndroidUtil.isShowingProgress()) {
                AndroidUtil.showProgressDialog(
                        this, getString(R.string.waitMessage));
                AndroidUtil.setProgressDialogMessage(getString(R.string.waitMessage));
            }

            new Thread(() -> {
                try {
                    // delete report
                    EntityManager.getInstance().getDepositTransferReportManager().delRecStore();
                    EntityManager.getInstance().getPayInstallmentReportManager().delRecStore();
                    EntityManager.getInstance().getBalanceReportManager().delRecStore();
                    EntityManager.getInstance().getBillPaymentReportManager().delRecStore();
                    EntityManager.getInstance().getIccCardReportManager().delRecStore();
                    EntityManager.getInstance().getHamrahChargeCardReportManager().delRecStore();
                    EntityManager.getInstance().getTaliaChargeCardReportManager().delRecStore();
                    EntityManager.getInstance().getRightelChargeCardReportManager().delRecStore();
                    EntityManager.getInstance().getInternetChargeReportManager().delRecStore();
                    EntityManager.getInstance().getCardTransferReportManager().delRecStore();
                    EntityManager.getInstance().getChargeDepositReportManager().delRecStore();

                    // Runs after the local stores, still on the worker thread, and removes the
                    // reports linked to the current customer number through the view model.
                    deleteAllReportByCustomerNumber();
                } catch (Exception ex) {
                    Log.e(null, ex.getMessage(), ex);
                } finally {
                    try {
                        // The progress dialog is dismissed in finally, on the UI thread, whether
                        // or not the deletes succeeded.
                        runOnUiThread(AndroidUtil::dismissProgressDialog);
                    } catch (Exception ex) {
                        Log.e(null, ex.getMessage(), ex);
                    }
                }
            }).start();

        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    @Override
    protected void handleItemClick(AdapterView<?> parent, final View view, int position, long id) {
        BaseMenuModel menuModel = adapter.getItem(position);
        Intent intent = null;
        String message = null;
        if (menuModel != null) {
            // Cases 2 to 4 open their list only when the matching local store has at least one
            // entry, and otherwise set an alert message. For example, no stored balance reports
            // gives report_Alert3 and no activity.
            switch (menuModel.getId()) {
                case 1:
                    // The transfer case starts its own activity or bottom sheet, so it returns
                    // without reaching the shared intent handling below.
                    openTransfer();
                    return;
                case 2:
                    List<PayInstallmentReport> payInstallmentReports =
                            Arrays.asList(EntityManager.getInstance()
                                    .getPayInstallmentReportManager()
                                    .getEntities(new PayInstallmentReport().getClass(), null));
                    if (payInstallmentReports.size() > 0)
                        intent = new Intent(this, PayInstallmentReportListActivity.class);
                    else
                        message = getString(R.string.report_Alert7);
                    break;
                case 3:
                    List<BalanceReport> balanceReports =
                            Arrays.asList(EntityManager.getInstance()
                                    .getBalanceReportManager()
                                    .getEntities(new BalanceReport().getClass(), null));
                    if (balanceReports.size() > 0)
                        intent = new Intent(this, BalanceReportListActivity.class);
                    else
                        message = getString(R.string.report_Alert3);
                    break;
                case 4:
                    List<BillPaymentReport> billPaymentReports =
                            Arrays.asList(EntityManager.getInstance()
                                    .getBillPaymentReportManager()
                                    .getEntities(new BillPaymentReport().getClass(), null));
                    if (billPaymentReports.size() > 0)
                        intent = new Intent(this, BillPaymentReportListActivity.class);
                    else
                        message = getString(R.string.report_Alert4);
                    break;
                case 5:
                    intent = openBuyChargeActivity();
                    break;
                case 7:
                    // Charge deposit, IPG charge and Sayad reports open without any prior check of
                    // local data.
                    intent = new Intent(this, ChargeDepositReportListActivity.class);
                    break;
                case 8:
                    intent = new Intent(this, ChargeReportIPGActivity.class);
                    break;
                case 9:
                    // Charge reports are split by a bottom sheet that starts the activity itself,
                    // so this case also returns early.
                    openBottomSheetCharge();
                    return;
                case 10:
                    intent = new Intent(this, ReportSayadActivity.class);
                    break;
            }
        }
        // An intent wins over a message; a null or empty message shows nothing.
        if (intent != null)
            startActivity(intent);
        else if (message != null && message.length() > 0)
            showMessage("", message);
    }

    /**
     * Picks the transfer report path. A general user goes straight to the card transfer list, and
     * a non-general temporary customer goes to the deposit transfer list. Every other user chooses
     * deposit, card or the remaining source in a bottom sheet.
     */
    private void openTransfer() {
        Intent intent;
        try {
            if (Util.isGeneralUserLoggedIn()) {
                intent = getCardTransferIntent();
                // A null intent means the helper already showed the no-report alert.
                if (intent != null)
                    startActivity(intent);
            } else {
                if (SessionData.isTempCustomer()) {
                    intent = getDepositTransfer();
                    if (intent != null)
                        startActivity(intent);
                } else openBottomSheetTransfer();
            }
        } catch (Exception ex) {
            Log.e(null, ex.getMessage(), ex);
        }
    }

    /**
     * Returns the deposit transfer list intent when the local store has entries; otherwise it
     * shows report_Alert6 itself and returns null, so callers must check for null.
     */
    private Intent getDepositTransfer() {
        Intent intent;
        List<DepositTransferReport> depositTransferReports =
                Arrays.asList(EntityManager.getInstance()
                        .getDepositTransferReportManager()
                        .getEntities(DepositTransferReport.class, null));
        if (depositTransferReports.size() > 0)
            intent = new Intent(this, DepositTransferReportListActivity.class);
        else {
            intent = null;
            showMessage("", getString(R.string.report_Alert6));
        }
        return intent;
    }

    /**
     * Like getDepositTransfer, but it reads the locally stored card transfer reports and also
     * returns null after showing report_Alert6 when there are none.
     */
    private Intent getCardTransferIntent() {
        Intent intent;
        List<CardTransferReport> cardTransferReports =
                Arrays.asList(EntityManager.getInstance()
                        .getCardTransferReportManager()
                        .getEntities(new CardTransferReport().getClass(), null));
        if (cardTransferReports.size() > 0)
            intent = new Intent(this, CardTransferReportListActivity.class);
        else {
            intent = null;
            showMessage("", getString(R.string.report_Alert6));
        }

        return intent;
    }

    /**
     * Loads card transfer reports asynchronously through the view model and reacts when the view
     * state arrives, instead of reading the local store directly.
     */
    private void cardTransferHandling() {
        cardTransferReportViewModel.setStateEvent(CardTransferReportStateEvent.GetAllTransferCardReportStateEvent.INSTANCE);
        // Removing this activity's earlier observers keeps repeated selections from stacking
        // observers that would each open the list or show the alert for the same state.
        cardTransferReportViewModel.getViewStateLiveData().removeObservers(this);
        cardTransferReportViewModel.getViewStateLiveData()
                .observe(this, dataState -> {
                    // Only the success state is acted on; an empty result shows report_Alert6,
                    // otherwise the database-backed card transfer list opens.
                    if (dataState != null && dataState instanceof CardTransferReportViewState.GetAllCardTransferReportSuccess) {
                        if (((CardTransferReportViewState.GetAllCardTransferReportSuccess) dataState).getReportCardTransferList().isEmpty())
                            showMessage("", getString(R.string.report_Alert6));
                        else {
                            Intent intent = new Intent(this, CardTransferReportListDBActivity.class);
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Counts the reports for the session's customer number and returns the digital report list
     * intent when the count is above zero. Otherwise it shows report_Alert6 and returns null, and
     * an exception also yields null after logging.
     */
    private Intent getDigitalTransferIntent() {

        Intent intent = null;
        try {
            int count = mainReportViewModel.getReportCounts(SessionData.customerNumber);
            if (count > 0)
                intent = new Intent(this, DigitalReportListActivity.class);
            else
                showMessage("", getString(R.string.report_Alert6));
        } catch (Exception e) {
            Log.e("getDigitalTransferIntent", e.getMessage());
        }


        return intent;
    }

    @Override
    protected ArrayList<BaseMenuModel> getItems() {
        ArrayList<BaseMenuModel> items = new ArrayList<>();

        if (!Util.isGeneralUserLoggedIn())
            items.add(new BaseMenuModel(2,
                    getResources().getString(R.string.loan_PayInstallment), "",
                    R.drawable.pay_installment_report, 0, null));
        // This condition reduces to not a temporary customer or a general user.
        if ((!SessionData.isTempCustomer() || Util.isGeneralUserLoggedIn())
                || !SessionData.isTempCustomer())
            items.add(new BaseMenuModel(3,
                    getResources().getString(R.string.main_Balance), "",
                    R.drawable.balance, 0, null));
        // One side of this condition is the negation of the other, so it holds for every session
        // and the bill payment row is always added.
        if ((!SessionData.isTempCustomer() || Util.isGeneralUserLoggedIn())
                || SessionData.isTempCustomer())
            items.add(new BaseMenuModel(4,
                    getResources().getString(R.string.main_BillPayment), "",
                    R.drawable.bill, 0, null));

        if (!Util.isGeneralUserLoggedIn()) {
            items.add(new BaseMenuModel(7,
                    getResources().getString(R.string.main_ChargeDeposit), "",
                    R.drawable.charge_buy, 0, null));
        }

        // The transfer row is added unconditionally, so the list is never empty and the get(0) and
        // size() - 1 calls below always find a row.
        items.add(new BaseMenuModel(1,
                getResources().getString(R.string.transfer), "", R.drawable.transfer, 0, null));

        if ((!SessionData.isTempCustomer() || Util.isGeneralUserLoggedIn())
                || !SessionData.isTempCustomer())
            items.add(new BaseMenuModel(5,
                    getResources().getString(R.string.main_BuyChargeCard), "",
                    R.drawable.charge_buy, 0, null));

        // The Sayad report row appears when either the Sayad or the Chakad reception store exists.
        if (ChequeUtil.hasSayadReceptionStore() || ChequeUtil.hasChakadReceptionStore())
            items.add(new BaseMenuModel(10,
                    getString(R.string.sayad_report_main_title), "",
                    R.drawable.ic_sayad_system, 0, null));

        items.get(0).setBackground(R.drawable.listbox_item_menu_top_corner);
        // With a single row, both calls hit the same item and the bottom-corner background
        // replaces the top-corner one.
        items.get(items.size() - 1).setBackground(R.drawable.listbox_item_menu_bottom_corner);
        return items;
    }

    /**
     * Offers charge card reports and internet charge reports in a bottom sheet; Source1 opens the
     * charge card list and any other source opens the internet charge list.
     */
    private void openBottomSheetCharge() {
        try {

            BaseMenuModel chargeCard = new BaseMenuModel(0,
                    getString(R.string.card_chargeCard), R.drawable.ic_buy_charge, null);

            BaseMenuModel chargeInternet = new BaseMenuModel(1,
                    getString(R.string.card_Internet), R.drawable.ic_buy_internet, null);

            new CustomBottomSheetDialog<>(this,
                    R.layout.view_service_sheet, new ICommonDialogResult() {

                public Intent startIntent;

                @Override
                public void openItem(Object s, ServiceSource sc, ServiceType st) {

                    if (sc == ServiceSource.Source1) {
                        startIntent = openBuyChargeActivity();
                    } else {
                        // This intent uses GeneralActivity.lastActivity as its context rather than
                        // this activity.
                        startIntent = new Intent(GeneralActivity.lastActivity, InternetChargeReportListActivity.class);
                    }
                    if (startIntent != null)
                        startActivity(startIntent);
                }
            }, null, null, null, chargeCard, chargeInternet).show();
        } catch (Exception ex) {
            Log.e(null, ex.getMessage(), ex);
        }
    }

    /**
     * Offers deposit, card and a third source for transfer reports in a bottom sheet titled
     * report_transfer_type, and routes each choice to a helper that returns an intent or shows an
     * alert.
     */
    private void openBottomSheetTransfer() {
        try {

            BaseMenuModel deposit = new BaseMenuModel(0,
                    getString(R.string.deposit), R.drawable.top_sheet_deposit, null);

            BaseMenuModel card = new BaseMenuModel(1,
                    getString(R.string.card), R.drawable.top_sheet_card, null);

            new CustomBottomSheetDialog<>(this,
                    R.layout.view_service_sheet, new ICommonDialogResult() {

                public Intent startIntent;

                @Override
                public void openItem(Object s, ServiceSource sc, ServiceType st) {

                    if (sc == ServiceSource.Source1) {
                        startIntent = getDepositTransfer();
                    } else if (sc == ServiceSource.Source2) {
                        // With second-generation cards the report comes from the view model, and
                        // cardTransferHandling starts the activity itself from its observer.
                        if (CardUtils.INSTANCE.hasGen2CardList())
                            cardTransferHandling();
                        else startIntent = getCardTransferIntent();
                    } else {
                        startIntent = getDigitalTransferIntent();
                    }
                    if (startIntent != null)
                        startActivity(startIntent);
                }
            }, null, null, getString(R.string.report_transfer_type),
                    null, deposit, card, null, null).show();
        } catch (Exception ex) {
            Log.e(null, ex.getMessage(), ex);
        }
    }

    private Intent openBuyChargeActivity() {
        return new Intent(this, ChargeCardReportListActivity.class);
    }

    @Override
    protected int getRowLayout() {
        return R.layout.view_simple_row_ui;
    }

    @Override
    protected boolean listWithTopMargin() {
        // A top margin is used exactly when the online report block is not shown.
        return !hasOnlineReport();
    }

    @Override
    protected ArrayList<Action> getActions() {
        // This screen has no extra actions.
        return null;
    }

    private boolean hasOnlineReport() {
        return !Util.isGeneralUserLoggedIn();
    }

    /**
     * Called from the clearReports worker thread; a failure here is logged and does not affect the
     * local deletions that already ran.
     */
    private void deleteAllReportByCustomerNumber() {
        try {
            mainReportViewModel.deleteAllReportByCustomerNumber(SessionData.customerNumber);
        } catch (Exception e) {
            Log.e("deleteAllDigitalReport", e.getMessage());
        }
    }
}
