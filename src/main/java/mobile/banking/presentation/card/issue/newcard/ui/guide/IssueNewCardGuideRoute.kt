/*
 * Shows the new card's rules as one block of text under a header with the rules title, both read
 * from string resources so they follow the app's locale.
 */
package mobile.banking.presentation.card.issue.newcard.ui.guide

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import mob.banking.android.R
import mobile.banking.compose.widgets.AppLayoutWithHeader
import mobile.module.compose.theme.MobileBankColors
import mobile.module.compose.theme.MobileBankPaddings
import mobile.module.compose.theme.MobileBankRadius

/**
 * The rules of a new card, opened from the request screen's rules link.
 */
@Composable
fun IssueNewCardGuideRoute() = AppLayoutWithHeader(title = stringResource(R.string.issue_new_card_rules_title)) {
    // The modifier order matters: the first padding spaces the white rounded box from the screen
    // edge, the second pads the text inside the box, and the scroll comes last so the text scrolls
    // within those bounds while the box stays put.
    Text(
        text = stringResource(R.string.issue_new_card_rules),
        color = MobileBankColors.valueColor,
        modifier = Modifier
            .padding(MobileBankPaddings.standardPadding)
            .background(Color.White, RoundedCornerShape(MobileBankRadius.defaultRadius))
            .padding(MobileBankPaddings.standardPadding)
            .verticalScroll(rememberScrollState()),
    )
}
