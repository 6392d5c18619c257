/*
 * Lists periodic transfers from the static periodicTransferDetails list, filtered by a segmented
 * control into inactive, all or active. Each filter change rebuilds toShow and replaces the
 * adapter's contents. Tapping an item stores it in PeriodicTransferReportActivity's static field
 * and opens that report. Cancelling goes through a confirmation dialog and then a
 * PeriodicTransferCancelRequest object, whose report, message and handler all carry the item's
 * unique ID. deActivePeriodicTransferItem lets other code mark a listed item inactive by that ID.
 */
package mobile.banking.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;

import java.util.ArrayList;

import mob.banking.android.R;

import mobile.banking.message.handler.Handler;
import mobile.banking.message.handler.PeriodicTransferCancelHandler;
import mobile.banking.adapter.PeriodicTransferAdapter;
import mobile.banking.dialog.MessageBox;
import mobile.banking.entity.TransactionReport;
import mobile.banking.message.PeriodicTransferCancelMessage;
import mobile.banking.session.PeriodicTransferDetail;
import mobile.banking.view.SegmentedRadioGroup;

public class PeriodicTransferListActivity extends GeneralActivity {


    protected ListView listView;
    public static boolean isDataChanged = false;
    protected PeriodicTransferAdapter adapter;
    /**
     * This list is static, so it is shared by every instance and outlives this activity;
     * filterToShow reads it on every filter change.
     */
    public static ArrayList<PeriodicTransferDetail> periodicTransferDetails = new ArrayList<>();
    /**
     * This list is rebuilt as a new list on each filter, and the first one is the list the adapter
     * is built with.
     */
    protected ArrayList<PeriodicTransferDetail> toShow;
    private SegmentedRadioGroup mSegmentedRadioGroup;

    @Override
    protected void initForm() {
        setContentView(R.layout.activity_periodic_transfer_list);
        listView = findViewById(R.id.mainListView);

    }

    /**
     * Filter codes are -1 for inactive, 0 for all and 1 for active; any other code gives an empty
     * list. Source order is kept, so with items [active, inactive, active], code 1 gives the first
     * and third.
     */
    protected void filterToShow(int currentType) {
        toShow = new ArrayList<>();
        for (int i = 0; i < PeriodicTransferListActivity.periodicTransferDetails.size(); i++) {
            if (
                    (currentType == -1 && !PeriodicTransferListActivity.periodicTransferDetails.get(i).isActive())
                            || currentType == 0 || (currentType == 1 && PeriodicTransferListActivity.periodicTransferDetails.get(i).isActive())
            )
                toShow.add(PeriodicTransferListActivity.periodicTransferDetails.get(i));
        }
    }

    @Override
    protected void setupForm() {

        mSegmentedRadioGroup = findViewById(R.id.periodic_transfer_list_segment);
        mSegmentedRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == R.id.periodic_transfer_list_segment_deactive_radio) {
                    filterToShow(-1);
                } else if (checkedId == R.id.periodic_transfer_list_segment_active_radio) {
                    filterToShow(1);
                } else if (checkedId == R.id.periodic_transfer_list_segment_all_radio) {
                    filterToShow(0);
                }
                // The adapter's contents are replaced with the new toShow and then redrawn.
                adapter.clear();
                adapter.addAll(toShow);
                adapter.notifyDataSetChanged();
            }
        });

        // toShow must be filled before getAdapter builds on it, and the adapter must exist before
        // check(), because the listener that check() can trigger calls adapter.clear().
        filterToShow(0);
        adapter = getAdapter();
        mSegmentedRadioGroup.check(R.id.periodic_transfer_list_segment_all_radio);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                handleItemClick(parent, view, position, id);
            }
        });
        // The base setup runs last, after the list and its listeners are in place.
        super.setupForm();
    }

    protected PeriodicTransferAdapter getAdapter() {
        return new PeriodicTransferAdapter(toShow, this, R.layout.view_periodic_transfer);
    }

    @Override
    protected boolean hasOkCommand() {
        return false;
    }

    @Override
    public void handleOk() {
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.server_report_periodic_transfer_deposit);
    }

    /**
     * Looks the item up in the adapter by unique ID, clears its active flag and redraws the list;
     * the item is not removed.
     */
    public void deActivePeriodicTransferItem(String id) {
        PeriodicTransferDetail periodicTransferDetail = adapter.getItemByUniqueID(id);
        periodicTransferDetail.setActive(false);
        adapter.notifyDataSetChanged();
    }

    protected boolean hasDelete() {
        return false;
    }

    /**
     * The report screen reads its item from this static field, so it must be set before the
     * activity starts.
     */
    protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
        PeriodicTransferReportActivity.periodicTransferDetail = adapter.getItem(position);
        startActivity(new Intent(this, getReportDetailActivity()));

    }

    protected Class<? extends PeriodicTransferReportActivity> getReportDetailActivity() {
        return PeriodicTransferReportActivity.class;
    }

    protected void handleDeleteItem() {

    }

    /**
     * The confirmation dialog is built on lastActivity. Cancel does nothing, and OK starts the
     * cancel request for this item.
     */
    public void PeriodicTransferCancel(final PeriodicTransferDetail periodicTransferDetail) {
        MessageBox.Builder messageBox = new MessageBox.Builder(lastActivity).setMessage(lastActivity.getString(R.string.periodic_alert_0)).
                setNegativeButton(R.string.cmd_Cancel, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dlgObject, int btnId) {

                    }
                }).setPositiveButton(R.string.cmd_Ok, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dlgObject, int btnId) {
                        cancelRequest(periodicTransferDetail);
                    }
                });
        messageBox.show();

    }

    /**
     * A throwaway view tagged "ok" is passed to the request object's onClick in place of a real
     * button press.
     */
    protected void cancelRequest(PeriodicTransferDetail periodicTransferDetail) {
        View view = new View(lastActivity);
        view.setTag("ok");
        new PeriodicTransferCancelRequest(periodicTransferDetail).onClick(view);
    }

    /**
     * Each override fills in the item's unique ID: as the report note, in the cancel message, and
     * in the handler that processes the response.
     */
    private class PeriodicTransferCancelRequest extends TransactionWithSubTypeActivity {

        PeriodicTransferDetail periodicTransferDetail;

        public PeriodicTransferCancelRequest(PeriodicTransferDetail periodicTransferDetail) {
            super();
            this.periodicTransferDetail = periodicTransferDetail;
        }

        @Override
        protected TransactionReport getReport() {
            TransactionReport transactionReport = super.getReport();
            transactionReport.setNote(periodicTransferDetail.getUniqueID());
            return transactionReport;
        }

        @Override
        protected PeriodicTransferCancelMessage getMessage() {
            PeriodicTransferCancelMessage periodicTransferCancelMessage = new PeriodicTransferCancelMessage();
            periodicTransferCancelMessage.setUniqueID(periodicTransferDetail.getUniqueID());
            return periodicTransferCancelMessage;
        }

        @Override
        protected Handler getHandler() {
            return new PeriodicTransferCancelHandler(periodicTransferDetail.getUniqueID());
        }


        @Override
        protected String getActivityTitle() {
            return null;
        }
    }

}
