/*
 * A FilterLayout that inflates layout_card_filter instead of the default filter layout; all
 * behavior comes from the parent.
 */
package mobile.banking.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import mob.banking.android.R;

public class FilterCardLayout extends FilterLayout {

    //region constructors
    public FilterCardLayout(Context context) {
        super(context);
    }

    public FilterCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FilterCardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    //endregion

    //region set layout
    @Override
    protected void setLayout() {
        // Runs from the parent constructor, before this class's own fields are initialized. The
        // layout must contain the buttonFilter and textViewRemoveFilter ids.
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        layoutInflater.inflate(R.layout.layout_card_filter, this, true);
    }
    //endregion
}
