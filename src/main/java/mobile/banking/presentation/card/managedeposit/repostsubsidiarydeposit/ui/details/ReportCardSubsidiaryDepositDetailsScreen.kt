/*
 * Shows one report request, taken from the view model's item, as label and value rows under the
 * report title. Every field is nullable text shown as empty when missing, and the branch row shows
 * the item's name field.
 */
package mobile.banking.presentation.card.managedeposit.repostsubsidiarydeposit.ui.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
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
 * One request of the report: its card, deposit, kind of change, status, subsystem, date and the deposit's branch.
 */
@Composable
fun ReportCardSubsidiaryDepositDetailsScreen(model: ReportCardSubsidiaryDepositDetailsViewModel = hiltViewModel()) {
    // item is a plain property read during composition, not a collected flow.
    val item = model.item
    AppLayoutWithHeader(title = stringResource(R.string.report_subsidiary_deposit_title)) {
        ScreenCard {
            DetailRow(stringResource(R.string.card_number), item.cardNumber)
            DetailRow(stringResource(R.string.deposit), item.depositNumber)
            DetailRow(stringResource(R.string.report_subsidiary_deposit_change_type), item.typeOfChange)
            DetailRow(stringResource(R.string.report_subsidiary_deposit_status), item.status)
            DetailRow(stringResource(R.string.report_subsidiary_deposit_sub_system), item.subSystem)
            DetailRow(stringResource(R.string.report_subsidiary_deposit_date), item.date)
            DetailRow(stringResource(R.string.branch), item.name)
        }
    }
}

/**
 * Puts the value at the row's start and the label at its end, with SpaceBetween pushing them apart
 * across the full width.
 */
@Composable
private fun DetailRow(title: String, value: String?) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(value.orEmpty(), color = MobileBankColors.valueColor)
        Text(title, color = MobileBankColors.dimGray)
    }
}
