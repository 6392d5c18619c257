/*
 * Hilt Robolectric tests of ChangePinActivity against the bank server, with the login's Retrofit
 * bound in place of NetworkModule's. open() builds the activity for a PIN type and a card made
 * from the given number. change() waits for the form to show, fills the current, new and repeat
 * fields, presses continue and returns the text of the dialog that appears.
 * MessageBox.lastOpenDialog is reset in setUp, in tearDown and between steps, because message()
 * reads whatever dialog it last holds.
 */
package mobile.banking.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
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
import mobile.banking.entity.Card
import mobile.banking.enums.ChangePinType
import mobile.banking.presentation.ComposeStandIn
import mobile.banking.session.SessionData
import mobile.banking.view.InputRowComponent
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
 * A card's first or second PIN changed over the card service (ChangePinActivity and its two forms), and the
 * checks before and after the request: the card's state from the bank's list, the repeated PIN, a wrong old PIN.
 */
@HiltAndroidTest
@UninstallModules(NetworkModule::class)
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class ChangePinTest {

    @get:Rule
    val hilt = HiltAndroidRule(this)

    @BindValue
    @JvmField
    @Named("data-module-default-retrofit")
    var retrofit: Retrofit? = null

    @Before
    fun setUp() {
        retrofit = ComposeStandIn.logIn().first
        MessageBox.lastOpenDialog = null
        hilt.inject()
    }

    @After
    fun tearDown() {
        MessageBox.lastOpenDialog = null
        BankServer.stop()
        SessionData.clearData()
    }

    /**
     * Unlike the other tests' helper, this one returns quietly after about 75 seconds, and the
     * caller's next assertion then fails on a null view or message.
     */
    private fun idle(until: () -> Boolean) {
        for (i in 0 until 3000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(25)
        }
    }

    private fun open(type: ChangePinType, number: String): ChangePinActivity {
        // Only the number and name are set. Which bank card this matches decides what the screen
        // shows on opening.
        val card = Card().apply { cardNumber = number; name = "My card" }
        val intent = Intent(ApplicationProvider.getApplicationContext(), ChangePinActivity::class.java)
            .putExtra("keyChangePinType", type).putExtra("card", card)
        return Robolectric.buildActivity(ChangePinActivity::class.java, intent).setup().get()
    }

    private fun ChangePinActivity.form(): View? =
        supportFragmentManager.findFragmentById(R.id.navHostChangePin)?.childFragmentManager?.primaryNavigationFragment?.view

    /**
     * Only a dialog still showing counts, so a dismissed one reads as null.
     */
    private fun message(): String? =
        MessageBox.lastOpenDialog?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** Types the three PINs once the form shows and taps the button; returns the dialog's message. */
    private fun ChangePinActivity.change(old: String, new: String, repeat: String): String? {
        // The content layout turns visible only once the form is ready for input, so typing before
        // that would not reach the fields.
        idle { form()?.findViewById<View>(R.id.content_layout)?.visibility == View.VISIBLE }
        val form = form()!!
        // The first-PIN layout ids are used for both PIN types, so the same rows serve the
        // second-PIN form.
        for ((id, value) in listOf(R.id.layout_current_first_pin to old, R.id.layout_new_first_pin to new,
                R.id.layout_repeat_new_first_pin to repeat))
            InputRowComponent.setTextValue(form.findViewById(id), value)
        form.findViewById<View>(R.id.buttonContinue).performClick()
        idle { message() != null }
        return message()
    }

    @Test
    fun firstPinIsChanged() {
        val screen = open(ChangePinType.FirstPin, "5892101000000011")
        assertEquals(screen.getString(R.string.change_first_pin_title), screen.binding.activityTitleTextview.text.toString())
        assertEquals(screen.getString(R.string.change_first_pin_success_message), screen.change("1111", "5678", "5678"))
        // The bank's first card now holds the new first PIN. "1111" was accepted as the old one.
        assertEquals("5678", BankServer.state.cards[0].pin1)
    }

    @Test
    fun secondPinChecksAndRefusals() {
        var screen = open(ChangePinType.SecondPin, "5892101000000029")
        // New and repeat PINs differ (5678 against 5679), so the mismatch alert is returned.
        assertEquals(screen.getString(R.string.change_pin_alert2), screen.change("4321", "5678", "5679"))
        // Dismissing it makes message() null again. Without that, change() would return this alert
        // at once instead of the bank's answer.
        MessageBox.lastOpenDialog!!.dismiss()
        val refused = screen.change("0000", "5678", "5678")!!
        // The refusal text is the code-10 message followed by a " More" part, so only what comes
        // before it is compared.
        assertEquals(screen.getString(R.string.pmessage_Code10), refused.substringBefore(" " + screen.getString(R.string.cmd_More)))
        // With the wrong old PIN "0000", the second card's PIN stays "4321".
        assertEquals("4321", BankServer.state.cards[1].pin2)

        // With the second PIN blocked, a newly opened screen shows the disable message without any
        // typing.
        BankServer.state.cards[1].pin2Blocked = true
        MessageBox.lastOpenDialog = null
        screen = open(ChangePinType.SecondPin, "5892101000000029")
        idle { message() != null }
        assertEquals(screen.getString(R.string.change_pin_card_pin2_disable_message), message())

        MessageBox.lastOpenDialog = null
        // For this card number the other-card message appears as soon as the screen opens.
        screen = open(ChangePinType.SecondPin, "6037990000000001")
        idle { message() != null }
        assertEquals(screen.getString(R.string.change_pin_card_other_card_message), message())
    }
}
