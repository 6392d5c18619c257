/*
 * Exercises the card tab's view model and the source card picker's view model against BankServer,
 * which also serves the hub's page. setUp logs in through ComposeStandIn.logIn, adds two source
 * cards for the user's customer on the server, and builds one SourceCardRepository and one
 * SourceCardInteractors shared by both view models. The Shaparak interactors also receive the same
 * list interactor. Tests fire events on a view model and poll getCurrentViewStateOrNew with
 * waitUntil, which idles the main looper between checks. tearDown stops the server and clears the
 * session and the hub address.
 */
package mobile.banking.presentation.card.common

import android.os.Looper
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import mobile.banking.data.card.common.api.abstraction.SourceCardWebService
import mobile.banking.data.card.common.enums.ShaparakActivationState
import mobile.banking.data.card.common.repository.SourceCardRepository
import mobile.banking.data.card.shaparak.api.abstraction.ShaparakWebService
import mobile.banking.data.common.session.DomainSessionData
import mobile.banking.domain.card.common.enums.SourceCardFilterType
import mobile.banking.domain.card.common.interactors.common.ChangeOrderCardSelectInteractor
import mobile.banking.domain.card.common.interactors.common.DeleteSourceCardInteractor
import mobile.banking.domain.card.common.interactors.common.SourceCardInteractors
import mobile.banking.domain.card.common.interactors.common.SourceCardSelectInteractor
import mobile.banking.domain.card.common.interactors.common.state.SelectSourceCardViewState
import mobile.banking.domain.card.common.interactors.common.state.SourceCardSelectStateEvent
import mobile.banking.domain.card.common.interactors.common.state.TabCardViewState
import mobile.banking.domain.card.shaparak.interactors.ShaparakSelectCardRegisterWithPublicKeyInteractor
import mobile.banking.domain.card.shaparak.interactors.ShaparakSourceCardSelectReactivationInteractor
import mobile.banking.domain.card.shaparak.interactors.SourceCardSelectReactivationEnrollmentInteractor
import mobile.banking.domain.card.shaparak.interactors.SourceCardSelectRegisterEnrollmentInteractor
import mobile.banking.domain.state.UIComponentType
import mobile.banking.entity.Card
import mobile.banking.presentation.card.source.select.ui.ChooseSourceCardViewModel
import mobile.banking.presentation.ComposeStandIn
import mobile.banking.session.SessionData
import mobile.banking.util.PreferenceUtil
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
 * The gen2 Cards tab (CardTabViewModel) and the Shaparak card picker (ChooseSourceCardViewModel) against the bank
 * stand-in, which also plays the Shaparak hub.
 */
@RunWith(RobolectricTestRunner::class)
class SourceCardTabTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var repository: SourceCardRepository
    private lateinit var interactors: SourceCardInteractors

    @Before
    fun setUp() {
        // logIn returns a Retrofit and the session whose user owns the cards added below.
        val (retrofit, session) = ComposeStandIn.logIn()
        val user = session.user
        // The cards are added in this order; the tab's list is checked against the same order.
        listOf("5892101000000011" to "Mine", "6037991234567893" to "Other").forEach { (number, name) ->
            BankServer.state.sourceCards(user.customerNumber).add(BankState.SourceCard().apply { this.number = number; this.name = name })
        }
        PreferenceUtil.init()
        repository = SourceCardRepository(
            app, retrofit.create(SourceCardWebService::class.java), retrofit.create(ShaparakWebService::class.java), Dispatchers.IO
        )
        // One list interactor instance is shared by the list entry and both Shaparak interactors
        // below.
        val list = SourceCardSelectInteractor(app, repository)
        interactors = SourceCardInteractors(
            list, ChangeOrderCardSelectInteractor(app, repository), DeleteSourceCardInteractor(app, repository),
            SourceCardSelectRegisterEnrollmentInteractor(app, repository),
            ShaparakSelectCardRegisterWithPublicKeyInteractor(app, repository, list),
            SourceCardSelectReactivationEnrollmentInteractor(app, repository),
            ShaparakSourceCardSelectReactivationInteractor(app, repository, list),
        )
    }

    @After
    fun tearDown() {
        BankServer.stop()
        SessionData.clearData()
        DomainSessionData.shaparakHubAddress = null
    }

    /**
     * Up to 3000 checks 50 ms apart, about 150 seconds, idling the main looper before each check
     * so posted work runs.
     */
    private fun waitUntil(condition: () -> Boolean) {
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("Condition still not satisfied")
    }

    /** The user's visit to the hub's page: the key it sends back in the app's link. */
    private fun visitHub(address: String): String {
        // Redirects are not followed, so the hub's Location header can be read as it is sent.
        val connection = URL(address).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        val location = connection.getHeaderField("Location")
        // The link must point to the app's card tab path; its query string is checked only through
        // keyId.
        assertEquals("mobbank://android/shaparak/tab/card", location.substringBefore("?"))
        // Everything after "keyId=" is returned, including anything that follows it in the link.
        return location.substringAfter("keyId=")
    }

    /** The tab lists the source cards; a card registered in the hub (enrollment, hub page, key) turns Active. */
    @Test
    fun registerSourceCardInHub() {
        val model = CardTabViewModel(app, interactors)
        // An empty observer that never stops keeps the LiveData active for the whole test.
        model.viewStateLiveData.observeForever {}
        waitUntil { model.getCurrentViewStateOrNew() is TabCardViewState.FetchSourceCardSuccess }
        val listed = model.sourceCard!!.cardList!!
        // Both cards are listed in the order added; the second still needs registering in the hub.
        assertEquals(listOf("5892101000000011", "6037991234567893"), listed.keys.toList())
        assertEquals(ShaparakActivationState.Register, listed["6037991234567893"]!!.shaparakActivationState)

        // The Card carries only the number and the Register state that the event reads.
        model.fireShaparakEnrollmentHubStateEvent(Card().apply {
            cardNumber = "6037991234567893"; shaparakActivationState = ShaparakActivationState.Register
        })
        waitUntil { model.getCurrentViewStateOrNew() is TabCardViewState.CardRegisterEnrollmentSuccess }
        val enrollment = model.getCurrentViewStateOrNew() as TabCardViewState.CardRegisterEnrollmentSuccess
        // keyId must be set on the model before handleHubActivationStateEvent, which takes it from
        // there.
        model.keyId = visitHub(enrollment.shaparakCardEnrollmentResponseDomainEntity.registrationAddress!!)
        model.handleHubActivationStateEvent()

        // Passes once a new list shows the card Active; earlier lists keep it at Register.
        waitUntil {
            (model.getCurrentViewStateOrNew() as? TabCardViewState.FetchSourceCardSuccess)?.sourceCard?.cardList
                ?.get("6037991234567893")?.shaparakActivationState == ShaparakActivationState.Active
        }
        // The holder name is the name the card was added with on the server.
        assertEquals("Other", model.sourceCard!!.cardList!!["6037991234567893"]!!.holderName)
    }

    /** A key the hub never gave is refused in the hub's retry dialog, and the card stays to be registered. */
    @Test
    fun hubRefusesUnknownKey() {
        val model = CardTabViewModel(app, interactors)
        model.viewStateLiveData.observeForever {}
        waitUntil { model.getCurrentViewStateOrNew() is TabCardViewState.FetchSourceCardSuccess }
        model.fireShaparakEnrollmentHubStateEvent(Card().apply {
            cardNumber = "6037991234567893"; shaparakActivationState = ShaparakActivationState.Register
        })
        waitUntil { model.getCurrentViewStateOrNew() is TabCardViewState.CardRegisterEnrollmentSuccess }
        // A key the hub never issued.
        model.keyId = "not-the-hub-key"
        model.handleHubActivationStateEvent()

        waitUntil { model.getCurrentViewStateOrNew() == TabCardViewState.CardShaparakRegistrationError }
        // first() suspends until the view model has a message to give.
        val message = runBlocking { model.getResponseStateMessage().first() }
        assertEquals(UIComponentType.CustomDialog, message.response?.uiComponentType)
        // Index 1 is the second card added; its hub state on the server is still Register.
        assertEquals("Register", BankServer.state.sourceCards(SessionData.customerNumber)[1].hubState)
    }

    /** The picker asked for the customer's own cards offers only those of this bank that are the customer's. */
    @Test
    fun pickerOffersOwnCardsOnly() {
        // Built from the same shared interactors; the SavedStateHandle asks for PrimaryCards.
        val model = ChooseSourceCardViewModel(
            app, interactors.sourceCardInteractor, interactors.changeOrderCardInteractor,
            interactors.sourceCardTabEnrollmentInteractor, interactors.registerCardToInteractor,
            interactors.reactivationEnrollmentInteractor, interactors.shaparakSourceCardSelectReactivationInteractor,
            SavedStateHandle(mapOf(ChooseSourceCardViewModel.SAVED_STATE_SOURCE_CARD_TYPE to SourceCardFilterType.PrimaryCards)),
        )
        model.setStateEvent(SourceCardSelectStateEvent.FetchSourceCardsStateEvent)
        waitUntil { model.getCurrentViewStateOrNew() is SelectSourceCardViewState.SourceCardSuccess }
        val offered = (model.getCurrentViewStateOrNew() as SelectSourceCardViewState.SourceCardSuccess).sourceCard!!.cardList!!
        // Of the two cards added, only the first is offered.
        assertEquals(listOf("5892101000000011"), offered.keys.toList())
    }
}
