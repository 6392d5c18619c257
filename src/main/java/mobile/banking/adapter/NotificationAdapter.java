/*
 * Backs the inbox ListView with a BaseAdapter over a list the host can replace or shrink. Two
 * pieces of state shape each row. rowSelected switches to selection mode, which shows each
 * message's check box and hides its action icons. actions lists the icons built for each row
 * outside that mode. Each icon carries its message as a view tag, so one shared click listener per
 * action can tell which message was tapped. setActions calls notifyDataSetChanged itself, while
 * setNotificationItems, setRowSelected and remove only change the state and leave the refresh to
 * the caller.
 */
package mobile.banking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mob.banking.android.R;
import mobile.banking.rest.entity.notification.NotificationMessageResponseEntity;

/**
 * Rows of the inbox: a message's title and date, its actions (each action view carries the
 * message as its tag) and, in selection mode, a mark for whether it is selected.
 */
public class NotificationAdapter extends BaseAdapter {

    private List<NotificationMessageResponseEntity> notificationItems;
    private final Context context;
    private ArrayList<Action> actions;
    /**
     * True while the inbox is in selection mode; getView reads it on every row.
     */
    private boolean rowSelected;

    public NotificationAdapter(List<NotificationMessageResponseEntity> notificationItems, Context context,
                               ArrayList<Action> actions) {
        this.notificationItems = notificationItems;
        this.context = context;
        this.actions = actions;
    }

    public void setNotificationItems(List<NotificationMessageResponseEntity> notificationItems) {
        this.notificationItems = notificationItems;
    }

    public void setActions(ArrayList<Action> actions) {
        this.actions = actions;
        notifyDataSetChanged();
    }

    public boolean isRowSelected() {
        return rowSelected;
    }

    public void setRowSelected(boolean rowSelected) {
        this.rowSelected = rowSelected;
    }

    public void remove(int position) {
        // Removes from the list object that was passed in, which must therefore be modifiable;
        // later positions shift down by one.
        notificationItems.remove(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return notificationItems == null ? 0 : notificationItems.size();
    }

    @Override
    public NotificationMessageResponseEntity getItem(int position) {
        return notificationItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the message id as the row id, so ListView item callbacks report the message id.
        return getItem(position).getMessageId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.view_inbox_row, parent, false);
        NotificationMessageResponseEntity item = getItem(position);
        ((TextView) convertView.findViewById(R.id.inboxRowTitle)).setText(item.getMessageTitle());
        ((TextView) convertView.findViewById(R.id.inboxRowDate)).setText(item.getPersianDate());
        CheckBox check = convertView.findViewById(R.id.inboxRowCheck);
        check.setVisibility(rowSelected ? View.VISIBLE : View.GONE);
        // The checked state comes from the message itself, so it survives row recycling.
        check.setChecked(item.isSelected());
        LinearLayout actionsLayout = convertView.findViewById(R.id.inboxRowActions);
        // Clears icons left from the row's earlier use before adding this message's icons;
        // otherwise a recycled row would pile up icons.
        actionsLayout.removeAllViews();
        if (actions != null && !rowSelected)
            for (Action action : actions) {
                ImageView actionView = new ImageView(context);
                actionView.setImageResource(action.icon);
                actionView.setContentDescription(action.title);
                // Kept non-focusable so the ListView row itself can still receive item clicks.
                actionView.setFocusable(false);
                // The shared listener reads this tag to know which message's icon was tapped.
                actionView.setTag(item);
                actionView.setOnClickListener(action.listener);
                actionsLayout.addView(actionView);
            }
        return convertView;
    }
}
