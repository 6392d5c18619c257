/*
 * A filter bar with a filter button and a remove-filter link, whose clicks are forwarded to a
 * FilterClickListener. Construction inflates the layout through the overridable setLayout, looks
 * up both views by id, attaches one shared click listener and starts in the cleared state.
 * setFilterLayout switches between two looks. The filtered look shows the remove link and the
 * colored filter icon, and the cleared look hides the link and uses the plain icon. Most methods
 * catch and log exceptions instead of throwing them.
 */
package mobile.banking.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import mob.banking.android.R;

import mobile.banking.util.Log;
import mobile.banking.util.Util;

public class FilterLayout extends ShadowLayout {

    //region variables
    private FilterClickListener filterClickListener;
    //endregion

    //region views
    private Button buttonFilter;
    private TextView textViewRemoveFilter;
    //endregion

    //region constructors
    public FilterLayout(Context context) {
        super(context);
        initiateView();
    }

    public FilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initiateView();
    }

    public FilterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initiateView();
    }
    //endregion

    //region set view
    private void initiateView() {
        try {
            // Inflation must happen first because the lookups below search the inflated children.
            // A subclass override runs here, during construction.
            setLayout();

            buttonFilter = findViewById(R.id.buttonFilter);
            textViewRemoveFilter = findViewById(R.id.textViewRemoveFilter);

            // Both views share one listener, which tells them apart by reference.
            buttonFilter.setOnClickListener(mOnClickListener);
            textViewRemoveFilter.setOnClickListener(mOnClickListener);

            // Starts with the remove link hidden and the plain icon.
            clearFilter();

        } catch (Exception e) {
            // If the layout lacks either id, findViewById returns null and the next call throws.
            // The error lands here, leaving the view without click handling.
            Log.e(getClass().getSimpleName() + " :initiateView", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    protected void setLayout() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        layoutInflater.inflate(R.layout.layout_filter, this, true);
    }
    //endregion

    //region onClickListener
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            try {
                // Compares references, so only these two exact views trigger callbacks; clicks
                // from any other view are ignored.
                if (view == buttonFilter)
                    onClickViewFilter();
                else if (view == textViewRemoveFilter)
                    onClickViewRemoveFilter();

            } catch (Exception e) {
                Log.e(getClass().getSimpleName() + " :mOnClickListener", e.getClass().getName() + ": " + e.getMessage());
            }
        }
    };

    private void onClickViewFilter() {
        try {
            // Without a listener, the click does nothing.
            if (filterClickListener != null)
                filterClickListener.onClickFilter();

        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :onClickViewFilter", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    private void onClickViewRemoveFilter() {
        try {
            // The click animation starts before the callback, so it plays even when no listener is
            // set.
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.image_click);
            textViewRemoveFilter.startAnimation(animation);

            if (filterClickListener != null)
                filterClickListener.onClickRemoveFilter();

        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :onClickViewRemoveFilter", e.getClass().getName() + ": " + e.getMessage());
        }
    }
    //endregion

    //region methods
    public void setTextFilter(String searchText) {
        // A null text leaves the current button label in place. Unlike most other methods, a null
        // buttonFilter here throws to the caller.
        if (searchText != null)
            buttonFilter.setText(searchText);
    }

    public void setFilterLayout(boolean isFiltered) {
        try {
            // true shows the filtered state, and false shows the cleared one.
            if (isFiltered)
                setFilter();
            else
                clearFilter();

        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :setFilterLayout", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    public void clearFilter() {
        try {
            setViewRemoveFilterVisibility(View.GONE);
            // Swaps the button's compound drawable to the plain filter icon.
            Util.setCompoundDrawables2(
                    this.getContext(),
                    buttonFilter,
                    0,
                    0,
                    R.drawable.deposit_filter,
                    0,
                    false);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :clearFilter", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    public void setFilter() {
        try {
            setViewRemoveFilterVisibility(View.VISIBLE);
            // Uses the colored icon to mark that a filter is active.
            Util.setCompoundDrawables2(
                    this.getContext(),
                    buttonFilter,
                    0,
                    0,
                    R.drawable.deposit_filter_colored,
                    0,
                    false);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :setFilter", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Expects a View visibility constant such as View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setViewRemoveFilterVisibility(int viewVisibility) {
        try {
            textViewRemoveFilter.setVisibility(viewVisibility);

        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :setViewRemoveFilterVisibility", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    public void setViewFilterVisibility(int viewVisibility) {
        try {
            buttonFilter.setVisibility(viewVisibility);

        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :setViewFilterVisibility", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Replaces any earlier listener; null turns off both callbacks.
     */
    public void setFilterClickListener(FilterClickListener filterClickListener) {
        this.filterClickListener = filterClickListener;
    }

    /**
     * onClickFilter fires for the filter button, and onClickRemoveFilter fires for the remove link
     * after its animation starts.
     */
    public interface FilterClickListener {
        void onClickFilter();
        void onClickRemoveFilter();
    }
    //endregion
}
