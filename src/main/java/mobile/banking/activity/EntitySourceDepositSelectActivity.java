/*
 * Source-deposit picker whose rows come from DepositUtil, filtered by deposit type and search
 * text. The data is refreshed through the app-wide view model's deposit LiveData. initForm reads
 * the type filter and the preselected deposit, wires the retry action, and shows the empty state
 * at once if no deposits are available. The observer added in setupForm switches the loading view,
 * list and empty layout for the loading, success and error states. On success it rebuilds the
 * adapter and marks the preselected deposit. A tap returns the deposit in a "deposit" extra with
 * RESULT_OK and also stores it in the static selectedSourceDeposit.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import mob.banking.android.R;

import mobile.banking.adapter.Action;
import mobile.banking.application.MobileApplication;
import mobile.banking.entity.Deposit;
import mobile.banking.enums.AdditionalIconOption;
import mobile.banking.enums.DepositType;
import mobile.banking.enums.StateEnum;
import mobile.banking.model.SelectBaseMenuModel;
import mobile.banking.session.SessionData;
import mobile.banking.util.DepositUtil;
import mobile.banking.util.Log;
import mobile.banking.util.Util;

public class EntitySourceDepositSelectActivity extends EntitySelectActivity {

    /**
     * Extra key for the deposit value to show as already selected.
     */
    public static final String DEPOSIT_CHOSEN = "depositChosen";
    /**
     * Filter passed to DepositUtil; it is DepositType.All when the intent carries no
     * "depositType".
     */
    protected DepositType mSourceDepositType;
    /**
     * Stays null when the extra is missing, and is then passed as is to the adapter.
     */
    private String chosenDeposit;

    public static Deposit selectedSourceDeposit;


    @Override
    protected String getActivityTitle() {
        return getString(R.string.service_Deposit);
    }


    @Override
    protected void initForm() {
        try {
            super.initForm();
            selectedSourceDeposit = null;
            if (getIntent().hasExtra("depositType")) {
                mSourceDepositType = (DepositType) getIntent().getExtras().get("depositType");
            } else {
                mSourceDepositType = DepositType.All;
            }
            if (getIntent().hasExtra(DEPOSIT_CHOSEN)) {
                chosenDeposit = getIntent().getExtras().getString(DEPOSIT_CHOSEN, "");
            }
            // Online, the retry asks the view model to fetch deposits, and the outcome arrives
            // through the observer in setupForm. Offline, it reports error code 12164 and sends no
            // request.
            loadingTryAgainView.setOnClick(v -> {
                if (Util.isNetworkAvailable(this)) {
                    MobileApplication.viewModel.getDeposits(null);
                } else {
                    handleErrorCode(12164);
                }
            });
            loadingTryAgainView.setVisibility(View.VISIBLE);
            // Checked against the data already available before any fetch result arrives, so an
            // empty source shows the empty state at once.
            if (getItems().size() == 0)
                onEmptyFetchDeposit();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :initForm", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected void setupForm() {
        super.setupForm();
        // Observed with this activity as the lifecycle owner, so LiveData delivers updates only
        // while the screen is active and drops the observer once it is destroyed.
        MobileApplication.viewModel.getDepositListLiveData().observe(this, resource -> {
            try {
                switch (resource.status) {
                    case LOADING:
                        onLoadingFetchDeposit();
                        break;
                    case SUCCESS:
                        onSuccessFetchDeposit();
                        break;
                    case ERROR:
                        onFailedFetchDeposit();
                }
            } catch (Exception x) {
                Log.e(null, x.getMessage(), x);
            }
        });
    }

    /**
     * Shows the empty layout and hides the list.
     */
    private void onEmptyFetchDeposit() {
        emptyLayout.setVisibility(View.VISIBLE);
        loadingTryAgainView.setState(StateEnum.Empty);
        dragListView.setVisibility(View.GONE);
    }

    private void onFailedFetchDeposit() {
        loadingTryAgainView.setState(StateEnum.Error);
        dragListView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        // The error text is stored in session data and cleared again on the next successful fetch.
        SessionData.DepositDetailError = getString(R.string.list_error_deposit);
    }

    private void onSuccessFetchDeposit() {
        SessionData.DepositDetailError = "";
        // A successful fetch that still yields no rows shows the empty state instead of an empty
        // list.
        if (getItems().size() == 0)
            onEmptyFetchDeposit();
        else {
            loadingTryAgainView.setState(StateEnum.Success);
            setAdapter();
            SessionData.DepositDetailError = "";
            dragListView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    private void onLoadingFetchDeposit() {
        loadingTryAgainView.setState(StateEnum.Loading);
        dragListView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
    }

    @Override
    protected void setAdapter() {
        super.setAdapter();
        // The adapter is rebuilt by the base class on every call, so the preselected deposit has
        // to be set again after each rebuild.
        adapter.setSelectedValue(chosenDeposit);
    }

    @Override
    protected void handleItemClick(SelectBaseMenuModel baseMenuModel) {
        try {
            // The row value is the Deposit built by DepositUtil, so this cast matches.
            selectedSourceDeposit = (Deposit) baseMenuModel.getValue();
            Intent intent = new Intent();
            intent.putExtra("deposit", selectedSourceDeposit);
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
        return DepositUtil.getSourceDepositsModel(this, mSourceDepositType, search);
    }

    @Override
    protected int getAdditionalIcon() {
        // The tick drawable is paired with AdditionalIconOption.Some.
        return R.drawable.tick_deposit;
    }

    @Override
    protected AdditionalIconOption getAdditionalIconOption() {
        return AdditionalIconOption.Some;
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
}
