/*
 * Checks under Robolectric with Hilt that a receipt written through the injected ReportDao appears
 * in the receipt list, opens the details screen from its row, and that the details share button
 * starts a chooser carrying a file stream. The stub bank server stands in for the network through
 * the bound Retrofit, which the test sets before injecting and before using the DAO. The local
 * waitFor polls the main looper until a value appears, and tear-down stops the server and clears
 * the session.
 */
package mobile.banking.activity

import dagger.hilt.android.testing.UninstallModules
import mobile.banking.data.common.di.NetworkModule
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.android.testing.BindValue
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import javax.inject.Inject
import javax.inject.Named
import mob.banking.android.R
import mobile.banking.database.dao.ReportDao
import mobile.banking.database.entity.DigitalTransferReport
import mobile.banking.presentation.ComposeStandIn
import mobile.banking.session.SessionData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import stub.server.BankServer

/**
 * The stored digital transfer receipts, listed as the report hub opens them, and
 * one opened from the list.
 */
@HiltAndroidTest
@UninstallModules(NetworkModule::class)
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class DigitalReceiptsTest {

    @get:Rule
    val hiltRule = HiltAndroidRule(this)

    @BindValue
    @JvmField
    @Named("data-module-default-retrofit")
    var retrofit: Retrofit? = null

    /**
     * Filled by hiltRule.inject(); because it is lateinit, reading it earlier throws.
     */
    @Inject
    lateinit var reportDao: ReportDao

    @After
    fun tearDown() {
        BankServer.stop()
        SessionData.clearData()
    }

    /**
     * Returns the first non-null result of what, idling the main looper before each try. The
     * return inside let is a non-local return out of waitFor because repeat and let are inline.
     * 3000 tries with 20 ms sleeps allow roughly a minute before the AssertionError.
     */
    private fun <T> waitFor(what: () -> T?): T {
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("nothing came")
    }

    @Test
    fun receiptIsListedAndOpened() {
        retrofit = ComposeStandIn.logIn().first
        hiltRule.inject()
        reportDao.insert(DigitalTransferReport().apply {
            // Ties the stored row to the logged-in session's customer number.
            customerNumber = SessionData.customerNumber
            transactionRequestId = "77"
            transferAmount = "250000"
            srcDeposit = "100-1"
            destDepositOwner = "Sara"
            transferStatus = "DONE"
        })
        val list = Robolectric.buildActivity(
            DigitalReportListActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), DigitalReportListActivity::class.java)
        ).setup().get()
        val listView = list.findViewById<ListView>(R.id.reportListView)
        // takeIf turns the adapter into null until it holds exactly one row, so waitFor keeps
        // polling.
        waitFor { listView.adapter?.takeIf { it.count == 1 } }
        // Builds the row view straight from the adapter, so the list needs no layout pass.
        val row = listView.adapter.getView(0, null, listView)
        assertTrue(row.findViewById<TextView>(R.id.reportItemDescription).text.contains("Sara"))

        listView.performItemClick(row, 0, 0)
        // Under Robolectric the item click only records the started intent, so the details
        // activity is built from that intent here.
        val opened = shadowOf(list).nextStartedActivity
        assertEquals(DigitalReportDetailsActivity::class.java.name, opened.component!!.className)
        val details = Robolectric.buildActivity(DigitalReportDetailsActivity::class.java, opened).setup().get()
        val content = details.findViewById<LinearLayout>(R.id.contentPanel)
        waitFor { content.takeIf { it.childCount > 0 } }
        // Gathers the TextViews one level inside each child group of the content panel; a TextView
        // placed directly in the panel is skipped because the cast to ViewGroup fails.
        val texts = (0 until content.childCount).flatMap { i ->
            (content.getChildAt(i) as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).mapNotNull { (g.getChildAt(it) as? TextView)?.text?.toString() } }.orEmpty()
        }
        // The list itself is the failure message, so a miss shows what the panel held.
        assertTrue(texts.toString(), texts.contains("100-1"))

        // FileProvider keeps the roots of the first data dir it saw in the process (an earlier test's).
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .get(null) as MutableMap<*, *>).clear()
        details.findViewById<View>(R.id.shareButton).performClick()
        // The share button starts a chooser, and the send intent itself sits in the chooser's
        // EXTRA_INTENT.
        val share = shadowOf(details).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM))
    }
}
