package mobile.banking.presentation.notebook.common

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.foundation.text.KeyboardOptions
import java.io.Serializable
import mob.banking.android.R
import mobile.banking.compose.widgets.ShowErrorMessage
import mobile.banking.compose.widgets.ShowToast
import mobile.banking.domain.state.MessageType
import mobile.banking.presentation.common.BaseViewModel
import mobile.banking.util.ToastUtil
import mobile.module.compose.components.ContentState
import mobile.module.compose.theme.MobileBankColors
import mobile.module.compose.theme.MobileBankPaddings
import mobile.module.compose.theme.MobileBankRadius

/**
 * Shows the view model's waiting message once (an error as a dialog or toast, a success as a toast) and clears it;
 * onSuccess runs after a success.
 */
@Composable
fun NotebookMessages(model: BaseViewModel<*, *>, onSuccess: () -> Unit = {}) {
    val message = model.responseStateMessage.collectAsStateWithLifecycle().value
    message?.response?.let { response ->
        when (response.messageType) {
            MessageType.Error -> ShowErrorMessage(response.uiComponentType, response.message)
            MessageType.Success -> {
                ShowToast(response.message, ToastUtil.ToastType.Success)
                SideEffect { onSuccess() }
            }
            else -> Unit
        }
        SideEffect { model.clearStateMessage() }
    }
}

/**
 * The book's list as its content state tells: a progress circle, the empty or error text, or the entries.
 */
@Composable
fun NotebookContent(contentState: ContentState, modifier: Modifier = Modifier, entries: LazyListScope.() -> Unit) {
    Box(modifier.fillMaxWidth(), contentAlignment = Alignment.TopCenter) {
        when (contentState) {
            ContentState.Loading -> CircularProgressIndicator(Modifier.padding(MobileBankPaddings.largePadding))
            ContentState.Empty -> Text(stringResource(R.string.notebook_empty), Modifier.padding(MobileBankPaddings.largePadding))
            ContentState.Error -> Text(stringResource(R.string.notebook_error), Modifier.padding(MobileBankPaddings.largePadding))
            ContentState.Success -> LazyColumn(Modifier.fillMaxSize(), content = entries)
        }
    }
}

/**
 * One saved entry: its name, number and a third line (the bank); in selection mode a check box, else the
 * entry's actions (copy, edit, delete) under it.
 */
@Composable
fun NotebookEntryRow(
    name: String?,
    number: String?,
    detail: String? = null,
    selectionMode: Boolean = false,
    isSelected: Boolean = false,
    onClick: () -> Unit,
    onCopy: (() -> Unit)? = null,
    onEdit: (() -> Unit)? = null,
    onDelete: (() -> Unit)? = null,
) {
    Column(
        Modifier
            .padding(horizontal = MobileBankPaddings.standardPadding, vertical = MobileBankPaddings.shortPadding)
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(MobileBankRadius.defaultRadius))
            .clickable(onClick = onClick)
            .padding(MobileBankPaddings.mediumPadding)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (selectionMode) Checkbox(checked = isSelected, onCheckedChange = { onClick() })
            Column(Modifier.weight(1f)) {
                Text(name.orEmpty(), fontWeight = FontWeight.Bold, color = MobileBankColors.valueColor)
                Text(number.orEmpty(), color = MobileBankColors.valueColor)
                if (!detail.isNullOrEmpty()) Text(detail, color = MobileBankColors.hintTextColor)
            }
        }
        if (!selectionMode) Row(horizontalArrangement = Arrangement.End, modifier = Modifier.fillMaxWidth()) {
            onCopy?.let { TextButton(onClick = it) { Text(stringResource(R.string.notebook_copy)) } }
            onEdit?.let { TextButton(onClick = it) { Text(stringResource(R.string.notebook_edit)) } }
            onDelete?.let { TextButton(onClick = it) { Text(stringResource(R.string.notebook_delete)) } }
        }
    }
}

/**
 * A text field of the books (search, name, number part).
 */
@Composable
fun NotebookTextField(
    value: TextFieldValue,
    label: String,
    modifier: Modifier = Modifier,
    digits: Boolean = false,
    enabled: Boolean = true,
    onValueChange: (TextFieldValue) -> Unit,
) = OutlinedTextField(
    value = value,
    onValueChange = onValueChange,
    label = { Text(label) },
    singleLine = true,
    enabled = enabled,
    keyboardOptions = if (digits) KeyboardOptions(keyboardType = KeyboardType.Number) else KeyboardOptions.Default,
    modifier = modifier.testTag(label),
)

/**
 * A number typed in parts (card number in four, loan number by its bank's form); a part takes at most its length
 * of digits.
 */
@Composable
fun NotebookNumberFields(
    values: List<TextFieldValue>,
    lengths: List<Int>,
    label: String,
    enabled: Boolean = true,
    onValuesChange: (List<TextFieldValue>) -> Unit,
) = Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(MobileBankPaddings.shortPadding)) {
    values.forEachIndexed { index, value ->
        NotebookTextField(value, "$label ${index + 1}", Modifier.weight(1f), digits = true, enabled = enabled) { typed ->
            val digits = typed.text.filter { it.isDigit() }.take(lengths.getOrElse(index) { Int.MAX_VALUE })
            onValuesChange(values.toMutableList().apply { set(index, typed.copy(text = digits)) })
        }
    }
}

/**
 * The delete-mode bar of a book: check all, and delete what is checked.
 */
@Composable
fun NotebookDeleteBar(allSelected: Boolean, deleteText: String?, onSelectAll: (Boolean) -> Unit, onDelete: () -> Unit) =
    Row(Modifier.fillMaxWidth().padding(horizontal = MobileBankPaddings.standardPadding), verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = allSelected, onCheckedChange = onSelectAll)
        Text(stringResource(R.string.notebook_select_all), Modifier.weight(1f))
        if (deleteText != null) TextButton(onClick = onDelete) { Text(deleteText) }
    }

/**
 * Hands the chosen entry back to the screen that opened the picker, under the key it reads.
 */
fun Activity.finishWithEntry(key: String, entry: Serializable?) {
    setResult(Activity.RESULT_OK, Intent().apply { if (entry != null) putExtra(key, entry) })
    finish()
}

/**
 * Asks before a deletion; OK deletes.
 */
@Composable
fun NotebookDeleteDialog(title: String, message: String, onConfirm: () -> Unit, onDismiss: () -> Unit) =
    androidx.compose.material.AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = { Text(message) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.cmd_Ok)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cmd_Cancel)) } },
    )

/**
 * The header's actions of a book: add a new entry, and switch delete mode (check entries to delete) on or off.
 */
@Composable
fun NotebookHeaderActions(deleteMode: Boolean, onAdd: () -> Unit, onDeleteMode: () -> Unit) = Row {
    TextButton(onClick = onAdd) { Text(stringResource(R.string.notebook_add)) }
    TextButton(onClick = onDeleteMode) {
        Text(stringResource(if (deleteMode) R.string.cmd_Cancel else R.string.notebook_delete))
    }
}
