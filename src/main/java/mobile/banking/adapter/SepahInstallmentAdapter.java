package mobile.banking.adapter;

import android.content.Context;

import java.util.ArrayList;

import mobile.banking.model.SepahInstallmentInfo;

/**
 * Rows of an old-core loan's installments: row number and amount, due date and state.
 */
public class SepahInstallmentAdapter extends ReportRowAdapter<SepahInstallmentInfo> {

    public SepahInstallmentAdapter(ArrayList<SepahInstallmentInfo> items, Context context, int rowLayout) {
        super(items, context, rowLayout);
    }

    @Override
    protected String[] getTexts(SepahInstallmentInfo info) {
        return new String[]{String.valueOf(info.getRowNum()), info.getAmountOfInstallmentWithCurrency(), info.getMaturityDate(), info.getInstallmentStatusName(getContext())};
    }
}
