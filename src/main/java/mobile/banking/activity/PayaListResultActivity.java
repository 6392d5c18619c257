/*
 * Lists the Paya transfers held in the static payaInfos list, which is filled before this screen
 * opens, and opens the detail screen for a tapped row. The adapter is built over that same list. A
 * tap hands the chosen item to PayaListDetailActivity through its static field and then starts
 * that screen. The screen has no OK command and no delete.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import mob.banking.android.R;

import mobile.banking.adapter.PayaInfoAdapter;
import mobile.banking.session.PayaInfo;

public class PayaListResultActivity extends GeneralActivity {

    /**
     * The list is static, so it outlives this screen and holds whatever was last put into it.
     */
    public static ArrayList<PayaInfo> payaInfos = new ArrayList<>();
    public static boolean isDataChanged;
    protected ListView listView;
    protected PayaInfoAdapter adapter;

    @Override
    protected void initForm() {
        setContentView(R.layout.activity_common_list);
        listView = (ListView) findViewById(R.id.mainListView);
    }

    @Override
    protected void setupForm() {
        adapter = new PayaInfoAdapter(payaInfos, this, R.layout.view_double_title_value);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                handleItemClick(parent, view, position, id);
            }
        });

        super.setupForm();
    }

    protected void handleDeleteItem() {

    }

    protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is stored before startActivity so the detail screen finds it when it builds its
        // rows.
        PayaListDetailActivity.payaInfo = adapter.getItem(position);
        startActivity(new Intent(this, PayaListDetailActivity.class));
    }

    @Override
    public void handleOk() {
    }

    protected boolean hasDelete() {
        return false;
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.server_report_paya_list);
    }

    @Override
    protected boolean hasOkCommand() {
        return false;
    }
}
