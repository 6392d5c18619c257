/*
 * A labelled field chosen by tap: a dim gray label above a bordered, rounded row that holds an
 * icon and the value. The caller's modifier goes to that row, while the outer column always fills
 * the width. The border, the click and the test tag also sit on the row, so only the row reacts to
 * taps, and tests find it by the label text.
 */
package mobile.module.compose.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import mobile.module.compose.theme.MobileBankColors
import mobile.module.compose.theme.MobileBankPaddings
import mobile.module.compose.theme.MobileBankRadius
import mobile.module.compose.theme.MobileBankWidgetSizes

/**
 * A field that is chosen rather than typed: its label above, the value (in valueColor) beside the
 * icon; a tap calls onClick. The label is its test tag.
 */
@Composable
fun JCSelectField(
    modifier: Modifier = Modifier,
    label: String,
    labelPadding: Dp,
    value: String,
    valueColor: Color,
    icon: Painter,
    onClick: () -> Unit,
) = Column(modifier = Modifier.fillMaxWidth()) {
    Text(text = label, color = MobileBankColors.dimGray, modifier = Modifier.padding(bottom = labelPadding))
    // Modifier order matters here. The border and clickable come before padding, so the outline
    // and the tap area span the full row, and the horizontal padding only moves the icon and value
    // inward.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .border(1.dp, MobileBankColors.hintTextColor, RoundedCornerShape(MobileBankRadius.defaultRadius))
            .clickable(onClick = onClick)
            .padding(horizontal = MobileBankPaddings.mediumPadding)
            .testTag(label),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is a square of iconDefaultWidth on each side.
        Image(painter = icon, contentDescription = null, modifier = Modifier.size(MobileBankWidgetSizes.iconDefaultWidth))
        // weight(1f) gives the value all the width left after the icon, so a long value cannot
        // push the icon out of the row.
        Text(text = value, color = valueColor, modifier = Modifier.weight(1f).padding(horizontal = MobileBankPaddings.widgetSpace))
    }
}
