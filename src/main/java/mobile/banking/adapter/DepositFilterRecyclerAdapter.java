/*
 * Reuses all of CurrencyRecyclerAdapter's check-box row handling (binding, toggling, callback) and
 * changes only the row layout, which therefore must also contain a check box with the id
 * checkItem.
 */
package mobile.banking.adapter;

import android.content.Context;

import java.util.ArrayList;

import mob.banking.android.R;
import mobile.banking.interfaces.IObjectCallback;
import mobile.banking.model.CheckModel;

/**
 * The deposits of the filter screen, one row each.
 */
public class DepositFilterRecyclerAdapter extends CurrencyRecyclerAdapter {

    public DepositFilterRecyclerAdapter(ArrayList<CheckModel> models, IObjectCallback callback, Context context) {
        super(models, callback, context);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.view_deposit_filter_item;
    }
}
