/*
 * Shows the result of opening a deposit from the view model's state and offers three next steps.
 * Each value row stays empty until the state holds a model. All navigation is left to the caller's
 * four lambdas, and only the new-card step asks first, in a dialog.
 */
package mobile.banking.presentation.deposit.open.ui.result

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import mob.banking.android.R
import mobile.banking.compose.widgets.AppLayoutWithHeader
import mobile.banking.compose.widgets.ScreenCard
import mobile.banking.presentation.deposit.open.ui.result.dialog.OpenDepositResultDialog
import mobile.module.compose.theme.MobileBankColors

/**
 * The deposit opened: its type, number, IBAN and date; then a card for it (asked first in a
 * dialog, whose message opens the card rules), another deposit, or the way out.
 */
@Composable
fun OpenDepositResultRoute(
    model: OpenDepositResultViewModel = hiltViewModel(),
    navigateToIssueNewCard: (String) -> Unit,
    navigateToOpenAnotherDeposit: () -> Unit,
    navigateToExit: () -> Unit,
    navigateToIssueNewCardGuide: () -> Unit,
) {
    val context = LocalContext.current
    // Collected with lifecycle awareness, so the flow is read only while the screen is at least
    // started.
    val uiModel by model.uiModel.collectAsStateWithLifecycle()
    AppLayoutWithHeader(title = stringResource(R.string.open_deposit)) {
        ScreenCard {
            Text(stringResource(R.string.open_deposit_done), color = MobileBankColors.acceptColor)
            // Each pair is a label resource and its value, shown in this order; a null value shows
            // as empty text.
            listOf(
                R.string.deposit_type to uiModel?.depositTypeName,
                R.string.deposit_number to uiModel?.depositNumber,
                R.string.open_deposit_iban to uiModel?.iban,
                R.string.open_deposit_date to uiModel?.transactionDate,
            ).forEach { (title, value) ->
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text(stringResource(title), modifier = Modifier.weight(1f), color = MobileBankColors.dimGray)
                    // The value's test tag is the label's resolved text, so UI tests find a value
                    // by its localized label.
                    Text(value.orEmpty(), color = MobileBankColors.valueColor, modifier = Modifier.testTag(context.getString(title)))
                }
            }
            // Pressing OK in the dialog does nothing while no deposit number is known. Otherwise
            // the number goes to navigateToIssueNewCard. Dismissing the dialog does nothing.
            ResultAction(R.string.issue_new_card_title) {
                OpenDepositResultDialog.showIssueNewCardDialog(
                    context,
                    onMessageClicked = navigateToIssueNewCardGuide,
                    onPositiveButtonClicked = { uiModel?.depositNumber?.let(navigateToIssueNewCard) },
                    onDismiss = {},
                )
            }
            ResultAction(R.string.open_another_deposit, navigateToOpenAnotherDeposit)
            ResultAction(R.string.cmd_Exit, navigateToExit)
        }
    }
}

/**
 * A full-width text button whose title takes the rest of the row's width.
 */
@Composable
private fun ResultAction(title: Int, onClick: () -> Unit) = TextButton(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
    ComposableSingletons.`lambda-1`()
    Text(stringResource(title), modifier = Modifier.weight(1f))
}
