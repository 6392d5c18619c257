package mobile.banking.presentation.notebook

import androidx.activity.ComponentActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.Dispatchers
import mob.banking.android.R
import mobile.banking.application.MobileApplication
import mobile.banking.data.common.enums.MobileBankFlavors
import mobile.banking.data.notebook.destinationdeposit.api.abstraction.DestinationDepositWebService
import mobile.banking.data.notebook.destinationdeposit.repository.implementation.DestinationDepositRepositoryImpl
import mobile.banking.domain.notebook.destinationdeposit.interactors.delete.multiple.DestinationDepositMultipleDeleteInteractor
import mobile.banking.domain.notebook.destinationdeposit.interactors.delete.single.DestinationDepositListSingleDeleteInteractor
import mobile.banking.domain.notebook.destinationdeposit.interactors.delete.single.DestinationDepositSelectSingleDeleteInteractor
import mobile.banking.domain.notebook.destinationdeposit.interactors.order.DestinationDepositListUpdateOrderInteractor
import mobile.banking.domain.notebook.destinationdeposit.interactors.order.DestinationDepositSelectUpdateOrderInteractor
import mobile.banking.domain.notebook.destinationdeposit.interactors.select.DestinationDepositListFetchInteractor
import mobile.banking.domain.notebook.destinationdeposit.interactors.select.DestinationDepositSelectFetchInteractor
import mobile.banking.domain.notebook.destinationdeposit.interactors.upsert.insert.DestinationDepositInsertInteractor
import mobile.banking.domain.notebook.destinationdeposit.interactors.upsert.insert.DestinationDepositSelectInsertInteractor
import mobile.banking.domain.notebook.destinationdeposit.interactors.upsert.update.DestinationDepositUpdateInteractor
import mobile.banking.presentation.ComposeStandIn
import mobile.banking.presentation.ComposeStandIn.waitUntilShown
import mobile.banking.presentation.notebook.destdeposit.list.DestDepositListRoute
import mobile.banking.presentation.notebook.destdeposit.list.DestDepositListViewModel
import mobile.banking.presentation.notebook.destdeposit.select.DestDepositSelectRoute
import mobile.banking.presentation.notebook.destdeposit.select.DestDepositSelectViewModel
import mobile.banking.presentation.notebook.destdeposit.upsert.UpsertDestDepositRoute
import mobile.banking.presentation.notebook.destdeposit.upsert.UpsertDestDepositViewModel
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
 * The destination deposit book (16.3) against the bank stand-in: the transfer's deposit picker and the book with
 * its add-or-edit screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w480dp-h1400dp")
class DestinationDepositBookTest {

    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private lateinit var book: MutableList<BankState.NotebookEntry>
    private lateinit var repository: DestinationDepositRepositoryImpl
    private val app get() = RuntimeEnvironment.getApplication()
    private val bank = MobileApplication.currentBank

    @Before
    fun setUp() {
        val (retrofit, session) = ComposeStandIn.logIn()
        book = BankServer.state.notebook(session.user.customerNumber, "deposit")
        book.add(BankState.NotebookEntry().apply { id = 100; number = "2000999001"; name = "Reza" })
        MobileApplication.currentBank = MobileBankFlavors.SepahFlavor
        repository = DestinationDepositRepositoryImpl(app, retrofit.create(DestinationDepositWebService::class.java), Dispatchers.IO)
    }

    @After
    fun tearDown() {
        BankServer.stop()
        SessionData.clearData()
        MobileApplication.currentBank = bank
    }

    private fun text(id: Int) = app.getString(id)

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * A deposit user's picker offers the own deposits first; the others' tab lists the book, and a new number typed
     * with "save" goes into the book and comes back as the destination.
     */
    @Test
    fun pickerOffersOwnDepositsAndSavesANewOne() {
        var own: String? = null
        var chosen: String? = null
        val model = DestDepositSelectViewModel(
            app, DestinationDepositSelectFetchInteractor(app, repository), DestinationDepositSelectUpdateOrderInteractor(app, repository),
            DestinationDepositSelectSingleDeleteInteractor(app, repository), DestinationDepositSelectInsertInteractor(app, repository), SavedStateHandle(),
        )
        compose.setContent {
            MobileBankTheme {
                DestDepositSelectRoute(model, showSourceDeposit = true, onSourceDepositSelected = { own = it.number }, onDepositSelected = { chosen = it.depositNumber })
            }
        }
        compose.onNodeWithText("1000123001").performClick()
        assertEquals("1000123001", own)

        compose.onNodeWithText(text(R.string.deposit_others)).performClick()
        compose.waitUntilShown { shown("Reza") }
        val label = text(R.string.notebook_deposit_number)
        compose.onNodeWithTag("$label 1").performTextReplacement("2000999001")
        assertFalse(model.isEnabledOkButton.value)
        compose.onNodeWithTag("$label 1").performTextReplacement("3000555001")
        model.onSaveDepositStateChanged(true)
        compose.onNodeWithText(text(R.string.cmd_Ok)).performClick()
        compose.waitUntilShown { chosen != null }
        assertEquals("3000555001", chosen)
        assertEquals(listOf("2000999001", "3000555001"), book.map { it.number })
    }

    /**
     * The book renames a saved deposit through its edit screen and deletes it; a tap hands it to a transfer.
     */
    @Test
    fun bookEditsAndDeletesASavedDeposit() {
        var editing by mutableStateOf<Long?>(null)
        var transferTo: String? = null
        val bookModel = DestDepositListViewModel(
            app, DestinationDepositListFetchInteractor(app, repository), DestinationDepositListUpdateOrderInteractor(app, repository),
            DestinationDepositListSingleDeleteInteractor(app, repository), DestinationDepositMultipleDeleteInteractor(app, repository), SavedStateHandle(),
        )
        compose.setContent {
            MobileBankTheme {
                val id = editing
                if (id == null) DestDepositListRoute(bookModel, navigateToUpsert = { editing = it }, navigateToTransfer = { transferTo = it.depositNumber })
                else UpsertDestDepositRoute(
                    UpsertDestDepositViewModel(app, SavedStateHandle(mapOf("editDestinationDepositNavigationKey" to id)),
                        DestinationDepositUpdateInteractor(app, repository), DestinationDepositInsertInteractor(app, repository)),
                    onUpsertSuccess = { bookModel.savedStateHandle["REFRESH_LIST_KEY"] = true; editing = null },
                )
            }
        }
        compose.waitUntilShown { shown("Reza") }
        compose.onNodeWithText("Reza").performClick()
        compose.waitUntilShown { transferTo == "2000999001" }

        compose.onNodeWithText(text(R.string.notebook_edit)).performClick()
        compose.waitUntilShown { editing == 100L }
        compose.onNodeWithTag(text(R.string.notebook_entry_name)).performTextReplacement("Reza Karimi")
        compose.onNodeWithText(text(R.string.notebook_save)).performClick()
        compose.waitUntilShown { editing == null && shown("Reza Karimi") }
        assertEquals("Reza Karimi", book[0].name)

        compose.onAllNodesWithText(text(R.string.notebook_delete)).let { it[it.fetchSemanticsNodes().size - 1] }.performClick()
        compose.onNodeWithText(text(R.string.cmd_Ok)).performClick()
        compose.waitUntilShown { book.isEmpty() && shown(text(R.string.notebook_empty)) }
    }
}
