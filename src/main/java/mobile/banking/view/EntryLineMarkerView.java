package mobile.banking.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import mob.banking.android.R;
import mobile.banking.session.Invoice;
import mobile.banking.util.Util;

/**
 * The marker over a tapped point of the statement's balance line: the date and time of that line
 * and the balance left after it.
 */
public class EntryLineMarkerView extends MarkerView {

    private final TextView content;

    public EntryLineMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        content = findViewById(R.id.markerContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        Invoice invoice = (Invoice) e.getData();
        content.setText(invoice.getOnlyDate() + " " + invoice.getOnlyTime() + "\n"
                + Util.getSeparatedValueSupportOther(invoice.getTotalAmount()));
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }
}
