package mobile.banking.view;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import mob.banking.android.R;
import mobile.banking.session.BarDataEntry;
import mobile.banking.util.DepositUtil;
import mobile.banking.util.Util;

/**
 * The marker over a tapped bar of the statement's credit/debit charts: the month, day or hour it
 * sums (from the statement's first date on the first bar, to its last date on the last) and the
 * sum in the deposit's currency, coloured as credit or debit.
 */
public class EntryBarMarkerView extends MarkerView {

    private final TextView content;

    public EntryBarMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        content = findViewById(R.id.markerContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        BarDataEntry entry = (BarDataEntry) e.getData();
        String period = entry.getKey();
        if (entry.getDateFrom() != null)
            period = entry.getDateFrom() + " - " + period;
        if (entry.getDateTo() != null)
            period = period + " - " + entry.getDateTo();
        content.setText(period + "\n" + Util.getSeparatedValue(String.valueOf(entry.getAmount())) + " "
                + DepositUtil.getCurrencyName(entry.getCurrency()));
        content.setTextColor(ContextCompat.getColor(getContext(),
                entry.isCredit() ? R.color.marker_credit_main : R.color.marker_debit_main));
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }
}
