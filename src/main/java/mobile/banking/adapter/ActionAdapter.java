/*
 * Supplies one row per Action for a list or popup menu. Each row shows the action's title, with
 * its icon on the start side. The action list can be swapped through updateActions, which redraws
 * the menu. Text color and row layout are optional settings read while rows are drawn.
 */
package mobile.banking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import mob.banking.android.R;

/**
 * The rows of an action menu (e.g. a popup list), one per action.
 */
public class ActionAdapter extends BaseAdapter {
    private final Context context;
    private ArrayList<Action> actions;
    /**
     * A color resource id. 0 keeps the color defined in the row layout.
     */
    private int textColor = 0;
    /**
     * Read only when a new row is inflated. Recycled rows keep the layout they were created with.
     */
    private int itemView = R.layout.view_action3;

    public ActionAdapter(ArrayList<Action> actions, Context context) {
        this.actions = actions;
        this.context = context;
    }

    /**
     * Replaces the list and redraws every row.
     */
    public void updateActions(ArrayList<Action> actions) {
        this.actions = actions;
        notifyDataSetChanged();
    }

    public void setTextColor(int colorId) {
        this.textColor = colorId;
    }

    public void setItemView(int layoutId) {
        this.itemView = layoutId;
    }

    @Override
    public int getCount() {
        return actions.size();
    }

    @Override
    public Action getItem(int position) {
        return actions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(itemView, parent, false);
        TextView title = view.findViewById(R.id.textActionTitle);
        Action action = actions.get(position);
        title.setText(action.title);
        // An icon of 0 leaves the start side without a drawable.
        title.setCompoundDrawablesRelativeWithIntrinsicBounds(action.icon, 0, 0, 0);
        // textColor is a resource id, so it is resolved against the context before it is applied.
        if (textColor != 0)
            title.setTextColor(ContextCompat.getColor(context, textColor));
        return view;
    }
}
