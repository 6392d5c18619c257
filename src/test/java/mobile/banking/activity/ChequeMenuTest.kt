/*
 * Tests the cheque settings menu under Hilt, with the same named Retrofit binding as
 * ChequeInquiriesTest. Menu entries are found by their BaseMenuModel id and tapped, then the
 * started intents or the shown bottom sheet are checked. The state sheet test waits for the
 * sheet's state text to change after its activation button is pressed. It then confirms that
 * BankServer now lists the customer.
 */
package mobile.banking.activity

import android.os.Looper
import android.widget.ListView
import android.widget.TextView
import dagger.hilt.android.testing.BindValue
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import dagger.hilt.android.testing.UninstallModules
import javax.inject.Named
import mob.banking.android.R
import mobile.banking.data.common.di.NetworkModule
import mobile.banking.model.BaseMenuModel
import mobile.banking.presentation.ComposeStandIn
import mobile.banking.session.SessionData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import stub.server.BankServer

/**
 * The cheque menu opens the digital cheque screens, and its digital cheque state sheet activates the
 * customer in the digital cheque system.
 */
@HiltAndroidTest
@UninstallModules(NetworkModule::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltTestApplication::class)
class ChequeMenuTest {

    @get:Rule
    val hilt = HiltAndroidRule(this)

    @BindValue
    @JvmField
    @Named("data-module-default-retrofit")
    var retrofit: Retrofit? = null

    @Before
    fun setUp() {
        retrofit = ComposeStandIn.logIn().first
        hilt.inject()
    }

    @After
    fun tearDown() {
        BankServer.stop()
        SessionData.clearData()
    }

    /**
     * Finds the position of the item that is a BaseMenuModel with the given id, so tests do not
     * depend on where an entry sits. first throws NoSuchElementException when no entry has that
     * id. Idling the main looper lets the click's work finish before the caller checks anything.
     */
    private fun tap(list: ListView, id: Int) {
        val position = (0 until list.adapter.count).first {
            (list.adapter.getItem(it) as? BaseMenuModel)?.id == id
        }
        list.performItemClick(null, position, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun menuOpensIssueAndRevoke() {
        val menu = Robolectric.buildActivity(ChequeSettingListActivity::class.java).setup().get()
        val list = menu.findViewById<ListView>(R.id.listView)
        // Entry 22 must start DigitalChequeIssueActivity, and entry 20 the screen whose revokeType
        // extra is RevokeCheque.
        tap(list, 22)
        assertEquals(DigitalChequeIssueActivity::class.java.name, shadowOf(menu).nextStartedActivity.component!!.className)
        tap(list, 20)
        // nextStartedActivity consumes each intent it returns, so this reads the one started by
        // the second tap.
        assertEquals("RevokeCheque", shadowOf(menu).nextStartedActivity.getStringExtra("revokeType"))
    }

    @Test
    fun stateSheetActivatesTheCustomer() {
        val menu = Robolectric.buildActivity(ChequeSettingListActivity::class.java).setup().get()
        tap(menu.findViewById(R.id.listView), 17)
        // A function rather than a value, so every poll looks up the fragment and its view again.
        val state = { menu.supportFragmentManager.findFragmentByTag("digitalChequeBook")!!.requireView().findViewById<TextView>(R.id.textViewState) }
        TransferReportsTest.waitFor { state().text.toString() == "Not active" }
        menu.supportFragmentManager.findFragmentByTag("digitalChequeBook")!!.requireView().findViewById<android.view.View>(R.id.buttonActivation).performClick()
        TransferReportsTest.waitFor { state().text.toString() == "Active" }
        // The customer code 1000123 must be recorded by the server once activation succeeds.
        assertTrue(BankServer.state.chakadCustomers.contains("1000123"))
    }
}
