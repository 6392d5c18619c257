/*
 * Draws the contents of one lazy-list item: the form for requesting delivery of a printed card.
 * The form has a card picker, an optional commission-deposit picker with a warning, a guide row
 * for address and postal code, two text inputs and a submit button. Every value shown comes from
 * the immutable uiModel and the flags passed to the constructor. Every user action goes back out
 * through the constructor callbacks, so the caller owns the state and must supply a new uiModel
 * before an edit appears on screen. Each callback is wrapped in a small handler object held by
 * remember and keyed on that callback, so the same handler is reused across recompositions until
 * the caller passes a different lambda.
 */
package mobile.banking.presentation.card.issue.delivery.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import mob.banking.android.R
import mobile.banking.compose.widgets.selectcomponent.JCSourceCardSelect
import mobile.banking.compose.widgets.selectcomponent.JCSourceDepositSelect
import mobile.banking.domain.card.common.enums.SourceCardFilterType
import mobile.banking.entity.Deposit
import mobile.banking.presentation.card.issue.delivery.model.IssueCardDeliveryRequestUiModel
import mobile.banking.presentation.card.issue.delivery.model.getSeparatedCardNumber
import mobile.banking.presentation.card.issue.delivery.model.isAllPropertiesFilled
import mobile.banking.util.AndroidAppConfig
import mobile.module.compose.components.JCMobileBankFormInputWithTitle
import mobile.module.compose.theme.MobileBankColors
import mobile.module.compose.theme.MobileBankPaddings
import mobile.module.compose.theme.MobileBankWidgetSizes
import mobile.module.compose.util.requestInitialFocus
import mobile.module.compose.widgets.HorizontalImageWithDescription
import mobile.module.compose.widgets.JCDivider
import mobile.module.compose.widgets.OkButtonWithLoading

/**
 * None of these values is mutable Compose state. A change only shows when a new instance is built
 * with new values and invoked again.
 */
@Suppress("LongParameterList")
internal class IssueCardPrintRequestItemContent(
    private val uiModel: IssueCardDeliveryRequestUiModel,
    private val isAllowedToChooseCard: Boolean,
    private val onCardSelected: (String) -> Unit,
    private val onCommissionDepositChanged: (Deposit) -> Unit,
    private val commissionWarningDescription: AnnotatedString?,
    private val addressAndPostalCodeGuide: AnnotatedString,
    private val onAddressChanged: (TextFieldValue) -> Unit,
    private val onPostalCodeChanged: (TextFieldValue) -> Unit,
    private val onOkButtonClicked: () -> Unit,
    private val isLoading: Boolean,
) {

    /**
     * Meant to be called as content(itemScope) from inside a LazyColumn item block.
     * with(itemScope) gives the body LazyItemScope as its receiver.
     */
    @Suppress("LongMethod")
    @Composable
    operator fun invoke(itemScope: LazyItemScope) = with(itemScope) {
        // Shows the card from uiModel.getSeparatedCardNumber() and offers only primary cards. When
        // isAllowedToChooseCard is false the field is not clickable, so the preset card stays in
        // place. A picked card reaches onCardSelected through SourceCardSelectedHandler, which
        // drops cards whose number is null.
        JCSourceCardSelect(
            modifier = Modifier
                .fillMaxWidth(),
            title = stringResource(R.string.card),
            toCardNumber = uiModel.getSeparatedCardNumber(),
            cardFilterType = SourceCardFilterType.PrimaryCards,
            optionalSelectHintText = stringResource(R.string.choose),
            painter = painterResource(id = R.drawable.default_card),
            isLoading = false,
            isClickable = isAllowedToChooseCard,
            isError = false,
            onItemSelected = remember(onCardSelected) { SourceCardSelectedHandler(onCardSelected) },
        )

        // This block depends on a global config flag, not on a constructor value. It therefore
        // shows or hides the same way for every caller.
        if (AndroidAppConfig.isCardPrintCommissionEnabled) {
            Spacer(modifier = Modifier.height(height = MobileBankPaddings.standardPadding))
            // When no commission deposit has been chosen yet, the commission title doubles as the
            // display text. DepositTypeIntentSetter is passed as the intent argument so that the
            // depositType extra gets set. A picked deposit goes straight to
            // onCommissionDepositChanged with no wrapper.
            JCSourceDepositSelect(
                labelResId = stringResource(R.string.commission_title),
                selectedDepositNumber = uiModel.commissionDeposit?.aliasORNumber
                    ?: stringResource(R.string.commission_title),
                intentArgument = DepositTypeIntentSetter,
                onItemSelected = onCommissionDepositChanged,
            )

            // The warning row appears only when the commission flag is on and the caller passed a
            // non-null description.
            commissionWarningDescription?.let {
                HorizontalImageWithDescription(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = MobileBankPaddings.mediumPadding),
                    horizontalArrangement = Arrangement.Absolute.Right,
                    verticalAlignment = Alignment.CenterVertically,
                    text = it,
                    maxLines = Int.MAX_VALUE,
                    textColor = MobileBankColors.hintTextColor,
                    painter = painterResource(id = R.drawable.danger),
                    spaceBetweenIconAndText = MobileBankPaddings.internalWidgetsPadding,
                    iconWidth = MobileBankWidgetSizes.iconMediumWidth,
                    iconHeight = MobileBankWidgetSizes.iconMediumHeight,
                )
            }
        }

        Spacer(Modifier.height(MobileBankPaddings.widgetSpace))
        // The dividers above and below the guide row set it apart from the pickers and from the
        // inputs.
        JCDivider()

        // maxLines is unbounded so the whole guide text wraps instead of being cut off.
        HorizontalImageWithDescription(
            modifier = Modifier.padding(vertical = MobileBankPaddings.mediumPadding),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
            text = addressAndPostalCodeGuide,
            maxLines = Int.MAX_VALUE,
            painter = painterResource(id = R.drawable.place_marker),
            spaceBetweenIconAndText = MobileBankPaddings.internalWidgetsPadding,
            iconWidth = MobileBankWidgetSizes.iconMediumWidth,
            iconHeight = MobileBankWidgetSizes.iconMediumHeight,
        )
        JCDivider()
        Spacer(Modifier.height(MobileBankPaddings.widgetSpace))
        // This is a multi-line input with right-aligned text anchored to the top end, and it has
        // requestInitialFocus applied. ImeAction.Next asks the keyboard to show a next action
        // instead of a newline-only flow. errorText is null, so no error is ever shown here.
        JCMobileBankFormInputWithTitle(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = MobileBankPaddings.widgetSpace)
                .requestInitialFocus(),
            title = stringResource(R.string.map_address),
            errorText = null,
            inputHeight = MobileBankWidgetSizes.multiLineTextFieldMinHeight,
            alignment = Alignment.TopEnd,
            verticalAlignment = Alignment.Top,
            textAlignment = TextAlign.Right,
            paddingValues = PaddingValues(MobileBankPaddings.extraShortPadding),
            value = uiModel.address,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next,
            singleLine = false,
            onValueChange = remember(onAddressChanged) { AddressChangedHandler(onAddressChanged) },
        )
        // The postal code uses a numeric keyboard, and its label shows the at-least-characters
        // hint in parentheses. This composable does no length check itself. Any such rule has to
        // live in the caller or in uiModel.isAllPropertiesFilled().
        JCMobileBankFormInputWithTitle(
            modifier = Modifier
                .padding(vertical = MobileBankPaddings.widgetSpace),
            title = stringResource(R.string.postal_code),
            label = { Text(text = " (${stringResource(R.string.at_least_characters)})") },
            placeholder = { Text(text = stringResource(R.string.postal_code)) },
            value = uiModel.postalCode,
            keyboardType = KeyboardType.Number,
            onValueChange = remember(onPostalCodeChanged) { PostalCodeChangedHandler(onPostalCodeChanged) },
        )

        // isValid comes from uiModel.isAllPropertiesFilled(), so the model decides whether the
        // form can be submitted. isLoading comes from the caller, which must clear it after the
        // request finishes.
        OkButtonWithLoading(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.issue_card_delivery_title),
            buttonColor = colorResource(id = R.color.OKButtonBackGroundColorNormal),
            isLoading = isLoading,
            isValid = uiModel.isAllPropertiesFilled(),
            onButtonClicked = remember(onOkButtonClicked) { OkButtonClickHandler(onOkButtonClicked) },
        )
    }
}
