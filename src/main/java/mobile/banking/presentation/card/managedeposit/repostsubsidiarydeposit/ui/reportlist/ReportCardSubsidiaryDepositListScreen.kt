/*
 * Lists the requests held in the view model's reportList, each as a tappable block of three lines
 * followed by a divider. Tapping passes the item's uniqueId, which may be null, to
 * navigateToDetails.
 */
package mobile.banking.presentation.card.managedeposit.repostsubsidiarydeposit.ui.reportlist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import mob.banking.android.R
import mobile.banking.compose.widgets.AppLayoutWithHeader
import mobile.banking.compose.widgets.ScreenCard
import mobile.module.compose.theme.MobileBankColors

/**
 * The requests the filter found: each row its card, deposit, kind of change, status and date; a row opens its details.
 */
@Composable
fun ReportCardSubsidiaryDepositListScreen(
    model: ReportCardSubsidiaryDepositListViewModel = hiltViewModel(),
    navigateToDetails: (String?) -> Unit,
) {
    AppLayoutWithHeader(title = stringResource(R.string.report_subsidiary_deposit_title)) {
        ScreenCard {
            // An empty list shows the empty-report text, and the loop below then draws nothing.
            if (model.reportList.isEmpty())
                Text(stringResource(R.string.report_subsidiary_deposit_empty))
            model.reportList.forEach { item ->
                Column(modifier = Modifier.fillMaxWidth().clickable { navigateToDetails(item.uniqueId) }) {
                    Text(item.cardNumber.orEmpty(), color = MobileBankColors.valueColor)
                    // Missing fields become empty strings, so a row with neither a change type nor
                    // a deposit number shows a single space.
                    Text("${item.typeOfChange.orEmpty()} ${item.depositNumber.orEmpty()}")
                    Text("${item.status.orEmpty()} ${item.date.orEmpty()}", color = MobileBankColors.dimGray)
                }
                Divider()
            }
        }
    }
}
