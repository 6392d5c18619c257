/*
 * Opens EntitySourceShaparakCardSelectActivity with hub status off and the card-number input on,
 * then checks that clicking its only card returns that card under "card" with RESULT_OK.
 * NetworkModule is uninstalled, and the Retrofit from ComposeStandIn.logIn() is bound in its place
 * under the data module's name. As a result, the picker's list comes from BankServer.state, where
 * setUp adds one card for the session's customer.
 */
package mobile.banking.activity

import dagger.hilt.android.testing.UninstallModules
import mobile.banking.data.common.di.NetworkModule
import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.woxthebox.draglistview.DragListView
import dagger.hilt.android.testing.BindValue
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import javax.inject.Named
import mob.banking.android.R
import mobile.banking.data.card.common.model.SourceCardResponseDomainModel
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
import stub.server.BankState

/**
 * Pick source card: the Shaparak card picker as the QR form opens it, against the bank stand-in.
 */
@HiltAndroidTest
@UninstallModules(NetworkModule::class)
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class ShaparakCardSelectTest {

    @get:Rule
    val hilt = HiltAndroidRule(this)

    /**
     * Null until setUp assigns it, which happens before the activity is built.
     */
    @BindValue
    @JvmField
    @Named("data-module-default-retrofit")
    var retrofit: Retrofit? = null

    @Before
    fun setUp() {
        // logIn gives the Retrofit to bind and the session whose customer number keys the card
        // list.
        val (standIn, session) = ComposeStandIn.logIn()
        retrofit = standIn
        BankServer.state.sourceCards(session.user.customerNumber).add(BankState.SourceCard().apply { number = "5892101000000011"; name = "Mine" })
    }

    @After
    fun tearDown() {
        BankServer.stop()
        SessionData.clearData()
    }

    /** The listed card, clicked, goes back to the caller as its "card". */
    @Test
    fun chosenCardGoesBack() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), EntitySourceShaparakCardSelectActivity::class.java)
            .putExtra("showShaparakHubStatus", false).putExtra("showInputCardNumberLayout", true)
        val picker = Robolectric.buildActivity(EntitySourceShaparakCardSelectActivity::class.java, intent).setup().get()
        val list = picker.findViewById<DragListView>(R.id.dragListView).recyclerView
        // Idles the main looper on each poll so that the list's load is delivered.
        TransferReportsTest.waitFor {
            shadowOf(Looper.getMainLooper()).idle()
            list.adapter?.itemCount == 1
        }
        // Lays the list out so that position 0 has a view holder to click.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The click finishes the picker with the card as a parcelable
        // SourceCardResponseDomainModel.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        val card = shadowOf(picker).resultIntent.getParcelableExtra<SourceCardResponseDomainModel>("card")
        assertEquals("5892101000000011", card!!.cardNumber)
    }
}
