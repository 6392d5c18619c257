package mobile.banking.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import mob.banking.android.R
import mobile.banking.presentation.ComposeStandIn
import mobile.banking.session.SessionData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.server.BankServer

/**
 * The services tab of a deposit user: card-to-card opens its Compose form at once; a transfer first
 * asks for its source in the bottom sheet, and the deposit opens the Compose deposit transfer.
 */
@RunWith(RobolectricTestRunner::class)
class ServicesMenuTest {

    @After
    fun tearDown() {
        BankServer.stop()
        SessionData.clearData()
    }

    @Test
    fun tilesOpenTheirServices() {
        ComposeStandIn.logIn()
        val menu = Robolectric.buildActivity(TopServicesActivity::class.java).setup().get()
        val tiles = menu.findViewById<RecyclerView>(R.id.servicesRecyclerView)
        tiles.measure(0, 0)
        // Without a layout pass, findViewHolderForAdapterPosition returns null and the `!!` in tap
        // fails.
        tiles.layout(0, 0, 1080, 1920)
        fun tap(position: Int) = tiles.findViewHolderForAdapterPosition(position)!!.itemView.performClick()

        tap(0)
        val cardToCard = shadowOf(menu).nextStartedActivity
        // Tile 0 starts its screen at once, naming the Compose destination in
        // "composeStartDestination".
        assertEquals("CardTransfer", cardToCard.getStringExtra("composeStartDestination"))

        tap(1)
        // Tile 1 starts nothing by itself: its sheet's first option starts ComposeActivity at
        // "DepositTransfer".
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.sheetOption1).performClick()
        val transfer = shadowOf(menu).nextStartedActivity
        assertEquals(ComposeActivity::class.java.name, transfer.component!!.className)
        assertEquals("DepositTransfer", transfer.getStringExtra("composeStartDestination"))
    }
}
