package mobile.banking.adapter;

import android.view.View;

/**
 * A command offered on a list row: its icon, its title and what a tap on it does.
 */
public class Action {

    private int icon;
    private String title;
    private View.OnClickListener onClickListener;

    public Action(int icon, String title, View.OnClickListener onClickListener) {
        this.icon = icon;
        this.title = title;
        this.onClickListener = onClickListener;
    }
}
