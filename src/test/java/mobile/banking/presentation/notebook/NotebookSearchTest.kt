package mobile.banking.presentation.notebook

import android.content.Intent
import android.widget.ListView
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.android.testing.BindValue
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import dagger.hilt.android.testing.UninstallModules
import javax.inject.Named
import mob.banking.android.R
import mobile.banking.activity.CardTransferActivity
import mobile.banking.activity.ComposeActivity
import mobile.banking.activity.PayInstallmentForOtherActivity
import mobile.banking.activity.SettingListActivity
import mobile.banking.data.common.di.NetworkModule
import mobile.banking.data.common.session.DomainSessionData
import mobile.banking.data.notebook.destinationdeposit.model.DestinationDepositDomainEntity
import mobile.banking.model.BaseMenuModel
import mobile.banking.presentation.ComposeStandIn
import mobile.banking.presentation.ComposeStandIn.waitForShown
import mobile.banking.presentation.ComposeStandIn.waitUntilShown
import mobile.banking.session.SessionData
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
import org.robolectric.shadows.ShadowAlertDialog
import retrofit2.Retrofit
import stub.server.BankServer
import stub.server.BankState

/**
 * The settings list's notebook opens ComposeActivity at the notebook's home; its search finds the typed name
 * in all four books (notebook/<kind>/list of the bank stand-in); the books as the home opens them.
 */
@HiltAndroidTest
@UninstallModules(NetworkModule::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltTestApplication::class, qualifiers = "w480dp-h1400dp")
class NotebookSearchTest {

    @get:Rule(order = 0)
    val hilt = HiltAndroidRule(this)

    @get:Rule(order = 1)
    val composeRule = createEmptyComposeRule()

    @BindValue
    @JvmField
    @Named("data-module-default-retrofit")
    var retrofit: Retrofit? = null

    private var scenario: ActivityScenario<ComposeActivity>? = null
    private val app get() = ApplicationProvider.getApplicationContext<HiltTestApplication>()
    private lateinit var cards: MutableList<BankState.NotebookEntry>
    private lateinit var deposits: MutableList<BankState.NotebookEntry>
    private lateinit var ibans: MutableList<BankState.NotebookEntry>
    private lateinit var loans: MutableList<BankState.NotebookEntry>

    @Before
    fun setUp() {
        val (standIn, session) = ComposeStandIn.logIn()
        retrofit = standIn
        hilt.inject()
        fun save(kind: String, number: String, name: String) = BankServer.state.notebook(session.user.customerNumber, kind)
            .apply { add(BankState.NotebookEntry().also { it.id = BankServer.state.newNotebookId(); it.number = number; it.name = name }) }
        cards = save("card", "6037991234567890", "Reza Karimi")
        deposits = save("deposit", "2000999001", "Reza Ahmadi")
        ibans = save("sheba", "120170000000123456789012", "Sara Rad")
        loans = save("loan", "7000777001", "Sara Rad")
        BankServer.state.users.add(BankState.User().apply { customerNumber = "1000999"; fullName = "Second Customer" })
        BankServer.state.loans.add(BankState.Loan().apply { number = "7000777001"; owner = "1000999" })
    }

    @After
    fun tearDown() {
        scenario?.close()
        BankServer.stop()
        SessionData.clearData()
        DomainSessionData.clearData()
    }

    private fun shown(text: String) = composeRule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /** An entry row of the book that shows this text (not the edit screen's field, still there while the book fetches). */
    private fun listed(text: String) = composeRule.onAllNodes(hasText(text) and hasClickAction() and !hasSetTextAction()).fetchSemanticsNodes().isNotEmpty()

    /** From the settings list to the notebook's home. */
    private fun notebook() {
        val settings = Robolectric.buildActivity(SettingListActivity::class.java).setup().get()
        val list = settings.findViewById<ListView>(R.id.listView)
        list.performItemClick(null, (0 until list.adapter.count).first { (list.adapter.getItem(it) as? BaseMenuModel)?.id == 3 }, 0)
        scenario = ActivityScenario.launch<ComposeActivity>(shadowOf(settings).nextStartedActivity.setClass(app, ComposeActivity::class.java))
        composeRule.waitForShown(app.getString(R.string.notebook_dest_card_title))
    }

    /** From the notebook's home into the book of this title, once it shows this entry. */
    private fun book(title: Int, entry: String) {
        notebook()
        click(title)
        composeRule.waitForShown(entry)
    }

    private fun click(text: Int, index: Int = 0) = composeRule.onAllNodes(hasText(app.getString(text)) and hasClickAction())[index].performClick()

    /** The next screen started of this class. */
    private fun started(screen: Class<*>): Intent {
        var intent: Intent? = null
        composeRule.waitUntilShown {
            intent = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == screen.name }
            intent != null
        }
        return intent!!
    }

    /** From the settings list to the notebook's search, with the name typed. */
    private fun search(name: String) {
        notebook()
        composeRule.onNode(hasText(app.getString(R.string.notebook_search)) and hasClickAction()).performClick()
        composeRule.waitForShown("Sara Rad")
        composeRule.onNodeWithTag(app.getString(R.string.notebook_search)).performTextReplacement(name)
    }

    @Test
    fun typedNameFindsEntriesOfTwoBooks() {
        search("Reza")
        composeRule.waitUntilShown { shown("Reza Karimi") && shown("Reza Ahmadi") && !shown("Sara Rad") }
        assertEquals(true, shown(app.getString(R.string.notebook_dest_card_title)) && shown(app.getString(R.string.notebook_dest_deposit_title)))
    }

    /** A card saved on the card book's add screen is in the book the screen goes back to. */
    @Test
    fun cardSavedIsListedBackInTheBook() {
        book(R.string.notebook_dest_card_title, "Reza Karimi")
        click(R.string.notebook_add)
        val label = app.getString(R.string.notebook_card_number)
        composeRule.waitForShown("$label 1")
        "5892101000000011".chunked(4).forEachIndexed { i, part -> composeRule.onNodeWithTag("$label ${i + 1}").performTextReplacement(part) }
        composeRule.waitForShown("Test Customer")
        click(R.string.notebook_save)
        composeRule.waitUntilShown { shown("Reza Karimi") && listed("Test Customer") }
    }

    /** A card renamed on its edit screen is listed back under its new name; checked in delete mode, it is deleted. */
    @Test
    fun cardRenamedIsListedBackThenDeleted() {
        book(R.string.notebook_dest_card_title, "Reza Karimi")
        click(R.string.notebook_edit)
        composeRule.waitForShown(app.getString(R.string.notebook_entry_name))
        composeRule.onNodeWithTag(app.getString(R.string.notebook_entry_name)).performTextReplacement("Reza Rezaei")
        click(R.string.notebook_save)
        composeRule.waitUntilShown { listed("Reza Rezaei") && shown(app.getString(R.string.notebook_add)) }
        assertEquals("Reza Rezaei", cards[0].name)

        click(R.string.notebook_delete)
        composeRule.onNode(hasText("Reza Rezaei") and hasClickAction()).performClick()
        click(R.string.destination_notebook_delete_all_title)
        click(R.string.cmd_Ok)
        composeRule.waitUntilShown { cards.isEmpty() && shown(app.getString(R.string.notebook_empty)) }
    }

    /** A saved deposit tapped in the book goes to a transfer; renamed on its edit screen, it is listed back; deleted, the book is empty. */
    @Test
    fun depositRenamedIsListedBackThenDeleted() {
        book(R.string.notebook_dest_deposit_title, "Reza Ahmadi")
        composeRule.onNode(hasText("Reza Ahmadi") and hasClickAction()).performClick()
        assertEquals("2000999001", (started(CardTransferActivity::class.java).getSerializableExtra("key_transfer_deposit") as DestinationDepositDomainEntity).depositNumber)
        click(R.string.notebook_edit)
        composeRule.waitForShown(app.getString(R.string.notebook_entry_name))
        composeRule.onNodeWithTag(app.getString(R.string.notebook_entry_name)).performTextReplacement("Reza Karimi")
        click(R.string.notebook_save)
        composeRule.waitUntilShown { listed("Reza Karimi") && shown(app.getString(R.string.notebook_add)) }
        assertEquals("Reza Karimi", deposits[0].name)

        click(R.string.notebook_delete, 1)
        click(R.string.cmd_Ok)
        composeRule.waitUntilShown { deposits.isEmpty() && shown(app.getString(R.string.notebook_empty)) }
    }

    /** A deposit stored with dots opens on its edit screen whole in the bank's one number field and is saved back as it was. */
    @Test
    fun depositWithDotsOpensWholeInItsOneField() {
        deposits[0].number = "2000.999.001"
        book(R.string.notebook_dest_deposit_title, "Reza Ahmadi")
        click(R.string.notebook_edit)
        val label = app.getString(R.string.notebook_deposit_number)
        composeRule.waitForShown("$label 1")
        assertEquals(false, shown("$label 2"))
        click(R.string.notebook_save)
        composeRule.waitUntilShown { shown(app.getString(R.string.notebook_add)) }
        assertEquals("2000.999.001", deposits[0].number)
    }

    /** A new deposit is typed whole in the bank's one number field, and saved into the book. */
    @Test
    fun depositAddedIsTypedInOneField() {
        book(R.string.notebook_dest_deposit_title, "Reza Ahmadi")
        click(R.string.notebook_add)
        val label = app.getString(R.string.notebook_deposit_number)
        composeRule.waitForShown("$label 1")
        assertEquals(false, shown("$label 2"))
        composeRule.onNodeWithTag("$label 1").performTextReplacement("3000555000001")
        composeRule.onNodeWithTag(app.getString(R.string.notebook_entry_name)).performTextReplacement("Sara Karimi")
        click(R.string.notebook_save)
        composeRule.waitUntilShown { deposits.size == 2 }
        assertEquals("3000555000001", deposits[1].number)
    }

    /** An IBAN added on the book's add screen is listed back, one renamed too; checked in delete mode, it is deleted. */
    @Test
    fun ibanAddedAndRenamedAreListedBackThenOneIsDeleted() {
        book(R.string.notebook_dest_iban_title, "Sara Rad")
        click(R.string.notebook_add)
        composeRule.waitForShown(app.getString(R.string.notebook_iban_number))
        composeRule.onNodeWithTag(app.getString(R.string.notebook_iban_number)).performTextReplacement("360120000000000987654321")
        composeRule.onNodeWithTag(app.getString(R.string.notebook_entry_name)).performTextReplacement("Hamid")
        click(R.string.notebook_save)
        composeRule.waitUntilShown { shown("Sara Rad") && shown("Hamid") }

        click(R.string.notebook_edit)
        composeRule.waitForShown(app.getString(R.string.notebook_entry_name))
        composeRule.onNodeWithTag(app.getString(R.string.notebook_entry_name)).performTextReplacement("Sara Ahmadi")
        click(R.string.notebook_save)
        composeRule.waitUntilShown { listed("Sara Ahmadi") && shown("Hamid") }
        assertEquals(listOf("Sara Ahmadi", "Hamid"), ibans.map { it.name })

        click(R.string.notebook_delete)
        composeRule.onNode(hasText("Hamid") and hasClickAction()).performClick()
        composeRule.onNode(hasText("${app.getString(R.string.destination_notebook_delete_title)} 1 ${app.getString(R.string.item)}")).performClick()
        click(R.string.cmd_Ok)
        composeRule.waitUntilShown { ibans.size == 1 && !shown("Hamid") }
    }

    /**
     * A saved loan tapped in the book opens its installment payment under its owner's name as the bank tells it.
     * The add screen refuses a loan the bank doesn't know and fills the owner's name of one it knows; saved, the book
     * lists it back, and a checked loan is deleted.
     */
    @Test
    fun loanBookAddsALoanUnderItsOwnersNameAndDeletesOne() {
        book(R.string.notebook_other_loan_title, "Sara Rad")
        composeRule.onNode(hasText("Sara Rad") and hasClickAction()).performClick()
        val payment = started(PayInstallmentForOtherActivity::class.java)
        assertEquals("7000777001 Second Customer", "${payment.getStringExtra("loan_number")} ${payment.getStringExtra("loan_name")}")

        click(R.string.notebook_add)
        val field = "${app.getString(R.string.notebook_loan_number)} 1"
        composeRule.waitForShown(field)
        composeRule.onNodeWithTag(field).performTextReplacement("7000888001")
        click(R.string.notebook_loan_owner_inquiry)
        composeRule.waitUntilShown { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals("No loan has this number", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        ShadowAlertDialog.getLatestAlertDialog().dismiss()
        composeRule.onNodeWithTag(field).performTextReplacement("7000123001")
        click(R.string.notebook_loan_owner_inquiry)
        composeRule.waitForShown("Test Customer")
        click(R.string.notebook_save)
        composeRule.waitUntilShown { shown("Sara Rad") && listed("Test Customer") }
        assertEquals(listOf("7000777001", "7000123001"), loans.map { it.number })

        click(R.string.notebook_delete)
        composeRule.onNode(hasText("Sara Rad") and hasClickAction()).performClick()
        composeRule.onNode(hasText("${app.getString(R.string.destination_notebook_delete_title)} 1 ${app.getString(R.string.item)}")).performClick()
        click(R.string.cmd_Ok)
        composeRule.waitUntilShown { loans.size == 1 && !shown("Sara Rad") }
        assertEquals("7000123001", loans[0].number)
    }

    /** A loan's payment opened with a tap in the book doesn't open again when the book comes back from an edit screen. */
    @Test
    fun loanPaymentOpensOnlyOnTap() {
        book(R.string.notebook_other_loan_title, "Sara Rad")
        composeRule.onNode(hasText("Sara Rad") and hasClickAction()).performClick()
        started(PayInstallmentForOtherActivity::class.java)
        click(R.string.notebook_edit)
        composeRule.waitForShown(app.getString(R.string.notebook_loan_owner_inquiry))
        scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        composeRule.waitUntilShown { listed("Sara Rad") && !shown(app.getString(R.string.notebook_loan_owner_inquiry)) }
        assertEquals(null, generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == PayInstallmentForOtherActivity::class.java.name })
    }

    /** A found entry deleted leaves its book at the bank; only its book is fetched again, the others stay shown. */
    @Test
    fun deletedEntryLeavesItsBookAndTheSearch() {
        search("Ahmadi")
        composeRule.waitUntilShown { shown("Reza Ahmadi") && !shown("Reza Karimi") }
        composeRule.onNode(hasText(app.getString(R.string.notebook_delete)) and hasClickAction()).performClick()
        composeRule.onNode(hasText(app.getString(R.string.cmd_Ok)) and hasClickAction()).performClick()
        composeRule.waitUntilShown { deposits.isEmpty() && !shown("Reza Ahmadi") }
        composeRule.onNodeWithTag(app.getString(R.string.notebook_search)).performTextReplacement("Re")
        composeRule.waitUntilShown { shown("Reza Karimi") && !shown("Reza Ahmadi") }
    }
}
