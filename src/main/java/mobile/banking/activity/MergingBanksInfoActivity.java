/*
 * Collects the bank to merge with, plus a national code when fromPage is 100, and hands them to
 * MergingBanksActivity. Tapping the bank field opens EntityMergingBanksSelectActivity under
 * request code 1031, and the MergingBanksModel it returns replaces the selection. handleOk starts
 * MergingBanksActivity under 1311, and this screen finishes when that activity returns RESULT_OK.
 * checkPolicy validates the selection and the national code, and the session and expiration checks
 * are off for fromPage 100.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import mob.banking.android.R;
import mob.banking.android.databinding.ActivityCombineInfoBinding;

import mobile.banking.model.MergingBanksModel;
import mobile.banking.util.Log;
import mobile.banking.util.ValidationUtil;

public class MergingBanksInfoActivity extends GeneralActivity {
    private int fromPage;
    /**
     * Starts as an empty model, so checkPolicy rejects it with merging_activation_alert1 until a
     * bank with a valid name is picked.
     */
    private MergingBanksModel selectedCombineBank = new MergingBanksModel();
    private ActivityCombineInfoBinding binding;

    @Override
    protected String getActivityTitle() {
        return getString(fromPage == 100 ? R.string.merging_title_activation : R.string.merging_title_merge);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        // fromPage is read before super.onCreate, because getActivityTitle, initForm and the
        // session overrides all depend on it.
        fromPage = (int) extras.get("key_merging_from_page");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initForm() {
        super.initForm();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_combine_info);
        // okButton is looked up again in the layout that data binding has just set.
        okButton = findViewById(R.id.okButton);
        binding.bankId.setOnClickListener(onSelectBankClicked);
        if (fromPage == 101) {
            // With fromPage 101 no national code is collected, and handleOk sends none.
            binding.nationalCode.setVisibility(View.GONE);
        }
    }

    @Override
    public void handleOk() {
        try {
            Intent intent = new Intent(lastActivity, MergingBanksActivity.class);
            intent.putExtra("key_merging_bank_selected", selectedCombineBank);
            intent.putExtra("key_merging_from_page", fromPage);
            if (fromPage == 100)
                intent.putExtra("key_merging_national_code", binding.nationalCode.getText().toString());
            startActivityForResult(intent, 1311);
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    @Override
    protected String checkPolicy() {
        // The checks run in order and return the first failure's message. First a bank must be
        // chosen. Then, for fromPage 100, the national code must be non-empty and exactly ten
        // characters long, so "123456789" yields merging_activation_Alert3.
        if (selectedCombineBank == null || !ValidationUtil.hasValidValue(selectedCombineBank.getName())) {
            return getString(R.string.merging_activation_alert1);
        } else if (fromPage == 100) {
            if (!ValidationUtil.hasValidValue(binding.nationalCode.getText().toString())) {
                return getString(R.string.merging_activation_alert0);
            } else if (binding.nationalCode.getText().toString().length() != 10) {
                return getString(R.string.merging_activation_Alert3);
            } else {
                return super.checkPolicy();
            }
        } else {
            return super.checkPolicy();
        }
    }

    @Override
    protected void checkSession() {
        super.checkSession();
    }

    View.OnClickListener onSelectBankClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                Intent intent = new Intent(MergingBanksInfoActivity.this, EntityMergingBanksSelectActivity.class);
                startActivityForResult(intent, 1031);
            } catch (Exception e) {
                Log.e(null, e.getMessage());
            }

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            try {
                if (requestCode == 1031) {
                    // A null extra leaves selectedCombineBank null, which checkPolicy treats as no
                    // selection. The bank label changes only for a valid name.
                    selectedCombineBank = (MergingBanksModel) data.getExtras().getSerializable("key_merging_bank_data");
                    if (selectedCombineBank != null && ValidationUtil.hasValidValue(selectedCombineBank.getName()))
                        binding.bankId.setText(selectedCombineBank.getName());
                } else if (requestCode == 1311) {
                    // MergingBanksActivity returns RESULT_OK only after its success dialog is
                    // confirmed, so this screen closes along with it.
                    finish();
                }
            } catch (Exception e) {
                Log.e(null, e.getMessage());
            }
        }
    }

    @Override
    protected boolean checkSessionNull() {
        // For fromPage 100, both checks return false whatever the base class would report. Other
        // values defer to GeneralActivity.
        return fromPage != 100 && super.checkSessionNull();
    }

    @Override
    protected boolean checkExpiration() {
        return fromPage != 100 && super.checkExpiration();
    }
}
