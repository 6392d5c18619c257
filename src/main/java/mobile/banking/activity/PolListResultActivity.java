/*
 * Lists the Pol transfer records held in the static polInfos list, which the Pol list request
 * hands to its response handler. Tapping a row stores that record in PolListDetailActivity.polInfo
 * and opens the detail screen, which reads that static field. The screen has no OK action, and
 * handleOk does nothing.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import mob.banking.android.R;

import mobile.banking.adapter.PolInfoAdapter;
import mobile.banking.session.PolInfo;

public class PolListResultActivity extends GeneralActivity {

    public static boolean isDataChanged = false;

    public static ArrayList<PolInfo> polInfos = new ArrayList<>();
    protected PolInfoAdapter adapter;
    protected ListView listView;

    @Override
    protected void initForm() {
        setContentView(R.layout.activity_common_list);
        listView = (ListView) findViewById(R.id.mainListView);
    }

    @Override
    protected void setupForm() {
        // The adapter wraps the static list itself, so it shows whatever that list holds at this
        // point.
        adapter = new PolInfoAdapter(polInfos, this, R.layout.view_double_title_value);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                handleItemClick(parent, view, position, id);
            }
        });
        super.setupForm();
    }

    @Override
    protected boolean hasOkCommand() {
        return false;
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.server_report_pol_list);
    }

    protected void handleItemClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        // The static field has to be set before startActivity, because the detail screen reads it
        // while building its rows.
        PolListDetailActivity.polInfo = adapter.getItem(position);
        startActivity(new Intent(this, PolListDetailActivity.class));
    }

    protected void handleDeleteItem() {}

    protected boolean hasDelete() {
        return false;
    }

    @Override
    public void handleOk() {}
}
