/*
 * Shows the SATNA entries held in the static satnaInfos list, opens a detail screen for a tapped
 * row, and offers approve and reject actions behind an OK/Cancel dialog. The tapped item reaches
 * the detail screen through the static SatnaListDetailActivity.satnaInfo field, not through intent
 * extras. sendConfirmSatna and sendRejectSatna are public so other screens can call them. Their
 * dialogs are built on GeneralActivity.lastActivity, so they appear on whichever screen that field
 * holds. Pressing OK creates the matching request and starts it through the request's own onClick.
 */
package mobile.banking.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import mob.banking.android.R;

import mobile.banking.adapter.SatnaInfoAdapter;
import mobile.banking.dialog.MessageBox;
import mobile.banking.request.SatnaTransferApproveRequest;
import mobile.banking.request.SatnaTransferRejectRequest;
import mobile.banking.session.SatnaInfo;

public class SatnaListResultActivity extends GeneralActivity {

    public static boolean isDataChanged = false;
    /**
     * Static list shared with whoever fills it; setupForm gives it to the adapter, so it should
     * hold the entries before the form is set up.
     */
    public static ArrayList<SatnaInfo> satnaInfos = new ArrayList<SatnaInfo>();
    protected ListView listView;
    protected SatnaInfoAdapter adapter;

    @Override
    protected void initForm() {

        setContentView(R.layout.activity_common_list);

        // setupForm attaches the adapter and click listener to this view, so this lookup has to
        // run before setupForm.
        listView = (ListView) findViewById(R.id.mainListView);
    }

    @Override
    protected void setupForm() {
        adapter = new SatnaInfoAdapter(satnaInfos, this, R.layout.view_double_title_value);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position,
                                    long id) {
                handleItemClick(parent, view, position, id);
            }
        });

        // The base setup runs only after the adapter and item listener are in place.
        super.setupForm();
    }

    @Override
    protected boolean hasOkCommand() {
        // No OK command on this screen, which matches the empty handleOk below.
        return false;
    }

    protected boolean hasDelete() {
        return false;
    }

    @Override
    public void handleOk() {
    }

    protected void handleDeleteItem() {
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.server_report_satna_list);
    }

    protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The static field must be set before startActivity so the detail screen can read the
        // chosen item when it starts.
        SatnaListDetailActivity.satnaInfo = adapter.getItem(position);
        Intent intent = new Intent(SatnaListResultActivity.this, SatnaListDetailActivity.class);
        startActivity(intent);
    }

    public void sendConfirmSatna(final SatnaInfo detail) {
        new MessageBox.Builder(GeneralActivity.lastActivity)
                .setMessage(GeneralActivity.lastActivity.getString(R.string.satna_alert_1))
                .setNegativeButton(R.string.cmd_Cancel, new DialogInterface.OnClickListener() {
                    // Cancel runs no code.
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .setPositiveButton(R.string.cmd_Ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int i) {
                        confirmRequest(detail);
                    }
                })
                .show();
    }

    private void confirmRequest(SatnaInfo detail) {
        // The request is started by calling its onClick with a new View whose tag is "ok", rather
        // than with a button from a layout.
        View buttonView = new View(GeneralActivity.lastActivity);
        buttonView.setTag("ok");
        SatnaTransferApproveRequest request = new SatnaTransferApproveRequest(detail);
        request.onClick(buttonView);
    }

    public void sendRejectSatna(final SatnaInfo detail) {
        new MessageBox.Builder(GeneralActivity.lastActivity)
                .setMessage(GeneralActivity.lastActivity.getString(R.string.satna_alert_0))
                .setNegativeButton(R.string.cmd_Cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .setPositiveButton(R.string.cmd_Ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int i) {
                        rejectRequest(detail);
                    }
                })
                .show();
    }

    /**
     * Same steps as confirmRequest, but protected so a subclass can change how a reject is sent.
     */
    protected void rejectRequest(SatnaInfo detail) {
        View buttonView = new View(GeneralActivity.lastActivity);
        buttonView.setTag("ok");
        SatnaTransferRejectRequest request = new SatnaTransferRejectRequest(detail);
        request.onClick(buttonView);
    }
}
