/*
 * A white, rounded field chosen by tap, at least loginTextFieldHeight tall, whose look depends on
 * whether value is null or empty. When value is null or empty, a single row shows the title in the
 * hint colour as a placeholder. When it has text, the title moves to a small caption above and the
 * row shows the value in valueColor. The icon slot sits at the row's end and draws nothing by
 * default.
 */
package mobile.module.compose.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import mobile.module.compose.theme.MobileBankColors
import mobile.module.compose.theme.MobileBankPaddings
import mobile.module.compose.theme.MobileBankRadius
import mobile.module.compose.theme.MobileBankTextSizes
import mobile.module.compose.theme.MobileBankWidgetSizes

/**
 * A field chosen from a list rather than typed: its title, the value chosen (none yet: the title
 * again, in the hint's colour) and an icon beside it; a tap calls onClick. The title is its test tag.
 */
@Composable
fun JCSelectFieldWithIcon(
    modifier: Modifier = Modifier,
    title: String,
    value: String?,
    icon: @Composable () -> Unit = {},
    onClick: () -> Unit,
) = Column(
    modifier = modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(MobileBankRadius.largeRadius))
        .background(Color.White)
        .clickable(onClick = onClick)
        .heightIn(min = MobileBankWidgetSizes.loginTextFieldHeight)
        .padding(horizontal = MobileBankPaddings.standardPadding)
        .testTag(title),
) {
    // For example, null or "" shows only the title in the row, while "Savings" shows the title as
    // a caption with "Savings" below it.
    if (!value.isNullOrEmpty())
        Text(title, color = MobileBankColors.hintTextColor, fontSize = MobileBankTextSizes.small)
    // clip comes before background and clickable above, so both the white fill and the tap ripple
    // take the rounded corners.
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = if (value.isNullOrEmpty()) title else value,
            color = if (value.isNullOrEmpty()) MobileBankColors.hintTextColor else MobileBankColors.valueColor,
            modifier = Modifier.weight(1f),
        )
        icon()
    }
}
