/*
 * Sets the depositType extra to DepositType.CanTransferWithoutSatchel on whatever intent it is
 * given.
 */
package mobile.banking.presentation.card.issue.delivery.ui

import android.content.Intent
import mobile.banking.enums.DepositType

internal object DepositTypeIntentSetter : (Intent) -> Unit {

    override fun invoke(intent: Intent) {
        intent.putExtra("depositType", DepositType.CanTransferWithoutSatchel)
    }
}
