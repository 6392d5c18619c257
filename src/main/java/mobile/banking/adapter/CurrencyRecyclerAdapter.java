/*
 * Shows a RecyclerView of check boxes, one per CheckModel, each labelled with its model's name.
 * The checked state lives in the model: bind copies it to the box, and a click flips it in the
 * model and then passes the model to the callback. Subclasses can swap the row layout through
 * getItemLayout, but that layout must still contain a check box with the id checkItem.
 */
package mobile.banking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mob.banking.android.R;
import mobile.banking.interfaces.IObjectCallback;
import mobile.banking.model.CheckModel;

/**
 * A check box for each model (off for a model marked disabled); a tap checks or unchecks it and
 * hands the model to the callback.
 */
public class CurrencyRecyclerAdapter extends RecyclerView.Adapter<CurrencyRecyclerAdapter.ViewHolder> {

    protected final ArrayList<CheckModel> models;
    protected final IObjectCallback callback;
    protected final Context context;

    public CurrencyRecyclerAdapter(ArrayList<CheckModel> models, IObjectCallback callback, Context context) {
        this.models = models;
        this.callback = callback;
        this.context = context;
    }

    /**
     * Returns the live list, so callers read the current checked flags straight from the models.
     */
    public ArrayList<CheckModel> getModels() {
        return models;
    }

    protected int getItemLayout() {
        return R.layout.view_check_item;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(getItemLayout(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CheckModel model = models.get(position);
        holder.checkBox.setText(model.getName());
        holder.checkBox.setChecked(model.isChecked());
        // A disabled box takes no clicks, so its model's flag cannot be changed through this row.
        holder.checkBox.setEnabled(!model.isDisable());
        holder.checkBox.setOnClickListener(v -> {
            // The model is flipped here rather than read from the box. The box toggles itself on
            // click, so both end in the same state.
            model.setChecked(!model.isChecked());
            callback.selectObject(model);
        });
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final CheckBox checkBox;

        ViewHolder(View view) {
            super(view);
            checkBox = view.findViewById(R.id.checkItem);
        }
    }
}
