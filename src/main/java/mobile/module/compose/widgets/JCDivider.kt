package mobile.module.compose.widgets

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import mobile.module.compose.theme.MobileBankColors

/**
 * A thin line between the sections of a form.
 */
@Composable
fun JCDivider(modifier: Modifier = Modifier) = Divider(modifier = modifier, color = MobileBankColors.hintTextColor)
