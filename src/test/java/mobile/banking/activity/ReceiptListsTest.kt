package mobile.banking.activity

import android.content.Intent
import android.os.Looper
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.android.testing.BindValue
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import dagger.hilt.android.testing.UninstallModules
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.runBlocking
import mob.banking.android.R
import mobile.banking.adapter.CardTransferReportAdapter
import mobile.banking.data.common.di.NetworkModule
import mobile.banking.data.transfer.card.cache.implementation.CardTransferReportCacheDataSourceImpl
import mobile.banking.data.transfer.card.cache.implementation.CardTransferReportCacheServiceImpl
import mobile.banking.data.transfer.card.enums.CardTransferState
import mobile.banking.data.transfer.card.enums.CardTransferType
import mobile.banking.data.transfer.card.model.common.CardTransferReportDomainEntity
import mobile.banking.database.AppDatabase
import mobile.banking.database.entity.sayad.PichakChequeConfirmReport
import mobile.banking.enums.ChequeConfirm
import mobile.banking.model.TransactionItemModel
import mobile.banking.presentation.ComposeStandIn
import mobile.banking.session.SessionData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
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
 * The stored receipts lists of the report hub: the confirmed/rejected Sayad cheques and the
 * card transfers, each opened from its list.
 */
@HiltAndroidTest
@UninstallModules(NetworkModule::class)
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class ReceiptListsTest {

    @get:Rule
    val hilt = HiltAndroidRule(this)

    /**
     * Replaces the uninstalled network module's named Retrofit binding with whatever this field
     * holds when the graph asks for it.
     */
    @BindValue
    @JvmField
    @Named("data-module-default-retrofit")
    var retrofit: Retrofit? = null

    @Inject
    lateinit var database: AppDatabase

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun setUp() {
        retrofit = ComposeStandIn.logIn().first
        hilt.inject()
    }

    @After
    fun tearDown() {
        BankServer.stop()
        SessionData.clearData()
    }

    /**
     * Polls for up to 3000 rounds, draining the main looper and then sleeping 20 ms, about a
     * minute in total. It returns silently on timeout, so the assertion that follows reports the
     * failure.
     */
    private fun idle(until: () -> Boolean) {
        for (i in 0 until 3000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun confirmReceiptsAreListedByAnswerAndOpened() {
        fun receipt(sayadId: String, answer: ChequeConfirm) = PichakChequeConfirmReport().apply {
            // Each receipt is stamped with the customer number that logIn() put in SessionData,
            // and its status string comes from the ChequeConfirm value.
            this.sayadId = sayadId; chequeStatusStr = answer.value; customerNumber = SessionData.customerNumber; date = "1404/01/10"; time = "10:00"
        }
        database.sayadConfirmDao().insert(receipt("1402000000001111", ChequeConfirm.Accepted))
        database.sayadConfirmDao().insert(receipt("1402000000002222", ChequeConfirm.Rejected))
        val screen = Robolectric.buildActivity(SayadConfirmReportListActivity::class.java,
            Intent(app, SayadConfirmReportListActivity::class.java)).setup().get()
        val rows = screen.findViewById<ListView>(R.id.sayadReportList)
        // Reads each adapter row's description; an absent adapter counts as zero rows.
        fun shown() = (0 until (rows.adapter?.count ?: 0)).map { (rows.adapter.getItem(it) as TransactionItemModel).description }
        idle { shown().isNotEmpty() }
        val title = " " + screen.getString(R.string.sayad_report_item_title) + " "
        // With the default filter only the accepted receipt is listed, described as the accept
        // label, the spaced item title, then its Sayad id.
        assertEquals(listOf(screen.getString(R.string.cheque_Accept) + title + "1402000000001111"), shown())

        screen.findViewById<RadioButton>(R.id.rejectedRadio).performClick()
        // Switching to rejected is checked without idling, so the filter must be applied
        // synchronously on the click.
        assertEquals(listOf(screen.getString(R.string.cheque_reject) + title + "1402000000002222"), shown())
        // performItemClick needs a row view, so row 0 is built through the adapter first.
        rows.performItemClick(rows.adapter.getView(0, null, rows), 0, 0)
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(PichakChequeConfirmActivity::class.java.name, next.component!!.className)
        // The started screen receives the tapped report as a Parcelable under this key.
        assertEquals("1402000000002222",
            next.getParcelableExtra<PichakChequeConfirmReport>("CHEQUE_ACCEPT_RESPONSE_MODEL")!!.sayadId)
    }

    @Test
    fun cardTransferReceiptIsListedAndOpened() {
        // runBlocking finishes the insert before the list screen is built, so the first load
        // already contains the row.
        runBlocking {
            CardTransferReportCacheDataSourceImpl(CardTransferReportCacheServiceImpl(database.cardTransferReportCacheDao()))
                .insertReport(CardTransferReportDomainEntity("4f2a-77c1-9031", customerNumber = SessionData.customerNumber,
                    sourceCardNumber = "6037991234567890", destinationCardNumber = "6104337654321098", destCardName = "Sara",
                    amount = "250000", sequenceNumber = "41", referenceNumber = "5120", transactionDate = "1404/01/10 10:30",
                    transferType = CardTransferType.CardToCardConfirm.ordinal, state = CardTransferState.Success.ordinal))
        }
        val list = Robolectric.buildActivity(CardTransferReportListDBActivity::class.java,
            Intent(app, CardTransferReportListDBActivity::class.java)).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.report_recycler)
        idle { (rows.adapter?.itemCount ?: 0) == 1 }
        val adapter = rows.adapter as CardTransferReportAdapter
        // The RecyclerView has not been laid out, so a holder is created and bound by hand to get
        // a clickable row 0.
        adapter.createViewHolder(rows, 0).also { adapter.bindViewHolder(it, 0) }.itemView.performClick()
        val next = shadowOf(list).nextStartedActivity
        assertEquals(CardTransferReportDBActivity::class.java.name, next.component!!.className)

        val receipt = Robolectric.buildActivity(CardTransferReportDBActivity::class.java, next).setup().get()
        val panel = receipt.findViewById<LinearLayout>(R.id.contentPanel)
        // Flattens a view tree into one string, joining children's text with spaces; views that
        // are neither text nor containers add an empty piece.
        fun text(view: android.view.View): String = when (view) {
            is TextView -> view.text.toString()
            is android.view.ViewGroup -> (0 until view.childCount).joinToString(" ") { text(view.getChildAt(it)) }
            else -> ""
        }
        // Waits until the tail of the report id appears, which shows the receipt has loaded.
        idle { text(panel).contains("9031") }
        val shown = text(panel)
        // Either masked grouping is accepted; both keep only the first six and last four digits of
        // the source card.
        assertTrue(shown, shown.contains("603799xx-xxxx-7890") || shown.contains("6037-99xx-xxxx-7890"))
        assertTrue(shown, shown.contains("Sara") && shown.contains(receipt.getString(R.string.report_Success)))
    }
}
