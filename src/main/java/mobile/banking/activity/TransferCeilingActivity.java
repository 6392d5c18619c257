/*
 * Lists the user's transfer ceiling rules and opens a screen to reduce or increase the chosen
 * rule. initForm binds the layout and builds the adapter over the shared ceilings list. It then
 * subscribes to the view model's list, failure and row-update streams, and asks the view model for
 * the rules. A tapped row's index is saved in selectedPosition before a request screen starts with
 * request code 1035. When that screen returns RESULT_OK, its result string, the list and that
 * index go to updateCeilingRow, and the updateRow emission rebinds that single row.
 */
package mobile.banking.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import mob.banking.android.R;
import mob.banking.android.databinding.ActivityTransferCeilingBinding;

import mobile.banking.adapter.base.BaseAdapter;
import mobile.banking.rest.entity.CeilingTransferRuleResponseModel;
import mobile.banking.util.Log;
import mobile.banking.util.ValidationUtil;
import mobile.banking.view.LayoutEmptyView;
import mobile.banking.viewholder.TransferCeilingViewHolder;
import mobile.banking.viewmodel.TransferCeilingViewModel;

public class TransferCeilingActivity extends GeneralActivity {
    private LinearLayoutManager layoutManagerVertical;
    private TransferCeilingViewModel viewModel;
    private BaseAdapter adapter;
    /**
     * Backing list of the adapter; it is changed in place, so every change must be followed by an
     * adapter notify call for the list to redraw.
     */
    private ArrayList<CeilingTransferRuleResponseModel> ceilings = new ArrayList<>();
    private ActivityTransferCeilingBinding binding;
    /**
     * Static, so the value is held by the class rather than by each instance; -1 means no row has
     * been tapped yet, and onActivityResult forwards whatever value is stored here.
     */
    private static int selectedPosition = -1;
    private LayoutEmptyView listEmptyView;


    @Override
    protected String getActivityTitle() {
        return getString(R.string.transfer_ceiling_title);
    }

    @Override
    protected void initForm() {
        try {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_transfer_ceiling);
            viewModel = ViewModelProviders.of(this).get(TransferCeilingViewModel.class);

            listEmptyView = binding.emptyRecyclerView;
            // The waiting state stays until the success observer hands a result to
            // handleResultData or the failure observer shows the error state.
            listEmptyView.showWaiting();
            binding.filterButton.setOnClickListener(onRequestsClicked);


            // Clicks are routed by the id of the clicked view: reduceLayout opens the reduce
            // screen and increaseLayout opens the increase screen, while any other id only records
            // the position.
            adapter = new BaseAdapter(lastActivity, ceilings, TransferCeilingViewHolder.class, new BaseAdapter.RecyclerItemClick() {
                @Override
                public void onItemClick(View view, int position) {
                    // Recorded before either screen opens, so the result handler knows which row
                    // the returned value belongs to.
                    selectedPosition = position;
                    if (view.getId() == R.id.reduceLayout) {
                        openRequestActivity(ceilings.get(position));
                    } else if (view.getId() == R.id.increaseLayout) {
                        openRequestIncreaseActivity(ceilings.get(position));
                    }
                }
            }, new int[]{R.layout.view_transfer_ceiling_cell});
            layoutManagerVertical = new LinearLayoutManager(this);
            binding.mainRecyclerView.setLayoutManager(layoutManagerVertical);
            binding.mainRecyclerView.setAdapter(adapter);


            viewModel.ceilingListSuccess.observe(this, new Observer<ArrayList<CeilingTransferRuleResponseModel>>() {
                @Override
                public void onChanged(ArrayList<CeilingTransferRuleResponseModel> transferCeilingRequestModels) {
                    try {
                        // The raw result, including null or an empty list, goes to the empty view
                        // first. Only a non-empty list makes the recycler visible and adds rows.
                        listEmptyView.handleResultData(transferCeilingRequestModels);
                        if (transferCeilingRequestModels != null && transferCeilingRequestModels.size() > 0) {
                            binding.layoutRecycler.setVisibility(View.VISIBLE);
                            // Rows are appended, not replaced, so a second emission adds its items
                            // after the ones already shown.
                            ceilings.addAll(transferCeilingRequestModels);
                            adapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        Log.e(null, e.getMessage());
                    }
                }
            });

            viewModel.ceilingFail.observe(this, new Observer<String>() {
                @Override
                public void onChanged(String message) {
                    try {
                        // The error placeholder appears only when no rows are loaded, so a later
                        // failure leaves the existing list on screen; a message is shown only if
                        // hasValidValue accepts it.
                        if (ceilings == null || ceilings.size() == 0)
                            listEmptyView.showError();
                        if (ValidationUtil.hasValidValue(message)) {
                            showError(message);
                        }
                    } catch (Exception e) {
                        Log.e(null, e.getMessage());
                    }
                }
            });

            // The list and failure observers are registered before this request starts.
            viewModel.getUserTransferMoneyRules();

            // Receives the index of the row that updateCeilingRow changed, so only that row is
            // rebound instead of the whole list.
            viewModel.updateRow.observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    adapter.notifyItemChanged(integer);
                }
            });

        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }


    }

    @Override
    protected boolean hasOkCommand() {
        return false;
    }

    View.OnClickListener onRequestsClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                Intent intent = new Intent(lastActivity, TransferCeilingFilterActivity.class);
                startActivity(intent);
            } catch (Exception e) {
                Log.e(null, e.getMessage());
            }
        }
    };

    /**
     * Both request screens use request code 1035 and the "key_ceiling_model" extra, so the single
     * check in onActivityResult handles results from either one.
     */
    private void openRequestActivity(CeilingTransferRuleResponseModel ceiling) {
        try {
            Intent intent = new Intent(this, TransferCeilingRequestActivity.class);
            intent.putExtra("key_ceiling_model", ceiling);
            startActivityForResult(intent, 1035);
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    private void openRequestIncreaseActivity(CeilingTransferRuleResponseModel ceiling) {
        try {
            Intent intent = new Intent(this, TransferCeilingRequestIncreaseActivity.class);
            intent.putExtra("key_ceiling_model", ceiling);
            startActivityForResult(intent, 1035);
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Only OK results for code 1035 are handled; a cancelled request screen leaves the
            // list unchanged.
            if (requestCode == 1035 && resultCode == Activity.RESULT_OK) {
                String ceilingResult = data.getExtras().getString("key_result_ceiling");
                // The view model receives the returned text together with the whole list and the
                // saved index.
                viewModel.updateCeilingRow(ceilingResult, ceilings, selectedPosition);
            }
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }
}
