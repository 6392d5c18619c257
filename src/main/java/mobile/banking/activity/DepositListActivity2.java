/*
 * Shows the user's deposit list on screen, fed by the shared application view model, and lets the
 * user reorder, filter, hide balances and request balances. Observers on several view-model
 * streams call refreshList, which rebuilds the full list from SessionData, applies the saved hide
 * filter into the list the adapter shows, and redraws it. Dragging a row reassigns the stored
 * sequence numbers of the visible deposits and persists them on a background thread. Static flags
 * set by other screens make onResume refresh the list. initForm must run before setupForm, because
 * setupForm and the observers use views and the popup adapter created there.
 */
package mobile.banking.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.woxthebox.draglistview.DragItem;
import com.woxthebox.draglistview.DragListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeMap;

import mob.banking.android.R;

import mobile.banking.adapter.Action;
import mobile.banking.adapter.ActionAdapter;
import mobile.banking.adapter.DepositRecyclerAdapter;
import mobile.banking.application.MobileApplication;
import mobile.banking.common.Keys;
import mobile.banking.dialog.MessageBox;
import mobile.banking.entity.Deposit;
import mobile.banking.entity.manager.DepositManager;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.enums.DepositAmountState;
import mobile.banking.enums.StateEnum;
import mobile.banking.interfaces.IOnDepositItemClick;
import mobile.banking.model.BaseMenuModel;
import mobile.banking.presentation.common.navigation.MobileScreens;
import mobile.banking.session.SessionData;
import mobile.banking.util.DepositUtil;
import mobile.banking.util.Log;
import mobile.banking.util.PreferenceUtil;
import mobile.banking.util.Resource;
import mobile.banking.util.ToastUtil;
import mobile.banking.util.Util;
import mobile.banking.view.EmptyMessageWithImageView;
import mobile.banking.view.FilterLayout;
import mobile.banking.view.LoadingTryAgainView;

/**
 * The activity itself is the click listener for the filter bar, the header icons, the add button
 * and deposit rows, so onClick and onItemClick must tell these sources apart.
 */
public class DepositListActivity2 extends GeneralActivity implements FilterLayout.FilterClickListener,
        IOnDepositItemClick {

    private static final String TAG = DepositListActivity2.class.getSimpleName();
    protected DepositRecyclerAdapter depositAdapter;
    private FilterLayout layoutFilter;
    protected MessageBox.Builder depositFilterDialog;
    protected MessageBox depositFilterMessageBox;
    protected boolean isFiltered;
    protected Button filterButton;
    private LinearLayout depositListLayout;
    /**
     * Set from outside this class; onResume refreshes the list when this is true and then clears
     * it.
     */
    public static boolean isDepositsChangedInHandlers;
    /**
     * Every deposit from SessionData, sorted by sequence, before the hide filter is applied; it is
     * rebuilt on each refresh.
     */
    private ArrayList<Deposit> deposits = new ArrayList<>();
    protected DragListView listView;
    private Button addDepositButton;
    private LoadingTryAgainView loadingTryAgainView;
    private EmptyMessageWithImageView emptyView;
    /**
     * The list the adapter shows; it is refilled in place so the adapter keeps working on the same
     * object.
     */
    private ArrayList<Deposit> filteredDepositList = new ArrayList<>();
    /**
     * Set from outside this class; onResume treats it like the other change flags and resets it
     * before refreshing.
     */
    public static boolean forceRefresh = false;
    /**
     * Holds the sequence numbers of the currently visible deposits as keys; TreeMap keeps them
     * sorted ascending, which doMove uses to hand the same numbers back out in the new row order.
     */
    private TreeMap<Integer, Integer> orderTreeMap = new TreeMap<>();
    private Boolean isAllowToSyncDeposit = false;
    private ImageView imageViewRefresh, imageViewAddDeposit, imageViewBalanceView, imageViewOptions;
    private ListPopupWindow depositOperationPopUp;
    private ActionAdapter headerMenuAdapter;

    @Override
    protected void initForm() {

        try {
            // A session that is not logged in to the deposit service starts the first screen, but
            // setup below still runs.
            if (!SessionData.isLoggedInToDepositService)
                startFirstActivity(false);

            setContentView(R.layout.activity_deposit_list);

            listView = findViewById(R.id.dragListView);

            layoutFilter = findViewById(R.id.layoutFilter);
            layoutFilter.setFilterClickListener(this);

            depositListLayout = findViewById(R.id.deposit_list_layout);
            loadingTryAgainView = findViewById(R.id.loading_try_layout);
            emptyView = findViewById(R.id.empty_view);

            addDepositButton = findViewById(R.id.add_deposit_button);
            addDepositButton.setOnClickListener(this);

            // The retry button fetches deposits again only when a network is available; otherwise
            // the fixed error code goes to handleErrorCode.
            loadingTryAgainView.setOnClick(view -> {
                if (Util.isNetworkAvailable(DepositListActivity2.this))
                    MobileApplication.viewModel.getDeposits(null);
                else
                    handleErrorCode(12164);
            });
            // Temporary customers cannot reorder deposits.
            if (SessionData.isTempCustomer())
                listView.setDragEnabled(false);
            listView.setDragListListener(new DragListView.DragListListener() {
                @Override
                public void onItemDragStarted(int position) {

                }

                @Override
                public void onItemDragging(int itemPosition, float x, float y) {

                }

                @Override
                public void onItemDragEnded(int fromPosition, int toPosition) {
                    // Dropping a row back where it started changes no order, so nothing is
                    // written.
                    if (fromPosition != toPosition) {
                        try {
                            doMove();
                        } catch (Exception e) {
                            Log.e(getClass().getSimpleName() + " :onItemDragEnded", e.getClass().getName() + ": " + e.getMessage());
                        }
                    }
                }
            });

            listView.setLayoutManager(new LinearLayoutManager(this));
            listView.setCanDragHorizontally(false);
            // The floating row shown while dragging uses the same row layout as the list;
            // MyDragItem copies the pressed row's contents into it.
            MyDragItem dragItem = new MyDragItem(this, R.layout.view_deposit);
            listView.setCustomDragItem(dragItem);

            filterButton = layoutFilter.findViewById(R.id.buttonFilter);
            setHeaderOption();

            initDepositOperationPopup();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :initForm", e.getClass().getName() + ": " + e.getMessage());
        }

    }

    private void setHeaderOption() {
        try {
            Boolean[] visibilities = {false, false, false};
            // count is the number of true entries; the options icon is shown only when more than
            // one is true, otherwise the options, add and refresh icons are hidden and only the
            // balance icon stays.
            long count = Arrays.asList(visibilities).stream().filter(e -> e).count();
            imageViewBalanceView = findViewById(R.id.imageViewBalanceView);
            imageViewOptions = findViewById(R.id.imageViewOptions);
            imageViewRefresh = findViewById(R.id.imageViewRefresh);
            imageViewAddDeposit = findViewById(R.id.imageViewAddDeposit);
            imageViewAddDeposit.setOnClickListener(this);
            imageViewBalanceView.setOnClickListener(this);
            imageViewOptions.setOnClickListener(this);
            imageViewRefresh.setOnClickListener(this);
            if (count > 1)
                imageViewOptions.setVisibility(View.VISIBLE);
            else {
                imageViewOptions.setVisibility(View.GONE);
                imageViewAddDeposit.setVisibility(View.GONE);
                imageViewRefresh.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :setHeaderOption", e.getClass().getName() + ": " + e.getMessage());
        }

    }

    private void toggleBalanceView(boolean hide) throws Exception {
        // When balances are hidden the icon becomes ic_balance_show, otherwise ic_balance_hide, so
        // the icon reflects the current state.
        int drawable = hide ? R.drawable.ic_balance_show : R.drawable.ic_balance_hide;
        imageViewBalanceView.setImageResource(drawable);
    }



    @Override
    protected void setupForm() {

        try {
            // Observe Deposits
            MobileApplication.viewModel.getDepositListData().observe(this, listResource -> {
                try {
                    String msg = "";
                    switch (listResource.status) {
                        case LOADING:
                            loadingTryAgainView.setState(StateEnum.Loading);
                            msg = "loading data from network";
                            // While loading, the list is hidden and the loading view takes its
                            // place.
                            depositListLayout.setVisibility(View.GONE);
                            break;
                        case ERROR:
                            msg = "failed data " + listResource.message;
                            handleErrorCode(listResource.message);
                            // A non-empty DepositDetailError is what makes notifyVisibility pick
                            // the error state when the list is empty.
                            SessionData.DepositDetailError = getString(R.string.list_error_deposit);
                            notifyVisibility();
                            break;
                        case SUCCESS:
                            // Clearing the error first lets notifyVisibility choose the empty or
                            // success state instead of the error state.
                            SessionData.DepositDetailError = "";
                            refreshList();
                            notifyVisibility();
                            msg = "success ";
                            isAllowToSyncDeposit = true;
                            // The popup actions are rebuilt once deposits are available.
                            headerMenuAdapter.updateActions(getPopUpActions());

                            break;
                    }
                    Log.e("DepositListActivity", msg);
                } catch (Exception e) {
                    Log.e(null, e.getMessage(), e);
                }
            });

            //Observes digital Account
            MobileApplication.viewModel.getDigitalAccountData().observe(this, this::getDigitalAccountObserver);

            //Observe deposit refresh without cache

            MobileApplication.viewModel.getDepositWithoutCacheListLiveData().observe(this, listResource -> {
                try {
                    switch (listResource.status) {
                        case LOADING:
                            break;
                        case ERROR:
                            // A refresh without cache only shows a toast here, failure or success,
                            // and does not touch the list.
                            ToastUtil.showToastOnUiThread(lastActivity, Toast.LENGTH_LONG, listResource.error.getErrorMessage(), ToastUtil.ToastType.Fail);
                            break;
                        case SUCCESS:
                            ToastUtil.showToastOnUiThread(lastActivity, Toast.LENGTH_LONG, getString(R.string.sync_deposit_success_message), ToastUtil.ToastType.Success);
                            break;
                    }
                } catch (Exception e) {
                    Log.e(null, e.getMessage(), e);
                }
            });

            //for handling digital balance
            MobileApplication.viewModel.getDigitalBalanceData().observe(this, listResource -> {
                try {
                    // here we have balance
                    if (listResource.status.equals(Resource.Status.ERROR))
                        handleErrorCode(listResource.message);
                    // The list is rebuilt for every status, including loading, and after an error
                    // has been handled.
                    refreshList();

                } catch (Exception e) {
                    Log.e(TAG, "handleGetDigitalBalance" + e.getMessage());
                }
            });

            //for handling deposit balance
            MobileApplication.viewModel.getBalanceListData().observe(this, listResource -> {
                try {
                    // here we have balance
                    if (listResource.status.equals(Resource.Status.ERROR))
                        handleErrorCode(listResource.message);
                    refreshList();

                } catch (Exception e) {
                    Log.e(TAG, "handleBalanceList" + e.getMessage());
                }
            });

            // The adapter receives filteredDepositList itself, and the activity is passed in as
            // the row click handler.
            depositAdapter = new DepositRecyclerAdapter(filteredDepositList, R.layout.view_deposit, R.id.layoutDeposit, true, this);
            depositAdapter.setOnClick(this);

            // Registered after the observers but before the base setup, so the list view has its
            // adapter when super.setupForm runs.
            listView.setAdapter(depositAdapter, false);

            super.setupForm();
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.service_DepositList);
    }

    @Override
    public void onClick(View view) {
        // The base class handles shared views first; the checks below compare by identity against
        // the header icons and the add button.
        super.onClick(view);
        try {
            if (view == imageViewAddDeposit) {
                Intent intent = new Intent(this, DepositSaveGhavaminActivity.class);
                startActivity(intent);
            } else if (view == addDepositButton) {
                goToOpenDeposit();
            } else if (view == imageViewBalanceView) {
                // Flips the local preference; hideBalanceView(false) then gives the value actually
                // applied to the rows and the icon.
                SessionData.localHideBalanceView = !SessionData.localHideBalanceView;
                updateBalanceView(SessionData.hideBalanceView(false));
                depositAdapter.notifyDataSetChanged();
            } else if (view == imageViewRefresh) {
                // Requests deposits while bypassing the cache; the result only produces a toast
                // through the observer in setupForm.
                MobileApplication.viewModel.getDepositWithoutCache();
            } else if (view == imageViewOptions) {
                // The popup is built and anchored to this icon in initDepositOperationPopup.
                depositOperationPopUp.show();
            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :onClick", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    public void handleOk() {
    }

    private void filterDeposits() throws Exception {

        Intent intent = new Intent(this, DepositFilterActivity.class);
        startActivity(intent);
    }

    @Override
    protected boolean hasOkCommand() {
        return false;
    }

    private void goToOpenDeposit() {
        Intent intent = new Intent(this, ComposeActivity.class);
        intent.putExtra("composeStartDestination", MobileScreens.OpenDeposit.name());
        startActivity(intent);
    }

    protected ArrayList<Deposit> getItemsByFilter() {

        ArrayList<Deposit> list = new ArrayList<Deposit>();
        Deposit deposit;
        try {
            isFiltered = false;
            orderTreeMap.clear();

            // The saved preference picks the filter mode: 0 or 1 hides by deposit kind, any other
            // value hides by deposit number.
            int lastFiltered = PreferenceUtil.getIntValue(Keys.getKeyFilterLastFilter(), 0);
            if ((lastFiltered == 0) || (lastFiltered == 1)) {
                // The loaded map's keys are the kinds to hide; a deposit is kept only when its
                // kind is not a key.
                TreeMap kindMap = DepositUtil.loadModelsToFilter(Keys.getKeyFilterKindToHide());
                if (deposits != null) {
                    for (int i = 0; i < deposits.size(); i++) {
                        deposit = deposits.get(i);
                        if (deposit != null) {
                            if (!kindMap.containsKey(deposit.getKind())) {
                                list.add(deposit);
                                // Only kept deposits add their sequence, so doMove later reuses
                                // the sequences of visible rows and hidden deposits keep theirs.
                                orderTreeMap.put(deposit.getSequence(), deposit.getSequence());
                            }
                        }
                    }
                }
                // The filter bar shows a filtered state whenever at least one kind is saved as
                // hidden, even when no deposit matched it.
                if ((kindMap != null) &&
                        (kindMap.size() > 0))
                    isFiltered = true;
            } else {
                // Same as the kind branch, but the keys are deposit numbers to hide.
                TreeMap numberMap = DepositUtil.loadModelsToFilter(Keys.getKeyFilterDepositToHide());
                if (deposits != null) {
                    for (int i = 0; i < deposits.size(); i++) {
                        deposit = deposits.get(i);
                        if (deposit != null) {
                            if (!numberMap.containsKey(deposit.getNumber())) {
                                list.add(deposit);
                                orderTreeMap.put(deposit.getSequence(), deposit.getSequence());
                            }
                        }
                    }
                    if ((numberMap != null) &&
                            (numberMap.size() > 0))
                        isFiltered = true;
                }
            }
        } catch (Exception e) {
            // On any failure the screen falls back to every deposit, unfiltered, rather than an
            // empty list.
            list = new ArrayList<Deposit>();
            list.addAll(deposits);
            Log.e(null, e.getMessage(), e);
        }
        return list;
    }

    protected Deposit getDepositFromModel(Object o) {
        return (Deposit) ((BaseMenuModel) o).getValue();
    }

    /**
     * Marks a visible deposit as updating and replaces both amounts with the updating text; it
     * does not notify the adapter, so the row changes on the next redraw.
     */
    public void setDepositIsUpdating(String depositNumber) {
        Deposit deposit = getItemByDepositNumber(depositNumber);
        if (deposit != null) {
            deposit.setDepositAmountState(DepositAmountState.UPDATING);
            deposit.setAmount(getString(R.string.deposit_Updating));
            deposit.setWithdrawableAmount(getString(R.string.deposit_Updating));
        }
    }

    /**
     * Only the visible list is searched, so a deposit hidden by the filter returns null, as does a
     * null number; the first match wins.
     */
    public Deposit getItemByDepositNumber(String depositNumber) {
        try {
            if (depositNumber != null) {
                for (int i = 0; i < filteredDepositList.size(); i++) {
                    if (filteredDepositList.get(i).getNumber() != null) {
                        if (filteredDepositList.get(i).getNumber().equals(depositNumber)) {
                            return filteredDepositList.get(i);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :getItemByDepositNumber", e.getClass().getName() + ": " + e.getMessage());
        }
        return null;
    }

    /**
     * Nothing changes when deposits is null; an empty list shows either the error or the empty
     * view, depending on DepositDetailError.
     */
    protected void notifyVisibility() throws Exception {
        if (deposits != null) {
            if (deposits.size() == 0) {
                loadingTryAgainView.setState(StateEnum.Empty);
                emptyView.setVisibility(View.VISIBLE);
                depositListLayout.setVisibility(View.GONE);


                // With a stored error the loading view switches to its error state and the empty
                // view and add button are hidden, overriding the empty state set just above.
                if (SessionData.DepositDetailError.length() > 0) {
                    loadingTryAgainView.setState(StateEnum.Error);
                    emptyView.setVisibility(View.GONE);
                    addDepositButton.setVisibility(View.GONE);
                } else {
                    loadingTryAgainView.setState(StateEnum.Empty);
                    emptyView.setVisibility(View.VISIBLE);

                }
            } else {
                // With at least one deposit the list is shown and the empty view and add button
                // are hidden.
                loadingTryAgainView.setState(StateEnum.Success);
                depositListLayout.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                addDepositButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The order matters: deposits are reloaded and filtered before the balance setting is applied
     * and the adapter is notified, so the redraw sees the new rows.
     */
    public void refreshList() {

        try {
            getDepositsFromSessionData();
            fillDepositList();
            updateBalanceView(SessionData.hideBalanceView(false));
            depositAdapter.notifyDataSetChanged();
            headerMenuAdapter.updateActions(getPopUpActions());
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :refreshList", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    private void getDigitalAccountObserver(Resource<?> movieEntityResult) {
        try {
            // Every status except loading rebuilds the list, so both a success and an error redraw
            // it.
            if (movieEntityResult.status != Resource.Status.LOADING)
                refreshList();
            Log.e("DepositListActivity", "DigitalAccountData Updated" + movieEntityResult.status.toString());
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }

    }

    private void updateBalanceView(boolean isHidden) throws Exception {
        // The adapter rows and the header icon are updated together so they never disagree about
        // whether balances are hidden.
        depositAdapter.updateBalanceView(isHidden);
        toggleBalanceView(isHidden);
    }


    protected void fillDepositList() throws Exception {
        // Cleared and refilled rather than reassigned, so the list object given to the adapter's
        // constructor gets the new items.
        filteredDepositList.clear();
        filteredDepositList.addAll(getItemsByFilter());
        // isFiltered was just set by getItemsByFilter, so this call must follow it.
        layoutFilter.setFilterLayout(isFiltered);

        filterButton.setText(R.string.deposit_Filter_Deposit);

    }


    @Override
    protected void onResume() {
        super.onResume();
        try {
            // DepositFilterActivity.isFilterChanged is read but not cleared here, so while it
            // stays true every resume refreshes the list.
            if (isDepositsChangedInHandlers || DepositFilterActivity.isFilterChanged
                    || DepositAliasActivity.isAliasChanged || forceRefresh) {
                DepositAliasActivity.isAliasChanged = false;
                forceRefresh = false;

                refreshList();
                // Cleared only after refreshList, so the flag is still set while the refresh runs.
                isDepositsChangedInHandlers = false;

            }
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    protected void getDepositsFromSessionData() throws Exception {

        Deposit deposit;
        deposits = new ArrayList<>();
        Log.d(TAG, "1");
        // Enumerates SessionData's deposits; the stored Deposit objects are added to the list, so
        // state changes below apply to those same objects.
        Enumeration<Deposit> e = SessionData.getAllDeposits().elements();
        Log.d(TAG, "2");
        while (e.hasMoreElements()) {
            deposit = e.nextElement();
            Log.d(TAG, "Deposit:" + deposit.getNumber());
            // A deposit is marked updating only when both its amount and its withdrawable amount
            // are null or empty.
            if ((deposit.getAmount() == null) || (deposit.getAmount().length() == 0)) {
                if ((deposit.getWithdrawableAmount() == null) || (deposit.getWithdrawableAmount().length() == 0))
                    deposit.setDepositAmountState(DepositAmountState.UPDATING);
            }
            deposits.add(deposit);
        }
        Log.d(TAG, "3");

        // Ascending by sequence; the filter keeps this order, so the list appears in the user's
        // saved order.
        Collections.sort(deposits, compareBySequence());
    }

    private static Comparator<Deposit> compareBySequence() throws Exception {
        // Subtraction gives the order: sequences 2 and 7 give -5, so 2 comes first.
        return (p1, p2) -> p1.getSequence() - p2.getSequence();
    }

    protected void doMove() {
        try {
            // The sorted sequence numbers of the visible rows before the drag, one entry per
            // distinct number.
            final List orderList = new ArrayList<Integer>(orderTreeMap.keySet());

            // Hands the old numbers back out in the new row order: with visible sequences 3, 5, 9
            // and rows dragged to B, A, C, B gets 3, A gets 5 and C gets 9. The loop needs as many
            // distinct numbers as visible rows; otherwise get(i) throws and the catch logs it.
            for (int i = 0; i < filteredDepositList.size(); i++)
                filteredDepositList.get(i).setSequence((Integer) orderList.get(i));

            final DepositManager depositManager = EntityManager.getInstance().getDepositManager();
            // A copy of the list, so the background loop walks the order as of this drop even if
            // the visible list is refilled meanwhile; the Deposit objects are shared.
            final List<Deposit> movedDeposits = new ArrayList<>(filteredDepositList);
            Thread thread = new Thread() {
                public void run() {
                    try {
                        for (int i = 0; i < movedDeposits.size(); i++) {
                            Deposit deposit = movedDeposits.get(i);
                            // Sets the same number again before persisting, so each saved deposit
                            // carries its new sequence.
                            deposit.setSequence((Integer) orderList.get(i));
                            depositManager.persist(deposit);
                        }
                    } catch (Exception e) {
                        Log.e(getClass().getSimpleName() + " :doMove", e.getClass().getName() + ": " + e.getMessage());
                    }
                }
            };
            // Persisting runs off the main thread; failures are only logged, and the in-memory
            // order stays changed.
            thread.start();
        } catch (Exception e) {
            Log.e("Do Move", e.getMessage());

        }
    }

    @Override
    public void onClickFilter() {
        try {
            filterDeposits();
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    @Override
    public void onClickRemoveFilter() {
        try {
            // Clears the saved filter and rebuilds at once, so every deposit shows again and the
            // filter bar leaves its filtered state.
            DepositUtil.clearFilter();
            refreshList();
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }


    @Override
    public void onItemClick(String depositNumber, String kind) {
        try {
            // Kind "101" requests balance through the digital-account call, any other kind through
            // the deposit balance call; a null kind throws and is only logged.
            if (kind.equals("101")) {
                MobileApplication.viewModel.getBalanceOfDigitalAccount(depositNumber);
            } else
                MobileApplication.viewModel.getBalanceOfDeposits(depositNumber);
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    /**
     * Static, so it holds no reference to the activity; it reaches resources through lastActivity
     * and the views passed in.
     */
    private static class MyDragItem extends DragItem {
        MyDragItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void onBindDragView(View clickedView, View dragView) {

            try {
                //deposit number

                CharSequence depositNumber = ((TextView) clickedView.findViewById(R.id.textDepositNumber)).getText();
                ((TextView) dragView.findViewById(R.id.textDepositNumber)).setText(depositNumber);

                //balance
                CharSequence balance = ((TextView) clickedView.findViewById(R.id.textDepositBalance)).getText();
                ((TextView) dragView.findViewById(R.id.textDepositBalance)).setText(balance);

                // When the balance shows either the update-needed or update-error text, the
                // currency icon is hidden on the drag view; otherwise it is shown with the pressed
                // row's icon.
                if (balance.toString().equals(lastActivity.getString(R.string.deposit_amount_update_need)) || balance.toString().equals(lastActivity.getString(R.string.deposit_amount_update_error))) {
                    ((ImageView) dragView.findViewById(R.id.imageDepositCurrrncy)).setVisibility(View.GONE);
                } else {
                    ((ImageView) dragView.findViewById(R.id.imageDepositCurrrncy)).setVisibility(View.VISIBLE);
                    Drawable iconDrawable = ((ImageView) clickedView.findViewById(R.id.imageDepositCurrrncy)).getDrawable();
                    ((ImageView) dragView.findViewById(R.id.imageDepositCurrrncy)).setImageDrawable(iconDrawable);
                }


                //deposit type number

                CharSequence depositType = ((TextView) clickedView.findViewById(R.id.textDepositKind)).getText();
                ((TextView) dragView.findViewById(R.id.textDepositKind)).setText(depositType);

                //currency type

                Drawable iconDrawable = ((ImageView) clickedView.findViewById(R.id.imageDepositCurrrncy)).getDrawable();
                ((ImageView) dragView.findViewById(R.id.imageDepositCurrrncy)).setImageDrawable(iconDrawable);

                // Each background layer of the drag view gets the same semi-transparent white, so
                // the row looks lifted while it is dragged.
                dragView.findViewById(R.id.layoutDeposit).setBackgroundColor(dragView.getResources().getColor(R.color.whiteTransparent80));
                dragView.findViewById(R.id.deposit_Container_Layout).setBackgroundColor(dragView.getResources().getColor(R.color.whiteTransparent80));
                dragView.findViewById(R.id.layoutContent).setBackgroundColor(dragView.getResources().getColor(R.color.whiteTransparent80));
                dragView.findViewById(R.id.deposit_Transfer_Layout).setBackgroundColor(dragView.getResources().getColor(R.color.whiteTransparent80));
                dragView.findViewById(R.id.deposit_BillPayment_Layout).setBackgroundColor(dragView.getResources().getColor(R.color.whiteTransparent80));
                dragView.findViewById(R.id.deposit_Invoice_Layout).setBackgroundColor(dragView.getResources().getColor(R.color.whiteTransparent80));
                dragView.findViewById(R.id.deposit_Update_Layout).setBackgroundColor(dragView.getResources().getColor(R.color.whiteTransparent80));

            } catch (Exception e) {
                Log.e(getClass().getSimpleName() + " :onBindDragView", e.getClass().getName() + ": " + e.getMessage());
            }

        }
    }

    private void initDepositOperationPopup() {
        try {
            depositOperationPopUp = new ListPopupWindow(this);
            // Anchored to the options icon, so imageViewOptions must already be found, which
            // setHeaderOption does before this is called in initForm.
            depositOperationPopUp.setAnchorView(imageViewOptions);

            depositOperationPopUp.setListSelector(ResourcesCompat.getDrawable(getResources(),
                    R.drawable.bg_curve, null));
            // Sizes are given in dp and turned into pixels: at a density of 2.0, 250 dp is a 500
            // px width and the -16 dp horizontal offset is -32 px.
            depositOperationPopUp.setWidth(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, getResources().getDisplayMetrics())));
            depositOperationPopUp.setDropDownGravity(Gravity.END);
            depositOperationPopUp.setHorizontalOffset(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -16, getResources().getDisplayMetrics())));
            depositOperationPopUp.setVerticalOffset(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics())));
            // The adapter starts with the current actions and is updated later through
            // updateActions, which refreshList and the success observer call.
            headerMenuAdapter = new ActionAdapter(getPopUpActions(), this);
            headerMenuAdapter.setTextColor(R.color.textColor1);
            headerMenuAdapter.setItemView(R.layout.view_action3);

            depositOperationPopUp.setAdapter(headerMenuAdapter);
            depositOperationPopUp.setOnItemClickListener((adapterView, view, i, l) -> {
                // Fetches the actions again and runs the listener at the clicked index, so
                // getPopUpActions must return the actions in the same order the adapter shows
                // them.
                ArrayList<Action> actions = getPopUpActions();
                actions.get(i).listener.onClick(view);
                depositOperationPopUp.dismiss();
            });

        } catch (Exception e) {
            Log.e("initDepositOperationPopup", e.getMessage());
        }
    }

    private ArrayList<Action> getPopUpActions() {
        ArrayList<Action> actions = new ArrayList<>();

        return actions;
    }

    /**
     * Opens the compose screen at the open-deposit destination, the same as the add button, but
     * closes the popup first.
     */
    private void onOpenDepositOptionClick(View view) {
        Intent intent = new Intent(this, ComposeActivity.class);
        intent.putExtra("composeStartDestination", MobileScreens.OpenDeposit.name());
        this.depositOperationPopUp.dismiss();
        startActivity(intent);
    }

    private void onShowBalanceOptionClick(View view) {
        onBalanceVisibilityClick();
        this.depositOperationPopUp.dismiss();
    }

    private void onHideBalanceOptionClick(View view) {
        onBalanceVisibilityClick();
        this.depositOperationPopUp.dismiss();
    }

    private void onRefreshOptionClick(View view) {
        MobileApplication.viewModel.getDepositWithoutCache();
        this.depositOperationPopUp.dismiss();
    }

    /**
     * Flips the local hide flag, applies the resulting state to the rows and the icon, and redraws
     * the list.
     */
    private void onBalanceVisibilityClick() {
        try {
            SessionData.localHideBalanceView = !SessionData.localHideBalanceView;
            updateBalanceView(SessionData.hideBalanceView(false));
            depositAdapter.notifyDataSetChanged();
            // The actions are rebuilt 300 ms later on the main thread, after the popup has been
            // dismissed by the caller, so the hide or show choice reflects the new state.
            new Handler().postDelayed(() -> {
                headerMenuAdapter.updateActions(getPopUpActions());
            }, 300);
        } catch (Exception e) {
            Log.e("onBalanceVisibilityClick", e.getMessage());
        }

    }
}
