/*
 * Drives the picker for paying installments on others' loans in Compose against the stub
 * BankServer, with OtherLoanRepositoryImpl wired to the Retrofit client from ComposeStandIn.logIn.
 * setUp registers a second customer who owns loan 7000777001 and seeds the logged-in user's "loan"
 * list with that number under the name "Ali". The test checks that a picked or typed loan reaches
 * navigateToPayment under the owner's name that the inquiry returns, not under the book's name. It
 * also checks that a number already in the book disables OK and that a saved number is stored
 * under its owner's name. tearDown stops the server and clears SessionData.
 */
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
import mobile.banking.data.notebook.otherloan.api.abstraction.OtherLoanWebService
import mobile.banking.data.notebook.otherloan.model.OtherLoanDomainEntity
import mobile.banking.data.notebook.otherloan.repository.implementation.OtherLoanRepositoryImpl
import mobile.banking.domain.notebook.otherloan.interactors.delete.single.OtherLoanSelectSingleDeleteInteractor
import mobile.banking.domain.notebook.otherloan.interactors.inquiry.OtherLoanSelectInquiryInteractor
import mobile.banking.domain.notebook.otherloan.interactors.order.OtherLoanSelectUpdateOrderInteractor
import mobile.banking.domain.notebook.otherloan.interactors.select.OtherLoanSelectFetchInteractor
import mobile.banking.presentation.ComposeStandIn
import mobile.banking.presentation.ComposeStandIn.waitUntilShown
import mobile.banking.presentation.notebook.otherloan.select.OtherLoanSelectRoute
import mobile.banking.presentation.notebook.otherloan.select.SelectOtherLoanViewModel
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
import org.robolectric.annotation.Config as RobolectricConfig
import stub.server.BankServer
import stub.server.BankState

/**
 * The loan book of others' loans against the bank stand-in: the picker of the installment payment for
 * others (what the loan lists' "pay for others" opens; the book is in NotebookSearchTest); the owner of a loan is
 * asked over the message transport (type 252).
 */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(qualifiers = "w480dp-h1400dp")
class OtherLoanBookTest {

    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private lateinit var book: MutableList<BankState.NotebookEntry>
    private lateinit var repository: OtherLoanRepositoryImpl
    /**
     * The logged-in user's full name, which the inquiry is expected to return for loan 7000123001
     * typed later.
     */
    private lateinit var ownerName: String
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        val (retrofit, session) = ComposeStandIn.logIn()
        ownerName = session.user.fullName
        // A second owner makes the inquired name ("Second Customer") differ from the book entry's
        // "Ali", so the assertion can tell which name the payment used.
        BankServer.state.users.add(BankState.User().apply { customerNumber = "1000999"; fullName = "Second Customer" })
        BankServer.state.loans.add(BankState.Loan().apply { number = "7000777001"; owner = "1000999" })
        book = BankServer.state.notebook(session.user.customerNumber, "loan")
        // The fixed id and number identify the one seeded row; typing this number again later
        // shows the duplicate check.
        book.add(BankState.NotebookEntry().apply { id = 100; number = "7000777001"; name = "Ali" })
        // The same repository backs the fetch, delete, order and inquiry interactors, so every
        // call reaches the same server list.
        repository = OtherLoanRepositoryImpl(app, retrofit.create(OtherLoanWebService::class.java), Dispatchers.IO)
    }

    @After
    fun tearDown() {
        BankServer.stop()
        SessionData.clearData()
    }

    private fun text(id: Int) = app.getString(id)

    /**
     * True when any node shows exactly this text, without failing on no match, so it can be polled
     * inside waitUntilShown.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * A saved loan picked is paid under its owner's name as the bank tells it; a typed one already in the book
     * can't be sent again, a new one typed with "save" goes into the book under its owner's name.
     */
    @Test
    fun pickerAsksTheOwnerAndSavesATypedLoan() {
        // Compose state written by navigateToPayment. Each payment replaces the last, so the later
        // waits must match the new loan number rather than just a non-null value.
        var paid by mutableStateOf<OtherLoanDomainEntity?>(null)
        val model = SelectOtherLoanViewModel(
            app, OtherLoanSelectFetchInteractor(app, repository), OtherLoanSelectSingleDeleteInteractor(app, repository),
            OtherLoanSelectUpdateOrderInteractor(app, repository), OtherLoanSelectInquiryInteractor(app, repository), SavedStateHandle(),
        )
        compose.setContent { MobileBankTheme { OtherLoanSelectRoute(model, navigateToPayment = { paid = it }) } }
        compose.waitUntilShown { shown("Ali") }
        // Tapping the saved row runs the owner inquiry before navigating, so the wait covers that
        // round trip.
        compose.onNodeWithText("Ali").performClick()
        compose.waitUntilShown { paid != null }
        // Number and name are joined so that one assertion shows both: the bank's owner name, not
        // "Ali".
        assertEquals("7000777001 Second Customer", "${paid?.loanNumber} ${paid?.loanName}")

        val field = "${text(R.string.notebook_loan_number)} 1"
        compose.onNodeWithTag(field).performTextReplacement("7000777001")
        // Here isEnabledOkButton is a function that returns the state, so it is called before
        // reading its value.
        assertFalse(model.isEnabledOkButton().value)
        compose.onNodeWithTag(field).performTextReplacement("7000123001")
        // Sets the save flag on the model directly, so OK also stores the typed loan in the book.
        model.onSaveLoanStateChanged(true)
        compose.onNodeWithText(text(R.string.cmd_Ok)).performClick()
        // paid still holds the first loan until the second inquiry finishes, so the wait matches
        // on the new number.
        compose.waitUntilShown { paid?.loanNumber == "7000123001" }
        assertEquals(ownerName, paid?.loanName)
        // The seeded entry keeps "Ali"; the new loan is appended once, under the name the inquiry
        // returned.
        assertEquals(listOf("7000777001 Ali", "7000123001 $ownerName"), book.map { "${it.number} ${it.name}" })
    }
}
