/*
 * A Hilt-injected Robolectric test drives BrokerServiceActivity through its navigation host: the
 * list page, the apply form opened from the toolbar, the bottom sheets that pick broker and
 * permission type, and the confirmation dialogs. It then checks
 * BankServer.state.brokerPermissions. setUp replaces the NetworkModule Retrofit with the one logIn
 * returns before injecting. idle runs the main looper while polling a condition, page finds the
 * fragment now shown, and chooseInSheet taps a row of the newest sheet of a given class. The
 * second test recreates the activity while the permission type sheet is open and picks from the
 * restored sheet.
 */
package mobile.banking.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.android.testing.BindValue
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import dagger.hilt.android.testing.UninstallModules
import javax.inject.Named
import mob.banking.android.R
import mobile.banking.data.common.di.NetworkModule
import mobile.banking.dialog.MessageBox
import mobile.banking.dialog.SelectBrokerBottomSheetDialog
import mobile.banking.dialog.SelectBrokerTypePermissionBottomSheetDialog
import mobile.banking.fragment.BrokerApplyPermissionFragment
import mobile.banking.fragment.BrokerPermissionsListFragment
import mobile.banking.presentation.ComposeStandIn
import mobile.banking.session.SessionData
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
 * The broker service as the settings menu opens it: the customer's empty permission list, a
 * permission given to a broker on a deposit, then listed and taken away after the question, against the bank stand-in.
 */
@HiltAndroidTest
@UninstallModules(NetworkModule::class)
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class BrokerServiceTest {

    /**
     * Its inject() is called in setUp only after the Retrofit field below has been set.
     */
    @get:Rule
    val hilt = HiltAndroidRule(this)

    @BindValue
    @JvmField
    @Named("data-module-default-retrofit")
    var retrofit: Retrofit? = null

    @Before
    fun setUp() {
        // Takes the first element of the pair logIn returns. It has to be set before hilt.inject()
        // so that injected code receives this Retrofit.
        retrofit = ComposeStandIn.logIn().first
        // Cleared so that waits on lastOpenDialog can't stop on a dialog left from an earlier
        // test.
        MessageBox.lastOpenDialog = null
        hilt.inject()
    }

    @After
    fun tearDown() {
        BankServer.stop()
        SessionData.clearData()
    }

    /**
     * Idles the main looper up to 3000 times, 25 ms apart, which is about 75 s in all. On timeout
     * it returns quietly, so a condition that never holds shows up as the next assertion failing.
     */
    private fun idle(until: () -> Boolean) {
        for (i in 0 until 3000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(25)
        }
    }

    /**
     * The nav host's primaryNavigationFragment is the page on screen. It is null until the host
     * and its page exist.
     */
    private fun BrokerServiceActivity.page(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.nav_host_broker)?.childFragmentManager?.primaryNavigationFragment

    /** Taps the row of the open sheet that shows the text. */
    private fun Fragment.chooseInSheet(kind: Class<out DialogFragment>, text: String) {
        // Set inside the idle lambda, so it is a var read after the loop. If the sheet never shows
        // its rows, rows!! throws, and first() throws NoSuchElementException when no row title
        // equals the text.
        var rows: LinearLayout? = null
        idle {
            // Takes the last fragment of the given class, so the newest sheet is used if more than
            // one is open. The wait ends once its item_list has rows.
            rows = childFragmentManager.fragments.filter { kind.isInstance(it) }.lastOrNull()?.view?.findViewById(R.id.item_list)
            (rows?.childCount ?: 0) > 0
        }
        (0 until rows!!.childCount).map { rows!!.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.item_title).text.toString() == text }.performClick()
        // Idled after the tap, so the choice reaches the form before the caller's next step.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun permissionIsGivenListedAndTakenAway() {
        val screen = Robolectric.buildActivity(BrokerServiceActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), BrokerServiceActivity::class.java)).setup().get()
        // The list page starts with its empty view shown, since the customer has no permissions
        // yet.
        idle { screen.page()?.view?.findViewById<View>(R.id.empty_view)?.visibility == View.VISIBLE }
        screen.binding.brokerToolbar.rightImageView.performClick()
        // The toolbar's right icon moves to the apply form, and the cast below depends on this
        // wait.
        idle { screen.page() is BrokerApplyPermissionFragment }
        val form = screen.page() as BrokerApplyPermissionFragment

        form.binding.selectBrokerButton.performClick()
        form.chooseInSheet(SelectBrokerBottomSheetDialog::class.java, "Second Broker")
        // The deposit is picked by its number through the helper in TransferReportsTest.
        TransferReportsTest.pickDeposit(screen, R.id.select_deposit_button, "1000123002")
        form.binding.selectPermissionTypeButton.performClick()
        form.chooseInSheet(SelectBrokerTypePermissionBottomSheetDialog::class.java,
            screen.getString(R.string.broker_service_withdraw_from_deposit_unlimited))
        // The checkbox is checked only once it is enabled, and the wait covers the form's update
        // after the three choices.
        idle { form.binding.checkboxAcceptTerms.isEnabled }
        form.binding.checkboxAcceptTerms.isChecked = true
        form.binding.showButton.buttonContinue.performClick()
        idle { MessageBox.lastOpenDialog?.isShowing == true }
        // The shown dialog's neutral button is pressed before the server state is read.
        MessageBox.lastOpenDialog!!.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        val given = BankServer.state.brokerPermissions.single()
        // Deposit "1000123002", broker id 2 and permission 1 are compared as one list, so a
        // failure shows all three.
        assertEquals(listOf("1000123002", 2L, 1L), listOf(given.depositNumber, given.brokerId, given.permission))

        // The list page comes back and fills once the server's list arrives, with one row
        // expected.
        idle { (screen.page() as? BrokerPermissionsListFragment)?.view?.findViewById<RecyclerView>(R.id.broker_permissions_recycler)?.adapter?.itemCount == 1 }
        val list = screen.page()!!.requireView()
        assertEquals(listOf(1, View.GONE), listOf(list.findViewById<RecyclerView>(R.id.broker_permissions_recycler).adapter?.itemCount,
            list.findViewById<View>(R.id.empty_view).visibility))

        val rows = list.findViewById<RecyclerView>(R.id.broker_permissions_recycler)
        // The adapter's real type is not known here; the unchecked cast lets createViewHolder and
        // bindViewHolder take a plain ViewHolder.
        @Suppress("UNCHECKED_CAST")
        val adapter = rows.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        MessageBox.lastOpenDialog = null
        // A holder for position 0 is made and bound by hand, which gives a row view to click
        // without relying on the RecyclerView's layout. The dialog was cleared just before, so the
        // wait sees only the new one.
        adapter.createViewHolder(rows, 0).also { adapter.bindViewHolder(it, 0) }.itemView.performClick()
        idle { MessageBox.lastOpenDialog?.isShowing == true }
        MessageBox.lastOpenDialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Once the permission is taken away the empty view shows again, and the server list is
        // empty.
        idle { screen.page()?.view?.findViewById<View>(R.id.empty_view)?.visibility == View.VISIBLE }
        assertEquals(0, BankServer.state.brokerPermissions.size)
    }

    /** The permission type sheet open when the screen is made again (as on a rotation) comes back with its rows. */
    @Test
    fun permissionTypeSheetComesBackWhenTheScreenIsMadeAgain() {
        val controller = Robolectric.buildActivity(BrokerServiceActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), BrokerServiceActivity::class.java)).setup()
        val screen = controller.get()
        idle { screen.page()?.view?.findViewById<View>(R.id.empty_view)?.visibility == View.VISIBLE }
        screen.binding.brokerToolbar.rightImageView.performClick()
        idle { screen.page() is BrokerApplyPermissionFragment }
        (screen.page() as BrokerApplyPermissionFragment).binding.selectPermissionTypeButton.performClick()
        // Idled so the sheet is showing before the activity is recreated.
        shadowOf(Looper.getMainLooper()).idle()

        // recreate() rebuilds the activity through a configuration change, restoring its fragments
        // as a rotation would.
        val again = controller.recreate().get()
        idle { again.page() is BrokerApplyPermissionFragment }
        // The rows are looked up in the sheet restored under the new activity's form page.
        again.page()!!.chooseInSheet(SelectBrokerTypePermissionBottomSheetDialog::class.java,
            again.getString(R.string.broker_service_withdraw_from_deposit_unlimited))
    }
}
