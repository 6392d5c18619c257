/*
 * Version of the request screen for raising a ceiling. It reveals the branch picker and the
 * unlimited-grant toggle, requires a branch, and sends the user to the increase confirmation
 * screen with the branch code and the toggle state. Choosing a branch loads the branches through
 * BranchUtil, opens SelectAgentBranchActivity with request code 1031, and stores the returned
 * code, showing its name on the button. checkPolicy replaces the parent's rule: the new amount
 * must be above the current one unless the unlimited toggle is on.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.view.View;

import mob.banking.android.R;

import mobile.banking.util.BranchUtil;
import mobile.banking.util.ChequeUtil;
import mobile.banking.util.Log;
import mobile.banking.util.Util;
import mobile.banking.util.ValidationUtil;

public class TransferCeilingRequestIncreaseActivity extends TransferCeilingRequestActivity {

    /**
     * Null until a branch is picked; while it holds no valid value, checkPolicy rejects with
     * ceiling_alert3.
     */
    private String branchCode;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.ceiling_increase_title);
    }

    @Override
    protected void setupForm() {
        super.setupForm();
        try {

            binding.buttonBranch.setVisibility(View.VISIBLE);
            binding.grantUltimateLayout.setVisibility(View.VISIBLE);

            binding.grantUltimateLayout.setOnClickListener(onGrantClicked);

            binding.buttonBranch.setOnClickListener(onBranchClicked);

        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    @Override
    protected Intent createDestinationIntent() {
        Intent intent = new Intent(this, TransferCeilingRequestConfirmIncreaseActivity.class);

        intent.putExtra("key_ceiling_request_branch_code", branchCode);
        // The checkbox state is read when OK is pressed, not when it is toggled.
        intent.putExtra("key_ceiling_request_ultimate", binding.checkbox.isChecked());

        return intent;
    }

    View.OnClickListener onBranchClicked = v -> {
        try {
            // The branch list is loaded first; the callback opens the picker only after that.
            BranchUtil.getBranches(() -> startBranchListActivity());
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    };

    private void startBranchListActivity() {
        try {
            Intent intent = new Intent(this, SelectAgentBranchActivity.class);
            startActivityForResult(intent, 1031);
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Super still handles request code 1035, so the confirmation flow keeps working alongside
        // branch selection.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1031 && resultCode == RESULT_OK) {
            try {
                // An empty code still replaces branchCode but leaves the button text unchanged,
                // and checkPolicy will then reject the request.
                branchCode = data.getStringExtra("agentBranchCode");
                if (!ValidationUtil.isEmpty(branchCode)) {
                    String title = ChequeUtil.getAgentBranchNameCode(branchCode);
                    binding.buttonBranch.setText(title);
                }
            } catch (Exception e) {
                Log.e(null, e.getMessage());
            }
        }
    }

    @Override
    protected String checkPolicy() {

        String requestPrice = binding.amountValueEdittext.editTextAmount.getText().toString();

        // The branch is checked before anything else, so a missing branch wins over an amount
        // error.
        if (ValidationUtil.hasValidValue(branchCode)) {

            if (binding.checkbox.isChecked()) {
                // An unlimited grant needs no amount and returns null directly, without calling
                // super.checkPolicy.
                return null;
            } else if (!binding.checkbox.isChecked() && requestPrice.length() > 0) {

                long amount = Long.parseLong(Util.remove(requestPrice, ','));

                // An increase must be strictly above the current amount: "3,000,000" becomes
                // 3000000, which passes against 2000000, while an equal amount gets
                // ceiling_alert2.
                if (amount > this.ceiling.getRequestAmount()) {
                    return null;
                } else {
                    return getString(R.string.ceiling_alert2);
                }

            } else {
                return getString(R.string.ceiling_request_alert0);
            }

        } else {
            return getString(R.string.ceiling_alert3);
        }

    }

    /**
     * Toggling on clears, dims and disables the amount field, so an unlimited request carries an
     * empty amount. Toggling off re-enables the field.
     */
    View.OnClickListener onGrantClicked = v -> {
        try {
            binding.checkbox.setChecked(!binding.checkbox.isChecked());

            if (binding.checkbox.isChecked())
                binding.amountValueEdittext.editTextAmount.setText("");

            binding.amountValueEdittext.setAlpha(binding.checkbox.isChecked() ? 0.3F : 1.0F);
            binding.amountTitleTextview.setAlpha(binding.checkbox.isChecked() ? 0.3F : 1.0F);
            binding.amountValueEdittext.editTextAmount.setEnabled(!binding.checkbox.isChecked());

        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    };

    @Override
    protected boolean isContentProtectedOnAppSwitching() {
        return true;
    }
}
