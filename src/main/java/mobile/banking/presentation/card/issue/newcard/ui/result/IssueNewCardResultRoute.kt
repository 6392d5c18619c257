/*
 * Renders the result of issuing a new card from the view model's current view state. The second
 * PIN is passed through a visual transformation that the model supplies as a flow. The card
 * number, expiry and CVV2 are read from that state once per composition rather than collected. The
 * PIN transformation is collected, so each new emission redraws the PIN row. The delivery button
 * hands the card number to onNext, the OK button leaves through onBack, and ResultRow lays out
 * each label and value pair.
 */
package mobile.banking.presentation.card.issue.newcard.ui.result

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
import androidx.compose.ui.res.colorResource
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
import mobile.module.compose.widgets.OkButtonWithLoading

/**
 * The card issued: its number, expiry date, CVV2 and second PIN (shown or hidden), the usage guide
 * and the way on to ask for the card to be printed and delivered.
 */
@Composable
fun IssueNewCardResultRoute(
    model: IssueNewCardResultViewModel = hiltViewModel(),
    onNext: (String) -> Unit,
    onBack: () -> Unit,
) {
    // issueNewCardResponse may be null; each field then shows as empty text and the delivery
    // button stays disabled.
    val card = model.getCurrentViewStateOrNew().issueNewCardResponse
    val secondPinVisualTransformation by model.secondPinVisualTransformation.collectAsStateWithLifecycle()
    AppLayoutWithHeader(title = stringResource(R.string.issue_new_card_title)) {
        ScreenCard {
            ResultRow(stringResource(R.string.card_number), card?.cardNumber)
            ResultRow(stringResource(R.string.expire_date), card?.expireDate)
            ResultRow(stringResource(R.string.cvv2), card?.cvv2)
            Row(modifier = Modifier.fillMaxWidth()) {
                TextButton(onClick = model::onShowPin2Clicked, modifier = Modifier.testTag("showPin2")) {
                    Text(stringResource(R.string.show_hide_pin))
                }
                // The filter returns TransformedText, and its text.text is the string shown under
                // the current transformation. A null PIN becomes an empty string before filtering.
                // weight(1f) lets this row take the space the show/hide button leaves.
                ResultRow(
                    stringResource(R.string.pin2),
                    secondPinVisualTransformation.filter(AnnotatedString(card?.pin2.orEmpty())).text.text,
                    Modifier.weight(1f),
                )
            }
            Text(text = model.usageGuide)
            // Enabled only when a card number exists and is non-empty; onNext then receives that
            // number.
            OkButtonWithLoading(
                modifier = Modifier.fillMaxWidth(),
                buttonText = stringResource(R.string.issue_card_delivery_title),
                buttonColor = colorResource(R.color.OKButtonBackGroundColorNormal),
                isEnable = !card?.cardNumber.isNullOrEmpty(),
                isLoading = false,
                onClick = { onNext(card?.cardNumber.orEmpty()) },
            )
            TextButton(onClick = onBack, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.cmd_Ok)) }
        }
    }
}

/**
 * Places the value at the row's start and the label at its end. The default fillMaxWidth spreads
 * them apart, while the PIN row passes a weight instead.
 */
@Composable
private fun ResultRow(title: String, value: String?, modifier: Modifier = Modifier.fillMaxWidth()) =
    Row(modifier = modifier, horizontalArrangement = Arrangement.SpaceBetween) {
        Text(text = value.orEmpty(), color = MobileBankColors.valueColor)
        Text(text = title, color = MobileBankColors.dimGray)
    }
