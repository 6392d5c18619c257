/*
 * A generic RecyclerView adapter. onCreateViewHolder inflates the data-bound layout picked by view
 * type and builds a holder of the given class by reflection, handing it the shared click listener.
 * onBindViewHolder passes the item at the position to the holder's bindView and then flushes the
 * bindings. The items field is the caller's own list object, so the caller changes it and must
 * notify the adapter itself.
 */
package mobile.banking.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * A list whose rows are view holders of one class (constructed with the binding of the row
 * layout) over the items of a list the caller keeps and may change.
 */
public class BaseAdapter<T> extends RecyclerView.Adapter<BaseBinderViewHolder> {

    public interface RecyclerItemClick {
        void onItemClick(android.view.View view, int position);
    }

    private final Context context;
    private final ArrayList<?> items;
    private final Class<? extends BaseBinderViewHolder> holderClass;
    private final RecyclerItemClick onClickListener;
    /**
     * Indexed by view type; this class does not override getItemViewType, so unless a subclass
     * does, every row has type 0 and only layouts[0] is used.
     */
    private final int[] layouts;

    public BaseAdapter(Context context, ArrayList<?> items, Class<? extends BaseBinderViewHolder> holderClass,
                       RecyclerItemClick onClickListener, int[] layouts) {
        this.context = context;
        this.items = items;
        this.holderClass = holderClass;
        this.onClickListener = onClickListener;
        this.layouts = layouts;
    }

    @NonNull
    @Override
    public BaseBinderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layouts[viewType], parent, false);
        try {
            // The holder class must have a public constructor taking exactly a ViewDataBinding,
            // since getConstructor finds only public ones; a missing, abstract or failing one
            // surfaces as IllegalStateException when the first row is created.
            BaseBinderViewHolder holder = holderClass.getConstructor(ViewDataBinding.class).newInstance(binding);
            // Set after construction, so a holder's constructor still sees a null listener and has
            // to read it later, for example inside a click handler.
            holder.onClickListener = onClickListener;
            return holder;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseBinderViewHolder holder, int position) {
        holder.bindView(context, items.get(position), position);
        // Applies the changes bindView made right away, so the row has its final content before it
        // is measured rather than on the next frame.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A list whose rows take no clicks.
     */
    public BaseAdapter(Context context, ArrayList<?> items, Class<? extends BaseBinderViewHolder> holderClass, int[] layouts) {
        // The listener is null here, so holders must check it before calling it.
        this(context, items, holderClass, null, layouts);
    }
}
