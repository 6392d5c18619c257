/*
 * Robolectric tests of paying a mobile operator bill, driven from a stored payment report through
 * the services home and into BillActivity, with results checked against BankServer's deposits and
 * bills. Hilt's network module is replaced by a Retrofit bound from the login, so the screens'
 * requests reach the same server. The helper idle pumps the main looper until a condition holds.
 * message and title read the currently showing MessageBox. step finds the current navigation
 * fragment. openFromStrip, inquire and tapSheet walk the information, sheet and confirm steps in
 * that order, and each test then pays and checks the balances.
 */
package mobile.banking.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.testing.BindValue
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import dagger.hilt.android.testing.UninstallModules
import javax.inject.Named
import mob.banking.android.R
import mobile.banking.data.common.di.NetworkModule
import mobile.banking.dialog.MessageBox
import mobile.banking.entity.BillPaymentReport
import mobile.banking.entity.Card
import mobile.banking.entity.Deposit
import mobile.banking.entity.manager.EntityManager
import mobile.banking.enums.PodBillType
import mobile.banking.fragment.MCIBillConfirmFragment
import mobile.banking.fragment.MCIBillInformationFragment
import mobile.banking.presentation.ComposeStandIn
import mobile.banking.session.BillPaymentReportInfo
import mobile.banking.session.SessionData
import mobile.banking.view.CardSourceComponent
import mobile.banking.view.DepositSourceComponent
import mobile.banking.view.ViewMobileInput
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import retrofit2.Retrofit
import stub.server.BankServer

/**
 * A mobile operator's bill from the recent bills strip of the services home: the number's
 * bills asked of the bank, one paid from a deposit or by card, against the bank stand-in.
 */
@HiltAndroidTest
@UninstallModules(NetworkModule::class)
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class MCIBillTest {

    /**
     * Hilt's rule must inject only after the bound Retrofit is set in setUp.
     */
    @get:Rule
    val hilt = HiltAndroidRule(this)

    /**
     * Replaces the uninstalled NetworkModule's named Retrofit, so the screens talk to the login's
     * server.
     */
    @BindValue
    @JvmField
    @Named("data-module-default-retrofit")
    var retrofit: Retrofit? = null

    private lateinit var billScreen: ActivityController<BillActivity>

    /**
     * logIn returns a pair whose first part is the Retrofit; it is assigned before inject so Hilt
     * binds it, and the dialog reference is reset so message() sees no earlier test's dialog.
     */
    @Before
    fun setUp() {
        retrofit = ComposeStandIn.logIn().first
        MessageBox.lastOpenDialog = null
        hilt.inject()
    }

    /**
     * Clearing the last dialog, stopping the server and clearing session data keep tests from
     * seeing each other's state.
     */
    @After
    fun tearDown() {
        MessageBox.lastOpenDialog = null
        BankServer.stop()
        SessionData.clearData()
    }

    /**
     * Pumps the main looper up to 3000 times with a 25 ms sleep between passes, about 75 seconds
     * in all; on timeout it returns quietly, so the caller's next assertion is what fails.
     */
    private fun idle(until: () -> Boolean) {
        for (i in 0 until 3000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(25)
        }
    }

    /**
     * Text of the last MessageBox only while it is showing, so a dismissed dialog reads as null.
     */
    private fun message(): String? =
        MessageBox.lastOpenDialog?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    private fun title(): String? =
        MessageBox.lastOpenDialog?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.alertTitle)?.text?.toString()

    /**
     * The fragment currently shown inside the navHost's navigation graph, or null before the graph
     * is set up.
     */
    private fun BillActivity.step(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.navHost)?.childFragmentManager?.primaryNavigationFragment

    /** A stored receipt of the number's bill, then the strip's tile paid from the source chosen in its sheet. */
    private fun openFromStrip(option: Int): BillActivity {
        // A report with result "1" for number 09120000001 gives the strip exactly one tile to tap.
        val report = BillPaymentReport()
        report.billInfoAsArrayList = arrayListOf(BillPaymentReportInfo("", "77483219051", "125040201", "",
            "09120000001", PodBillType.MOBILE).apply { result = "1" })
        EntityManager.getInstance().billPaymentReportManager.persist(report)
        val home = Robolectric.buildActivity(TopServicesActivity::class.java).setup().get()
        val strip = home.supportFragmentManager.findFragmentById(R.id.fragment_recently)!!.requireView()
            .findViewById<RecyclerView>(R.id.recycler_list)
        // Measuring and laying the RecyclerView out by hand makes it create its rows, without
        // which getChildAt(0) would have nothing to click.
        strip.measure(0, 0)
        strip.layout(0, 0, 1080, 400)
        assertEquals(1, strip.adapter!!.itemCount)
        strip.getChildAt(0).performClick()
        // option picks the payment source offered in the tile's sheet, a deposit or a card in the
        // tests below.
        ShadowDialog.getLatestDialog().findViewById<View>(option).performClick()
        lateinit var intent: Intent
        // Waits until the home screen has started an activity, capturing its intent for building
        // BillActivity.
        idle { shadowOf(home).nextStartedActivity?.also { intent = it } != null }
        assertEquals(BillActivity::class.java.name, intent.component!!.className)
        // The controller is kept in billScreen so a test can recreate the same screen later.
        billScreen = Robolectric.buildActivity(BillActivity::class.java, intent).setup()
        return billScreen.get()
    }

    /** Asks the number's bills and taps the period's row of the sheet. */
    private fun BillActivity.inquire(row: Int): MCIBillConfirmFragment {
        // Tapping inquiry asks the bank for the number's bills, which open in a sheet.
        val information = step() as MCIBillInformationFragment
        information.requireView().findViewById<View>(R.id.inquiry_bill_btn).performClick()
        return tapSheet(row)
    }

    /** Taps the period's row of the open sheet once the bank has answered. */
    private fun BillActivity.tapSheet(row: Int): MCIBillConfirmFragment {
        // Waits until the sheet exists, its third child shows an amount with a thousands comma (so
        // the answer has been drawn) and the wanted row is clickable.
        lateinit var sheet: DialogFragment
        idle {
            (supportFragmentManager.findFragmentByTag("digitalChequeBook") as? DialogFragment)?.also { sheet = it }
                ?.view?.let { ((it as LinearLayout).getChildAt(2) as TextView).text.contains(",") &&
                    it.getChildAt(row).hasOnClickListeners() } == true
        }
        (sheet.requireView() as LinearLayout).getChildAt(row).performClick()
        // The click navigates to the confirm step; waiting for its view avoids reading a fragment
        // not yet laid out.
        idle { step() is MCIBillConfirmFragment && step()!!.view != null }
        return step() as MCIBillConfirmFragment
    }

    @Test
    fun endOfPeriodBillIsPaidFromTheDeposit() {
        // With no deposit chosen, inquiry stops at the empty_deposit message.
        val screen = openFromStrip(R.id.sheetOption1)
        val information = screen.step()!!.requireView()
        assertEquals("09120000001", information.findViewById<ViewMobileInput>(R.id.view_mobile_input).mobile)
        information.findViewById<View>(R.id.inquiry_bill_btn).performClick()
        assertEquals(screen.getString(R.string.empty_deposit), message())
        MessageBox.lastOpenDialog!!.dismiss()
        // the component's button opens the deposit picker, whose choice comes back as "deposit"
        (information.findViewById<DepositSourceComponent>(R.id.deposit_component).getChildAt(1)).performClick()
        val picker = shadowOf(screen).nextStartedActivity
        assertEquals(EntitySourceDepositSelectActivity::class.java.name, picker.component!!.className)
        shadowOf(screen).receiveResult(picker, android.app.Activity.RESULT_OK,
            Intent().putExtra("deposit", Deposit().apply { number = "1000123001"; amount = "900000000" }))
        // The picked deposit reaches the activity asynchronously, so the test waits for it before
        // inquiring.
        idle { screen.deposit != null }

        // Row 1 is the bill of 1,250,000 with payment id 125040201, matching the stored report.
        val confirm = screen.inquire(1).requireView()
        assertEquals("1,250,000", confirm.findViewById<TextView>(R.id.text_bill_amount).text.toString())
        assertEquals("125040201", confirm.findViewById<TextView>(R.id.text_payment_id).text.toString())
        val before = BankServer.state.deposit("1000123001").balance
        confirm.findViewById<View>(R.id.pay_bill).performClick()
        idle { title() != null }
        assertEquals(screen.getString(R.string.bill_Alert1), title())
        // The deposit loses exactly the bill's amount, the server marks that bill paid, and a
        // stored report in state "S" records the deposit number in its card field.
        assertEquals(before - 1_250_000, BankServer.state.deposit("1000123001").balance)
        assertTrue(BankServer.state.bill("77483219051", "125040201").paid)
        val stored = EntityManager.getInstance().billPaymentReportManager.getEntities(BillPaymentReport::class.java, null)
            .map { it as BillPaymentReport }
        assertTrue(stored.any { it.state == "S" && it.cardNumber == "1000123001" })
    }

    @Test
    fun midPeriodBillByCardRefusesAWrongPinThenPays() {
        // The four-digit number 0912 fails mobile validation before any inquiry is sent.
        val screen = openFromStrip(R.id.sheetOption2)
        val information = screen.step()!!.requireView()
        information.findViewById<ViewMobileInput>(R.id.view_mobile_input).setMobile("0912")
        information.findViewById<CardSourceComponent>(R.id.card_component).setCard(
            Card().apply { cardNumber = "5892101000000011"; name = "My card"; amount = "1000" })
        idle { screen.card != null }
        information.findViewById<View>(R.id.inquiry_bill_btn).performClick()
        assertEquals(screen.getString(R.string.mobile_validation_error), message())
        MessageBox.lastOpenDialog!!.dismiss()
        information.findViewById<ViewMobileInput>(R.id.view_mobile_input).setMobile("09120000001")

        // Row 2 is the 340,000 bill; the card's fields (CVV2 included) appear later, hence the
        // wait.
        val confirm = screen.inquire(2).requireView()
        assertEquals("340,000", confirm.findViewById<TextView>(R.id.text_bill_amount).text.toString())
        idle { confirm.findViewById<View?>(R.id.cvv2EditText) != null }
        // PIN 9999 draws a message starting with pmessage_Code10 and leaves bill 34005062 unpaid;
        // the ?.paid == true form also passes when the server holds no such bill.
        confirm.findViewById<EditText>(R.id.passwordEditText).setText("9999")
        confirm.findViewById<EditText>(R.id.cvv2EditText).setText("123")
        confirm.findViewById<EditText>(R.id.expireDateEditText).setText("05/12")
        val before = BankServer.state.deposit("1000123001").balance
        confirm.findViewById<View>(R.id.pay_bill).performClick()
        idle { message() != null }
        assertTrue(message()!!.startsWith(screen.getString(R.string.pmessage_Code10)))
        assertFalse(BankServer.state.bill("77483219051", "34005062")?.paid == true)
        MessageBox.lastOpenDialog!!.dismiss()

        // Only the PIN changes; with 1234 the payment goes through and 340,000 leaves deposit
        // 1000123001, the account the server charges for this card.
        confirm.findViewById<EditText>(R.id.passwordEditText).setText("1234")
        confirm.findViewById<View>(R.id.pay_bill).performClick()
        idle { title() == screen.getString(R.string.bill_Alert1) }
        assertEquals(before - 340_000, BankServer.state.deposit("1000123001").balance)
        assertTrue(BankServer.state.bill("77483219051", "34005062").paid)
    }

    /** The sheet open when the screen is made again (as on a rotation) comes back, and its bill opens the confirm step. */
    @Test
    fun openSheetComesBackWhenTheScreenIsMadeAgain() {
        // The card is set and its arrival awaited because the inquiry needs a source.
        val screen = openFromStrip(R.id.sheetOption2)
        screen.step()!!.requireView().findViewById<CardSourceComponent>(R.id.card_component).setCard(
            Card().apply { cardNumber = "5892101000000011"; name = "My card"; amount = "1000" })
        idle { screen.card != null }
        screen.step()!!.requireView().findViewById<View>(R.id.inquiry_bill_btn).performClick()
        // Waits until the sheet has a view, so it is open when the activity is recreated.
        idle { screen.supportFragmentManager.findFragmentByTag("digitalChequeBook")?.view != null }

        // recreate() rebuilds BillActivity through the kept controller, and tapSheet then finds
        // the restored sheet on the new instance and reaches the confirm step from it.
        val confirm = billScreen.recreate().get().tapSheet(2).requireView()
        assertEquals("340,000", confirm.findViewById<TextView>(R.id.text_bill_amount).text.toString())
    }
}
