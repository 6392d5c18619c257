/*
 * Shows the registration intro as a lazy list. The list content is built by
 * NeoBankLevelsAndConditionsScreenContent from the model's levels, conditions and header caption,
 * together with onAction. itemContent is the row renderer behind both the level and condition
 * factories. okButtonItem wraps the start button as a composable lambda.
 */
package mobile.banking.presentation.account.register.ui.intro

import androidx.annotation.DrawableRes
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import mob.banking.android.R
import mobile.banking.presentation.account.login.ui.common.LoginButton
import mobile.module.compose.theme.MobileBankPaddings
import mobile.module.compose.widgets.HorizontalImageWithDescription
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding

/**
 * A row of the intro: its text and picture.
 */
data class LevelsAndConditionsItemModel(
    val title: String,
    @DrawableRes val icon: Int,
)

@Composable
fun NeoBankLevelsAndConditionsRoute(
    model: NeoBankLevelsAndConditionsViewModel = hiltViewModel(),
    onAction: () -> Unit,
) {
    /**
     * The list fills the width inside the standard padding.
     */
    LazyColumn(
        modifier = Modifier.fillMaxWidth().padding(MobileBankPaddings.standardPadding),
        content = NeoBankLevelsAndConditionsScreenContent(model.levels, model.conditions, model.headerCaption, onAction),
    )
}

/**
 * Each item renders as a full-width row aligned to the end, with its title beside a 24 by 24 dp
 * icon and a short vertical padding between rows.
 */
private fun itemContent(): @Composable LazyItemScope.(LevelsAndConditionsItemModel) -> Unit = { item ->
    HorizontalImageWithDescription(
        modifier = Modifier.fillMaxWidth().padding(vertical = MobileBankPaddings.shortPadding),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
        title = item.title,
        painter = painterResource(item.icon),
        imageWidth = 24.dp,
        imageHeight = 24.dp,
    ) {}
}

fun levelsItemContent(levels: List<LevelsAndConditionsItemModel>) = itemContent()

fun conditionsItemContent(conditions: List<LevelsAndConditionsItemModel>) = itemContent()

/**
 * loading is fixed to false, so the start button never shows progress.
 */
fun okButtonItem(onOkButtonClicked: () -> Unit): @Composable () -> Unit = {
    LoginButton(stringResource(R.string.register_customer_start), loading = false, onClick = onOkButtonClicked)
}
