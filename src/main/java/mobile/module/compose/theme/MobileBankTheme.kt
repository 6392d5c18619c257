package mobile.module.compose.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable

val typography = Typography()

/**
 * Material theme of the Compose screens, with the app's typography.
 */
@Composable
fun MobileBankTheme(content: @Composable () -> Unit) {
    MaterialTheme(typography = typography, content = content)
}
