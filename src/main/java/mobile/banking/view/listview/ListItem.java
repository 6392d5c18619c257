/*
 * A menu row that keeps its id, text, image and value in BaseMenuModel and draws itself with the
 * layout given at construction. It reports TYPE_ROW so that the list can tell it from headers. The
 * second constructor also sets a background, and getView applies that background each time the row
 * is shown.
 */
package mobile.banking.view.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import mob.banking.android.R;

import mobile.banking.model.BaseMenuModel;

/**
 * A menu row of a sectioned list, shown with the given row layout (its icon and text).
 */
public class ListItem extends BaseMenuModel implements IItem {

    private final Context context;
    private final int layout;

    public ListItem(int id, String text, int imageResource, Object value, Context context, int layout) {
        super(id, text, imageResource, value);
        this.context = context;
        this.layout = layout;
    }

    @Override
    public int getViewType() {
        return TYPE_ROW;
    }

    @Override
    public View getView(View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(layout, parent, false);
        ((TextView) view.findViewById(R.id.textViewRow)).setText(getText1());
        ImageView image = view.findViewById(R.id.imageViewRow);
        // An image resource of 0 means no icon, so the image is set to GONE. It is made visible
        // again when a recycled view is reused for a row that has an icon.
        image.setVisibility(getImageResource1() != 0 ? View.VISIBLE : View.GONE);
        if (getImageResource1() != 0)
            image.setImageResource(getImageResource1());
        view.setBackgroundResource(getBackground());
        return view;
    }

    /**
     * A row that starts with the given background (the first row of a section).
     */
    public ListItem(int id, String text, int imageResource, Object value, Context context, int layout, int background) {
        this(id, text, imageResource, value, context, layout);
        setBackground(background);
    }
}
