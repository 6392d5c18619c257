/*
 * Lists the charge report records handed over by ChargeReportIPGActivity in a vertical
 * RecyclerView and opens a detail screen for a tapped record. initForm reads the list from the
 * Intent before setupForm builds the adapter over it, and a click looks up its record by position
 * in that same list.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import mob.banking.android.R;
import mob.banking.android.databinding.ActivityCommonRecyclerviewBinding;

import mobile.banking.adapter.base.BaseAdapter;
import mobile.banking.rest.entity.OrganizationInfoResponseModel;
import mobile.banking.util.Log;
import mobile.banking.viewholder.ChargeReportResultViewHolder;

public class ChargeReportResultActivity extends GeneralActivity {

    private ActivityCommonRecyclerviewBinding binding;
    protected BaseAdapter adapter;
    /**
     * Starts empty, so the adapter still gets a list when the Intent has no key_charge_reports
     * extra or reading it fails.
     */
    public ArrayList<OrganizationInfoResponseModel> chargeReportDetailArrayList = new ArrayList<>();

    @Override
    protected void initForm() {
        try {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_common_recyclerview);
            // The extra is the ArrayList put by ChargeReportIPGActivity.openChargeReportResult;
            // the unchecked cast assumes that type.
            if (getIntent().hasExtra("key_charge_reports"))
                chargeReportDetailArrayList = (ArrayList<OrganizationInfoResponseModel>) getIntent().getExtras().get("key_charge_reports");
        } catch (Exception ex) {
            Log.e(null, ex.getMessage());
        }
    }

    @Override
    protected void setupForm() {
        try {
            // Rows use ChargeReportResultViewHolder with view_charge_report_result. The click
            // position indexes chargeReportDetailArrayList, so the adapter must show this list in
            // the same order.
            adapter = new BaseAdapter(lastActivity, chargeReportDetailArrayList, ChargeReportResultViewHolder.class, new BaseAdapter.RecyclerItemClick() {
                @Override
                public void onItemClick(View v, int position) {
                    openDetailActivity(chargeReportDetailArrayList.get(position));
                }
            }, new int[]{R.layout.view_charge_report_result});
            LinearLayoutManager layoutManager = new LinearLayoutManager(lastActivity, LinearLayoutManager.VERTICAL, false);
            binding.mainRecyclerView.setLayoutManager(layoutManager);
            binding.mainRecyclerView.setAdapter(adapter);
        } catch (Exception ex) {
            Log.e(null, ex.getMessage());
        }
        super.setupForm();
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.chargeReport2);
    }

    /**
     * The screen offers no OK command and no delete, so handleOk and handleDeleteItem do nothing.
     */
    @Override
    protected boolean hasOkCommand() {
        return false;
    }

    protected boolean hasDelete() {
        return false;
    }

    protected void handleDeleteItem() {
    }

    @Override
    public void handleOk() {
    }

    private void openDetailActivity(OrganizationInfoResponseModel organizationInfo) {
        try {
            Intent intent = new Intent(this, ChargeReportDetailActivity.class);
            // The tapped record is passed to ChargeReportDetailActivity under the
            // organization_info key.
            intent.putExtra("organization_info", organizationInfo);
            startActivity(intent);
        } catch (Exception ex) {
            Log.e(null, ex.getMessage());
        }
    }
}
