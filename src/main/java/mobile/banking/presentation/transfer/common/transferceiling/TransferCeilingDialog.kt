/*
 * Collects the ceiling view model's title, tab flag, selected tab, content state and items as
 * lifecycle-aware state and draws them in an AlertDialog. Tab clicks and the retry button call
 * back into the model. The dialog shows whatever the model's flows emit next. Both ways of leaving
 * the dialog call model.resetBottomSheet before onDismiss.
 */
package mobile.banking.presentation.transfer.common.transferceiling

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.AlertDialog
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import mob.banking.android.R
import mobile.banking.util.Util
import mobile.module.compose.components.ContentState
import mobile.module.compose.widgets.BoldTitleText
import mobile.module.compose.widgets.TitleText

/**
 * The remaining ceilings of the transfer kind the view model was set up for: per rule, its period
 * and what is left of it; a deposit transfer has a tab for the user's own deposits and one for others.
 */
@Composable
fun TransferCeilingDialog(model: TransferCeilingViewModel, onDismiss: () -> Unit) {
    // The initial values show until each flow first emits: an empty title, no tabs, a spinner and
    // no rows.
    val title by model.bottomSheetTitle.collectAsStateWithLifecycle("")
    val hasTab by model.hasTab.collectAsStateWithLifecycle(false)
    val segment by model.selectedSegmentId.collectAsStateWithLifecycle()
    val contentState by model.contentState.collectAsStateWithLifecycle(ContentState.Loading)
    val items by model.itemResponse.collectAsStateWithLifecycle(emptyList())
    // Shared by the outside-tap/back request and the close button, so both ways out reset the
    // model the same way.
    val dismiss = {
        model.resetBottomSheet()
        onDismiss()
    }
    AlertDialog(
        onDismissRequest = dismiss,
        title = { Text(title) },
        text = {
            Column {
                if (hasTab)
                    // segment is used directly as the tab index, so SELF_TAB (0) and OTHER_TAB (1)
                    // must match the order of the two tabs declared below.
                    TabRow(selectedTabIndex = segment) {
                        Tab(selected = segment == TransferCeilingInteractionManager.SELF_TAB,
                            onClick = { model.onTabChanged(TransferCeilingInteractionManager.SELF_TAB) },
                            text = { Text(stringResource(R.string.ceiling_dest_own_deposits)) })
                        Tab(selected = segment == TransferCeilingInteractionManager.OTHER_TAB,
                            onClick = { model.onTabChanged(TransferCeilingInteractionManager.OTHER_TAB) },
                            text = { Text(stringResource(R.string.ceiling_dest_all_deposits)) })
                    }
                // Exactly one body shows for the selected tab's state: spinner, empty text, a
                // retry button or the rows.
                when (contentState) {
                    ContentState.Loading -> CircularProgressIndicator()
                    ContentState.Empty -> TitleText(stringResource(R.string.transfer_ceiling_none))
                    // Retry is the only way back from the error state inside the dialog; it hands
                    // the request to the model through fireEvent.
                    ContentState.Error -> TextButton(onClick = { model.fireEvent() }) { Text(stringResource(R.string.transfer_ceiling_retry)) }
                    ContentState.Success -> items.forEach { item ->
                        Row(modifier = Modifier.testTag("ceiling_${item.periodType}")) {
                            BoldTitleText(item.periodTypeDescription.orEmpty() + ": ")
                            // A null remainAmount shows the unlimited text. Otherwise it shows
                            // "remaining / allowable", each value passed through
                            // Util.getSeparatedValue.
                            TitleText(item.remainAmount?.let { Util.getSeparatedValue(it) + " / " + Util.getSeparatedValue(item.allowableAmount) }
                                ?: stringResource(R.string.ceiling_unlimited))
                        }
                    }
                }
            }
        },
        confirmButton = { TextButton(onClick = dismiss) { Text(stringResource(R.string.cmd_close)) } },
    )
}
