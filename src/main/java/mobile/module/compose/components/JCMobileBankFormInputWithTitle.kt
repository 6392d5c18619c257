/*
 * Lays out a right-aligned column: the title in dim gray, an outlined text field whose text is
 * owned by the caller through value and onValueChange, and an optional error line. The field's
 * error look depends only on whether errorText is null, and the same errorText is shown below the
 * field.
 */
package mobile.module.compose.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import mobile.module.compose.theme.MobileBankColors

/**
 * A form field under its title (the field's test tag too), with its error text below when there
 * is one.
 */
@Composable
fun JCMobileBankFormInputWithTitle(
    modifier: Modifier = Modifier,
    title: String,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    errorText: String? = null,
    inputHeight: Dp = 0.dp,
    alignment: Alignment = Alignment.CenterEnd,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    textAlignment: TextAlign = TextAlign.Start,
    paddingValues: PaddingValues = PaddingValues(0.dp),
    keyboardType: KeyboardType = KeyboardType.Text,
    imeAction: ImeAction = ImeAction.Default,
    singleLine: Boolean = true,
    label: (@Composable () -> Unit)? = null,
    placeholder: (@Composable () -> Unit)? = null,
) = Column(modifier = modifier, horizontalAlignment = Alignment.End) {
    // The title also serves as the field's test tag below, so two fields with the same title on
    // one screen share a tag.
    Text(text = title, color = MobileBankColors.dimGray)
    // The minimum height is applied before the padding, so it includes the padding; the default of
    // 0.dp sets no minimum. The field keeps no text of its own, and typing reaches the screen only
    // through onValueChange.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth().heightIn(min = inputHeight).padding(paddingValues).testTag(title),
        label = label,
        placeholder = placeholder,
        isError = errorText != null,
        singleLine = singleLine,
        textStyle = TextStyle(textAlign = textAlignment),
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = imeAction),
    )
    // An empty string still counts as an error and shows an empty line; only null hides both the
    // error look and this line.
    errorText?.let { Text(text = it, color = MobileBankColors.hintTextColor) }
}
