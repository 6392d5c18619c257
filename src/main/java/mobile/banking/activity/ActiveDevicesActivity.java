/*
 * Lists the entries of the static deviceInfos list apart from this phone's own, and lets the user
 * deactivate one of them. setupForm finds the entry whose device id matches this phone's unique
 * id, shows its details in the header, removes it from the list and gives the rest to an
 * ActiveDeviceAdapter. Tapping a row asks for confirmation and then fires an
 * InActiveMBSDeviceRequest for that device id. removeDevice drops a row by id and switches between
 * the list and the empty-list view. setupForm uses the views bound in initForm, so those must be
 * bound first.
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

import mobile.banking.adapter.ActiveDeviceAdapter;
import mobile.banking.common.DeviceInfo;
import mobile.banking.request.InActiveMBSDeviceRequest;
import mobile.banking.util.Log;
import mobile.banking.util.Util;

public class ActiveDevicesActivity extends GeneralActivity {

    protected ListView listView;
    protected ActiveDeviceAdapter adapter;
    protected TextView textViewDescription;
    protected TextView textViewCurrent;
    protected TextView textViewOther;
    protected ImageView iconDeActive;
    private View emptyList;
    /**
     * The list is only read here, so it must be filled before setupForm runs. setupForm removes
     * this phone's entry from this same shared list, so its contents change once the screen is set
     * up.
     */
    public static List<DeviceInfo> deviceInfos;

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
     * Removes only the first row whose device id equals deviceId. An unknown id leaves the rows as
     * they are, but the list and empty-view visibility is still refreshed from the count.
     */
    public void removeDevice(String deviceId) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((DeviceInfo) adapter.getItem(i)).getDeviceId().equals(deviceId)) {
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
        int currentUDIDNumberIndex = -1;

        String UDID = Util.getUniqueID();

        textViewCurrent.setText(getString(R.string.activeDevice_Current));
        textViewOther.setText(getString(R.string.activeDevice_Other));

        // The loop does not stop at a match, so if several entries share this phone's id the last
        // one wins. With entries A, B and C where B matches, the index is 1: the header shows B's
        // details and the adapter gets A and C.
        for (int i = 0; i < deviceInfos.size(); i++) {
            DeviceInfo tempSessionInfo = deviceInfos.get(i);
            if (tempSessionInfo.getDeviceId().equals(UDID)) {
                currentUDIDNumberIndex = i;
            }
        }
        if (currentUDIDNumberIndex > -1) {
            textViewDescription.setText(Util.getDeviceDetail(deviceInfos.get(currentUDIDNumberIndex)));
        } else {
            // No entry matches this phone, so a fixed message replaces the device details.
            textViewDescription.setText(getString(R.string.activeSession_alert2));
        }

        if (currentUDIDNumberIndex > -1) {
            // This removal comes after the header text, which reads the same index.
            deviceInfos.remove(currentUDIDNumberIndex);
        }

        adapter = new ActiveDeviceAdapter(deviceInfos, this, R.layout.view_session);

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
            // This also covers a list that held only this phone's entry and is empty after the
            // removal above.
            showEmptyOtherActiveList();
        }
        super.setupForm();
    }

    protected void handleItemClick(AdapterView<?> parent, final View view, int position,
                                   long id) {
        // position indexes the adapter, which no longer holds this phone's entry, so this phone
        // can't be picked for deactivation here.
        DeviceInfo info = (DeviceInfo) adapter.getItem(position);
        inactiveDevice(info);
    }

    private void inactiveDevice(final DeviceInfo info) {

        // OK sends the request for the tapped device. Cancel has no listener, so it only closes
        // the dialog. No row is removed here.
        createAlertDialogBuilder().setTitle("").setMessage(R.string.activeSession_alert0)
                .setCancelable(true)
                .setPositiveButton(R.string.cmd_Ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            String _id = info.getDeviceId();
                            InActiveMBSDeviceRequest request = new InActiveMBSDeviceRequest();
                            request.setDeviceId(_id);
                            request.fire();

                        } catch (Exception e) {
                            // Exceptions from building or firing the request are only logged; the
                            // user gets no message from this handler.
                            Log.e(getClass().getSimpleName() + " :handleSuccess", e.getClass()
                                    .getName() + ": " + e.getMessage());
                        }
                    }
                }).setNegativeButton(R.string.cmd_Cancel, null).show();

    }


    @Override
    protected boolean hasOkCommand() {
        return false;
    }
}
