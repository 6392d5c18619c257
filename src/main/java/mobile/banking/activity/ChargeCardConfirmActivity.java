/*
 * Confirms and sends a charge purchase paid by card. getContent reads the amount, mobile number,
 * operator code and direct flag from the intent, setupForm shows them, and the parent card
 * transaction flow then sends the request. Operator codes 1 to 4 each choose their own message,
 * report and report manager classes, and the report built by getReport is the one
 * ChargeCardHandler receives. For a direct charge with a number, that number goes into the message
 * and report, serves as acceptor name, is validated in checkHarimPolicy and is remembered by
 * ChargeMobileUtil after doFinal. Closing the success dialog returns RESULT_OK to the caller.
 */
package mobile.banking.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dagger.hilt.android.AndroidEntryPoint;
import mob.banking.android.R;

import mobile.banking.entity.HamrahChargeCardReport;
import mobile.banking.entity.ICChargeCardReport;
import mobile.banking.entity.RightelChargeCardReport;
import mobile.banking.entity.TaliaChargeCardReport;
import mobile.banking.entity.TransactionReport;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.message.HamrahChargeCardMessage;
import mobile.banking.message.ICChargeCardMessage;
import mobile.banking.message.RightelChargeCardMessage;
import mobile.banking.message.TaliaChargeCardMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.message.handler.ChargeCardHandler;
import mobile.banking.message.handler.Handler;
import mobile.banking.util.AndroidUtil;
import mobile.banking.util.ChargeMobileUtil;
import mobile.banking.util.ChargeUtil;
import mobile.banking.util.Log;
import mobile.banking.util.MobileUtil;
import mobile.banking.util.Resource;
import mobile.banking.util.TextUtil;
import mobile.banking.util.ValidationUtil;
import mobile.banking.viewmodel.ChargeViewModel;

@AndroidEntryPoint(CardTransactionActivity.class)
public class ChargeCardConfirmActivity extends Hilt_ChargeCardConfirmActivity {

    private ChargeViewModel chargeViewModel;


    private String chargeAmount;
    private String mobileNumber;
    private int operatorType;
    private boolean isDirect;

    protected String getMobile() {
        return MobileUtil.standardize(mobileNumber, true);
    }

    @Override
    protected String getHarimAcceptorName() {
        // For a direct charge the standardized mobile number replaces the default acceptor name;
        // otherwise the parent's value is used.
        if (isDirect() && !ValidationUtil.isEmpty(getMobile()))
            return getMobile();
        else
            return super.getHarimAcceptorName();
    }

    @Override
    protected String getHarimAmount() {
        // The charge amount is the amount the card pays.
        return getAmount();
    }

    @Override
    protected String getHarimPayeeCard() {
        return super.getHarimPayeeCard();
    }

    @Override
    protected TransactionMessage getMessage() {
        ICChargeCardMessage message = null;
        // The message class is picked by operator code; all four are assignable to
        // ICChargeCardMessage, so the shared setters below apply to each.
        switch (getOperatorType()) {
            case 1:
                message = new HamrahChargeCardMessage();
                break;
            case 2:
                message = new ICChargeCardMessage();
                break;
            case 3:
                message = new RightelChargeCardMessage();
                break;
            case 4:
                message = new TaliaChargeCardMessage();
                break;
        }
        // The amount string is also passed as the charge card type value.
        message.setChargeCardType(getAmount());
        if (isDirect() && !ValidationUtil.isEmpty(getMobile()))
            message.setMobileNumber(getMobile());

        return message;
    }

    @Override
    protected TransactionReport getReport() {
        // Uses the same operator mapping as getMessage, so the report type matches the message
        // type.
        ICChargeCardReport report = null;
        switch (getOperatorType()) {
            case 1:
                report = new HamrahChargeCardReport();
                break;
            case 2:
                report = new ICChargeCardReport();
                break;
            case 3:
                report = new RightelChargeCardReport();
                break;
            case 4:
                report = new TaliaChargeCardReport();
                break;
        }
        report.setAmount(getAmount());
        if (isDirect() && !ValidationUtil.isEmpty(getMobile()))
            report.setMobileNumber(getMobile());

        return report;
    }

    @Override
    protected Handler getHandler() {
        // The cast holds because getReport builds every report as an ICChargeCardReport or one of
        // its subtypes.
        return new ChargeCardHandler(this, (ICChargeCardReport) transactionReport, reportManager);
    }

    @Override
    protected ReportManager getReportManager() {
        switch (getOperatorType()) {
            case 1:
                return EntityManager.getInstance().getHamrahChargeCardReportManager();
            case 2:
                return EntityManager.getInstance().getIccCardReportManager();
            case 3:
                return EntityManager.getInstance().getRightelChargeCardReportManager();
            case 4:
                return EntityManager.getInstance().getTaliaChargeCardReportManager();
        }
        // Any other operator code falls back to the code 2 manager, just as getOperatorName falls
        // back to the code 2 name.
        return EntityManager.getInstance().getIccCardReportManager();
    }

    @Override
    protected void doFinal() {
        // The parent finish step runs first. Saving the number to the recent mobiles comes
        // afterwards, and its failures are only logged so they cannot interrupt the finish.
        super.doFinal();
        try {
            if (isDirect() && !ValidationUtil.isEmpty(getMobile())) {
                ChargeMobileUtil.addMobile(getMobile());
            }
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }


    @Override
    protected void initForm() {
        super.initForm();
    }

    /**
     * Maps a Resource state onto the UI. Loading shows a busy dialog. Success with data closes it,
     * shows the success dialog, saves the CVV2 and stores the report. An error also stores the
     * report and shows the server message, or a generic connection alert when there is none.
     */
    private void handleResourceStatus(Resource resource) {
        switch (resource.status) {
            case LOADING:
                AndroidUtil.showProgressDialog(ChargeCardConfirmActivity.this, getString(R.string.alert_Busy));
                break;

            case SUCCESS:
                if (resource.data != null) {
                    AndroidUtil.dismissProgressDialog();
                    showSuccess();
                    saveCVV();
                    chargeViewModel.saveInDatabase(reportManager);
                }
                break;
            case ERROR:
                AndroidUtil.dismissProgressDialog();
                chargeViewModel.saveInDatabase(reportManager);
                if (resource.message != null) {
                    showError(resource.message);
                } else {
                    showError(R.string.alert_Internet1);
                }
                break;
        }
    }

    @Override
    protected void setupForm() {
        super.setupForm();
        LinearLayout chargeInfoLayout = findViewById(R.id.layoutChargeInfo);
        TextView chargeAmountTextView = chargeInfoLayout.findViewById(R.id.textViewChargeAmount);
        chargeAmountTextView.setText(TextUtil.getCommaSeparatedValue(getAmount()));

        TextView mobileNumberTextView = chargeInfoLayout.findViewById(R.id.textViewMobileNumber);
        mobileNumberTextView.setText(getMobile());

        ImageView operatorImage = chargeInfoLayout.findViewById(R.id.imageViewOperator);
        operatorImage.setImageResource(ChargeUtil.getOperatorDrawable(getOperatorType()));
        chargeInfoLayout.setVisibility(View.VISIBLE);

        // For a non-direct charge the mobile row is reused: its title becomes the operator label
        // and its value the operator name.
        if (!isDirect()) {
            TextView textViewMobileNumberTitle = chargeInfoLayout.findViewById(R.id.textViewMobileNumberTitle);
            textViewMobileNumberTitle.setText(R.string.charge_Operator_Name);
            mobileNumberTextView.setText(getOperatorName());
        } else
            mobileNumberTextView.setText(getMobile());

        backImageView.setVisibility(View.VISIBLE);
        backImageView.setOnClickListener(closeOnClickListener);
    }

    @Override
    protected void getContent() {
        super.getContent();
        // A missing extra leaves its field at the Java default: null strings, operator 0 and
        // isDirect false.
        if (getIntent() != null) {
            if (getIntent().hasExtra("mobileNumber")) {
                mobileNumber = getIntent().getStringExtra("mobileNumber");
            }
            if (getIntent().hasExtra("keyOperatorType")) {
                operatorType = getIntent().getIntExtra("keyOperatorType", -1);
            }
            if (getIntent().hasExtra("amount")) {
                chargeAmount = getIntent().getStringExtra("amount");
            }
            if (getIntent().hasExtra("isDirectCharge")) {
                isDirect = getIntent().getBooleanExtra("isDirectCharge", false);
            }
        }
    }

    @Override
    public void sendMessage() {
        try {
            super.sendMessage();
        } catch (Exception ex) {
            // Exceptions from sending are logged with their message and an error is shown to the
            // user.
            Log.e(this.getClass().getSimpleName(), ex.getMessage());
            AndroidUtil.dismissProgressDialog();
            showError(R.string.alert_Internet1);
        }
    }

    private String[] getExpireDateDetails() {
        return mCard.getExpDate().split("/");
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.main_ChargeCard);
    }

    @Override
    protected String checkHarimPolicy() {
        // -1 comes from getIntExtra's default for an operator extra with no int value. Direct
        // charges also need a mobile number accepted by MobileUtil.validate before the parent
        // checks run.
        if (getOperatorType() == -1) {
            return getString(R.string.charge_Alert5);
        } else {
            if (isDirect()) {
                boolean isValid = MobileUtil.validate(getMobile());
                if (!isValid) {
                    return getString(R.string.charge_Alert3);
                }
            }
        }
        return super.checkHarimPolicy();
    }

    protected String getOperatorName() {
        switch (getOperatorType()) {
            case 1:
                return getResources().getString(R.string.charge_Hamrah);
            case 2:
                return getResources().getString(R.string.charge_Irancell);
            case 3:
                return getResources().getString(R.string.charge_Rightel);
            case 4:
                return getResources().getString(R.string.charge_Talia);
            default:
                return getResources().getString(R.string.charge_Irancell);
        }
    }

    /**
     * Back presses and outside taps cannot dismiss the dialog; only its close button continues,
     * through doActionAfterSendSuccess.
     */
    private void showSuccess() {
        createAlertDialogBuilder()
                .setTitle(getString(R.string.charge_Alert7, getMobile()))
                .setCancelable(false)
                .setPositiveButton(R.string.cmd_close, (di, i) -> doActionAfterSendSuccess())
                .create(false)
                .show();
    }

    @Override
    protected void doActionAfterSendSuccess() {
        // RESULT_OK is set first so the result is in place whatever the parent action does next,
        // and the calling screen sees the purchase succeeded.
        setResult(RESULT_OK);
        super.doActionAfterSendSuccess();
    }

    protected String getAmount() {
        return chargeAmount;
    }

    @Override
    protected String getHarimAction() {
        return "1";
    }

    protected int getOperatorType() {
        return operatorType;
    }

    protected boolean isDirect() {
        return isDirect;
    }
}
