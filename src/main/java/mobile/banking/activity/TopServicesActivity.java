/*
 * Builds a services home screen made of a three-column grid of service shortcuts and a
 * recent-bills fragment. A tap on a shortcut is dispatched by service type and source: some paths
 * start a screen at once, and others first pass a PolicyManager transaction-policy check and then
 * an optional fingerprint step before starting their target. The grid is rebuilt on every resume
 * from session flags. Helper methods gather recent successful top-up reports across four operators
 * plus deposit charges, and recent successful bill payments, removing duplicates and ordering the
 * results; chargeCount and billCount keep the sizes. A "last_bills" broadcast calls the empty
 * updateBills hook, which subclasses can fill.
 */
package mobile.banking.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import mob.banking.android.R;

import mobile.banking.adapter.TopServicesRecyclerAdapter;
import mobile.banking.dialog.CustomBottomSheetDialog;
import mobile.banking.dialog.MessageBox;
import mobile.banking.entity.BillPaymentReport;
import mobile.banking.entity.ChargeDepositReport;
import mobile.banking.entity.HamrahChargeCardReport;
import mobile.banking.entity.ICChargeCardReport;
import mobile.banking.entity.RightelChargeCardReport;
import mobile.banking.entity.TaliaChargeCardReport;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.enums.CardListMessagePurpose;
import mobile.banking.enums.OperatorType;
import mobile.banking.enums.ServiceSource;
import mobile.banking.enums.ServiceType;
import mobile.banking.enums.TransactionPolicy;
import mobile.banking.finger.FingerSettingEnum;
import mobile.banking.finger.FingerprintHelper;
import mobile.banking.finger.FingerprintHelperWithoutReferencing;
import mobile.banking.fragment.TopBillsFragment;
import mobile.banking.interfaces.ICommonDialogResult;
import mobile.banking.interfaces.IFingerPrintServiceCallback;
import mobile.banking.interfaces.IPolicyCallback;
import mobile.banking.interfaces.InvoiceDelegation;
import mobile.banking.manager.PolicyManager;
import mobile.banking.manager.RouteManager;
import mobile.banking.manager.SourceCardManager;
import mobile.banking.model.BaseMenuModel;
import mobile.banking.model.TopChargeModel;
import mobile.banking.presentation.card.common.CardUtils;
import mobile.banking.presentation.common.navigation.MobileScreens;
import mobile.banking.request.CardListByMobileRequest;
import mobile.banking.request.CardListRequest;
import mobile.banking.session.BillPaymentReportInfo;
import mobile.banking.session.SessionData;
import mobile.banking.util.AndroidAppConfig;
import mobile.banking.util.BillUtil;
import mobile.banking.util.ChequeUtil;
import mobile.banking.util.InfoHeaderLayout;
import mobile.banking.util.Log;
import mobile.banking.util.MergingBanksUtil;
import mobile.banking.util.PreferenceUtil;
import mobile.banking.util.Util;
import mobile.banking.util.ValidationUtil;
import mobile.banking.view.RtlGridLayoutManager;

public class TopServicesActivity extends GeneralActivity {
    /**
     * Intent chosen by the grid tap handler; it is cleared at the start of every tap and started
     * only if some branch, or a callback run during the switch, has assigned it by the end.
     */
    Intent topIntent;
    protected TopServicesRecyclerAdapter topServicesRecyclerAdapter;

    /**
     * Number of bill shortcuts found by the last getLastBillEntities run; it keeps its old value
     * if that run throws before reaching its assignment.
     */
    protected int billCount = 0;
    /**
     * Number of charge shortcuts returned by the last getLastChargeEntities run, capped at ten by
     * that method.
     */
    protected int chargeCount = 0;
    /**
     * Container for the recent-charges area; initForm shows it and onDestroy hides it again.
     */
    protected LinearLayout linearTopCharges;

    protected String getActivityTitle() {
        return getString(R.string.service_Services1);
    }

    /**
     * Inflates the layout, sets up the header, the three-column service grid with its tap handler,
     * and the recent-bills fragment; any exception along the way is logged and the rest of the
     * setup is skipped.
     */
    protected void initForm() {
        super.initForm();
        try {
            if (!SessionData.isLoggedInToDepositService) {
                startFirstActivity(false);
            }
            setContentView(R.layout.activity_top_services);
            setHeaderMergingHeader();

            // Must run after setContentView, because the view is looked up in the inflated layout.
            linearTopCharges = findViewById(R.id.linear_top_charges);
            linearTopCharges.setVisibility(View.VISIBLE);


            RecyclerView recyclerView = findViewById(R.id.servicesRecyclerView);
            // Three columns, laid out vertically from the top since stackFromEnd is false.
            RtlGridLayoutManager layoutManager = new RtlGridLayoutManager(this, 3);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            layoutManager.setStackFromEnd(false);
            recyclerView.setLayoutManager(layoutManager);
            // The adapter starts with an empty list; onResume fills it from getTopServices, so the
            // grid is empty until the first resume.
            topServicesRecyclerAdapter = new TopServicesRecyclerAdapter(new ArrayList<>(), this, new ICommonDialogResult() {
                @Override
                public void openItem(Object object, ServiceSource source, ServiceType serviceType) {
                    try {
                        // Cleared so that the intent from an earlier tap is not started again when
                        // this tap's branch sets nothing.
                        topIntent = null;
                        // A null source or type skips the switch entirely, and the tap then does
                        // nothing because topIntent stays null.
                        if (source != null && serviceType != null)
                            switch (serviceType) {
                                // Source1 takes the deposit path (deposit policy, deposit
                                // fingerprint setting) and Source2 the card path; the charge
                                // screen is opened by checkChargePolicyActivity itself, so
                                // topIntent stays null here.
                                case Charge:
                                    switch (source) {
                                        case Source1:
                                            checkChargePolicyActivity(true, null);
                                            break;
                                        case Source2:
                                            checkChargePolicyActivity(false, null);
                                            break;
                                    }
                                    break;
                                case Bill:
                                    switch (source) {
                                        case Source1:
                                            // Empty mobile and bill id are passed;
                                            // openBillPaymentMenu adds those extras only when
                                            // ValidationUtil.hasValidValue accepts them. Source1
                                            // leads to bill payment type 0 and Source2 to type 1.
                                            checkBillPaymentPolicy(true, "", "");
                                            break;
                                        case Source2:
                                            checkBillPaymentPolicy(false, "", "");
                                            break;
                                    }
                                    break;
                                case Invoice:
                                    switch (source) {
                                        case Source1:
                                            // Deposit invoices open the compose host at the
                                            // DepositInvoice destination with the source button
                                            // shown.
                                            topIntent = new Intent(TopServicesActivity.this, ComposeActivity.class);
                                            topIntent.putExtra("showSourceButton", true);
                                            topIntent.putExtra("composeStartDestination", MobileScreens.DepositInvoice.name());
                                            break;
                                        case Source2:
                                            // General users go straight to the card invoice
                                            // screen; other users first have their cards fetched
                                            // for the Invoice purpose, and the fetch callback is
                                            // what assigns the card invoice intent.
                                            if (Util.isGeneralUserLoggedIn()) {
                                                topIntent = new Intent(TopServicesActivity.this, CardInvoiceActivity.class);
                                            } else {
                                                boolean newEasyRoute = Util.isGeneralUserLoggedIn();
                                                String title = "";
                                                SourceCardManager.getInstance(lastActivity).fetchCards(CardListMessagePurpose.Invoice, new InvoiceDelegation() {
                                                    @Override
                                                    public void cardsFetched() {
                                                        topIntent = new Intent(TopServicesActivity.this, CardInvoiceActivity.class);
                                                    }
                                                }, title);
                                            }
                                            break;
                                    }
                                    break;
                                // Card-to-card ignores the source and always opens the plain card
                                // transfer, not the easy-transfer variant.
                                case CardToCard:
                                    openCardTransfer(false);
                                    break;
                                // Opens the bank merging flow, the same one reached by tapping the
                                // header info.
                                case Merging:
                                    openBanksDialog();
                                    break;
                                case EasyTransfer:
                                    switch (source) {
                                        case Source1:
                                            openCardTransfer(true);
                                            break;
                                        case Source2:
                                            // The QR screen intent is set only in the success
                                            // callback of the card transaction policy check; a
                                            // failed check leaves topIntent null, so nothing
                                            // opens.
                                            PolicyManager.getInstance(new IPolicyCallback() {
                                                @Override
                                                public void onSuccess(Object object) {
                                                    topIntent = new Intent(TopServicesActivity.this, GenerateQRCodeActivity.class);
                                                    topIntent.putExtra("showSourceButton", true);
                                                }

                                                @Override
                                                public void onFailed(Object object) {

                                                }
                                            }).checkPolicy(TransactionPolicy.CardTransaction);
                                            break;
                                    }
                                    break;
                                case Transfer:
                                    switch (source) {
                                        case Source1:
                                            // Deposit transfer opens the compose host at the
                                            // DepositTransfer destination; the card source reuses
                                            // the card transfer path used by card-to-card.
                                            topIntent = new Intent(TopServicesActivity.this, ComposeActivity.class);
                                            topIntent.putExtra("composeStartDestination", MobileScreens.DepositTransfer.name());
                                            topIntent.putExtra("showSourceButton", true);
                                            break;
                                        case Source2:
                                            openCardTransfer(false);
                                            break;
                                    }
                                    break;
                                case Loan:
                                    // Loans open the same screen for either source, with exit set
                                    // to false and a loan refresh requested.
                                    topIntent = new Intent(TopServicesActivity.this, LoanActionsActivity.class);
                                    topIntent.putExtra("exit", false);
                                    topIntent.putExtra("refreshLoan", true);
                                    break;
                                // No screen is started here; a card list request is fired instead,
                                // and the request class and message purpose depend on whether a
                                // general user is logged in.
                                case CardOTP:
                                    if (Util.isGeneralUserLoggedIn()) {
                                        CardListMessagePurpose cardListMessagePurpose = CardListMessagePurpose.Default;
                                        new CardListByMobileRequest(cardListMessagePurpose).fire();
                                    } else {
                                        CardListMessagePurpose cardListMessagePurpose = CardListMessagePurpose.GetCardOTPThroughMBSMessageBox;
                                        new CardListRequest((cardListMessagePurpose)).fire();
                                    }
                                    break;
                                case Cheque:
                                    // The cheque settings intent is set only if the deposit
                                    // transaction policy check succeeds.
                                    PolicyManager.getInstance(new IPolicyCallback() {
                                        @Override
                                        public void onSuccess(Object object) {
                                            topIntent = new Intent(TopServicesActivity.this, ChequeSettingListActivity.class);
                                        }

                                        @Override
                                        public void onFailed(Object object) {

                                        }
                                    }).checkPolicy(TransactionPolicy.DepositTransaction);

                                    break;
                            }

                        // Branches that start their screens themselves (charge, bill, card
                        // transfer, merging, OTP) leave topIntent null, so nothing is started
                        // twice.
                        if (topIntent != null) {
                            startActivity(topIntent);
                        }
                    } catch (Exception ex) {
                        Log.e(null, ex.getMessage(), ex);
                    }
                }
            });
            recyclerView.setAdapter(topServicesRecyclerAdapter);
            // Runs after setContentView and the grid setup; a failure inside it is caught by the
            // surrounding catch in initForm.
            setupBillFragment();



        } catch (Exception ex) {
            Log.e(null, ex.getMessage(), ex);
        }

    }


    /**
     * Finds the recent-bills fragment declared in the inflated layout and initialises it with -1
     * and null; if the fragment is not found, the call on null throws and the caller's catch logs
     * it.
     */
    private void setupBillFragment() {
        FragmentManager manager = getSupportFragmentManager();
        TopBillsFragment topBillsFragment = (TopBillsFragment) manager.findFragmentById(R.id.fragment_recently);
        topBillsFragment.setupBillPaymentFragment(-1, null);
    }




    /**
     * Kept as a field so that the loan bottom sheet can dismiss this dialog once an option there
     * is chosen.
     */
    MessageBox bankLoanMessageBox;

    /**
     * Shows a full-screen, cancellable list of banks from MergingBanksUtil.getBankingMenu. Picking
     * the entry whose id equals MergingBanksUtil.BANK_ID opens the loan choice bottom sheet, and
     * any other entry goes straight to the merged loan list for that bank id.
     */
    private void showSelectBankDialog() {
        try {
            ArrayList<BaseMenuModel> banks = MergingBanksUtil.getBankingMenu(this);
            MessageBox.Builder bankLoanBuilder = createAlertDialogBuilder();
            bankLoanBuilder.setTitle(R.string.merging_select_bank)
                    .setRowLayout(R.layout.view_simple_row)
                    .setItems(banks, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Indexes the same list that was handed to setItems, so position i in
                            // the dialog maps to banks.get(i).
                            if (banks.get(i).getId() == MergingBanksUtil.BANK_ID) {
                                openSepahBottomSheet(banks.get(i).getId());
                            } else {
                                openSepahOldLoans(banks.get(i).getId());
                            }
                        }
                    })
                    .setNeutralButton(R.string.cmd_Cancel, null)
                    .setCancelable(true);

            bankLoanMessageBox = bankLoanBuilder.showFullScreen();
        } catch (Exception ex) {
            Log.e(null, ex.getMessage());
        }
    }

    /**
     * Offers two loan options in a bottom sheet: the first model has id 0 and type OldLoan, the
     * second id 1 and type NewLoan, both showing the same migration date text. The chosen bank id
     * is captured for the old-loan path.
     */
    protected void openSepahBottomSheet(int id) {
        BaseMenuModel oldLoan = new BaseMenuModel(0,
                getString(R.string.sepah_loan_old),
                getString(R.string.sepah_migration_date),
                0, 0, ServiceType.OldLoan);
        BaseMenuModel newLoan = new BaseMenuModel(1,
                getString(R.string.sepah_loan_new),
                getString(R.string.sepah_migration_date),
                0, 0, ServiceType.NewLoan);
        CustomBottomSheetDialog sheetDialog = new CustomBottomSheetDialog(this, R.layout.view_service_sheet_text, new ICommonDialogResult() {
            @Override
            public void openItem(Object object, ServiceSource serviceSource, ServiceType serviceType) {
                try {
                    // Closes the bank list first, if it is still on screen, so that the next
                    // screen is not stacked over it.
                    if (bankLoanMessageBox != null && bankLoanMessageBox.isShowing())
                        bankLoanMessageBox.dismiss();
                    // Source1 opens the merged old-loan list for the captured bank id; any other
                    // source, null included, opens LoanListActivity2 with exit false and a loan
                    // refresh.
                    if (serviceSource == ServiceSource.Source1) {
                        openSepahOldLoans(id);
                    } else {
                        Intent intent = new Intent(TopServicesActivity.this, LoanListActivity2.class);
                        intent.putExtra("exit", false);
                        intent.putExtra("refreshLoan", true);
                        startActivity(intent);
                    }
                } catch (Exception ex) {
                    Log.e(null, ex.getMessage(), ex);
                }
            }
        }, null, null, null, oldLoan, newLoan);
        sheetDialog.show();
    }

    /**
     * Starts the merged loan list with the bank id under "selected_loan_bank"; a start failure is
     * only logged.
     */
    private void openSepahOldLoans(int id) {
        try {
            Intent intent = new Intent(TopServicesActivity.this, MergingLoanListActivity.class);
            intent.putExtra("selected_loan_bank", id);
            startActivity(intent);
        } catch (Exception ex) {
            Log.e(null, ex.getMessage());
        }
    }

    /**
     * Creates the info header with two actions: tapping the info opens the bank merging flow, and
     * closing stores the checkbox state. The header is then hidden straight after creation.
     */
    private void setHeaderMergingHeader() {
        try {
            InfoHeaderLayout infoHeaderLayout = new InfoHeaderLayout(lastActivity, new InfoHeaderLayout.onHeaderLayoutListener() {
                @Override
                public void onHeaderInfoClicked() {
                    openBanksDialog();
                }

                @Override
                public void onHeaderInfoCloseClicked(boolean isChecked) {
                    // The preference key ends with the customer number, so each customer on the
                    // device keeps a separate hide flag.
                    PreferenceUtil.setBooleanValue("hide_merging_info_header-" + SessionData.customerNumber, isChecked);
                }
            });
            infoHeaderLayout.hideHeaderInfoLayout();

        } catch (Exception ex) {
            Log.e(null, ex.getMessage());
        }
    }

    /**
     * On the first use for a customer, shows the merging alert and opens the merging screen only
     * after OK. Once the per-customer flag is stored, later calls skip the alert and open the
     * screen directly.
     */
    private void openBanksDialog() {
        try {
            if (Boolean.valueOf(PreferenceUtil.getBooleanValue("merge_dialog_is_shown-" + SessionData.customerNumber)))
                openMergingActivity();
            else MergingBanksUtil.showMergingAlertBanks(lastActivity, new MergingBanksUtil.onOkListener() {
                @Override
                public void onOkClicked() {
                    try {
                        openMergingActivity();
                        // openMergingActivity catches its own exceptions, so this flag is written
                        // even if starting the screen failed, and the alert is not shown again.
                        PreferenceUtil.setBooleanValue("merge_dialog_is_shown-" + SessionData.customerNumber, true);
                    } catch (Exception ex) {
                        Log.e(null, ex.getMessage());
                    }

                }
            });
        } catch (Exception ex) {
            Log.e(null, ex.getMessage());
        }
    }

    /**
     * Opens the merging info screen from lastActivity with a fixed "key_merging_from_page" extra;
     * errors are only logged.
     */
    private void openMergingActivity() {
        try {
            Intent intent = new Intent(lastActivity, MergingBanksInfoActivity.class);
            intent.putExtra("key_merging_from_page", 101);
            startActivity(intent);
        } catch (Exception ex) {
            Log.e(null, ex.getMessage());
        }
    }

    /**
     * Opening a card transfer takes three steps: the card transaction policy must pass, then the
     * fingerprint step may run, and only then does the success callback start a screen. That
     * screen is the compose host at CardTransfer when CardUtils reports a second-generation card
     * list, and CardTransferActivity otherwise. easyTransferOut is passed on as "showEasyTransfer"
     * in both cases.
     */
    protected void openCardTransfer(final boolean easyTransferOut) {
        try {
            PolicyManager.getInstance(new IPolicyCallback() {
                @Override
                public void onSuccess(Object object) {
                    IFingerPrintServiceCallback iFingerPrintServiceCallback = new IFingerPrintServiceCallback() {
                        @Override
                        public void onSuccess(String pass) {
                            Intent intent;
                            boolean hasNewEasyRoute = CardUtils.INSTANCE.hasGen2CardList();
                            if (hasNewEasyRoute) {
                                intent = new Intent(lastActivity, ComposeActivity.class);
                                intent.putExtra("composeStartDestination", MobileScreens.CardTransfer.name());
                                intent.putExtra("showEasyTransfer", easyTransferOut);
                            } else {
                                intent = new Intent(TopServicesActivity.this, CardTransferActivity.class);
                            }
                            intent.putExtra("showEasyTransfer", easyTransferOut);
                            TopServicesActivity.this.startActivity(intent);
                        }

                        @Override
                        public void onFailed(String errorMessage) {

                        }
                    };
                    // Puts the callback into the static field on the interface before either
                    // branch runs, replacing whatever callback an earlier flow left there.
                    IFingerPrintServiceCallback.iFingerPrintServiceCallback = iFingerPrintServiceCallback;
                    // When showLoginForUsingService returns true, the activation screen is shown
                    // with the callback; otherwise onSuccess is called at once with a null pass,
                    // which the success body never reads.
                    if (FingerprintHelperWithoutReferencing.showLoginForUsingService(FingerSettingEnum.TransferCard))
                        FingerprintHelper.showServiceActivationActivity(lastActivity, FingerSettingEnum.TransferCard, iFingerPrintServiceCallback);
                    else iFingerPrintServiceCallback.onSuccess(null);
                }

                @Override
                public void onFailed(Object object) {

                }
            }).checkPolicy(TransactionPolicy.CardTransaction);
        } catch (Exception ex) {
            Log.e(null, ex.getMessage(), ex);
        }
    }


    /**
     * Adds this screen's two broadcast actions to the inherited filter after the superclass has
     * set up its own.
     */
    protected void filterBroadcastAction() throws Exception {
        super.filterBroadcastAction();

        intentFilter.addAction("last_bills");
        intentFilter.addAction("last_charges");
    }

    /**
     * Only "last_bills" is acted on here; "last_charges" is registered but this method ignores it,
     * and a null action is skipped.
     */
    protected void onReceiveBroadcast(Intent intent) {
        try {
            String action = intent.getAction();
            if (action != null) {
                if (action.equals("last_bills")) {
                    updateBills();
                }
            }
        } catch (Exception ex) {
            Log.e(null, ex.getMessage(), ex);
        }
    }

    /**
     * Picks the policy from the flag, DepositTransaction for deposit and CardTransaction
     * otherwise, and opens the charge screen only in the success callback; a failed check does
     * nothing.
     */
    protected void checkChargePolicyActivity(final boolean deposit, final TopChargeModel item) {
        PolicyManager policyManager = PolicyManager.getInstance(new IPolicyCallback() {
            @Override
            public void onSuccess(Object object) {
                openChargeActivity(deposit, item);
            }

            @Override
            public void onFailed(Object object) {

            }
        });
        if (deposit)
            policyManager.checkPolicy(TransactionPolicy.DepositTransaction);
        else
            policyManager.checkPolicy(TransactionPolicy.CardTransaction);
    }


    /**
     * The deposit flag picks both the target screen and the fingerprint setting: deposit uses
     * ChargeDepositActivity2 with ChargeDeposit, and card uses ChargeCardActivity2 with
     * ChargeCard. A non-null item prefills mobile, operator and amount, while a grid tap passes
     * null and gets an empty form.
     */
    protected void openChargeActivity(final boolean deposit, final TopChargeModel item) {
        try {
            if (deposit) {
                IFingerPrintServiceCallback iFingerPrintServiceCallback = new IFingerPrintServiceCallback() {
                    @Override
                    public void onSuccess(String pass) {
                        Intent intent = new Intent(TopServicesActivity.this, ChargeDepositActivity2.class);
                        if (item != null) {
                            intent.putExtra("mobileNumber", item.getMobile());
                            intent.putExtra("operator", item.getOperator());
                            intent.putExtra("amount", item.getAmount());
                        }
                        intent.putExtra("showSourceButton", true);
                        TopServicesActivity.this.startActivity(intent);
                    }

                    @Override
                    public void onFailed(String errorMessage) {

                    }
                };
                // Same ordering as in openCardTransfer: the shared static callback slot is set
                // before the fingerprint decision.
                IFingerPrintServiceCallback.iFingerPrintServiceCallback = iFingerPrintServiceCallback;
                if (FingerprintHelperWithoutReferencing.showLoginForUsingService(FingerSettingEnum.ChargeDeposit))
                    FingerprintHelper.showServiceActivationActivity(lastActivity, FingerSettingEnum.ChargeDeposit, iFingerPrintServiceCallback);
                else iFingerPrintServiceCallback.onSuccess(null);
            } else {
                IFingerPrintServiceCallback iFingerPrintServiceCallback = new IFingerPrintServiceCallback() {
                    @Override
                    public void onSuccess(String pass) {
                        Intent intent = new Intent(TopServicesActivity.this, ChargeCardActivity2.class);
                        if (item != null) {
                            intent.putExtra("mobileNumber", item.getMobile());
                            intent.putExtra("operator", item.getOperator());
                            intent.putExtra("amount", item.getAmount());
                        }

                        intent.putExtra("showSourceButton", true);
                        TopServicesActivity.this.startActivity(intent);
                    }

                    @Override
                    public void onFailed(String errorMessage) {

                    }
                };
                // Overwrites the shared static callback with the card variant; only the branch
                // that runs sets it.
                IFingerPrintServiceCallback.iFingerPrintServiceCallback = iFingerPrintServiceCallback;
                if (FingerprintHelperWithoutReferencing.showLoginForUsingService(FingerSettingEnum.ChargeCard))
                    FingerprintHelper.showServiceActivationActivity(lastActivity, FingerSettingEnum.ChargeCard, iFingerPrintServiceCallback);
                else iFingerPrintServiceCallback.onSuccess(null);
            }
        } catch (Exception ex) {
            Log.e(null, ex.getMessage(), ex);
        }
    }

    /**
     * Mirrors checkChargePolicyActivity for bills: deposit is checked against the deposit policy
     * and card against the card policy, and the fingerprint step runs only after success.
     */
    protected void checkBillPaymentPolicy(final boolean deposit, final String mobile, final String billId) {
        PolicyManager policyManager = PolicyManager.getInstance(new IPolicyCallback() {
            @Override
            public void onSuccess(Object object) {
                openBillPayment(deposit, mobile, billId);
            }

            @Override
            public void onFailed(Object object) {

            }
        });
        if (deposit)
            policyManager.checkPolicy(TransactionPolicy.DepositTransaction);
        else
            policyManager.checkPolicy(TransactionPolicy.CardTransaction);
    }

    /**
     * Maps the deposit flag to bill payment type 0 and the card path to type 1, each with its own
     * fingerprint setting. openBillPaymentMenu can throw, so each success callback catches and
     * logs on its own.
     */
    protected void openBillPayment(final boolean deposit, final String mobile, final String billId) {
        try {
            if (deposit) {
                IFingerPrintServiceCallback iFingerPrintServiceCallback = new IFingerPrintServiceCallback() {
                    @Override
                    public void onSuccess(String pass) {
                        try {
                            openBillPaymentMenu(0, mobile, billId);
                        } catch (Exception ex) {
                            Log.e(null, ex.getMessage(), ex);
                        }
                    }

                    @Override
                    public void onFailed(String errorMessage) {

                    }
                };
                IFingerPrintServiceCallback.iFingerPrintServiceCallback = iFingerPrintServiceCallback;
                if (FingerprintHelperWithoutReferencing.showLoginForUsingService(FingerSettingEnum.DepositBillPayment))
                    FingerprintHelper.showServiceActivationActivity(lastActivity, FingerSettingEnum.DepositBillPayment, iFingerPrintServiceCallback);
                else iFingerPrintServiceCallback.onSuccess(null);
            } else {

                IFingerPrintServiceCallback iFingerPrintServiceCallback = new IFingerPrintServiceCallback() {
                    @Override
                    public void onSuccess(String pass) {
                        try {
                            openBillPaymentMenu(1, mobile, billId);

                        } catch (Exception ex) {
                            Log.e(null, ex.getMessage(), ex);
                        }
                    }

                    @Override
                    public void onFailed(String errorMessage) {

                    }
                };
                IFingerPrintServiceCallback.iFingerPrintServiceCallback = iFingerPrintServiceCallback;
                if (FingerprintHelperWithoutReferencing.showLoginForUsingService(FingerSettingEnum.BillPayment))
                    FingerprintHelper.showServiceActivationActivity(lastActivity, FingerSettingEnum.BillPayment, iFingerPrintServiceCallback);
                else iFingerPrintServiceCallback.onSuccess(null);
            }
        } catch (Exception ex) {
            Log.e(null, ex.getMessage(), ex);
        }
    }

    /**
     * RouteManager picks the target activity class from the payment type. BILL_TYPE is always 2
     * and BILL_TYPE_PAYMENT repeats the type; mobile and bill id are added only when they pass
     * validation. Exceptions go up to the fingerprint callback, which logs them.
     */
    private void openBillPaymentMenu(int billPaymentType, String mobile, String billId) throws Exception {
        Intent intent = new Intent(lastActivity, RouteManager.INSTANCE.billRouterManager(billPaymentType));
        intent.putExtra("showSourceButton", true);
        if (ValidationUtil.hasValidValue(mobile))
            intent.putExtra("mobileNumber", mobile);
        if (ValidationUtil.hasValidValue(billId))
            intent.putExtra("billId", billId);
        intent.putExtra("BILL_TYPE", 2);
        intent.putExtra("BILL_TYPE_PAYMENT", billPaymentType);
        startActivity(intent);
    }

    /**
     * Rebuilds the grid on every resume so that changes to the temp-customer or general-user state
     * show up, then calls the updateBills hook. If initForm failed before creating the adapter,
     * the call on null is caught and logged.
     */
    protected void onResume() {
        super.onResume();
        try {
            topServicesRecyclerAdapter.setItems(getTopServices());
            topServicesRecyclerAdapter.notifyDataSetChanged();
            updateBills();
        } catch (Exception ex) {
            Log.e(null, ex.getMessage(), ex);
        }
    }


    /**
     * Ids are handed out in insertion order starting at 0. Example: a non-temp, non-general user
     * with a cheque option gets CardToCard 0, Transfer 1, Bill 2, Invoice 3, Charge 4,
     * EasyTransfer 5, Loan 6 and Cheque 7. A temp customer who is also a general user gets only
     * Bill 0, Invoice 1 and Charge 2. On an exception, whatever was added so far is returned.
     */
    protected ArrayList<BaseMenuModel> getTopServices() {
        ArrayList<BaseMenuModel> menuLists = new ArrayList<BaseMenuModel>();
        try {
            int id = 0;
            boolean temp = SessionData.isTempCustomer();
            // Temp customers get neither card-to-card nor easy transfer.
            if (!temp) {
                menuLists.add(new BaseMenuModel(id++, getString(R.string.transfer_Card_To_Card), R.drawable.top_card, ServiceType.CardToCard));
            }
            if (!Util.isGeneralUserLoggedIn()) {
                menuLists.add(new BaseMenuModel(id++, getString(R.string.report_Transfer), R.drawable.top_transfer, ServiceType.Transfer));
            }
            menuLists.add(new BaseMenuModel(id++, getString(R.string.report_BillPayment), R.drawable.top_bill, ServiceType.Bill));
            menuLists.add(new BaseMenuModel(id++, getString(R.string.report_Invoice2), R.drawable.top_invoice, ServiceType.Invoice));
            menuLists.add(new BaseMenuModel(id++, getString(R.string.report_ChargeCard), R.drawable.top_sim, ServiceType.Charge));

            if (!temp) {
                menuLists.add(new BaseMenuModel(id++, getString(R.string.easyTransfer), R.drawable.top_qr, ServiceType.EasyTransfer));
            }
            // Loans, and cheques when ChequeUtil reports at least one cheque option, are offered
            // only when no general user is logged in.
            if (!Util.isGeneralUserLoggedIn()) {
                menuLists.add(new BaseMenuModel(id++, getString(R.string.service_Loan), R.drawable.top_loan, ServiceType.Loan));
                if (ChequeUtil.hasAtLeastOneChequeOption()){
                    menuLists.add(new BaseMenuModel(id++, getString(R.string.cheque_Cheque), R.drawable.top_cheque, ServiceType.Cheque));
                }
            }


        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
        return menuLists;
    }

    /**
     * Empty hook, called from onResume and on the "last_bills" broadcast; subclasses can override
     * it to refresh the bill area.
     */
    protected void updateBills() {
    }

    /**
     * Collects up to ten recent successful charges for quick repeat. The first five stored reports
     * of each of four operators are checked, unless the customer is temporary, and then the first
     * five deposit charge reports, unless a general user is logged in. An entry is kept only if
     * its amount is allowed for its operator and its amount plus mobile is new for that operator.
     * Kept entries are ordered by transaction id, largest first.
     */
    protected ArrayList<TopChargeModel> getLastChargeEntities() {
        ArrayList<TopChargeModel> topChargeModels = new ArrayList<>();
        try {
            // Per-operator sets of "amount + mobile" keys that were already kept; the deposit pass
            // checks them too, so a deposit charge matching a card charge for the same operator is
            // dropped. Example: amount 10000 with mobile "" gives the key "10000".
            HashMap<String, Integer> mciChargeTransactionIds = new HashMap<>();
            HashMap<String, Integer> irancellChargeTransactionIds = new HashMap<>();
            HashMap<String, Integer> taliaChargeTransactionIds = new HashMap<>();
            HashMap<String, Integer> rightelChargeTransactionIds = new HashMap<>();
            HashMap<String, Integer> depositChargeTransactionIds = new HashMap<>();
            // Counts the entries copied out in the final loop, which stops at ten.
            int counter = 0;
            //all charges
            HashMap<Integer, TopChargeModel> chargeHashMap = new HashMap<>();
            //valid irancell amounts
            HashMap<Integer, Object> irancellChargeAmounts = new HashMap<>();
            // Builds the set of allowed amounts from the card and top-up lists in the app
            // configuration; the map values are always null, so only the keys matter. An entry
            // that is not an integer makes Integer.valueOf throw, and the outer catch then returns
            // an empty list.
            List<String> irancellsChargeAmounts = AndroidAppConfig.INSTANCE.getChargeCardIrancellAmounts();
            List<String> irancellsTopUpChargeAmounts = AndroidAppConfig.INSTANCE.getChargeTopUpIrancellAmounts();
            if (irancellsChargeAmounts != null)
                for (int i = 0; i < irancellsChargeAmounts.size(); i++) {
                    irancellChargeAmounts.put(Integer.valueOf(irancellsChargeAmounts.get(i)), null);
                }
            if (irancellsTopUpChargeAmounts != null)
                for (int i = 0; i < irancellsTopUpChargeAmounts.size(); i++) {
                    irancellChargeAmounts.put(Integer.valueOf(irancellsTopUpChargeAmounts.get(i)), null);
                }

            //Valid mci amounts
            HashMap<Integer, Object> mciChargeAmounts = new HashMap<>();
            List<String> mcisChargeAmounts = AndroidAppConfig.INSTANCE.getChargeCardMciAmounts();
            List<String> mcisTopUpChargeAmounts = AndroidAppConfig.INSTANCE.getChargeTopUpMciAmounts();
            if (mcisChargeAmounts != null)
                for (int i = 0; i < mcisChargeAmounts.size(); i++) {
                    mciChargeAmounts.put(Integer.valueOf(mcisChargeAmounts.get(i)), null);
                }
            if (mcisTopUpChargeAmounts != null)
                for (int i = 0; i < mcisTopUpChargeAmounts.size(); i++) {
                    mciChargeAmounts.put(Integer.valueOf(mcisTopUpChargeAmounts.get(i)), null);
                }


            //valid talia amounts
            HashMap<Integer, Object> taliaChargeAmounts = new HashMap<>();
            List<String> taliasChargeAmounts = AndroidAppConfig.INSTANCE.getChargeCardTaliaAmounts();
            List<String> taliasTopUpChargeAmounts = AndroidAppConfig.INSTANCE.getChargeTopUpTaliaAmounts();
            if (taliasChargeAmounts != null)
                for (int i = 0; i < taliasChargeAmounts.size(); i++) {
                    taliaChargeAmounts.put(Integer.valueOf(taliasChargeAmounts.get(i)), null);
                }
            if (taliasTopUpChargeAmounts != null)
                for (int i = 0; i < taliasTopUpChargeAmounts.size(); i++) {
                    taliaChargeAmounts.put(Integer.valueOf(taliasTopUpChargeAmounts.get(i)), null);
                }

            //valid rightel amounts
            HashMap<Integer, Object> rightelChargeAmounts = new HashMap<>();
            List<String> rightelsChargeAmounts = AndroidAppConfig.INSTANCE.getChargeCardRightelAmounts();
            List<String> rightelsTopUpChargeAmounts = AndroidAppConfig.INSTANCE.getChargeTopUpRightelAmounts();
            if (rightelsChargeAmounts != null)
                for (int i = 0; i < rightelsChargeAmounts.size(); i++) {
                    rightelChargeAmounts.put(Integer.valueOf(rightelsChargeAmounts.get(i)), null);
                }
            if (rightelsTopUpChargeAmounts != null)
                for (int i = 0; i < rightelsTopUpChargeAmounts.size(); i++) {
                    rightelChargeAmounts.put(Integer.valueOf(rightelsTopUpChargeAmounts.get(i)), null);
                }


            // Transaction ids of kept entries in the order they were found; they are sorted later
            // and used as keys into chargeHashMap.
            ArrayList<Integer> orderOfChargeArrays = new ArrayList<>();
            boolean temp = SessionData.isTempCustomer();
            // Temp customers skip all four operator card report sections, so at most the deposit
            // charges can appear for them.
            if (!temp) {
            /* irancell charges*/
                List<ICChargeCardReport> irancellsChargeCardReportEntities = Arrays.asList(EntityManager.getInstance().getIccCardReportManager().getEntities(new ICChargeCardReport().getClass(), null));
                // Copies the stored array into a list so that it can be read by index.
                ArrayList<ICChargeCardReport> icChargeCardReports = new ArrayList<>(irancellsChargeCardReportEntities);

                // Only the first five stored reports are looked at, whether or not they are kept,
                // so a rejected report still uses up one of the five places. With three stored
                // reports the loop breaks at i = 3.
                for (int i = 0; i < 5; i++) {
                    if (i < icChargeCardReports.size()) {
                        if (isAllowToAddToChargeList(icChargeCardReports.get(i))) {

                            // Amount strings that are not integers throw here, which ends the
                            // whole method through the outer catch.
                            int amount = Integer.valueOf(icChargeCardReports.get(i).getAmount());

                            if (irancellChargeAmounts.containsKey(amount)) {
                                String mobileNumber = icChargeCardReports.get(i).getMobileNumber();
                                // A missing mobile, or the literal text "null", becomes "", so the
                                // duplicate key is then just the amount.
                                if (mobileNumber == null || mobileNumber.equals("null"))
                                    mobileNumber = "";

                                // The earlier report for a given amount and mobile is kept and
                                // later ones are skipped, because reports are taken in stored
                                // order.
                                if (!irancellChargeTransactionIds.containsKey(String.valueOf(amount) + mobileNumber)) {
                                    // The model's first argument is i, the index inside this
                                    // operator's report list, not its final position in the
                                    // result.
                                    int id = Integer.valueOf(icChargeCardReports.get(i).getTransactionId());
                                    orderOfChargeArrays.add(id);
                                    irancellChargeTransactionIds.put(String.valueOf(amount) + mobileNumber, id);
                                    //TopChargeModel item
                                    chargeHashMap.put(id, new TopChargeModel(i, getString(R.string.charge_Irancell), Util.getSeparatedValue(String.valueOf(amount)),
                                            R.drawable.top_irancell, 0, icChargeCardReports.get(i), OperatorType.IRANCELL.getValue(), amount, mobileNumber));
                                }

                            }
                        }
                    } else {
                        break;
                    }
                }

                /* mci charges*/
                List<HamrahChargeCardReport> mciChargeCardReportEntities = Arrays.asList(EntityManager.getInstance().getHamrahChargeCardReportManager().getEntities(new HamrahChargeCardReport().getClass(), null));
                ArrayList<HamrahChargeCardReport> mciChargeCardReports = new ArrayList<>(mciChargeCardReportEntities);

                for (int i = 0; i < 5; i++) {
                    if (i < mciChargeCardReports.size()) {
                        if (isAllowToAddToChargeList(mciChargeCardReports.get(i))) {
                            int amount = Integer.valueOf(mciChargeCardReports.get(i).getAmount());

                            if (mciChargeAmounts.containsKey(amount)) {
                                String mobileNumber = mciChargeCardReports.get(i).getMobileNumber();
                                if (mobileNumber == null || mobileNumber.equals("null")) {
                                    mobileNumber = "";
                                }
                                if (!mciChargeTransactionIds.containsKey(String.valueOf(amount) + mobileNumber)) {
                                    int id = Integer.valueOf(mciChargeCardReports.get(i).getTransactionId());
                                    orderOfChargeArrays.add(id);
                                    mciChargeTransactionIds.put(String.valueOf(amount) + mobileNumber, id);
                                    //TopChargeModel item
                                    chargeHashMap.put(id, new TopChargeModel(i, getString(R.string.charge_Hamrah), Util.getSeparatedValue(String.valueOf(amount)),
                                            R.drawable.top_mci, 0, mciChargeCardReports.get(i), OperatorType.MCI.getValue(), amount, mobileNumber));
                                }

                            }
                        }
                    } else {
                        break;
                    }
                }


                /* talia charges*/
                List<TaliaChargeCardReport> taliaChargeCardReportEntities = Arrays.asList(EntityManager.getInstance().getTaliaChargeCardReportManager().getEntities(new TaliaChargeCardReport().getClass(), null));
                ArrayList<TaliaChargeCardReport> taliaChargeCardReports = new ArrayList<>(taliaChargeCardReportEntities);

                for (int i = 0; i < 5; i++) {
                    if (i < taliaChargeCardReports.size()) {
                        if (isAllowToAddToChargeList(taliaChargeCardReports.get(i))) {
                            int amount = Integer.valueOf(taliaChargeCardReports.get(i).getAmount());

                            if (taliaChargeAmounts.containsKey(amount)) {
                                String mobileNumber = taliaChargeCardReports.get(i).getMobileNumber();
                                if (mobileNumber == null || mobileNumber.equals("null")) {
                                    mobileNumber = "";
                                }
                                if (!taliaChargeTransactionIds.containsKey(String.valueOf(amount) + mobileNumber)) {
                                    int id = Integer.valueOf(taliaChargeCardReports.get(i).getTransactionId());
                                    orderOfChargeArrays.add(id);
                                    taliaChargeTransactionIds.put(String.valueOf(amount) + mobileNumber, id);
                                    //TopChargeModel item
                                    chargeHashMap.put(id, new TopChargeModel(i, getString(R.string.charge_Talia), Util.getSeparatedValue(String.valueOf(amount)),
                                            R.drawable.top_talia, 0, taliaChargeCardReports.get(i), OperatorType.TALIA.getValue(), amount, mobileNumber));
                                }

                            }
                        }
                    } else {
                        break;
                    }
                }


                /* rightel charges*/
                List<RightelChargeCardReport> rightelChargeCardReportEntities = Arrays.asList(EntityManager.getInstance().getRightelChargeCardReportManager().getEntities(new RightelChargeCardReport().getClass(), null));
                ArrayList<RightelChargeCardReport> rightelChargeCardReports = new ArrayList<>(rightelChargeCardReportEntities);

                for (int i = 0; i < 5; i++) {
                    if (i < rightelChargeCardReports.size()) {
                        if (isAllowToAddToChargeList(rightelChargeCardReports.get(i))) {
                            int amount = Integer.valueOf(rightelChargeCardReports.get(i).getAmount());

                            if (rightelChargeAmounts.containsKey(amount)) {
                                String mobileNumber = rightelChargeCardReports.get(i).getMobileNumber();
                                if (mobileNumber == null || mobileNumber.equals("null")) {
                                    mobileNumber = "";
                                }
                                if (!rightelChargeTransactionIds.containsKey(String.valueOf(amount) + mobileNumber)) {
                                    int id = Integer.valueOf(rightelChargeCardReports.get(i).getTransactionId());
                                    orderOfChargeArrays.add(id);
                                    rightelChargeTransactionIds.put(String.valueOf(amount) + mobileNumber, id);
                                    //TopChargeModel item
                                    chargeHashMap.put(id, new TopChargeModel(i, getString(R.string.charge_Rightel), Util.getSeparatedValue(String.valueOf(amount)),
                                            R.drawable.top_rightel, 0, rightelChargeCardReports.get(i), OperatorType.RIGHTEL.getValue(), amount, mobileNumber));
                                }

                            }
                        }
                    } else {
                        break;
                    }
                }

            }
            // Deposit charges are skipped when a general user is logged in, whatever the
            // temp-customer state.
            if (!Util.isGeneralUserLoggedIn()) {
                /* deposit charge*/
                List<ChargeDepositReport> depositChargeReportEntities = Arrays.asList(EntityManager.getInstance().getChargeDepositReportManager().getEntities(new ChargeDepositReport().getClass(), null));
                ArrayList<ChargeDepositReport> depositChargeCardReports = new ArrayList<>(depositChargeReportEntities);
                for (int i = 0; i < 5; i++) {
                    if (i < depositChargeCardReports.size()) {
                        // Deposit reports need only a present amount and state "S"; unlike
                        // isAllowToAddToChargeList, the date and time fields are not checked here.
                        if (depositChargeCardReports.get(i).getAmount() == null ||
                                depositChargeCardReports.get(i).getAmount().trim().equals("null") ||
                                depositChargeCardReports.get(i).getState() == null ||
                                !depositChargeCardReports.get(i).getState().equals("S"))
                            continue;

                        String mobileNumber = depositChargeCardReports.get(i).getMobileNumber();
                        if (mobileNumber == null || mobileNumber.equals("null")) {
                            mobileNumber = "";
                        }


                        // Deposit reports are deduplicated among themselves by unique value plus
                        // mobile, in addition to the per-operator amount check below.
                        if (depositChargeTransactionIds.containsKey(depositChargeCardReports.get(i).getUniqueValue() + mobileNumber))
                            continue;


                        int amount = Integer.valueOf(depositChargeCardReports.get(i).getAmount());
                        int id = Integer.valueOf(depositChargeCardReports.get(i).getTransactionId());

                        String operator = "";
                        int operatorPic = 0;
                        int chargeType = 0;
                        boolean isCorrectAmount = false;

                        // operator type: 1 = MCI, 2 = Irancell, 3 = Rightel, 4 = Talia
                        switch (depositChargeCardReports.get(i).getOperatorType()) {
                            case 1:
                                if (mciChargeAmounts.containsKey(amount)) {

                                    // A break here leaves the switch with isCorrectAmount still
                                    // false, so a deposit charge equal to an already-kept entry is
                                    // dropped. Example: a card charge of 10000 to mobile "" for
                                    // operator code 1 stores "10000", so a later code-1 deposit
                                    // charge of 10000 with no mobile is skipped.
                                    if (mciChargeTransactionIds.containsKey(String.valueOf(amount) + mobileNumber))
                                        break;

                                    operator = getString(R.string.charge_Hamrah);
                                    operatorPic = R.drawable.top_mci;
                                    // Recording the key means later deposit reports with the same
                                    // operator, amount and mobile are rejected too.
                                    mciChargeTransactionIds.put(String.valueOf(amount) + mobileNumber, id);
                                    chargeType = OperatorType.MCI.getValue();
                                    isCorrectAmount = true;
                                }
                                break;
                            case 2:
                                if (irancellChargeAmounts.containsKey(amount)) {

                                    if (irancellChargeTransactionIds.containsKey(String.valueOf(amount) + mobileNumber))
                                        break;

                                    operator = getString(R.string.charge_Irancell);
                                    operatorPic = R.drawable.top_irancell;
                                    irancellChargeTransactionIds.put(String.valueOf(amount) + mobileNumber, id);
                                    chargeType = OperatorType.IRANCELL.getValue();
                                    isCorrectAmount = true;
                                }
                                break;
                            case 3:
                                if (rightelChargeAmounts.containsKey(amount)) {

                                    if (rightelChargeTransactionIds.containsKey(String.valueOf(amount) + mobileNumber))
                                        break;

                                    operator = getString(R.string.charge_Rightel);
                                    operatorPic = R.drawable.top_rightel;
                                    rightelChargeTransactionIds.put(String.valueOf(amount) + mobileNumber, id);
                                    chargeType = OperatorType.RIGHTEL.getValue();
                                    isCorrectAmount = true;
                                }
                                break;
                            case 4:
                                if (taliaChargeAmounts.containsKey(amount)) {

                                    if (taliaChargeTransactionIds.containsKey(String.valueOf(amount) + mobileNumber))
                                        break;

                                    operator = getString(R.string.charge_Talia);
                                    operatorPic = R.drawable.top_talia;
                                    taliaChargeTransactionIds.put(String.valueOf(amount) + mobileNumber, id);
                                    chargeType = OperatorType.TALIA.getValue();
                                    isCorrectAmount = true;
                                }
                                break;
                        }

                        // Only operator codes 1 to 4 with an allowed, non-duplicate amount reach
                        // this point; any other code leaves isCorrectAmount false and the report
                        // is skipped.
                        if (isCorrectAmount) {
                            orderOfChargeArrays.add(id);
                            depositChargeTransactionIds.put(depositChargeCardReports.get(i).getUniqueValue() + mobileNumber, id);
                            //TopChargeModel item
                            chargeHashMap.put(id, new TopChargeModel(i, operator, Util.getSeparatedValue(String.valueOf(amount)),
                                    operatorPic, 0, depositChargeCardReports.get(i), chargeType, amount, mobileNumber));
                        }

                    } else {
                        break;
                    }
                }

            }

            // Orders the ids from largest to smallest, for example [15, 42, 7] becomes [42, 15,
            // 7].
            Collections.sort(orderOfChargeArrays, new Comparator<Integer>() {
                @Override
                public int compare(Integer o1, Integer o2) {
                    return o2.compareTo(o1);
                }
            });
            // Copies models in sorted order and stops after ten, so with twelve kept ids the two
            // smallest are dropped.
            for (Integer index : orderOfChargeArrays) {
                topChargeModels.add(chargeHashMap.get(index));
                counter++;

                if (counter == 10)
                    break;
            }

        } catch (Exception ex) {
            Log.e(null, ex.getMessage(), ex);

        }
        // Always equals the size of the returned list, including the empty list returned after an
        // exception.
        chargeCount = topChargeModels.size();
        return topChargeModels;
    }

    /**
     * A report qualifies only if it is non-null, amount, year, month, day and time are present and
     * not the text "null", the time contains ':', and the state is "S". The other operator report
     * types are also passed here, so they must be assignable to ICChargeCardReport.
     */
    protected boolean isAllowToAddToChargeList(ICChargeCardReport icChargeCardReport) {
        return (icChargeCardReport != null &&
                icChargeCardReport.getAmount() != null &&
                !icChargeCardReport.getAmount().trim().equals("null") &&
                icChargeCardReport.getYear() != null &&
                !icChargeCardReport.getYear().equals("null") &&
                icChargeCardReport.getMonth() != null &&
                !icChargeCardReport.getMonth().equals("null") &&
                icChargeCardReport.getDay() != null &&
                !icChargeCardReport.getDay().equals("null") &&
                icChargeCardReport.getTime() != null &&
                !icChargeCardReport.getTime().equals("null") &&
                icChargeCardReport.getTime().contains(":") &&
                icChargeCardReport.getState() != null &&
                icChargeCardReport.getState().equals("S")
        );

    }

    /**
     * Gathers distinct successful bills from stored bill payment reports. The limit of five is
     * checked only before each report, and one report can add several bills, so the result can go
     * past five. Example: with four bills already collected, a report holding three new ones ends
     * with seven.
     */
    protected ArrayList<BaseMenuModel> getLastBillEntities() {
        ArrayList<BaseMenuModel> billEntities = new ArrayList<BaseMenuModel>();
        try {
            List<BillPaymentReport> billPaymentReportEntities = Arrays.asList(EntityManager.getInstance().getBillPaymentReportManager().getEntities(new BillPaymentReport().getClass(), null));
            ArrayList<BillPaymentReport> billPaymentReports = new ArrayList<>(billPaymentReportEntities);
            HashMap<String, Object> serviceProviders = new HashMap<>();
            int counter = 0;
            for (int i = 0; i < billPaymentReports.size(); i++) {
                if (counter < 5) {
                    // For temp customers only reports whose card number contains "." qualify,
                    // while all reports qualify for others; a null card number throws and ends the
                    // scan through the catch.
                    boolean temp = false;
                    if (SessionData.isTempCustomer()) {
                        temp = billPaymentReports.get(i).getCardNumber().contains(".");
                    } else temp = true;

                    // only reports without a single bill id carry their bills in the info list
                    if (temp && (billPaymentReports.get(i).getBillId() == null ||
                            billPaymentReports.get(i).getBillId().trim().equals("null"))) {
                        ArrayList<BillPaymentReportInfo> billPaymentReportInfos = billPaymentReports.get(i).getBillInfoAsArrayList();

                        if (billPaymentReportInfos != null) {
                            for (int j = 0; j < billPaymentReportInfos.size(); j++) {
                                // Bill ids already collected are skipped across all reports, and
                                // only results "1" or "S" count as successful.
                                if (!serviceProviders.containsKey(billPaymentReportInfos.get(j).getBillId())) {
                                    if (billPaymentReportInfos.get(j).getResult().equals("1") || billPaymentReportInfos.get(j).getResult().equals("S")) {
                                        serviceProviders.put(billPaymentReportInfos.get(j).getBillId(), null);
                                        // The model index is i, the position of the report in the
                                        // stored list, so several bills from one report share the
                                        // same index.
                                        billEntities.add(new BaseMenuModel(
                                                i,
                                                BillUtil.getServiceProvider(this, billPaymentReportInfos.get(j).getBillId().trim()),
                                                billPaymentReportInfos.get(j).getBillId(),
                                                BillUtil.getTopServiceProviderIcon(billPaymentReportInfos.get(j).getBillId()), 0, billPaymentReportInfos.get(j)
                                        ));
                                        counter++;
                                    }

                                }
                            }
                        }


                    }
                } else {
                    break;
                }


            }

            // Reached only when the whole scan succeeds; after an exception, billCount keeps its
            // previous value even though a partial list is returned.
            billCount = billEntities.size();


        } catch (Exception ex) {
            Log.e(null, ex.getMessage(), ex);
        }
        return billEntities;
    }

    /**
     * Tells the base activity that this screen has no OK command.
     */
    protected boolean hasOkCommand() {
        return false;
    }

    /**
     * Hides the recent-charges container after the base teardown; the null check covers an
     * initForm that failed before the view was looked up.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (linearTopCharges != null) {
            linearTopCharges.setVisibility(View.GONE);
        }
    }

}
