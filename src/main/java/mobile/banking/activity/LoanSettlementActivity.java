/*
 * Collects the source deposit for settling a loan whose amount and number arrive in the
 * "loan_settlement" extra. Tapping the deposit row opens EntitySourceDepositSelectActivity with
 * request code 1020, and the chosen deposit is read back from that activity's static
 * selectedSourceDeposit field. On OK, the deposit number is written into the model and
 * LoanSettlementConfirmActivity is opened with code 1111. When that screen returns RESULT_OK, this
 * screen finishes as well.
 */
package mobile.banking.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import mob.banking.android.R;
import mob.banking.android.databinding.ActivityLoanSettlementBinding;

import mobile.banking.entity.Deposit;
import mobile.banking.enums.DepositType;
import mobile.banking.model.LoanSettlementModel;
import mobile.banking.util.BinUtilExtra;
import mobile.banking.util.Log;
import mobile.banking.util.Util;
import mobile.banking.view.TextRowComponent;

public class LoanSettlementActivity extends GeneralActivity {
    private ActivityLoanSettlementBinding binding;
    private TextView depositName;
    private Deposit deposit;
    private ImageView depositIcon;
    private LoanSettlementModel settlementTempModel;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.loan_settlement);
    }

    @Override
    protected void initForm() {
        super.initForm();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_loan_settlement);
        depositName = binding.layoutDeposit.findViewById(R.id.textViewCardName);
        depositIcon =binding.layoutDeposit.findViewById(R.id.imageViewBankLogo);
        // The model is read from the intent extras, so the caller must supply "loan_settlement";
        // its amount is shown with separators.
        settlementTempModel=(LoanSettlementModel) getIntent().getExtras().get("loan_settlement");
        TextRowComponent.setTextValue(binding.loanAmount, Util.getSeparatedValue(settlementTempModel.getAmount()));
        TextRowComponent.setTextValue(binding.loanNumber, settlementTempModel.getLoanNumber());
        depositName.setText(getString(R.string.deposit_Select));
        okButton = binding.okButton;
        binding.layoutDeposit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(LoanSettlementActivity.this, EntitySourceDepositSelectActivity.class);
                    intent.putExtra("depositType",DepositType.PayInstallment);
                    startActivityForResult(intent,1020);
                }catch (Exception e){
                    Log.e(null,e.getMessage());
                }
            }
        });
    }

    @Override
    public void handleOk() {
        try {
            settlementTempModel.setDepositNumber(deposit.getNumber());
            Intent intent = new Intent(lastActivity, LoanSettlementConfirmActivity.class);
            intent.putExtra("loan_settlement", settlementTempModel);
            startActivityForResult(intent, 1111);
        }catch (Exception e){
            Log.e(null,e.getMessage());
        }
    }

    @Override
    protected String checkPolicy() {
        // Returns an alert text while no deposit has been chosen; otherwise it defers to the base
        // policy check.
        return deposit != null ? super.checkPolicy() : getString(R.string.loan_settlement_alert0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        try {
            if(requestCode == 1020){
                // For 1020 the result code is not checked; only a non-null static selection
                // updates the screen.
                if(EntitySourceDepositSelectActivity.selectedSourceDeposit!=null){
                    deposit = EntitySourceDepositSelectActivity.selectedSourceDeposit;
                    depositName.setText(deposit.getNumber());
                    depositIcon.setImageResource(BinUtilExtra.getBankIcon());
                    // The static field is cleared after it is read, so a later return cannot reuse
                    // an old selection.
                    EntitySourceDepositSelectActivity.selectedSourceDeposit = null;
                }
            }
            else if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {
                finish();
            }
        }catch (Exception e){
            Log.e(null,e.getMessage(),e);
        }
    }
}
