package mobile.banking.activity;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import mob.banking.android.R;
import mob.banking.android.databinding.ActivityTransferCeilingBinding;

import mobile.banking.adapter.base.BaseAdapter;
import mobile.banking.adapter.base.BaseBinderViewHolder;
import mobile.banking.util.Log;
import mobile.banking.util.ValidationUtil;
import mobile.banking.viewmodel.BaseRecyclerViewModel;

/**
 * A list screen over the shared list layout: the subclass names its view model, row layout and
 * view holder and asks for the list; the rows come from the view model's listSuccess, a failure
 * from its listFail. Tapping the empty view after a failure asks again (handleRefresh).
 */
public abstract class BaseRecyclerActivity extends GeneralActivity {

    protected ActivityTransferCeilingBinding binding;
    protected BaseRecyclerViewModel viewModel;
    protected final ArrayList<Object> items = new ArrayList<>();
    protected BaseAdapter adapter;

    protected abstract BaseRecyclerViewModel setViewModel();

    protected abstract int setItemLayout();

    protected abstract Class<?> setViewHolder();

    protected abstract void onRecyclerItemClicked(View view, int index);

    @SuppressWarnings("unchecked")
    @Override
    protected void initForm() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_transfer_ceiling);
        binding.topButton.setVisibility(View.GONE);
        binding.payInstallmentForOthersView.setVisibility(View.GONE);
        binding.exitImageView.setOnClickListener(closeOnClickListener);
        viewModel = setViewModel();
        adapter = new BaseAdapter(this, items, (Class<? extends BaseBinderViewHolder>) setViewHolder(),
                this::onRecyclerItemClicked, new int[]{setItemLayout()});
        binding.mainRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.mainRecyclerView.setAdapter(adapter);
        binding.emptyRecyclerView.showWaiting();
        viewModel.listSuccess.observe(this, list -> {
            items.clear();
            if (list != null)
                items.addAll(list);
            adapter.notifyDataSetChanged();
            binding.emptyRecyclerView.handleResultData(list);
            binding.emptyRecyclerView.setOnClickListener(null);
        });
        viewModel.listFail.observe(this, message -> {
            try {
                if (items.isEmpty()) {
                    binding.emptyRecyclerView.showError();
                    binding.emptyRecyclerView.setOnClickListener(v -> handleRefresh());
                }
                if (ValidationUtil.hasValidValue(message))
                    showError(message);
            } catch (Exception e) {
                Log.e(null, e.getMessage());
            }
        });
    }

    /**
     * Clears the list and shows the wait; the subclass then asks for the list again.
     */
    protected void handleRefresh() {
        items.clear();
        adapter.notifyDataSetChanged();
        binding.emptyRecyclerView.showWaiting();
        binding.emptyRecyclerView.setOnClickListener(null);
    }

    @Override
    protected boolean hasOkCommand() {
        return false;
    }
}
