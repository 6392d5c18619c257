package mobile.banking.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import mob.banking.android.R;

import mobile.banking.adapter.Action;
import mobile.banking.model.BaseMenuModel;

/**
 * Base of the menu screens: a list of BaseMenuModel rows (getItems, each shown with its icon and
 * text) whose tapped row goes to handleItemClick.
 */
public abstract class AbstractListActivity extends GeneralActivity {

    protected ArrayAdapter<BaseMenuModel> adapter;
    protected ListView listView;

    protected abstract ArrayList<BaseMenuModel> getItems();

    protected abstract void handleItemClick(AdapterView<?> parent, View view, int position, long id);

    /**
     * The actions offered on the rows; null for none.
     */
    protected ArrayList<Action> getActions() {
        return null;
    }

    protected void setupContentView() {
        setContentView(R.layout.activity_abstract_list);
    }

    /**
     * Whether the list keeps a gap above its first row.
     */
    protected boolean listWithTopMargin() {
        return false;
    }

    @Override
    protected void initForm() {
        setupContentView();
        listView = findViewById(R.id.listView);
    }

    @Override
    protected void setupForm() {
        super.setupForm();
        if (listWithTopMargin())
            setMarginToList(listView);
        adapter = new ArrayAdapter<BaseMenuModel>(this, getRowLayout(), new ArrayList<>(getItems())) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = convertView != null ? convertView
                        : getLayoutInflater().inflate(getRowLayout(), parent, false);
                BaseMenuModel item = getItem(position);
                ((TextView) row.findViewById(R.id.textViewRow)).setText(item.getText1());
                ImageView image = row.findViewById(R.id.imageViewRow);
                image.setVisibility(item.getImageResource1() != 0 ? View.VISIBLE : View.GONE);
                if (item.getImageResource1() != 0)
                    image.setImageResource(item.getImageResource1());
                return row;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this::handleItemClick);
    }

    /**
     * The layout of a row; it holds the views imageViewRow and textViewRow.
     */
    protected int getRowLayout() {
        return R.layout.view_simple_row;
    }

    /**
     * Keeps a gap above the list's first row.
     */
    protected void setMarginToList(ListView list) {
        ((ViewGroup.MarginLayoutParams) list.getLayoutParams()).topMargin =
                getResources().getDimensionPixelSize(R.dimen.abstractList_TopMargin);
    }
}
