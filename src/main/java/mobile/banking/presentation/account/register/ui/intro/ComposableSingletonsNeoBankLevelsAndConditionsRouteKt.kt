/*
 * Holds one shared lazy-list item lambda that draws only a vertical spacer of the theme's large
 * padding. The screen content adds it once, between the level items and the condition items.
 */
package mobile.banking.presentation.account.register.ui.intro

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import mobile.module.compose.theme.MobileBankPaddings

internal object ComposableSingletonsNeoBankLevelsAndConditionsRouteKt {
    val lambda_1: @Composable LazyItemScope.() -> Unit

    init {
        lambda_1 = {
            Spacer(
                modifier = Modifier.height(
                    MobileBankPaddings.largePadding
                )
            )
        }
    }
}
