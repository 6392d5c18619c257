/*
 * Tests the deposit detail screen and the rename screen it opens, under Hilt and Robolectric.
 * After login the deposit is handed to DepositDetailActivity through its static field, and its
 * rows are read as title-to-value pairs. The report button opens DepositAliasActivity, whose save
 * trims the name, stores it and finishes with RESULT_OK. NetworkModule is uninstalled, so the
 * Retrofit binding it gave is supplied here as null.
 */
package mobile.banking.activity

import dagger.hilt.android.testing.UninstallModules
import mobile.banking.data.common.di.NetworkModule
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.android.testing.BindValue
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import javax.inject.Named
import mob.banking.android.R
import mobile.banking.presentation.ComposeStandIn
import mobile.banking.session.SessionData
import mobile.banking.view.ResponsiveTextRowComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
 * A deposit's details, opened from its row in the deposit list, and its renaming from there.
 */
@HiltAndroidTest
@UninstallModules(NetworkModule::class)
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class DepositDetailsTest {

    @get:Rule
    val hilt = HiltAndroidRule(this)

    // the app's Retrofit, which the Hilt graph needs though these screens call no REST service
    @BindValue
    @JvmField
    @Named("data-module-default-retrofit")
    var retrofit: Retrofit? = null

    @After
    fun tearDown() {
        BankServer.stop()
        SessionData.clearData()
        // isAliasChanged is static and set by the save, so it is reset to keep it from reaching
        // the next test.
        DepositAliasActivity.isAliasChanged = false
    }

    @Test
    fun detailsShowTheDepositAndItsNameIsChanged() {
        ComposeStandIn.logIn()
        // The deposit comes from the session the login filled; !! fails the test at once if it is
        // absent.
        val deposit = SessionData.getAllDeposits()["1000123001"]!!

        // the deposit row's content opens the details as the list's adapter does
        DepositDetailActivity.deposit = deposit
        val details = Robolectric.buildActivity(DepositDetailActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), DepositDetailActivity::class.java)).setup().get()
        val rows = details.findViewById<LinearLayout>(R.id.contentPanel)
        // Each child of contentPanel is a ResponsiveTextRowComponent. Mapping titles to values
        // lets the checks find a row by its label string, wherever it sits.
        val shown = (0 until rows.childCount).map { rows.getChildAt(it) as ResponsiveTextRowComponent }
            .associate { it.dataBinding.textViewTitle.text.toString() to it.dataBinding.textViewValue.text.toString() }
        assertEquals("1000123001", shown[details.getString(R.string.deposit_Number)])
        assertEquals("Central", shown[details.getString(R.string.deposit_BranchName)])
        assertEquals("IR150150000001000123001000", shown[details.getString(R.string.deposit_Sheba2)])

        details.findViewById<TextView>(R.id.reportButton).performClick()
        val aliasIntent = shadowOf(details).nextStartedActivity
        assertEquals(DepositAliasActivity::class.java.name, aliasIntent.component!!.className)

        val alias = Robolectric.buildActivity(DepositAliasActivity::class.java, aliasIntent).setup().get()
        assertEquals("1000123001", alias.findViewById<TextView>(R.id.depositNumberTextView).text.toString())
        // The spaces around the name check that save trims them: the stored alias is plain Travel.
        alias.findViewById<EditText>(R.id.depositNameEditText).setText("  Travel ")
        alias.findViewById<TextView>(R.id.saveDeposit).performClick()
        // Idling the main looper runs the work the save posts, so the finish and the stored alias
        // are in place before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(alias.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(alias).resultCode)
        assertTrue(DepositAliasActivity.isAliasChanged)
        assertEquals("Travel", SessionData.getAllDeposits()["1000123001"]!!.alias)
        // kept in the deposit store, whose alias the list takes over the bank's when it loads again
        assertTrue(SessionData.getAllDeposits()["1000123001"]!!.recId > 0)
    }
}
