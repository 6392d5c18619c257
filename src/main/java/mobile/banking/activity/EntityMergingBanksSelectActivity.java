/*
 * Shows a list of banks taken from MergingBanksUtil, filtered by the current search text, and
 * returns the tapped bank's MergingBanksModel to the caller. The result goes back in an intent
 * under "key_merging_bank_data" with RESULT_OK, and then the screen finishes. The expiration and
 * null-session hooks both return false, which opts this screen out of those base checks.
 */
package mobile.banking.activity;

import android.content.Intent;

import java.util.ArrayList;

import mob.banking.android.R;

import mobile.banking.adapter.Action;
import mobile.banking.enums.AdditionalIconOption;
import mobile.banking.model.MergingBanksModel;
import mobile.banking.model.SelectBaseMenuModel;
import mobile.banking.util.Log;
import mobile.banking.util.MergingBanksUtil;

public class EntityMergingBanksSelectActivity extends EntitySelectActivity {
    /**
     * Per-instance, unlike the static selections in the other pickers; the caller receives it only
     * through the result intent.
     */
    public MergingBanksModel selectedBankModel;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.merging_select_bank);
    }

    @Override
    protected void initForm() {
        try {
            super.initForm();
            // Reset after base init, so a stale model is never held before a row is tapped.
            selectedBankModel = null;
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :initForm", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected void setAdapter() {
        super.setAdapter();
    }

    @Override
    protected void handleItemClick(SelectBaseMenuModel baseMenuModel) {
        try {
            selectedBankModel = (MergingBanksModel) baseMenuModel.getValue();
            Intent intent = new Intent();
            // Callers must read this exact key from the result intent to get the chosen bank.
            intent.putExtra("key_merging_bank_data", selectedBankModel);
            setResult(RESULT_OK, intent);
            finish();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :handleItemClick", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected int getRowLayout() {
        return R.layout.view_row_select_sheba;
    }

    @Override
    protected ArrayList<SelectBaseMenuModel> getItems() {
        // The base class's search text is passed in, so the list is rebuilt with the filter
        // applied each time getItems is called.
        return MergingBanksUtil.getSelectiveMergingBanks(this, search);
    }

    @Override
    protected AdditionalIconOption getAdditionalIconOption() {
        return AdditionalIconOption.Nothing;
    }

    @Override
    protected int getAdditionalIcon() {
        return 1;
    }

    @Override
    protected ArrayList<Action> getActions() {
        return null;
    }

    @Override
    protected boolean showAddEntity() {
        return false;
    }

    @Override
    protected boolean showDeleteFirst() {
        return false;
    }

    @Override
    protected boolean checkExpiration() {
        // Returning false opts out of the base expiration check.
        return false;
    }

    @Override
    protected boolean checkSessionNull() {
        // Returning false opts out of the base null-session check.
        return false;
    }

}
