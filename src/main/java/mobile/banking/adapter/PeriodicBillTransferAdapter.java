package mobile.banking.adapter;

import android.content.Context;

import java.util.ArrayList;

import mobile.banking.session.PeriodicTransferDetail;

/**
 * Rows of the periodic bill payments: the mobile number and the most paid per bill, next payment date and state.
 */
public class PeriodicBillTransferAdapter extends PeriodicTransferAdapter {

    public PeriodicBillTransferAdapter(ArrayList<PeriodicTransferDetail> items, Context context, int rowLayout) {
        super(items, context, rowLayout);
    }
}
