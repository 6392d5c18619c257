/*
 * Shows deposit statement lines in an ArrayAdapter, one row for each Invoice: row number, date and
 * time, amount, remaining balance and description. The amount is coloured by isCredit, with the
 * deposit colour for credits and the withdrawal colour otherwise, and both amounts pass through
 * the separator formatter. getItemPosition lets the host find where an invoice sits among the
 * rows.
 */
package mobile.banking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import mob.banking.android.R;
import mobile.banking.session.Invoice;
import mobile.banking.util.Util;

/**
 * Rows of a deposit statement: row number, date and time, amount (deposit or withdrawal colour),
 * the balance after it and its description.
 */
public class InvoiceAdapter extends ArrayAdapter<Invoice> {

    private final Context context;
    private final int rowLayout;

    public InvoiceAdapter(ArrayList<Invoice> items, Context context, int rowLayout) {
        super(context, rowLayout, items);
        this.context = context;
        this.rowLayout = rowLayout;
    }

    /**
     * The position of the invoice among the rows shown, or -1 when it is not shown.
     */
    public int getItemPosition(Invoice invoice) {
        // ArrayAdapter.getPosition finds the invoice with equals and returns the first matching
        // index.
        return getPosition(invoice);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the ListView's recycled row when one is given and inflates rowLayout only
        // otherwise.
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(rowLayout, parent, false);
        Invoice invoice = getItem(position);
        ((TextView) row.findViewById(R.id.textInvoiceRow)).setText(String.valueOf(invoice.getRow()));
        ((TextView) row.findViewById(R.id.textInvoiceDate)).setText(invoice.getOnlyDate() + " " + invoice.getOnlyTime());
        TextView amount = row.findViewById(R.id.textInvoiceAmount);
        amount.setText(Util.getSeparatedValueSupportOther(invoice.getAmount()));
        // Colour is set on every bind so a recycled row does not keep the previous invoice's
        // colour.
        amount.setTextColor(ContextCompat.getColor(context, invoice.isCredit() ? R.color.depositColor : R.color.withdrawColor));
        ((TextView) row.findViewById(R.id.textInvoiceRemain)).setText(Util.getSeparatedValueSupportOther(invoice.getTotalAmount()));
        ((TextView) row.findViewById(R.id.textInvoiceDescription)).setText(invoice.getDescription());
        return row;
    }
}
