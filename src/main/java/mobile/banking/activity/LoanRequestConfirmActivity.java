/*
 * Shows a confirmation screen for an existing loan request and, once the user agrees, asks the
 * view model to move that request to the confirmed state. initForm builds the view and reads a
 * RequestLoanWithContractModel from the "loan_request_data" extra. It keeps both that wrapper,
 * which is used to open the contract, and its inner loan message, which is sent on confirmation.
 * The view model's success LiveData opens a closing dialog, and its failure LiveData shows the
 * error text. checkPolicy gates the OK action on the save checkbox, and handleOk then sends
 * STATE_CONFIRMED with the stored loan.
 */
package mobile.banking.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import dagger.hilt.android.AndroidEntryPoint;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import mob.banking.android.R;
import mob.banking.android.databinding.ActivityLoanRequestConfirmBinding;

import mobile.banking.rest.entity.RequestLoanResponseMessage;
import mobile.banking.rest.entity.RequestLoanStatusResponseMessage;
import mobile.banking.rest.entity.RequestLoanWithContractModel;
import mobile.banking.util.Log;
import mobile.banking.util.RequestLoanUtil;
import mobile.banking.viewmodel.LoanRequestViewModel;

@AndroidEntryPoint(GeneralActivity.class)
public class LoanRequestConfirmActivity extends Hilt_LoanRequestConfirmActivity {
    private ActivityLoanRequestConfirmBinding binding;
    private LoanRequestViewModel viewModel;
    private RequestLoanResponseMessage loan;
    private RequestLoanWithContractModel loanWithContract;


    @Override
    protected String getActivityTitle() {
        return getString(R.string.loan_request_confirm_title);
    }

    @Override
    protected void initForm() {
        super.initForm();
        try {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_loan_request_confirm);
            viewModel = ViewModelProviders.of(this).get(LoanRequestViewModel.class);
            // The layout's button goes into the inherited okButton field; hasOkCommand returns
            // true for this screen, and handleOk holds the OK action.
            okButton = binding.okButton;
            if (getIntent() != null && getIntent().hasExtra("loan_request_data")){
                // Without this extra, loanWithContract and loan both stay null, and handleOk would
                // pass a null loan.
                loanWithContract = (RequestLoanWithContractModel) getIntent().getExtras().getSerializable("loan_request_data");
                loan = loanWithContract.getLoanResponseMessage();
            }

            binding.contractLayout.setOnClickListener(onContractListener);
            binding.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            viewModel.getLoanStatusSuccessLiveData().observe(this, new Observer<RequestLoanStatusResponseMessage>() {
                @Override
                public void onChanged(RequestLoanStatusResponseMessage requestLoanStatusResponseMessage) {
                    showSuccessDialog();
                }
            });

            // Null values on the failure LiveData are skipped, so only real messages reach
            // showError.
            viewModel.getLoanFail().observe(this, new Observer<String>() {
                @Override
                public void onChanged(String msg) {
                    if (msg != null) {
                        try {
                            showError(msg,true, false);
                        } catch (Exception e) {
                            Log.e(getClass().getSimpleName() + ":loanFail", e.getClass().getName() + ": " + e.getMessage());
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Any exception during setup is logged, and the screen keeps whatever parts were built
            // before the failure.
            Log.e(getClass().getSimpleName() +  "onSuccess", e.getClass().getName()+": "+e.getMessage());
        }
    }

    View.OnClickListener onContractListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // A null contract makes the click do nothing, so the contract screen only opens
                // when there is content to show.
                if (loanWithContract.getContractResponse() != null) {
                    Intent intent = new Intent(LoanRequestConfirmActivity.this,
                            LoanRequestContractActivity.class);
                    // The contract is passed to LoanRequestContractActivity as a String built with
                    // new String(...) under the "loan_request_contract" key.
                    intent.putExtra("loan_request_contract", new String(loanWithContract.getContractResponse()));
                    startActivity(intent);
                }
            }
            catch (Exception e) {
                Log.e(getClass().getSimpleName() + " :onclick :layoutPdf", e.getClass().getName() + ": " + e.getMessage());
            }
        }
    };

    private void showSuccessDialog() {
        try {
            // The dialog cannot be cancelled, so the user has to press OK, which sets RESULT_OK
            // for the caller and closes this screen.
            createAlertDialogBuilder()
                    .setTitle("")
                    .setMessage(getString(R.string.loan_request_alert2))
                    .setNeutralButton(GeneralActivity.lastActivity
                                    .getString(R.string.cmd_Ok),
                            (dialog, which) -> {
                                setResult(Activity.RESULT_OK);
                                finish();
                            })
                    .setCancelable(false)
                    .show();
        } catch (Exception e) {
            Log.e(null,e.getMessage());
        }
    }

    @Override
    protected String checkPolicy() {
        // An unchecked save checkbox yields the loan_request_alert7 message; when it is checked,
        // the result comes from the base class check.
        if(binding.saveCheckBox.isChecked())
            return super.checkPolicy();
        else
            return getString(R.string.loan_request_alert7);
    }


    @Override
    public void handleOk() {
        // The stored loan is sent with RequestLoanUtil.STATE_CONFIRMED; the outcome arrives
        // through the success and failure observers set up in initForm.
        viewModel.changeStatusRequests(RequestLoanUtil.STATE_CONFIRMED, loan);
    }

    @Override
    protected boolean hasOkCommand() {
        return true;
    }
}
