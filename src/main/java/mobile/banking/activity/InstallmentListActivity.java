/*
 * Lists a loan's installments with an all/paid/unpaid filter, opens a detail screen per
 * installment, starts installment payment and toggles a calendar reminder. initForm reads the
 * LoanDetail from the "loan_detail" intent extra and loads the stored LoanReminder for loanNumber,
 * or creates one. setupForm builds the filtered list before creating the adapter that the segment
 * listener later refills. Payment passes through a fingerprint callback that is published in a
 * static slot and cleared again in onDestroy only if it is still this instance's callback.
 */
package mobile.banking.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

import com.android.javax.microedition.rms.RecordStoreException;

import java.util.ArrayList;

import mob.banking.android.R;

import mobile.banking.adapter.InstallmentAdapter;
import mobile.banking.entity.LoanReminder;
import mobile.banking.entity.LoanReminderDetail;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.finger.FingerSettingEnum;
import mobile.banking.finger.FingerprintHelper;
import mobile.banking.finger.FingerprintHelperWithoutReferencing;
import mobile.banking.interfaces.IAlertDialogCallBack;
import mobile.banking.interfaces.IFingerPrintServiceCallback;
import mobile.banking.interfaces.IObjectCallback;
import mobile.banking.session.InstallmentInfo;
import mobile.banking.session.Loan;
import mobile.banking.session.LoanDetail;
import mobile.banking.util.Calender;
import mobile.banking.util.LoanReminderUtil;
import mobile.banking.util.Log;
import mobile.banking.util.NotificationUtil;
import mobile.banking.util.Util;
import mobile.banking.view.SegmentedRadioGroup;

public class InstallmentListActivity extends GeneralActivity implements IObjectCallback {
    private static final String TAG = InstallmentListActivity.class.getSimpleName();

    public static boolean isFromInstallmentList = true;
    /**
     * Static input that openPayment forwards to the payment screen, so callers must set it before
     * starting this activity.
     */
    public static Loan loan;
    protected LoanDetail loanDetail;
    private ArrayList<InstallmentInfo> installmentList;
    protected ListView listView;
    private InstallmentAdapter installmentAdapter;
    protected SegmentedRadioGroup radioGroupInstallment;

    public String loanNumber;

    protected View vLoanReminderLayout;
    protected CheckBox vLoanReminderCheckBox;
    protected LoanReminder loanReminder;
    protected String firstDate = "";
    protected String endDate = "";

    protected ImageView vCalendar;
    protected SharedPreferences pref;

    protected View payInstallmentButton;

    /**
     * Remembers the callback this instance put into the static slot. onDestroy uses it to avoid
     * clearing a slot that another screen has since replaced.
     */
    private IFingerPrintServiceCallback publishedFingerPrintCallback;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.loan_Installment);
    }

    @Override
    protected void initForm() {
        setContentView(R.layout.activity_installment_list);

        loanDetail = getIntent().getParcelableExtra("loan_detail");

        // After this block loanReminder is never null; a missing stored reminder is replaced by an
        // empty one keyed by loanNumber.
        loanReminder = (LoanReminder) LoanReminderUtil.getInstallmentReminder(loanNumber);
        if (loanReminder == null) {
            loanReminder = new LoanReminder();
            loanReminder.setLoanNumber(loanNumber);
        }

        listView = findViewById(R.id.mainListView);
        vCalendar = (ImageView) findViewById(R.id.rightImageView);
        vCalendar.setVisibility(View.VISIBLE);
        vCalendar.setImageDrawable(ContextCompat.getDrawable(lastActivity, R.drawable.calendar_add));
        vLoanReminderLayout = findViewById(R.id.loan_reminder_layout);
        vLoanReminderCheckBox = (CheckBox) findViewById(R.id.loan_reminder_CheckBox);
        payInstallmentButton = findViewById(R.id.payInstallmentButton);
        radioGroupInstallment = findViewById(R.id.radioGroupInstallment);
    }


    protected void initializeAdapter() {
        // Binds whatever installmentList holds now. Each later filter assigns a new list to that
        // field, which is why the segment listener refills the adapter explicitly.
        installmentAdapter = new InstallmentAdapter(installmentList, this, R.layout.view_double_title_value, this);
        listView.setAdapter(installmentAdapter);
    }

    protected void setupSegment() {
        radioGroupInstallment.setVisibility(View.VISIBLE);
        radioGroupInstallment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

                // Maps segments to filter codes: unpaid is 2, paid is 1 and all is 0.
                if (checkedId == R.id.radioButtonUnPayedInstallment) {
                    filterInstallment(2);
                } else if (checkedId == R.id.radioButtonPayedInstallment) {
                    filterInstallment(1);
                } else if (checkedId == R.id.radioButtonAllInstallment) {
                    filterInstallment(0);
                }

                // filterInstallment has just replaced installmentList, so the adapter is cleared
                // and refilled from the new list before redrawing.
                installmentAdapter.clear();
                installmentAdapter.addAll(installmentList);
                installmentAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void setupForm() {
        // Order matters: filterInstallment(0) must run before initializeAdapter so the adapter
        // receives a non-null list. The segment listener touches the adapter only when the
        // selection changes.
        setupSegment();
        filterInstallment(0);
        initializeAdapter();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {

                handleItemClick(parent, view, position, id);

            }
        });
        vLoanReminderLayout.setOnClickListener(this);
        vCalendar.setOnClickListener(this);
        payInstallmentButton.setOnClickListener(this);
        pref = getSharedPreferences("mb_pref_name", MODE_PRIVATE);
        super.setupForm();
    }

    // 0: all installments, 1: paid installments, 2: unpaid installments
    protected void filterInstallment(int type) {
        // Each call builds a new list. Code 0 copies every installment once and breaks; code 1
        // keeps installments whose remaining amount is exactly the string "0"; code 2 keeps all
        // others. With remaining amounts "0", "1500", "0", paid gets two items and unpaid one.
        // With no installments the loop never runs, so even code 0 yields an empty list, and any
        // other code also yields an empty list.
        installmentList = new ArrayList<>();

        for (int i = 0; i < loanDetail.getInstallments().size(); i++) {
            if (type == 0) {
                installmentList.addAll(loanDetail.getInstallments());
                break;
            } else if (type == 1) {
                if (loanDetail.getInstallments().get(i).getRemainAmount().equals("0")) {
                    installmentList.add(loanDetail.getInstallments().get(i));
                }
            } else if (type == 2) {
                if (!loanDetail.getInstallments().get(i).getRemainAmount().equals("0")) {
                    installmentList.add(loanDetail.getInstallments().get(i));
                }
            }
        }

    }

    @Override
    protected boolean hasOkCommand() {
        return false;
    }

    protected boolean hasDelete() {
        return false;
    }

    @Override
    public void handleOk() {

    }

    protected void handleDeleteItem() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == vCalendar) {
            v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.image_click));
            addOrRemoveLoanReminder();
        } else if (v == vLoanReminderLayout) {
            addOrRemoveLoanReminder();
        } else if (v == payInstallmentButton) {
            // Only onSuccess acts, by opening the payment screen; a failure is ignored.
            IFingerPrintServiceCallback fingerPrintService = new IFingerPrintServiceCallback() {
                @Override
                public void onSuccess(final String password) {
                    openPayment();
                }

                @Override
                public void onFailed(String message) {

                }
            };
            // Published both in the static slot and in the field, so onDestroy can recognise it
            // later.
            IFingerPrintServiceCallback.iFingerPrintServiceCallback = fingerPrintService;
            publishedFingerPrintCallback = fingerPrintService;

            // If the PayInstalment service needs fingerprint confirmation, the activation screen
            // gets the callback. Otherwise onSuccess(null) runs at once and payment opens without
            // a prompt.
            if (FingerprintHelperWithoutReferencing.showLoginForUsingService(FingerSettingEnum.PayInstalment)) {
                FingerprintHelper.showServiceActivationActivity(InstallmentListActivity.this, FingerSettingEnum.PayInstalment, fingerPrintService);
            } else {
                fingerPrintService.onSuccess(null);
            }
        }

    }


    protected void openPayment() {
        Intent intent = new Intent(this, PayInstallmentActivity2.class);
        intent.putExtra("loan_detail", loanDetail);
        intent.putExtra("loan", loan);
        // Started from lastActivity rather than this activity. The intent carries loanDetail and
        // the static loan.
        lastActivity.startActivity(intent);
    }

    /**
     * Returns false here, so determineImageIcon hides the reminder layout unless a subclass
     * overrides this.
     */
    protected boolean determineVisibilityOfIcon() {
        return false;
    }

    // A reminder can be added unless an upcoming installment exists while a reminder is already stored
    protected boolean determineAdd() {
        // Installment dates are compared as numbers after their slashes are removed, so a
        // yyyy/mm/dd string becomes an eight-digit value.
        Calender.setTodayDate();
        long date = Long.valueOf(Calender.year + Calender.month + Calender.day);

        for (int i = 0; i < loanDetail.getInstallments().size(); i++) {
            // Returns false as soon as one installment falls on or after today while a reminder
            // exists. If no installment is upcoming, the result is true even when a reminder is
            // stored.
            if (date <= Long.valueOf(loanDetail.getInstallments().get((i)).getDateOfInstallment().replace("/", ""))
                    && LoanReminderUtil.isReminderExists(loanNumber)) {
                return false;
            }
        }

        return true;
    }

    protected void addOrRemoveLoanReminder() {
        try {
            // Stays -1 when no installment is on or after today; the detail loop below then never
            // runs and the detail list stays empty.
            int startCounter = -1;
            boolean addValue;
            long currentDate;
            // Today must have the same digit layout as the slash-free installment dates, or the
            // numeric comparison is meaningless.
            currentDate = Long.valueOf(Calender.getToday());

            // index of the first installment not before today
            for (int i = 0; i < loanDetail.getInstallments().size(); i++) {
                if (currentDate <= Long.valueOf(loanDetail.getInstallments().get(i).getDateOfInstallment().replace("/", ""))) {
                    startCounter = i;
                    break;
                }
            }
            addValue = determineAdd();
            firstDate = "";
            // endDate is the last installment's date. An empty installment list throws here and
            // ends in the outer catch, which only logs.
            endDate = loanDetail.getInstallments().get(loanDetail.getInstallments().size() - 1).getDateOfInstallment();

            ArrayList<LoanReminderDetail> loanReminderDetailList = new ArrayList<>();

            // Builds one reminder detail per upcoming installment, from startCounter to the end,
            // each with a fresh notification id. firstDate takes the first upcoming date.
            for (int i = startCounter; i > -1 && i < loanDetail.getInstallments().size(); i++) {
                if (firstDate.equals(""))
                    firstDate = loanDetail.getInstallments().get((i)).getDateOfInstallment();
                LoanReminderDetail loanReminderDetail = new LoanReminderDetail(loanDetail.getInstallments().get(i).getRowNum(), loanDetail.getInstallments().get((i)).getDateOfInstallment());
                loanReminderDetail.setNotificationId(NotificationUtil.getNextNotifId(this));
                loanReminderDetailList.add(loanReminderDetail);
            }

            if (addValue) {

                // An empty detail list leaves the reminder's previous details in place instead of
                // clearing them.
                if (loanReminderDetailList.size() > 0) loanReminder.setDetailAsArrayList(loanReminderDetailList);

                ((GeneralActivity) lastActivity).createAlertDialogBuilder().setMessage(String.format(lastActivity.getString(R.string.calendar_alert_ques), loanReminder.getLoanNumber())).setNegativeButton(R.string.cmd_Cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                }).setPositiveButton(R.string.cmd_Ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        try {

                            // On confirmation the reminder is persisted before alerts are
                            // scheduled. A RecordStoreException skips the message and the icon
                            // refresh and is only logged.
                            EntityManager.getInstance().getLoanReminderManager().persist(loanReminder);
                            LoanReminderUtil.setAlert(InstallmentListActivity.this, loanReminder);

                            showMessage("", getString(R.string.calendar_alert_2) + " " + firstDate + " " + getString(R.string.calendar_alert_3) + " " + endDate + " " + getString(R.string.calendar_alert_4));


                            determineImageIcon();
                        } catch (RecordStoreException e) {
                            Log.e(TAG, e.getMessage());
                        }

                    }
                }).show();
            } else {
                // Removal path: on acceptance the field is reset to an empty reminder for the same
                // loan number, so a later add starts fresh.
                LoanReminderUtil.deleteLoanReminder(loanReminder, new IAlertDialogCallBack<LoanReminder>() {
                    @Override
                    public void onAccept(LoanReminder input) {

                        loanReminder = new LoanReminder();
                        loanReminder.setLoanNumber(loanNumber);
                        determineImageIcon();
                        showMessage("", getString(R.string.calendar_alert_2) + " " + firstDate + " " + getString(R.string.calendar_alert_3) + " " + endDate + " " + getString(R.string.calendar_alert_5));
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onDismiss() {

                    }
                });
            }

            // Android dialogs do not block, so this refresh reflects the state before the user
            // answers. The dialog callbacks refresh the icon again afterwards.
            determineImageIcon();

        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-evaluates the reminder state each time the screen returns to the foreground.
        determineImageIcon();

    }

    @Override
    protected void onDestroy() {
        // Clears the shared static slot only when it still holds this instance's callback.
        if (publishedFingerPrintCallback != null
                && IFingerPrintServiceCallback.iFingerPrintServiceCallback == publishedFingerPrintCallback) {
            IFingerPrintServiceCallback.iFingerPrintServiceCallback = null;
        }
        publishedFingerPrintCallback = null;
        super.onDestroy();
    }

    protected void determineImageIcon() {
        if (determineVisibilityOfIcon()) {
            vLoanReminderLayout.setVisibility(View.VISIBLE);
            if (determineAdd()) {
                vCalendar.setImageResource(R.drawable.calendar_add);
                vLoanReminderCheckBox.setChecked(false);
            } else {
                vLoanReminderCheckBox.setChecked(true);
            }
        } else {
            vLoanReminderLayout.setVisibility(View.GONE);
        }
        // Runs on every path, so the calendar view ends hidden even right after its image is set.
        vCalendar.setVisibility(View.GONE);
    }

    protected void handleItemClick(AdapterView<?> parent, final View v, int position, long id) {
        openInstallmentDetail(position);
    }

    protected void openInstallmentDetail(int index) {
        // Hands the tapped item over through the static field. The position indexes the adapter,
        // so it refers to the currently filtered list.
        InstallmentDetailActivity.installmentInfo = installmentAdapter.getItem(index);
        startActivity(new Intent(this, InstallmentDetailActivity.class));
    }

    @Override
    public void selectObject(Object object) {
        // The cast assumes the adapter sends a String; any other object would throw
        // ClassCastException.
        String amountInstallment = (String) object;
        Util.copyToClipboard(amountInstallment, getString(R.string.total_amount_installment_was_copied));
    }
}
