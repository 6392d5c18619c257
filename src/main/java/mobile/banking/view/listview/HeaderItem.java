/*
 * A section title row of a menu list. It reports TYPE_HEADER and fills a view_list_header layout
 * with its title.
 */
package mobile.banking.view.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import mob.banking.android.R;

/**
 * The title of a section of a menu list; it is not tapped.
 */
public class HeaderItem implements IItem {

    private final String title;
    private final Context context;

    public HeaderItem(String title, Context context) {
        this.title = title;
        this.context = context;
    }

    @Override
    public int getViewType() {
        return TYPE_HEADER;
    }

    @Override
    public View getView(View convertView, ViewGroup parent) {
        // Reuses convertView when one is given and otherwise inflates the header layout without
        // attaching it, since the list adds the view itself.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.view_list_header, parent, false);
        ((TextView) view.findViewById(R.id.textViewHeader)).setText(title);
        return view;
    }
}
