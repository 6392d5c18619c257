package mobile.banking.activity

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ListView
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.android.testing.BindValue
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import dagger.hilt.android.testing.UninstallModules
import java.io.File
import javax.inject.Named
import mob.banking.android.R
import mobile.banking.adapter.DepositRecyclerAdapter
import mobile.banking.data.common.di.NetworkModule
import mobile.banking.dialog.MessageBox
import mobile.banking.presentation.ComposeStandIn
import mobile.banking.session.Invoice
import mobile.banking.session.SessionData
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
 * A deposit's statement from the statement part of its row in the deposit list, against the bank stand-in:
 * its last lines (message 174) open in the statement list, newest first, each with the balance left after it.
 */
@HiltAndroidTest
@UninstallModules(NetworkModule::class)
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class DepositStatementTest {

    @get:Rule
    val hiltRule = HiltAndroidRule(this)

    /** Nothing here calls the REST services. */
    @BindValue
    @JvmField
    @Named("data-module-default-retrofit")
    var retrofit: Retrofit? = null

    @Before
    fun setUp() {
        ComposeStandIn.logIn()
        MessageBox.lastOpenDialog = null
    }

    @After
    fun tearDown() {
        MessageBox.lastOpenDialog = null
        BankServer.stop()
        SessionData.clearData()
        DepositInvoiceListActivity2.invoiceHashTable.clear()
    }

    /** The statement form, opened by the statement part of the deposit's row as the deposit list binds it. */
    private fun statementForm(): DepositInvoiceActivity {
        val app = ApplicationProvider.getApplicationContext<HiltTestApplication>()
        val deposit = SessionData.getAllDeposits()["1000123001"]!!
        // the deposit list in front, as when its row is tapped
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        GeneralActivity.lastActivity = host
        val context = ContextThemeWrapper(host, R.style.AppTheme)
        val adapter = DepositRecyclerAdapter(arrayListOf(deposit), R.layout.view_deposit, R.id.layoutDeposit, true, context)
        val row = adapter.onCreateViewHolder(FrameLayout(context), 0)
        adapter.onBindViewHolder(row, 0)
        row.itemView.findViewById<View>(R.id.deposit_Invoice_Layout).performClick()
        return Robolectric.buildActivity(DepositInvoiceActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    @Test
    fun lastLinesOpenInTheStatementList() {
        val form = statementForm()
        form.findViewById<EditText>(R.id.txtDepositNumber).setText("2")
        form.findViewById<Button>(R.id.okButton).performClick()
        TransferReportsTest.waitFor { shadowOf(form).peekNextStartedActivity() != null }

        val list = Robolectric.buildActivity(DepositInvoiceListActivity2::class.java, shadowOf(form).nextStartedActivity).setup().get()
        val rows = list.findViewById<ListView>(R.id.observableListView).adapter
        val shown = (0 until rows.count).map { (rows.getItem(it) as Invoice).let { i -> listOf(i.description, i.amount, i.totalAmount, i.isCredit) } }
        assertEquals(listOf(listOf("Bill payment", "30000000", "250000000", false), listOf("Card purchase", "20000000", "280000000", false)), shown)

        // The statement's PDF is written with the bytes the bank sent, its binary comment line too.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .get(null) as MutableMap<*, *>).clear()
        list.findViewById<View>(R.id.pdf_Linear).performClick()
        val reports = File(list.cacheDir, "temporary")
        TransferReportsTest.waitFor { reports.listFiles()?.any { it.name.endsWith(".pdf") } == true }
        val pdf = reports.listFiles()!!.single { it.name.endsWith(".pdf") }.readBytes()
        assertArrayEquals("%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n".toByteArray(Charsets.ISO_8859_1), pdf.copyOf(15))
    }

    /** With no count nothing is asked for, and the form says what is missing. */
    @Test
    fun emptyCountIsRefused() {
        val form = statementForm()
        form.findViewById<EditText>(R.id.txtDepositNumber).setText("")
        form.findViewById<Button>(R.id.okButton).performClick()
        TransferReportsTest.waitFor { MessageBox.lastOpenDialog != null }
        assertNull(shadowOf(form).peekNextStartedActivity())
    }
}
