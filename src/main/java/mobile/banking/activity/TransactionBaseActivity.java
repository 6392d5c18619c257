/*
 * Lists the saved receipts for one operation and opens the matching receipt when a row is tapped.
 * initForm inflates the binding. setupForm then has the subclass set viewModel, registers the
 * listeners and observers, and finally calls selectAll. Each batch of records is copied into
 * reportList and the rows are rebuilt through refreshViewItemStates. Typing in the search box also
 * rebuilds the rows. A tapped row is traced back to its report by comparing a key made from the
 * row's description, date and time with getSearch(report).
 */
package mobile.banking.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import mob.banking.android.R;
import mob.banking.android.databinding.ActivitySayadBaseReportListBinding;
import mobile.banking.model.TransactionItemModel;
import mobile.banking.session.SessionData;
import mobile.banking.viewmodel.SayadBaseReportViewModel;

/**
 * The stored receipts of one Sayad or digital cheque operation, read through the view model for the
 * logged-in customer. Rows match the search text; a tap fills detailIntent (prepareShareData) and
 * opens getReportActivity; "Delete all" empties the store after a confirmation.
 */
public abstract class TransactionBaseActivity<Model> extends GeneralActivity {

    protected ActivitySayadBaseReportListBinding binding;
    protected SayadBaseReportViewModel<Model> viewModel;
    protected ArrayList<Model> reportList;
    protected String searchString = "";
    protected Intent detailIntent;
    /**
     * The rows currently shown. The list is replaced on every refresh, and the click listener
     * indexes it by position, so it must stay the same list given to the adapter.
     */
    private ArrayList<TransactionItemModel> items = new ArrayList<>();

    protected abstract ArrayList<Model> getReportItems();

    protected abstract ArrayList<TransactionItemModel> getTransactionItemModelList();

    protected abstract String getTransactionItemModelDescription(Model report);

    protected abstract void setViewModel();

    protected abstract void prepareShareData(Model data, Long id);

    protected abstract String getSearch(Model report);

    protected abstract void afterDeleteRecord(int recordId);

    protected abstract int setEmptyImageResource();

    protected abstract Class<?> getReportActivity();

    public ArrayList<Model> getReportList() {
        return reportList;
    }

    public void setViewModel(SayadBaseReportViewModel<Model> viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void initForm() {
        binding = ActivitySayadBaseReportListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void setupForm() {
        super.setupForm();
        // viewModel is used straight after this call, so it must be non-null once setViewModel()
        // returns.
        setViewModel();
        binding.emptyImage.setImageResource(setEmptyImageResource());
        binding.deleteAllButton.setOnClickListener(this);
        binding.sayadReportList.setOnItemClickListener((parent, view, position, id) -> {
            // position is counted against items, which is the list handed to the adapter in
            // refreshViewItemStates.
            TransactionItemModel item = items.get(position);
            // Builds the key as description, then date, then time, with a null part becoming
            // empty. For example, description "Pay", date null and time "10:15" give "Pay10:15".
            String search = item.getDescription() + (item.getDate() != null ? item.getDate() : "")
                    + (item.getTime() != null ? item.getTime() : "");
            // The first report whose getSearch matches the key is opened. If none matches, the tap
            // does nothing.
            for (Model report : getReportItems()) {
                if (getSearch(report).equals(search)) {
                    // detailIntent is created before prepareShareData because the subclass writes
                    // its data into this intent before it is started.
                    detailIntent = new Intent(this, getReportActivity());
                    prepareShareData(report, (long) item.getId());
                    startActivity(detailIntent);
                    break;
                }
            }
        });
        binding.searchReport.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                searchString = s.toString();
                refreshViewItemStates();
            }
        });
        // Each emission is copied into a new list before the rows are redrawn.
        viewModel.getSelectedRecords().observe(this, records -> {
            reportList = new ArrayList<>(records);
            refreshViewItemStates();
        });
        // Any delete-all result closes the screen, whatever value it carries.
        viewModel.getDeleteAllReportsResult().observe(this, deleted -> finish());
        // The load is requested only after the observers above are registered.
        viewModel.selectAll(SessionData.customerNumber);
    }

    @Override
    protected boolean hasOkCommand() {
        return false;
    }

    /**
     * Lists the reports that pass the current search (and, where a screen filters, its filter).
     */
    protected void refreshViewItemStates() {
        // The subclass supplies the rows. The search and any filter are applied there, not in this
        // method.
        items = getTransactionItemModelList();
        binding.sayadReportList.setAdapter(new ArrayAdapter<TransactionItemModel>(this, R.layout.view_report_list_item, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled row view when the list offers one and inflates a new row
                // otherwise.
                View row = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.view_report_list_item, parent, false);
                TransactionItemModel item = getItem(position);
                ((TextView) row.findViewById(R.id.reportItemDescription)).setText(item.getDescription());
                ((TextView) row.findViewById(R.id.reportItemDate)).setText((item.getDate() != null ? item.getDate() : "")
                        + " " + (item.getTime() != null ? item.getTime() : ""));
                ((ImageView) row.findViewById(R.id.reportItemIcon)).setImageResource(item.getImageResource());
                return row;
            }
        });
        // Emptiness is judged from getReportItems(), not from the shown items. So a search that
        // matches nothing still keeps the delete-all button visible.
        boolean empty = getReportItems().isEmpty();
        binding.emptyImage.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.deleteAllButton.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // super.onClick runs first, so the base class handles its own clicks before delete-all is
        // checked.
        if (v == binding.deleteAllButton) {
            createAlertDialogBuilder()
                    .setMessage(getString(R.string.report_DeleteAll) + "?")
                    .setPositiveButton(R.string.cmd_Ok, (dialog, which) -> viewModel.deleteAll(SessionData.customerNumber))
                    .setNegativeButton(R.string.cmd_Cancel, null)
                    .show();
        }
    }
}
