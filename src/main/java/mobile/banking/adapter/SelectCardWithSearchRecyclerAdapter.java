package mobile.banking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.woxthebox.draglistview.DragItemAdapter;

import java.util.ArrayList;

import mob.banking.android.R;

import mobile.banking.enums.AdditionalIconOption;
import mobile.banking.model.OnRecyclerViewItemClickListener;
import mobile.banking.model.SelectBaseMenuModel;

/**
 * Rows of a picker's drag list, each in the picker's row layout: its icon (image1), name (text1),
 * number (text2), bank (text3), the row's actions (layoutActions, each action's view tagged with
 * the row) and the additional icon (imageViewAdditional), shown per the AdditionalIconOption. A
 * tap on a row hands it to the item listener, a tap on its option view (imageViewOption, where the
 * row layout has one) to the option listener.
 */
public class SelectCardWithSearchRecyclerAdapter extends DragItemAdapter<SelectBaseMenuModel, SelectCardWithSearchRecyclerAdapter.ViewHolder> {

    /**
     * Told of a tap on a row's option view; gets the row.
     */
    public interface OnOptionItemClickListener {
        void onOptionItemClicked(Object option);
    }

    protected Context context;
    protected int layoutId;
    protected ArrayList<Action> actions;
    protected OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;
    protected int grabHandleId;
    protected boolean dragOnLongPress;
    protected int additionalIcon;
    protected AdditionalIconOption additionalIconOption;
    protected OnOptionItemClickListener onOptionItemClickListener;
    /**
     * The number (text2) of the row that shows the additional icon under AdditionalIconOption.Some.
     */
    protected String selectedValue;

    public SelectCardWithSearchRecyclerAdapter(ArrayList<SelectBaseMenuModel> list, Context context, int layoutId, ArrayList<Action> actions,
                                               OnRecyclerViewItemClickListener onRecyclerViewItemClickListener, int grabHandleId, boolean dragOnLongPress,
                                               int additionalIcon, AdditionalIconOption additionalIconOption, OnOptionItemClickListener onOptionItemClickListener) {
        this.context = context;
        this.layoutId = layoutId;
        this.actions = actions;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
        this.grabHandleId = grabHandleId;
        this.dragOnLongPress = dragOnLongPress;
        this.additionalIcon = additionalIcon;
        this.additionalIconOption = additionalIconOption;
        this.onOptionItemClickListener = onOptionItemClickListener;
        setItemList(list);
    }

    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(view, grabHandleId, dragOnLongPress);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SelectBaseMenuModel item = mItemList.get(position);
        holder.itemView.setTag(item);
        setText(holder.text1, item.getText1());
        setText(holder.text2, item.getText2());
        setText(holder.text3, item.getText3());
        if (holder.image1 != null) {
            holder.image1.setVisibility(item.getImageResource1() != 0 ? View.VISIBLE : View.GONE);
            if (item.getImageResource1() != 0)
                holder.image1.setImageResource(item.getImageResource1());
        }
        if (holder.imageAdditional != null) {
            boolean show = additionalIconOption == AdditionalIconOption.Some && additionalIcon != 0
                    && selectedValue != null && selectedValue.equals(item.getText2());
            holder.imageAdditional.setVisibility(show ? View.VISIBLE : View.GONE);
            if (show)
                holder.imageAdditional.setImageResource(additionalIcon);
        }
        if (holder.layoutActions != null) {
            holder.layoutActions.removeAllViews();
            if (actions != null) {
                for (Action action : actions) {
                    TextView actionView = new TextView(context);
                    actionView.setText(action.title);
                    actionView.setCompoundDrawablesWithIntrinsicBounds(action.icon, 0, 0, 0);
                    actionView.setPadding(16, 8, 16, 8);
                    actionView.setTag(item);
                    actionView.setOnClickListener(action.listener);
                    holder.layoutActions.addView(actionView);
                }
            }
        }
        if (holder.option != null)
            holder.option.setOnClickListener(v -> {
                if (onOptionItemClickListener != null)
                    onOptionItemClickListener.onOptionItemClicked(item);
            });
        holder.itemView.setOnClickListener(v -> {
            if (onRecyclerViewItemClickListener != null)
                onRecyclerViewItemClickListener.onRecyclerViewItemClick(item);
        });
    }

    private void setText(TextView textView, String text) {
        if (textView != null) {
            textView.setText(text);
            textView.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public long getUniqueItemId(int position) {
        return mItemList.get(position).getDragId();
    }

    public static class ViewHolder extends DragItemAdapter.ViewHolder {

        TextView text1;
        TextView text2;
        TextView text3;
        ImageView image1;
        ImageView imageAdditional;
        LinearLayout layoutActions;
        View option;

        public ViewHolder(View itemView, int handleResId, boolean dragOnLongPress) {
            super(itemView, handleResId, dragOnLongPress);
            text1 = itemView.findViewById(R.id.text1);
            text2 = itemView.findViewById(R.id.text2);
            text3 = itemView.findViewById(R.id.text3);
            image1 = itemView.findViewById(R.id.image1);
            imageAdditional = itemView.findViewById(R.id.imageViewAdditional);
            layoutActions = itemView.findViewById(R.id.layoutActions);
            option = itemView.findViewById(R.id.imageViewOption);
        }
    }
}
