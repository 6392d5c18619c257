package mobile.banking.presentation.notebook

import android.app.Activity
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
import mob.banking.lib.Config
import mobile.banking.activity.GeneralActivity
import mobile.banking.application.MobileApplication
import mobile.banking.data.common.enums.MobileBankFlavors
import mobile.banking.data.notebook.otherloan.api.abstraction.OtherLoanWebService
import mobile.banking.data.notebook.otherloan.model.OtherLoanDomainEntity
import mobile.banking.data.notebook.otherloan.repository.implementation.OtherLoanRepositoryImpl
import mobile.banking.domain.notebook.otherloan.interactors.delete.multiple.OtherLoanMultipleDeleteInteractor
import mobile.banking.domain.notebook.otherloan.interactors.delete.single.OtherLoanSelectSingleDeleteInteractor
import mobile.banking.domain.notebook.otherloan.interactors.delete.single.OtherLoanSingleDeleteInteractor
import mobile.banking.domain.notebook.otherloan.interactors.inquiry.OtherLoanListInquiryInteractor
import mobile.banking.domain.notebook.otherloan.interactors.inquiry.OtherLoanSelectInquiryInteractor
import mobile.banking.domain.notebook.otherloan.interactors.order.OtherLoanSelectUpdateOrderInteractor
import mobile.banking.domain.notebook.otherloan.interactors.order.OtherLoanUpdateOrderInteractor
import mobile.banking.domain.notebook.otherloan.interactors.select.OtherLoanFetchInteractor
import mobile.banking.domain.notebook.otherloan.interactors.select.OtherLoanSelectFetchInteractor
import mobile.banking.domain.notebook.otherloan.interactors.upsert.inquiryloan.OtherLoanInquiryInteractor
import mobile.banking.domain.notebook.otherloan.interactors.upsert.insert.OtherLoanInsertInteractor
import mobile.banking.domain.notebook.otherloan.interactors.upsert.update.OtherLoanUpdateInteractor
import mobile.banking.presentation.ComposeStandIn.waitUntilShown
import mobile.banking.presentation.notebook.otherloan.list.OtherLoanListRoute
import mobile.banking.presentation.notebook.otherloan.list.OtherLoanListViewModel
import mobile.banking.presentation.notebook.otherloan.select.OtherLoanSelectRoute
import mobile.banking.presentation.notebook.otherloan.select.SelectOtherLoanViewModel
import mobile.banking.presentation.notebook.otherloan.upsert.UpsertDestLoanRoute
import mobile.banking.presentation.notebook.otherloan.upsert.UpsertDestLoanViewModel
import mobile.banking.session.SessionData
import mobile.module.compose.theme.MobileBankTheme
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RobolectricConfig
import org.robolectric.shadows.ShadowAlertDialog
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stub.server.BankServer
import stub.server.BankState
import java.net.ServerSocket

/**
 * The loan book of others' loans (16.5) against the bank stand-in: the picker of the installment payment for
 * others (what the loan lists' "pay for others" opens) and the book with its add-or-edit screen; the owner of a
 * loan is asked over the message transport (type 252).
 */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(qualifiers = "w480dp-h1400dp")
class OtherLoanBookTest {

    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private lateinit var book: MutableList<BankState.NotebookEntry>
    private lateinit var repository: OtherLoanRepositoryImpl
    private lateinit var ownerName: String
    private val app get() = RuntimeEnvironment.getApplication()
    private val bank = MobileApplication.currentBank
    private val server = System.getProperty("mobile.banking.server")

    @Before
    fun setUp() {
        if (server == null) ServerSocket(0).use { System.setProperty("mobile.banking.server", "127.0.0.1:${it.localPort}") }
        val port = BankServer.start(Config.INTERNET_PORT.toInt())
        val user = BankServer.state.user("testuser1")
        ownerName = user.fullName
        val session = BankServer.state.openSession(user)
        SessionData.setAccessToken(session.accessToken)
        SessionData.sessionKey = session.sessionKey
        BankServer.state.users.add(BankState.User().apply { customerNumber = "1000999"; fullName = "Second Customer" })
        BankServer.state.loans.add(BankState.Loan().apply { number = "7000777001"; owner = "1000999" })
        book = BankServer.state.notebook(user.customerNumber, "loan")
        book.add(BankState.NotebookEntry().apply { id = 100; number = "7000777001"; name = "Ali" })
        GeneralActivity.lastActivity = Robolectric.buildActivity(Activity::class.java).setup().get()
        MobileApplication.currentBank = MobileBankFlavors.SepahFlavor
        val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1:$port/MobileBankingServer/")
            .addConverterFactory(GsonConverterFactory.create()).build()
        repository = OtherLoanRepositoryImpl(app, retrofit.create(OtherLoanWebService::class.java), Dispatchers.IO)
    }

    @After
    fun tearDown() {
        BankServer.stop()
        SessionData.clearData()
        MobileApplication.currentBank = bank
        if (server == null) System.clearProperty("mobile.banking.server")
    }

    private fun text(id: Int) = app.getString(id)

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * A saved loan picked is paid under its owner's name as the bank tells it; a typed one already in the book
     * can't be sent again, a new one typed with "save" goes into the book under its owner's name.
     */
    @Test
    fun pickerAsksTheOwnerAndSavesATypedLoan() {
        var paid by mutableStateOf<OtherLoanDomainEntity?>(null)
        val model = SelectOtherLoanViewModel(
            app, OtherLoanSelectFetchInteractor(app, repository), OtherLoanSelectSingleDeleteInteractor(app, repository),
            OtherLoanSelectUpdateOrderInteractor(app, repository), OtherLoanSelectInquiryInteractor(app, repository), SavedStateHandle(),
        )
        compose.setContent { MobileBankTheme { OtherLoanSelectRoute(model, navigateToPayment = { paid = it }) } }
        compose.waitUntilShown { shown("Ali") }
        compose.onNodeWithText("Ali").performClick()
        compose.waitUntilShown { paid != null }
        assertEquals("7000777001 Second Customer", "${paid?.loanNumber} ${paid?.loanName}")

        val field = "${text(R.string.notebook_loan_number)} 1"
        compose.onNodeWithTag(field).performTextReplacement("7000777001")
        assertFalse(model.isEnabledOkButton().value)
        compose.onNodeWithTag(field).performTextReplacement("7000123001")
        model.onSaveLoanStateChanged(true)
        compose.onNodeWithText(text(R.string.cmd_Ok)).performClick()
        compose.waitUntilShown { paid?.loanNumber == "7000123001" }
        assertEquals(ownerName, paid?.loanName)
        assertEquals(listOf("7000777001 Ali", "7000123001 $ownerName"), book.map { "${it.number} ${it.name}" })
    }

    /**
     * A saved loan tapped in the book opens its installment payment under its owner's name as the bank tells it. The
     * book's add screen refuses to name a loan the bank doesn't know, fills the owner's name of one it knows and
     * saves it; the book then lists it, and a checked loan is deleted.
     */
    @Test
    fun bookAddsALoanUnderItsOwnersNameAndDeletesOne() {
        var adding by mutableStateOf(false)
        var paid: OtherLoanDomainEntity? = null
        val bookModel = OtherLoanListViewModel(
            app, OtherLoanFetchInteractor(app, repository), OtherLoanUpdateOrderInteractor(app, repository),
            OtherLoanSingleDeleteInteractor(app, repository), OtherLoanMultipleDeleteInteractor(app, repository),
            OtherLoanListInquiryInteractor(app, repository), SavedStateHandle(),
        )
        compose.setContent {
            MobileBankTheme {
                if (!adding) OtherLoanListRoute(bookModel, navigateToUpsert = { adding = true }, navigateToPayment = { paid = it })
                else UpsertDestLoanRoute(
                    UpsertDestLoanViewModel(app, SavedStateHandle(), OtherLoanUpdateInteractor(app, repository),
                        OtherLoanInsertInteractor(app, repository), OtherLoanInquiryInteractor(app, repository)),
                    onUpsertSuccess = { bookModel.savedStateHandle["REFRESH_LIST_KEY"] = true; adding = false },
                )
            }
        }
        compose.waitUntilShown { shown("Ali") }
        compose.onNodeWithText("Ali").performClick()
        compose.waitUntilShown { paid != null }
        assertEquals("7000777001 Second Customer", "${paid?.loanNumber} ${paid?.loanName}")
        compose.onNodeWithText(text(R.string.notebook_add)).performClick()
        compose.waitUntilShown { adding }
        val field = "${text(R.string.notebook_loan_number)} 1"
        compose.onNodeWithTag(field).performTextReplacement("7000888001")
        compose.onNodeWithText(text(R.string.notebook_loan_owner_inquiry)).performClick()
        compose.waitUntilShown { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val refusal = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("No loan has this number", shadowOf(refusal).message.toString())
        refusal.dismiss()

        compose.onNodeWithTag(field).performTextReplacement("7000123001")
        compose.onNodeWithText(text(R.string.notebook_loan_owner_inquiry)).performClick()
        compose.waitUntilShown { shown(ownerName) }
        compose.onNodeWithText(text(R.string.notebook_save)).performClick()
        compose.waitUntilShown { !adding && shown(ownerName) }
        assertEquals(listOf("7000777001", "7000123001"), book.map { it.number })

        compose.onNodeWithText("Ali").assertExists()
        bookModel.onScreenModeChanged(true)
        compose.onNodeWithText("Ali").performClick()
        compose.onNodeWithText("${text(R.string.destination_notebook_delete_title)} 1 ${text(R.string.item)}").performClick()
        compose.onNodeWithText(text(R.string.cmd_Ok)).performClick()
        compose.waitUntilShown { book.size == 1 && !shown("Ali") }
        assertEquals("7000123001", book[0].number)
    }
}
