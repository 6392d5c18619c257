/*
 * Draws one registration step as a row holding its title and a status marker, with failure details
 * below the row. A waiting step shows a small spinner. A done or failed step shows a colored
 * label.
 */
package mobile.banking.presentation.account.register.composable

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import mob.banking.android.R
import mobile.banking.presentation.account.register.enums.NeobankRegistrationStepModel
import mobile.banking.presentation.account.register.enums.NeobankRegistrationStepStatus
import mobile.module.compose.theme.MobileBankColors

/**
 * One step of the registration on the waiting screen: its title and where it stands (done, waiting, failed); a failed
 * step shows the bank's message and, when given, the button that tries it again.
 */
@Composable
fun JCAuthenticationItem(
    stateTitle: NeobankRegistrationStepModel,
    stateResult: NeobankRegistrationStepStatus,
    errorMessage: String? = null,
    errorButtonTitle: String? = null,
    onErrorButtonClick: () -> Unit = {},
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the title all the width the marker leaves, which pushes the marker
            // to the row's end.
            Text(stringResource(stateTitle.stepTitle), modifier = Modifier.weight(1f))
            when (stateResult) {
                NeobankRegistrationStepStatus.WAITING -> CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
                NeobankRegistrationStepStatus.DONE -> Text(stringResource(R.string.register_customer_step_done), color = colorResource(R.color.main_Banner_Color_Normal))
                NeobankRegistrationStepStatus.FAILED -> Text(stringResource(R.string.register_customer_step_failed), color = colorResource(R.color.colorReject))
            }
        }
        // Details appear only for FAILED, and each one only when it is given. A failed step with
        // neither a message nor a button title shows just the failed label. Without a button
        // title, onErrorButtonClick can never be reached.
        if (stateResult == NeobankRegistrationStepStatus.FAILED) {
            errorMessage?.let { Text(it, color = MobileBankColors.dimGray) }
            errorButtonTitle?.let { TextButton(onClick = onErrorButtonClick) { Text(it) } }
        }
    }
}
