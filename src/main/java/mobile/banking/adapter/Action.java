package mobile.banking.adapter;

import android.view.View;

/**
 * A command offered on a list row or in an action menu: its icon (0 for none), its title and what
 * a tap on it does.
 */
public class Action {
    public final int icon;
    public final String title;
    public final View.OnClickListener listener;

    public Action(int icon, String title, View.OnClickListener listener) {
        this.icon = icon;
        this.title = title;
        this.listener = listener;
    }
}
