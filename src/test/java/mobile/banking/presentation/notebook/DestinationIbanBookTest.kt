/*
 * Drives the transfer's IBAN picker in Compose against the stub BankServer, with the view model
 * built from interactors that share one DestinationIbanRepositoryImpl, plus
 * ShebaNumberValidationImpl. setUp logs in, seeds the "sheba" notebook list with SAVED and builds
 * the repository. The test waits for the fetched book, then types three numbers in order: a
 * duplicate, which only disables OK; a corrupted IBAN, which must fail the check; and NEW, which
 * must come back through the callback. Because polling has to see view-model state as well as UI
 * nodes, the file keeps its own waitFor loop. tearDown stops the server and clears SessionData.
 */
package mobile.banking.presentation.notebook

import android.os.Looper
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
import mobile.banking.data.notebook.destinationiban.api.abstraction.DestinationIbanWebService
import mobile.banking.data.notebook.destinationiban.repository.implementation.DestinationIbanRepositoryImpl
import mobile.banking.domain.common.zone.implementation.ShebaNumberValidationImpl
import mobile.banking.domain.notebook.destinationiban.interactors.delete.single.SelectDestinationIbanSingleDeleteInteractor
import mobile.banking.domain.notebook.destinationiban.interactors.order.SelectDestinationIbanUpdateOrderInteractor
import mobile.banking.domain.notebook.destinationiban.interactors.select.SelectDestinationIbanFetchInteractor
import mobile.banking.domain.notebook.destinationiban.interactors.upsert.insert.SelectDestinationIbanInsertInteractor
import mobile.banking.presentation.notebook.destiban.select.DestIbanSelectRoute
import mobile.banking.presentation.notebook.destiban.select.DestinationIbanSelectViewModel
import mobile.banking.presentation.ComposeStandIn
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.server.BankServer
import stub.server.BankState

/**
 * The destination IBAN book against the bank stand-in: the transfer's IBAN picker with its number check
 * (the book is in NotebookSearchTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w480dp-h1400dp")
class DestinationIbanBookTest {

    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    /**
     * The server's notebook list, read at the end to confirm that choosing without saving added
     * nothing.
     */
    private lateinit var book: MutableList<BankState.NotebookEntry>
    private lateinit var repository: DestinationIbanRepositoryImpl
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The customer number from the session selects which user's "sheba" list is seeded.
        val (retrofit, session) = ComposeStandIn.logIn()
        book = BankServer.state.notebook(session.user.customerNumber, "sheba")
        book.add(BankState.NotebookEntry().apply { id = 100; number = SAVED; name = "Maryam" })
        repository = DestinationIbanRepositoryImpl(app, retrofit.create(DestinationIbanWebService::class.java), Dispatchers.IO)
    }

    @After
    fun tearDown() {
        BankServer.stop()
        SessionData.clearData()
    }

    /**
     * Polls for up to 60 s. Each pass idles Robolectric's main looper so that posted work runs,
     * lets Compose settle, and then sleeps 10 ms. The condition is checked once more afterwards,
     * so the test fails with "timed out" only if it still does not hold.
     */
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

    /**
     * Builds a fresh view model. All four interactors share the repository, and
     * ShebaNumberValidationImpl supplies the check that refuses the corrupted IBAN.
     */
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
        // The book appears only after the fetch, so the wait runs before any row is checked.
        waitFor { shown("Maryam") }
        // Each listed IBAN is shown with its bank's name, and the test expects "Sepah" beside the
        // seeded entry.
        compose.onNodeWithText("Sepah").assertExists()

        val field = text(R.string.notebook_iban_number)
        // SAVED is already in the book, so OK stays disabled.
        compose.onNodeWithTag(field).performTextReplacement(SAVED)
        assertFalse(model.isEnabledOkButton.value)
        // Takes NEW, replaces its last digit with "0" and adds the "IR" prefix; for example, a
        // number ending in 654321 becomes IR…654320, which the test expects the check to refuse.
        compose.onNodeWithTag(field).performTextReplacement("IR" + NEW.dropLast(1) + "0")
        compose.onNodeWithText(text(R.string.cmd_Ok)).performClick()
        // The refusal arrives as responseStateMessage rather than through onIbanSelected, so
        // chosen stays null.
        waitFor { model.responseStateMessage.value != null }
        assertEquals(text(R.string.sheba_number_invalid_error), model.responseStateMessage.value!!.response!!.message)
        assertNull(chosen)

        // Resets the message state before the second attempt.
        model.clearStateMessage()
        // NEW is typed without the prefix and is expected to come back exactly as typed.
        compose.onNodeWithTag(field).performTextReplacement(NEW)
        compose.onNodeWithText(text(R.string.cmd_Ok)).performClick()
        waitFor { chosen == NEW }
        // The save flag was never set, so only the seeded entry remains on the server.
        assertEquals(1, book.size)
    }

    /**
     * Both numbers are stored and typed without the "IR" prefix: SAVED seeds the book and NEW is
     * typed as the new destination.
     */
    private companion object {
        const val SAVED = "650150000000000123456789"
        const val NEW = "360120000000000987654321"
    }
}
