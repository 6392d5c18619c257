/*
 * Drop-down suggestions for a text field. Matching is left to the subclass through matches.
 * allItems holds the full set, and the adapter's own list holds what is currently shown. The
 * filter rebuilds the shown list from allItems. Delete removes the value from both lists and
 * reports the row position to the listener.
 */
package mobile.banking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mob.banking.android.R;

/**
 * Suggestions of a CustomAutoCompleteTextView: the values kept before that match what is typed,
 * each with a delete button when deletable, which drops it and tells the listener its position.
 */
public abstract class AutoCompleteAdapter extends ArrayAdapter<String> {

    public interface onDeleteListener {
        void onDeleteClick(int position);
    }

    /**
     * A separate copy from the adapter's displayed list, so filtering never loses values.
     */
    private final List<String> allItems;
    private final boolean deletable;
    private final onDeleteListener deleteListener;

    public AutoCompleteAdapter(Context context, List<String> items, boolean deletable, onDeleteListener deleteListener) {
        super(context, R.layout.view_autocomplete_row, new ArrayList<>(items));
        this.allItems = new ArrayList<>(items);
        this.deletable = deletable;
        this.deleteListener = deleteListener;
    }

    /**
     * Whether the kept value is offered for what is typed.
     */
    protected abstract boolean matches(String item, String typed);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.view_autocomplete_row, parent, false);
        String item = getItem(position);
        ((TextView) view.findViewById(R.id.textViewSuggestion)).setText(item);
        ImageButton deleteButton = view.findViewById(R.id.imageButtonDelete);
        deleteButton.setVisibility(deletable ? View.VISIBLE : View.GONE);
        // Removes by value, so the first equal string is dropped from each list.
        deleteButton.setOnClickListener(v -> {
            allItems.remove(item);
            remove(item);
            if (deleteListener != null)
                deleteListener.onDeleteClick(position);
        });
        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<String> found = new ArrayList<>();
                for (String item : allItems)
                    if (constraint == null || matches(item, constraint.toString()))
                        found.add(item);
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The shown list is rebuilt from scratch with the filter results.
                clear();
                addAll((List<String>) results.values);
                notifyDataSetChanged();
            }
        };
    }
}
