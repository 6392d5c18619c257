/*
 * Shows one notification message on a read-only detail screen built on the shared simple-report
 * screen. initForm inflates a data-bound layout, reads the message object passed in the launching
 * intent under the key "notification", and fills in its date, time and body. Sharing is turned
 * off, though a share header is still defined.
 */
package mobile.banking.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import mob.banking.android.R;
import mob.banking.android.databinding.ActivityNotificationDetailBinding;

import mobile.banking.rest.entity.notification.NotificationMessageResponseEntity;
import mobile.banking.util.Log;
import mobile.banking.util.Util;

public class NotificationDetailActivity extends SimpleReportActivity {
    ActivityNotificationDetailBinding binding;
    NotificationMessageResponseEntity messageResponse;

    @Override
    protected void initForm() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_notification_detail);

        binding.notifLayout.notificationDateLinearLayout.setVisibility(View.VISIBLE);

        try {
            // If the intent has no extras or no "notification" entry, this line or the setText
            // calls below throw, and the exception is caught.
            messageResponse = getIntent().getExtras().getParcelable("notification");

            binding.notifLayout.notificationDateAndTimeTextView.setText(messageResponse.getPersianDate()
                    + " - " + messageResponse.getTime());
            binding.notifLayout.chatBodyTextView.setText(messageResponse.getMessageBody());

        } catch (Exception e) {
            // A failure is only logged, so the screen still opens with the date row visible but
            // without the message texts set.
            Log.e(getClass().getSimpleName(), e.getMessage());
        }
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.push_detail);
    }

    @Override
    protected boolean hasShare() {
        return false;
    }

    @Override
    protected void addShareReportHeader(LinearLayout reportContentPanel) {
        Util.addTHeaderToLayout(reportContentPanel, getString(R.string.main_Title2), getString(R.string.push_detail), 0);
    }
}
