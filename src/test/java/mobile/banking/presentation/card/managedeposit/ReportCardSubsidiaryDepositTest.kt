/*
 * Seeds two requests that join deposits to one card, dated today and owned by the logged-in
 * customer, into BankServer's cardDepositChanges, then opens ComposeActivity at
 * ReportCardSubsidiaryDeposit through Hilt. Tests set filter options by their test tags, ask for
 * the report, and check which rows appear and what a row's details show. Both requests share one
 * change type and differ in status, so a status filter separates them and a filter on the other
 * kind of change finds neither. tearDown clears both SessionData and DomainSessionData.
 */
package mobile.banking.presentation.card.managedeposit

import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.android.testing.BindValue
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import dagger.hilt.android.testing.UninstallModules
import javax.inject.Named
import mobile.banking.activity.ComposeActivity
import mobile.banking.data.common.di.NetworkModule
import mobile.banking.data.common.session.DomainSessionData
import mobile.banking.presentation.ComposeStandIn
import mobile.banking.presentation.ComposeStandIn.waitForShown
import mobile.banking.presentation.ComposeStandIn.waitUntilShown
import mobile.banking.presentation.common.navigation.MobileScreens
import mobile.banking.session.SessionData
import mobile.banking.util.DateUtil
import mobile.module.compose.components.picker.date.PersianDateImpl
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import stub.server.BankServer
import stub.server.BankState

/**
 * The report of the requests to join deposits to cards or take them off (ComposeActivity at
 * ReportCardSubsidiaryDeposit): the filter's status keeps the refused request out, a row's details name the deposit's
 * branch, and a kind of change no request has finds none.
 */
@HiltAndroidTest
@UninstallModules(NetworkModule::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltTestApplication::class)
class ReportCardSubsidiaryDepositTest {

    @get:Rule(order = 0)
    val hilt = HiltAndroidRule(this)

    @get:Rule(order = 1)
    val composeRule = createEmptyComposeRule()

    @BindValue
    @JvmField
    @Named("data-module-default-retrofit")
    var retrofit: Retrofit? = null

    private var scenario: ActivityScenario<ComposeActivity>? = null

    @Before
    fun setUp() {
        // The second value gives the session's user; its customer number owns the seeded requests,
        // so the report returns them.
        val (standIn, session) = ComposeStandIn.logIn()
        retrofit = standIn
        hilt.inject()
        // The day the filter's end date starts at (the device's clock).
        val today = DateUtil.getDate(PersianDateImpl().timestamp)
        // Ids come out as "1" and "2"; deposit 1000123001 gets status 1 and 1000123002 gets status
        // 2, and only the first is expected under the Done filter.
        listOf("1000123001" to 1, "1000123002" to 2).forEachIndexed { index, (deposit, status) ->
            BankServer.state.cardDepositChanges.add(BankState.CardDepositChange().apply {
                uniqueId = "${index + 1}"; owner = session.user.customerNumber; card = "5892101000000029"; this.deposit = deposit
                // The branch code is copied from the deposit's record so the details can name its
                // branch; single fails if that deposit isn't in the state.
                branchCode = BankServer.state.deposits.single { it.number == deposit }.branchCode; date = today
                // Both rows share changeType 1, the kind listed as "Join"; filtering on "Take off"
                // therefore matches neither.
                this.status = status; subsystem = 4; changeType = 1
            })
        }
        scenario = ActivityScenario.launch(
            Intent(ApplicationProvider.getApplicationContext(), ComposeActivity::class.java)
                .putExtra("composeStartDestination", MobileScreens.ReportCardSubsidiaryDeposit.name)
        )
        // The filter screen is ready once its Done status option shows.
        composeRule.waitForShown("Status:Done")
    }

    @After
    fun tearDown() {
        scenario?.close()
        BankServer.stop()
        SessionData.clearData()
        DomainSessionData.clearData()
    }

    @Test
    fun doneRequestsAndTheirDetails() {
        composeRule.onNodeWithTag("Status:Done").performScrollTo().performClick()
        composeRule.onNode(hasText("Show the report") and hasClickAction()).performScrollTo().performClick()
        composeRule.waitForShown("Join 1000123001")
        // The status-2 request is left out of the Done report.
        assertTrue(composeRule.onAllNodes(hasText("Join 1000123002")).fetchSemanticsNodes().isEmpty())

        // Waits until the branch list is in the session before opening the details, which name the
        // branch as "Central".
        composeRule.waitUntilShown { DomainSessionData.branchList != null }
        composeRule.onNodeWithText("Join 1000123001").performClick()
        composeRule.waitForShown("Central")
        composeRule.onNodeWithText("Mobile bank").assertExists()
    }

    @Test
    fun kindOfChangeWithNoRequestFindsNone() {
        // No seeded request has this kind of change, so the report should list none.
        composeRule.onNodeWithTag("Kind of change:Take off").performScrollTo().performClick()
        composeRule.onNode(hasText("Show the report") and hasClickAction()).performScrollTo().performClick()
        composeRule.waitForShown("No request was found.")
    }
}
