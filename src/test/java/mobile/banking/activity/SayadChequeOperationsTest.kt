/*
 * Walks the Sayad cheque register, transfer and give-back flows screen by screen under Robolectric
 * with Hilt, against BankServer, whose state each test seeds and then inspects. Each step's screen
 * is built from the intent its predecessor started, so a wrong next screen fails at the assertion
 * on its class name. chooseFromDialog makes the dialog choices and clears
 * MessageBox.lastOpenDialog, so later waits see only new dialogs. person adds a signer or receiver
 * by national code, and idle drains the main looper until a condition holds. After the bank
 * answers, a test waits for the local repository to hold the operation and then opens its receipt
 * from the matching report list.
 */
package mobile.banking.activity

import dagger.hilt.android.testing.UninstallModules
import mobile.banking.data.common.di.NetworkModule
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.android.testing.BindValue
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import javax.inject.Inject
import javax.inject.Named
import mob.banking.android.R
import mobile.banking.application.MobileApplication
import mobile.banking.dialog.MessageBox
import mobile.banking.presentation.ComposeStandIn
import mobile.banking.repository.SayadChequeGivebackLocalRepository
import mobile.banking.repository.SayadChequeRegisterLocalRepository
import mobile.banking.repository.SayadChequeTransferLocalRepository
import mobile.banking.rest.entity.sayyad.SayadChequeRegisterModel
import mobile.banking.session.SessionData
import mobile.banking.view.InputRowComponent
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
import org.robolectric.shadows.ShadowAlertDialog
import retrofit2.Retrofit
import stub.server.BankServer
import stub.server.BankState

/**
 * Sayad cheque operations from the cheque menu's first step through signers, receivers
 * and preview to the bank's answer, against the bank stand-in; the receipts of a register, a
 * transfer and a give-back are then listed and opened.
 */
@HiltAndroidTest
@UninstallModules(NetworkModule::class)
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class SayadChequeOperationsTest {

    @get:Rule
    val hilt = HiltAndroidRule(this)

    /**
     * Bound into the Hilt graph while NetworkModule is uninstalled; it is null until setUp assigns
     * the Retrofit from the login, which happens before hilt.inject().
     */
    @BindValue
    @JvmField
    @Named("data-module-default-retrofit")
    var retrofit: Retrofit? = null

    /**
     * Local stores of finished operations, keyed by the session's customer number; the tests poll
     * them because the row appears only after the bank's answer.
     */
    @Inject lateinit var registers: SayadChequeRegisterLocalRepository
    @Inject lateinit var transfers: SayadChequeTransferLocalRepository
    @Inject lateinit var giveBacks: SayadChequeGivebackLocalRepository

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun setUp() {
        // As MobileApplication.onCreate does: the screens read the static context.
        MobileApplication::class.java.getDeclaredField("context").apply { isAccessible = true }.set(null, app)
        // ComposeStandIn.logIn() returns a pair whose first element is the Retrofit every request
        // here goes through.
        retrofit = ComposeStandIn.logIn().first
        // The register model is a process-wide singleton that the register flow fills; resetting
        // it keeps one test's cheque from carrying into the next, and registerCheque reads its
        // amount at the end.
        SayadChequeRegisterModel.getInstance().resetInstance()
        MessageBox.lastOpenDialog = null
        // Adds a second bank user, 0012345680, so that code can be named as receiver and later
        // appear as holder; registerCheque expects the name Second Customer as the new holder.
        BankServer.state.users.add(BankState.User().apply { nationalCode = "0012345680"; fullName = "Second Customer" })
        // Injection runs last, after retrofit has been assigned.
        hilt.inject()
    }

    @After
    fun tearDown() {
        // Stops the server and clears session and dialog statics, so nothing carries into the next
        // test.
        BankServer.stop()
        SessionData.clearData()
        MessageBox.lastOpenDialog = null
    }

    /**
     * Polls at most 3000 times, draining the main looper and then sleeping 50 ms, about 150 s in
     * all. If the condition never holds it returns quietly, and the assertion that follows fails
     * instead.
     */
    private fun idle(until: () -> Boolean) {
        for (i in 0 until 3000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(50)
        }
    }

    private fun chooseFromDialog(item: Int) {
        // Prefers a MessageBox that is still showing; otherwise it uses the list of the latest
        // platform AlertDialog.
        val box = MessageBox.lastOpenDialog?.takeIf { it.isShowing }
        val list: ListView = if (box != null) CardSettingsTest.listIn(box.window!!.decorView)!!
            else (ShadowAlertDialog.getLatestAlertDialog() as android.app.AlertDialog).listView
        // Passes the adapter's own item id, so a listener that reads the id sees what a real tap
        // gives.
        list.performItemClick(list.adapter.getView(item, null, list), item, list.adapter.getItemId(item))
        shadowOf(Looper.getMainLooper()).idle()
        // After this, a check on lastOpenDialog only sees dialogs opened after this choice.
        MessageBox.lastOpenDialog = null
    }

    /** The operation's receipt in its list (as ReportSayadActivity opens it); the intent of its detail. */
    private fun receipt(list: Class<out android.app.Activity>, sayadId: String, detail: Class<*>): Intent {
        val screen = Robolectric.buildActivity(list, Intent(app, list)).setup().get()
        val rows = screen.findViewById<ListView>(R.id.sayadReportList)
        // Waits for exactly one row: each test performs a single operation, and the list is filled
        // asynchronously from the local store.
        idle { (rows.adapter?.count ?: 0) == 1 }
        val row = rows.adapter.getView(0, null, rows)
        // The row must name the cheque's Sayad id before it is opened.
        assertTrue(row.findViewById<android.widget.TextView>(R.id.reportItemDescription).text.contains(sayadId))
        rows.performItemClick(row, 0, 0)
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(detail.name, next.component!!.className)
        return next
    }

    /**
     * Picks the first ID type from the dialog, types the national code and presses add. In these
     * tests 0012345679 is the customer's own code and 0012345680 the second user's.
     */
    private fun person(activity: SayadLevel2Activity, code: String) {
        activity.findViewById<Button>(R.id.button_id_type_name).performClick()
        chooseFromDialog(0)
        activity.findViewById<EditText>(R.id.edit_text_id_code).setText(code)
        activity.findViewById<Button>(R.id.button_add).performClick()
    }

    /** A cheque of the customer's cheque book registered to another. */
    @Test
    fun registerCheque() {
        val first = Robolectric.buildActivity(SayadChequeRegisterActivity::class.java,
            Intent(app, SayadChequeRegisterActivity::class.java)).setup().get()
        first.findViewById<Button>(R.id.button_bank_name).performClick()
        chooseFromDialog(0)
        // Types into the edit text inside an InputRowComponent.
        fun field(id: Int, text: String) = first.findViewById<InputRowComponent>(id).dataBinding.editTextValue.setText(text)
        field(R.id.layout_sayad_id, "1402000000009999")
        field(R.id.edit_text_seri, "12A")
        field(R.id.edit_text_serial, "2200105")
        field(R.id.view_amount, "3500000")
        field(R.id.layout_description, "Rent of Esfand")
        // The expiry is set straight on the button's text, as the date picker would leave it; the
        // bank stores it without slashes, so 1404/12/20 becomes 14041220.
        first.findViewById<Button>(R.id.button_expire_date).text = "1404/12/20"
        first.findViewById<Button>(R.id.concern_button).performClick()
        // Picks the third reason in the list; the bank records it as RENT, which is checked below.
        chooseFromDialog(2)
        first.findViewById<View>(R.id.buttonContinue).performClick()
        val toSigners = shadowOf(first).nextStartedActivity
        assertEquals(SayadChequeRegisterSignersActivity::class.java.name, toSigners.component!!.className)

        val signers = Robolectric.buildActivity(SayadChequeRegisterSignersActivity::class.java, toSigners).setup().get()
        person(signers, "0012345679")
        signers.findViewById<Button>(R.id.button_continue).performClick()
        val toReceivers = shadowOf(signers).nextStartedActivity

        val receivers = Robolectric.buildActivity(SayadChequeRegisterReceiversActivity::class.java, toReceivers).setup().get()
        person(receivers, "0012345680")
        // Adding the receiver completes asynchronously, so the test waits until its row appears
        // before continuing.
        idle { receivers.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view).adapter!!.itemCount == 1 }
        receivers.findViewById<Button>(R.id.button_continue).performClick()
        val toPreview = shadowOf(receivers).nextStartedActivity
        assertEquals(SayadChequeRegisterPreviewActivity::class.java.name, toPreview.component!!.className)

        val preview = Robolectric.buildActivity(SayadChequeRegisterPreviewActivity::class.java, toPreview).setup().get()
        // Cleared so that the wait below catches only the dialog raised by the bank's answer.
        MessageBox.lastOpenDialog = null
        preview.findViewById<View>(R.id.buttonContinue).performClick()
        idle { MessageBox.lastOpenDialog?.isShowing == true }
        val message = MessageBox.lastOpenDialog!!.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString()
        // The success message carries the trace id label.
        assertTrue(message, message.contains(preview.getString(R.string.traceId)))

        // The bank's record shows what was sent: amount 3500000, due date 14041220, reason RENT,
        // and the receiver, Second Customer, as first holder.
        val cheque = BankServer.state.sayadCheque("1402000000009999")!!
        assertEquals(3500000L, cheque.amount)
        assertEquals("14041220", cheque.dueDate)
        assertEquals("RENT", cheque.reason)
        assertEquals("Second Customer", cheque.holders[0]["name"])
        idle { registers.selectAll(SessionData.customerNumber).isNotEmpty() }
        receipt(SayadRegisterReportListActivity::class.java, cheque.sayadId, SayadChequeRegisterDetailPreviewActivity::class.java)
        // Once the receipt row has been opened, the shared register model holds the registered
        // amount 3500000; the reset in setUp keeps leftovers from another test from satisfying
        // this.
        assertEquals(3500000L, SayadChequeRegisterModel.getInstance().amount)
    }

    /** A cheque the customer holds, transferred to another from the cheque menu's first step. */
    @Test
    fun transferCheque() {
        // Seeds a cheque held by the customer, so the transfer has a cheque to move.
        val cheque = BankState.SayadCheque().apply {
            sayadId = "1402000000008888"; bankCode = "15"; seriesNo = "12A"; serialNo = "2200106"
            amount = 900000; dueDate = "14041010"
            holders.add(mutableMapOf("idCode" to "0012345679", "name" to "Test Customer", "idType" to "1"))
        }
        BankServer.state.sayadCheques.add(cheque)
        val first = Robolectric.buildActivity(SayadChequeTransferActivity::class.java,
            Intent(app, SayadChequeTransferActivity::class.java)).setup().get()
        first.findViewById<InputRowComponent>(R.id.layout_sayad_id).dataBinding.editTextValue.setText(cheque.sayadId)
        first.findViewById<InputRowComponent>(R.id.layout_description).dataBinding.editTextValue.setText("Paid on")
        first.findViewById<Button>(R.id.concern_button).performClick()
        // Picks the second reason in the list.
        chooseFromDialog(1)
        first.findViewById<View>(R.id.buttonContinue).performClick()

        val signers = Robolectric.buildActivity(SayadChequeTransferSignersActivity::class.java,
            shadowOf(first).nextStartedActivity).setup().get()
        person(signers, "0012345679")
        idle { signers.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view).adapter!!.itemCount == 1 }
        signers.findViewById<Button>(R.id.button_continue).performClick()

        val receivers = Robolectric.buildActivity(SayadChequeTransferReceiversActivity::class.java,
            shadowOf(signers).nextStartedActivity).setup().get()
        person(receivers, "0012345680")
        idle { receivers.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view).adapter!!.itemCount == 1 }
        receivers.findViewById<Button>(R.id.button_continue).performClick()
        // The preview starts only after asynchronous work that follows continue, so the test waits
        // for a queued activity instead of reading one at once.
        idle { shadowOf(receivers).peekNextStartedActivity() != null }

        val preview = Robolectric.buildActivity(SayadChequeTransferPreviewActivity::class.java,
            shadowOf(receivers).nextStartedActivity).setup().get()
        MessageBox.lastOpenDialog = null
        preview.findViewById<View>(R.id.buttonContinue).performClick()
        idle { MessageBox.lastOpenDialog?.isShowing == true }
        // After the transfer the bank sets status 4, puts the receiver first among holders and
        // moves the customer to the former holders.
        assertEquals(4, cheque.status)
        assertEquals("0012345680", cheque.holders[0]["idCode"])
        assertEquals("0012345679", cheque.formerHolders[0]["idCode"])

        idle { transfers.selectAll(SessionData.customerNumber).isNotEmpty() }
        val detail = receipt(SayadTransferReportListActivity::class.java, cheque.sayadId, SayadChequeTransferDetailPreviewActivity::class.java)
        // The transfer detail receives the inquiry answer as a serializable extra under
        // inquiryResponse; its amount is the string 900000.
        val inquiry = detail.getSerializableExtra("inquiryResponse") as mobile.banking.rest.entity.sayyad.SayadChequeInquiryResponseModel
        assertEquals("900000", inquiry.chequeInfo.amount)
    }

    /** A cheque at the bank that the second customer transferred to the customer. */
    private fun transferredCheque() = BankState.SayadCheque().apply {
        sayadId = "1402000000007777"; bankCode = "15"; seriesNo = "12A"; serialNo = "2200107"
        amount = 700000; dueDate = "14041111"; status = 4
        holders.add(mutableMapOf("idCode" to "0012345679", "name" to "Test Customer", "idType" to "1"))
        formerHolders.add(mutableMapOf("idCode" to "0012345680", "name" to "Second Customer", "idType" to "1"))
        BankServer.state.sayadCheques.add(this)
    }

    /** A cheque given back by its holder to the one who transferred it. */
    @Test
    fun giveBackCheque() {
        val cheque = transferredCheque()
        val first = Robolectric.buildActivity(SayadChequeGiveBackActivity::class.java,
            Intent(app, SayadChequeGiveBackActivity::class.java)).setup().get()
        first.findViewById<InputRowComponent>(R.id.layout_sayad_id).dataBinding.editTextValue.setText(cheque.sayadId)
        first.findViewById<InputRowComponent>(R.id.layout_description).dataBinding.editTextValue.setText("Not paid")
        // Unlike register and transfer, the give-back's first step picks no reason.
        first.findViewById<View>(R.id.buttonContinue).performClick()

        val signers = Robolectric.buildActivity(SayadChequeGiveBackSignersActivity::class.java,
            shadowOf(first).nextStartedActivity).setup().get()
        person(signers, "0012345679")
        idle { signers.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view).adapter!!.itemCount == 1 }
        signers.findViewById<Button>(R.id.button_continue).performClick()
        idle { shadowOf(signers).peekNextStartedActivity() != null }

        val preview = Robolectric.buildActivity(SayadChequeGiveBackPreviewActivity::class.java,
            shadowOf(signers).nextStartedActivity).setup().get()
        MessageBox.lastOpenDialog = null
        preview.findViewById<View>(R.id.buttonContinue).performClick()
        idle { MessageBox.lastOpenDialog?.isShowing == true }
        // The give-back sets status 5 and returns the cheque to its former holder, 0012345680.
        assertEquals(5, cheque.status)
        assertEquals("0012345680", cheque.holders[0]["idCode"])
        idle { giveBacks.selectAll(SessionData.customerNumber).isNotEmpty() }
        receipt(SayadGiveBackReportListActivity::class.java, cheque.sayadId, SayadChequeGiveBackDetailPreviewActivity::class.java)
    }

    /** A give-back signer removed and another added: only the one added is sent as the signer. */
    @Test
    fun giveBackSignerRemovedIsNotSent() {
        val cheque = transferredCheque()
        val first = Robolectric.buildActivity(SayadChequeGiveBackActivity::class.java,
            Intent(app, SayadChequeGiveBackActivity::class.java)).setup().get()
        first.findViewById<InputRowComponent>(R.id.layout_sayad_id).dataBinding.editTextValue.setText(cheque.sayadId)
        first.findViewById<InputRowComponent>(R.id.layout_description).dataBinding.editTextValue.setText("Not paid")
        first.findViewById<View>(R.id.buttonContinue).performClick()
        val signers = Robolectric.buildActivity(SayadChequeGiveBackSignersActivity::class.java,
            shadowOf(first).nextStartedActivity).setup().get()
        val rows = signers.findViewById<RecyclerView>(R.id.recycler_view)
        // Adds the signer that will be removed, the second user's code.
        person(signers, "0012345680")
        idle { rows.adapter!!.itemCount == 1 }
        // Measuring and laying out the list creates its view holders; without this,
        // findViewHolderForAdapterPosition returns null.
        rows.measure(0, 0)
        rows.layout(0, 0, 1080, 1920)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.layout_delete).performClick()
        // Deleting asks for confirmation in a MessageBox, and the positive button confirms it.
        MessageBox.lastOpenDialog!!.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle { rows.adapter!!.itemCount == 0 }
        person(signers, "0012345679")
        idle { rows.adapter!!.itemCount == 1 }
        signers.findViewById<Button>(R.id.button_continue).performClick()
        idle { shadowOf(signers).peekNextStartedActivity() != null }

        val preview = Robolectric.buildActivity(SayadChequeGiveBackPreviewActivity::class.java,
            shadowOf(signers).nextStartedActivity).setup().get()
        MessageBox.lastOpenDialog = null
        preview.findViewById<View>(R.id.buttonContinue).performClick()
        idle { giveBacks.selectAll(SessionData.customerNumber).isNotEmpty() }
        // The stored receipt's signer list must hold the signer added last and not the one
        // removed.
        val sent = giveBacks.selectAll(SessionData.customerNumber)[0].signerList!!
        assertTrue(sent.contains("0012345679") && !sent.contains("0012345680"))
    }

    /** The give back again from the cheque menu: a give back left at its signers starts afresh, without the old Sayad id or signer. */
    @Test
    fun giveBackStartedAgainFromTheMenuBeginsEmpty() {
        val cheque = transferredCheque()
        // Reaches the give-back from the services tab, the way a user does, so anything kept
        // between two runs through the same menu can show.
        val services = Robolectric.buildActivity(TopServicesActivity::class.java).setup().get()
        val tiles = services.findViewById<RecyclerView>(R.id.servicesRecyclerView)
        tiles.measure(0, 0)
        tiles.layout(0, 0, 1080, 1920)
        // The cheque tile is the services tab's last.
        tiles.findViewHolderForAdapterPosition(tiles.adapter!!.itemCount - 1)!!.itemView.performClick()
        val toMenu = shadowOf(services).nextStartedActivity
        assertEquals(ChequeSettingListActivity::class.java.name, toMenu.component!!.className)
        val menu = Robolectric.buildActivity(ChequeSettingListActivity::class.java, toMenu).setup().get()
        // Runs one pass from the menu's fifth entry (index 4) through to the signers. It asserts
        // that the Sayad id field and the signer list start empty, then adds the customer and
        // returns both screens.
        fun giveBack(sayadId: String): Pair<SayadChequeGiveBackActivity, SayadChequeGiveBackSignersActivity> {
            OtherTabTest.tap(menu.findViewById(R.id.listView), 4)
            val first = Robolectric.buildActivity(SayadChequeGiveBackActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
            val id = first.findViewById<InputRowComponent>(R.id.layout_sayad_id).dataBinding.editTextValue
            assertEquals("", id.text.toString())
            id.setText(sayadId)
            first.findViewById<InputRowComponent>(R.id.layout_description).dataBinding.editTextValue.setText("Not paid")
            first.findViewById<View>(R.id.buttonContinue).performClick()
            val signers = Robolectric.buildActivity(SayadChequeGiveBackSignersActivity::class.java, shadowOf(first).nextStartedActivity).setup().get()
            val rows = signers.findViewById<RecyclerView>(R.id.recycler_view)
            assertEquals(0, rows.adapter!!.itemCount)
            person(signers, "0012345679")
            idle { rows.adapter!!.itemCount == 1 }
            return Pair(first, signers)
        }
        // The first pass, with an id not seeded at the bank, is abandoned at the signers by going
        // back twice, and both screens must be finishing.
        val (left, leftSigners) = giveBack("1403000000009999")
        leftSigners.onBackPressedDispatcher.onBackPressed()
        left.onBackPressedDispatcher.onBackPressed()
        assertTrue(left.isFinishing && leftSigners.isFinishing)

        // The second pass repeats the empty-start asserts, so an id or signer left from the first
        // pass would fail here; this pass then goes through to the bank.
        val signers = giveBack(cheque.sayadId).second
        signers.findViewById<Button>(R.id.button_continue).performClick()
        idle { shadowOf(signers).peekNextStartedActivity() != null }
        val preview = Robolectric.buildActivity(SayadChequeGiveBackPreviewActivity::class.java,
            shadowOf(signers).nextStartedActivity).setup().get()
        MessageBox.lastOpenDialog = null
        preview.findViewById<View>(R.id.buttonContinue).performClick()
        idle { MessageBox.lastOpenDialog?.isShowing == true }
        assertEquals(5, cheque.status)
        assertEquals("0012345680", cheque.holders[0]["idCode"])
    }

    /** The first step stops at the first rule broken: a Sayad id that is not 16 digits. */
    @Test
    fun shortSayadIdIsRefused() {
        val first = Robolectric.buildActivity(SayadChequeRegisterActivity::class.java,
            Intent(app, SayadChequeRegisterActivity::class.java)).setup().get()
        first.findViewById<Button>(R.id.button_bank_name).performClick()
        chooseFromDialog(0)
        // Fifteen digits, one short of the required 16.
        first.findViewById<InputRowComponent>(R.id.layout_sayad_id).dataBinding.editTextValue.setText("140200000000999")
        first.findViewById<View>(R.id.buttonContinue).performClick()
        // The test drains the main looper only once before checking that no screen has started and
        // that the refusal is showing.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, shadowOf(first).peekNextStartedActivity())
        val message = MessageBox.lastOpenDialog!!.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString()
        // The refusal text is the cheque_Alert33 string resource.
        assertEquals(first.getString(R.string.cheque_Alert33), message)
    }
}
