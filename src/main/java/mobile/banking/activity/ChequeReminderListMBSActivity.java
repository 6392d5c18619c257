/*
 * Lists the user's cheque reminders, with an add button, a filter bar, and a tips panel that takes
 * the list's place when there is nothing to show. The first rows come from the launching intent
 * under "cheque_book_info". The add, edit and search screens are started for a result, and
 * onActivityResult routes each result by its request code. An add sends a new list request built
 * from the static filter fields, an edit replaces the matching row in place, and a delete removes
 * a row by cheque id. The filter values and the isFilter flag are static, so they are shared by
 * every instance and outlive the activity.
 */
package mobile.banking.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.javax.microedition.rms.RecordStoreException;

import java.util.ArrayList;
import java.util.List;

import mob.banking.android.R;

import mobile.banking.adapter.ChequeReminderMBSAdapter;
import mobile.banking.model.BaseMenuModel;
import mobile.banking.request.DetailChequeReminderListRequest;
import mobile.banking.request.GetChequeReminderListRequest;
import mobile.banking.request.RemoveChequeReminderRequest;
import mobile.banking.session.ChequeBookInfo;
import mobile.banking.util.Calender;
import mobile.banking.util.ChequeUtil;
import mobile.banking.util.Log;
import mobile.banking.util.Util;
import mobile.banking.view.FilterLayout;

public class ChequeReminderListMBSActivity extends GeneralActivity implements FilterLayout.FilterClickListener {

    /**
     * Request codes that tell onActivityResult which child screen returned: add, edit or search.
     */
    private static final int REQUEST_CODE_1_FOR_ADD = 1001;
    private static final int REQUEST_CODE_2_FOR_EDIT = 1002;
    private static final int REQUEST_CODE_3_FOR_SEARCH = 1003;
    protected ListView listView;
    protected List<ChequeBookInfo> list;
    protected ChequeReminderMBSAdapter adapter;
    /**
     * Public static filter values shared by every instance. refreshChequeListAfterAdd reads the
     * cheque number, amount and date fields. clearFilterValues resets all of them to null or 0.
     */
    public static String tempReminderFilterChequeNumber;
    public static String tempReminderFilterAmountFrom;
    public static String tempReminderFilterAmountTo;
    public static String tempReminderFilterDateFrom;
    public static String tempReminderFilterDateTo;
    public static int tempReminderFilterType;
    public static BaseMenuModel tempReminderFilterBank;
    /**
     * Last reminder returned by the add or edit screen. Both refresh methods do nothing while it
     * is null.
     */
    protected ChequeBookInfo bookInfoToUpdateOrAdd;
    protected ImageView addButton;
    protected View chequeReminderTipsLinearLayout;
    protected TextView chequeReminderTipsTextView;
    /**
     * Static flag that refreshReminders passes to the filter bar to show whether a filter is
     * active.
     */
    private static boolean isFilter = false;
    private FilterLayout layoutFilter;
    protected Button filterButton;


    /**
     * Passing false clears every filter value and then lowers the flag. Passing true keeps the
     * values and raises the flag.
     */
    public static void handleFilterSetting(boolean res) {
        if (!res)
            clearFilterValues();
        setIsFilter(res);
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.cheque_reminder_add);
    }

    /**
     * Refills the existing list object in place, or creates one when it is null, and does not
     * notify the adapter. Passing this.list itself empties it, because clear runs before addAll
     * copies from the same object.
     */
    public void setList(List<ChequeBookInfo> list) {
        if (this.list != null)
            this.list.clear();
        else
            this.list = new ArrayList<>();
        this.list.addAll(list);
    }

    @Override
    protected void initForm() {
        super.initForm();
        setContentView(R.layout.activity_cheque_reminder_list_mbs);


        // Runs on every form build, so a new screen starts with no filter values. isFilter is not
        // reset here.
        clearFilterValues();

        listView = findViewById(R.id.mainListView);

        chequeReminderTipsLinearLayout = findViewById(R.id.chequeReminderTipsLinearLayout);
        chequeReminderTipsTextView = findViewById(R.id.chequeReminderTipsTextView);

        // Starts with the list shown and the tips hidden. handleListViewVisibility changes this
        // only after a refresh or a delete.
        listView.setVisibility(View.VISIBLE);
        chequeReminderTipsLinearLayout.setVisibility(View.GONE);

        layoutFilter = (FilterLayout) findViewById(R.id.layoutFilter);
        layoutFilter.setFilterClickListener(this);
        layoutFilter.setTextFilter(getString(R.string.cheque_Reminder_Filter));

        addButton = findViewById(R.id.rightImageView);
        addButton.setVisibility(View.VISIBLE);
        addButton.setImageDrawable(ContextCompat.getDrawable(lastActivity, R.drawable.config_add));

        filterButton = findViewById(R.id.buttonFilter);

        // The add icon's clicks go to onClick, which starts createReminder.
        addButton.setOnClickListener(this);

    }

    @Override
    protected void setupForm() {


        // A missing extra becomes an empty list, so the adapter and the loops below never see
        // null.
        list = getIntent().getParcelableArrayListExtra("cheque_book_info");
        if (list == null)
            list = new ArrayList<>();

        adapter = new ChequeReminderMBSAdapter(this.list, this);
        listView.setAdapter(adapter);

        super.setupForm();
    }


    /**
     * Posts to the UI thread, so it can be called from any thread. It updates the filter bar from
     * the static flag, redraws the adapter and then chooses between the list and the no-result
     * tip.
     */
    public void refreshReminders() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                layoutFilter.setFilterLayout(isFilter());

                adapter.notifyDataSetChanged();
                handleListViewVisibility();

            }
        });
    }

    /**
     * Opens the search screen for a result. Any exception while starting it is only logged.
     */
    protected void chequeReminderList() {

        try {
            startActivityForResult(new Intent(lastActivity, ChequeReminderSearchMBSActivity.class), REQUEST_CODE_3_FOR_SEARCH);

        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {

        super.onActivityResult(requestCode, resultCode, result);

        // Results other than RESULT_OK, such as a cancel, leave the screen unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_3_FOR_SEARCH) {


                // After a search, the list is hidden behind a wait message. Only refreshReminders
                // or a delete switches the view back.
                chequeReminderTipsLinearLayout.setVisibility(View.VISIBLE);
                chequeReminderTipsTextView.setText(R.string.cheque_reminder_wait);
                listView.setVisibility(View.GONE);


            } else if ((requestCode == REQUEST_CODE_1_FOR_ADD) || (requestCode == REQUEST_CODE_2_FOR_EDIT)) {

                // Add and edit results must carry "alert_bundle" holding "cheque_reminder". The
                // value is kept for the refresh methods, which do nothing while it is null: an
                // added reminder has its id only in the list asked again, an edited one replaces
                // its row.
                Bundle sendBundle = result.getBundleExtra("alert_bundle");
                bookInfoToUpdateOrAdd = sendBundle.getParcelable("cheque_reminder");
                if (requestCode == REQUEST_CODE_1_FOR_ADD)
                    refreshChequeListAfterAdd();
                else
                    refreshChequeListAfterUpdate();

            }
        }
    }

    public void createReminder() {
        Intent intent = new Intent(this, ChequeReminderAddMBSActivity.class);
        startActivityForResult(intent, REQUEST_CODE_1_FOR_ADD);
    }

    @Override
    public void onClick(View v) {
        if (v == addButton)
            createReminder();
        else
            super.onClick(v);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Asks again for the whole reminder list instead of inserting the returned item. The anonymous
     * subclass writes the note "false" on the transaction report before the base setReport runs.
     * The list itself is not touched here.
     */
    public void refreshChequeListAfterAdd() {

        if (bookInfoToUpdateOrAdd != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    GetChequeReminderListRequest getChequeReminderListRequest = new GetChequeReminderListRequest() {
                        @Override
                        protected void setReport() throws RecordStoreException {
                            transactionReport.setNote("false");
                            super.setReport();
                        }
                    };

                    // Each filter is sent only when Util.hasValidValue accepts it. For example, a
                    // null cheque number puts no cheque-number limit on the request.
                    if (Util.hasValidValue(tempReminderFilterChequeNumber))
                        getChequeReminderListRequest.setChequeNumber(tempReminderFilterChequeNumber);
                    if (Util.hasValidValue(tempReminderFilterAmountFrom))
                        getChequeReminderListRequest.setMinAmount(tempReminderFilterAmountFrom);
                    if (Util.hasValidValue(tempReminderFilterAmountTo))
                        getChequeReminderListRequest.setMaxAmount(tempReminderFilterAmountTo);
                    // When no date filter is set, the request falls back to Calender.getDate(-1)
                    // as the start and Calender.getDate(365) as the end.
                    if (Util.hasValidValue(tempReminderFilterDateFrom))
                        getChequeReminderListRequest.setStartDate(tempReminderFilterDateFrom);
                    else
                        getChequeReminderListRequest.setStartDate(Calender.getDate(-1));

                    if (Util.hasValidValue(tempReminderFilterDateTo))
                        getChequeReminderListRequest.setEndDate(tempReminderFilterDateTo);
                    else
                        getChequeReminderListRequest.setEndDate(Calender.getDate(365));

                    getChequeReminderListRequest.fire();
                }
            });
        }
    }

    /**
     * Replaces only the first row whose cheque id matches the edited reminder. If the ids are [4,
     * 7, 9] and 7 is edited, index 1 is replaced. When nothing matches, the list and adapter are
     * left alone.
     */
    public void refreshChequeListAfterUpdate() {

        if (bookInfoToUpdateOrAdd != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (list == null)
                        list = new ArrayList<>();

                    for (int i = 0; i < list.size(); i++) {

                        if (list.get(i).getChequeId() == bookInfoToUpdateOrAdd.getChequeId()) {

                            list.set(i, bookInfoToUpdateOrAdd);

                            // The adapter is handed the list again before being told to redraw.
                            adapter.setMenu(list);
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            });
        }
    }

    /**
     * Removes the first row with this id and stops at once, so the shifted indexes after the
     * removal are never visited. For example, [4, 7] minus 7 gives [4]; then minus 4 gives an
     * empty list, and the no-result tip appears. The null check runs before posting, on the
     * calling thread.
     */
    public void refreshChequeListAfterDelete(final int chequeId) {

        if (list != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    for (int i = 0; i < list.size(); i++) {

                        if (list.get(i).getChequeId() == chequeId) {

                            list.remove(i);

                            adapter.setMenu(list);
                            adapter.notifyDataSetChanged();

                            handleListViewVisibility();
                            break;
                        }
                    }
                }
            });
        }
    }

    /**
     * An empty or null list shows the no-result tip in place of the list. Any row shows the list
     * and hides the tips.
     */
    private void handleListViewVisibility() {

        if (list == null || list.size() == 0) {
            chequeReminderTipsLinearLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            chequeReminderTipsTextView.setText(R.string.cheque_reminder_no_result);

        } else {
            listView.setVisibility(View.VISIBLE);
            chequeReminderTipsLinearLayout.setVisibility(View.GONE);

        }
    }

    /**
     * Wraps the reminder under the same "alert_bundle" / "cheque_reminder" keys that
     * onActivityResult reads back for an edit.
     */
    public void editChequeReminder(ChequeBookInfo bookInfo) {
        Log.i(null, "editChequeReminder");
        Intent intent = new Intent(this, ChequeReminderEditMBSActivity.class);
        Bundle sendBundle = new Bundle();
        sendBundle.putParcelable("cheque_reminder", bookInfo);
        intent.putExtra("alert_bundle", sendBundle);

        startActivityForResult(intent, REQUEST_CODE_2_FOR_EDIT);
    }

    /**
     * Asks for confirmation through lastActivity cast to GeneralActivity. A failed cast is caught
     * and logged. On OK, only the remove request is sent; the row stays in the list until
     * refreshChequeListAfterDelete runs.
     */
    public void deleteChequeReminder(final ChequeBookInfo bookInfo) {
        Log.i(null, "deleteChequeReminder");
        try {
            final GeneralActivity parent = (GeneralActivity) lastActivity;

            parent.createAlertDialogBuilder().setMessage(lastActivity.getString(R.string.cheque_Alert12)).setNegativeButton(R.string.cmd_Cancel, new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface arg0, int arg1) {
                }
            }).setPositiveButton(R.string.cmd_Ok, new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface arg0, int arg1) {
                    RemoveChequeReminderRequest removeChequeReminderRequest = new RemoveChequeReminderRequest();
                    removeChequeReminderRequest.setChequeId(bookInfo.getChequeId());
                    removeChequeReminderRequest.fire();
                }
            }).show();
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    /**
     * Sends a detail request for the chosen reminder's cheque id. Any exception is only logged.
     */
    public void openChequeReminder(ChequeBookInfo selectedItem) {
        Log.i(null, "openChequeReminder");

        try {

            DetailChequeReminderListRequest detailChequeReminderListForm = new DetailChequeReminderListRequest();
            detailChequeReminderListForm.setChequeId(selectedItem.getChequeId());
            detailChequeReminderListForm.fire();


        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }


    /**
     * This screen has no OK command, so handleOk is left empty.
     */
    @Override
    protected boolean hasOkCommand() {
        return false;
    }

    @Override
    public void handleOk() {

    }

    @Override
    public void onClickFilter() {
        chequeReminderList();
    }

    /**
     * Clearing the filter hands ChequeUtil.chequeReminderList the argument "false".
     */
    @Override
    public void onClickRemoveFilter() {
        ChequeUtil.chequeReminderList("false");
    }

    /**
     * Leaves isFilter untouched; handleFilterSetting sets it.
     */
    private static void clearFilterValues() {
        tempReminderFilterChequeNumber = null;
        tempReminderFilterAmountFrom = null;
        tempReminderFilterAmountTo = null;
        tempReminderFilterDateFrom = null;
        tempReminderFilterDateTo = null;
        tempReminderFilterType = 0;
        tempReminderFilterBank = null;
    }

    public static boolean isFilter() {
        return ChequeReminderListMBSActivity.isFilter;
    }

    public static void setIsFilter(boolean value) {
        ChequeReminderListMBSActivity.isFilter = value;
    }

}
