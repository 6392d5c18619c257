/*
 * Extends GeneralRecyclerAdapter's binding of a picker row with the extra views found in this
 * file's ViewHolder: a third text, the additional icon, the action strip, an optional option view
 * and a loading view. The base bind runs first, then this class hides empty texts and rebuilds the
 * actions. Shared state is limited to selectedValue, which setSelectedValue changes, and the
 * constructor's actions, icon and listeners.
 */
package mobile.banking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import mob.banking.android.R;

import mobile.banking.enums.AdditionalIconOption;
import mobile.banking.model.OnRecyclerViewItemClickListener;
import mobile.banking.model.SelectBaseMenuModel;

/**
 * Rows of a picker's drag list, each in the picker's row layout (see GeneralRecyclerAdapter) with
 * its bank (text3), empty texts hidden, the row's actions (layoutActions, each action's view tagged with
 * the row) and the additional icon (imageViewAdditional), shown per the AdditionalIconOption. A
 * tap on a row hands it to the item listener, a tap on its option view (imageViewOption, where the
 * row layout has one) to the option listener.
 */
public class SelectCardWithSearchRecyclerAdapter extends GeneralRecyclerAdapter {

    /**
     * Told of a tap on a row's option view; gets the row.
     */
    public interface OnOptionItemClickListener {
        void onOptionItemClicked(Object option);
    }

    /**
     * This is the same list handed to the base constructor. It is kept here because
     * onBindViewHolder builds one action view per entry from it, and null means no actions.
     */
    protected ArrayList<Action> actions;
    /**
     * A drawable resource id; 0 means no icon, and showAdditional then stays false.
     */
    protected int additionalIcon;
    protected AdditionalIconOption additionalIconOption;
    /**
     * May be null; a tap on the option view is then ignored.
     */
    protected OnOptionItemClickListener onOptionItemClickListener;
    /**
     * The number (text2) of the row that shows the additional icon under AdditionalIconOption.Some.
     */
    protected String selectedValue;

    public SelectCardWithSearchRecyclerAdapter(ArrayList<SelectBaseMenuModel> list, Context context, int layoutId, ArrayList<Action> actions,
                                               OnRecyclerViewItemClickListener onRecyclerViewItemClickListener, int grabHandleId, boolean dragOnLongPress,
                                               int additionalIcon, AdditionalIconOption additionalIconOption, OnOptionItemClickListener onOptionItemClickListener) {
        super(list, context, layoutId, actions, onRecyclerViewItemClickListener, grabHandleId, dragOnLongPress);
        this.actions = actions;
        this.additionalIcon = additionalIcon;
        this.additionalIconOption = additionalIconOption;
        this.onOptionItemClickListener = onOptionItemClickListener;
    }

    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
        // Every row is rebound because the previous and the new selected rows can be anywhere in
        // the list. Passing null hides the icon on every row.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GeneralRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the single layoutId given to the constructor, so viewType is ignored
        // here.
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(view, grabHandleId, dragOnLongPress);
    }

    @Override
    public void onBindViewHolder(@NonNull GeneralRecyclerAdapter.ViewHolder generalHolder, int position) {
        // showText reads whatever text1 and text2 already hold, so the base bind has to run before
        // those checks.
        super.onBindViewHolder(generalHolder, position);
        // The cast holds because onCreateViewHolder creates this class's ViewHolder.
        ViewHolder holder = (ViewHolder) generalHolder;
        SelectBaseMenuModel item = mItemList.get(position);
        // The row's model is stored on its view as the tag.
        holder.itemView.setTag(item);
        showText(holder.text1);
        showText(holder.text2);
        holder.text3.setText(item.getText3());
        showText(holder.text3);
        // A row without a first image (resource 0) collapses that slot instead of showing an empty
        // image.
        holder.image1.setVisibility(item.getImageResource1() != 0 ? View.VISIBLE : View.GONE);
        // The icon shows only when all four conditions hold. For example, with
        // AdditionalIconOption.Some, a non-zero icon and selectedValue "1234", only rows whose
        // text2 equals "1234" show it. Under any other option it stays hidden here.
        boolean showAdditional = additionalIconOption == AdditionalIconOption.Some && additionalIcon != 0
                && selectedValue != null && selectedValue.equals(item.getText2());
        holder.imageAdditional.setVisibility(showAdditional ? View.VISIBLE : View.GONE);
        if (showAdditional)
            holder.imageAdditional.setImageResource(additionalIcon);
        // Clearing first is needed because a recycled holder still holds the action views of its
        // earlier bind, and they would pile up.
        holder.layoutActions.removeAllViews();
        if (actions != null) {
            for (Action action : actions) {
                TextView actionView = new TextView(context);
                actionView.setText(action.title);
                actionView.setCompoundDrawablesWithIntrinsicBounds(action.icon, 0, 0, 0);
                // These padding values are raw pixels, not dp, so the spacing varies with screen
                // density.
                actionView.setPadding(16, 8, 16, 8);
                // All rows share each action's listener, so the tag is how that listener learns
                // which row's action was tapped.
                actionView.setTag(item);
                actionView.setOnClickListener(action.listener);
                holder.layoutActions.addView(actionView);
            }
        }
        if (holder.option instanceof TextView) {
            ((TextView) holder.option).setText(item.getActionText());
            // The option text is hidden when the item has no action text or while it is loading,
            // so the loading view takes its place.
            holder.option.setVisibility(item.getActionText() == null || item.isLoading() ? View.GONE : View.VISIBLE);
        }
        if (holder.loading != null)
            holder.loading.setVisibility(item.isLoading() ? View.VISIBLE : View.GONE);
        // findViewById returns null where the row layout lacks the option view, so no listener is
        // set then. A missing option listener is checked at tap time, not here.
        if (holder.option != null)
            holder.option.setOnClickListener(v -> {
                if (onOptionItemClickListener != null)
                    onOptionItemClickListener.onOptionItemClicked(item);
            });
    }

    private void showText(TextView textView) {
        // GONE rather than INVISIBLE, so an empty text takes no room in the row.
        textView.setVisibility(textView.getText().length() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public long getUniqueItemId(int position) {
        // The drag list uses this as the row's stable id, so each model's dragId should stay
        // unique while it is in the list.
        return mItemList.get(position).getDragId();
    }

    /**
     * The option and loading views may be null and are checked before use. text3, imageAdditional
     * and layoutActions are used without a check, so the row layout must contain them.
     */
    public static class ViewHolder extends GeneralRecyclerAdapter.ViewHolder {

        TextView text3;
        ImageView imageAdditional;
        LinearLayout layoutActions;
        View option;
        View loading;

        public ViewHolder(View itemView, int handleResId, boolean dragOnLongPress) {
            super(itemView, handleResId, dragOnLongPress);
            text3 = itemView.findViewById(R.id.text3);
            imageAdditional = itemView.findViewById(R.id.imageViewAdditional);
            layoutActions = itemView.findViewById(R.id.layoutActions);
            option = itemView.findViewById(R.id.imageViewOption);
            loading = itemView.findViewById(R.id.rowLoading);
        }
    }
}
