/*
 * Checks the push-message path end to end under Robolectric: a data message given to the messaging
 * service posts one notification, and the screen that notification opens shows the message's title
 * and body. Each test builds its own NotificationActivity from an intent, using the intent()
 * helper or the notification's saved intent. Nothing is shared between tests except the static
 * GeneralActivity.lastActivity, which the service test resets first.
 */
package mobile.banking.activity

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import mob.banking.android.R
import mobile.banking.firebase.MBankingFirebaseMessagingService
import mobile.banking.firebase.entity.BaseFirebaseMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A message handed to the messaging service posts a notification; the screen it opens shows the message's
 * title and text, needing no session; without a message it closes.
 */
@RunWith(RobolectricTestRunner::class)
class PushMessageTest {

    /**
     * Builds the launch intent for NotificationActivity; with a null message it carries no extras,
     * which is the case where the screen is expected to finish.
     */
    private fun intent(message: BaseFirebaseMessage?) = Intent(ApplicationProvider.getApplicationContext(), NotificationActivity::class.java).apply {
        action = "1"
        if (message != null)
            // The message travels as a Serializable inside a nested Bundle under its own key, the
            // form the tests expect the screen to read.
            putExtra("firebase_message_bundle", Bundle().apply { putSerializable("firebase_message_data", message) })
    }

    @Test
    fun notificationShowsTheMessage() {
        val message = Gson().fromJson("""{"title":"New rates","body":"Deposit rates change on Saturday"}""", BaseFirebaseMessage::class.java)
        val screen = Robolectric.buildActivity(NotificationActivity::class.java, intent(message)).setup().get()
        assertEquals("New rates", screen.findViewById<TextView>(R.id.notificationHeaderTextView).text.toString())
        assertEquals("Deposit rates change on Saturday", screen.findViewById<TextView>(R.id.notificationBodyTextView).text.toString())

        val next = Gson().fromJson("""{"title":"Maintenance","body":"Services pause at 2 am"}""", BaseFirebaseMessage::class.java)
        // The activity is started with the first message and then handed the second through
        // newIntent, so the header must be refreshed from the new intent and not left from
        // onCreate.
        Robolectric.buildActivity(NotificationActivity::class.java, intent(message)).setup().also {
            it.newIntent(intent(next))
            assertEquals("Maintenance", it.get().findViewById<TextView>(R.id.notificationHeaderTextView).text.toString())
        }
    }

    @Test
    fun notificationWithoutMessageCloses() {
        assertTrue(Robolectric.buildActivity(NotificationActivity::class.java, intent(null)).setup().get().isFinishing)
    }

    @Test
    fun receivedMessageIsNotified() {
        GeneralActivity.lastActivity = null // the push service starts the app with no screen open
        val service = Robolectric.buildService(MBankingFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("bank").addData("title", "New rates")
            .addData("body", "Deposit rates change on Saturday").build())
        val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(NotificationManager::class.java)
        // The notification's content PendingIntent is unwrapped through its shadow to get the
        // Intent it would launch; single() fails the test if no notification, or more than one,
        // was posted.
        val open = shadowOf(shadowOf(manager).allNotifications.single().contentIntent).savedIntent
        val screen = Robolectric.buildActivity(NotificationActivity::class.java, open).setup().get()
        assertEquals("New rates", screen.findViewById<TextView>(R.id.notificationHeaderTextView).text.toString())
    }
}
