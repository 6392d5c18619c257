/*
 * Shows the answer the result view model holds: the owner's full name and a status label. The
 * label's text, text colour and background are chosen from statusColor, which counts from 1. The
 * button ends the flow through onFinish.
 */
package mobile.banking.presentation.cheque.inquiry.ownerstatus.ui.result

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import mob.banking.android.R
import mobile.banking.compose.widgets.AppLayoutWithHeader
import mobile.banking.compose.widgets.ScreenCard
import mobile.module.compose.theme.MobileBankColors

/** The colours of the five statuses, white to red; the status's name is written on its colour. */
private val statusColors = listOf(Color.White, Color(0xFFFFEB3B), Color(0xFFFF9800), Color(0xFF8D6E63), Color(0xFFE53935))
/**
 * The two colour lists and the string array cheque_owner_status_colors are all read at the same
 * index, so their entries must stay in the same order.
 */
private val statusTextColors = listOf(Color.Black, Color.Black, Color.Black, Color.White, Color.White)

/**
 * The owner's name and their cheque status, on its colour.
 */
@Composable
internal fun ChequeOwnerStatusResultRoute(
    model: ChequeOwnerStatusResultViewModel = hiltViewModel(),
    onFinish: () -> Unit,
) {
    val result by model.result.collectAsStateWithLifecycle()
    // statusColor 1 to 5 becomes an index from 0 to 4; for example, 3 gives index 2, the third
    // entry of each list. Null, 0, 6 or any other value gives a null index.
    val index = result.statusColor?.minus(1)?.takeIf { it in statusColors.indices }
    AppLayoutWithHeader(
        title = stringResource(R.string.inquiry_cheque_owners_status_title),
        action = ComposableSingletonsChequeOwnerStatusResultRouteKt.lambda1,
    ) {
        ScreenCard {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(text = result.fullName.orEmpty(), color = MobileBankColors.valueColor)
                Text(text = stringResource(R.string.cheque_owner_status_owner), color = MobileBankColors.dimGray)
            }
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                // With a null index, the label has empty text, the default value colour and a
                // transparent background, but keeps its border.
                Text(
                    text = index?.let { stringArrayResource(R.array.cheque_owner_status_colors)[it] }.orEmpty(),
                    color = index?.let { statusTextColors[it] } ?: MobileBankColors.valueColor,
                    modifier = Modifier
                        .testTag("statusColor")
                        .border(1.dp, MobileBankColors.dimGray)
                        .background(index?.let { statusColors[it] } ?: Color.Transparent)
                        .padding(horizontal = 12.dp, vertical = 4.dp),
                )
                Text(text = stringResource(R.string.cheque_owner_status_color), color = MobileBankColors.dimGray)
            }
            // OK leaves through onFinish rather than going back to the inquiry.
            TextButton(onClick = onFinish, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.cmd_Ok)) }
        }
    }
}
