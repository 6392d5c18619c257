/*
 * Shows the charge report entries held in the static list in a ListView. When an entry is tapped,
 * it hands that entry to MBSChargeReportDetailActivity through that class's static field and then
 * starts it. initForm inflates the common list layout and finds the ListView, and setupForm binds
 * it to a ChargeReportAdapter and attaches the click handler. The screen offers no OK or delete
 * command.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import mob.banking.android.R;

import mobile.banking.adapter.ChargeReportAdapter;
import mobile.banking.session.ChargeReportDetail;

public class MBSChargeReportResultActivity extends GeneralActivity {

    /**
     * Shared static list read once in setupForm. The adapter is built from whatever the list holds
     * at that moment, so its entries must be in place before this screen is set up.
     */
    public static ArrayList<ChargeReportDetail> chargeReportDetailArrayList = new ArrayList<>();
    protected ListView listView;
    protected ChargeReportAdapter adapter;

    @Override
    protected void initForm() {
        setContentView(R.layout.activity_common_list);
        listView = findViewById(R.id.mainListView);
    }

    @Override
    protected void setupForm() {
        // The adapter is created here rather than in initForm, so setupForm must run after
        // initForm has found listView.
        adapter = new ChargeReportAdapter(chargeReportDetailArrayList, this, R.layout.view_charge_report);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                handleItemClick(parent, view, position, id);
            }
        });
        adapter.notifyDataSetChanged();
        super.setupForm();
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.chargeReport2);
    }

    protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position from the click is mapped back through the adapter, and the item is cast to
        // ChargeReportDetail.
        ChargeReportDetail chargeReportDetail = (ChargeReportDetail) adapter.getItem(position);
        // The entry travels to the detail screen through a static field rather than the Intent, so
        // it has to be assigned before startActivity.
        MBSChargeReportDetailActivity.chargeReportDetail = chargeReportDetail;
        startActivity(new Intent(MBSChargeReportResultActivity.this, MBSChargeReportDetailActivity.class));
    }

    @Override
    public void handleOk() {

    }

    protected void handleDeleteItem() {

    }

    @Override
    protected boolean hasOkCommand() {
        return false;
    }

    protected boolean hasDelete() {
        return false;
    }
}
