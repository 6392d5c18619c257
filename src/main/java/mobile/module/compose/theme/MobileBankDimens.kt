/*
 * Fixed dp and sp sizes shared by the Compose widgets, grouped by kind: paddings, whole-widget
 * sizes, text sizes, corner radii and elevation. Callers read them as constants.
 */
package mobile.module.compose.theme

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Spacing between and inside the widgets of a screen.
 */
object MobileBankPaddings {
    val zeroPadding = 0.dp
    val extraShortPadding = 2.dp
    val shortPadding = 4.dp
    val internalWidgetsPadding = 6.dp
    val widgetSpace = 8.dp
    val mediumPadding = 12.dp
    val standardPadding = 16.dp
    val largePadding = 24.dp
    val superLargePadding = 32.dp
}

/**
 * loginTextFieldHeight is also the minimum height of JCSelectFieldWithIcon, and
 * buttonDefaultHeight is the height of OkButtonWithLoading.
 */
object MobileBankWidgetSizes {
    val iconDefaultWidth = 24.dp
    val iconMediumWidth = 32.dp
    val iconMediumHeight = 32.dp
    val infoToolbarIconSize = 24.dp
    val buttonDefaultHeight = 48.dp
    val loginTextFieldHeight = 56.dp
    val selectItemHeight = 56.dp
    val multiLineTextFieldMinHeight = 96.dp
    val selectorBottomSheetMinHeight = 240.dp
}

object MobileBankTextSizes {
    val small = 12.sp
    val large = 18.sp
}

object MobileBankRadius {
    val defaultRadius = 8.dp
    val largeRadius = 12.dp
}

object MobileBankElevation {
    val smallElevation = 2.dp
}
