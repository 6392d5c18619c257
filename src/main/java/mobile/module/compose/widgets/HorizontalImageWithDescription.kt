package mobile.module.compose.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp

/**
 * A description with its image on the right, contentPadding apart.
 */
@Composable
fun HorizontalImageWithDescription(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.End,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    description: AnnotatedString,
    maxLines: Int = 1,
    descriptionColor: Color = Color.Unspecified,
    imageRes: Painter,
    contentPadding: Dp,
    imageHeight: Dp,
    imageWidth: Dp,
) {
    Row(modifier = modifier, horizontalArrangement = horizontalArrangement, verticalAlignment = verticalAlignment) {
        Text(text = description, modifier = Modifier.weight(1f, fill = false), color = descriptionColor, maxLines = maxLines)
        Spacer(Modifier.width(contentPadding))
        Image(painter = imageRes, contentDescription = null, modifier = Modifier.size(imageWidth, imageHeight))
    }
}

/**
 * The same, in the form the card print request calls it.
 */
@Composable
fun HorizontalImageWithDescription(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.End,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    painter: Painter,
    text: AnnotatedString,
    maxLines: Int = 1,
    textColor: Color = Color.Unspecified,
    spaceBetweenIconAndText: Dp,
    iconWidth: Dp,
    iconHeight: Dp,
) = HorizontalImageWithDescription(
    modifier, horizontalArrangement, verticalAlignment, description = text, maxLines = maxLines, descriptionColor = textColor,
    imageRes = painter, contentPadding = spaceBetweenIconAndText, imageHeight = iconHeight, imageWidth = iconWidth,
)
