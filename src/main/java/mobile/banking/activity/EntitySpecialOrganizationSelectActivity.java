/*
 * Shows a searchable list of organizations and returns the one the user taps to the activity that
 * started it. The rows come from SpecialOrganizationViewModel, filtered by the current search
 * text. The chosen item goes back under the "selected_organization" extra with RESULT_OK. Adding
 * entities, delete-first and row actions are all turned off.
 */
package mobile.banking.activity;

import android.content.Intent;

import androidx.lifecycle.ViewModelProviders;

import java.util.ArrayList;

import mob.banking.android.R;

import mobile.banking.adapter.Action;
import mobile.banking.enums.AdditionalIconOption;
import mobile.banking.model.SelectBaseMenuModel;
import mobile.banking.rest.entity.OrganizationListResponseModel;
import mobile.banking.util.Log;
import mobile.banking.viewmodel.SpecialOrganizationViewModel;

public class EntitySpecialOrganizationSelectActivity extends EntitySelectActivity {

    /**
     * Fetched in initForm and dereferenced in getItems, so it is null until initForm has run.
     */
    private SpecialOrganizationViewModel viewModel;

    @Override
    protected int getAdditionalIcon() {
        return 1;
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.special_organization_select_title);
    }

    @Override
    protected void initForm() {
        try {
            // The base form is set up before the view model is fetched; an exception here is only
            // logged, which leaves viewModel null.
            super.initForm();
            viewModel = ViewModelProviders.of(this).get(SpecialOrganizationViewModel.class);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :initForm", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected boolean showAddEntity() {
        return false;
    }

    /**
     * The row value is cast to OrganizationListResponseModel; a value of another type throws
     * ClassCastException, which is logged, and the screen stays open with no result set.
     */
    protected void handleItemClick(SelectBaseMenuModel baseMenuModel) {
        try{
            OrganizationListResponseModel value = (OrganizationListResponseModel) baseMenuModel.getValue();
            Intent intent = new Intent();
            intent.putExtra("selected_organization", value);
            setResult(RESULT_OK, intent);
            finish();
        }catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :handleItemClick", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected boolean showDeleteFirst() {
        return false;
    }

    @Override
    protected int getRowLayout() {
        return R.layout.view_row_select_sheba;
    }

    @Override
    protected ArrayList<SelectBaseMenuModel> getItems() {
        // search is the inherited filter text; the view model returns the matching rows for it.
        return viewModel.getOrganizationItems(search);
    }

    @Override
    protected AdditionalIconOption getAdditionalIconOption() {
        return AdditionalIconOption.Nothing;
    }

    @Override
    protected ArrayList<Action> getActions() {
        return null;
    }
}
