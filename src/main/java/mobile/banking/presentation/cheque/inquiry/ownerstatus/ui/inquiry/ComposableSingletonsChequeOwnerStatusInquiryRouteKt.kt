/*
 * Defines an empty composable lambda, stored in a JVM static field.
 */
package mobile.banking.presentation.cheque.inquiry.ownerstatus.ui.inquiry

import androidx.compose.runtime.Composable

internal object ComposableSingletonsChequeOwnerStatusInquiryRouteKt {
    @JvmField
    val lambda1: @Composable () -> Unit = {
    }
}
