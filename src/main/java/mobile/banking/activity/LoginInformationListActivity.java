/*
 * Lists the login records held in the session's user info using LoginInformationAdapter. initForm
 * inflates the list view, setupForm creates the adapter from getItems, and refreshList reloads it
 * from the session on demand.
 */
package mobile.banking.activity;

import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

import mob.banking.android.R;

import mobile.banking.adapter.LoginInformationAdapter;
import mobile.banking.rest.entity.LoginInfoResponseEntity;
import mobile.banking.session.SessionData;

public class LoginInformationListActivity extends GeneralActivity {

    protected ListView listView;
    protected LoginInformationAdapter adapter;


    @Override
    protected void initForm() {
        setContentView(R.layout.activity_basic_list);
        listView = (ListView) findViewById(R.id.mainListView);
    }

    @Override
    protected void setupForm() {
        super.setupForm();

        adapter = new LoginInformationAdapter(getItems(), this, R.layout.view_login_information);
        listView.setAdapter(adapter);
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.login_information);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Repopulates from the current session data and makes the list visible.
     */
    public void refreshList() {
        adapter.clear();
        adapter.addAll(getItems());
        adapter.notifyDataSetChanged();
        listView.setVisibility(View.VISIBLE);
    }

    protected ArrayList<LoginInfoResponseEntity> getItems() {
        // Falls back to an empty list when either the user info or its login records are null, so
        // the adapter always gets a list.
        if (SessionData.getUserInfoResponseEntity() != null && SessionData.getUserInfoResponseEntity().getLoginInfos() != null)
            return SessionData.getUserInfoResponseEntity().getLoginInfos();
        else
            return new ArrayList<>();
    }

    @Override
    protected boolean hasOkCommand() {
        return false;
    }
}
