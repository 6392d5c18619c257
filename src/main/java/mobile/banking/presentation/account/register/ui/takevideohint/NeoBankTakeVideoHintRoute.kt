/*
 * Lays out a hint card. The outer padding spaces the white rounded card from its surroundings, and
 * the inner padding, applied after the background, keeps the text and button off the card's edge.
 */
package mobile.banking.presentation.account.register.ui.takevideohint

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import mob.banking.android.R
import mobile.banking.presentation.account.login.ui.composables.LoginOkButton
import mobile.module.compose.theme.MobileBankColors
import mobile.module.compose.theme.MobileBankPaddings
import mobile.module.compose.theme.MobileBankRadius

/** How to record the selfie video; its button closes the hint (onAction). */
@Composable
fun NeoBankTakeVideoHintRoute(onAction: () -> Unit) = Column(
    modifier = Modifier
        .fillMaxWidth()
        .padding(MobileBankPaddings.standardPadding)
        .background(Color.White, RoundedCornerShape(MobileBankRadius.largeRadius))
        .padding(MobileBankPaddings.standardPadding),
) {
    // The text sits above the button because a Column stacks its children in call order.
    Text(stringResource(R.string.capture_video_hint), color = MobileBankColors.valueColor)
    // The button never shows a spinner, since loading is fixed at false, and each tap calls
    // onAction directly.
    LoginOkButton(modifier = Modifier.fillMaxWidth(), title = stringResource(R.string.cmd_Ok), loading = false, onClick = onAction)
}
