package mobile.banking.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.testing.BindValue
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import dagger.hilt.android.testing.UninstallModules
import javax.inject.Named
import mob.banking.android.R
import mobile.banking.application.MobileApplication
import mobile.banking.data.common.di.NetworkModule
import mobile.banking.dialog.MessageBox
import mobile.banking.entity.BillPaymentReport
import mobile.banking.entity.manager.EntityManager
import mobile.banking.enums.PodBillType
import mobile.banking.fragment.BillPaymentMenuFragment
import mobile.banking.fragment.MCIBillInformationFragment
import mobile.banking.presentation.ComposeStandIn
import mobile.banking.session.BillPaymentReportInfo
import mobile.banking.session.SessionData
import mobile.banking.view.ViewMobileInput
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
import org.robolectric.shadows.ShadowDialog
import retrofit2.Retrofit
import stub.server.BankServer

/**
 * The bill menu the services' bill tile opens, and a bill paid by its bill id from there against the bank
 * stand-in.
 */
@HiltAndroidTest
@UninstallModules(NetworkModule::class)
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class BillMenuTest {

    @get:Rule
    val hilt = HiltAndroidRule(this)

    /** The mobile bill screen's services, bound to the stand-in. */
    @BindValue
    @JvmField
    @Named("data-module-default-retrofit")
    var retrofit: Retrofit? = null

    @Before
    fun setUp() {
        retrofit = ComposeStandIn.logIn().first
        CardFormTest.save("5892-1010-0000-0011", "Salary", 1)
        MessageBox.lastOpenDialog = null
        hilt.inject()
    }

    @After
    fun tearDown() {
        BankServer.stop()
        EntityManager.getInstance().accountManager.delRecStore()
        SessionData.clearData()
        MobileApplication.viewModel = null
    }

    private fun BillActivity.step(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.navHost)?.childFragmentManager?.primaryNavigationFragment

    /** The services' bill tile, paid from the source its sheet's option gives; the bill screen it opens. */
    private fun openFromTile(option: Int): BillActivity {
        val home = Robolectric.buildActivity(TopServicesActivity::class.java).setup().get()
        val tiles = home.findViewById<RecyclerView>(R.id.servicesRecyclerView)
        tiles.measure(0, 0)
        tiles.layout(0, 0, 1080, 1920)
        tiles.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(option).performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(BillActivity::class.java.name, opened.component!!.className)
        return Robolectric.buildActivity(BillActivity::class.java, opened).setup().get()
    }

    /**
     * The bill tile paid by card opens the bill menu; its bill id row opens the card payment form, where the bill
     * the bank describes is paid with the card's PIN and the receipt shows it paid.
     */
    @Test
    fun billIdRowPaysABillByCard() {
        val bills = openFromTile(R.id.sheetOption2)
        val menu = bills.step() as BillPaymentMenuFragment
        menu.requireView().findViewById<View>(R.id.bill_id_button).performClick()
        val next: Intent = shadowOf(bills).nextStartedActivity
        assertEquals(BillPaymentActivity::class.java.name, next.component!!.className)

        val form = Robolectric.buildActivity(BillPaymentActivity::class.java, next).setup().get()
        CardSettingsTest.pick(form, form.findViewById(R.id.layoutSourceCard), EntitySourceCardSelectActivity::class.java, 0)
        form.findViewById<EditText>(R.id.billIdValue).setText("12345678121")
        form.findViewById<EditText>(R.id.paymentIdValue).setText("530040245")
        form.findViewById<View>(R.id.okButton).performClick()
        TransferReportsTest.waitFor { BillPaymentActivity.billEntityInfos.size == 1 }
        form.findViewById<EditText>(R.id.passwordEditText).setText("1234")
        form.findViewById<EditText>(R.id.cvv2EditText).setText("123")
        form.findViewById<EditText>(R.id.expireDateEditText).setText("05/12")
        val balance = BankServer.state.deposit("1000123001").balance
        val shown = TransferReportsTest.rows(BillPaymentTest.receipt(form))
        assertTrue(shown, shown.contains("Electricity") && shown.contains("5,300,000") && shown.contains("Result|Successful"))
        assertEquals(balance - 5_300_000, BankServer.state.deposit("1000123001").balance)
    }

    /**
     * The bill tile paid from a deposit opens the bill menu; its bill id row opens the deposit payment form, whose
     * source button picks one of the customer's deposits; the bill is paid from it.
     */
    @Test
    fun billIdRowPaysABillFromAPickedDeposit() {
        val bills = openFromTile(R.id.sheetOption1)
        (bills.step() as BillPaymentMenuFragment).requireView().findViewById<View>(R.id.bill_id_button).performClick()
        val next: Intent = shadowOf(bills).nextStartedActivity
        assertEquals(DepositBillPaymentActivity::class.java.name, next.component!!.className)

        val screen = Robolectric.buildActivity(DepositBillPaymentActivity::class.java, next).setup()
        val form = screen.get()
        TransferReportsTest.pickDeposit(form, R.id.depositSourceButton, "1000123002")
        screen.pause().resume()
        form.findViewById<EditText>(R.id.billIdValue).setText("12345678121")
        form.findViewById<EditText>(R.id.paymentIdValue).setText("530040245")
        form.findViewById<View>(R.id.okButton).performClick()
        TransferReportsTest.waitFor { DepositBillPaymentActivity.billEntityInfos.size == 1 }
        val balance = BankServer.state.deposit("1000123002").balance
        val shown = TransferReportsTest.rows(BillPaymentTest.receipt(form))
        assertTrue(shown, shown.contains("Electricity") && shown.contains("5,300,000") && shown.contains("Result|Successful"))
        assertEquals(balance - 5_300_000, BankServer.state.deposit("1000123002").balance)
    }

    /**
     * The menu's recent bills strip, opened from a deposit, takes a mobile bill straight to the number's bill
     * inquiry on the same screen, paid from the deposit.
     */
    @Test
    fun recentMobileBillGoesOnToItsInquiry() {
        val report = BillPaymentReport()
        report.billInfoAsArrayList = arrayListOf(BillPaymentReportInfo("", "77483219051", "125040201", "",
            "09120000001", PodBillType.MOBILE).apply { result = "1" })
        EntityManager.getInstance().billPaymentReportManager.persist(report)
        val bills = openFromTile(R.id.sheetOption1)
        val strip = (bills.step() as BillPaymentMenuFragment).requireView().findViewById<RecyclerView>(R.id.recycler_list)
        strip.measure(0, 0)
        strip.layout(0, 0, 1080, 400)
        strip.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val information = bills.step() as MCIBillInformationFragment
        assertEquals("09120000001", information.requireView().findViewById<ViewMobileInput>(R.id.view_mobile_input).mobile)
        assertEquals(View.VISIBLE, information.requireView().findViewById<View>(R.id.deposit_component).visibility)
    }
}
