package mobile.banking.util;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import mob.banking.android.R;

/**
 * The information header at the top of a screen (the screen's layout includes layout_info_content):
 * a title, a text, and a close button that hides it and tells the listener, which keeps the choice.
 */
public class InfoHeaderLayout {

    /**
     * A tap on the header does nothing.
     */
    public static final int DO_NOTHING = 0;
    /**
     * A tap on the header tells the listener (e.g. to open the page it names).
     */
    public static final int WITH_LINK = 1;

    public interface onHeaderLayoutListener {
        void onHeaderInfoClicked();

        void onHeaderInfoCloseClicked(boolean isClosed);
    }

    private final onHeaderLayoutListener listener;
    private final View layout;
    private final TextView titleTextView;
    private final TextView contentTextView;
    private final View closeView;

    public InfoHeaderLayout(Activity activity, onHeaderLayoutListener listener) {
        this.listener = listener;
        contentTextView = activity.findViewById(R.id.text_view_info_content);
        titleTextView = activity.findViewById(R.id.supported_bank_notification_text_view);
        closeView = activity.findViewById(R.id.layout_cancel);
        layout = contentTextView != null ? (View) contentTextView.getParent() : null;
    }

    /**
     * Shows the header with this title and text, unless the user has closed it (isClosed).
     */
    public void showHeaderLayout(String title, String content, boolean isClosed, int type) {
        if (layout == null)
            return;
        if (isClosed) {
            hideHeaderInfoLayout();
            return;
        }
        titleTextView.setText(title);
        contentTextView.setText(content);
        closeView.setOnClickListener(v -> {
            hideHeaderInfoLayout();
            listener.onHeaderInfoCloseClicked(true);
        });
        if (type == WITH_LINK)
            layout.setOnClickListener(v -> listener.onHeaderInfoClicked());
        else
            layout.setOnClickListener(null);
        layout.setVisibility(View.VISIBLE);
    }

    public void hideHeaderInfoLayout() {
        if (layout != null)
            layout.setVisibility(View.GONE);
    }
}
