/*
 * Base for report lists that show four texts in each row. Subclasses supply them through getTexts,
 * and getView puts them into the row's two title views and two value views. Index 1 goes through
 * Util.getSeparatedValueSupportOther as an amount; the other texts are shown as given.
 */
package mobile.banking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import mob.banking.android.R;
import mobile.banking.util.Util;

/**
 * Rows of a server report's list: reference number and amount, date and state.
 */
public abstract class ReportRowAdapter<T> extends ArrayAdapter<T> {

    /**
     * Inflated only when no recycled row is passed in; it must hold the four view_*_textview ids
     * that getView reads.
     */
    private final int rowLayout;

    protected ReportRowAdapter(ArrayList<T> items, Context context, int rowLayout) {
        super(context, rowLayout, items);
        this.rowLayout = rowLayout;
    }

    /**
     * The reference number, amount, date and state of the item.
     */
    protected abstract String[] getTexts(T item);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(rowLayout, parent, false);
        // getTexts must return at least four texts, in the order reference, amount, date, state; a
        // shorter array throws ArrayIndexOutOfBoundsException.
        String[] texts = getTexts(getItem(position));
        ((TextView) row.findViewById(R.id.view_title1_textview)).setText(texts[0]);
        ((TextView) row.findViewById(R.id.view_value1_textview)).setText(Util.getSeparatedValueSupportOther(texts[1]));
        ((TextView) row.findViewById(R.id.view_title2_textview)).setText(texts[2]);
        ((TextView) row.findViewById(R.id.view_value2_textview)).setText(texts[3]);
        return row;
    }
}
