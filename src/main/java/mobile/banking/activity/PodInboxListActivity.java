/*
 * Lists the titles of the notifications passed in the "private_notifications" extra in a plain
 * one-line list, and shows the empty note instead when there are none.
 */
package mobile.banking.activity;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import mob.banking.android.R;
import mobile.banking.rest.entity.notification.NotificationMessageResponseEntity;

/**
 * The POD inbox: the titles of the messages given in the "private_notifications" extra, or a note
 * that there is none.
 */
public class PodInboxListActivity extends GeneralActivity {

    @Override
    protected String getActivityTitle() {
        return getString(R.string.pod_inbox);
    }

    @Override
    protected void initForm() {
        setContentView(R.layout.activity_pod_inbox_list);
    }

    @Override
    protected void setupForm() {
        super.setupForm();
        ArrayList<NotificationMessageResponseEntity> messages =
                (ArrayList<NotificationMessageResponseEntity>) getIntent().getSerializableExtra("private_notifications");
        ArrayList<String> titles = new ArrayList<>();
        // A missing extra gives an empty list, which shows the empty note rather than failing.
        if (messages != null)
            for (NotificationMessageResponseEntity message : messages)
                titles.add(message.getMessageTitle());
        ListView listView = findViewById(R.id.mainListView);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        // The empty note and the list are separate views, and only the note's visibility changes
        // here.
        findViewById(R.id.emptyList).setVisibility(titles.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
