/*
 * Adds every item of the levels-and-conditions intro screen to a lazy list when it is invoked with
 * a LazyListScope. The items come in a fixed order: one header item, one item per level, a spacer
 * item, one item per condition, then one OK button item. The lists, header caption and click
 * callback are fixed at construction and are only read here.
 */
package mobile.banking.presentation.account.register.ui.intro

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import mob.banking.android.R
import mobile.module.compose.theme.MobileBankColors
import mobile.module.compose.theme.MobileBankPaddings
import mobile.module.compose.theme.MobileBankTextSizes
import mobile.module.compose.widgets.BoldTitleText
import mobile.module.compose.widgets.CaptionText
import mobile.module.compose.widgets.HorizontalImageWithDescription

internal class NeoBankLevelsAndConditionsScreenContent(
    private val levels: List<LevelsAndConditionsItemModel>,
    private val conditions: List<LevelsAndConditionsItemModel>,
    private val headerCaption: AnnotatedString,
    private val onOkButtonClicked: () -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) = with(scope) {
        item {
            HorizontalImageWithDescription(
                modifier = Modifier.padding(
                    bottom = MobileBankPaddings.mediumPadding
                ),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
                title = stringResource(R.string.welcome_to_bank),
                titleColor = MobileBankColors.valueColor,
                titleFontSize = MobileBankTextSizes.large,
                titleFontWeight = FontWeight.Bold,
                painter = painterResource(R.drawable.app_icon),
                imageWidth = 20.dp,
                imageHeight = 20.dp,
            ) {}

            // Int.MAX_VALUE lets the caption wrap over as many lines as it needs instead of being
            // cut off.
            CaptionText(
                text = headerCaption,
                maxLines = Int.MAX_VALUE,
                color = MobileBankColors.dimGray,
                textAlign = TextAlign.Right
            )
            // Zero width and widgetSpace height give only a vertical gap, between the caption and
            // the levels heading.
            Spacer(
                modifier = Modifier
                    .size(MobileBankPaddings.zeroPadding, MobileBankPaddings.widgetSpace)
            )
            BoldTitleText(
                text = stringResource(R.string.register_customer_levels_title),
                modifier = Modifier.padding(bottom = MobileBankPaddings.standardPadding)
            )
        }

        // An empty levels list adds no items here, but the levels heading above is still shown.
        items(
            items = levels,
            itemContent = levelsItemContent(levels = levels)
        )

        // The shared spacer item is always added, so the gap stays even if either list is empty.
        item(content = ComposableSingletonsNeoBankLevelsAndConditionsRouteKt.lambda_1)

        items(
            items = conditions,
            itemContent = conditionsItemContent(conditions = conditions)
        )

        item {
            // okButtonItem returns a function, which is called at once inside this item's content.
            // The click callback is passed straight through to it.
            okButtonItem(
                onOkButtonClicked = onOkButtonClicked
            )()
        }
    }
}
