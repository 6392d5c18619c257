/*
 * Shows the fingerprint setting items in an ArrayAdapter, reusing a recycled row when one is given
 * and inflating layoutId otherwise. Each item's checked flag picks both the text colour and the
 * finger icon, so the two always agree.
 */
package mobile.banking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import mob.banking.android.R;
import mobile.banking.model.FingerSettingItemModel;

/**
 * The operations of the fingerprint settings, each with its on/off mark.
 */
public class FingerprintAdapter extends ArrayAdapter<FingerSettingItemModel> {

    /**
     * Inflated for a row only when the list passes in no recycled view.
     */
    private final int layoutId;

    public FingerprintAdapter(ArrayList<FingerSettingItemModel> items, Context context, int layoutId) {
        super(context, layoutId, items);
        this.layoutId = layoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        FingerSettingItemModel item = getItem(position);
        TextView text = view.findViewById(R.id.fingerSettingItemText);
        text.setText(item.getTitle());
        // Colour and icon are set on every call because a recycled row may carry the previous
        // item's checked state.
        text.setTextColor(ContextCompat.getColor(getContext(), item.isChecked() ? R.color.FingerChecked : R.color.firstTextColor));
        ((ImageView) view.findViewById(R.id.fingerSettingItemImage)).setImageResource(
                item.isChecked() ? R.drawable.finger_colorful_checked : R.drawable.finger_colorful_unchecked);
        return view;
    }
}
