/*
 * Lists the operations recorded for one satchel and opens SatchelOperationReportActivity for the
 * tapped one. The entries live in the static satchelOperations table, keyed from 1 upward.
 * getItems reads them in key order, and handleItemClick maps row position p to key p + 1, so both
 * rely on keys running from 1 to size without gaps. The static status and operation tables turn
 * codes into labels for the report screen and are built once from lastActivity. The nested
 * SatchelDetailRequest sends a SatchelDetailMessage for a given satchel.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Hashtable;

import mob.banking.android.R;

import mobile.banking.adapter.SatchelOperationAdapter;
import mobile.banking.entity.TempReport;
import mobile.banking.entity.TransactionReport;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.message.SatchelDetailMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.session.SatchelInfo;
import mobile.banking.session.SatchelOperationDetail;

public class SatchelOperationListActivity extends GeneralActivity {
    public ListView listView;
    protected SatchelOperationAdapter adapter;
    /**
     * Holds codes for operation entries; the same code can carry a different label than in
     * SatchelListActivity.getSatchelStatuses, for example "1" is Waiting here.
     */
    public static Hashtable<String, String> statusTypes;
    public static Hashtable<String, String> operationTypes;
    /**
     * Shared across instances and filled outside this class; the list reads it in setupForm and in
     * refreshList.
     */
    public static Hashtable<Integer, SatchelOperationDetail> satchelOperations = new Hashtable<>();

    /**
     * Lazy and cached like the tables in SatchelListActivity, so lastActivity must be set on the
     * first call.
     */
    public static Hashtable<String, String> getStatusTypes() {
        if (statusTypes == null) {
            statusTypes = new Hashtable<>();
            statusTypes.put("1", lastActivity.getString(R.string.satchel_Waiting));
            statusTypes.put("2", lastActivity.getString(R.string.satchel_Done));
            statusTypes.put("3", lastActivity.getString(R.string.satchel_Sent));
        }
        return statusTypes;
    }

    public static Hashtable<String, String> getOperationTypes() {
        if (operationTypes == null) {
            operationTypes = new Hashtable<>();
            // Keys 2 to 5 are the values that SatchelOperationActivity offers in its operation
            // chooser.
            operationTypes.put("0", lastActivity.getString(R.string.satchel_All));
            operationTypes.put("1", lastActivity.getString(R.string.satchel_CreateDocument));
            operationTypes.put("2", lastActivity.getString(R.string.satchel_CancelDocument));
            operationTypes.put("3", lastActivity.getString(R.string.satchel_SignDocument));
            operationTypes.put("4", lastActivity.getString(R.string.satchel_CancelSignDocument));
            operationTypes.put("5", lastActivity.getString(R.string.satchel_Execute));
        }
        return operationTypes;
    }

    @Override
    protected void initForm() {
        setContentView(R.layout.activity_satchel_list);
        listView = (ListView) findViewById(R.id.mainListView);
    }

    @Override
    protected void setupForm() {
        super.setupForm();
        adapter = new SatchelOperationAdapter(getItems(), this, R.layout.view_satchel_more);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {

                handleItemClick(parent, view, position, id);
            }
        });
    }

    public void refreshList() {
        adapter.clear();
        adapter.addAll(getItems());
        adapter.notifyDataSetChanged();
        listView.setVisibility(View.VISIBLE);
    }

    protected ArrayList<SatchelOperationDetail> getItems() {
        ArrayList<SatchelOperationDetail> items = new ArrayList<SatchelOperationDetail>();
        for (int i = 0; i < satchelOperations.size(); i++) {
            // Reads key i + 1, so with three entries the keys read are 1, 2 and 3, and row order
            // follows key order.
            SatchelOperationDetail satchelOperationDetail = satchelOperations.get(i + 1);
            satchelOperationDetail.setAgentCustomerName(satchelOperationDetail.getAgentCustomerName());
            items.add((satchelOperationDetail));
        }
        return items;
    }

    protected void handleItemClick(AdapterView<?> parent, View view, int position,
                                   long id) {
        // Uses the same offset as getItems. The detail is handed over through the static field
        // that the report screen reads, so it must be set before startActivity.
        SatchelOperationReportActivity.operationDetail = satchelOperations.get((position + 1));
        if (SatchelOperationReportActivity.operationDetail != null)
            startActivity(new Intent(this, SatchelOperationReportActivity.class));
    }

    @Override
    protected boolean hasOkCommand() {
        return false;
    }

    /**
     * Sends a detail request for the satchel passed to the constructor and records the result
     * through the temp report manager.
     */
    public static class SatchelDetailRequest extends TransactionActivity {
        SatchelInfo satchelInfo;

        public SatchelDetailRequest(SatchelInfo satchelInfo) {
            this.satchelInfo = satchelInfo;
        }

        @Override
        protected TransactionReport getReport() {
            return new TempReport();
        }

        @Override
        protected TransactionMessage getMessage() {
            SatchelDetailMessage satchelDetailMessage = new SatchelDetailMessage();
            // toString is called on both the reference number and the request type, so both must
            // be non-null.
            satchelDetailMessage.setSatchelId(satchelInfo.getReferenceNumber().toString());
            satchelDetailMessage.setRequestType(satchelInfo.getRequestType().toString());
            return satchelDetailMessage;
        }

        @Override
        protected ReportManager getReportManager() {
            return EntityManager.getInstance().getTempReportManager();
        }

        @Override
        protected void handleSendSuccess() {
            // Dismisses the dialog before showing the success alert.
            dismissDialog(false);
            showSuccessAlert();
        }

        @Override
        protected String getActivityTitle() {
            // No title is supplied.
            return null;
        }


    }


    @Override
    protected String getActivityTitle() {
        return getString(R.string.service_Satchel);
    }
}
