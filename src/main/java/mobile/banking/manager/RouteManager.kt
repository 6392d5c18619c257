package mobile.banking.manager

import android.content.Context
import android.content.Intent
import mobile.banking.activity.BillActivity
import mobile.banking.activity.ComposeActivity
import mobile.banking.presentation.common.navigation.MobileScreens

/**
 * Picks the screen a flow of the app starts on.
 */
object RouteManager {

    enum class AppUserType {
        BankUser,
    }

    /**
     * The login of the given kind of user: the bank's users log in to the deposit service.
     */
    fun LoginRouterManager(context: Context, appUserType: AppUserType): Intent {
        val intent = Intent(context, ComposeActivity::class.java)
        when (appUserType) {
            AppUserType.BankUser -> intent.putExtra("composeStartDestination", MobileScreens.DepositLogin.name)
        }
        return intent
    }

    /**
     * The bill menu, paid from a deposit (type 0) or a card (type 1); the screen reads the type
     * from the BILL_TYPE_PAYMENT extra.
     */
    fun billRouterManager(billPaymentType: Int): Class<*> = BillActivity::class.java
}
