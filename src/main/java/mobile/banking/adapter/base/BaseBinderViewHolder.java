package mobile.banking.adapter.base;

import android.content.Context;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of a BaseAdapter list, over the binding of its layout; bindView fills it with one item,
 * and its clicks go to the adapter's listener.
 */
public abstract class BaseBinderViewHolder extends RecyclerView.ViewHolder {

    protected ViewDataBinding binding;
    protected BaseAdapter.RecyclerItemClick onClickListener;

    public BaseBinderViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public abstract void bindView(Context context, Object data, int position);
}
