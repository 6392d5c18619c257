/*
 * Drives the transfer's destination deposit picker in Compose against the stub BankServer, wiring
 * a DestinationDepositRepositoryImpl to the Retrofit client that ComposeStandIn.logIn returns.
 * setUp logs in, seeds the user's "deposit" notebook list with one entry and builds the
 * repository. The test builds the view model from four interactors that share that repository,
 * then checks the own-deposit tab and the others' tab. The server's list is kept in a field, so
 * assertions read what the server stored after the UI saves. tearDown stops the server and clears
 * SessionData so that each test starts from its own login.
 */
package mobile.banking.presentation.notebook

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.Dispatchers
import mob.banking.android.R
import mobile.banking.data.notebook.destinationdeposit.api.abstraction.DestinationDepositWebService
import mobile.banking.data.notebook.destinationdeposit.repository.implementation.DestinationDepositRepositoryImpl
import mobile.banking.domain.notebook.destinationdeposit.interactors.delete.single.DestinationDepositSelectSingleDeleteInteractor
import mobile.banking.domain.notebook.destinationdeposit.interactors.order.DestinationDepositSelectUpdateOrderInteractor
import mobile.banking.domain.notebook.destinationdeposit.interactors.select.DestinationDepositSelectFetchInteractor
import mobile.banking.domain.notebook.destinationdeposit.interactors.upsert.insert.DestinationDepositSelectInsertInteractor
import mobile.banking.presentation.ComposeStandIn
import mobile.banking.presentation.ComposeStandIn.waitUntilShown
import mobile.banking.presentation.notebook.destdeposit.select.DestDepositSelectRoute
import mobile.banking.presentation.notebook.destdeposit.select.DestDepositSelectViewModel
import mobile.banking.session.SessionData
import mobile.module.compose.theme.MobileBankTheme
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stub.server.BankServer
import stub.server.BankState

/**
 * The destination deposit book against the bank stand-in: the transfer's deposit picker (the book is in
 * NotebookSearchTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w480dp-h1400dp")
class DestinationDepositBookTest {

    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    /**
     * The server's notebook list for this customer and kind, which the last assertion reads to see
     * what the insert stored and in what order.
     */
    private lateinit var book: MutableList<BankState.NotebookEntry>
    private lateinit var repository: DestinationDepositRepositoryImpl
    /**
     * A getter, so each use asks Robolectric for the running test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Destructures the Retrofit client aimed at the stub server and the logged-in session,
        // whose customer number keys the notebook lists.
        val (retrofit, session) = ComposeStandIn.logIn()
        book = BankServer.state.notebook(session.user.customerNumber, "deposit")
        // This seeded number is typed again later to show that a number already in the book keeps
        // OK disabled.
        book.add(BankState.NotebookEntry().apply { id = 100; number = "2000999001"; name = "Reza" })
        // Repository calls run on Dispatchers.IO, so results reach the UI asynchronously and the
        // test waits with waitUntilShown instead of asserting at once.
        repository = DestinationDepositRepositoryImpl(app, retrofit.create(DestinationDepositWebService::class.java), Dispatchers.IO)
    }

    @After
    fun tearDown() {
        BankServer.stop()
        SessionData.clearData()
    }

    private fun text(id: Int) = app.getString(id)

    /**
     * True when any node shows exactly this text; unlike onNodeWithText it does not fail when
     * nothing matches, so it can be polled.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * A deposit user's picker offers the own deposits first; the others' tab lists the book, and a new number typed
     * with "save" goes into the book and comes back as the destination.
     */
    @Test
    fun pickerOffersOwnDepositsAndSavesANewOne() {
        var own: String? = null
        var chosen: String? = null
        // Every interactor gets the same repository, so fetch, order, delete and insert all reach
        // the same server list.
        val model = DestDepositSelectViewModel(
            app, DestinationDepositSelectFetchInteractor(app, repository), DestinationDepositSelectUpdateOrderInteractor(app, repository),
            DestinationDepositSelectSingleDeleteInteractor(app, repository), DestinationDepositSelectInsertInteractor(app, repository), SavedStateHandle(),
        )
        compose.setContent {
            MobileBankTheme {
                DestDepositSelectRoute(model, showSourceDeposit = true, onSourceDepositSelected = { own = it.number }, onDepositSelected = { chosen = it.depositNumber })
            }
        }
        // The own-deposit row's callback fires on the click itself, so the assertion follows
        // without waiting.
        compose.onNodeWithText("1000123001").performClick()
        assertEquals("1000123001", own)

        // The others' tab fetches the book from the server; the wait covers that round trip.
        compose.onNodeWithText(text(R.string.deposit_others)).performClick()
        compose.waitUntilShown { shown("Reza") }
        val label = text(R.string.notebook_deposit_number)
        // The field's tag is the label plus " 1". The seeded number duplicates a book entry, so OK
        // stays disabled.
        compose.onNodeWithTag("$label 1").performTextReplacement("2000999001")
        assertFalse(model.isEnabledOkButton.value)
        compose.onNodeWithTag("$label 1").performTextReplacement("3000555001")
        // Sets the save flag on the model directly, so OK also inserts the typed number into the
        // book.
        model.onSaveDepositStateChanged(true)
        compose.onNodeWithText(text(R.string.cmd_Ok)).performClick()
        compose.waitUntilShown { chosen != null }
        assertEquals("3000555001", chosen)
        // The seeded entry stays first and the new number is appended once.
        assertEquals(listOf("2000999001", "3000555001"), book.map { it.number })
    }
}
