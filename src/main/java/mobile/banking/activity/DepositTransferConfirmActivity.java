/*
 * Confirms a transfer from a deposit whose details arrive as a DepositTransferReport. getContent
 * makes that report the transaction report as well. When no "deposit" extra was given, it builds a
 * Deposit that holds only the report's source number. onResume shows the confirmation dialog once.
 * Its OK reaches the screen's OK command through onClick, whose doFinal opens the OtpDialog, and
 * the code entered there is kept in otp before handleOk runs. setMessage copies the report's
 * fields onto the request. Cancelling the dialog in any way shows a warning and closes the screen.
 */
package mobile.banking.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import mob.banking.android.R;

import mobile.banking.dialog.MessageBox;
import mobile.banking.entity.Deposit;
import mobile.banking.entity.DepositTransferReport;
import mobile.banking.entity.TransactionReport;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.manager.DepositTransferCountDownTimerManager;
import mobile.banking.message.DepositTransferBaseMessage;
import mobile.banking.message.PeriodicTransferConfirmMessage;
import mobile.banking.message.handler.DepositTransferConfirmHandler;
import mobile.banking.message.handler.Handler;
import mobile.banking.model.BaseMenuModel;
import mobile.banking.request.DepositTransferOTPRequest;
import mobile.banking.util.FarsiUtil;
import mobile.banking.util.ToastUtil;
import mobile.banking.util.Util;
import mobile.banking.util.ValidationUtil;
import mobile.banking.view.OtpDialog;

/**
 * The confirmation of a transfer from a deposit, built from the DepositTransferReport of its inquiry
 * (the "transferReport" extra): shows its rows (getItems), asks the code texted for it (requestOTP),
 * then sends the confirmation of getMessage (its type getType), whose answer DepositTransferConfirmHandler
 * takes to the receipt.
 */
public abstract class DepositTransferConfirmActivity extends DepositTransactionActivity {

    /**
     * DepositTransferActivity puts its report under this same key.
     */
    public static final String TRANSFER_REPORT = "transferReport";
    protected DepositTransferReport transferReport;
    protected MessageBox.Builder dialog;
    protected OtpDialog otpDialog;
    /**
     * Starts empty and is filled by the OtpDialog's OK just before handleOk.
     */
    protected String otp = "";
    /**
     * This is the running id of the confirmation rows. getItems resets it, and every row-adding
     * method advances it, including addExtra. With a balance and a destination but no
     * descriptions, the rows get ids 0 to 4.
     */
    protected int counter = 0;

    protected abstract int getType();

    @Override
    protected String getActivityTitle() {
        return getString(R.string.main_Transfer);
    }

    @Override
    protected void getContent() {
        super.getContent();
        transferReport = (DepositTransferReport) getIntent().getSerializableExtra(TRANSFER_REPORT);
        // The request's report and the report shown are one object, so getReport and the handler
        // work on the same instance.
        transactionReport = transferReport;
        // The parent's checkPolicy rejects a null mDeposit. A Deposit carrying the report's source
        // number lets the check pass when the caller sent no "deposit" extra.
        if (mDeposit == null) {
            mDeposit = new Deposit();
            mDeposit.setNumber(transferReport.getSrcDeposit());
        }
        // The source is fixed by the inquiry, so setDepositInfo keeps the picker button hidden.
        showSourceButton = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs again each time the screen comes back, so this check builds and shows the
        // dialog only the first time.
        if (dialog == null) {
            dialog = new MessageBox.Builder(this)
                    .setTitle(getResources().getString(R.string.transfer_Confirm_title))
                    .setMessage(getResources().getString(R.string.transfer_Confirm))
                    .setCancelable(true)
                    .setItems(getItems(), null)
                    .setRowLayout(R.layout.view_transaction4)
                    .setPositiveButton(R.string.cmd_Ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // The dialog button is not one of the screen's views, so a new View
                            // tagged "ok" is handed to onClick in its place.
                            View view = new View(DepositTransferConfirmActivity.this);
                            view.setTag("ok");
                            DepositTransferConfirmActivity.this.onClick(view);
                        }
                    })
                    .setNegativeButton(R.string.cmd_Cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            handleCancel();
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        public void onCancel(DialogInterface dialog) {
                            handleCancel();
                        }
                    });
            dialog.show();
        }
    }

    /**
     * The rows of a transfer to a deposit: source, its balance, destination (and what addExtra adds),
     * owner, amount and the descriptions.
     */
    protected ArrayList<BaseMenuModel> getItems() {
        ArrayList<BaseMenuModel> items = new ArrayList<>();
        // The reset lets a second call start again at id 0.
        counter = 0;
        items.add(new BaseMenuModel(counter++, getResources().getString(R.string.transfer_Source),
                transferReport.getSrcDeposit(), 0, 0, null));
        // The balance row appears only when the report has a valid balance. It is shown with
        // Persian digits and digit grouping.
        if (ValidationUtil.hasValidValue(transferReport.getBalance()))
            items.add(new BaseMenuModel(counter++, getResources().getString(R.string.main_Balance),
                    Util.getSeparatedValue(FarsiUtil.getFarsiNumber(transferReport.getBalance())), 0, R.drawable.rial, null));
        if (ValidationUtil.hasValidValue(transferReport.getDestDeposit()))
            items.add(new BaseMenuModel(counter++, getResources().getString(R.string.transfer_Dest_Deposit),
                    transferReport.getDestDeposit(), 0, 0, null));
        // addExtra's rows fall between the destination and the owner and take ids from the same
        // counter.
        addExtra(items);
        items.add(new BaseMenuModel(counter++, getResources().getString(R.string.transfer_Deposit_Owner),
                FarsiUtil.getUnshapedString2(transferReport.getDestDepositOwner(), true), 0, 0, null));
        items.add(new BaseMenuModel(counter++, getResources().getString(R.string.transfer_Amount3),
                Util.getSeparatedValue(FarsiUtil.getFarsiNumber(transferReport.getTransferAmount())), 0, R.drawable.rial, null));
        addSourceAndDestinationDescription(items);
        return items;
    }

    /**
     * Rows a kind of transfer adds after the destination; none here.
     */
    protected void addExtra(ArrayList<BaseMenuModel> list) {
    }

    protected void addSourceAndDestinationDescription(ArrayList<BaseMenuModel> items) {
        // Each description is cut to 30 characters with dots, and it is added only when it has a
        // valid value.
        if (ValidationUtil.hasValidValue(transferReport.getSourceDescription()))
            items.add(new BaseMenuModel(counter++, getResources().getString(R.string.transfer_Description_Source),
                    Util.SubstringWithDots(transferReport.getSourceDescription(), 30), 0, 0, null));
        if (ValidationUtil.hasValidValue(transferReport.getDestinationDescription()))
            items.add(new BaseMenuModel(counter++, getDestinationDescriptionTitle(),
                    Util.SubstringWithDots(transferReport.getDestinationDescription(), 30), 0, 0, null));
    }

    protected String getDestinationDescriptionTitle() {
        return getResources().getString(R.string.transfer_Description_Destination);
    }

    /**
     * The confirmation goes out with the code texted for it: the code is asked first.
     */
    @Override
    protected void doFinal() {
        // doFinal sends nothing itself. Only the OtpDialog's OK reaches handleOk, after storing
        // the code.
        otpDialog = new OtpDialog(this, getString(R.string.deposit_Two_Factor_Hint1), new OtpDialog.onOtpListener() {
            @Override
            public void onOtpClicked() {
                // Each tap asks for a new code, and its outcome comes back through onOtpSent.
                requestOTP();
            }

            @Override
            public void onOkClicked(String code) {
                otp = code;
                handleOk();
            }
        }, DepositTransferCountDownTimerManager.INSTANCE);
    }

    protected void requestOTP() {
        // The code is asked for the same source, amount and destination that the confirmation will
        // carry.
        new DepositTransferOTPRequest(transferReport.getSrcDeposit(), transferReport.getTransferAmount(),
                transferReport.getDestDeposit()).fire();
    }

    /**
     * Told by the code's request whether the code was sent.
     */
    public void onOtpSent(boolean sent) {
        // Before doFinal has run there is no dialog, and a result that arrives then is dropped.
        if (otpDialog != null)
            otpDialog.updateOTPAlert("", sent);
    }

    /**
     * The confirmation of its type, with the source deposit and the deposit transfer's fields of the
     * report (and a periodic transfer's period).
     */
    @Override
    protected void setMessage() {
        // The type is set before super.setMessage, which adds the source deposit number to a
        // DepositTransactionMessage.
        transactionMessage.setTransactionType(getType());
        super.setMessage();
        if (transactionMessage instanceof DepositTransferBaseMessage) {
            DepositTransferBaseMessage message = (DepositTransferBaseMessage) transactionMessage;
            message.setDestinationDeposit(transferReport.getDestDeposit());
            message.setTransferAmount(transferReport.getTransferAmount());
            // The date is copied only when the report has a valid one. Otherwise the message keeps
            // its own value.
            if (ValidationUtil.hasValidValue(transferReport.getTransferDate()))
                message.setTransferDate(transferReport.getTransferDate());
            message.setHasConfirm("1");
            message.setSourceDescription(transferReport.getSourceDescription());
            message.setDestinationDescription(transferReport.getDestinationDescription());
            message.setPaymentID(transferReport.getPaymentID());
            message.setBabat(transferReport.getBabat());
        }
        // A periodic confirmation also carries the report's period day, day type, count and hour.
        if (transactionMessage instanceof PeriodicTransferConfirmMessage)
            ((PeriodicTransferConfirmMessage) transactionMessage).setPeriod(transferReport.getPeriodDay(),
                    transferReport.getPeriodDayType(), transferReport.getPeriodCount(), transferReport.getPeriodHour());
    }

    @Override
    protected String getDepositNumber() {
        // The number always comes from the report, even when a "deposit" extra supplied mDeposit.
        return transferReport.getSrcDeposit();
    }

    @Override
    protected TransactionReport getReport() {
        // The same report object received in getContent is returned, not a new one.
        return transferReport;
    }

    @Override
    protected ReportManager getReportManager() {
        return EntityManager.getInstance().getDepositTransferReportManager();
    }

    @Override
    protected Handler getHandler() {
        // The handler gets the report and its manager so the answer can be kept with this
        // transfer.
        return new DepositTransferConfirmHandler(transferReport, getReportManager());
    }

    /**
     * The dialog's Cancel, back and a tap outside it all end here, so the screen never stays open
     * without its dialog.
     */
    protected void handleCancel() {
        ToastUtil.showToast(this, Toast.LENGTH_SHORT, getResources().getString(R.string.transfer_Cancel), ToastUtil.ToastType.Warning);
        finish();
    }
}
