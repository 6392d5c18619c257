package mobile.banking.presentation.notebook

import android.app.Activity
import android.os.Looper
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
import mobile.banking.activity.GeneralActivity
import mobile.banking.data.notebook.destinationiban.api.abstraction.DestinationIbanWebService
import mobile.banking.data.notebook.destinationiban.repository.implementation.DestinationIbanRepositoryImpl
import mobile.banking.domain.common.zone.implementation.ShebaNumberValidationImpl
import mobile.banking.domain.notebook.destinationiban.interactors.delete.multiple.DestinationIbanMultipleDeleteInteractor
import mobile.banking.domain.notebook.destinationiban.interactors.delete.single.DestinationIbanSingleDeleteInteractor
import mobile.banking.domain.notebook.destinationiban.interactors.delete.single.SelectDestinationIbanSingleDeleteInteractor
import mobile.banking.domain.notebook.destinationiban.interactors.order.DestinationIbanUpdateOrderInteractor
import mobile.banking.domain.notebook.destinationiban.interactors.order.SelectDestinationIbanUpdateOrderInteractor
import mobile.banking.domain.notebook.destinationiban.interactors.select.DestinationIbanFetchInteractor
import mobile.banking.domain.notebook.destinationiban.interactors.select.DestinationIbanFetchUseCase
import mobile.banking.domain.notebook.destinationiban.interactors.select.SelectDestinationIbanFetchInteractor
import mobile.banking.domain.notebook.destinationiban.interactors.upsert.insert.DestinationIbanInsertInteractor
import mobile.banking.domain.notebook.destinationiban.interactors.upsert.insert.SelectDestinationIbanInsertInteractor
import mobile.banking.domain.notebook.destinationiban.interactors.upsert.update.DestinationIbanUpdateInteractor
import mobile.banking.presentation.notebook.destiban.list.DestIbanListRoute
import mobile.banking.presentation.notebook.destiban.list.DestIbanListViewModel
import mobile.banking.presentation.notebook.destiban.select.DestIbanSelectRoute
import mobile.banking.presentation.notebook.destiban.select.DestinationIbanSelectViewModel
import mobile.banking.presentation.notebook.destiban.upsert.UpsertDestIbanRoute
import mobile.banking.presentation.notebook.destiban.upsert.UpsertDestinationIbanViewModel
import mobile.banking.session.SessionData
import mobile.module.compose.theme.MobileBankTheme
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stub.server.BankServer
import stub.server.BankState

/**
 * The destination IBAN book (16.4) against the bank stand-in: the transfer's IBAN picker with its number check,
 * and the book with its add-or-edit screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w480dp-h1400dp")
class DestinationIbanBookTest {

    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private lateinit var book: MutableList<BankState.NotebookEntry>
    private lateinit var repository: DestinationIbanRepositoryImpl
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        val port = BankServer.start(0)
        val user = BankServer.state.user("testuser1")
        SessionData.setAccessToken(BankServer.state.openSession(user).accessToken)
        book = BankServer.state.notebook(user.customerNumber, "sheba")
        book.add(BankState.NotebookEntry().apply { id = 100; number = SAVED; name = "Maryam" })
        GeneralActivity.lastActivity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1:$port/MobileBankingServer/")
            .addConverterFactory(GsonConverterFactory.create()).build()
        repository = DestinationIbanRepositoryImpl(app, retrofit.create(DestinationIbanWebService::class.java), Dispatchers.IO)
    }

    @After
    fun tearDown() {
        BankServer.stop()
        SessionData.clearData()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            Thread.sleep(10)
        }
        assertTrue("timed out", condition())
    }

    private fun text(id: Int) = app.getString(id)

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun picker() = DestinationIbanSelectViewModel(
        app, SelectDestinationIbanFetchInteractor(app, repository), SelectDestinationIbanSingleDeleteInteractor(app, repository),
        SelectDestinationIbanUpdateOrderInteractor(app, repository), SelectDestinationIbanInsertInteractor(app, repository),
        ShebaNumberValidationImpl(app), SavedStateHandle(),
    )

    /**
     * The picker lists the book with each IBAN's bank; a new IBAN typed and chosen without saving is checked first:
     * one whose check digits fail is refused with a message, a valid one comes back and stays out of the book.
     */
    @Test
    fun pickerChecksATypedIban() {
        var chosen: String? = null
        val model = picker()
        compose.setContent { MobileBankTheme { DestIbanSelectRoute(model, onIbanSelected = { chosen = it.ibanNumber }) } }
        waitFor { shown("Maryam") }
        compose.onNodeWithText("Sepah").assertExists()

        val field = text(R.string.notebook_iban_number)
        compose.onNodeWithTag(field).performTextReplacement(SAVED)
        assertFalse(model.isEnabledOkButton.value)
        compose.onNodeWithTag(field).performTextReplacement("IR" + NEW.dropLast(1) + "0")
        compose.onNodeWithText(text(R.string.cmd_Ok)).performClick()
        waitFor { model.responseStateMessage.value != null }
        assertEquals(text(R.string.sheba_number_invalid_error), model.responseStateMessage.value!!.response!!.message)
        assertNull(chosen)

        model.clearStateMessage()
        compose.onNodeWithTag(field).performTextReplacement(NEW)
        compose.onNodeWithText(text(R.string.cmd_Ok)).performClick()
        waitFor { chosen == NEW }
        assertEquals(1, book.size)
    }

    /**
     * The book adds an IBAN through its add screen, renames one and deletes the checked ones; a tap hands an IBAN
     * to a transfer.
     */
    @Test
    fun bookAddsEditsAndDeletes() {
        var editing by mutableStateOf<Long?>(-1)
        var transferTo: String? = null
        val bookModel = DestIbanListViewModel(
            app, DestinationIbanFetchInteractor(app, repository), DestinationIbanSingleDeleteInteractor(app, repository),
            DestinationIbanMultipleDeleteInteractor(app, repository), DestinationIbanUpdateOrderInteractor(app, repository), SavedStateHandle(),
        )
        compose.setContent {
            MobileBankTheme {
                val id = editing
                if (id == -1L) DestIbanListRoute(bookModel, navigateToUpsert = { editing = it }, navigateToTransfer = { transferTo = it.ibanNumber })
                else UpsertDestIbanRoute(
                    UpsertDestinationIbanViewModel(app, SavedStateHandle(mapOf("editDestinationIbanNavigationKey" to id)),
                        DestinationIbanInsertInteractor(app, repository), DestinationIbanUpdateInteractor(app, repository), DestinationIbanFetchUseCase(app, repository)),
                    onUpsertSuccess = { bookModel.savedStateHandle["REFRESH_LIST_KEY"] = true; editing = -1 },
                )
            }
        }
        waitFor { shown("Maryam") }
        compose.onNodeWithText("Maryam").performClick()
        waitFor { transferTo == SAVED }

        compose.onNodeWithText(text(R.string.notebook_add)).performClick()
        waitFor { editing == null }
        compose.onNodeWithTag(text(R.string.notebook_iban_number)).performTextReplacement(NEW)
        compose.onNodeWithTag(text(R.string.notebook_entry_name)).performTextReplacement("Hamid")
        compose.onNodeWithText(text(R.string.notebook_save)).performClick()
        waitFor { editing == -1L && shown("Hamid") }
        assertEquals(listOf(SAVED to "Maryam", NEW to "Hamid"), book.map { it.number to it.name })

        compose.onAllNodesWithText(text(R.string.notebook_edit))[0].performClick()
        waitFor { editing == 100L }
        compose.onNodeWithTag(text(R.string.notebook_entry_name)).performTextReplacement("Maryam Ahmadi")
        compose.onNodeWithText(text(R.string.notebook_save)).performClick()
        waitFor { editing == -1L && shown("Maryam Ahmadi") }
        assertEquals("Maryam Ahmadi", book[0].name)

        compose.onNodeWithText(text(R.string.notebook_delete)).performClick()
        compose.onNodeWithText("Hamid").performClick()
        compose.onNodeWithText(text(R.string.destination_notebook_delete_title) + " 1 " + text(R.string.item)).performClick()
        compose.onNodeWithText(text(R.string.cmd_Ok)).performClick()
        waitFor { book.size == 1 }
        assertEquals(SAVED, book[0].number)
    }

    private companion object {
        const val SAVED = "650150000000000123456789"
        const val NEW = "360120000000000987654321"
    }
}
