package mobile.module.compose.widgets

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import mobile.module.compose.theme.MobileBankWidgetSizes

/**
 * The screen's OK button: while the request runs it shows a progress circle and takes no clicks.
 */
@Composable
fun OkButtonWithLoading(
    modifier: Modifier = Modifier,
    buttonText: String,
    buttonColor: Color,
    isEnable: Boolean,
    isLoading: Boolean,
    onClick: () -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = modifier.height(MobileBankWidgetSizes.buttonDefaultHeight),
        enabled = isEnable && !isLoading,
        colors = ButtonDefaults.buttonColors(backgroundColor = buttonColor, contentColor = Color.White),
    ) {
        if (isLoading) CircularProgressIndicator(modifier = Modifier.size(24.dp), color = Color.White)
        else Text(buttonText)
    }
}

/**
 * The same, in the form the card print request calls it: enabled while the form is valid.
 */
@Composable
fun OkButtonWithLoading(
    modifier: Modifier = Modifier,
    text: String,
    buttonColor: Color,
    onButtonClicked: () -> Unit,
    isLoading: Boolean,
    isValid: Boolean,
) = OkButtonWithLoading(modifier, buttonText = text, buttonColor = buttonColor, isEnable = isValid, isLoading = isLoading, onClick = onButtonClicked)
