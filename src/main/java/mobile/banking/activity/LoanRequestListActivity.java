/*
 * Shows the user's loan requests as a paged list loaded through LoanRequestViewModel, where each
 * row can be cancelled, confirmed, have its contract downloaded, or opened in detail. initForm
 * builds the adapter over the shared loans list and registers observers for list pages, contracts,
 * status changes, failures and download state, then asks for page 1. A click records
 * selectedPosition so that later status and download results update that same row. Scrolling to
 * the last row triggers loadMore, which raises page and sets isLoadMore so the next result is
 * appended rather than replacing the list.
 */
package mobile.banking.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dagger.hilt.android.AndroidEntryPoint;

import mob.banking.android.R;
import mob.banking.android.databinding.ActivityRequestLoanListBinding;

import mobile.banking.adapter.base.BaseAdapter;
import mobile.banking.rest.entity.RequestLoanResponseMessage;
import mobile.banking.rest.entity.RequestLoanStatusResponseMessage;
import mobile.banking.rest.entity.RequestLoanWithContractModel;
import mobile.banking.util.Log;
import mobile.banking.util.RequestLoanUtil;
import mobile.banking.util.Resource;
import mobile.banking.view.LayoutEmptyView;
import mobile.banking.viewholder.RequestLoanViewHolder;
import mobile.banking.viewmodel.LoanRequestViewModel;

@AndroidEntryPoint(GeneralActivity.class)
public class LoanRequestListActivity extends Hilt_LoanRequestListActivity {
    private ActivityRequestLoanListBinding binding;
    private BaseAdapter adapter;
    private LoanRequestViewModel viewModel;
    private ArrayList<RequestLoanResponseMessage> loans = new ArrayList<>();
    /**
     * -1 means no row is targeted. Because the field is static, its value is shared by every
     * instance of this activity and outlives a single one.
     */
    private static int selectedPosition = -1;
    /**
     * Request code for the confirm screen; onActivityResult checks for it before finishing.
     */
    private final int ADDED_LOANS_CODE = 201;
    private LayoutEmptyView loanListEmptyView;
    /**
     * Starts at 1 and only loadMore changes it. The list observer uses it to show the empty view
     * only for the first page.
     */
    private int page = 1;
    /**
     * True from the moment loadMore sends its request until a non-empty page arrives. While it is
     * set, the scroll listener cannot fire another request, and the list observer appends instead
     * of replacing.
     */
    private boolean isLoadMore;
    private LinearLayoutManager layoutManagerVertical;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.loan_loanRequest_list);
    }

    @Override
    protected void initForm() {
        try {
            binding= DataBindingUtil.setContentView(this, R.layout.activity_request_loan_list);
            viewModel = ViewModelProviders.of(LoanRequestListActivity.this).get(LoanRequestViewModel.class);
            binding.imageRefreshDeposit.setVisibility(View.INVISIBLE);
            loanListEmptyView = binding.emptyRecyclerView;
            // The waiting state stays up until the first list result or failure arrives.
            loanListEmptyView.showWaiting();
            // The adapter is given the loans list itself, so the observers change that list and
            // then call notify methods to redraw it.
            adapter = new BaseAdapter<RequestLoanResponseMessage>(lastActivity, loans, RequestLoanViewHolder.class, new BaseAdapter.RecyclerItemClick() {
                @Override
                public void onItemClick(View view, int position) {
                    // Dispatch depends on the id of the clicked child view; a click anywhere else
                    // on the cell opens the detail screen.
                    if (view.getId() == R.id.loan_request_cancel_layout)
                    {
                        selectedPosition = position;
                        showCancelDialog(loans.get(position));
                    }
                    else if(view.getId() == R.id.loan_request_confirm_layout){
                        // Confirm does not set selectedPosition; its outcome arrives through the
                        // loan contract observer, which opens the confirm screen.
                        viewModel.getContract(loans.get(position));
                    }
                    else if(view.getId() == R.id.loan_request_download_contract_layout){
                        selectedPosition = position;
                        // The row is recorded so that each download status update marks this row's
                        // download state.
                        viewModel.downloadLoanContract(loans.get(position).getSerialNumber());
                    }
                    else{
                        selectedPosition = position;
                        openDetailActivity(loans.get(position));
                    }
                }
            }, new int[]{R.layout.view_request_loan_cell});
            layoutManagerVertical = new LinearLayoutManager(lastActivity, LinearLayoutManager.VERTICAL, false);
            binding.mainRecyclerView.setLayoutManager(layoutManagerVertical);
            binding.mainRecyclerView.setAdapter(adapter);

            viewModel.getLoanListSuccessLiveData().observe(LoanRequestListActivity.this, new Observer<ArrayList<RequestLoanResponseMessage>>() {
                @Override
                public void onChanged(@Nullable ArrayList<RequestLoanResponseMessage> requestLoanResponseMessages) {
                    try {
                        // A null or empty page changes no rows.
                        if (requestLoanResponseMessages != null && requestLoanResponseMessages.size() > 0) {
                            if (isLoadMore) {
                                int oldSize = loans.size();
                                loans.addAll(requestLoanResponseMessages);
                                isLoadMore = false;
                                // Only the new range is announced. For example, with 50 rows
                                // already loaded and 20 arriving, positions 50 to 69 are inserted.
                                adapter.notifyItemRangeInserted(oldSize, requestLoanResponseMessages.size());
                            } else {
                                loans.clear();
                                loans.addAll(requestLoanResponseMessages);
                                loanListEmptyView.hideEmptyView();
                                binding.layoutRecycler.setVisibility(View.VISIBLE);
                                adapter.notifyDataSetChanged();
                            }
                        }else {
                            // On later pages an empty result leaves the list as it is, and
                            // isLoadMore stays true, so scrolling no longer requests more.
                            if (page == 1){
                                loanListEmptyView.showEmpty();
                            }
                        }
                        // The load-more spinner is hidden after every result, whether empty or
                        // not.
                        binding.progressLoanMore.setVisibility(View.GONE);
                    }catch (Exception e){
                        Log.e(getClass().getSimpleName() + ":loanListSuccessLiveData",e.getClass().getName() + ": " + e.getMessage());
                    }
                }
            });

            binding.mainRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    try {
                        // Fires only when the last loaded row is fully visible and no load is
                        // pending.
                        if (layoutManagerVertical.findLastCompletelyVisibleItemPosition() == loans.size() - 1 && !isLoadMore){
                            // With fewer than 49 rows loaded, no further page is requested.
                            if (loans.size() >= 49)
                                loadMore();
                        }
                    }catch (Exception e){
                        Log.e(null,e.getMessage());
                    }
                }
            });

            viewModel.getLoanContractSuccessLiveData().observe(LoanRequestListActivity.this, new Observer<RequestLoanWithContractModel>() {
                @Override
                public void onChanged(RequestLoanWithContractModel requestLoanWithPdfModel) {
                  if(requestLoanWithPdfModel!=null) {
                      try {
                          openConfirmActivity(requestLoanWithPdfModel);
                      } catch (Exception e) {
                          Log.e(null, e.getMessage());
                      }
                  }
                }
            });
            viewModel.getLoanStatusSuccessLiveData().observe(LoanRequestListActivity.this, new Observer<RequestLoanStatusResponseMessage>() {
                @Override
                public void onChanged(RequestLoanStatusResponseMessage statusResponseMessage) {
                    try {
                        updateRow();
                    } catch (Exception e) {
                        Log.e(getClass().getSimpleName() + ":loanStatusSuccessLiveData", e.getClass().getName() + ": " + e.getMessage());
                    }
                }
            });
            // The error view replaces the list only when no rows are loaded; otherwise the rows
            // stay and only the message is shown.
            viewModel.getLoanFail().observe(LoanRequestListActivity.this, new Observer<String>() {
                @Override
                public void onChanged(String message) {
                    try {
                        if (loans==null || loans.size()==0)
                        loanListEmptyView.showError();

                        if(message!=null)
                            showError(message);
                    }catch (Exception e){
                        Log.e(getClass().getSimpleName() + ":loanFail",e.getClass().getName() + ": " + e.getMessage());
                    }
                }
            });
            viewModel.getDownloadLoanContract().observe(LoanRequestListActivity.this, new Observer<Resource<String>>() {
                @Override
                public void onChanged(Resource<String> stringResource) {
                    if(stringResource!=null) {
                        try {
                            // Every status update, including loading, is stored on the selected
                            // row before errors are handled.
                            updateDownloadContractLoadingState(stringResource.status);
                            if (stringResource.status == Resource.Status.ERROR)
                                showError(stringResource.error != null ? stringResource.error.getErrorMessage(): getString(R.string.server_error));
                        } catch (Exception e) {
                            Log.e(getClass().getSimpleName() + ":loanFail",e.getClass().getName() + ": " + e.getMessage());
                        }
                    }
                }
            });
            // The first request uses page 1; isLoadMore is still false, so its result replaces the
            // list.
            viewModel.getLoanRequests(page);
        }catch (Exception e){
            Log.e(getClass().getSimpleName() + ":loanFail",e.getClass().getName() + ": " + e.getMessage());
        }
    }

    private void loadMore() {
        try {
            // The flag is set before the request so that the observer sees append mode when the
            // page arrives.
            isLoadMore = true;
            // Pre-increment, so from page 1 this requests page 2.
            viewModel.getLoanRequests(++page);
            binding.progressLoanMore.setVisibility(View.VISIBLE);
        }catch (Exception e){
            Log.e(null,e.getMessage());
        }
    }

    private void openConfirmActivity(RequestLoanWithContractModel loanWithContractModel) {
        try {
            Intent intent = new Intent(this, LoanRequestConfirmActivity.class);
            intent.putExtra("loan_request_data", loanWithContractModel);
            startActivityForResult(intent, ADDED_LOANS_CODE);
        }catch (Exception e){
            Log.e(getClass().getSimpleName() + ":detail",e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The list closes only when the confirm screen returns RESULT_OK for this request code;
        // other results leave it open.
        if (requestCode == ADDED_LOANS_CODE && resultCode == Activity.RESULT_OK )
            try {
                finish();
            }catch (Exception e){
                Log.e(null,e.getMessage());
            }
    }

    /**
     * Sets the selected row's state to the string "29" and redraws just that row. It does nothing
     * while selectedPosition is -1.
     */
    private void updateRow(){
        try {
            if (selectedPosition != -1){
                loans.get(selectedPosition).setState(String.valueOf(29));
                adapter.notifyItemChanged(selectedPosition);
            }
        }catch (Exception e){
            Log.e(null,e.getMessage());
        }
    }

    private void updateDownloadContractLoadingState(Resource.Status status){
        try
        {
            if(selectedPosition != -1 ){
                loans.get(selectedPosition).setDownloadContractStatus(status);
                adapter.notifyItemChanged(selectedPosition);
            }
        }
        catch (Exception e){
            Log.e(null,e.getMessage());
        }
    }

    /**
     * Started without a result, so nothing in this list changes when the detail screen closes.
     */
    private void openDetailActivity(RequestLoanResponseMessage requestLoanResponseMessage) {
        try {
            Intent intent = new Intent(this, LoanRequestDetailActivity.class);
            intent.putExtra("loan_request_data", requestLoanResponseMessage);
            startActivity(intent);
        }catch (Exception e){
            Log.e(getClass().getSimpleName() + ":detail",e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * OK asks the view model to set the loan to STATE_CANCELED. Its success reaches updateRow
     * through the status observer, using the selectedPosition set by the click. Cancel only
     * dismisses the dialog.
     */
    private void showCancelDialog(RequestLoanResponseMessage requestLoanResponseMessage) {
        try {
            createAlertDialogBuilder()
                    .setTitle("")
                    .setMessage(R.string.loan_request_cancel_msg)
                    .setCancelable(true)
                    .setPositiveButton(R.string.cmd_Ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int a) {
                            viewModel.changeStatusRequests(RequestLoanUtil.STATE_CANCELED, requestLoanResponseMessage);
                        }
                    })
                    .setNegativeButton(R.string.cmd_Cancel, null)
                    .show();
        }catch (Exception e){
            Log.e(getClass().getSimpleName() + ":showCancelDialog",e.getClass().getName() + ": " + e.getMessage());
        }
    }
    @Override
    protected boolean hasOkCommand() {
        return false;
    }
}
