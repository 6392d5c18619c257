/*
 * Lists the sessions in the static sessionInfos list apart from this phone's own, under headings
 * that carry the mobile number of the first entry, and lets the user end one of them. setupForm
 * shows the session whose UDID matches this phone in the header, removes it and hands the rest to
 * an ActiveSessionAdapter. Tapping a row asks for confirmation and then fires an
 * InActiveSessionRequest with that UDID. removeUDID drops a row and toggles the empty-list view.
 * The list must hold at least one entry when setupForm runs, because the first entry is read
 * without a check.
 */
package mobile.banking.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import mob.banking.android.R;

import mobile.banking.adapter.ActiveSessionAdapter;
import mobile.banking.common.SessionInfo;
import mobile.banking.request.InActiveSessionRequest;
import mobile.banking.util.Util;

public class ActiveSessionsActivity extends GeneralActivity {

    protected ListView listView;
    protected ActiveSessionAdapter adapter;
    protected TextView textViewDescription;
    protected TextView textViewCurrent;
    protected TextView textViewOther;
    protected ImageView iconDeActive;
    private View emptyList;
    /**
     * The list must be filled before setupForm runs. This phone's entry is removed from this same
     * shared list.
     */
    public static List<SessionInfo> sessionInfos;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.setting_ActiveDevices);
    }

    @Override
    protected void initForm() {
        setContentView(R.layout.activity_session_list);
        listView = (ListView) findViewById(R.id.mainListView);

        iconDeActive = findViewById(R.id.iconDeActive);
        iconDeActive.setVisibility(View.GONE);
        textViewDescription = (TextView) findViewById(R.id.textViewDescription);
        textViewCurrent = (TextView) findViewById(R.id.textViewCurrent);
        textViewOther = (TextView) findViewById(R.id.textViewOther);
        emptyList = findViewById(R.id.emptyList);
    }

    /**
     * Only the first row with a matching UDID is removed. An unmatched UDID still refreshes the
     * visibility of the list and the empty view.
     */
    public void removeUDID(String UDID) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((SessionInfo) adapter.getItem(i)).getUDID().equals(UDID)) {
                adapter.remove(i);
                break;
            }
        }
        adapter.notifyDataSetChanged();

        if (adapter.getCount() == 0) {
            showEmptyOtherActiveList();
        } else {
            textViewOther.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            emptyList.setVisibility(View.GONE);
        }
    }

    private void showEmptyOtherActiveList() {
        textViewOther.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        emptyList.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setupForm() {

        // The first entry's number labels both headings, so every listed session is shown under
        // that one number.
        String mobileNumber = sessionInfos.get(0).getMobileNumber();
        // A leading 98 is swapped for 0, so "98123" becomes "0123". Numbers without that prefix
        // are shown as they are.
        if (mobileNumber.startsWith("98")) {
            mobileNumber = "0" + mobileNumber.substring(2);
        }
        int currentUDIDNumberIndex = -1;

        String UDID = Util.getUniqueID();

        textViewCurrent.setText(getString(R.string.activeSession_Current) + " " + mobileNumber);
        textViewOther.setText(getString(R.string.activeSession_Other) + " " + mobileNumber);

        // The last match wins if several sessions share this phone's UDID. With sessions A, B and
        // C where B matches, the header shows B and the list shows A and C.
        for (int i = 0; i < sessionInfos.size(); i++) {
            SessionInfo tempSessionInfo = sessionInfos.get(i);
            if (tempSessionInfo.getUDID().equals(UDID)) {
                currentUDIDNumberIndex = i;
            }
        }
        if (currentUDIDNumberIndex > -1) {
            textViewDescription.setText(Util.getSessionDetail(sessionInfos.get(currentUDIDNumberIndex)));
        } else {
            textViewDescription.setText(getString(R.string.activeSession_alert2));
        }

        if (currentUDIDNumberIndex > -1) {
            // This removal comes only after the header has read this entry.
            sessionInfos.remove(currentUDIDNumberIndex);
        }

        adapter = new ActiveSessionAdapter<>(sessionInfos, this, R.layout.view_session);


        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position,
                                    long id) {
                handleItemClick(parent, view, position, id);
            }
        });
        /* If other active devices not found, Show Message */
        if (adapter.getCount() == 0) {
            // This is also reached when the only session was this phone's own, which was removed
            // above.
            showEmptyOtherActiveList();
        }
        super.setupForm();
    }

    protected void handleItemClick(AdapterView<?> parent, final View view, int position,
                                   long id) {
        InactiveSession((SessionInfo) adapter.getItem(position));
    }

    private void InactiveSession(final SessionInfo sessionInfo) {

        // OK sends the row's UDID as the request's device id. Cancel only closes the dialog. The
        // row stays until removeUDID is called. Exceptions from the request are not caught in this
        // handler.
        createAlertDialogBuilder().setTitle("").setMessage(R.string.activeSession_alert0)
                .setCancelable(true)
                .setPositiveButton(R.string.cmd_Ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String _UDID = sessionInfo.getUDID();

                        InActiveSessionRequest request = new InActiveSessionRequest();
                        request.setDeviceId(_UDID);
                        request.fire();
                    }
                }).setNegativeButton(R.string.cmd_Cancel, null).show();

    }


    @Override
    protected boolean hasOkCommand() {
        return false;
    }
}
