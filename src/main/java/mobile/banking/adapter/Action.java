package mobile.banking.adapter;

import android.view.View;

/**
 * An entry of an action menu: its title, its icon (0 for none) and what a tap does.
 */
public class Action {
    public final String title;
    public final int icon;
    public final View.OnClickListener listener;

    public Action(String title, int icon, View.OnClickListener listener) {
        this.title = title;
        this.icon = icon;
        this.listener = listener;
    }
}
