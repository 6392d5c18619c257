/*
 * A single-list picker of deposits for a loan request. Rows come from
 * RequestLoanUtil.getLoanDepositsModel, filtered by search, with no add button and no row actions.
 * The DEPOSIT_CHOSEN extra marks the current choice in the adapter each time it is built. A tap
 * stores the deposit in the static selectedSourceDeposit and closes with RESULT_OK and no result
 * data, so the caller reads the static field.
 */
package mobile.banking.activity;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.Objects;

import mob.banking.android.R;

import mobile.banking.adapter.Action;
import mobile.banking.enums.AdditionalIconOption;
import mobile.banking.model.SelectBaseMenuModel;
import mobile.banking.rest.entity.RequestLoanDepositListResponse;
import mobile.banking.util.RequestLoanUtil;

public class EntityLoanDepositListSelectActivity extends EntitySelectActivity {

    /**
     * Null when DEPOSIT_CHOSEN is absent; otherwise its string, or "" when the key maps to null.
     */
    private String chosenDeposit;

    public static final String DEPOSIT_CHOSEN = "depositChosen";
    public static RequestLoanDepositListResponse selectedSourceDeposit;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.service_Deposit);
    }

    @Override
    protected void initForm() {
        try {
            super.initForm();
            selectedSourceDeposit = null;

            // requireNonNull throws when the intent has no extras bundle; the catch below logs it
            // and leaves chosenDeposit unset.
            if (getIntent().hasExtra(DEPOSIT_CHOSEN))
                chosenDeposit = Objects.requireNonNull(getIntent().getExtras()).getString(DEPOSIT_CHOSEN, "");

        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :initForm", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected void setAdapter() {
        // The parent builds the adapter first, so the selection mark has to be applied after that
        // call.
        super.setAdapter();
        adapter.setSelectedValue(chosenDeposit);
    }

    @Override
    protected void handleItemClick(final SelectBaseMenuModel baseMenuModel) {
        try {
            // The result carries no Intent data, so the caller has to read this static field.
            selectedSourceDeposit = (RequestLoanDepositListResponse) baseMenuModel.getValue();
            setResult(Activity.RESULT_OK);
            finish();
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :handleItemClick", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected int getRowLayout() {
        return R.layout.view_row_select_sheba;
    }

    @Override
    protected ArrayList<SelectBaseMenuModel> getItems() {
        return RequestLoanUtil.getLoanDepositsModel(this, search);
    }

    @Override
    protected int getAdditionalIcon() {
        return R.drawable.tick_deposit;
    }

    @Override
    protected AdditionalIconOption getAdditionalIconOption() {
        return AdditionalIconOption.Nothing;
    }

    @Override
    protected ArrayList<Action> getActions() {
        // No row actions such as edit or delete on loan deposits.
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
}
