/*
 * Collects a new transfer-ceiling amount for an existing rule, sends it to a confirmation screen,
 * and passes that screen's outcome back to its own caller. initForm inflates the bound layout,
 * hides the branch and unlimited-grant controls, and reads the rule stored under
 * "key_ceiling_model". handleOk starts the screen chosen by createDestinationIntent with request
 * code 1035, after checkPolicy has validated the typed amount. onActivityResult then either
 * forwards the updated amount as this activity's result or opens the offline-requests list, and
 * finishes. Subclasses change the destination and the validation by overriding
 * createDestinationIntent and checkPolicy.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import mob.banking.android.BR;
import mob.banking.android.R;
import mob.banking.android.databinding.ActivityTransferCeilingRequestBinding;

import mobile.banking.rest.entity.CeilingTransferRuleResponseModel;
import mobile.banking.util.Log;
import mobile.banking.util.TextUtil;
import mobile.banking.viewmodel.TransferCeilingModelView;
import mobile.banking.viewmodel.TransferCeilingViewModel;

public class TransferCeilingRequestActivity extends GeneralActivity {
    /**
     * Rule being edited; its request amount is the bound checkPolicy compares against. If the
     * intent has no extras, the catch in initForm leaves this null.
     */
    protected CeilingTransferRuleResponseModel ceiling;
    protected TransferCeilingViewModel viewModel;
    protected ActivityTransferCeilingRequestBinding binding;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.ceiling_reduce_title);
    }

    @Override
    protected void initForm() {
        try {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_transfer_ceiling_request);
            viewModel = ViewModelProviders.of(this).get(TransferCeilingViewModel.class);

            okButton = binding.payOkButton;
            // Both controls are hidden for a reduction; the increase subclass makes them visible
            // again in its setupForm.
            binding.buttonBranch.setVisibility(View.GONE);
            binding.grantUltimateLayout.setVisibility(View.GONE);
            ceiling = (CeilingTransferRuleResponseModel) getIntent().getExtras().get("key_ceiling_model");

            binding.setVariable(BR.vm, new TransferCeilingModelView(this, ceiling));

        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    @Override
    public void handleOk() {

        try {
            Intent intent = createDestinationIntent();

            intent.putExtra("key_ceiling_model", ceiling);
            // The amount is passed as typed, possibly with comma separators; the confirm screen
            // strips them only when it returns its result.
            intent.putExtra("key_ceiling_request_amount", binding.amountValueEdittext.editTextAmount.getText().toString());
            // Request code 1035 must match the check in onActivityResult.
            startActivityForResult(intent, 1035);

        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }

    }

    protected Intent createDestinationIntent() throws Exception {
        return new Intent(this, TransferCeilingRequestConfirmActivity.class);
    }

    @Override
    protected String checkPolicy() {

        String requestPrice = binding.amountValueEdittext.editTextAmount.getText().toString();

        try {
            // An empty or zero amount is rejected with ceiling_request_alert0 before any parsing.
            if (requestPrice.length() > 0 && !TextUtil.isAmountZero(requestPrice)) {
                long amount = Long.parseLong(TextUtil.getTextWithoutComma(requestPrice));

                // A reduction must be strictly below the current amount: typed "1,500,000" becomes
                // 1500000, which passes against 2000000, while an equal amount gets
                // ceiling_alert1.
                if (amount < this.ceiling.getRequestAmount()) {
                    return super.checkPolicy();
                } else {
                    return getString(R.string.ceiling_alert1);
                }
            } else {
                return getString(R.string.ceiling_request_alert0);
            }
        } catch (Exception e) {
            // A parse failure, or a null rule reached at the comparison, ends here with the
            // generic error text.
            return getString(R.string.error);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);

            if (requestCode == 1035) {
                // Any other result code leaves this screen open so the amount can be edited again.
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        if (data.hasExtra("key_result_ceiling")) {
                            Intent mIntent = new Intent();
                            // The confirm screen has already removed the commas, so this amount is
                            // forwarded unchanged.
                            mIntent.putExtra("key_result_ceiling", data.getExtras().getString("key_result_ceiling"));
                            setResult(RESULT_OK, mIntent);
                        } else if (data.hasExtra("key_ceiling_open_offlines")) {
                            Intent i = new Intent(this, TransferCeilingOfflineRequestsActivity.class);
                            startActivity(i);
                        }
                    }

                    // Reached for every RESULT_OK. If neither extra is present, the activity
                    // finishes without setting a result.
                    finish();
                }
            }
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }
}
