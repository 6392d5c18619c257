/*
 * Shows a summary of a requested ceiling change and submits it through TransferCeilingViewModel
 * once the user confirms. initForm reads the rule and the typed amount from the intent and wires
 * the correction and confirm buttons. setupForm adds rows for the period, the current amount and
 * the new amount (or "unlimited"), and subscribes to the view model's failure and update-success
 * LiveData. A success shows a non-cancelable dialog whose button returns the comma-free amount
 * under "key_result_ceiling" and finishes. The increase subclass reuses this flow, setting
 * ultimate and overriding okCeilingClicked.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import mob.banking.android.BR;
import mob.banking.android.R;
import mob.banking.android.databinding.ActivityTransferCeilingConfirmBinding;

import mobile.banking.rest.entity.CeilingTransferRuleResponseModel;
import mobile.banking.util.Log;
import mobile.banking.util.Util;
import mobile.banking.util.ValidationUtil;
import mobile.banking.viewmodel.TransferCeilingModelView;
import mobile.banking.viewmodel.TransferCeilingViewModel;

public class TransferCeilingRequestConfirmActivity extends GeneralActivity {
    protected CeilingTransferRuleResponseModel ceiling;

    /**
     * Stays false here; only the increase subclass sets it, from its intent. setupForm reads it to
     * choose the "to" row.
     */
    protected boolean ultimate = false;
    /**
     * Raw text from the request screen, possibly containing comma separators.
     */
    protected String requestAmount;
    protected TransferCeilingViewModel viewModel;
    protected ActivityTransferCeilingConfirmBinding binding;
    private TransferCeilingModelView ceilingModelView;

    protected View layoutSupportedBank;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.ceiling_reduce_title);
    }

    @Override
    protected void initForm() {
        try {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_transfer_ceiling_confirm);
            viewModel = ViewModelProviders.of(this).get(TransferCeilingViewModel.class);

            ceiling = (CeilingTransferRuleResponseModel) getIntent().getExtras().get("key_ceiling_model");
            requestAmount = getIntent().getExtras().getString("key_ceiling_request_amount");

            ceilingModelView = new TransferCeilingModelView(this, ceiling);
            binding.setVariable(BR.vm, ceilingModelView);


            // The supported-bank section is hidden for reductions; the increase subclass shows it
            // again.
            layoutSupportedBank = binding.getRoot().findViewById(R.id.layoutSupportedBank);
            layoutSupportedBank.setVisibility(View.GONE);

            binding.correctionButton.setOnClickListener(onCorrectionClicked);

            binding.okButton.setOnClickListener(onOkClicked);

        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    @Override
    protected void setupForm() {
        super.setupForm();
        try {
            LinearLayout rowsLayout = binding.rowsLayout;
            Util.addTRowToLayout(rowsLayout, getString(R.string.ceiling_confirm_period), ceilingModelView.getPeriodKind());
            // The current amount is shown with digit separators and a rial icon.
            Util.addTRowToLayout(rowsLayout, getString(R.string.ceiling_confirm_from_amount), Util.getSeparatedValueSupportOther(ceilingModelView.getAmount()), R.drawable.rial);

            // For an unlimited grant there is no amount to show, so the "to" row uses the
            // unlimited label instead.
            if (ultimate) {
                Util.addTRowToLayout(rowsLayout, getString(R.string.ceiling_confirm_to_amount), getString(R.string.ceiling_unlimited));
            } else {
                Util.addTRowToLayout(rowsLayout, getString(R.string.ceiling_confirm_to_amount), Util.getSeparatedValueSupportOther(requestAmount), R.drawable.rial);
            }

            // Failure messages that do not pass ValidationUtil.hasValidValue are ignored, so no
            // error dialog appears for them.
            viewModel.ceilingFail.observe(TransferCeilingRequestConfirmActivity.this, message -> {
                if (ValidationUtil.hasValidValue(message))
                    showError(message);
            });

            viewModel.ceilingUpdateSuccess.observe(this, s -> showSuccessDialog());

            // The increase-confirmation section is never shown on this screen.
            binding.confirmIncreaseCeilingLayout.setVisibility(View.GONE);

        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }

    }

    private void showSuccessDialog() {
        try {
            // The dialog cannot be cancelled, so the user must press its button, which sets the
            // result and finishes.
            createAlertDialogBuilder()
                    .setTitle("")
                    .setMessage(R.string.ceiling_success_update)
                    .setNeutralButton(lastActivity.getString(R.string.cmd_Ok), (dialog, which) -> {
                        try {
                            successUpdateCeiling();
                        } catch (Exception e) {
                            Log.e(null, e.getMessage(), e);
                        }
                    })
                    .setCancelable(false)
                    .show();
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    /**
     * Correction just goes back to the request screen, where the amount is still filled in.
     */
    View.OnClickListener onCorrectionClicked = v -> onBackPressed();

    View.OnClickListener onOkClicked = v -> okCeilingClicked();

    /**
     * The request model is built from the rule and the typed amount. The outcome arrives only
     * through the ceilingFail and ceilingUpdateSuccess observers.
     */
    protected void okCeilingClicked() {
        try {
            viewModel.updateUserTransferMoneyRules(viewModel.createTransferRulesModel(ceiling, requestAmount));
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    protected void successUpdateCeiling() {
        try {
            Intent intent = new Intent();
            // For example, "2,500,000" is returned as "2500000"; the request activity forwards
            // this string to its caller.
            intent.putExtra("key_result_ceiling", Util.remove(requestAmount, ','));
            setResult(RESULT_OK, intent);

            finish();
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    /**
     * Confirmation goes through onOkClicked, set in initForm, rather than the base class's OK
     * command.
     */
    @Override
    protected boolean hasOkCommand() {
        return false;
    }
}
