package mobile.banking.activity

import android.widget.ListView
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import mob.banking.android.R
import mobile.banking.model.BaseMenuModel
import mobile.banking.session.SessionData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * 01.10: the "Other" tab of a deposit user opens the card/IBAN/deposit conversion and the feedback form.
 */
@HiltAndroidTest
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltTestApplication::class)
class OtherTabTest {

    @get:Rule
    val hilt = HiltAndroidRule(this)

    @After
    fun tearDown() = SessionData.clearData()

    private fun tap(list: ListView, id: Int) {
        val position = (0 until list.adapter.count).first {
            (list.adapter.getItem(it) as? BaseMenuModel)?.id == id
        }
        list.performItemClick(null, position, 0)
    }

    @Test
    fun otherTabOpensConversionAndFeedback() {
        // A deposit user's session is open (the tab's screen leaves for the start screen without one).
        SessionData.sessionKey = "session"
        val tab = Robolectric.buildActivity(SettingListActivity::class.java).setup().get()
        val list = tab.findViewById<ListView>(R.id.listView)
        tap(list, 18)
        assertEquals(ConvertCardShebaDepositActivity::class.java.name, shadowOf(tab).nextStartedActivity.component!!.className)
        tap(list, 28)
        assertEquals(SendFeedbackActivity::class.java.name, shadowOf(tab).nextStartedActivity.component!!.className)
    }
}
