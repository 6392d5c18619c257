/*
 * Holds the inbox screen state shared by subclasses. initForm sets the inbox layout and looks up
 * the list, the tab group, the delete button, the loading view and the empty view, and
 * changeVisibility switches among them by StateEnum. The two delete request entities and preLast
 * are not touched in this class.
 */
package mobile.banking.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;

import mob.banking.android.R;
import mobile.banking.adapter.NotificationAdapter;
import mobile.banking.enums.StateEnum;
import mobile.banking.rest.entity.notification.DeleteMultiNotificationRequestEntity;
import mobile.banking.rest.entity.notification.DeleteNotificationRequestEntity;
import mobile.banking.view.LoadingTryAgainView;

/**
 * An inbox list with a private and a public tab. A long press starts selection mode: the pressed
 * row is marked and the delete button shows; subclasses fetch pages and open messages.
 */
public abstract class BaseInboxListActivity extends GeneralActivity {

    protected NotificationAdapter notificationAdapter;
    protected ListView mainListView;
    protected RadioGroup messageSegment;
    protected View deleteNotification;
    protected LoadingTryAgainView loadingLayout;
    protected View emptyList;
    protected DeleteNotificationRequestEntity deleteNotificationRequestEntity;
    protected DeleteMultiNotificationRequestEntity deleteMultiNotificationRequestEntity;
    protected int preLast;

    /**
     * Enters selection mode: the adapter-wide flag and the pressed item's own flag are set, then
     * the list redraws to show the mark. Returning true consumes the long press. It needs
     * notificationAdapter assigned and initForm run first, or it throws NullPointerException.
     */
    protected AdapterView.OnItemLongClickListener onItemLongClickListener = (parent, view, position, id) -> {
        notificationAdapter.setRowSelected(true);
        notificationAdapter.getItem(position).setSelected(true);
        notificationAdapter.notifyDataSetChanged();
        deleteNotification.setVisibility(View.VISIBLE);
        return true;
    };

    @Override
    protected void initForm() {
        // The layout must be set before the findViewById calls below, which would return null
        // otherwise.
        setContentView(R.layout.activity_inbox_list);
        mainListView = findViewById(R.id.mainListView);
        messageSegment = findViewById(R.id.messageSegment);
        deleteNotification = findViewById(R.id.deleteNotification);
        loadingLayout = findViewById(R.id.loading_try_layout);
        emptyList = findViewById(R.id.emptyList);
    }

    /**
     * The loading view takes the state itself, the empty view shows only for Empty, and the list
     * shows only for Success, so for any other state both are gone. Example: Success shows the
     * list and hides the empty view.
     */
    protected void changeVisibility(StateEnum state) {
        loadingLayout.setState(state);
        emptyList.setVisibility(state == StateEnum.Empty ? View.VISIBLE : View.GONE);
        mainListView.setVisibility(state == StateEnum.Success ? View.VISIBLE : View.GONE);
    }

    /**
     * Implemented by subclasses to load messages; the flag selects public rather than private
     * ones.
     */
    protected abstract void fetchMessages(boolean publicMessage);

    protected abstract void onItemClickListener();
}
