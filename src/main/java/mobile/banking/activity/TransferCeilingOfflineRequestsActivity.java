/*
 * Lists ceiling requests that match a date range and status, and lets the user open one or cancel
 * it. The filter comes from the "key_offline_request" extra or defaults to the same range and
 * status as the filter screen's starting values. The screen reuses the transfer ceiling layout
 * with payInstallmentForOthersView hidden. Row taps record selectedPosition; the delete icon asks
 * for confirmation and sends the request id, that position and the list to cancelRequest, and any
 * other tap opens the detail screen. Both cancel success and failure rebind the row at
 * selectedPosition.
 */
package mobile.banking.activity;

import android.content.DialogInterface;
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
import mobile.banking.dialog.MessageBox;
import mobile.banking.rest.entity.CeilingIncreaseOfflineRequestModel;
import mobile.banking.rest.entity.CeilingTransferRequestModel;
import mobile.banking.util.Calender;
import mobile.banking.util.Log;
import mobile.banking.util.ValidationUtil;
import mobile.banking.view.LayoutEmptyView;
import mobile.banking.viewholder.TransferCeilingOfflineViewHolder;
import mobile.banking.viewmodel.TransferCeilingViewModel;

public class TransferCeilingOfflineRequestsActivity extends GeneralActivity {
    private BaseAdapter adapter;
    private ArrayList<CeilingTransferRequestModel> requests = new ArrayList<>();
    private ActivityTransferCeilingBinding binding;
    private TransferCeilingViewModel viewModel;
    /**
     * Index of the last tapped row, or -1 before any tap. Both the cancel call and the row
     * refreshes after it use this value.
     */
    private int selectedPosition = -1;
    private LayoutEmptyView listEmptyView;


    @Override
    protected String getActivityTitle() {
        return getString(R.string.ceiling_requests);
    }

    @Override
    protected void initForm() {
        try {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_transfer_ceiling);
            viewModel = ViewModelProviders.of(this).get(TransferCeilingViewModel.class);

            CeilingIncreaseOfflineRequestModel model = null;
            // Without the extra, the filter uses Calender.getDate(-6) to Calender.getDate(0) with
            // status 0, the same values the filter screen starts with.
            if (getIntent() != null && getIntent().hasExtra("key_offline_request"))
                model = (CeilingIncreaseOfflineRequestModel) getIntent().getExtras().get("key_offline_request");
            else {
                model = new CeilingIncreaseOfflineRequestModel();
                model.setFromDate(Calender.getDate(-6));
                model.setToDate(Calender.getDate(0));
                model.setStatus(0);
            }
            // The layout is shared with the ceiling rules screen, and this view has no use in the
            // requests list.
            binding.payInstallmentForOthersView.setVisibility(View.GONE);

            listEmptyView = binding.emptyRecyclerView;
            listEmptyView.showWaiting();

            adapter = new BaseAdapter(lastActivity, requests, TransferCeilingOfflineViewHolder.class, new BaseAdapter.RecyclerItemClick() {
                @Override
                public void onItemClick(View view, int position) {
                    try {
                        selectedPosition = position;
                        // Only the delete icon starts a cancel; a tap anywhere else on the row
                        // opens the detail screen.
                        if (view.getId() == R.id.deleteImage) {
                            showCancelDialog(requests.get(position));
                        } else
                            openDetailActivity(requests.get(position));
                    } catch (Exception e) {
                        Log.e(null, e.getMessage());
                    }
                }
            }, new int[]{R.layout.view_transfer_ceiling_offline_cell});
            LinearLayoutManager layoutManagerVertical = new LinearLayoutManager(lastActivity, LinearLayoutManager.VERTICAL, false);
            binding.mainRecyclerView.setLayoutManager(layoutManagerVertical);
            binding.mainRecyclerView.setAdapter(adapter);

            viewModel.ceilingOfflineListSuccess.observe(this, new Observer<ArrayList<CeilingTransferRequestModel>>() {
                @Override
                public void onChanged(ArrayList<CeilingTransferRequestModel> transferCeilingRequestModels) {
                    try {
                        // The empty view gets the raw result first. Only a non-empty list is
                        // appended, notified and made visible, and repeated emissions append
                        // again.
                        listEmptyView.handleResultData(transferCeilingRequestModels);
                        if (transferCeilingRequestModels != null && transferCeilingRequestModels.size() > 0) {
                            requests.addAll(transferCeilingRequestModels);
                            adapter.notifyDataSetChanged();
                            binding.layoutRecycler.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        Log.e(null, e.getMessage());
                    }
                }
            });
            // The list is not changed here. cancelRequest received the list and the index, and
            // this only rebinds the tapped row.
            viewModel.ceilingCancelSuccess.observe(this, new Observer<String>() {
                @Override
                public void onChanged(String o) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyItemChanged(selectedPosition);
                            }
                        });

                    } catch (Exception e) {
                        Log.e(null, e.getMessage());
                    }
                }
            });

            viewModel.ceilingFail.observe(this, new Observer<String>() {
                @Override
                public void onChanged(String message) {
                    try {
                        // The error placeholder appears only when no rows are loaded, so a failed
                        // cancel leaves the list visible.
                        if (requests == null || requests.size() == 0)
                            TransferCeilingOfflineRequestsActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listEmptyView.showError();
                                }
                            });
                        if (ValidationUtil.hasValidValue(message)) {
                            showError(message);
                        }
                        // The tapped row is rebound after a failure as well, even when the failure
                        // came from loading rather than cancelling.
                        adapter.notifyItemChanged(selectedPosition);
                    } catch (Exception e) {
                        Log.e(null, e.getMessage());
                    }
                }
            });
            // The request starts only after all three observers are registered.
            viewModel.getOfflineRequests(model);

        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    @Override
    protected boolean hasOkCommand() {
        return false;
    }

    private void showCancelDialog(CeilingTransferRequestModel ceilingRequestModel) {
        try {
            MessageBox.Builder builder = createAlertDialogBuilder();
            builder.setTitle("")
                    .setMessage(R.string.ceiling_cancel_confirm)
                    .setCancelable(true)
                    .setPositiveButton(R.string.cmd_Ok, (dialog, which) -> {
                        try {
                            // Uses the request id of the tapped item together with
                            // selectedPosition and the shared list.
                            viewModel.cancelRequest(ceilingRequestModel.getRequestId(), selectedPosition, requests);
                        } catch (Exception e) {
                            Log.e(null, e.getMessage(), e);
                        }
                    })
                    .setNegativeButton(R.string.cmd_Cancel, null)
                    .show();
        } catch (Exception e) {
            // The tag combines the class name and method name, and the message starts with the
            // exception type.
            Log.e(this.getClass().getSimpleName() + ":showCancelDialog", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    private void openDetailActivity(CeilingTransferRequestModel selectedItem) {
        try {
            Intent intent = new Intent(this, TransferCeilingOfflineDetailRequestActivity.class);
            // The whole request model is passed, because the detail screen reads its request id,
            // status code and create date.
            intent.putExtra("key_ceiling_request_detail", selectedItem);
            startActivity(intent);
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }

    }

}
