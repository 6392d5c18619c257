/*
 * Builds the screen where a user asks for a new card to be issued. The route collects the view
 * model's flows into Compose state, shows error, success or info feedback for any pending response
 * message, and then draws a stateless screen that gets only plain values and callbacks. That
 * screen shows a deposit picker, an optional commission warning, a rules acceptance row and a
 * submit button that calls fireStateEvent. A Success message sends the user on with the view
 * state's issue response, and each handled message is cleared once composition has been applied.
 */
package mobile.banking.presentation.card.issue.newcard.ui.request

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import java.math.BigDecimal
import mob.banking.android.R
import mobile.banking.compose.widgets.AppLayoutWithHeader
import mobile.banking.compose.widgets.ShowErrorMessage
import mobile.banking.compose.widgets.ShowInfoDialog
import mobile.banking.compose.widgets.ShowToast
import mobile.banking.compose.widgets.selectcomponent.JCSourceDepositSelect
import mobile.banking.data.card.issue.model.IssueNewCardResponseDomainEntity
import mobile.banking.domain.state.MessageType
import mobile.banking.domain.state.UIComponentType
import mobile.banking.util.AndroidAppConfig
import mobile.banking.util.ToastUtil
import mobile.banking.util.Utils
import mobile.module.compose.theme.MobileBankColors
import mobile.module.compose.theme.MobileBankPaddings
import mobile.module.compose.theme.MobileBankRadius
import mobile.module.compose.theme.MobileBankTheme
import mobile.module.compose.theme.MobileBankWidgetSizes
import mobile.module.compose.util.clickableWithoutInteraction
import mobile.module.compose.widgets.HorizontalImageWithDescription
import mobile.module.compose.widgets.JCAcceptRules
import mobile.module.compose.widgets.OkButtonWithLoading

@Composable
fun IssueNewCardRequestRoute(
    model: IssueNewCardRequestViewModel = hiltViewModel(),
    navigateToIssueNewCardResult: (IssueNewCardResponseDomainEntity?) -> Unit,
    navigateToRules: () -> Unit
) {
    // Each flow is collected with lifecycle awareness, so these values stop updating while the
    // screen is not at least started.
    val selectedDeposit by model.selectedDeposit.collectAsStateWithLifecycle()
    val isRulesAccepted by model.isRulesAccepted.collectAsStateWithLifecycle()
    val shouldDisplayProgressBar by model.shouldDisplayProgressBar.collectAsStateWithLifecycle()
    val responseStateMessage by model.responseStateMessage.collectAsStateWithLifecycle()
    val viewState by model.viewState.collectAsStateWithLifecycle()

    // Only a message whose response is non-null is handled; inside apply, response refers to the
    // message's own property, which is why each branch reads it directly.
    responseStateMessage?.takeIf { it.response != null }?.apply {
        when (response?.messageType) {
            MessageType.Error -> {
                if (response != null)
                    ShowErrorMessage(
                        uiComponentType = response!!.uiComponentType,
                        message = response!!.message,
                    )
            }

            // The toast appears only when the response asks for a Toast component, but navigation
            // happens either way, passing null when viewState itself is null.
            MessageType.Success -> {
                if (response!!.uiComponentType == UIComponentType.Toast)
                    ShowToast(message = response?.message, toastType = ToastUtil.ToastType.Success)
                // This call sits in composition, so it runs on each recomposition while the
                // message is still present; the SideEffect below clears the message so the branch
                // is not entered again.
                navigateToIssueNewCardResult.invoke(viewState?.issueNewCardResponse)
            }

            // An Info response without message text shows nothing, because the dialog needs a
            // non-null body string.
            MessageType.Info -> if (response?.message != null) {
                ShowInfoDialog(
                    stringResource(R.string.issue_new_card_title),
                    response!!.message!!,
                    R.color.main_alert_button_ok_bk_normal,
                    image = R.drawable.issue_new_card,
                    buttonColorResId = R.color.main_alert_button_ok_bk_normal
                )
            }

            else -> {}
        }
        // SideEffect runs only after this composition has been applied, so the feedback above is
        // composed first. Clearing the message then makes responseStateMessage null, and later
        // recompositions skip this whole block.
        SideEffect {
            model.clearStateMessage()
        }
    }

    // The padding given here is applied to the LazyColumn inside the screen, not to the header
    // layout around it.
    IssueNewCardRequestScreen(
        modifier = Modifier.padding(
            horizontal = MobileBankPaddings.shortPadding, vertical = MobileBankPaddings.standardPadding
        ),
        isAllowedToChooseDeposit = model.isAllowedToChooseDeposit,
        selectedDeposit = selectedDeposit,
        isRulesAccepted = isRulesAccepted,
        isLoading = shouldDisplayProgressBar,
        commissionWarningDescription = getCommissionWarningDescription(AndroidAppConfig.newCardIssueCommissionAmount),
        onDepositSelected = model::onDepositSelected,
        onRulesAcceptStateChanged = model::onAcceptRulesStateChanged,
        onRulesClicked = { navigateToRules() },
        onInfoClicked = model::onInfoClicked,
        onOkButtonClicked = { model.fireStateEvent() },
    )
}

/**
 * Holds no state of its own: every value and action comes in as a parameter, so the route or a
 * test can drive it fully.
 */
@Composable
fun IssueNewCardRequestScreen(
    modifier: Modifier = Modifier,
    isAllowedToChooseDeposit: Boolean,
    selectedDeposit: String?,
    isRulesAccepted: Boolean,
    isLoading: Boolean,
    commissionWarningDescription: AnnotatedString?,
    onDepositSelected: (String) -> Unit,
    onRulesAcceptStateChanged: (Boolean) -> Unit,
    onRulesClicked: () -> Unit,
    onInfoClicked: () -> Unit,
    onOkButtonClicked: () -> Unit,
) {
    // The toolbar info icon calls onInfoClicked with no ripple feedback, through
    // clickableWithoutInteraction.
    AppLayoutWithHeader(
        title = stringResource(R.string.issue_new_card_title),
        rightToolBarImageContent = {
            Image(
                painter = painterResource(id = R.drawable.info),
                contentDescription = "",
                modifier = Modifier
                    .size(MobileBankWidgetSizes.infoToolbarIconSize)
                    .clickableWithoutInteraction { onInfoClicked() },
                colorFilter = ColorFilter.tint(colorResource(id = R.color.main_Banner_Color_Normal)),
            )
        }
    ) {
        LazyColumn(
            modifier = modifier.background(Color.White, RoundedCornerShape(MobileBankRadius.defaultRadius)),
            contentPadding = PaddingValues(MobileBankPaddings.standardPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // All widgets sit in one lazy item, so the column scrolls them as a single block
            // rather than recycling them separately.
            item {
                // With no deposit selected the field shows the "choose" text instead. Selection is
                // reported only through intent; transferSelectItem is left as a no-op.
                JCSourceDepositSelect(
                    title = stringResource(R.string.deposit), value = selectedDeposit
                        ?: stringResource(R.string.choose),
                    coverIconRes = painterResource(R.drawable.ic_deposit_transfer2),
                    isEnable = isAllowedToChooseDeposit,
                    transferSelectItem = { },
                    intent = { onDepositSelected(it) },
                )
                // The warning needs both the config flag and a built description; either one
                // missing hides it.
                if ((AndroidAppConfig.isNewCardIssueCommissionEnabled && commissionWarningDescription != null)) {
                    HorizontalImageWithDescription(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = MobileBankPaddings.standardPadding),
                        horizontalArrangement = Arrangement.Absolute.Right,
                        verticalAlignment = Alignment.CenterVertically,
                        description = commissionWarningDescription,
                        maxLines = Int.MAX_VALUE,
                        descriptionColor = MobileBankColors.hintTextColor,
                        imageRes = painterResource(R.drawable.danger),
                        contentPadding = MobileBankPaddings.internalWidgetsPadding,
                        imageHeight = MobileBankWidgetSizes.iconMediumHeight,
                        imageWidth = MobileBankWidgetSizes.iconMediumWidth,
                    )
                }
                Spacer(modifier = Modifier.height(MobileBankPaddings.widgetSpace))
                JCAcceptRules(
                    modifier = Modifier.fillMaxWidth(),
                    acceptRulesDescription = stringResource(R.string.issue_new_card_rules_title),
                    buttonClickedColor = MobileBankColors.dimGray,
                    textColor = colorResource(id = R.color.link_Color),
                    linkStartIndex = 0,
                    linkEndIndex = 15,
                    isRuleAccepted = isRulesAccepted,
                    onCheckRuleStateChanged = { onRulesAcceptStateChanged(it) },
                    onButtonClicked = { onRulesClicked() },
                )
                Spacer(modifier = Modifier.height(MobileBankPaddings.widgetSpace))
                // Enabled only for a non-empty deposit plus accepted rules. For example, a null or
                // empty deposit gives false, while a chosen deposit with rules accepted gives
                // true. isLoading comes from the view model's progress flag.
                OkButtonWithLoading(
                    modifier = Modifier.fillMaxWidth(),
                    buttonText = stringResource(R.string.issue_new_card_title),
                    buttonColor = colorResource(R.color.OKButtonBackGroundColorNormal),
                    isEnable = selectedDeposit?.isNotEmpty() == true && isRulesAccepted,
                    isLoading = isLoading,
                    onClick = {
                        onOkButtonClicked.invoke()
                    },
                )
            }
        }
    }
}

/**
 * Wraps empty content in the theme, so it renders nothing of this screen.
 */
@Composable
private fun IssueNewCardRequestScreenPreview() {
    MobileBankTheme {
    }
}

/**
 * Returns null for a null amount. Otherwise it builds the prefix, then the amount in bold value
 * colour, then the postfix, reading each string resource inside composition.
 */
@Composable
internal fun getCommissionWarningDescription(decimal: BigDecimal?): AnnotatedString? = decimal?.let {
    buildAnnotatedString {
        val commissionString = stringResource(R.string.commission_hint_prefix)
        val commissionAmount = stringResource(R.string.commission_hint_infix)
        val commissionPostfix = stringResource(R.string.issue_card_commission_hint_postfix)

        append(commissionString)
        withStyle(
            SpanStyle(
                color = MobileBankColors.valueColor,
                fontWeight = FontWeight.Bold,
            )
        ) {
            // Non-breaking spaces on both sides keep the bold amount attached to the words around
            // it when the text wraps.
            append("\u00A0")
            // The infix resource is used as a format pattern that receives the amount. The amount
            // is the BigDecimal's string form passed through getCurrencyValue, and orEmpty turns a
            // null result into an empty string so that format still gets an argument.
            append(
                commissionAmount.format(
                    Utils.getCurrencyValue(decimal.toString()).orEmpty()
                )
            )
            append("\u00A0")
        }
        append(commissionPostfix)
    }
}
