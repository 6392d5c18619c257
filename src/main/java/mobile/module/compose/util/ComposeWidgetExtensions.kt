package mobile.module.compose.util

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Blank entries are dropped; a null or all-blank list gives an empty string.
 */
fun List<TextFieldValue>?.getStringValue(separator: String = ""): String {
    return this?.filter { it.text.isNotBlank() }
        ?.joinToString(separator) { it.text }
        .orEmpty()
}

// Sp size that ignores the user's font scale setting.
val Int.nonScaledSp: TextUnit
    @Composable
    get() {
        val density = LocalDensity.current
        // Dividing cancels the scale sp applies: 16 at fontScale 2 becomes 8.sp, drawn like 16.
        return (this / density.fontScale).sp
    }

/**
 * The same, for callers that pass the fields as an argument.
 */
@JvmName("getStringValueOf")
fun getStringValue(values: List<TextFieldValue>?, separator: String = ""): String = values.getStringValue(separator)

/**
 * The digits of the text (Persian and Arabic digits as Latin ones); null when there are none.
 */
fun String.onlyDigits(): String? =
    filter { it.isDigit() }.map { Character.getNumericValue(it).digitToChar() }.joinToString("").ifEmpty { null }

/**
 * A click with no ripple or other interaction shown, for icons and links.
 */
fun androidx.compose.ui.Modifier.clickableWithoutInteraction(onClick: () -> Unit): androidx.compose.ui.Modifier =
    clickable(interactionSource = null, indication = null, onClick = onClick)

@JvmName("onlyDigitsOf")
fun onlyDigits(value: String): String? = value.onlyDigits()

/**
 * Asks for the keyboard's focus once, when the element is first shown.
 */
fun Modifier.requestInitialFocus(): Modifier = composed {
    val focusRequester = remember { FocusRequester() }
    LaunchedEffect(Unit) { runCatching { focusRequester.requestFocus() } }
    focusRequester(focusRequester)
}
