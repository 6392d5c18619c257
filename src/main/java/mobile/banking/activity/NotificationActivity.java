/*
 * Shows the title and body of a push message, passed as a Serializable inside a bundle extra.
 * initForm sets the layout, reads the message from the launching intent and finishes when none is
 * present. onNewIntent replaces the message when a new intent reaches an existing instance and
 * shows it again. Session and expiration checks are turned off, and the screen has no OK command.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import mob.banking.android.R;

import mobile.banking.firebase.entity.BaseFirebaseMessage;
import mobile.banking.util.Log;

public class NotificationActivity extends GeneralActivity {


    protected BaseFirebaseMessage firebaseMessage;

    protected TextView notificationHeaderTextView;
    protected TextView notificationBodyTextView;

    @Override
    protected boolean checkExpiration() {
        return false;
    }


    @Override
    protected boolean checkSessionNull() {
        return false;
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.bank_name);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

            // The message is nested as "firebase_message_data" inside the
            // "firebase_message_bundle" extra, the same layout initForm reads.
            if (intent != null && intent.getBundleExtra("firebase_message_bundle") != null) {
                Bundle tempBundle = intent.getBundleExtra("firebase_message_bundle");
                if (tempBundle != null) {
                    firebaseMessage = (BaseFirebaseMessage) tempBundle.getSerializable("firebase_message_data");
                    showMessage();
                }
            }

    }


    @Override
    protected boolean hasOkCommand() {
        return false;
    }


    @Override
    protected void initForm() {
        try {
            super.initForm();

            setContentView(R.layout.activity_notification);
            if (this.getIntent() != null && this.getIntent().hasExtra("firebase_message_bundle")) {
                Bundle bundle = this.getIntent().getBundleExtra("firebase_message_bundle");
                if (bundle != null) {
                    firebaseMessage = (BaseFirebaseMessage) bundle.getSerializable("firebase_message_data");
                }
            }

            // finish() does not return, so showMessage still runs. With a null message its
            // getTitle call throws, and showMessage's empty catch swallows the exception.
            if (firebaseMessage == null)
                finish();

            showMessage();
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    /**
     * The views are looked up on every call so that onNewIntent can reuse this method. Any
     * exception is swallowed without logging.
     */
    protected void showMessage() {
        try {
            notificationHeaderTextView = findViewById(R.id.notificationHeaderTextView);
            notificationBodyTextView = findViewById(R.id.notificationBodyTextView);

            notificationHeaderTextView.setText(firebaseMessage.getTitle());
            notificationBodyTextView.setText(firebaseMessage.getBody());
        } catch (Exception e) {

        }
    }

}
