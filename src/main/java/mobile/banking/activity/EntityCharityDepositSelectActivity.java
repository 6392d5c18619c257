/*
 * Lists the session's charities for selection and returns the chosen one to the caller. getItems
 * turns each value of SessionData.getCharities into a row whose value is the Charity object. A tap
 * stores that charity in the static selectedCharity, also returns it as the "keyCharity" extra
 * with RESULT_OK, and finishes. initForm clears the static field first, so a choice from an
 * earlier visit cannot be read as a new one. Search, adding entities and row actions are all
 * turned off.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import mob.banking.android.R;

import mobile.banking.adapter.Action;
import mobile.banking.enums.AdditionalIconOption;
import mobile.banking.model.Charity;
import mobile.banking.model.SelectBaseMenuModel;
import mobile.banking.session.SessionData;
import mobile.banking.util.BinUtilExtra;
import mobile.banking.util.DragListUtil;
import mobile.banking.util.Log;

public class EntityCharityDepositSelectActivity extends EntitySelectActivity {

    /**
     * Static so that other screens can read it after this one finishes. It is null until a row is
     * tapped.
     */
    public static Charity selectedCharity;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.charitySelect);
    }

    @Override
    protected void initForm() {
        try {
            super.initForm();

            EntityCharityDepositSelectActivity.selectedCharity = null;

        } catch (Exception e) {

            Log.e(null, e.getMessage(), e);
        }
    }

    @Override
    protected void setupForm() {
        try {
            super.setupForm();

            // Search is hidden, and getItems does not use any search text.
            this.vSearch.setVisibility(View.GONE);

        } catch (Exception e) {

            Log.e(null, e.getMessage(), e);
        }
    }


    @Override
    protected void handleItemClick(final SelectBaseMenuModel baseMenuModel) {

        try {
            // The cast holds because getItems stores a Charity as the value of every row.
            EntityCharityDepositSelectActivity.selectedCharity = (Charity) baseMenuModel.getValue();

            Intent intent = new Intent();
            intent.putExtra("keyCharity", EntityCharityDepositSelectActivity.selectedCharity);
            this.setResult(RESULT_OK, intent);
            this.finish();
        } catch (Exception e) {

            Log.e(null, e.getMessage(), e);
        }
    }

    @Override
    protected int getRowLayout() {
        return R.layout.view_row_select_card;
    }

    @Override
    protected AdditionalIconOption getAdditionalIconOption() {
        return AdditionalIconOption.Nothing;
    }

    @Override
    protected int getAdditionalIcon() {
        return 0;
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
        ArrayList<SelectBaseMenuModel> modelList = new ArrayList<>();
        try {

            // Rows follow the Hashtable's iteration order, which is not sorted. Their ids run 0 to
            // n-1 in that order.
            Hashtable<String, Charity> charitiesList = SessionData.getCharities();

            List<Charity> charitiesListFinal = new ArrayList<>();
            for (Map.Entry<String, Charity> theVal : charitiesList.entrySet()) {
                charitiesListFinal.add(theVal.getValue());
            }

            if (charitiesListFinal.size() > 0) {
                for (int idx = 0; idx < charitiesListFinal.size(); idx++) {

                    Charity charity = charitiesListFinal.get(idx);

                    // The deposit number is the row text, and the drag-list id is generated from
                    // it, so two charities with the same deposit number get the same id.
                    modelList.add(new SelectBaseMenuModel(idx, "", charity.getDepositNumber(),
                            BinUtilExtra.getBankIcon()
                            , 0, charity, charity.getName()
                            , DragListUtil.generateDragListUniqueId(charity.getDepositNumber())
                    ));

                }
            }
        } catch (Exception e) {

            // On an exception the rows built so far are still returned, and an empty list is
            // returned when none were built.
            Log.e(this.getClass().getSimpleName() + " :getItems", e.getClass().getName() + ": " + e.getMessage());
        }
        return modelList;
    }

    @Override
    protected ArrayList<Action> getActions() {
        // Returning null gives the rows no actions.
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
