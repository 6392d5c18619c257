/*
 * Shows the signed-in customer's loans in a list and lets the user open a loan's details, pay an
 * installment, make a QR code for it, or pay another person's installment. Loans live in the
 * static table `loans`, and the visible list is rebuilt from it on demand. Background code reports
 * results through static methods that act on `lastActivity` only when this screen is in front, and
 * otherwise set a flag that `onResume` consumes. Three views share the screen: the list, the empty
 * layout and the message layout. `showWaitList` and `hideWaitList` switch between them, based on
 * how many loans the table holds.
 */
package mobile.banking.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Hashtable;

import mob.banking.android.R;

import mobile.banking.adapter.Action;
import mobile.banking.adapter.LoanAdapter;
import mobile.banking.entity.TempReport;
import mobile.banking.entity.TransactionReport;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.finger.FingerSettingEnum;
import mobile.banking.finger.FingerprintHelper;
import mobile.banking.finger.FingerprintHelperWithoutReferencing;
import mobile.banking.interfaces.IFingerPrintServiceCallback;
import mobile.banking.message.LoanListMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.message.handler.Handler;
import mobile.banking.message.handler.LoanListHandler;
import mobile.banking.model.QRCodeLoanModel;
import mobile.banking.presentation.common.navigation.MobileScreens;
import mobile.banking.presentation.notebook.otherloan.navigation.OtherLoanScreens;
import mobile.banking.request.LoanInstantSettlementInquiryRequest;
import mobile.banking.session.Loan;
import mobile.banking.session.SessionData;
import mobile.banking.util.BinUtilExtra;
import mobile.banking.util.Log;
import mobile.banking.util.ToastUtil;
import mobile.banking.util.Util;
import mobile.banking.util.ValidationUtil;
import mobile.banking.view.LayoutEmptyView;
import mobile.banking.view.SegmentedRadioGroup;

public class LoanListActivity2 extends TransactionWithSubTypeActivity implements LoanAdapter.OnButtonClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Loans keyed by integer. `getItems` reads only keys from the table size down to 1, so an
     * entry at key 0 or above the size is never shown.
     */
    public static Hashtable<Integer, Loan> loans = new Hashtable<>();
    /**
     * Last message passed in from a background caller; `showLoanMessage` acts only when it is
     * non-empty.
     */
    private static String loanMessage;
    /**
     * Set when a refresh is requested while another activity is in front, and cleared by the next
     * `onResume` of this screen.
     */
    private static boolean needToRefresh = false;
    private static final String TAG = LoanListActivity2.class.getSimpleName();
    public ListView listView;
    protected LoanAdapter adapter;
    protected LayoutEmptyView loanListMessageLayout;
    protected ImageView refreshDeposit;
    private LinearLayout emptyLayout;
    private SegmentedRadioGroup loanSettledTypeSegmented;
    private RadioButton settledRadioButton;
    protected View payInstallmentForOthersButton;
    protected View payInstallmentForOthersView;
    /**
     * Taken from the `refreshLoan` intent extra, or set by `onCheckedChanged`. When true, an
     * "ok"-tagged view is sent through `onClick` once.
     */
    boolean refreshLoan;

    /**
     * Stores the message, then shows it on the main thread only if this screen is the last
     * activity; otherwise only the stored text changes.
     */
    public static void setLoanMessageFromThread(final String message) {
        try {
            loanMessage = message;
            if (lastActivity instanceof LoanListActivity2) {
                // The Thread object serves only as a Runnable here: `runOnUiThread` calls its
                // `run` on the main thread and no new thread is started.
                lastActivity.runOnUiThread(new Thread() {
                    public void run() {
                        showLoanMessage();
                    }
                });
            }
        } catch (Exception x) {
            Log.e(null, x.getMessage());
        }

    }

    /**
     * Stores the message but does not display it. It swaps the message layout for the empty
     * layout, on the main thread, when this screen is in front.
     */
    public static void setEmptyLoanMessageFromThread(final String message) {
        try {
            loanMessage = message;
            if (lastActivity instanceof LoanListActivity2) {
                lastActivity.runOnUiThread(new Thread() {
                    @Override
                    public void run() {
                        try {
                            ((LoanListActivity2) GeneralActivity.lastActivity).loanListMessageLayout.setVisibility(View.GONE);
                            ((LoanListActivity2) GeneralActivity.lastActivity).emptyLayout.setVisibility(View.VISIBLE);
                        } catch (Exception x) {
                            Log.e(null, x.getMessage());
                        }
                    }
                });
            }
        } catch (Exception x) {
            Log.e(null, x.getMessage());
        }
    }

    /**
     * Must run on the main thread. With a null or empty `loanMessage` nothing changes. Any
     * failure, such as `lastActivity` not being this screen, is only logged.
     */
    public static void showLoanMessage() {
        try {
            if (loanMessage != null && loanMessage.length() > 0) {
                ((LoanListActivity2) lastActivity).emptyLayout.setVisibility(View.GONE);
                ((LoanListActivity2) lastActivity).loanListMessageLayout.setVisibility(View.VISIBLE);
                ((LoanListActivity2) lastActivity).loanListMessageLayout.showError();
                ((LoanListActivity2) lastActivity).listView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    /**
     * If this screen is not in front, the refresh is deferred through `needToRefresh` instead of
     * being lost.
     */
    public static void refreshListFromThread() {
        if (lastActivity instanceof LoanListActivity2) {
            lastActivity.runOnUiThread(new Thread() {
                public void run() {
                    try {
                        ((LoanListActivity2) lastActivity).refreshList();
                    } catch (Exception x) {
                        Log.e(TAG, "refreshListFromThread", x);
                    }
                }
            });
        } else {
            needToRefresh = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();


        if (needToRefresh) {
            needToRefresh = false;
            refreshList();
        }

        // If no loans arrived and the message layout still shows the waiting text, the stored
        // message replaces it.
        if (loans == null || loans.size() == 0) {
            if (loanListMessageLayout != null) {
                if (loanListMessageLayout.getTextMessage().getText().toString().equals(
                        getString(R.string.loan_Wait))) {
                    showLoanMessage();
                }
            }
        }

        // The new view matches neither `refreshDeposit` nor `payInstallmentForOthersButton`, so
        // only `super.onClick` acts on its "ok" tag. The flag is cleared first so this happens
        // once per request.
        if (refreshLoan) {
            refreshLoan = false;
            View view = new View(LoanListActivity2.this);
            view.setTag("ok");
            LoanListActivity2.this.onClick(view);
        }
    }

    @Override
    protected void initForm() {
        // Runs before the layout is set, so an override of `refreshLoans` cannot reach the views
        // at this point.
        refreshLoans();
        setContentView(R.layout.activity_loan_list);

        // The flag changes only when the extra is present, so an intent without it keeps the
        // default false.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("refreshLoan")) {
            refreshLoan = getIntent().getBooleanExtra("refreshLoan", false);
        }
        listView = findViewById(R.id.mainListView);
        refreshDeposit = findViewById(R.id.image_refresh_deposit);
        loanSettledTypeSegmented = findViewById(R.id.loanSettledTypeSegmented);
        settledRadioButton = findViewById(R.id.settledRadioButton);
        emptyLayout = findViewById(R.id.emptyLayout);
        loanListMessageLayout = findViewById(R.id.emptyRecyclerView);
        // The screen starts in the waiting state until loans or a message arrive.
        loanListMessageLayout.setVisibility(View.VISIBLE);
        loanListMessageLayout.showWaiting();

        payInstallmentForOthersButton = findViewById(R.id.payInstallmentForOthersButton);
        payInstallmentForOthersView= findViewById(R.id.payInstallmentForOthersView);
        payInstallmentForOthersButton.setOnClickListener(LoanListActivity2.this);
        payInstallmentForOthersView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setupForm() {
        // The adapter starts from the loans present at this moment; later changes reach it only
        // through `refreshList`.
        adapter = new LoanAdapter(getLoanList(), this, this);
        refreshDeposit.setOnClickListener(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(
                (parent, view, position, id) -> {
                    handleItemClick(parent, view, position, id);
                }
        );
        // Called last, so the list and listeners already exist when the base setup runs.
        super.setupForm();
    }

    @Override
    public void onClick(View v) {
        try {
            super.onClick(v);
            // The refresh icon only animates and shows the waiting state; reloading depends on the
            // base class and on `refreshListFromThread`.
            if (v == refreshDeposit) {
                emptyLayout.setVisibility(View.GONE);
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.image_click);
                v.startAnimation(animation);
                showWaitList();

            } else if (v == payInstallmentForOthersButton) {
                IFingerPrintServiceCallback callback = new IFingerPrintServiceCallback() {

                    @Override
                    public void onSuccess(String message) {
                        Intent intent =new Intent(LoanListActivity2.this, ComposeActivity.class);
                        intent.putExtra("composeStartDestination", MobileScreens.OtherLoanScreen.name());
                        intent.putExtra("composeStartRoute",OtherLoanScreens.OtherLoanSelectScreen.name());
                        startActivity(intent);
                    }

                    @Override
                    public void onFailed(String message) {

                    }
                };
                // The callback is also kept in a static slot, so that
                // `showServiceActivationActivity` can reach it from another screen.
                IFingerPrintServiceCallback.iFingerPrintServiceCallback = callback;
                // When a login is needed for this service, the activation screen runs first and is
                // handed the callback. Otherwise `onSuccess` runs at once and opens the other-loan
                // flow in `ComposeActivity`.
                if (FingerprintHelperWithoutReferencing.showLoginForUsingService(FingerSettingEnum.PayInstalment))
                    FingerprintHelper.showServiceActivationActivity(this, FingerSettingEnum.PayInstalment, callback);
                else
                    callback.onSuccess(null);
            }
        } catch (Exception x) {
            Log.e(null, x.getMessage());
        }
    }


    /**
     * Hides both the list and the empty layout, leaving only the waiting message in view.
     */
    private void showWaitList() {
        loanListMessageLayout.showWaiting();
        listView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
    }

    @Override
    protected void setDialogMessage(String message) {
    }

    @Override
    protected void showDialog() {
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.service_LoanList);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        return super.onCreateDialog(id);
    }

    /**
     * The list is rebuilt from the static table, so the position matches the adapter only while
     * the table is unchanged. The loan is handed over through the static `LoanDetailActivity.loan`
     * before the detail screen starts.
     */
    protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
        LoanDetailActivity.loan = getLoanList().get(position);
        if (LoanDetailActivity.loan == null)
            return;
        startActivity(new Intent(this, LoanDetailActivity.class));
    }


    /**
     * Returns the table in descending key order, skipping missing keys. For example, with keys 1,
     * 2 and 3 the result is loans 3, 2, 1.
     */
    protected ArrayList<Loan> getItems(int status) {
        ArrayList<Loan> loans = new ArrayList<>();
        for (int i = 0; i < this.loans.size(); i++) {
            Loan loan = this.loans.get(this.loans.size() - i);
            if (loan != null)
                loans.add(loan);
        }
        return loans;
    }

    protected ArrayList<Action> getActions() {
        return null;
    }

    protected void handleDeleteItem() {
    }

    /**
     * Empty here; `refreshList` calls it just before reading the table, so a subclass can reload
     * loans there.
     */
    protected void refreshLoans() {

    }

    @Override
    protected boolean hasOkCommand() {
        return false;
    }

    @Override
    public void handleOk() {
        super.handleOk();
        // Set after the base handling, marking that a loan load was requested.
        SessionData.isLoadRequested = true;
    }

    @Override
    protected void showSuccessAlert() {

    }

    protected boolean hasDelete() {
        return false;
    }

    /**
     * Returns true only when at least one loan is shown. Before `initForm` has created the message
     * layout it does nothing and returns false. The waiting state is set and then cleared within
     * the same call.
     */
    public boolean refreshList() {

        if (loanListMessageLayout != null) {
            showWaitList();
            refreshLoans();
            boolean result = false;
            if (getLoanList().size() > 0) {
                adapter.clear();
                adapter.addAll(getLoanList());
                adapter.notifyDataSetChanged();
                result = true;

            } else {
                emptyLayout.setVisibility(View.VISIBLE);
            }
            hideWaitList();
            return result;
        } else
            return false;
    }

    /**
     * Picks the list or the empty layout from the current loan count, and always hides the message
     * layout.
     */
    private void hideWaitList() {
        loanListMessageLayout.setVisibility(View.GONE);
        if (getLoanList().size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    @Override
    protected TransactionReport getReport() {
        return new TempReport();
    }

    @Override
    protected TransactionMessage getMessage() {
        return new LoanListMessage();
    }

    @Override
    protected Handler getHandler() {
        return new LoanListHandler();
    }

    @Override
    protected void handleSendSuccess() {
        dismissDialog(false);
        showSuccessAlert();
    }

    @Override
    protected void handleInternetConnectionFailed() {

        // Posted to the main thread because it may be called from a background thread, as it is
        // from `onCheckedChanged`. It clears the list and empty views and shows a toast plus the
        // error state.
        LoanListActivity2.this.lastActivity.runOnUiThread(new Thread() {
            public void run() {
                dismissDialog(true);
                emptyLayout.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                ToastUtil.showToast(LoanListActivity2.this, Toast.LENGTH_LONG, getString(R.string.alert_Internet1), ToastUtil.ToastType.Fail);
                loanListMessageLayout.setVisibility(View.VISIBLE);
                loanListMessageLayout.showError();
            }
        });
    }

    @Override
    protected ReportManager getReportManager() {
        return EntityManager.getInstance().getTempReportManager();
    }

    /**
     * A null loan is ignored. A loan without a valid number shows an error instead of starting the
     * inquiry.
     */
    @Override
    public void onPayClicked(View v, final Loan loan) {
        try {
            if (loan == null)
                return;
            if (ValidationUtil.hasValidValue(loan.getLoanNumber())) {
                IFingerPrintServiceCallback callback = new IFingerPrintServiceCallback() {
                    @Override
                    public void onSuccess(String message) {
                        // The inquiry request is fired on the main thread, because `onSuccess` may
                        // be called from the fingerprint flow.
                        runOnUiThread(() -> {
                            try {
                                LoanInstantSettlementInquiryRequest request=new LoanInstantSettlementInquiryRequest(loan);
                                request.fire();
                            } catch (Exception e) {
                                Log.e(null, e.getMessage());
                            }
                        });

                    }

                    @Override
                    public void onFailed(String message) {

                    }
                };
                IFingerPrintServiceCallback.iFingerPrintServiceCallback = callback;
                if (FingerprintHelperWithoutReferencing.showLoginForUsingService(FingerSettingEnum.PayInstalment))
                    FingerprintHelper.showServiceActivationActivity(lastActivity, FingerSettingEnum.PayInstalment, callback);
                else
                    callback.onSuccess(null);
            } else
                Util.showError(R.string.loan_PayInstallment_immediate_alert0, this);

        } catch (Exception x) {
            Log.e(null, x.getMessage());
        }
    }

    @Override
    public void onQRClicked(Loan loan) {
        Intent intent = new Intent(this, GenerateQRCodeForLoansActivity.class);
        // The model carries the loan number, the remaining amount, a null third value, the bank
        // code and the type "loan".
        QRCodeLoanModel qrModel = new QRCodeLoanModel(loan.getLoanNumber(),
                loan.getLoanRemainAmount(),
                null,
                BinUtilExtra.getBankCode()
                , "loan"
        );
        intent.putExtra("qrCodeLoanModel", qrModel);
        startActivity(intent);
    }

    /**
     * Any failure while collecting the items yields an empty list, so callers can read its size
     * safely.
     */
    private ArrayList<Loan> getLoanList() {
        ArrayList<Loan> loanList = new ArrayList<>();
        try {
            loanList = getItems(2);
        } catch (Exception x) {
            Log.e(null, x.getMessage());
        }
        return loanList;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        try {
            // Without a network connection the connection-failure view is shown and no loan data
            // is cleared.
            if (mobile.banking.util.Util.isNetworkAvailable(LoanListActivity2.this)) {
                emptyLayout.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                loanListMessageLayout.setVisibility(View.VISIBLE);
                showWaitList();
                // The new thread only posts back to the main thread, so all the work below,
                // including clearing the session's loans, runs on the main thread.
                new Thread(() -> {
                    runOnUiThread(() -> {
                        try {
                            SessionData.clearLoans();
                            loanListMessageLayout.showWaiting();
                            // Set and then consumed in the same block, so a reload through
                            // `onClick` with an "ok" view happens once per change of segment.
                            refreshLoan = true;
                            if (getLoanList().size() == 0) {
                                if (loanListMessageLayout.getTextMessage().getText().toString().equals(
                                        getString(R.string.loan_Wait))) {
                                    showLoanMessage();
                                }
                            }

                            if (refreshLoan) {
                                refreshLoan = false;
                                View view = new View(LoanListActivity2.this);
                                view.setTag("ok");
                                LoanListActivity2.this.onClick(view);
                            }
                        } catch (Exception x) {
                            Log.e(null, x.getMessage());
                        }
                    });
                }).start();
            } else {
                handleInternetConnectionFailed();
            }
        } catch (Exception x) {
            Log.e(null, x.getMessage());
        }
    }
}
