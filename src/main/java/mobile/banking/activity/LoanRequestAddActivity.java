/*
 * Collects a new loan request: the deposit to use, the amount, the duration, whether to deposit it
 * to another account, and a description. It then asks for the life-insurance amount and opens the
 * insurance step with the filled-in request. The view model does the network work, and this screen
 * reacts to its LiveData: the loan limit is stored, a non-empty deposit list opens the deposit
 * picker, and the insurance result builds the request and moves on. The chosen deposit comes back
 * through `onActivityResult` and a static field of the picker. Finishing the insurance step with
 * success closes this screen too.
 */
package mobile.banking.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import java.util.ArrayList;

import dagger.hilt.android.AndroidEntryPoint;
import mob.banking.android.R;
import mob.banking.android.databinding.ActivityAddLoanRequestBinding;

import mobile.banking.rest.entity.RequestLoanAddRequestModel;
import mobile.banking.rest.entity.RequestLoanDepositListResponse;
import mobile.banking.rest.entity.RequestLoanInsuranceResponseModel;
import mobile.banking.session.SessionData;
import mobile.banking.util.Log;
import mobile.banking.util.PersianUtil;
import mobile.banking.util.RequestLoanUtil;
import mobile.banking.util.TextUtil;
import mobile.banking.util.ValidationUtil;
import mobile.banking.viewmodel.LoanRequestViewModel;

/**
 * Hilt entry point whose base class chain starts from `GeneralActivity`.
 */
@AndroidEntryPoint(GeneralActivity.class)
public class LoanRequestAddActivity extends Hilt_LoanRequestAddActivity {

    private ActivityAddLoanRequestBinding binding;
    private View layoutDeposit;
    private LoanRequestViewModel viewModel;
    private TextView loanName, depositName;
    private RequestLoanDepositListResponse deposit;
    private EditText amountValue;
    /**
     * The loan limit as text. It stays "0" until the limit response arrives, so until then any
     * positive amount fails `checkMaxLoanAmount`.
     */
    private String maxRequestLoanAmount = "0";


    @Override
    protected String getActivityTitle() {
        return getString(R.string.loan_request_add);
    }

    @Override
    protected void initForm() {
        super.initForm();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_loan_request);
        viewModel = ViewModelProviders.of(this).get(LoanRequestViewModel.class);

        View layoutSelectLoan = findViewById(R.id.layout_loan_type);
        layoutDeposit = findViewById(R.id.layout_select_deposit);

        ImageView loanLogo = layoutSelectLoan.findViewById(R.id.imageViewBankLogo);
        layoutSelectLoan.findViewById(R.id.layoutArrow).setVisibility(View.INVISIBLE);
        loanName = layoutSelectLoan.findViewById(R.id.textViewCardName);

        layoutDeposit.findViewById(R.id.imageViewBankLogo).setVisibility(View.INVISIBLE);
        depositName = layoutDeposit.findViewById(R.id.textViewCardName);
        amountValue = binding.amountLayout.findViewById(R.id.transfer_amount_value);

        loanLogo.setImageResource(R.drawable.ic_loan_request_type);
        loanName.setText(RequestLoanUtil.getDefaultLoanName(lastActivity));
        depositName.setText(R.string.loan_request_select_deposit);
        okButton = binding.okButton;

        layoutDeposit.setOnClickListener(onSelectDepositClick);

        // Fires when the insurance amount arrives after `handleOk`. It builds the request from the
        // current fields and passes both to the insurance screen under request code 1115.
        viewModel.getInsuranceLoanSuccessLiveData().observe(this, new Observer<RequestLoanInsuranceResponseModel>() {
            @Override
            public void onChanged(RequestLoanInsuranceResponseModel requestLoanInsuranceResponseMessage) {
                try {
                    RequestLoanAddRequestModel requestModel = setRequestModel();
                    if (requestModel != null) {
                        Intent intent = new Intent(lastActivity, LoanRequestInsuranceActivity.class);
                        intent.putExtra("loan_request", requestModel);
                        intent.putExtra("loan_insurance_amount", requestLoanInsuranceResponseMessage);
                        startActivityForResult(intent, 1115);
                    }
                } catch (Exception e) {
                    Log.e(null, e.getMessage());
                }
            }

        });

        viewModel.getDepositListLiveData().observe(this, new Observer<ArrayList<RequestLoanDepositListResponse>>() {
            @Override
            public void onChanged(ArrayList<RequestLoanDepositListResponse> depositListResponses) {
                try {
                    // The deposit picker opens only when at least one deposit came back; otherwise
                    // an error is shown and no deposit is chosen.
                    if (depositListResponses != null && depositListResponses.size() > 0) {
                        Intent intent = new Intent(LoanRequestAddActivity.this, EntityLoanDepositListSelectActivity.class);
                        startActivityForResult(intent, 1020);
                    } else {
                        showError(R.string.loan_request_alert11);
                    }
                } catch (Exception e) {
                    Log.e(null, e.getMessage());
                }
            }
        });

        viewModel.getLoanFail().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                if (message != null) {
                    showError(message);
                }
            }
        });

        viewModel.getLoanMaximumSuccessLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String maxAmount) {
                maxRequestLoanAmount = maxAmount;
            }
        });

        // Asks for the loan limit at start, so `checkPolicy` can compare against it once the
        // response lands.
        viewModel.getMaxLoan();
    }

    View.OnClickListener onSelectDepositClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                viewModel.getDepositList();
            } catch (Exception e) {
                Log.e(null, e.getMessage());
            }
        }
    };

    /**
     * Fills the model in order. A `NumberFormatException` stops filling at the amount or the
     * duration, and the partly filled model is still returned. For example, "1,500,000" typed in
     * Persian digits becomes "1500000" and then 1500000.0. Life insurance is fixed to false and
     * the validation code to an empty string.
     */
    private RequestLoanAddRequestModel setRequestModel() {
        RequestLoanAddRequestModel addLoanRequestModel = new RequestLoanAddRequestModel();
        try {
            addLoanRequestModel.setDepositNumber(deposit.getDepositNumber());
            addLoanRequestModel.setCustomerNumber(SessionData.customerNumber);
            addLoanRequestModel.setAmount(Double.parseDouble(PersianUtil.convertToEnglishNumber(TextUtil.getTextWithoutComma(amountValue.getText().toString()))));
            addLoanRequestModel.setDuration(Integer.parseInt(binding.durationEditText.getText().toString()));
            addLoanRequestModel.setLifeInsurance(false);
            addLoanRequestModel.setDepositToOther(binding.grantDepositCheckBox.isChecked());
            addLoanRequestModel.setDescription(binding.descriptionEditText.getText().toString());
            addLoanRequestModel.setValidationCode("");
        } catch (NumberFormatException e) {
            Log.e(null, e.getMessage());
        }
        return addLoanRequestModel;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // The picker's result code is ignored, and the deposit is read from its static field.
            // The deposit stays unchanged when nothing was selected.
            if (requestCode == 1020) {
                if (EntityLoanDepositListSelectActivity.selectedSourceDeposit != null) {
                    deposit = EntityLoanDepositListSelectActivity.selectedSourceDeposit;
                    depositName.setText(deposit.getDepositNumber());
                    // The kanoon line is shown as "name(code)" only when the code has a valid
                    // value.
                    if (ValidationUtil.hasValidValue(deposit.getKanon().getCode()))
                        binding.kanoonText.setText(deposit.getKanon().getName() + "(" + deposit.getKanon().getCode() + ")");
                }
            } else if (requestCode == 1115 && resultCode == Activity.RESULT_OK) {
                finish();
            }
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    @Override
    protected String checkPolicy() {
        // Checks run in this order and the first failure wins: deposit, amount, limit, duration,
        // description, and then the base rules. For example, with a limit of "50000000" and an
        // entry of "60,000,000", 60000000 > 50000000, so the limit message is shown with the limit
        // comma-separated in Persian digits.
        if (deposit == null)
            return getString(R.string.loan_request_alert5);
        else if (!ValidationUtil.hasValidValue(amountValue.getText().toString()))
            return getString(R.string.loan_request_alert3);
        else if (!checkMaxLoanAmount())
            return String.format(getString(R.string.loan_request_alert10), PersianUtil.convertToPersianNumber(TextUtil.getCommaSeparatedValue(maxRequestLoanAmount)));
        else if (!ValidationUtil.hasValidValue(binding.durationEditText.getText().toString()))
            return getString(R.string.loan_request_alert4);
        else if (!ValidationUtil.hasValidValue(binding.descriptionEditText.getText().toString()))
            return getString(R.string.loan_request_alert9);
        else
            return super.checkPolicy();
    }

    /**
     * Converts Persian digits and strips commas before comparing as longs; an amount equal to the
     * limit passes.
     */
    private boolean checkMaxLoanAmount() {
        boolean isValidAmount = true;
        try {
            if (Long.parseLong(PersianUtil.convertToEnglishNumber(TextUtil.getTextWithoutComma(amountValue.getText().toString())))
                    > Long.parseLong(maxRequestLoanAmount)) {
                isValidAmount = false;
            }

        } catch (NumberFormatException e) {
            // an unparsable amount or limit is treated as within the limit
        }
        return isValidAmount;
    }

    @Override
    protected boolean hasOkCommand() {
        return true;
    }


    @Override
    public void handleOk() {
        try {
            viewModel.getLifeInsuranceAmount(amountValue.getText().toString(), binding.durationEditText.getText().toString());
        } catch (NumberFormatException e) {
            Log.e(null, e.getMessage());
        }
    }
}
