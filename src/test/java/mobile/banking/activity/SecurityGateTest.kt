package mobile.banking.activity

import android.content.Intent
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import mob.banking.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SecurityGateTest {

    /** Deny mode on a rooted device: the screen says why and its only button quits. */
    @Test
    fun rootedDeviceIsDeniedAndQuits() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), DenyRootedDeviceActivity::class.java)
        val activity = Robolectric.buildActivity(DenyRootedDeviceActivity::class.java, intent).setup().get()

        val texts = activity.findViewById<LinearLayout>(R.id.extra_title_layout)
        assertEquals(activity.getString(R.string.rootDeny), (texts.getChildAt(0) as TextView).text.toString())
        val quit = activity.findViewById<Button>(R.id.okButton)
        assertEquals(activity.getString(R.string.cmd_Quit), quit.text.toString())
        quit.performClick()
        assertTrue(activity.isFinishing)
    }
}
