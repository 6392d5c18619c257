/*
 * Builds the open-deposit request form in Compose. A route composable collects the view model's
 * state flows, passes them into a stateless screen, and turns the screen's callbacks back into
 * view model calls. The route also shows response messages and navigates to the result once the
 * view state holds an open-deposit response. The screen lays out a deposit-type selector, a branch
 * field, a rules checkbox and an OK button. It owns two modal bottom sheets, and their suspend
 * show and hide calls run in a remembered coroutine scope; a preview renders the screen with fixed
 * values.
 */
package mobile.banking.presentation.deposit.open.ui.request

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import kotlinx.coroutines.launch

import mob.banking.android.R
import mobile.banking.compose.widgets.AppLayoutWithHeader
import mobile.banking.compose.widgets.ShowErrorMessage
import mobile.banking.compose.widgets.ShowToast
import mobile.banking.compose.widgets.selectcomponent.JCSelectDepositType
import mobile.banking.data.deposit.open.model.deposittype.NeoBankDepositTypeDomainModel
import mobile.banking.data.general.model.EsbBranchDomainEntity
import mobile.banking.domain.state.MessageType
import mobile.banking.domain.state.UIComponentType
import mobile.banking.presentation.common.branches.JCSelectBranchesBottomSheet
import mobile.banking.presentation.common.deposittype.JCSelectDepositTypeBottomSheet
import mobile.banking.presentation.deposit.open.ui.model.OpenDepositUiModel
import mobile.banking.util.ToastUtil
import mobile.module.compose.theme.MobileBankColors
import mobile.module.compose.theme.MobileBankPaddings
import mobile.module.compose.theme.MobileBankRadius
import mobile.module.compose.theme.MobileBankWidgetSizes
import mobile.module.compose.widgets.JCAcceptRules
import mobile.module.compose.widgets.JCSelectField
import mobile.module.compose.widgets.OkButtonWithLoading

@Composable
fun OpenDepositRequestRoute(
    model: OpenDepositRequestViewModel = hiltViewModel(),
    navigateToOpenDepositResult: (OpenDepositUiModel) -> Unit
) {
    // Each flow is collected only while the lifecycle is at least STARTED, so these values stop
    // updating while the screen is in the background.
    val selectedDepositType by model.selectedDepositType.collectAsStateWithLifecycle()
    val isRulesAccepted by model.isRulesAccepted.collectAsStateWithLifecycle()
    val shouldDisplayProgressBar by model.shouldDisplayProgressBar.collectAsStateWithLifecycle()
    val responseStateMessage by model.responseStateMessage.collectAsStateWithLifecycle()
    val viewState by model.viewState.collectAsStateWithLifecycle()
    val chosenBranch: EsbBranchDomainEntity? by model.chosenBranch.collectAsStateWithLifecycle()

    // Keyed on viewState, so the effect restarts only when a different state value arrives; a null
    // state, or one whose response is null, does nothing.
    LaunchedEffect(key1 = viewState) {
        viewState?.let {
            if (it.openDepositResponseDomainEntity != null)
                navigateToOpenDepositResult(model.getUiModel())
        }
    }

    // Messages are handled during composition, so this block runs again on every recomposition
    // while responseStateMessage still holds the same value.
    responseStateMessage?.response?.let { response ->
        when (response.messageType) {
            MessageType.Error -> {
                ShowErrorMessage(
                    uiComponentType = response.uiComponentType,
                    message = response.message,
                )
                // Clearing right after showing the error stops later recompositions from showing
                // the same message again while the flow still holds it.
                model.clearStateMessage()
            }

            // A Success message is shown and cleared only when it targets a Toast; a Success
            // message for any other component type stays in the flow untouched.
            MessageType.Success -> {
                if (response.uiComponentType == UIComponentType.Toast) {
                    ShowToast(
                        message = response.message,
                        toastType = ToastUtil.ToastType.Success
                    )
                    model.clearStateMessage()
                }

            }

            else -> model.clearStateMessage()
        }
    }

    // This padding is applied to the LazyColumn inside the screen, around its white rounded
    // background, not to the header layout.
    OpenDepositRequestScreen(
        modifier = Modifier
            .padding(
                horizontal = MobileBankPaddings.shortPadding,
                vertical = MobileBankPaddings.standardPadding
            ),
        isAllowedToChooseDeposit = model.isAllowedToChooseDeposit,
        selectedDepositType = selectedDepositType,
        isRulesAccepted = isRulesAccepted,
        chosenBranch = chosenBranch,
        onBranchChange = { branch ->
            model.setBranch(branch)
        },
        isLoading = shouldDisplayProgressBar,
        onDepositTypeSelected = {
            model.onDepositTypeSelected(it)
        },
        onRulesAcceptStateChanged = {
            model.onAcceptRulesStateChanged(it)
        },
        onOkButtonClicked = {
            model.fireStateEvent()
        }
    )
}

/**
 * The Material opt-in covers the modal bottom sheet state API, and the UI opt-in covers
 * LocalSoftwareKeyboardController.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun OpenDepositRequestScreen(
    modifier: Modifier = Modifier,
    isAllowedToChooseDeposit: Boolean,
    selectedDepositType: NeoBankDepositTypeDomainModel?,
    isRulesAccepted: Boolean,
    chosenBranch: EsbBranchDomainEntity?,
    onBranchChange: (EsbBranchDomainEntity) -> Unit,
    isLoading: Boolean,
    onDepositTypeSelected: (NeoBankDepositTypeDomainModel) -> Unit,
    onRulesAcceptStateChanged: (Boolean) -> Unit,
    onOkButtonClicked: () -> Unit,
) {

    val coroutineScope = rememberCoroutineScope()
    // The current keyboard controller can be null, which is why hide() is called with a safe call
    // below.
    val focusManager = LocalSoftwareKeyboardController.current

    // Rejecting HalfExpanded in confirmValueChange, together with skipHalfExpanded, means the
    // branch sheet only moves between Hidden and Expanded.
    val branchSelectorBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { modalBottomSheetValue -> modalBottomSheetValue != ModalBottomSheetValue.HalfExpanded },
        skipHalfExpanded = true
    )

    // This is the deposit-type sheet, configured the same way so it also never rests half
    // expanded.
    val bottomSheetState =
        rememberModalBottomSheetState(
            ModalBottomSheetValue.Hidden,
            confirmValueChange = {
                it != ModalBottomSheetValue.HalfExpanded
            },
            skipHalfExpanded = true
        )

    AppLayoutWithHeader(
        title = stringResource(id = R.string.open_deposit),
    ) {
        LazyColumn(
            modifier = modifier
                .background(
                    Color.White, RoundedCornerShape(
                        size = MobileBankRadius.defaultRadius
                    )
                ),
            contentPadding = PaddingValues(all = MobileBankPaddings.standardPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // All form widgets sit in a single item, so the LazyColumn lays them out as one block
            // rather than recycling them separately.
            item {
                JCSelectDepositType(
                    selectedDepositTypeName = selectedDepositType?.name,
                    onDepositTypeSelectorClicked = {
                        if (!isAllowedToChooseDeposit) {
                            // This returns from the click lambda only, so when choosing is not
                            // allowed the tap is ignored and the deposit-type sheet never opens.
                            return@JCSelectDepositType
                        }
                        coroutineScope.launch {
                            // show() is a suspend function that animates the sheet, so it must run
                            // inside the coroutine scope.
                            bottomSheetState.show()
                        }
                    },
                )

                Spacer(modifier = Modifier.height(MobileBankPaddings.mediumPadding))

                // The Elvis fallback covers only a null name, so a branch whose name is "" shows
                // an empty value, while the color check below still treats it as unset and uses
                // dimGray.
                JCSelectField(
                    modifier = Modifier.height(MobileBankWidgetSizes.buttonDefaultHeight),
                    label = stringResource(id = R.string.originBranchName),
                    labelPadding = MobileBankPaddings.internalWidgetsPadding,
                    value = chosenBranch?.branchName ?: stringResource(id = R.string.choose),
                    valueColor = if (chosenBranch?.branchName.isNullOrEmpty()) MobileBankColors.dimGray else MobileBankColors.valueColor,
                    icon = painterResource(mob.banking.android.R.drawable.bank_branch),
                    onClick = {
                        coroutineScope.launch {
                            // The keyboard is hidden before the sheet opens so that it does not
                            // cover the branch list.
                            focusManager?.hide()
                            branchSelectorBottomSheetState.show()
                        }
                    }
                )

                Spacer(modifier = Modifier.height(MobileBankPaddings.widgetSpace))

                // Rule acceptance is not kept here; the checkbox shows the isRulesAccepted it is
                // given and reports each toggle upward through the callback.
                JCAcceptRules(
                    modifier = Modifier.fillMaxWidth(),
                    description = stringResource(id = R.string.accept_rules),
                    descriptionColor = MobileBankColors.dimGray,
                    showMoreClicked = {

                    },
                    linkTitleColor = colorResource(id = R.color.link_Color),
                    minLinesCount = 5,
                    maxLinesCount = 20,
                    isRulesAccepted = isRulesAccepted,
                    onAcceptRuleClicked = {
                        onRulesAcceptStateChanged(it)
                    }
                )

                Spacer(modifier = Modifier.height(MobileBankPaddings.widgetSpace))

                // The button is enabled only when the deposit type has a non-empty name, the rules
                // are accepted and a branch is chosen. For example, with type name "A", rules
                // accepted and chosenBranch null, it stays disabled.
                OkButtonWithLoading(
                    modifier = Modifier.fillMaxWidth(),
                    buttonText = stringResource(id = R.string.cmd_Ok),
                    buttonColor = colorResource(id = R.color.OKButtonBackGroundColorNormal),
                    isLoading = isLoading,
                    isEnable = !selectedDepositType?.name.isNullOrEmpty()
                            && isRulesAccepted && chosenBranch != null,
                    onClick = {
                        onOkButtonClicked()
                    }
                )
            }
        }
    }

    // Both sheets are composed after the header layout so they can cover the whole screen. Picking
    // a branch first reports it to the caller, and only then starts hiding the sheet.
    JCSelectBranchesBottomSheet(
        sheetState = branchSelectorBottomSheetState
    ) {
        onBranchChange(it)
        coroutineScope.launch {
            branchSelectorBottomSheetState.hide()
        }
    }

    // Selecting a deposit type reports it through onDepositTypeSelected before the sheet is
    // hidden, in the same order as the branch sheet.
    JCSelectDepositTypeBottomSheet(
        modalState = bottomSheetState
    ) {
        onDepositTypeSelected(it)
        coroutineScope.launch {
            bottomSheetState.hide()
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun OpenDepositRequestScreenPreview() {
    // With isRulesAccepted false and chosenBranch null, the preview always shows a disabled OK
    // button, whatever name the default-constructed deposit type has.
    OpenDepositRequestScreen(
        isAllowedToChooseDeposit = true,
        onBranchChange = {},
        isLoading = false,
        onDepositTypeSelected = {},
        onRulesAcceptStateChanged = {},
        onOkButtonClicked = {},
        selectedDepositType = NeoBankDepositTypeDomainModel(),
        isRulesAccepted = false,
        chosenBranch = null
    )
}
