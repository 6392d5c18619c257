/*
 * A transfer picker that shows either the user's own source deposits (radioButtonSelf) or saved
 * destination deposits (radioButtonOther), and returns the choice via setResult under
 * "keyShowDestName" plus a static field. Own deposits come from the shared
 * MobileApplication.viewModel. setupForm observes its deposit list data, copies each status into
 * sourceDepositState and loadingTryAgainView, and then calls changeDepositType, which sets the
 * visibility of the empty view, loading view, list and add button and rebuilds the adapter.
 * Segment switches go through onCheckedChanged, where sourceTransactionType decides whether the
 * switch happens directly or through FingerprintHelper's service activation screen, with a revert
 * to own deposits on failure. Adding a destination starts DepositDestGhavaminActivity with request
 * code 1007, and its result is handed straight back.
 */
package mobile.banking.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import java.util.ArrayList;

import mob.banking.android.R;

import mobile.banking.adapter.Action;
import mobile.banking.application.MobileApplication;
import mobile.banking.entity.Deposit;
import mobile.banking.entity.DestDeposit;
import mobile.banking.entity.Entity;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.enums.AdditionalIconOption;
import mobile.banking.enums.DepositType;
import mobile.banking.enums.SourceTransactionType;
import mobile.banking.enums.StateEnum;
import mobile.banking.finger.FingerSettingEnum;
import mobile.banking.finger.FingerprintHelper;
import mobile.banking.finger.FingerprintHelperWithoutReferencing;
import mobile.banking.interfaces.IFingerPrintServiceCallback;
import mobile.banking.model.SelectBaseMenuModel;
import mobile.banking.session.SessionData;
import mobile.banking.util.DepositUtil;
import mobile.banking.util.Log;
import mobile.banking.util.Util;
import mobile.banking.view.EmptyMessageWithImageView;
import mobile.banking.view.LoadingTryAgainView;

public class EntityDestinationDepositSelectActivity extends EntitySelectActivity {

    public static Deposit selectedSourceDeposit;
    public static DestDeposit selectedDestDeposit;
    /**
     * Set to All in getContent unless a "depositType" extra overrides it; it filters own deposits
     * in getItems.
     */
    private DepositType mSourceDepositType;
    private boolean showSourceDeposits;
    /**
     * When this stays null, onCheckedChanged ignores every segment change.
     */
    private SourceTransactionType sourceTransactionType;

    //loading section
    private EmptyMessageWithImageView emptyView;
    private LoadingTryAgainView loadingTryAgainView;
    /**
     * The last status seen by the observer. Until the first emission it is null, which makes
     * changeDepositType take its final branch and show the list.
     */
    private StateEnum sourceDepositState;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.transfer_Dest_Deposit);
    }

    @Override
    protected void initForm() {
        try {
            super.initForm();
            // Cleared so that a pick from an earlier visit is not returned.
            selectedDestDeposit = null;
            selectedSourceDeposit = null;
            getContent();
            emptyView = findViewById(R.id.empty_view);
            loadingTryAgainView = findViewById(R.id.loading_try_layout);
            // Retry reloads deposits through the view model when a network is available; the
            // outcome arrives later through the observer set in setupForm. With no network, error
            // code 12164 is handled instead.
            loadingTryAgainView.setOnClick(v -> {
                if (Util.isNetworkAvailable(EntityDestinationDepositSelectActivity.this))
                    MobileApplication.viewModel.getDeposits(null);
                else
                    handleErrorCode(12164);
            });
            loadingTryAgainView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }

    }

    protected void getContent() {
        // Reset before reading extras, so a launch without "depositType" lists all own deposits.
        mSourceDepositType = DepositType.All;

        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().hasExtra("depositType")) {
                // The extra must hold a DepositType; any other type makes this cast throw, which
                // initForm catches and logs.
                mSourceDepositType = (DepositType) getIntent().getExtras().get("depositType");
            }
            if (getIntent().hasExtra("show_source_deposit")) {
                showSourceDeposits = getIntent().getBooleanExtra("show_source_deposit", false);
            }
            if (getIntent().hasExtra("transferSourceType")) {
                sourceTransactionType = SourceTransactionType.fromString(getIntent().getStringExtra("transferSourceType"));
            }
        }
    }

    @Override
    protected void setupForm() {
        super.setupForm();
        // With the segment visible the screen opens on own deposits; otherwise it opens on the
        // destination list.
        if (hasSegment()) {
            depositSegment.check(R.id.radioButtonSelf);
        } else
            depositSegment.check(R.id.radioButtonOther);
        // The observer is tied to this activity's lifecycle. Every emission records the status and
        // then reapplies changeDepositType for the current segment, so the layout follows the
        // load. SUCCESS also refreshes the entities first.
        MobileApplication.viewModel.getDepositListData().observe(this, result -> {
            try {
                switch (result.status) {
                    case LOADING:
                        loadingTryAgainView.setState(StateEnum.Loading);
                        sourceDepositState = StateEnum.Loading;
                        break;
                    case SUCCESS:
                        loadingTryAgainView.setState(StateEnum.Success);
                        sourceDepositState = StateEnum.Success;
                        refreshEntities();
                        break;
                    case ERROR:
                        loadingTryAgainView.setState(StateEnum.Error);
                        sourceDepositState = StateEnum.Error;
                        break;
                }
                changeDepositType(depositSegment.getCheckedRadioButtonId());
            } catch (Exception e) {
                Log.e(null, e.getMessage(), e);
            }
        });
    }

    @Override
    protected void handleItemClick(SelectBaseMenuModel baseMenuModel) {
        try {
            Intent intentMain = new Intent();
            // The own segment yields a Deposit and the other yields a DestDeposit, both under the
            // same key.
            if (depositSegment.getCheckedRadioButtonId() == R.id.radioButtonSelf) {
                selectedSourceDeposit = (Deposit) baseMenuModel.getValue();
                intentMain.putExtra("keyShowDestName", selectedSourceDeposit);
            } else {
                selectedDestDeposit = (DestDeposit) baseMenuModel.getValue();
                intentMain.putExtra("keyShowDestName", selectedDestDeposit);
            }

            setResult(Activity.RESULT_OK, intentMain);
            finish();
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    @Override
    protected boolean hasSegment() {
        // A general user never sees the segment, even when "show_source_deposit" is true.
        return !Util.isGeneralUserLoggedIn() && showSourceDeposits;
    }

    @Override
    protected ArrayList<SelectBaseMenuModel> getItems() {
        if (depositSegment.getCheckedRadioButtonId() == R.id.radioButtonSelf) {
            return DepositUtil.getSourceDepositsModel(this, mSourceDepositType, search);
        } else
            return DepositUtil.getDestinationDepositsModel(entities, orderTreeMap, search, getLastOrder());
    }

    @Override
    protected void handleOnClickEdit(View v) {
        // Editing is delegated to DepositUtil with the row's DestDeposit.
        DepositUtil.editDestinationDepositsEntity((DestDeposit) ((SelectBaseMenuModel) v.getTag()).getValue());
    }

    @Override
    protected ArrayList<Action> getActions() {
        if (depositSegment.getCheckedRadioButtonId() == R.id.radioButtonSelf)
            return null;
        else
            return super.getActions();
    }

    @Override
    protected String getDeleteRowMessage() {
        try {
            return getResources().getString(R.string.transfer_Alert21);
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
        return "";
    }

    @Override
    public void onCheckedChanged(RadioGroup group, final int checkedId) {
        if (sourceTransactionType == null)
            return;
        switch (sourceTransactionType) {
            // Card transfers switch segments freely.
            case Card:
                changeDepositType(checkedId);
                break;
            case Deposit: {
                // Switching back to own deposits never needs a fingerprint.
                if (checkedId == R.id.radioButtonSelf) {
                    changeDepositType(checkedId);
                    break;
                }
                IFingerPrintServiceCallback fingerPrintHelper = new IFingerPrintServiceCallback() {
                    @Override
                    public void onSuccess(String message) {
                        // The success callback switches through lastActivity's UI thread, because
                        // the callback may not run on the main thread.
                        GeneralActivity.lastActivity.runOnUiThread(() -> changeDepositType(checkedId));
                    }

                    @Override
                    public void onFailed(String message) {
                        // The listener is removed first so that forcing the check back does not
                        // re-enter onCheckedChanged and start the fingerprint flow again; it is
                        // reattached afterwards.
                        depositSegment.setOnCheckedChangeListener(null);
                        depositSegment.check(R.id.radioButtonSelf);
                        changeDepositType(R.id.radioButtonSelf);
                        depositSegment.setOnCheckedChangeListener(EntityDestinationDepositSelectActivity.this);
                    }
                };
                // The callback is stored in the static slot and also passed directly. When
                // showLoginForUsingService is false, the switch happens at once.
                IFingerPrintServiceCallback.iFingerPrintServiceCallback = fingerPrintHelper;
                if (FingerprintHelperWithoutReferencing.showLoginForUsingService(FingerSettingEnum.TransferDeposit))
                    FingerprintHelper.showServiceActivationActivity(this, FingerSettingEnum.TransferDeposit, fingerPrintHelper);
                else
                    changeDepositType(checkedId);
                break;
            }
            case DestinationDepositWithOutFingerPrint:
                // Always shows the destination list, whatever button was checked.
                changeDepositType(R.id.radioButtonOther);
                break;
            default:
                break;
        }
    }

    protected void changeDepositType(int checkedId) {
        if (checkedId == R.id.radioButtonSelf) {
            vAdd.setVisibility(View.INVISIBLE);
            loadingTryAgainView.setVisibility(View.VISIBLE);
            // Three cases. Success with no own deposits shows the empty view and hides the list.
            // Error hides the list and lets the loading view show the error. Anything else
            // (Loading, Success with items, or null) shows the list with the current state. For
            // example, SUCCESS with zero deposits reaches the first branch.
            if (sourceDepositState == StateEnum.Success && getItems().isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
                loadingTryAgainView.setState(StateEnum.Empty);
                dragListView.setVisibility(View.GONE);
            } else if (sourceDepositState == StateEnum.Error) {
                emptyView.setVisibility(View.GONE);
                dragListView.setVisibility(View.GONE);
                loadingTryAgainView.setState(sourceDepositState);
            } else {
                emptyView.setVisibility(View.GONE);
                dragListView.setVisibility(View.VISIBLE);
                loadingTryAgainView.setState(sourceDepositState);
            }
        } else {
            // The destination segment never shows the loading or empty views, and shows the add
            // button.
            loadingTryAgainView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            vAdd.setVisibility(View.VISIBLE);
            dragListView.setVisibility(View.VISIBLE);
        }
        // The list is rebuilt because getItems, getActions and isDragEnabled depend on the checked
        // button.
        setupListView();
        setAdapter();
    }

    @Override
    protected int getRowLayout() {
        return R.layout.view_row_select_card;
    }

    @Override
    protected void addEntity() {
        try {
            Intent intent = new Intent(getApplicationContext(), DepositDestGhavaminActivity.class);
            // Request code 1007 matches the check in onActivityResult.
            DepositDestActivity.isCalledFromEntitySelect = true;
            intent.putExtra("deposit", new DestDeposit());
            intent.putExtra("keyShowDestName", false);
            startActivityForAddEntity(intent, 1007);
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    @Override
    protected void deleteEntity(final Entity item) {
        try {
            SessionData.delDestDepositAndSetRemoveSyncFlag((DestDeposit) item, EntityManager.getInstance().getDestDepositManager());
            // Reloads the whole destination list from storage instead of removing the single entry
            // from the cache.
            entities = DepositUtil.loadDestinationDeposits();
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    @Override
    protected void doMove() {
        DepositUtil.doMoveRow(orderTreeMap, mItems);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Only a result for request 1007 with DepositDestActivity.lastDeposit set closes this
            // screen, returning that deposit directly.
            if (requestCode == 1007 && DepositDestActivity.lastDeposit != null) {
                selectedDestDeposit = DepositDestActivity.lastDeposit;
                Intent intentMain = new Intent();
                intentMain.putExtra("keyShowDestName", selectedDestDeposit);
                setResult(Activity.RESULT_OK, intentMain);
                finish();
            }
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    @Override
    protected boolean isDragEnabled() {
        // Only destination rows can be reordered.
        return depositSegment.getCheckedRadioButtonId() != R.id.radioButtonSelf;
    }

    @Override
    protected int getDragLayoutId() {
        return R.id.cardHandle;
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
    protected boolean showDeleteFirst() {
        return false;
    }
}
