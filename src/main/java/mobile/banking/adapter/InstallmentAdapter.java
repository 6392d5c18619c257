package mobile.banking.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import mobile.banking.interfaces.IObjectCallback;
import mobile.banking.session.InstallmentInfo;

/**
 * Rows of a loan's installments: row number and amount, date and state. A long press hands the
 * row's amount to callback (the list copies it).
 */
public class InstallmentAdapter extends ReportRowAdapter<InstallmentInfo> {

    private final IObjectCallback callback;

    public InstallmentAdapter(ArrayList<InstallmentInfo> items, Context context, int rowLayout, IObjectCallback callback) {
        super(items, context, rowLayout);
        this.callback = callback;
    }

    @Override
    protected String[] getTexts(InstallmentInfo info) {
        return new String[]{String.valueOf(info.getRowNum()), info.getAmountWithCurrency(), info.getDateOfInstallment(), info.getStatus()};
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        InstallmentInfo info = getItem(position);
        row.setOnLongClickListener(v -> {
            callback.selectObject(info.getAmountWithCurrency());
            return true;
        });
        return row;
    }
}
