/*
 * Lets the user pick one credit card from rows built by CreditCardUtil.getCreditCardsModel,
 * filtered by the parent's search value. A tap stores the row's CreditCard in the static
 * selectedCreditCard and finishes with RESULT_OK but no result intent, so callers read the choice
 * from that field. initForm clears the field first so a stale card is not taken as the new choice.
 */
package mobile.banking.activity;

import java.util.ArrayList;

import mob.banking.android.R;

import mobile.banking.adapter.Action;
import mobile.banking.entity.CreditCard;
import mobile.banking.enums.AdditionalIconOption;
import mobile.banking.model.SelectBaseMenuModel;
import mobile.banking.util.CreditCardUtil;
import mobile.banking.util.Log;

public class EntityCreditCardSelectActivity extends EntitySelectActivity {

    public static CreditCard selectedCreditCard;


    @Override
    protected String getActivityTitle() {
        return getString(R.string.creditCard_name);
    }

    @Override
    protected void initForm() {
        try {
            super.initForm();

            EntityCreditCardSelectActivity.selectedCreditCard = null;

        } catch (Exception e) {

            Log.e(this.getClass().getSimpleName() + " :initForm"
                    , e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected void setAdapter() {
        super.setAdapter();
    }

    @Override
    protected void handleItemClick(final SelectBaseMenuModel baseMenuModel) {

        try {
            // The result carries no extra, so a caller that sees RESULT_OK must read this static
            // field to learn which card was chosen.
            EntityCreditCardSelectActivity.selectedCreditCard = (CreditCard) baseMenuModel.getValue();
            setResult(RESULT_OK);
            finish();

        } catch (Exception e) {

            Log.e(this.getClass().getSimpleName() + " :handleItemClick"
                    , e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected int getRowLayout() {
        return R.layout.view_row_select_sheba;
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
    protected boolean showAddEntity() {
        return false;
    }

    @Override
    protected boolean showDeleteFirst() {
        return false;
    }

    @Override
    protected ArrayList<SelectBaseMenuModel> getItems() {
        // The parent's search value is passed through, so the rows follow the current search
        // filter.
        return CreditCardUtil.getCreditCardsModel(this, this.search);
    }

    @Override
    protected ArrayList<Action> getActions() {
        return null;
    }
}
