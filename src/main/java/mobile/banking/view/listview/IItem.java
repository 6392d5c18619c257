package mobile.banking.view.listview;

import android.view.View;
import android.view.ViewGroup;

/**
 * A row of a sectioned menu list: a section header or a menu row, each drawing its own view.
 */
public interface IItem {

    int TYPE_HEADER = 0;
    int TYPE_ROW = 1;

    int getViewType();

    View getView(View convertView, ViewGroup parent);
}
