/*
 * A DividerItemDecorator whose drawable is the app's divider resource, loaded through the given
 * context.
 */
package mobile.banking.view;

import android.content.Context;

import androidx.core.content.ContextCompat;

import mob.banking.android.R;

/**
 * The app's plain line between rows.
 */
public class SimpleDividerItemDecoration extends DividerItemDecorator {

    public SimpleDividerItemDecoration(Context context) {
        super(ContextCompat.getDrawable(context, R.drawable.divider));
    }
}
