/*
 * Two overloads for choosing a source deposit. The first draws a bordered row with an optional
 * icon and the current value; on tap it calls transferSelectItem and opens a dropdown of
 * DepositUtil.getSourceDeposits(depositType) sorted by number, and choosing an entry closes the
 * menu and passes its number to intent. The second reads depositType from an Intent filled by
 * intentArgument and maps the chosen number back to its Deposit for onItemSelected.
 */
package mobile.banking.compose.widgets.selectcomponent

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import android.content.Intent
import mobile.banking.entity.Deposit
import mobile.banking.enums.DepositType
import mobile.banking.util.DepositUtil
import mobile.module.compose.theme.MobileBankColors
import mobile.module.compose.theme.MobileBankPaddings
import mobile.module.compose.theme.MobileBankRadius
import mobile.module.compose.theme.MobileBankWidgetSizes

/**
 * The source deposit field: shows the title and the chosen value; when enabled, a tap lists the
 * customer's deposits of this session (those of depositType) and intent gets the number chosen.
 */
@Composable
fun JCSourceDepositSelect(
    title: String,
    value: String,
    modifier: Modifier = Modifier,
    coverIconRes: Painter? = null,
    isEnable: Boolean = true,
    transferSelectItem: () -> Unit = {},
    depositType: DepositType? = DepositType.All,
    intent: (String) -> Unit,
) {
    // The menu's open state is local to this call; it survives recomposition but not a
    // configuration change.
    var expanded by remember { mutableStateOf(false) }
    Column(modifier = modifier.fillMaxWidth()) {
        Text(text = title, color = MobileBankColors.dimGray)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(MobileBankWidgetSizes.selectItemHeight)
                .border(1.dp, MobileBankColors.hintTextColor, RoundedCornerShape(MobileBankRadius.defaultRadius))
                .clickable(enabled = isEnable) {
                    // The caller's hook runs on every tap, before the menu opens.
                    transferSelectItem()
                    expanded = true
                }
                .padding(horizontal = MobileBankPaddings.mediumPadding)
                .testTag("sourceDepositSelect"),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            coverIconRes?.let { Image(painter = it, contentDescription = null, modifier = Modifier.size(MobileBankWidgetSizes.iconDefaultWidth)) }
            Text(text = value, modifier = Modifier.weight(1f).padding(horizontal = MobileBankPaddings.widgetSpace), color = MobileBankColors.valueColor)
        }
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // The list is fetched and sorted again each time the open menu recomposes, so it
            // reflects the current deposits. Numbers are strings, so the sort is by text: "10"
            // comes before "9".
            DepositUtil.getSourceDeposits(depositType).sortedBy { it.number }.forEach { deposit ->
                DropdownMenuItem(onClick = {
                    expanded = false
                    intent(deposit.number)
                }) { Text(deposit.aliasORNumber) }
            }
        }
    }
}

/**
 * The same, in the form the card print request calls it: intentArgument names the kind of deposit
 * offered ("depositType" extra, as the deposit pickers take it) and onItemSelected gets the deposit.
 */
@Composable
fun JCSourceDepositSelect(
    labelResId: String,
    selectedDepositNumber: String,
    intentArgument: (Intent) -> Unit,
    onItemSelected: (Deposit) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Recomputed only when a different intentArgument instance is passed, so a new lambda on each
    // recomposition reruns it. If the extra is absent or not a DepositType, depositType is null
    // and is passed on as null.
    val depositType = remember(intentArgument) {
        Intent().also(intentArgument).getSerializableExtra("depositType") as? DepositType
    }
    // The menu returns only a number, so it is looked up again in the same source list. If two
    // deposits share a number, the first one wins; if none matches, onItemSelected is not called.
    JCSourceDepositSelect(title = labelResId, value = selectedDepositNumber, modifier = modifier, depositType = depositType) { number ->
        DepositUtil.getSourceDeposits(depositType).firstOrNull { it.number == number }?.let(onItemSelected)
    }
}
