/*
 * Shows the satchel entries held in SessionData.satchels as a list and opens
 * SatchelInfoReportActivity for the tapped one. getItems reads the entries by key from the size
 * down to 1. handleItemClick maps a row position back with the same size-minus-position rule, so
 * the two must change together. The static tables turn request type and status codes into labels
 * for other screens; each is built once from lastActivity's resources and then shared by all
 * callers.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Hashtable;

import mob.banking.android.R;

import mobile.banking.adapter.SatchelInfoAdapter;
import mobile.banking.session.SatchelInfo;
import mobile.banking.session.SessionData;

public class SatchelListActivity extends GeneralActivity {


    public ListView listView;
    protected SatchelInfoAdapter adapter;
    /**
     * Maps status codes to labels; "3" and "-1" both map to the Done label. It is static and built
     * lazily by getSatchelStatuses.
     */
    public static Hashtable<String , String> satchelStatuses;
    public static Hashtable<String , String> requestTypes;

    /**
     * Builds the table on the first call only, so lastActivity must be set then. The labels keep
     * the resources of that first activity for as long as the static field holds the table. "-1"
     * is the All entry.
     */
    public static Hashtable<String, String> getRequestTypes() {
        if (requestTypes == null) {
            requestTypes = new Hashtable<>();
            requestTypes.put("-1", lastActivity.getResources().getString(R.string.satchel_All));
            requestTypes.put("301", lastActivity.getResources().getString(R.string.satchel_Transfer));
            requestTypes.put("828", lastActivity.getResources().getString(R.string.satchel_Paya));
            requestTypes.put("825", lastActivity.getResources().getString(R.string.satchel_satna));
            requestTypes.put("821", lastActivity.getResources().getString(R.string.satchel_PayInstallment));

        }
        return requestTypes;
    }
    /**
     * Follows the same lazy pattern as getRequestTypes; later calls return the cached table even
     * if lastActivity has changed.
     */
    public static Hashtable<String, String> getSatchelStatuses() {
        if (satchelStatuses == null) {
            satchelStatuses = new Hashtable<>();
            satchelStatuses.put("1", lastActivity.getString(R.string.satchel_ReadyToExecute));
            satchelStatuses.put("2", lastActivity.getString(R.string.satchel_Waiting));
            satchelStatuses.put("3", lastActivity.getString(R.string.satchel_Done));
            satchelStatuses.put("-1", lastActivity.getString(R.string.satchel_Done));
            satchelStatuses.put("4", lastActivity.getString(R.string.satchel_Canceled));
            satchelStatuses.put("6", lastActivity.getString(R.string.satchel_Sent));
        }
        return satchelStatuses;
    }


    @Override
    protected void initForm() {
        setContentView(R.layout.activity_satchel_list);
        listView = (ListView) findViewById(R.id.mainListView);
    }

    @Override
    protected void setupForm() {
        super.setupForm();
        // The adapter gets a fresh list from getItems; refreshList later refills this same adapter
        // rather than replacing it.
        adapter = new SatchelInfoAdapter(getItems(), this, R.layout.view_satchel_info);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                handleItemClick(parent, view, position, id);
            }
        });
    }

    protected void handleItemClick(AdapterView<?> parent, View view, int position,
                                   long id) {
        // Row 0 maps to key size, so with three satchels positions 0, 1 and 2 open keys 3, 2 and
        // 1, matching the order getItems built. A null result starts nothing.
        SatchelInfoReportActivity.satchel = SessionData.satchels.get(SessionData.satchels.size() - position);
        if (SatchelInfoReportActivity.satchel != null)
            startActivity(new Intent(this, SatchelInfoReportActivity.class));

    }

    @Override
    protected boolean hasOkCommand() {
        return false;
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.service_Satchel);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Rebuilds the rows from the current SessionData.satchels, so it must run after the session
     * data has changed; it also makes the list visible again.
     */
    public void refreshList() {
        adapter.clear();
        adapter.addAll(getItems());
        adapter.notifyDataSetChanged();
        listView.setVisibility(View.VISIBLE);
    }

    protected ArrayList<SatchelInfo> getItems() {
        ArrayList<SatchelInfo> items = new ArrayList<SatchelInfo>();
        // i runs from 0 to size-1 and reads key size - i, so size 3 gives keys 3, 2 and 1; keys
        // are expected to run from 1 to size.
        for (int i = 0; i < SessionData.satchels.size(); i++) {

            // Add this row to the row list:
            items.add(SessionData.satchels.get(Integer.valueOf(SessionData.satchels.size() - i)));
        }

        return items;
    }








}
