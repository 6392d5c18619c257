/*
 * Shows the reports a subclass supplies as rows with a description, date, time and a state icon,
 * and opens the subclass's report screen for the tapped one. refreshList rebuilds the items field
 * from getReports and sets a fresh adapter over it. The tap listener reads that same field by
 * position, so the two stay in step only while items is replaced together with the adapter. The
 * delete-all button is shown only when there is something to delete. After the store is emptied,
 * afterDeleteAll closes the screen by default.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import mob.banking.android.R;
import mobile.banking.entity.Entity;
import mobile.banking.entity.TransactionReport;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.model.TransactionItemModel;

/**
 * The stored reports of one kind (getReports, from getReportManager), newest first, each described
 * by getItemDescription; a tap opens getReportActivity with the report as the "report" extra.
 * "Delete all" empties the store after a confirmation.
 */
public abstract class ReportListActivity extends GeneralActivity {

    protected ListView listView;
    protected TextView emptyView;
    protected Button deleteAllButton;
    protected ArrayList<TransactionItemModel> items = new ArrayList<>();

    protected abstract ReportManager getReportManager();

    protected abstract String getItemDescription(TransactionReport report);

    protected abstract Class<?> getReportActivity();

    protected abstract ArrayList<Entity> getReports();

    @Override
    protected void initForm() {
        setContentView(R.layout.activity_report_list);
        listView = findViewById(R.id.reportListView);
        emptyView = findViewById(R.id.reportListEmpty);
        deleteAllButton = findViewById(R.id.deleteAllButton);
    }

    @Override
    protected void setupForm() {
        super.setupForm();
        deleteAllButton.setOnClickListener(this);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, getReportActivity());
            // The row's model carries the report itself, which goes to the next screen as a
            // Serializable Entity.
            intent.putExtra("report", (Entity) items.get(position).getItem());
            startActivity(intent);
        });
        refreshList();
    }

    @Override
    protected boolean hasOkCommand() {
        // There is no OK command; the screen only lists and deletes.
        return false;
    }

    /**
     * A row for each stored report.
     */
    protected ArrayList<TransactionItemModel> getItems() {
        ArrayList<TransactionItemModel> list = new ArrayList<>();
        for (Entity entity : getReports()) {
            // Every entity from getReports is cast to TransactionReport, so subclasses must return
            // only such reports.
            TransactionReport report = (TransactionReport) entity;
            list.add(new TransactionItemModel(report.getRecId(), getItemDescription(report), report.getDate(),
                    report.getTime(), getStateImage(report.getState()), report, null));
        }
        return list;
    }

    private int getStateImage(String state) {
        // "S" gives the success icon, "W" or "UC" gives the waiting one, and any other state, null
        // included, gives the failed one; for example, "F" shows the failed mark.
        if ("S".equals(state))
            return R.drawable.success;
        if ("W".equals(state) || "UC".equals(state))
            return R.drawable.report_waiting_watermark;
        return R.drawable.report_unsuccess_watermark;
    }

    protected void refreshList() {
        items = getItems();
        listView.setAdapter(new ArrayAdapter<TransactionItemModel>(this, R.layout.view_report_list_item, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is refilled in full, so no field from its earlier report remains.
                View row = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.view_report_list_item, parent, false);
                TransactionItemModel item = getItem(position);
                ((TextView) row.findViewById(R.id.reportItemDescription)).setText(item.getDescription());
                ((TextView) row.findViewById(R.id.reportItemDate)).setText(item.getDate() + " " + item.getTime());
                ((ImageView) row.findViewById(R.id.reportItemIcon)).setImageResource(item.getImageResource());
                return row;
            }
        });
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        deleteAllButton.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Every click still goes to the parent's handler first.
        if (v == deleteAllButton) {
            createAlertDialogBuilder()
                    .setMessage(getString(R.string.report_DeleteAll) + "?")
                    .setPositiveButton(R.string.cmd_Ok, (dialog, which) -> {
                        // Nothing is removed until the dialog's OK; cancel leaves the store as it
                        // was.
                        getReportManager().delRecStore();
                        afterDeleteAll();
                    })
                    .setNegativeButton(R.string.cmd_Cancel, null)
                    .show();
        }
    }

    /**
     * Runs once the reports are deleted: the list, now empty, closes.
     */
    protected void afterDeleteAll() {
        finish();
    }
}
