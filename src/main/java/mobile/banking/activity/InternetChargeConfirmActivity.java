/*
 * Shows the confirmation screen for buying an internet package with a card, reusing the
 * card-transaction flow of its parent. getContent reads the product code, package description,
 * mobile number, operator type and amounts from the launching Intent into fields. setupForm,
 * getMessage and getReport read those fields later. checkHarimPolicy validates the operator and
 * the mobile number before the parent's own checks. After a successful send, RESULT_OK is set so
 * the screen that opened this one can react.
 */
package mobile.banking.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import mob.banking.android.R;

import mobile.banking.entity.InternetChargeReport;
import mobile.banking.entity.TransactionReport;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.message.InternetChargeCardMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.message.handler.ChargeCardHandler;
import mobile.banking.message.handler.Handler;
import mobile.banking.util.ChargeUtil;
import mobile.banking.util.Log;
import mobile.banking.util.MobileUtil;
import mobile.banking.util.TextUtil;
import mobile.banking.util.ValidationUtil;

public class InternetChargeConfirmActivity extends CardTransactionActivity {

    /**
     * Raw number from the Intent; every use goes through getMobile, which standardizes it first.
     */
    private String mobileNumber;
    /**
     * Assigned only when the Intent carries keyOperatorType; otherwise it keeps the int default of
     * 0.
     */
    private int operatorType;
    private String productCode;
    private String packageDesc;
    /**
     * Amount string from the "amount" extra, returned by getAmount and shown on the tax row, so it
     * is the figure sent and displayed.
     */
    private String chargeAmount;
    private String amountWithoutTax;


    @Override
    protected String getActivityTitle() {
        return getString(R.string.internet_package_purchase_title);
    }

    /**
     * Standardizes on every call rather than caching, so each caller sees the same normalized form
     * of the current field.
     */
    protected String getMobile() {
        return MobileUtil.standardize(mobileNumber, true);
    }

    @Override
    protected String getHarimAcceptorName() {
        // The mobile number becomes the acceptor name when it is non-empty; otherwise the parent's
        // default applies.
        if (!ValidationUtil.isEmpty(getMobile()))
            return getMobile();
        return super.getHarimAcceptorName();
    }

    @Override
    protected String getHarimAmount() {
        return getAmount();
    }

    @Override
    protected String getHarimAction() {
        // Fixed action code passed to the parent's transaction flow for this purchase type.
        return "11";
    }

    @Override
    protected String getHarimPayeeCard() {
        return super.getHarimPayeeCard();
    }

    @Override
    protected TransactionMessage getMessage() {
        // A failure while filling the message is only logged, so a partly filled message can still
        // be returned.
        InternetChargeCardMessage pm = new InternetChargeCardMessage();
        try {
            // Commas are stripped so that a display value such as "1,250,000" is sent as
            // "1250000".
            pm.setAmount(TextUtil.getTextWithoutComma(getAmount()));
            // The operator is sent as its decimal string, for example 2 becomes "2".
            pm.setChargeCompany(String.valueOf(getOperatorType()));
            pm.setMobileNumber(getMobile());
            pm.setProductCode(productCode);
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
        return pm;
    }

    @Override
    protected TransactionReport getReport() {
        // Built from the same fields as getMessage, plus the package description, so the stored
        // report matches what was sent.
        InternetChargeReport report = new InternetChargeReport();

        try {
            report.setAmount(TextUtil.getTextWithoutComma(getAmount()));
            report.setMobileNumber(getMobile());
            report.setOperatorType(String.valueOf(getOperatorType()));
            report.setDesc(packageDesc);
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
        return report;
    }

    @Override
    protected Handler getHandler() {
        // The cast assumes transactionReport holds the InternetChargeReport built by getReport.
        return new ChargeCardHandler(this, (InternetChargeReport) transactionReport, reportManager);
    }

    @Override
    protected ReportManager getReportManager() {
        return EntityManager.getInstance().getInternetChargeReportManager();
    }


    @Override
    protected void setupForm() {
        super.setupForm();
        try {
            LinearLayout chargeInfo = findViewById(R.id.layoutChargeInfo);
            // The plain amount row is hidden; the amount appears on the tax row inside the
            // charge-info block instead.
            findViewById(R.id.layout_amount).setVisibility(View.GONE);
            TextView extraData = findViewById(R.id.extraData);
            extraData.setVisibility(View.VISIBLE);
            // If packageDesc was not supplied, trim throws, and the catch below skips the rest of
            // this setup.
            extraData.setText(packageDesc.trim());
            ((TextView) chargeInfo.findViewById(R.id.textViewMobileNumber)).setText(getMobile());
            ((ImageView) chargeInfo.findViewById(R.id.imageViewOperator)).setImageResource(ChargeUtil.getOperatorDrawable(getOperatorType()));
            chargeInfo.setVisibility(View.VISIBLE);
            chargeInfo.findViewById(R.id.layout_tax).setVisibility(View.VISIBLE);
            ((TextView) chargeInfo.findViewById(R.id.text_value_tax)).setText(TextUtil.getCommaSeparatedValue(chargeAmount));
            ((TextView) chargeInfo.findViewById(R.id.text_title_tax)).setText(R.string.internet_charge_amount_tax);

            // The back image closes this screen through the parent's close listener.
            this.backImageView.setVisibility(View.VISIBLE);
            this.backImageView.setOnClickListener(closeOnClickListener);
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    @Override
    protected String checkHarimPolicy() {
        // Checks run in order, and the first failure's message is returned: operator, then mobile
        // validity, then the parent's policy.
        if (getOperatorType() == -1)
            return getString(R.string.charge_Alert5);
        if (!MobileUtil.validate(getMobile()))
            return getString(R.string.charge_Alert3);

        return super.checkHarimPolicy();
    }

    @Override
    protected void doActionAfterSendSuccess() {
        // The result is set before the parent's handling runs, so it is already in place if that
        // handling finishes the activity.
        setResult(RESULT_OK);
        super.doActionAfterSendSuccess();
    }

    @Override
    protected void getContent() {
        // The parent reads its content first, then the package-specific extras are layered on.
        super.getContent();
        try {
            if (getIntent() != null) {

                if (getIntent().hasExtra("key_product_code")) {
                    productCode = getIntent().getStringExtra("key_product_code");
                }
                if (getIntent().hasExtra("key_package_dec")) {
                    packageDesc = getIntent().getStringExtra("key_package_dec");
                }
                if (getIntent().hasExtra("mobileNumber")) {
                    mobileNumber = getIntent().getStringExtra("mobileNumber");
                }
                if (getIntent().hasExtra("keyOperatorType")) {
                    // -1 is returned only if the extra is present but is not an int.
                    operatorType = getIntent().getIntExtra("keyOperatorType", -1);
                }
                if (getIntent().hasExtra("amount")) {
                    chargeAmount = getIntent().getStringExtra("amount");
                }
                if (getIntent().hasExtra("key_amount_without_tax")) {
                    amountWithoutTax = getIntent().getStringExtra("key_amount_without_tax");
                }
            }
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }


    /**
     * Used both for the outgoing amount and for the Harim amount, so both carry the same value.
     */
    protected String getAmount() {
        return chargeAmount;
    }

    protected int getOperatorType() {
        return operatorType;
    }

}
