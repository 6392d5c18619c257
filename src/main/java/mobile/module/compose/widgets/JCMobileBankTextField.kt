package mobile.module.compose.widgets

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.TextUnit
import mobile.module.compose.theme.MobileBankColors

/**
 * A one-line text field of a form, its hint shown while it is empty. The hint is its test tag.
 */
@Composable
fun JCMobileBankTextField(
    modifier: Modifier = Modifier,
    textValue: TextFieldValue,
    hint: String,
    textColor: Color = MobileBankColors.valueColor,
    fontWeight: FontWeight = FontWeight.Normal,
    textSize: TextUnit = TextUnit.Unspecified,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    onValueChange: (TextFieldValue) -> Unit,
) = TextField(
    value = textValue,
    onValueChange = onValueChange,
    modifier = modifier.testTag(hint),
    textStyle = TextStyle(color = textColor, fontWeight = fontWeight, fontSize = textSize),
    placeholder = { Text(hint, color = MobileBankColors.hintTextColor, fontSize = textSize) },
    singleLine = true,
    keyboardOptions = keyboardOptions,
    keyboardActions = keyboardActions,
    colors = TextFieldDefaults.textFieldColors(backgroundColor = Color.White),
)
