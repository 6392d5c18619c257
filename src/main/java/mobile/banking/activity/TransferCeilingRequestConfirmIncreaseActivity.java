/*
 * Confirmation step for raising a ceiling. On top of the parent's summary it adds a branch code,
 * an optional unlimited ("ultimate") grant and a one-time-password step. initForm reads the branch
 * and ultimate extras, and shows an info header and the supported-bank section. Confirming opens
 * an OtpDialog: its send action asks the view model for a code, and its OK action submits the
 * increase with that code and the branch. OTP results update the dialog through LiveData. An
 * increase success shows a dialog that finishes with RESULT_OK, optionally asking the caller to
 * open the offline-requests list.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;

import mob.banking.android.R;

import mobile.banking.manager.CeilingCountDownTimerManager;
import mobile.banking.util.InfoHeaderLayout;
import mobile.banking.util.Log;
import mobile.banking.view.OtpDialog;

public class TransferCeilingRequestConfirmIncreaseActivity extends TransferCeilingRequestConfirmActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Null until the first confirm click; the OTP observers skip their updates while it is null.
     */
    private OtpDialog otpDialog;
    private String branchCode;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.ceiling_increase_title);
    }

    @Override
    protected void initForm() {

        // Must run first, because it inflates binding, reads ceiling and requestAmount, and sets
        // layoutSupportedBank, all of which the code below uses.
        super.initForm();
        try {
            branchCode = getIntent().getExtras().getString("key_ceiling_request_branch_code");
            // Defaults to false when the extra is absent, giving a normal amount increase.
            ultimate = getIntent().getExtras().getBoolean("key_ceiling_request_ultimate", false);

            // Both listener callbacks are empty; the header only shows information.
            InfoHeaderLayout infoHeaderLayout = new InfoHeaderLayout(lastActivity, new InfoHeaderLayout.onHeaderLayoutListener() {
                @Override
                public void onHeaderInfoClicked() {
                }

                @Override
                public void onHeaderInfoCloseClicked(boolean isExpand) {
                }
            });

            infoHeaderLayout.showHeaderLayout(getString(R.string.ceiling_increase_header_title), getString(R.string.ceiling_increase_header), false, InfoHeaderLayout.DO_NOTHING);

            layoutSupportedBank.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    @Override
    protected void setupForm() {
        super.setupForm();
        try {

            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            // On success the dialog receives the value from ceilingOtpSuccess with the flag true;
            // on failure it receives the error text with false.
            viewModel.ceilingOtpSuccess.observe(TransferCeilingRequestConfirmIncreaseActivity.this, phone -> {
                if (otpDialog != null)
                    otpDialog.updateOTPAlert(phone, true);
            });

            viewModel.ceilingOtpFail.observe(TransferCeilingRequestConfirmIncreaseActivity.this, error -> {
                if (otpDialog != null)
                    otpDialog.updateOTPAlert(error, false);
            });

            viewModel.ceilingIncreaseSuccess.observe(TransferCeilingRequestConfirmIncreaseActivity.this, s -> showSuccessIncreaseDialog());

        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    private void showSuccessIncreaseDialog() {
        try {
            createAlertDialogBuilder()
                    .setTitle(R.string.ceiling_increase_dialog_title)
                    .setMessage(R.string.ceiling_increase_dialog_message)
                    .setPositiveButton(R.string.ceiling_increase_dialog_button, (dialog, which) -> {
                        backToRequestActivity(true);
                    })
                    .setNegativeButton(getString(R.string.cmd_close), (dialog, which) -> {
                        backToRequestActivity(false);
                    })
                    .setCancelable(false)
                    .show();
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    /**
     * With true, the request activity sees "key_ceiling_open_offlines" and opens
     * TransferCeilingOfflineRequestsActivity. With false there is no data, so it just finishes.
     */
    private void backToRequestActivity(boolean openOfflineList) {
        if (openOfflineList) {
            Intent intent = new Intent();
            intent.putExtra("key_ceiling_open_offlines", true);
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_OK);
        }
        finish();
    }

    private void showOtpDialog() {
        // A new dialog is created on each confirm click and replaces the field, so the OTP
        // observers update the latest one.
        otpDialog = new OtpDialog(lastActivity,
                getString(R.string.deposit_Two_Factor_Hint1),
                new OtpDialog.onOtpListener() {
                    @Override
                    public void onOtpClicked() {
                        viewModel.increaseOtp();
                    }

                    @Override
                    public void onOkClicked(String otp) {
                        increaseCeiling(otp);
                    }
                }, CeilingCountDownTimerManager.INSTANCE);

    }

    private void increaseCeiling(String otp) {
        try {
            // The increase model carries the ultimate flag, and the OTP and branch code are sent
            // alongside it. The outcome comes back through ceilingIncreaseSuccess.
            viewModel.getIncreaseCeilingOfflineRequests(viewModel.createTransferRulesIncreaseModel(ceiling, requestAmount, ultimate), otp, branchCode);
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    @Override
    protected void okCeilingClicked() {
        // Replaces the parent's direct submit with the OTP step; nothing is sent until the
        // dialog's OK action runs.
        showOtpDialog();
    }

    /**
     * Only changes the button's transparency; the click listener stays active either way.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (checked) {
            binding.okButton.setAlpha(1.0F);
        } else {
            binding.okButton.setAlpha(0.25F);
        }
    }

    @Override
    protected boolean isContentProtectedOnAppSwitching() {
        return true;
    }
}
