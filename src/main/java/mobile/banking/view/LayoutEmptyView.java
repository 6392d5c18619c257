/*
 * Shows a placeholder for a list that is loading, has failed or is empty: a message text plus a
 * progress view inflated from layout_empty_list. init sets the starting message from the
 * textMessage attribute; showWaiting, showError and showEmpty make the view visible, toggle the
 * progress and swap in a string resource, and handleResultData chooses between hiding and
 * showEmpty.
 */
package mobile.banking.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import mob.banking.android.R;

public class LayoutEmptyView extends LinearLayout {

    private View progress;
    private TextView textMessage;
    private String message;

    public LayoutEmptyView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public LayoutEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public LayoutEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // With this as root the children attach here and inflate returns this, so both lookups
        // search this view.
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_empty_list, this);
        textMessage = view.findViewById(R.id.list_message);
        progress = view.findViewById(R.id.progress);

        // With attrs null, as from the one-argument constructor, message is null and the text
        // starts empty.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LayoutEmptyView, defStyleAttr, 0);

        message = typedArray.getString(R.styleable.LayoutEmptyView_textMessage);
        setTextValue(message);

        typedArray.recycle();
    }

    public void setTextValue(String message) {
        textMessage.setText(message);
    }

    public void showWaiting() {
        try {
            showEmptyView();
            showProgress();
            setTextValue(getContext().getString(R.string.waiting_list));
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    public void showError() {
        try {
            showEmptyView();
            hideProgress();
            setTextValue(getContext().getString(R.string.list_error));
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    public void showEmpty() {
        showEmptyView();
        hideProgress();
        setTextValue(getContext().getString(R.string.list_empty));
    }

    public void hideEmptyView() {
        setVisibility(GONE);
    }

    public void handleResultData(ArrayList<?> items) {
        // Null and empty both count as empty, e.g. size 0 shows list_empty; one item or more hides
        // the whole view.
        if (items != null && items.size() > 0) {
            hideEmptyView();
        } else {
            showEmpty();
        }
    }

    private void showEmptyView() {
        setVisibility(VISIBLE);
    }

    private void hideProgress() {
        // INVISIBLE rather than GONE keeps the progress view's space, so the message keeps its
        // position across states.
        progress.setVisibility(INVISIBLE);
    }

    private void showProgress() {
        progress.setVisibility(VISIBLE);
    }

    public TextView getTextMessage() {
        return textMessage;
    }

}
