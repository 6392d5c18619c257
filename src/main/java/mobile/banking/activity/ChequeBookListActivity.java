/*
 * Shows the cheque book requests passed in the launching intent and keeps that list current from
 * three sources: the add screen's result, the filter screen's result, and broadcasts.
 * setChequeBookList refills the same list object that was handed to the adapter, and refreshList
 * then notifies the adapter and switches between the list and the empty-state panel. Cancelling
 * only sends a request after the user confirms; the item is marked canceled when the matching
 * cancel broadcast arrives. Filtering opens ChequeBookManagementActivity, whose static filter
 * values this screen clears when it starts and whenever a full list arrives.
 */
package mobile.banking.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import mob.banking.android.R;

import mobile.banking.adapter.ChequeBookListAdapter;
import mobile.banking.session.ChequeBookRequestInfo;
import mobile.banking.util.ChequeUtil;
import mobile.banking.util.DateUtil;
import mobile.banking.util.Log;
import mobile.banking.util.ValidationUtil;
import mobile.banking.view.FilterLayout;

public class ChequeBookListActivity extends GeneralActivity implements FilterLayout.FilterClickListener {

    /**
     * Request codes given to startActivityForResult; onActivityResult branches only on the add and
     * filter codes.
     */
    private static final int REQUEST_CODE_1_FOR_ADD = 1001;
    private static final int REQUEST_CODE_2_FOR_EDIT = 1002;
    private static final int REQUEST_CODE_3_FOR_FILTER = 1003;

    protected ListView listView;
    protected ArrayList<ChequeBookRequestInfo> chequeBookRequestInfoList;
    protected ChequeBookListAdapter adapter;
    protected ImageView addButton;
    /**
     * Set when the cancel dialog opens, so the cancel broadcast can update this object directly
     * instead of searching the list by id.
     */
    protected ChequeBookRequestInfo currentClickedChequeBookRequestInfo;
    protected View layoutNoChequeBook;
    protected TextView textViewNoChequeBook;
    private FilterLayout layoutFilter;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.cheque_book_list);
    }

    @Override
    protected void initForm() {
        super.initForm();
        try {
            setContentView(R.layout.activity_cheque_book_list);

            listView = findViewById(R.id.mainListView);
            layoutNoChequeBook = findViewById(R.id.layoutNoChequeBook);
            textViewNoChequeBook = findViewById(R.id.textViewNoChequeBook);
            layoutFilter = findViewById(R.id.layoutFilter);
            layoutFilter.setFilterClickListener(this);

            // Start with the list shown and the empty panel hidden; refreshList makes the real
            // choice once data changes.
            listView.setVisibility(View.VISIBLE);
            layoutNoChequeBook.setVisibility(View.GONE);

            addButton = findViewById(R.id.rightImageView);
            addButton.setVisibility(View.VISIBLE);
            addButton.setImageDrawable(ContextCompat.getDrawable(lastActivity, R.drawable.config_add));
            addButton.setOnClickListener(this);

            // Resets the shared static filter values, so the filter screen opens with nothing
            // preselected for this new list screen.
            ChequeBookManagementActivity.clearFilterValues();

        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :initForm", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected void setupForm() {
        try {
            Intent intent = getIntent();
            // The list must be filled before the adapter is built, because the adapter is
            // constructed with this list object.
            setChequeBookList(intent);
            setChequeBookAdapter();
            super.setupForm();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :setupForm", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * A null intent leaves the list untouched. Otherwise the list is cleared first, so an intent
     * without the extra leaves it empty. An extra of another type throws a ClassCastException in
     * the unchecked cast; the catch logs it and the list stays cleared.
     */
    private void setChequeBookList(Intent intent) {
        try {
            if (intent != null) {
                // Reuses the existing list object rather than creating a new one, because the
                // adapter was given this object in setChequeBookAdapter.
                if (chequeBookRequestInfoList != null) {
                    chequeBookRequestInfoList.clear();
                } else {
                    chequeBookRequestInfoList = new ArrayList<>();
                }
                if (intent.getSerializableExtra("cheque_book_request_info") != null) {
                    chequeBookRequestInfoList.addAll(
                            (ArrayList<ChequeBookRequestInfo>)
                                    intent.getSerializableExtra("cheque_book_request_info"));
                }
            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :setChequeBookList",
                    e.getClass().getName() + ": " + e.getMessage());
        }
    }

    private void setChequeBookAdapter() {
        adapter = new ChequeBookListAdapter(this.chequeBookRequestInfoList, this);
        listView.setAdapter(adapter);
    }

    public void refreshList(final boolean needToScroll) {
        // Posted to the UI thread so it can be called from result and broadcast handlers alike.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    adapter.notifyDataSetChanged();

                    if (needToScroll) {
                        // Queued on the list view so the scroll runs after the UI work already
                        // pending, including the update just requested from the adapter.
                        listView.post(new Runnable() {
                            @Override
                            public void run() {
                                listView.smoothScrollToPosition(0);
                            }
                        });
                    }

                    // Both a null list and an empty list show the no-result message in place of
                    // the list.
                    if (chequeBookRequestInfoList == null || chequeBookRequestInfoList.size() == 0) {
                        textViewNoChequeBook.setText(R.string.cheque_book_no_result);
                        layoutNoChequeBook.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    } else {
                        listView.setVisibility(View.VISIBLE);
                        layoutNoChequeBook.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Log.e(getClass().getSimpleName() + " :refreshList",
                            e.getClass().getName() + ": " + e.getMessage());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as the user backing out, change nothing.
        if (resultCode == RESULT_OK) {
            try {
                // The filter screen returns the broadcast intent it received, so the filtered list
                // is read from the same extra key; setFilter marks the filter bar as active.
                if (requestCode == REQUEST_CODE_3_FOR_FILTER) {
                    layoutFilter.setFilter();
                    setChequeBookList(data);
                    refreshList(true);
                } else if (requestCode == REQUEST_CODE_1_FOR_ADD) {
                    ChequeBookRequestInfo chequeBookRequestInfo =
                            (ChequeBookRequestInfo) data.getSerializableExtra("cheque_book_request_info");

                    if (chequeBookRequestInfo != null) {
                        // The new request is stamped locally rather than reloaded: request time
                        // and state time both get today's Persian date, with state 1, main state
                        // "1", the registered status text and subsystem 4.
                        String currentDate = DateUtil.getCurrentPersianDate();

                        chequeBookRequestInfo.setRequestTime(currentDate);
                        chequeBookRequestInfo.setStateTime(currentDate);

                        chequeBookRequestInfo.setRequestStatusName(getString(R.string.cheque_Book_State_Registered));
                        chequeBookRequestInfo.setState(1);
                        chequeBookRequestInfo.setMainState(String.valueOf(1));
                        chequeBookRequestInfo.setSubsystem(4);

                        // Inserted at index 0 so the newest request appears on top;
                        // refreshList(true) then scrolls to it.
                        chequeBookRequestInfoList.add(0, chequeBookRequestInfo);
                        refreshList(true);
                    }
                }
            } catch (Exception e) {
                Log.e(getClass().getSimpleName() + " :onActivityResult",
                        e.getClass().getName() + ": " + e.getMessage());
            }
        }
    }

    public void addChequeBookRegisterRequest() {
        Intent intent = new Intent(this, ChequeBookRegisterRequestActivity.class);
        startActivityForResult(intent, REQUEST_CODE_1_FOR_ADD);
    }

    @Override
    public void onClick(View view) {
        if (view == addButton) {
            addChequeBookRegisterRequest();
        } else {
            super.onClick(view);
        }
    }

    private void showChequeManagement() {
        try {
            Intent intent = new Intent(this, ChequeBookManagementActivity.class);
            startActivityForResult(intent, REQUEST_CODE_3_FOR_FILTER);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :showChequeManagement",
                    e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Remembers the item and asks for confirmation. The negative button does nothing. The positive
     * button sends the cancel request by unique id. The list itself is changed only later, in
     * onReceiveBroadcast.
     */
    public void cancelChequeBookRequest(final ChequeBookRequestInfo chequeBookRequestInfo) {
        try {
            currentClickedChequeBookRequestInfo = chequeBookRequestInfo;
            ((GeneralActivity) lastActivity).createAlertDialogBuilder()
                    .setMessage(lastActivity.getString(R.string.cheque_Alert31))
                    .setNegativeButton(R.string.cmd_Cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).setPositiveButton(R.string.cmd_Ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ChequeUtil.callChequeBookCancelRequest(chequeBookRequestInfo.getUniqueId());
                }
            }).show();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :cancelChequeBookRequest",
                    e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected void filterBroadcastAction() throws Exception {
        super.filterBroadcastAction();
        // Listens for the full-list and cancel-result actions in addition to whatever the parent
        // registers.
        intentFilter.addAction("actionReceivedChequeBookList");
        intentFilter.addAction("actionChequeBookRegisterCanceled");
    }

    @Override
    protected void onReceiveBroadcast(Intent intent) {
        super.onReceiveBroadcast(intent);
        try {
            String action = intent.getAction();

            if (!ValidationUtil.isEmpty(action)) {
                if (action.equals("actionReceivedChequeBookList")) {

                    // A received list replaces the contents and scrolls to the top, then both the
                    // filter bar and the stored filter values are cleared.
                    setChequeBookList(intent);
                    refreshList(true);
                    layoutFilter.clearFilter();
                    ChequeBookManagementActivity.clearFilterValues();

                } else if (action.equals("actionChequeBookRegisterCanceled")) {

                    String uniqueId = intent.getStringExtra("uniqueId");

                    if (!ValidationUtil.isEmpty(uniqueId)) {

                        // Fast path uses the item remembered by cancelChequeBookRequest; otherwise
                        // the list is searched. An id that is not found gives null, which
                        // changeChequeStateToCanceledByUser ignores.
                        if (currentClickedChequeBookRequestInfo != null
                                && uniqueId.equals(currentClickedChequeBookRequestInfo.getUniqueId())) {
                            changeChequeStateToCanceledByUser(currentClickedChequeBookRequestInfo);
                        } else {
                            ChequeBookRequestInfo chequeBookRequestInfo = getChequeBookRequestInfo(uniqueId);
                            changeChequeStateToCanceledByUser(chequeBookRequestInfo);
                        }

                        // false keeps the current scroll position, because only one row's state
                        // changed.
                        refreshList(false);
                    }
                }
            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :onReceiveBroadcast", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Linear search that returns the first item whose unique id equals the given one. It returns
     * null when the id is empty, nothing matches, or an item's id is null (the catch logs the
     * NullPointerException).
     */
    private ChequeBookRequestInfo getChequeBookRequestInfo(String uniqueId) {
        try {
            if (!ValidationUtil.isEmpty(uniqueId)) {
                for (ChequeBookRequestInfo chequeBookRequestInfo : chequeBookRequestInfoList) {
                    if (chequeBookRequestInfo.getUniqueId().equals(uniqueId)) {
                        return chequeBookRequestInfo;
                    }
                }
            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :getChequeBookRequestInfo",
                    e.getClass().getName() + ": " + e.getMessage());
        }
        return null;
    }

    /**
     * Marks the item canceled locally: state 5, main state "5", the canceled status text and the
     * current Persian date as the state time. A null item is skipped.
     */
    private void changeChequeStateToCanceledByUser(ChequeBookRequestInfo chequeBookRequestInfo) {
        if (chequeBookRequestInfo != null) {
            chequeBookRequestInfo.setRequestStatusName(getString(R.string.cheque_Book_State_Canceled));
            chequeBookRequestInfo.setMainState(String.valueOf(5));
            chequeBookRequestInfo.setState(5);
            chequeBookRequestInfo.setStateTime(DateUtil.getCurrentPersianDate());
        }
    }

    public void showChequeBookRequestDetails(ChequeBookRequestInfo chequeBookRequestInfo) {
        try {
            // The detail screen reads the item back from the same "cheque_book_request_info" key.
            Intent intent = new Intent(this, ChequeBookRegisterDetailActivity.class);
            intent.putExtra("cheque_book_request_info", chequeBookRequestInfo);
            startActivity(intent);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :showChequeBookRequestDetails",
                    e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    public void handleOk() {
    }

    @Override
    protected boolean hasOkCommand() {
        return false;
    }

    @Override
    public void onClickFilter() {
        showChequeManagement();
    }

    @Override
    public void onClickRemoveFilter() {
        // Removing the filter reloads the full list; the reply arrives as the list broadcast,
        // which also clears the filter bar and the stored values.
        ChequeUtil.callChequeBookRequestList();
    }

    public void setChequeBookRequestInfoList(ArrayList<ChequeBookRequestInfo> chequeBookRequestInfoList) {
        this.chequeBookRequestInfoList = chequeBookRequestInfoList;
    }
}
