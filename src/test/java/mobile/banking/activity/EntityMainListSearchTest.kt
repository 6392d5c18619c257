/*
 * Drives the saved destination search screen under Robolectric with Hilt and the stub bank server.
 * Destinations are saved into the session, text is typed into the search field, and the resulting
 * items and row clicks are checked. One test follows a card row into the Compose card transfer,
 * launched through ActivityScenario so the empty Compose rule can query it. The other follows an
 * IBAN row into the deposit transfer form and on to the Paya confirmation. Tear-down closes any
 * launched scenario, stops the server and clears the session.
 */
package mobile.banking.activity

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.test.core.app.ActivityScenario
import com.woxthebox.draglistview.DragListView
import dagger.hilt.android.testing.BindValue
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import dagger.hilt.android.testing.UninstallModules
import javax.inject.Named
import mob.banking.android.R
import mobile.banking.data.common.di.NetworkModule
import mobile.banking.entity.DepositTransferReport
import mobile.banking.entity.DestCard
import mobile.banking.entity.DestDeposit
import mobile.banking.presentation.ComposeStandIn
import mobile.banking.presentation.ComposeStandIn.waitForShown
import mobile.banking.session.SessionData
import mobile.banking.util.ShebaUtil
import org.junit.After
import org.junit.Assert.assertEquals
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
 * The older search over the saved destinations (no caller in the code: started after the login) lists the
 * entries holding the typed text under their book's header; a tapped card starts the card transfer with it.
 */
@HiltAndroidTest
@UninstallModules(NetworkModule::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltTestApplication::class)
class EntityMainListSearchTest {

    /**
     * Hilt's rule has to run before every other rule, hence order 0.
     */
    @get:Rule(order = 0)
    val hilt = HiltAndroidRule(this)

    /**
     * The empty Compose rule launches nothing itself; it works on the activity the card test
     * starts through the scenario.
     */
    @get:Rule(order = 1)
    val composeRule = createEmptyComposeRule()

    @BindValue
    @JvmField
    @Named("data-module-default-retrofit")
    var retrofit: Retrofit? = null

    /**
     * Kept so tearDown can close it; it stays null in the IBAN test.
     */
    private var scenario: ActivityScenario<ComposeActivity>? = null

    @Before
    fun setUp() {
        retrofit = ComposeStandIn.logIn().first
        hilt.inject()
    }

    @After
    fun tearDown() {
        scenario?.close()
        BankServer.stop()
        SessionData.clearData()
    }

    /**
     * The helpers store destinations in the session through its save calls, and every test stores
     * them before the search screen is built.
     */
    private fun card(number: String, name: String) =
        SessionData.saveDestCardAndSetSyncFlag(DestCard().apply { cardNumber = number; cardName = name })

    private fun deposit(number: String, name: String) =
        SessionData.saveDestDepositAndSetSyncFlag(DestDeposit().apply { depositNumber = number; depositName = name })

    @Test
    fun typedTextFindsEntriesAndCardRowStartsTransfer() {
        card("6037-9911-1111-1111", "Ali Rezaei")
        card("5892-1010-0000-0029", "Reza Karimi")
        deposit("1000.999.1", "Sara Karimi")
        deposit("1000.999.2", "Nima Ahmadi")
        val search = Robolectric.buildActivity(EntityMainListSearchActivity::class.java).setup().get()
        // The lowercase query still finds the two entries whose names hold it capitalised, so
        // matching ignores case.
        search.findViewById<EditText>(R.id.searchField).setText("karimi")

        // Each book's header comes before its matches. Headers are the items with a null value and
        // are compared by text1; entries are compared by text2, their number.
        assertEquals(
            listOf(search.getString(R.string.transfer_Dest), "5892-1010-0000-0029", search.getString(R.string.transfer_Destination), "1000.999.1"),
            search.mItems.map { if (it.value == null) it.text1 else it.text2 },
        )
        val rows = search.findViewById<DragListView>(R.id.dragListView).recyclerView
        // Measured and laid out so the RecyclerView creates its holders; position 1 is the card
        // row under the first header.
        rows.measure(0, 0)
        rows.layout(0, 0, 1080, 1920)
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        val transfer = shadowOf(search).nextStartedActivity
        // The card row starts the Compose activity with CardTransfer as its start destination.
        assertEquals("CardTransfer", transfer.getStringExtra("composeStartDestination"))
        // Launched for real because the Compose rule needs a running activity to query; the
        // transfer's destination field must show the card number.
        scenario = ActivityScenario.launch(transfer)
        composeRule.waitForShown("destinationNumber")
        composeRule.onNodeWithTag("destinationNumber").assertTextContains("5892-1010-0000-0029")
    }

    /**
     * An IBAN row (no card-service login) opens the older deposit-to-IBAN form with the IBAN; with a source deposit
     * picked and an amount typed, its OK hands the transfer to the Paya confirmation.
     */
    @Test
    fun shebaRowOpensTransferFormThatGoesToPayaConfirm() {
        // Stored as an IBAN entry: the number without the IR prefix.
        SessionData.saveDestShebaAndSetSyncFlag(DestDeposit().apply { depositNumber = SHEBA; depositName = "Sara Karimi" })
        val search = Robolectric.buildActivity(EntityMainListSearchActivity::class.java).setup().get()
        search.findViewById<EditText>(R.id.searchField).setText("1111")
        // Headers map to null and entries to their number, so the result is one header followed by
        // the IBAN, whose digits contain 1111.
        assertEquals(listOf(null, SHEBA), search.mItems.map { it.value?.let { _ -> it.text2 } })
        val rows = search.findViewById<DragListView>(R.id.dragListView).recyclerView
        rows.measure(0, 0)
        rows.layout(0, 0, 1080, 1920)
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        // The row's started intent builds the deposit transfer form, which shows the IBAN with the
        // IR prefix.
        val form = Robolectric.buildActivity(DepositTransferActivity::class.java, shadowOf(search).nextStartedActivity).setup().get()
        assertEquals(true, form.findViewById<TextView>(R.id.destinationTextView).text.contains("IR$SHEBA"))
        TransferReportsTest.pickDeposit(form, R.id.depositSourceButton, "1000123001")
        form.findViewById<EditText>(R.id.amountEditText).setText("5000000")
        form.findViewById<View>(R.id.okButton).performClick()

        // OK leads straight to the Paya confirmation. Its report extra carries the source deposit,
        // the IBAN (read back by ShebaUtil from the report's encoded value), the owner and the
        // amount.
        val confirm = shadowOf(form).nextStartedActivity
        assertEquals(PayaTransferConfirmActivity::class.java.name, confirm.component!!.className)
        val report = confirm.getSerializableExtra(DepositTransferConfirmActivity.TRANSFER_REPORT) as DepositTransferReport
        assertEquals(listOf("1000123001", SHEBA, "Sara Karimi", "5000000"),
            listOf(report.srcDeposit, ShebaUtil.getShebaFromEncodedValue(report), report.destDepositOwner, report.transferAmount))
    }

    private companion object {
        /**
         * 24 digits, so the IBAN shown with IR is 26 characters long.
         */
        const val SHEBA = "820170000000111122229999"
    }
}
