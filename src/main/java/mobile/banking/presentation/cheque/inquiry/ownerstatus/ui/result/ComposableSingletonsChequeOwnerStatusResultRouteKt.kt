/*
 * Defines an empty composable lambda, stored in a JVM static field.
 */
package mobile.banking.presentation.cheque.inquiry.ownerstatus.ui.result

import androidx.compose.runtime.Composable

internal object ComposableSingletonsChequeOwnerStatusResultRouteKt {
    @JvmField
    val lambda1: @Composable () -> Unit = {
    }
}
