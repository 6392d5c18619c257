/*
 * Supplies a cheque's row texts to the generic ReportRowAdapter, which does all list and view
 * handling; only the choice and order of the four texts is decided here.
 */
package mobile.banking.adapter;

import android.content.Context;

import java.util.ArrayList;

import mobile.banking.session.ChequeInfo;

/**
 * Rows of the submitted and issued cheque lists.
 */
public class ChequeAdapter extends ReportRowAdapter<ChequeInfo> {

    public ChequeAdapter(ArrayList<ChequeInfo> items, Context context, int rowLayout) {
        super(items, context, rowLayout);
    }

    @Override
    protected String[] getTexts(ChequeInfo info) {
        return new String[]{info.getNumber(), info.getAmount(), info.getDate(), info.getState()};
    }
}
