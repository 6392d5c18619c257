/*
 * Tests that the new source card form's view model refuses a card the customer's source list
 * already holds. The view model is built by hand over real repositories, using the Retrofit that
 * ComposeStandIn.logIn returns, so every call reaches BankServer. The test seeds a card at the
 * bank and loads the list through the same repository that four of the five interactors share. It
 * then types that number and records every view state until the duplicate check reports true. Only
 * after that does it ask to add the card and read the message the view model exposes.
 */
package mobile.banking.presentation.card.source

import android.os.Looper
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mob.banking.android.R
import mobile.banking.data.card.common.api.abstraction.SourceCardWebService
import kotlinx.coroutines.runBlocking
import mobile.banking.data.card.common.repository.SourceCardRepository
import mobile.banking.data.card.inquiryname.api.abstraction.InquiryCardOwnerNameWebService
import mobile.banking.data.card.inquiryname.repository.InquiryCardOwnerNameRepository
import mobile.banking.data.card.shaparak.api.abstraction.ShaparakWebService
import mobile.banking.data.common.session.DomainSessionData
import mobile.banking.domain.card.shaparak.interactors.CardEnrollmentInteractor
import mobile.banking.domain.card.shaparak.interactors.ShaparakCardRegisterWithPublicKeyInteractor
import mobile.banking.domain.card.source.add.inquiryname.interactors.GetSourceCardNameInteractor
import mobile.banking.domain.card.source.add.insertnewcard.interactors.AddCardsToSourceNoteBookInteractor
import mobile.banking.domain.card.source.add.insertnewcard.interactors.CheckDuplicateCardInteractor
import mobile.banking.domain.card.source.add.insertnewcard.interactors.state.InsertNewCardFormViewState
import mobile.banking.presentation.card.source.add.ui.InsertNewCardFormRouteViewModel
import mobile.banking.presentation.ComposeStandIn
import mobile.banking.session.SessionData
import mobile.banking.util.PreferenceUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.BankServer
import stub.server.BankState

/**
 * The new source card form's view model against the bank stand-in: a duplicate refused (the card saved through
 * the form is ShaparakCardListTest.addCard).
 */
@RunWith(RobolectricTestRunner::class)
class InsertNewCardFormTest {

    /**
     * Read through RuntimeEnvironment on each access, so it always gives the application of the
     * test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var model: InsertNewCardFormRouteViewModel
    /**
     * BankState keeps source cards per customer number, so seeding and the final count both use
     * this key.
     */
    private lateinit var customer: String
    private lateinit var cards: SourceCardRepository

    @Before
    fun setUp() {
        // logIn returns a pair, and both halves are used: the Retrofit builds the web services and
        // the session supplies the customer number.
        val (retrofit, session) = ComposeStandIn.logIn()
        customer = session.user.customerNumber
        PreferenceUtil.init()
        // Kept as a field so the test can fill the source card list through the same repository
        // object that the duplicate check and the add interactor receive.
        cards = SourceCardRepository(
            app, retrofit.create(SourceCardWebService::class.java), retrofit.create(ShaparakWebService::class.java), Dispatchers.IO
        )
        val names = InquiryCardOwnerNameRepository(app, retrofit.create(InquiryCardOwnerNameWebService::class.java), Dispatchers.IO)
        // Only GetSourceCardNameInteractor uses the owner name repository; the other four
        // interactors share cards.
        model = InsertNewCardFormRouteViewModel(
            app, GetSourceCardNameInteractor(app, names), AddCardsToSourceNoteBookInteractor(app, cards),
            CheckDuplicateCardInteractor(app, cards), CardEnrollmentInteractor(app, cards),
            ShaparakCardRegisterWithPublicKeyInteractor(app, cards),
        )
    }

    @After
    fun tearDown() {
        BankServer.stop()
        SessionData.clearData()
        // DomainSessionData is shared state outside the view model, so it is reset here to stop
        // one test's source cards from reaching the next.
        DomainSessionData.sourceCards = null
    }

    /**
     * Polls at most 200 times, sleeping 50 ms after each miss, so it gives up after roughly ten
     * seconds plus the time spent idling. Each round first idles the paused Robolectric main
     * looper, because work posted there runs only when the looper is idled.
     */
    private fun waitUntil(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("Condition still not satisfied")
    }

    /**
     * Splits the number into four-character groups, one TextFieldValue per card field. For
     * example, "5892101000000011" becomes "5892", "1010", "0000" and "0011".
     */
    private fun typeCard(number: String) = model.setCardNumber(number.chunked(4).map { TextFieldValue(it) })

    /** A number the notebook holds already is refused with the bank's list as proof, and nothing is saved. */
    @Test
    fun duplicateCardIsRefused() {
        // Seeds BankServer with the exact number that typeCard enters below, which makes the typed
        // card a duplicate.
        BankServer.state.sourceCards(customer).add(BankState.SourceCard().apply { number = "5892101000000011"; name = "Mine" })
        runBlocking { cards.getSourceCards() } // the card tab's list, from which the form opens
        // The list is synchronised because the collector adds states on whatever thread emits
        // them, while waitUntil reads the list from the test thread.
        val states = java.util.Collections.synchronizedList(mutableListOf<InsertNewCardFormViewState?>())
        // The test keeps every emitted state rather than only the latest one, so a
        // CheckDuplicateCardNumber(true) is still found after a later state replaces it.
        val collector = CoroutineScope(Dispatchers.Unconfined).launch { model.viewState.collect { states.add(it) } }
        typeCard("5892101000000011")
        waitUntil { states.contains(InsertNewCardFormViewState.CheckDuplicateCardNumber(true)) }
        // Collection stops once the duplicate state has been seen; from here on the test reads
        // responseStateMessage instead.
        collector.cancel()
        model.addNewCard()
        waitUntil { model.responseStateMessage.value != null }
        // The refusal must carry the app's own account_Alert7 string, not a message from the bank.
        assertEquals(app.getString(R.string.account_Alert7), model.responseStateMessage.value!!.response?.message)
        // The bank still holds only the seeded card, so the refused add saved nothing.
        assertEquals(1, BankServer.state.sourceCards(customer).size)
    }
}
