package mobile.banking.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.bouncycastle.util.encoders.Base64;

import java.math.BigInteger;

import mob.banking.android.R;

import mobile.banking.data.notebook.destinationiban.model.DestinationIbanDomainEntity;
import mobile.banking.entity.DepositTransferReport;
import mobile.banking.message.TransactionMessage;
import mobile.banking.util.FarsiUtil;
import mobile.banking.util.ShebaUtil;

/**
 * The older form of a transfer from one of the user's deposits to a saved IBAN (the
 * "key_transfer_sheba" extra): the source deposit (the "deposit" extra, else picked when
 * "showSourceButton" allows it) and the amount. OK hands the transfer, as a DepositTransferReport
 * under "transferReport", to its Paya confirmation (PayaTransferConfirmActivity), which asks the
 * texted code and sends it.
 */
public class DepositTransferActivity extends DepositTransactionActivity {

    protected DestinationIbanDomainEntity sheba;
    protected TextView destinationTextView;
    protected EditText amountEditText;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.main_Transfer);
    }

    @Override
    protected void getContent() {
        super.getContent();
        sheba = (DestinationIbanDomainEntity) getIntent().getSerializableExtra("key_transfer_sheba");
        showSourceButton = getIntent().getBooleanExtra("showSourceButton", true);
    }

    @Override
    protected void initForm() {
        super.initForm();
        getLayoutInflater().inflate(R.layout.view_deposit_transfer, transactionExtraLayout);
        destinationTextView = findViewById(R.id.destinationTextView);
        amountEditText = findViewById(R.id.amountEditText);
    }

    @Override
    protected void setupForm() {
        super.setupForm();
        if (sheba != null)
            destinationTextView.setText(sheba.getIbanName() + "\n" + ShebaUtil.addIRToSheba(sheba.getIbanNumber()));
    }

    @Override
    protected TransactionMessage getMessage() {
        return null;
    }

    /**
     * The transfer goes to its confirmation, which sends it.
     */
    @Override
    protected void handleOk() {
        DepositTransferReport report = new DepositTransferReport();
        report.setSrcDeposit(getDepositNumber());
        report.setDestDeposit(Base64.toBase64String(new BigInteger(ShebaUtil.removeIRFromSheba(sheba.getIbanNumber())).toByteArray()));
        report.setDestDepositOwner(sheba.getIbanName());
        report.setTransferAmount(FarsiUtil.getEngNumber(amountEditText.getText().toString().trim()));
        Intent intent = new Intent(this, PayaTransferConfirmActivity.class);
        intent.putExtra(DepositTransferConfirmActivity.TRANSFER_REPORT, report);
        intent.putExtra("deposit", mDeposit);
        startActivity(intent);
    }
}
