/*
 * Tests the destination card notebook against BankServer without Hilt, building the view models by
 * hand over the logged-in Retrofit. setUp takes the server's "card" notebook list for the customer
 * and seeds two entries. The tests then read and change that list directly to see what the app
 * sent. picker builds the selection view model, with one repository shared by its four notebook
 * interactors and an owner name repository for the fifth. upsert builds the add and edit view
 * model, taking the edit id from its SavedStateHandle. The first four tests drive the view models
 * directly; the last two render the routes in the Compose rule's activity.
 */
package mobile.banking.presentation.notebook

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import mob.banking.android.R
import mobile.banking.data.notebook.destinationcard.api.abstraction.DestinationCardWebService
import mobile.banking.domain.notebook.destinationcard.interactors.upsert.inquiryname.InquiryCardOwnerNameInteractor
import mobile.banking.domain.notebook.destinationcard.interactors.upsert.insert.DestinationCardInsertInteractor
import mobile.banking.domain.notebook.destinationcard.interactors.upsert.update.DestinationCardUpdateInteractor
import mobile.banking.presentation.notebook.destcard.select.DestCardSelectRoute
import mobile.banking.presentation.notebook.destcard.upsert.UpsertDestCardRoute
import mobile.banking.presentation.notebook.destcard.upsert.UpsertDestinationCardViewModel
import mobile.module.compose.theme.MobileBankTheme
import org.junit.Rule
import android.os.Looper
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.Dispatchers
import mobile.banking.data.card.inquiryname.repository.InquiryCardOwnerNameRepository
import mobile.banking.data.notebook.destinationcard.repository.implementation.DestinationCardRepositoryImpl
import mobile.banking.domain.notebook.destinationcard.interactors.common.state.SelectDestinationCardViewState
import mobile.banking.domain.notebook.destinationcard.interactors.delete.single.SelectDestinationCardSingleDeleteInteractor
import mobile.banking.domain.notebook.destinationcard.interactors.order.SelectDestinationCardUpdateOrderInteractor
import mobile.banking.domain.notebook.destinationcard.interactors.select.SelectDestinationCardFetchInteractor
import mobile.banking.domain.notebook.destinationcard.interactors.upsert.inquiryname.SelectDestinationCardInquiryCardInteractor
import mobile.banking.domain.notebook.destinationcard.interactors.upsert.insert.SelectDestinationCardInsertInteractor
import mobile.banking.presentation.notebook.destcard.select.DestinationCardSelectViewModel
import mobile.banking.presentation.ComposeStandIn
import mobile.banking.session.SessionData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import stub.server.BankServer
import stub.server.BankState

/**
 * The destination card book as the card picker uses it, against the bank stand-in: the saved cards, a new card
 * typed and saved, deleting and reordering.
 */
@RunWith(RobolectricTestRunner::class)
class DestinationCardBookTest {

    /**
     * A ComponentActivity rule lets the tests call setContent with a route and a hand-built view
     * model.
     */
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    /**
     * Assertions made after a save, a reorder or a delete rely on this being the very list the
     * server serves.
     */
    private lateinit var book: MutableList<BankState.NotebookEntry>

    @Before
    fun setUp() {
        val (standIn, session) = ComposeStandIn.logIn()
        // Kept for picker, repository and upsert, which create their web services from it.
        retrofit = standIn
        book = BankServer.state.notebook(session.user.customerNumber, "card")
        // Seeded in order with ids 1 and 2; the reorder test waits for id 2 to move to the front.
        book.add(entry(1, "6037991234567890", "Ali"))
        book.add(entry(2, "6104331111222233", "Sara"))
    }

    @After
    fun tearDown() {
        BankServer.stop()
        SessionData.clearData()
    }

    /**
     * The property is lateinit and assigned only in setUp, so the builders work only after setUp
     * has run.
     */
    private lateinit var retrofit: Retrofit

    private fun entry(id: Long, number: String, name: String) = BankState.NotebookEntry().apply {
        this.id = id
        this.number = number
        this.name = name
    }

    /**
     * Each call builds a fresh repository and view model, so every test starts from a new fetch.
     */
    private fun picker(): DestinationCardSelectViewModel {
        val application = RuntimeEnvironment.getApplication()
        val repository = DestinationCardRepositoryImpl(application, retrofit.create(mobile.banking.data.notebook.destinationcard.api.abstraction.DestinationCardWebService::class.java), Dispatchers.IO)
        return DestinationCardSelectViewModel(
            application,
            SelectDestinationCardFetchInteractor(application, repository),
            SelectDestinationCardSingleDeleteInteractor(application, repository),
            SelectDestinationCardUpdateOrderInteractor(application, repository),
            SelectDestinationCardInsertInteractor(application, repository),
            SelectDestinationCardInquiryCardInteractor(InquiryCardOwnerNameRepository(application, retrofit.create(mobile.banking.data.card.inquiryname.api.abstraction.InquiryCardOwnerNameWebService::class.java), Dispatchers.IO)),
            SavedStateHandle(),
        )
    }

    /**
     * Polls for up to 60 seconds, and each round idles the main looper and then Compose before
     * sleeping 10 ms. The final assertTrue checks again, so a condition that becomes true at the
     * deadline still passes.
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

    /**
     * Groups of four become the card fields; a 12-digit number gives only three groups.
     */
    private fun fields(number: String) = number.chunked(4).map { TextFieldValue(it) }

    /**
     * The picker lists the saved cards with their banks; a new card typed and saved goes into the book and comes
     * back as the chosen destination.
     */
    @Test
    fun pickerListsTheBookAndSavesANewCard() {
        val model = picker()
        // The first fetch is asynchronous, so the test waits for both seeded cards.
        waitFor { model.cardList.value.size == 2 }
        assertEquals("Ali", model.cardList.value[0].card.cardName)
        assertEquals("Mellat", model.cardList.value[1].card.bankBinModel.name)

        // Turning off the owner name inquiry keeps this step from depending on that service.
        model.setCardNumber(fields("5892101000000011"), shouldInquiryCardOwnerName = false)
        assertTrue(model.isEnabledOkButton.value)
        assertEquals("Bank Sepah", model.cardBankInfo.value.title)
        // With saving turned on, the insert writes to the notebook as well as choosing the card.
        model.onSaveCardChanged(true)
        model.fireInsertCardEvent()

        waitFor { model.viewState.value is SelectDestinationCardViewState.InsertSuccess }
        val chosen = (model.viewState.value as SelectDestinationCardViewState.InsertSuccess).card
        assertEquals("5892101000000011", chosen.cardNumber)
        // The new card is appended after the two seeded entries.
        assertEquals(listOf("6037991234567890", "6104331111222233", "5892101000000011"), book.map { it.number })
        // The chosen card carries the id the server gave the new entry.
        assertEquals(chosen.id, book[2].id)
    }

    /**
     * A card is chosen only with all 16 digits, and one already in the book is picked from the list rather than
     * typed again; a card chosen without "save" stays out of the book.
     */
    @Test
    fun okNeedsSixteenDigitsOfACardNotInTheBook() {
        val model = picker()
        waitFor { model.cardList.value.size == 2 }
        // Twelve digits are not a full card, so OK stays off.
        model.setCardNumber(fields("603799123456"), shouldInquiryCardOwnerName = false)
        assertFalse(model.isEnabledOkButton.value)
        // This number is already in the book, so OK stays off, and the filtered list shows Ali's
        // entry to pick instead.
        model.setCardNumber(fields("6037991234567890"), shouldInquiryCardOwnerName = false)
        assertFalse(model.isEnabledOkButton.value)
        assertEquals(listOf("Ali"), model.filteredCardList.value.map { it.card.cardName })

        // This is a new number with saving off, so nothing is written to the book.
        model.setCardNumber(fields("6037990000000001"), shouldInquiryCardOwnerName = false)
        model.fireInsertCardEvent()
        // The state is read with no wait, so InsertSuccess must already be set when
        // fireInsertCardEvent returns in this case.
        val chosen = (model.viewState.value as SelectDestinationCardViewState.InsertSuccess).card
        // No owner inquiry ran, so the name falls back to "Unknown".
        assertEquals("Unknown", chosen.cardName)
        assertEquals(2, book.size)
    }

    /**
     * Deleting a card removes it at the bank and the list is fetched again; a dragged card keeps its new place.
     */
    @Test
    fun deleteAndReorderReachTheBank() {
        val model = picker()
        waitFor { model.cardList.value.size == 2 }
        // Both calls are made, as the list's drag handling would make them; the bank's order is
        // then checked by waiting on the book.
        model.onMove(1, 0)
        model.onDrag(1, 0)
        waitFor { book[0].id == 2L }

        // The card is looked up by id, not by position, because the reorder changed the order.
        model.fireDeleteCardEvent(model.cardList.value.first { it.card.id == 1L }.card)
        waitFor { model.cardList.value.size == 1 }
        assertEquals(listOf(2L), book.map { it.id })
    }

    /**
     * A refusal of the bank reaches the user as its message, and the list stays.
     */
    @Test
    fun refusedDeleteShowsTheBanksMessage() {
        val model = picker()
        waitFor { model.cardList.value.size == 2 }
        // The entry is removed at the bank behind the app, so the delete that follows is refused.
        book.removeAt(0)
        model.fireDeleteCardEvent(model.cardList.value[0].card)
        waitFor { model.responseStateMessage.value != null }
        assertEquals("The entry is not in the notebook", model.responseStateMessage.value!!.response!!.message)
        // The refused delete leaves the shown list at two cards.
        assertEquals(2, model.cardList.value.size)
    }

    private val application get() = RuntimeEnvironment.getApplication()

    private fun text(id: Int) = application.getString(id)

    private fun repository() = DestinationCardRepositoryImpl(application, retrofit.create(DestinationCardWebService::class.java), Dispatchers.IO)

    /**
     * A null editId puts the screen in add mode; the key must match the one the view model reads
     * from SavedStateHandle.
     */
    private fun upsert(editId: Long?) = repository().let {
        UpsertDestinationCardViewModel(
            application, SavedStateHandle(mapOf("editDestinationCardNavigationKey" to editId)),
            DestinationCardUpdateInteractor(application, it), DestinationCardInsertInteractor(application, it),
            InquiryCardOwnerNameInteractor(InquiryCardOwnerNameRepository(application, retrofit.create(mobile.banking.data.card.inquiryname.api.abstraction.InquiryCardOwnerNameWebService::class.java), Dispatchers.IO)),
        )
    }

    /**
     * A new card typed on the add screen needs all 16 digits and a name (the owner the bank tells replaces the
     * typed one); saved, it is in the book.
     */
    @Test
    fun addScreenSavesANewCard() {
        // The save callback sets this flag, and the test waits on it below.
        var saved = false
        val model = upsert(null)
        compose.setContent { MobileBankTheme { UpsertDestCardRoute(model, onUpsertSuccess = { saved = true }) } }
        val label = text(R.string.notebook_card_number)
        // The fields are tagged "<label> 1" through "<label> 4"; the fourth gets only "001", which
        // makes 15 digits.
        listOf("5892", "1010", "0000", "001").forEachIndexed { i, part -> compose.onNodeWithTag("$label ${i + 1}").performTextReplacement(part) }
        compose.onNodeWithTag(text(R.string.notebook_entry_name)).performTextReplacement("Reza")
        // Fifteen digits keep OK disabled even though a name has been typed.
        assertFalse(model.isEnabledOkButton.value)
        compose.onNodeWithTag("$label 4").performTextReplacement("0011")
        // Completing the number starts the owner inquiry, and its answer replaces the typed name.
        waitFor { model.cardNameFieldState.value.text != "Reza" }
        // "Reza" is typed again after the inquiry, so the saved name is the one the test typed.
        compose.onNodeWithTag(text(R.string.notebook_entry_name)).performTextReplacement("Reza")
        compose.onNodeWithText(text(R.string.notebook_save)).performClick()
        waitFor { saved }
        // The new entry is third, after the two seeded ones.
        assertEquals("5892101000000011" to "Reza", book[2].number to book[2].name)
    }

    /**
     * The picker hands a saved card back with a tap.
     */
    @Test
    @Config(qualifiers = "w480dp-h1400dp")
    fun pickerHandsBackATappedCard() {
        var chosen: String? = null
        val model = picker()
        compose.setContent { MobileBankTheme { DestCardSelectRoute(model, onCardSelected = { chosen = it.cardNumber }) } }
        // The fetch is asynchronous, so the test waits until Sara's row is in the semantics tree
        // before tapping it.
        waitFor { compose.onAllNodesWithText("Sara").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Sara").performClick()
        // The tap hands back the card number stored with Sara's entry.
        waitFor { chosen == "6104331111222233" }
    }
}
