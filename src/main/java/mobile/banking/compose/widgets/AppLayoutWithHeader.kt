/*
 * Two layout pieces shared by screens. AppLayoutWithHeader stacks a white header row over the
 * caller's content, and ScreenCard wraps content in a padded, rounded, scrolling white column.
 * Screens such as the Diba inquiry pass a ScreenCard as the content of AppLayoutWithHeader.
 */
package mobile.banking.compose.widgets

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import mob.banking.android.R
import mobile.module.compose.theme.MobileBankColors
import mobile.module.compose.theme.MobileBankPaddings
import mobile.module.compose.theme.MobileBankTextSizes

/**
 * A screen with its header: the action on the left, the title, the screen's own icon and the back
 * button (the same as the device's back key) on the right; the content fills the rest.
 */
@Composable
fun AppLayoutWithHeader(
    title: String,
    modifier: Modifier = Modifier,
    rightToolBarImageContent: @Composable () -> Unit = ComposableSingletonsAppLayoutWithHeader.lambda_1,
    action: @Composable () -> Unit = ComposableSingletonsAppLayoutWithHeader.lambda_2,
    showBackButton: Boolean = true,
    content: @Composable () -> Unit,
) {
    // Null when no back dispatcher owner is provided, as in a preview; the back button then does
    // nothing rather than failing.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    Column(modifier = modifier.fillMaxSize()) {
        // The title's weight of 1 takes all the width left over in the row, so the action, the
        // icon and the back button each keep their own size however long the title is.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(horizontal = MobileBankPaddings.widgetSpace),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            action()
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = MobileBankColors.valueColor,
                fontSize = MobileBankTextSizes.large,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            rightToolBarImageContent()
            // Uses the same dispatcher as the system back key, so any back callbacks the screen
            // registered run first, and the activity finishes only if none of them handles it.
            if (showBackButton) TextButton(onClick = { backDispatcher?.onBackPressed() }) {
                Text(stringResource(R.string.back_arrow), color = colorResource(R.color.main_Banner_Color_Normal))
            }
        }
        // The column does not scroll, so content longer than the screen must scroll itself, as
        // ScreenCard does.
        content()
    }
}

/**
 * The content of a screen under its header: on a white rounded card, scrolling when longer than
 * the screen.
 */
@Composable
fun ScreenCard(content: @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit) = Column(
    modifier = Modifier
        .padding(MobileBankPaddings.standardPadding)
        .background(Color.White, androidx.compose.foundation.shape.RoundedCornerShape(mobile.module.compose.theme.MobileBankRadius.defaultRadius))
        .padding(MobileBankPaddings.standardPadding)
        .verticalScroll(androidx.compose.foundation.rememberScrollState()),
    horizontalAlignment = Alignment.CenterHorizontally,
    verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(MobileBankPaddings.widgetSpace),
    content = content,
)
