/*
 * Text building blocks in the shared typography and colours: a title, its bold form, a caption,
 * and a title-with-picture row. BoldTitleText goes through TitleText with subtitle1 made bold, so
 * it keeps valueColor and one line. The HorizontalImageWithDescription here is told apart from the
 * ones of the same name in its package by its title and content parameters, and it puts the
 * caller's content after the image in the same row.
 */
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import mobile.module.compose.theme.MobileBankColors
import mobile.module.compose.theme.MobileBankPaddings
import mobile.module.compose.theme.typography

@Composable
fun TitleText(
    text: String,
    modifier: Modifier = Modifier,
    maxLines: Int = 1,
    style: TextStyle = typography.subtitle1,
) {
    // A caller's style replaces subtitle1 completely, but the colour stays valueColor, because an
    // explicit color argument takes precedence over the style's colour.
    Text(text = text, modifier = modifier, maxLines = maxLines, style = style, color = MobileBankColors.valueColor)
}

@Composable
fun BoldTitleText(text: String, modifier: Modifier = Modifier) {
    TitleText(text = text, modifier = modifier, style = typography.subtitle1.copy(fontWeight = FontWeight.Bold))
}

@Composable
fun CaptionText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    maxLines: Int = 1,
    color: Color = MobileBankColors.dimGray,
    textAlign: TextAlign? = null,
) {
    // A null textAlign leaves alignment to the caption style.
    Text(text = text, modifier = modifier, maxLines = maxLines, color = color, textAlign = textAlign, style = typography.caption)
}

/**
 * A title with a picture beside it, and what the caller adds after them in the row.
 */
@Composable
fun HorizontalImageWithDescription(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    title: String,
    titleColor: Color = MobileBankColors.valueColor,
    titleFontSize: TextUnit = TextUnit.Unspecified,
    titleFontWeight: FontWeight? = null,
    painter: Painter,
    imageWidth: Dp,
    imageHeight: Dp,
    content: @Composable () -> Unit,
) {
    Row(modifier = modifier, horizontalArrangement = horizontalArrangement, verticalAlignment = verticalAlignment) {
        // The title is measured first, with no weight and no maxLines, so a long title can take
        // most of the row and leave the image and content little room.
        Text(
            text = title, color = titleColor, fontSize = titleFontSize, fontWeight = titleFontWeight,
            overflow = TextOverflow.Ellipsis,
        )
        Spacer(Modifier.width(MobileBankPaddings.widgetSpace))
        Image(painter = painter, contentDescription = null, modifier = Modifier.size(imageWidth, imageHeight))
        // The caller's content is placed after the image in the same row and follows the row's
        // arrangement.
        content()
    }
}
