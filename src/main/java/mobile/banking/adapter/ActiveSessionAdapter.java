/*
 * Adapter with one text row per item, inflated from the layout id it is given. The row text comes
 * from getText, which subclasses override for item types other than sessions. The list is kept as
 * passed, not copied.
 */
package mobile.banking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import mob.banking.android.R;
import mobile.banking.common.SessionInfo;
import mobile.banking.util.Util;

/**
 * Rows of the user's other sessions (or, in ActiveDeviceAdapter, devices), one text each.
 */
public class ActiveSessionAdapter<T> extends BaseAdapter {

    private final List<T> items;
    private final Context context;
    private final int rowLayout;

    public ActiveSessionAdapter(List<T> items, Context context, int rowLayout) {
        this.items = items;
        this.context = context;
        this.rowLayout = rowLayout;
    }

    /**
     * Changes the list without notifying the view, so the caller must refresh the list itself.
     */
    public void remove(int position) {
        items.remove(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The default treats every item as a SessionInfo. An adapter built with another T must
     * override this method or drawing fails with a ClassCastException.
     */
    protected String getText(T item) {
        return Util.getSessionDetail((SessionInfo) item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(rowLayout, parent, false);
        ((TextView) view.findViewById(R.id.textViewSession)).setText(getText(items.get(position)));
        return view;
    }
}
