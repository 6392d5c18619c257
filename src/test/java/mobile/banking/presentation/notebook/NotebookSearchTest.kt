package mobile.banking.presentation.notebook

import android.content.Intent
import android.widget.ListView
import androidx.compose.ui.test.hasClickAction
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
import mobile.banking.activity.ComposeActivity
import mobile.banking.activity.SettingListActivity
import mobile.banking.data.common.di.NetworkModule
import mobile.banking.data.common.session.DomainSessionData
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
import retrofit2.Retrofit
import stub.server.BankServer
import stub.server.BankState

/**
 * 16.1: the settings list's notebook opens ComposeActivity at the notebook's home; its search finds the typed name
 * in all four books (notebook/<kind>/list of the bank stand-in).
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
    private lateinit var deposits: MutableList<BankState.NotebookEntry>

    @Before
    fun setUp() {
        val (standIn, session) = ComposeStandIn.logIn()
        retrofit = standIn
        hilt.inject()
        fun save(kind: String, number: String, name: String) = BankServer.state.notebook(session.user.customerNumber, kind)
            .apply { add(BankState.NotebookEntry().also { it.id = BankServer.state.newNotebookId(); it.number = number; it.name = name }) }
        save("card", "6037991234567890", "Reza Karimi")
        deposits = save("deposit", "2000999001", "Reza Ahmadi")
        save("sheba", "120170000000123456789012", "Sara Rad")
        save("loan", "1234.567.12345678.123", "Sara Rad")
    }

    @After
    fun tearDown() {
        scenario?.close()
        BankServer.stop()
        SessionData.clearData()
        DomainSessionData.clearData()
    }

    private fun shown(text: String) = composeRule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /** From the settings list to the notebook's home. */
    private fun notebook() {
        val settings = Robolectric.buildActivity(SettingListActivity::class.java).setup().get()
        val list = settings.findViewById<ListView>(R.id.listView)
        list.performItemClick(null, (0 until list.adapter.count).first { (list.adapter.getItem(it) as? BaseMenuModel)?.id == 3 }, 0)
        scenario = ActivityScenario.launch<ComposeActivity>(shadowOf(settings).nextStartedActivity.setClass(app, ComposeActivity::class.java))
        composeRule.waitForShown(app.getString(R.string.notebook_dest_card_title))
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

    /** 16.2: a card saved on the card book's add screen is in the book the screen goes back to. */
    @Test
    fun cardSavedIsListedBackInTheBook() {
        notebook()
        composeRule.onNode(hasText(app.getString(R.string.notebook_dest_card_title)) and hasClickAction()).performClick()
        composeRule.waitForShown("Reza Karimi")
        composeRule.onNode(hasText(app.getString(R.string.notebook_add)) and hasClickAction()).performClick()
        val label = app.getString(R.string.notebook_card_number)
        composeRule.waitForShown("$label 1")
        "5892101000000011".chunked(4).forEachIndexed { i, part -> composeRule.onNodeWithTag("$label ${i + 1}").performTextReplacement(part) }
        composeRule.waitForShown("Test Customer")
        composeRule.onNode(hasText(app.getString(R.string.notebook_save)) and hasClickAction()).performClick()
        composeRule.waitUntilShown { shown("Reza Karimi") && shown("Test Customer") }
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
