package mobile.banking.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.javax.microedition.rms.RecordStoreException;

import mob.banking.android.R;

import mobile.banking.entity.CardTransactionReport;
import mobile.banking.entity.Deposit;
import mobile.banking.enums.DepositType;
import mobile.banking.message.DepositTransactionMessage;
import mobile.banking.util.Log;
import mobile.banking.util.TextUtil;

/**
 * A screen whose request is made on one of the user's deposits (mDeposit, from the "deposit"
 * extra, else picked with depositSourceButton). Subclasses add their views to transactionExtraLayout.
 * The OK command runs checkPolicy, doFinal and handleOk, whose sendMessage sends the request.
 */
public abstract class DepositTransactionActivity extends TransactionActivity {

    protected Deposit mDeposit;
    protected boolean showSourceButton = true;
    protected Button depositSourceButton;
    protected LinearLayout accountSourceInfoLayout;
    protected TextView accountTitleTextView;
    protected TextView accountIdTextView;
    protected TextView accountBalanceTextView;
    protected ImageView accountBalanceImageView;
    protected LinearLayout transactionExtraLayout;

    @Override
    protected void initForm() {
        setContentView(R.layout.activity_deposit_transaction);
        okButton = findViewById(R.id.okButton);
        depositSourceButton = findViewById(R.id.depositSourceButton);
        accountSourceInfoLayout = findViewById(R.id.accountSourceInfoLayout);
        accountTitleTextView = findViewById(R.id.accountTitleTextView);
        accountIdTextView = findViewById(R.id.accountIdTextView);
        accountBalanceTextView = findViewById(R.id.accountBalanceTextView);
        accountBalanceImageView = findViewById(R.id.accountBalanceImageView);
        transactionExtraLayout = findViewById(R.id.transactionExtraLayout);
        getContent();
    }

    protected void getContent() {
        if (getIntent() != null && getIntent().hasExtra("deposit"))
            mDeposit = (Deposit) getIntent().getSerializableExtra("deposit");
    }

    @Override
    protected void setupForm() {
        super.setupForm();
        depositSourceButton.setOnClickListener(this);
        setDepositInfo();
    }

    @Override
    public void onClick(View v) {
        if (v == depositSourceButton) {
            Intent intent = new Intent(this, EntitySourceDepositSelectActivity.class);
            intent.putExtra("depositType", getSourceDepositTypeToOpen());
            startActivityForResult(intent, 1020);
        }
        super.onClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1020 && resultCode == RESULT_OK) {
            mDeposit = EntitySourceDepositSelectActivity.selectedSourceDeposit;
            EntitySourceDepositSelectActivity.selectedSourceDeposit = null;
            setDepositInfo();
        }
    }

    /**
     * Shows the source deposit (number or alias, and balance) in place of the picker button.
     */
    protected void setDepositInfo() {
        boolean hasDeposit = mDeposit != null;
        depositSourceButton.setVisibility(showSourceButton && !hasDeposit ? View.VISIBLE : View.GONE);
        accountSourceInfoLayout.setVisibility(hasDeposit ? View.VISIBLE : View.GONE);
        if (hasDeposit) {
            accountTitleTextView.setText(R.string.transaction_SourceDeposit);
            accountIdTextView.setText(mDeposit.getAliasORNumber());
            accountBalanceTextView.setText(TextUtil.getCommaSeparatedValue(mDeposit.getAmount()));
        }
    }

    protected String getDepositNumber() {
        return mDeposit != null ? mDeposit.getNumber() : "";
    }

    /**
     * The deposits the source picker offers.
     */
    protected DepositType getSourceDepositTypeToOpen() {
        return DepositType.All;
    }

    /**
     * Whether the time of the last request is checked before this one is sent.
     */
    protected boolean checkLastTransactionTime() {
        return false;
    }

    /**
     * Whether the report is made with its basic values before sendMessage (for a screen whose
     * request goes by a rest service, with no message) and setReport notes the source deposit on it.
     */
    protected boolean shouldInitializeBasicReportValues() {
        return false;
    }

    @Override
    protected String checkPolicy() {
        if (mDeposit == null)
            return getString(R.string.transaction_Alert_Deposit);
        return null;
    }

    @Override
    protected void handleOk() {
        if (shouldInitializeBasicReportValues()) {
            transactionReport = getReport();
            try {
                setReport();
            } catch (Exception e) {
                Log.e(null, e.getMessage(), e);
            }
        }
        sendMessage();
    }

    protected void sendMessage() {
        super.handleOk();
    }

    @Override
    protected void setMessage() {
        if (transactionMessage instanceof DepositTransactionMessage)
            ((DepositTransactionMessage) transactionMessage).setDepositNumber(getDepositNumber());
    }

    /**
     * Notes the source deposit when asked, then fills and keeps the report as every request does.
     */
    @Override
    protected void setReport() throws RecordStoreException {
        if (shouldInitializeBasicReportValues() && transactionReport instanceof CardTransactionReport)
            ((CardTransactionReport) transactionReport).setCardNumber(getDepositNumber());
        super.setReport();
    }
}
