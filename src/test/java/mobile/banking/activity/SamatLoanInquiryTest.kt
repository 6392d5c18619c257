package mobile.banking.activity

import dagger.hilt.android.testing.UninstallModules
import mobile.banking.data.common.di.NetworkModule
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
 * The credit bureau's (Samat) list of the customer's loans at every bank, started as the loan menu
 * starts it, against the bank stand-in.
 */
@HiltAndroidTest
@UninstallModules(NetworkModule::class)
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class SamatLoanInquiryTest {

    @get:Rule
    val hilt = HiltAndroidRule(this)

    /**
     * Supplies the named Retrofit binding that the uninstalled network module would have provided;
     * it stays null until setUp assigns it.
     */
    @BindValue
    @JvmField
    @Named("data-module-default-retrofit")
    var retrofit: Retrofit? = null

    @Before
    fun setUp() {
        // The Retrofit must be set before inject(), or the graph would be built with a null
        // binding.
        retrofit = ComposeStandIn.logIn().first
        hilt.inject()
    }

    @After
    fun tearDown() {
        BankServer.stop()
        SessionData.clearData()
    }

    /**
     * Polls for up to 3000 rounds, draining the main looper and sleeping 50 ms each, roughly two
     * and a half minutes. It returns silently on timeout, so the following assertion reports the
     * failure.
     */
    private fun idle(until: () -> Boolean) {
        for (i in 0 until 3000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(50)
        }
    }

    /** Both loans are listed with the first unpaid installment's date; a tapped loan opens its details. */
    @Test
    fun listsTheLoansOfEveryBankAndOpensOne() {
        val activity = Robolectric.buildActivity(SamatLoanInquiryActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), SamatLoanInquiryActivity::class.java)).setup().get()
        // Safe calls cover the list or its adapter not existing yet while the request is in
        // flight.
        idle { (activity.findViewById<RecyclerView>(R.id.samat_list_rv)?.adapter?.itemCount ?: 0) > 0 }
        val list = activity.findViewById<RecyclerView>(R.id.samat_list_rv)
        assertEquals(2, list.adapter!!.itemCount)
        val debtor = activity.findViewById<ResponsiveTextRowComponent>(R.id.debtor_date)
        // The debtor row shows the date of the first unpaid installment.
        assertEquals("1402/11/10", debtor.dataBinding.textViewValue.text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.is_debtor_layout).visibility)

        // Measuring and laying out the list makes it create view holders; without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The details stay in the same activity, so the wait is for contentLayout to become
        // visible, not for a new screen.
        idle { activity.findViewById<View>(R.id.contentLayout)?.visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.samat_loan_details_title),
            activity.findViewById<TextView>(R.id.activity_title_textview).text.toString())
        val original = activity.findViewById<ResponsiveTextRowComponent>(R.id.original_amount)
        // Amounts are shown grouped by thousands with commas.
        assertEquals("500,000,000", original.dataBinding.textViewValue.text.toString())
        assertEquals("180,000,000", activity.findViewById<ResponsiveTextRowComponent>(R.id.debt_amount)
            .dataBinding.textViewValue.text.toString())
    }
}
