/*
 * Holds fixed dp sizes for the registration screens' icons, given as width and height pairs or as
 * one square size.
 */
package mobile.banking.presentation.account.register.ui.common

import androidx.compose.ui.unit.dp

/** Sizes of the registration screens' pictures. */
object NeobankDimensions {
    val waitingIconWidth = 120.dp
    val waitingIconHeight = 120.dp
    val identifyIconSize = 96.dp
    val addressIconWidth = 96.dp
    val addressIconHeight = 96.dp
}
