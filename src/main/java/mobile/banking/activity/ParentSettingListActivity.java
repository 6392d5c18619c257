/*
 * Builds setting screens as one ListView. setupForm copies getItems into an adapter that lets each
 * item draw its own view and report its view type, and it sends taps to handleItemClick. initForm
 * must run first, since it sets the layout and finds the list that setupForm fills. Subclasses can
 * swap the layout through setupContentView as long as the new layout holds R.id.listView.
 */
package mobile.banking.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import mob.banking.android.R;

import mobile.banking.adapter.Action;
import mobile.banking.view.listview.IItem;

/**
 * Base of the setting menus: a list in sections (getItems: section headers and menu rows, each
 * drawing its own view) whose tapped menu row goes to handleItemClick.
 */
public abstract class ParentSettingListActivity extends GeneralActivity {

    protected ArrayAdapter<IItem> adapter;
    protected ListView listView;

    protected abstract ArrayList<IItem> getItems();

    protected abstract void handleItemClick(AdapterView<?> parent, View view, int position, long id);

    /**
     * The actions offered on the rows; null for none.
     */
    protected ArrayList<Action> getActions() {
        return null;
    }

    protected void setupContentView() {
        setContentView(R.layout.activity_setting_list);
    }

    @Override
    protected void initForm() {
        setupContentView();
        listView = findViewById(R.id.listView);
    }

    @Override
    protected void setupForm() {
        super.setupForm();
        // getItems is copied into a new list, so later changes to the returned list do not reach
        // the adapter.
        adapter = new ArrayAdapter<IItem>(this, 0, new ArrayList<>(getItems())) {
            @Override
            public int getViewTypeCount() {
                // There are two view types, so under the ListView contract each item's getViewType
                // must be 0 or 1 for view recycling to work.
                return 2;
            }

            @Override
            public int getItemViewType(int position) {
                return getItem(position).getViewType();
            }

            @Override
            public boolean isEnabled(int position) {
                // Only rows are enabled, so headers can't be tapped and never reach
                // handleItemClick.
                return getItem(position).getViewType() == IItem.TYPE_ROW;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return getItem(position).getView(convertView, parent);
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this::handleItemClick);
    }
}
