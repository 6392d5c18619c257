/*
 * Turns each SatchelInfo into the four texts that ReportRowAdapter shows in a row. How those texts
 * fill rowLayout is left to the base class.
 */
package mobile.banking.adapter;

import android.content.Context;

import java.util.ArrayList;

import mobile.banking.activity.SatchelListActivity;
import mobile.banking.session.PayInstallmentSatchelDetailInfo;
import mobile.banking.session.SatchelInfo;
import mobile.banking.session.TransferSatchelDetailInfo;

/**
 * Rows of the satchel requests: reference number and amount, request date and state.
 */
public class SatchelInfoAdapter extends ReportRowAdapter<SatchelInfo> {

    public SatchelInfoAdapter(ArrayList<SatchelInfo> items, Context context, int rowLayout) {
        super(items, context, rowLayout);
    }

    @Override
    protected String[] getTexts(SatchelInfo satchel) {
        // The amount depends on the detail object the satchel carries: an installment payment
        // gives its amount, and anything else is cast to a transfer detail for its transfer
        // amount. Any other detail type throws ClassCastException here.
        String amount = satchel.getSatchelDetailInfo() instanceof PayInstallmentSatchelDetailInfo
                ? ((PayInstallmentSatchelDetailInfo) satchel.getSatchelDetailInfo()).getAmount()
                : ((TransferSatchelDetailInfo) satchel.getSatchelDetailInfo()).getTransferAmount();
        // The status code is turned into a label through the activity's static status map, so a
        // code missing from that map gives a null label.
        return new String[]{satchel.getReferenceNumber(), amount, satchel.getRequestDateTime(),
                SatchelListActivity.getSatchelStatuses().get(satchel.getStatus())};
    }
}
