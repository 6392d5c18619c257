/*
 * Drives two blocking screens under Robolectric: the rooted-device denial and the forced update.
 * The update test first gives Robolectric's connectivity shadow an internet-capable active network
 * and puts a check-for-update answer into the UpdateManager singleton, which ForceUpdateActivity
 * reads when it is built. It then points the download at a local port where nothing listens and
 * polls the main looper until the retry view appears. At the end it clears the singleton's answer.
 */
package mobile.banking.activity

import android.content.Intent
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import mob.banking.android.R
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import java.net.ServerSocket
import mobile.banking.manager.UpdateManager
import mobile.banking.rest.entity.CheckForUpdateResponseEntity
import mobile.banking.rest.entity.UpdateInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class SecurityGateTest {

    /** Deny mode on a rooted device: the screen says why and its only button quits. */
    @Test
    fun rootedDeviceIsDeniedAndQuits() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), DenyRootedDeviceActivity::class.java)
        val activity = Robolectric.buildActivity(DenyRootedDeviceActivity::class.java, intent).setup().get()

        // The denial reason is read from the first child of this layout, not from a view of its
        // own.
        val texts = activity.findViewById<LinearLayout>(R.id.extra_title_layout)
        assertEquals(activity.getString(R.string.rootDeny), (texts.getChildAt(0) as TextView).text.toString())
        val quit = activity.findViewById<Button>(R.id.okButton)
        assertEquals(activity.getString(R.string.cmd_Quit), quit.text.toString())
        // The denial screen offers no way back: its one button finishes the activity.
        quit.performClick()
        assertTrue(activity.isFinishing)
    }

    /**
     * A forced update (as the update check's answer leaves it in UpdateManager): the screen offers
     * only the update; its button starts the download, and a failed download offers a retry.
     */
    @Test
    fun forcedUpdateBlocksAndStartsTheDownload() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Marks the active network as internet-capable through Robolectric's shadows, so a
        // connectivity check in the screen sees a connected network.
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // Nothing listens at the link: the download fails.
        val link = ServerSocket(0).use { "http://127.0.0.1:${it.localPort}/update.apk" }
        val updateManager = UpdateManager.getInstance(context)
        updateManager.checkForUpdateResponse =
            CheckForUpdateResponseEntity(null, UpdateInfo(true, true, "Update to go on", null, null, link, 0, true))

        val activity = Robolectric.buildActivity(ForceUpdateActivity::class.java).setup().get()
        assertEquals("Update to go on", activity.findViewById<TextView>(R.id.update_message).text.toString())
        // Before the click, only the update-needed part shows.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.update_in_progress_layout).visibility)

        // The click swaps the two layouts at once, before the download has any result.
        activity.findViewById<Button>(R.id.update_button).performClick()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.update_needed_layout).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.update_in_progress_layout).visibility)
        val retry = activity.findViewById<View>(R.id.retry)
        // The download's failure reaches the UI through the main looper, which this loop idles
        // every 20 ms for up to 60 seconds.
        val deadline = System.currentTimeMillis() + 60_000
        while (retry.visibility != View.VISIBLE && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(View.VISIBLE, retry.visibility)
        // A failed download leaves no entry in the manager's downloads.
        assertTrue(updateManager.downloads.isEmpty())
        // Clears the shared singleton's answer so no forced update is left behind.
        updateManager.checkForUpdateResponse = null
    }
}
