/*
 * Shows the user's notification inbox in one list view with two tabs, private and public, backed
 * by a single NotificationAdapter whose item list is swapped between two lists. The private list
 * arrives in the launching intent. The public list starts empty and is fetched the first time its
 * tab is opened. Both lists grow in pages of 10 when the scroll listener sees the last row.
 * Deletion exists only on the private tab: a row action deletes one message, and selected rows are
 * deleted through the delete button. On server success the matching rows are removed locally. The
 * fields preLast, publicMessageIsFetchOnce and the two delete request entities carry state between
 * these callbacks.
 */
package mobile.banking.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcel;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import mob.banking.android.R;

import mobile.banking.adapter.Action;
import mobile.banking.adapter.NotificationAdapter;
import mobile.banking.enums.StateEnum;
import mobile.banking.rest.entity.notification.DeleteMultiNotificationRequestEntity;
import mobile.banking.rest.entity.notification.DeleteNotificationRequestEntity;
import mobile.banking.rest.entity.notification.FetchNotificationByCountAndOffsetPublicRequestEntity;
import mobile.banking.rest.entity.notification.FetchNotificationByCountAndOffsetRequestEntity;
import mobile.banking.rest.entity.notification.NotificationMessageResponseEntity;
import mobile.banking.rest.service.IResultCallback;
import mobile.banking.rest.service.notification.NotificationDeleteMessageRequest;
import mobile.banking.rest.service.notification.NotificationDeleteMultiMessageRequest;
import mobile.banking.rest.service.notification.NotificationFetchMessageByCountAndOffsetRequest;
import mobile.banking.util.Log;
import mobile.banking.util.ToastUtil;

public class DotinInboxListActivity extends BaseInboxListActivity {
    /**
     * The adapter is handed these list objects themselves, and fetchMessages appends to them, so
     * new pages appear by refreshing the adapter rather than by rebuilding it.
     */
    List<NotificationMessageResponseEntity> messagePrivateResponseList;
    List<NotificationMessageResponseEntity> messagePublicResponseList;

    /**
     * Stops the first public page from being requested again every time the public tab is opened.
     */
    boolean publicMessageIsFetchOnce = false;

    private final String TAG = this.getClass().getSimpleName();


    @Override
    protected void initForm() {
        try {
            super.initForm();

            messagePublicResponseList = new ArrayList<NotificationMessageResponseEntity>();
            // Private messages are not fetched here. They are read from the launching intent's
            // "private_notifications" extra, and later pages are appended to this list.
            messagePrivateResponseList = this.getIntent().getExtras().getParcelableArrayList("private_notifications");

            // The adapter starts with the private list and the delete action because the private
            // tab is the one checked in setupForm.
            this.notificationAdapter =
                    new NotificationAdapter(this.messagePrivateResponseList, this, getActions());

            this.mainListView.setAdapter(this.notificationAdapter);
            this.mainListView.setOnScrollListener(this.onScrollListener);

            this.mainListView.setOnItemLongClickListener(this.onItemLongClickListener);

            this.onItemClickListener();

        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Chooses Empty or Success from the size of the list the checked tab shows. It never chooses
     * Loading, so callers use it to leave the Loading state that a tab switch sets.
     */
    protected void determineVisibilityOfLayout() {
        try {
            if (this.messageSegment.getCheckedRadioButtonId() == R.id.public_message_radio) {

                if (this.messagePublicResponseList.size() == 0)
                    this.changeVisibility(StateEnum.Empty);
                else
                    this.changeVisibility(StateEnum.Success);

            } else {
                if (this.messagePrivateResponseList.size() == 0)
                    this.changeVisibility(StateEnum.Empty);
                else
                    this.changeVisibility(StateEnum.Success);
            }
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    /**
     * Builds the row actions for private messages: a single delete action. Its handler takes the
     * message from the clicked view's tag and passes it to deleteNotification. Views with no tag,
     * or with a tag of another type, are ignored.
     */
    protected ArrayList<Action> getActions() {
        ArrayList<Action> actions = new ArrayList<>();

        try {
            actions.add(new Action(R.drawable.delete, this.getString(R.string.cmd_DelRec),
                    v -> {
                        if (v != null && v.getTag() != null && v.getTag() instanceof NotificationMessageResponseEntity) {

                            Log.i(null, "");

                            deleteNotification((NotificationMessageResponseEntity) v.getTag());
                        }
                    }));

        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }

        return actions;
    }


    @Override
    public void onClick(View v) {
        try {
            super.onClick(v);

            // The delete button in selection mode deletes every selected row after a confirmation
            // dialog.
            if (v == this.deleteNotification) {
                this.deleteSelectionAlert();
            }

        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    @Override
    protected void setupForm() {
        try {
            super.setupForm();
            // The private tab is checked before the change listener is attached, so this initial
            // check does not run the listener and does not trigger a fetch.
            this.messageSegment.check(R.id.private_message_radio);
            this.messageSegment.setOnCheckedChangeListener((group, checkedId) -> {

                try {
                    // Resetting preLast lets the scroll listener fetch for the new tab. For
                    // example, if the private tab stopped with preLast at 10 and the public list
                    // also holds 10 rows, reaching its end would otherwise never differ from
                    // preLast and no page would load.
                    preLast = 0;
                    changeVisibility(StateEnum.Loading);
                } catch (Exception e) {
                    Log.e(null, e.getMessage(), e);
                }

                try {
                    if (checkedId == R.id.private_message_radio) {

                        if (messagePrivateResponseList != null) {
                            // Reset items: Reset selected items.
                            for (int i = 0; i < messagePrivateResponseList.size(); i++) {
                                // Clears every selected flag so no row comes back highlighted from
                                // an earlier selection.
                                messagePrivateResponseList.get(i).setSelected(false);
                            }
                        }

                        // Update list
                        notificationAdapter.setNotificationItems(messagePrivateResponseList);
                        notificationAdapter.notifyDataSetChanged();

                        // Set actions
                        notificationAdapter.setActions(getActions());

                        // Attach listener
                        mainListView.setOnItemLongClickListener(onItemLongClickListener);

                        // Private data is already in memory, so the Loading state set above is
                        // replaced at once.
                        determineVisibilityOfLayout();

                    } else if (checkedId == R.id.public_message_radio) {

                        if (messagePublicResponseList != null) {
                            // Reset items: Reset selected items.
                            for (int i = 0; i < messagePublicResponseList.size(); i++) {
                                messagePublicResponseList.get(i).setSelected(false);
                            }
                        }

                        // Reset Adapter: Remove actions
                        notificationAdapter.setActions(null);
                        notificationAdapter.setRowSelected(false);

                        // Detach listener
                        mainListView.setOnItemLongClickListener(null);

                        // Update list
                        notificationAdapter.setNotificationItems(messagePublicResponseList);
                        notificationAdapter.notifyDataSetChanged();

                        deleteNotification.setVisibility(View.GONE);

                        // Only the first visit starts a fetch, and the Loading state set above
                        // stays until the fetch callback calls determineVisibilityOfLayout. Later
                        // visits just recompute visibility from the list already held.
                        if (!publicMessageIsFetchOnce) {
                            publicMessageIsFetchOnce = true;
                            this.fetchMessages(true);
                        } else
                            determineVisibilityOfLayout();
                    }
                } catch (Exception e) {
                    Log.e(null, e.getMessage(), e);
                }
            });

            this.deleteNotification.setOnClickListener(this);

            determineVisibilityOfLayout();

        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {

                // Back in selection mode clears the selected flag on every adapter item, hides the
                // delete button and leaves selection mode. It returns true to consume the key, so
                // the activity stays open. Outside selection mode the parent handles Back.
                if (this.notificationAdapter.isRowSelected()) {
                    this.deleteNotification.setVisibility(View.GONE);

                    for (int i = 0; i < this.notificationAdapter.getCount(); i++) {
                        NotificationMessageResponseEntity entity = this.notificationAdapter.getItem(i);
                        entity.setSelected(false);
                    }
                    this.notificationAdapter.setRowSelected(false);

                    updateUI();

                    return true;
                } else
                    return super.onKeyDown(keyCode, event);

            } catch (Exception e) {
                Log.e(null, e.getMessage(), e);
            }
        }

        // Reached for keys other than Back, and when the selection reset above throws.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.pushInbox);
    }


    @Override
    protected boolean hasOkCommand() {
        return false;
    }

    /**
     * Asks for confirmation in a dialog built on GeneralActivity.lastActivity; Cancel does
     * nothing. OK sends a single-delete request for the message's id. On success deleteRowInClient
     * drops the row. On failure the response text is shown as a long toast and the row stays.
     */
    public void deleteNotification(final NotificationMessageResponseEntity notification) {

        try {
            ((GeneralActivity) GeneralActivity.lastActivity).createAlertDialogBuilder()
                    .setMessage(GeneralActivity.lastActivity.getString(R.string.push_Alert0))
                    .setNegativeButton(R.string.cmd_Cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setPositiveButton(R.string.cmd_Ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            IResultCallback callback = new IResultCallback<String, String>() {
                                @Override
                                public void onSuccess(String response) {
                                    deleteRowInClient();
                                }

                                @Override
                                public void onFailed(String response) {
                                    Log.i(null, "Delete Message (Failed)" + response);
                                    ToastUtil.showToast(GeneralActivity.lastActivity, Toast.LENGTH_LONG
                                            , response, ToastUtil.ToastType.Fail);
                                }

                                @Override
                                public int describeContents() {
                                    return 0;
                                }

                                @Override
                                public void writeToParcel(Parcel dest, int flags) {

                                }
                            };

                            // Kept in a field, not a local, because deleteRowInClient reads the id
                            // back from it once the server answers.
                            deleteNotificationRequestEntity = new DeleteNotificationRequestEntity();
                            deleteNotificationRequestEntity.setId(notification.getMessageId());

                            new NotificationDeleteMessageRequest().send(deleteNotificationRequestEntity
                                    .getMessagePayloadAsJSON(), callback, DotinInboxListActivity.this, false);
                        }
                    })
                    .show();


        } catch (Exception ex) {
            Log.e(null, "Delete Notification Message", ex);
        }
    }

    /**
     * Removes the first adapter item, searching from the end, whose id equals the stored request
     * id, then stops. The refresh is posted with runOnUiThread so the adapter is notified on the
     * UI thread, whichever thread calls this.
     */
    public void deleteRowInClient() {
        try {
            Log.i(null, "Delete Notification Messages (Success)");

            if (deleteNotificationRequestEntity != null) {
                // Iterating downward means removing index i does not shift any index still to be
                // checked.
                for (int i = this.notificationAdapter.getCount() - 1; i >= 0; i--) {
                    NotificationMessageResponseEntity notification = notificationAdapter.getItem(i);

                    if (notification.getMessageId() == deleteNotificationRequestEntity.getId()) {
                        this.notificationAdapter.remove(i);
                        break;
                    }
                }
            }

            runOnUiThread(this::updateUI);
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    /**
     * Removes every adapter item whose id appears in the stored multi-delete ids. The inner break
     * only ends the id scan for the current item. For example, with ids {7, 3} and item ids [3, 5,
     * 7], index 2 (7) is removed, index 1 (5) is kept and index 0 (3) is removed.
     */
    public void deleteRowsInClient() {
        try {

            Log.i(null, "Delete Notification Messages (Success)");

            if (deleteMultiNotificationRequestEntity != null) {
                for (int i = this.notificationAdapter.getCount() - 1; i >= 0; i--) {
                    NotificationMessageResponseEntity notification = this.notificationAdapter.getItem(i);

                    for (int j = 0; j < this.deleteMultiNotificationRequestEntity.getIds().length; j++) {
                        if (notification.getMessageId() == deleteMultiNotificationRequestEntity.getIds()[j]) {

                            this.notificationAdapter.remove(i);
                            break;
                        }
                    }
                }
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateUI();
                }
            });
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    /**
     * position indexes the adapter, which holds the current tab's list. The tapped entity is
     * passed as the "notification" extra to NotificationDetailActivity.
     */
    protected void openNotification(AdapterView<?> parent, View view, int position, long id) {

        try {
            Intent notificationDetail = new Intent(getApplicationContext(), NotificationDetailActivity.class);

            notificationDetail.putExtra("notification"
                    , this.notificationAdapter.getItem(position));

            this.startActivity(notificationDetail);
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    @Override
    protected void fetchMessages(final boolean publicMessage) {
        try {

            IResultCallback callback = new IResultCallback() {
                @Override
                public void onSuccess(Object response) {
                    try {
                        String json = response.toString();

                        // The response text is parsed by Gson as a JSON array of
                        // NotificationMessageResponseEntity.
                        final List<NotificationMessageResponseEntity> list =
                                new Gson().fromJson(json, new TypeToken<List<NotificationMessageResponseEntity>>() {
                                }.getType());

                        // The lists and the adapter are changed only inside runOnUiThread, because
                        // the list view reads them from the UI thread.
                        runOnUiThread(() -> {
                            if (publicMessage) {
                                messagePublicResponseList.addAll(list);
                                // A public page is only shown if the public tab is still checked,
                                // so a page that arrives after the user has switched back to
                                // private does not replace the visible list.
                                if (messageSegment.getCheckedRadioButtonId() == R.id.public_message_radio)
                                    notificationAdapter.setNotificationItems(messagePublicResponseList);
                            } else {
                                messagePrivateResponseList.addAll(list);
                                notificationAdapter.setNotificationItems(messagePrivateResponseList);
                            }

                            updateUI();

                            // Ends the Loading state set by the tab switch, choosing Empty if the
                            // fetch returned nothing for an empty list.
                            determineVisibilityOfLayout();
                        });
                    } catch (Exception e) {
                        Log.e(null, "", e);
                    }
                }

                @Override
                public void onFailed(Object response) {
                    try {
                        runOnUiThread(() -> {
                            // A failed public fetch is asked again on the next switch to the public tab.
                            if (publicMessage)
                                publicMessageIsFetchOnce = false;
                            determineVisibilityOfLayout();
                        });
                    } catch (Exception e) {
                        Log.e(null, "", e);
                    }
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {

                }
            };

            long messageId;
            if (publicMessage) {
                if (this.messagePublicResponseList.size() > 0)
                    messageId = this.messagePublicResponseList.get(this.messagePublicResponseList.size() - 1).getMessageId();
                else
                    messageId = -1;
            } else {
                messageId = this.messagePrivateResponseList.get(this.messagePrivateResponseList.size() - 1).getMessageId();
            }


            FetchNotificationByCountAndOffsetRequestEntity entity;

            // Public requests use the subclass entity, which also carries the publicMessage flag
            // set just below.
            if (publicMessage)
                entity = new FetchNotificationByCountAndOffsetPublicRequestEntity();
            else
                entity = new FetchNotificationByCountAndOffsetRequestEntity();

            // For example, if the public list's last message has id 42, the request carries id 42,
            // count 10 and direction false.
            entity.setId(messageId);
            entity.setCount(10);
            entity.setDirection(false);

            if (entity instanceof FetchNotificationByCountAndOffsetPublicRequestEntity)
                ((FetchNotificationByCountAndOffsetPublicRequestEntity) entity).setPublicMessage(publicMessage);

            NotificationFetchMessageByCountAndOffsetRequest request = new NotificationFetchMessageByCountAndOffsetRequest();

            // Failures of public fetches show no toast, but they still reach onFailed, which
            // resets the fetch flag and the layout state.
            if (publicMessage)
                request.setShowToastOnFailed(false);

            request.send(entity.getMessagePayloadAsJSON(), callback, this, false);

        } catch (Exception e) {
            Log.e(null, "", e);
        }
    }

    AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            // Initializing a value of end of list
            final int lastItem = firstVisibleItem + visibleItemCount;
            // lastItem is 0 when no row is visible, for example when the list is empty, so nothing
            // is fetched.
            if (lastItem == 0)
                return;


            try {
                if (lastItem == totalItemCount) {
                    // preLast changes only when the list grows or the tab changes. With 10 rows and rows 6 to 9
                    // visible, lastItem is 10, which equals the total, so one fetch runs; no
                    // further fetch happens until the count passes 10.
                    if (preLast != lastItem) {
                        //to avoid multiple calls for last item
                        Log.d(null, "Last");

                        preLast = lastItem;

                        // The page goes to whichever tab is checked when the end is reached.
                        boolean isPublic = messageSegment.getCheckedRadioButtonId() == R.id.public_message_radio;
                        fetchMessages(isPublic);
                    }
                }
            } catch (Exception e) {
                Log.e(null, e.getMessage(), e);
            }
        }
    };

    /**
     * The adapter holds the list objects themselves, so notifying it is enough to show appended or
     * removed items.
     */
    protected void updateUI() {
        try {
            this.notificationAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    /**
     * On OK the ids of every selected row are collected and sent as one multi-delete request.
     * Selection mode ends and the delete button is hidden straight away, before the server
     * answers. The rows themselves are only removed by deleteRowsInClient on success.
     */
    protected void deleteSelectionAlert() {
        try {
            this.createAlertDialogBuilder().setMessage(R.string.push_Alert1)
                    .setNegativeButton(R.string.cmd_Cancel, null)
                    .setPositiveButton(R.string.cmd_Ok, (dialog, which) -> {
                        try {
                            if (DotinInboxListActivity.this.notificationAdapter != null) {
                                // Collect ids of selected messages
                                List<Long> ids = new ArrayList<Long>();
                                // Ids are collected from the last row to the first, so the request
                                // lists them in reverse display order.
                                for (int i = DotinInboxListActivity.this.notificationAdapter.getCount() - 1; i >= 0; i--) {
                                    if (DotinInboxListActivity.this.notificationAdapter.getItem(i).isSelected()) {

                                        ids.add(DotinInboxListActivity.this.notificationAdapter.getItem(i).getMessageId());
                                    }
                                }

                                DotinInboxListActivity.this.deleteSelection(ids);

                                DotinInboxListActivity.this.notificationAdapter.setRowSelected(false);

                                runOnUiThread(DotinInboxListActivity.this::updateUI);

                                DotinInboxListActivity.this.deleteNotification.setVisibility(View.GONE);
                            }
                        } catch (Exception e1) {
                            Log.e(null, e1.getMessage(), e1);
                        }
                    }).setCancelable(true).show();
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    /**
     * The request entity is stored in a field so deleteRowsInClient can match its ids after
     * success. A failure is only logged, and the rows stay in the list.
     */
    protected void deleteSelection(List<Long> listIds) {

        try {
            this.deleteMultiNotificationRequestEntity = new DeleteMultiNotificationRequestEntity();

            // An empty selection still produces a request, with a zero-length id array.
            Long[] ids = listIds.toArray(new Long[listIds.size()]);
            this.deleteMultiNotificationRequestEntity.setIds(ids);

            NotificationDeleteMultiMessageRequest request = new NotificationDeleteMultiMessageRequest();

            IResultCallback callback = new IResultCallback<String, String>() {
                @Override
                public void onSuccess(String response) {
                    deleteRowsInClient();
                }

                @Override
                public void onFailed(String response) {
                    Log.i(null, "Delete Multi Message (Failed)");
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {

                }
            };

            request.send(this.deleteMultiNotificationRequestEntity.getMessagePayloadAsJSON()
                    , callback, this
                    , false);

        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    @Override
    protected void onItemClickListener() {
        // Outside selection mode a tap opens the message. In selection mode it flips the tapped
        // row's selected flag and refreshes the list instead.
        this.mainListView.setOnItemClickListener((parent, view, position, id) -> {
            if (!notificationAdapter.isRowSelected()) {
                openNotification(parent, view, position, id);
            } else {
                notificationAdapter.getItem(position).setSelected
                        (!notificationAdapter.getItem(position).isSelected());
                updateUI();
            }
        });
    }
}
