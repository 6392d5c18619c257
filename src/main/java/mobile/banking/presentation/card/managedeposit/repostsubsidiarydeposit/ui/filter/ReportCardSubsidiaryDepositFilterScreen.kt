/*
 * Builds the report's filter from choices the view model loads and asks it for the report. Three
 * flows track the selected status, subsystem and change type, each one a config item. Two date
 * pickers feed setStartDate and setEndDate. stateView decides whether the choices are loading,
 * ready or failed, while viewState signals when the report list has arrived. On that signal the
 * screen resets viewState and navigates to the list.
 */
package mobile.banking.presentation.card.managedeposit.repostsubsidiarydeposit.ui.filter

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import mob.banking.android.R
import mobile.banking.compose.widgets.AppLayoutWithHeader
import mobile.banking.compose.widgets.ScreenCard
import mobile.banking.compose.widgets.ShowErrorMessage
import mobile.banking.data.card.managedeposit.model.CardSubsidiaryDepositConfigItemDomainEntity
import mobile.banking.domain.card.managedeposit.interactors.report.filter.state.CardSubsidiaryDepositFilterListViewState
import mobile.banking.domain.state.MessageType
import mobile.module.compose.components.ContentState
import mobile.module.compose.components.picker.view.DatePickerFields
import mobile.module.compose.theme.MobileBankColors
import mobile.module.compose.widgets.OkButtonWithLoading

/**
 * The report's filter: a status, a subsystem and a kind of change of the bank's choices, and two dates. The report
 * that comes back opens the list.
 */
@Composable
fun ReportCardSubsidiaryDepositFilterScreen(
    model: ReportCardSubsidiaryDepositFilterViewModel = hiltViewModel(),
    navigateToReportList: () -> Unit,
) {
    val items by model.items.collectAsStateWithLifecycle()
    // stateView, a ContentState, governs the form's content; viewState is watched only for the
    // report's arrival.
    val stateView by model.stateView.collectAsStateWithLifecycle()
    val selectedStatus by model.selectedStatus.collectAsStateWithLifecycle()
    val selectedSubSystem by model.selectedSubSystem.collectAsStateWithLifecycle()
    val selectedChangeType by model.selectedChangeType.collectAsStateWithLifecycle()
    val viewState by model.viewState.collectAsStateWithLifecycle()
    val isLoading by model.shouldDisplayProgressBar.collectAsStateWithLifecycle()
    val responseStateMessage by model.responseStateMessage.collectAsStateWithLifecycle()

    // Errors are shown, and every message is cleared through SideEffect once the composition that
    // handled it is applied.
    responseStateMessage?.response?.apply {
        if (messageType == MessageType.Error)
            ShowErrorMessage(uiComponentType, message)
        SideEffect { model.clearStateMessage() }
    }
    // The effect exists only while viewState is GetReportListSuccess, and because it is keyed on
    // viewState it starts afresh for each new success value.
    if (viewState is CardSubsidiaryDepositFilterListViewState.GetReportListSuccess)
        LaunchedEffect(viewState) {
            // Back from the list, the filter shows again instead of opening the same report.
            model.setViewState(CardSubsidiaryDepositFilterListViewState.None)
            navigateToReportList()
        }

    AppLayoutWithHeader(title = stringResource(R.string.report_subsidiary_deposit_title)) {
        ScreenCard {
            // Any state other than Loading and Success shows the server error text.
            when (stateView) {
                ContentState.Loading -> CircularProgressIndicator()
                ContentState.Success -> {
                    // items is nullable; while it is null, each group shows its title with no
                    // radio buttons beneath it.
                    FilterChoices(stringResource(R.string.report_subsidiary_deposit_status), items?.statuses, selectedStatus, model::setSelectedStatus)
                    FilterChoices(stringResource(R.string.report_subsidiary_deposit_sub_system), items?.subSystems, selectedSubSystem, model::setSelectedSubSystem)
                    FilterChoices(stringResource(R.string.report_subsidiary_deposit_change_type), items?.changeTypes, selectedChangeType, model::setSelectedChangeType)
                    Text(stringResource(R.string.invoice_DateFrom), modifier = Modifier.fillMaxWidth())
                    DatePickerFields(model.startDatePicker, model::setStartDate)
                    Text(stringResource(R.string.invoice_DateTo), modifier = Modifier.fillMaxWidth())
                    DatePickerFields(model.endDatePicker, model::setEndDate)
                    // Always enabled, so a report can be requested with whatever selections and
                    // dates the view model holds.
                    OkButtonWithLoading(
                        modifier = Modifier.fillMaxWidth(),
                        buttonText = stringResource(R.string.report_subsidiary_deposit_show),
                        buttonColor = colorResource(R.color.OKButtonBackGroundColorNormal),
                        isEnable = true,
                        isLoading = isLoading,
                        onClick = model::fireGetReportListStateEvent,
                    )
                }
                else -> Text(stringResource(R.string.server_error))
            }
        }
    }
}

/**
 * Draws a title, then one radio row per choice. A choice counts as selected when its code equals
 * the selected item's code, so choices sharing a code are marked together.
 */
@Composable
private fun FilterChoices(
    title: String,
    choices: List<CardSubsidiaryDepositConfigItemDomainEntity>?,
    selected: CardSubsidiaryDepositConfigItemDomainEntity,
    onSelected: (CardSubsidiaryDepositConfigItemDomainEntity) -> Unit,
) {
    Text(title, modifier = Modifier.fillMaxWidth(), color = MobileBankColors.dimGray)
    choices.orEmpty().forEach { choice ->
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // Each button's test tag joins the group title and the choice title with a colon, e.g.
            // Status:Active. A null choice title appears as null in the tag, while the visible
            // label shows it as empty.
            RadioButton(
                selected = choice.code == selected.code,
                onClick = { onSelected(choice) },
                modifier = Modifier.testTag("$title:${choice.title}"),
            )
            Text(choice.title.orEmpty())
        }
    }
}
