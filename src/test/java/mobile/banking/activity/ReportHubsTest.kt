package mobile.banking.activity

import android.widget.ListView
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import mob.banking.android.R
import mobile.banking.dialog.MessageBox
import mobile.banking.model.BaseMenuModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import mobile.banking.presentation.ComposeStandIn
import stub.server.BankServer

/**
 * The Transactions tab's receipts menu and the bank reports menu it opens.
 */
@HiltAndroidTest
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltTestApplication::class)
class ReportHubsTest {

    @get:Rule
    val hilt = HiltAndroidRule(this)

    /**
     * Finds the row whose BaseMenuModel id matches; first() throws if no row has that id, so a
     * missing entry fails the test. A null view is enough for the click listener used here.
     */
    private fun tap(list: ListView, id: Int) {
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as BaseMenuModel).id == id }
        list.performItemClick(null, position, 0)
    }

    @org.junit.After
    fun tearDown() {
        BankServer.stop()
        mobile.banking.session.SessionData.clearData()
    }

    @Test
    fun receiptsMenuTellsOfNoBillReceiptAndOpensTheBankReports() {
        ComposeStandIn.logIn()
        val hub = Robolectric.buildActivity(ReportMainActivity::class.java).setup().get()
        // Tapping the menu item with id 4 is expected to raise an alert, not start a screen.
        tap(hub.findViewById(R.id.mainListView), 4)
        // Idling the main looper lets the dialog show before MessageBox.lastOpenDialog is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(hub.getString(R.string.report_Alert4),
            MessageBox.lastOpenDialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())

        hub.findViewById<android.view.View>(R.id.layoutReport).performClick()
        val next = shadowOf(hub).nextStartedActivity
        assertEquals(ServerReportMainActivity::class.java.name, next.component!!.className)

        // The reports menu is built from the captured intent, just as the system would start it.
        val reports = Robolectric.buildActivity(ServerReportMainActivity::class.java, next).setup().get()
        tap(reports.findViewById(R.id.listView), 6)
        assertEquals(PayaListActivity::class.java.name, shadowOf(reports).nextStartedActivity.component!!.className)
    }
}
