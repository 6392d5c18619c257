/*
 * Shows the activated card's number and first PIN from the view model, a toggle that changes how
 * the PIN is rendered, the usage guide, and a button that calls onBack. The PIN text passes
 * through the model's current visual transformation. The toggle changes that transformation
 * through onShowPin1Changed.
 */
package mobile.banking.presentation.card.issue.activation.ui.result

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import mob.banking.android.R
import mobile.banking.compose.widgets.AppLayoutWithHeader
import mobile.banking.compose.widgets.ScreenCard
import mobile.module.compose.theme.MobileBankColors
import mobile.module.compose.theme.MobileBankPaddings
import mobile.module.compose.theme.MobileBankRadius

/**
 * The card activated: its number and first PIN (shown or hidden), with the usage guide.
 */
@Composable
fun IssueCardActivationResultRoute(
    model: IssueCardActivationResultViewModel = hiltViewModel(),
    onBack: () -> Unit,
) {
    // The result may be null, in which case the number and PIN render as empty text.
    val card = model.issueCardActivationResult
    // The transformation is collected as state, so each toggle recomposes the PIN text with the
    // new transformation.
    val firstPinVisualTransformation by model.firstPinVisualTransformation.collectAsStateWithLifecycle()
    AppLayoutWithHeader(title = stringResource(R.string.issue_card_activation_title)) {
        ScreenCard {
            // Each row puts the value first and its label second, and SpaceBetween pushes them to
            // opposite edges.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(text = card?.cardNumber.orEmpty(), color = MobileBankColors.valueColor)
                Text(text = stringResource(R.string.card_number), color = MobileBankColors.dimGray)
            }
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                TextButton(onClick = model::onShowPin1Changed, modifier = Modifier.testTag("showPin1")) {
                    Text(stringResource(R.string.show_hide_pin))
                }
                // filter returns a TransformedText, whose AnnotatedString is unwrapped to a plain
                // string for display.
                Text(
                    text = firstPinVisualTransformation.filter(AnnotatedString(card?.pin1.orEmpty())).text.text,
                    color = MobileBankColors.valueColor,
                )
                Text(text = stringResource(R.string.pin1), color = MobileBankColors.dimGray)
            }
            // usageGuide is read as a plain property of the model, not collected.
            Text(text = model.usageGuide)
            // The OK button only calls onBack, and this screen changes no state of its own.
            TextButton(onClick = onBack, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.cmd_Ok)) }
        }
    }
}
