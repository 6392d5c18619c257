/*
 * Wraps a NavController as a no-argument callback that opens a fixed web address in whichever app
 * handles ACTION_VIEW, started from the controller's context.
 */
package mobile.banking.presentation.account.login.navigation

import android.content.Intent
import android.net.Uri

import androidx.navigation.NavController

internal class OpenDepositWebsite(private val navController: NavController) : () -> Unit {
    override fun invoke() = openWebsite()

    fun openWebsite() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://bank.example/"))
        navController.context.startActivity(intent)
    }
}
