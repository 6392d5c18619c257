/*
 * Feeds a DragItemAdapter from the draglistview library with SelectBaseMenuModel rows that the
 * user can reorder. The constructor stores the layout, click listener and drag settings, then
 * hands the list to setItemList. Each row's holder passes the grab handle id and the long-press
 * flag on to the library, and getUniqueItemId gives the library an id for each item while rows
 * move. Binding fills text1, text2 and image1 and sets a click listener that reports the item.
 */
package mobile.banking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.woxthebox.draglistview.DragItemAdapter;

import java.util.ArrayList;

import mob.banking.android.R;

import mobile.banking.model.OnRecyclerViewItemClickListener;
import mobile.banking.model.SelectBaseMenuModel;

/**
 * Rows of SelectBaseMenuModel in a drag list, each shown with the given row layout (its text1,
 * text2 and image1 views). A tap on a row hands its item to the listener.
 */
public class GeneralRecyclerAdapter extends DragItemAdapter<SelectBaseMenuModel, GeneralRecyclerAdapter.ViewHolder> {

    protected Context context;
    protected int layoutId;
    protected OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;
    /**
     * Id of the view inside each row that the library uses as the drag handle; dragOnLongPress
     * chooses whether a long press or a touch on it starts the drag.
     */
    protected int grabHandleId;
    protected boolean dragOnLongPress;

    public GeneralRecyclerAdapter(ArrayList<SelectBaseMenuModel> list, Context context, int layoutId, ArrayList<Action> actions,
                                  OnRecyclerViewItemClickListener onRecyclerViewItemClickListener, int grabHandleId, boolean dragOnLongPress) {
        this.context = context;
        this.layoutId = layoutId;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
        this.grabHandleId = grabHandleId;
        this.dragOnLongPress = dragOnLongPress;
        // Stores the list in the library's mItemList, which binding and getUniqueItemId read by
        // position.
        setItemList(list);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(view, grabHandleId, dragOnLongPress);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The super call lets the library prepare the holder for dragging before the row is
        // filled.
        super.onBindViewHolder(holder, position);
        SelectBaseMenuModel item = mItemList.get(position);
        holder.text1.setText(item.getText1());
        holder.text2.setText(item.getText2());
        // An image resource of 0 means no image. Clearing the drawable stops a recycled row from
        // showing another item's icon.
        if (item.getImageResource1() != 0)
            holder.image1.setImageResource(item.getImageResource1());
        else
            holder.image1.setImageDrawable(null);
        // The listener field is read when the tap happens, and a null listener makes taps do
        // nothing.
        holder.itemView.setOnClickListener(v -> {
            if (onRecyclerViewItemClickListener != null)
                onRecyclerViewItemClickListener.onRecyclerViewItemClick(item);
        });
    }

    @Override
    public long getUniqueItemId(int position) {
        // The library tells rows apart by this id while they move, so each item needs an id unique
        // within the list.
        return mItemList.get(position).getId();
    }

    public static class ViewHolder extends DragItemAdapter.ViewHolder {

        TextView text1;
        TextView text2;
        ImageView image1;

        public ViewHolder(View itemView, int handleResId, boolean dragOnLongPress) {
            super(itemView, handleResId, dragOnLongPress);
            text1 = itemView.findViewById(R.id.text1);
            text2 = itemView.findViewById(R.id.text2);
            image1 = itemView.findViewById(R.id.image1);
        }
    }
}
