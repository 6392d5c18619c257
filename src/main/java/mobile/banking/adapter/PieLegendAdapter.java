/*
 * Shows the legend rows of a statement's pie chart and tracks which group is selected.
 * selectedPosition, which is -1 for none, makes the matching row bold and is the row
 * getSelectedPositionString describes. showPercent switches every value between a percent and a
 * separated amount. Both setters only store the value, and rows change on the next getView.
 */
package mobile.banking.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import mob.banking.android.R;
import mobile.banking.model.PieModel;
import mobile.banking.util.Util;

/**
 * The legend of a statement's pie chart: a row a group, with its colour, name and amount (or its
 * percent); the selected row is shown in bold.
 */
public class PieLegendAdapter extends ArrayAdapter<PieModel> {

    private final Context context;
    private final int rowLayout;
    private boolean showPercent;
    /**
     * -1 means no group is selected; no row position equals it, so no row is bold.
     */
    private int selectedPosition = -1;

    public PieLegendAdapter(ArrayList<PieModel> items, Context context, int rowLayout, boolean showPercent) {
        super(context, rowLayout, items);
        this.context = context;
        this.rowLayout = rowLayout;
        this.showPercent = showPercent;
    }

    public void setShowPercent(boolean showPercent) {
        this.showPercent = showPercent;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * The selected group's name and amount, or nothing when no group is selected.
     */
    public String getSelectedPositionString() {
        // Any position outside the rows, including -1, gives the empty string.
        if (selectedPosition < 0 || selectedPosition >= getCount())
            return "";
        PieModel model = getItem(selectedPosition);
        return model.Name + " " + valueOf(model);
    }

    private String valueOf(PieModel model) {
        // A percent keeps at most two decimals and no grouping, so 12.5 shows as 12.5% and 33.333
        // as 33.33%. An amount is cut to whole units by the long cast, so 1234.9 becomes 1234
        // before separation.
        return showPercent ? new DecimalFormat("###.##").format(model.Percent) + "%"
                : Util.getSeparatedValue(String.valueOf((long) model.Amount));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(rowLayout, parent, false);
        PieModel model = getItem(position);
        row.findViewById(R.id.pieLegendColor).setBackgroundColor(model.Color);
        TextView name = row.findViewById(R.id.pieLegendName);
        name.setText(model.Name);
        // The weight is set on both branches so a recycled row does not stay bold.
        name.setTypeface(null, position == selectedPosition ? Typeface.BOLD : Typeface.NORMAL);
        ((TextView) row.findViewById(R.id.pieLegendValue)).setText(valueOf(model));
        return row;
    }
}
