/*
 * Shows the address step of a registration flow and hands the entered address to a view model.
 * NeobankAddressRoute collects the view model's flows into Compose state, reacts to one-shot
 * response messages, and passes values and callbacks down to NeobankAddressScreen. The screen owns
 * no data: every edit, state or city pick and submit goes back through a callback, and the next
 * recomposition shows the updated value. State and city are picked in two modal bottom sheets
 * whose states the route creates and the screen opens and hides. A city can be picked only after a
 * state has been chosen.
 */
package mobile.banking.presentation.account.register.ui.address

import android.content.res.Configuration
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch
import mob.banking.android.R
import mobile.banking.compose.widgets.AppLayoutWithHeader
import mobile.banking.compose.widgets.ShowErrorMessage
import mobile.banking.data.general.model.GeneralCategoryItemResponseDomainEntity
import mobile.banking.domain.state.MessageType
import mobile.banking.presentation.account.login.ui.composables.LoginOkButton
import mobile.banking.presentation.account.register.composable.JCNeobankStepper
import mobile.banking.presentation.account.register.enums.NeobankRegistrationStep
import mobile.banking.presentation.account.register.navigation.NeobankNavigationModel
import mobile.banking.presentation.account.register.ui.common.NeobankDimensions
import mobile.banking.presentation.common.category.city.JCSelectCityBottomSheet
import mobile.banking.presentation.common.category.state.JCSelectStateBottomSheet
import mobile.module.compose.theme.MobileBankColors
import mobile.module.compose.theme.MobileBankElevation
import mobile.module.compose.theme.MobileBankPaddings
import mobile.module.compose.theme.MobileBankRadius
import mobile.module.compose.theme.MobileBankTextSizes
import mobile.module.compose.theme.MobileBankWidgetSizes
import mobile.module.compose.theme.typography
import mobile.module.compose.widgets.JCMobileBankTextField
import mobile.module.compose.widgets.JCSelectFieldWithIcon
import mobile.module.compose.widgets.TitleText

/**
 * Connects the view model to the screen. Each flow is read with collectAsStateWithLifecycle, so
 * collection follows the lifecycle and any new emission recomposes this function. A pending
 * response message is handled once and then cleared. Navigation happens only after a successful
 * response while the view state allows moving on.
 */
@Composable
fun NeobankAddressRoute(
    model: NeobankAddressViewModel = hiltViewModel(),
    navigateToSignScreen: (NeobankNavigationModel) -> Unit
) {
    // Sheet for choosing a state. With skipHalfExpanded set and HalfExpanded rejected in
    // confirmValueChange, the sheet only moves between Hidden and Expanded, whether opened from
    // code or dragged.
    val showSheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded }
    )

    // The city sheet has its own state object with the same settings, so each sheet opens and
    // closes on its own.
    val showCitySheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded }
    )

    // These selections are used both as labels and as a gate. The screen refuses to open the city
    // sheet while chosenState is null.
    val chosenState by model.chosenState.collectAsStateWithLifecycle()
    val chosenCity by model.chosenCity.collectAsStateWithLifecycle()

    // The text inputs are held as TextFieldValue, which carries selection along with the text. The
    // screen sends every edit back through the matching on...Change method, and the updated value
    // returns through these flows.
    val mainStreet by model.mainStreet.collectAsStateWithLifecycle()
    val alley by model.alley.collectAsStateWithLifecycle()
    val plaque by model.plaque.collectAsStateWithLifecycle()
    val unit by model.unit.collectAsStateWithLifecycle()
    val postalCode by model.postalCode.collectAsStateWithLifecycle()
    val floor by model.floor.collectAsStateWithLifecycle()
    val email by model.email.collectAsStateWithLifecycle()

    // Drives the loading state of the continue button while a submit is running.
    val isAddressOkButtonLoading by model.shouldDisplayProgressBar.collectAsStateWithLifecycle()
    // viewState is only read when a Success message arrives, to decide whether navigation may
    // happen.
    val viewState by model.viewState.collectAsStateWithLifecycle()

    // Carries one response at a time. A null value, or a null response inside it, means nothing is
    // shown or done.
    val responseStateMessage by model.responseStateMessage.collectAsStateWithLifecycle()
    // Read as a plain property, not a flow. Later changes to it do not recompose this function by
    // themselves.
    val neoNavigationModel = model.neoNavigationModel

    // Runs on every recomposition while the message is set. The SideEffect below clears it, which
    // stops the same response from being handled again.
    responseStateMessage?.response?.let { response ->

        when (response.messageType) {
            // Shows the error in the form chosen by the response's uiComponentType.
            MessageType.Error -> {
                ShowErrorMessage(
                    response.uiComponentType,
                    response.message,
                )
            }
            MessageType.Success -> {
                // A Success with a null viewState, or with isAllowedToContinue false, leaves the
                // user on this screen. The message is still cleared below.
                if (viewState?.isAllowedToContinue == true)
                    navigateToSignScreen(model.neoNavigationModel)
            }
            else -> Unit
        }

        // SideEffect runs after the composition is applied. Clearing the message there makes the
        // next emission null, so the error or navigation is not repeated on later recompositions.
        SideEffect {
            model.clearStateMessage()
        }
    }

    // Plain wiring to view model methods. The unit field maps to onUnitStreetChange, error text
    // from the screen goes to setErrorDialog, and both the continue button and the email Done key
    // call fireStateEvent.
    NeobankAddressScreen(
        customerExist = neoNavigationModel.customerExist,
        chosenState = chosenState,
        onStateChange = model::onStateChange,
        stateSheetState = showSheetState,
        chosenCity = chosenCity,
        onCityChange = model::onCityChange,
        citySheetState = showCitySheetState,
        mainStreetValue = mainStreet,
        onMainStreetChange = model::onMainStreetChange,
        alleyValue = alley,
        onAlleyChange = model::onAlleyChange,
        unitValue = unit,
        onUnitChange = model::onUnitStreetChange,
        floorValue = floor,
        onFloorChange = model::onFloorChange,
        emailValue = email,
        onEmailChange = model::onEmailChange,
        plaqueValue = plaque,
        onPlaqueChange = model::onPlaqueChange,
        postalCodeValue = postalCode,
        onPostalCodeChange = model::onPostalCodeChange,
        isAddressOkButtonLoading = isAddressOkButtonLoading,
        setErrorMessage = model::setErrorDialog,
        onOkButtonClick = model::fireStateEvent
    )
}

/**
 * Stateless layout of the address form. The order, top to bottom, is a stepper, an icon and title,
 * state and city selectors, street, alley and floor fields, unit and plaque side by side, postal
 * code, email and a continue button. The two selection sheets are composed as siblings of the main
 * layout. chosenState and chosenCity default to null, which the city selector treats as "no state
 * yet".
 */
@Composable
fun NeobankAddressScreen(
    modifier: Modifier = Modifier,
    customerExist: Boolean?,
    chosenState: GeneralCategoryItemResponseDomainEntity? = null,
    onStateChange: (GeneralCategoryItemResponseDomainEntity) -> Unit,
    stateSheetState: ModalBottomSheetState,
    chosenCity: GeneralCategoryItemResponseDomainEntity? = null,
    onCityChange: (GeneralCategoryItemResponseDomainEntity) -> Unit,
    citySheetState: ModalBottomSheetState,
    mainStreetValue: TextFieldValue,
    onMainStreetChange: (TextFieldValue) -> Unit,
    alleyValue: TextFieldValue,
    onAlleyChange: (TextFieldValue) -> Unit,
    unitValue: TextFieldValue,
    onUnitChange: (TextFieldValue) -> Unit,
    floorValue: TextFieldValue,
    onFloorChange: (TextFieldValue) -> Unit,
    emailValue: TextFieldValue,
    onEmailChange: (TextFieldValue) -> Unit,
    plaqueValue: TextFieldValue,
    onPlaqueChange: (TextFieldValue) -> Unit,
    postalCodeValue: TextFieldValue,
    onPostalCodeChange: (TextFieldValue) -> Unit,
    isAddressOkButtonLoading: Boolean,
    setErrorMessage: (String) -> Unit,
    onOkButtonClick: () -> Unit,
) {
    // Showing and hiding a ModalBottomSheetState are suspend calls, so the click handlers launch
    // them in this composition-bound scope.
    val coroutineScope = rememberCoroutineScope()
    // Click lambdas are not composable and cannot call stringResource, so the error text for the
    // city selector is resolved through the Context.
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current

    // Remembered so the same requester survives recomposition. It is attached to the plaque field
    // and targeted from the floor field's Next action.
    val focusRequester = remember {
        FocusRequester()
    }
    val keyboardController = LocalSoftwareKeyboardController.current

    // Shared by every text field. The shadow comes before clip so clipping does not cut it away,
    // and the white background comes after clip so the fill follows the rounded corners.
    val textFieldModifier = Modifier
        .height(MobileBankWidgetSizes.loginTextFieldHeight)
        .shadow(
            elevation = MobileBankElevation.smallElevation,
            shape = RoundedCornerShape(MobileBankRadius.largeRadius)
        )
        .clip(RoundedCornerShape(MobileBankRadius.largeRadius))
        .background(Color.White)

    AppLayoutWithHeader(
        title = stringResource(id = R.string.register_customer_title),
    ) {

        // Marks the ADDRESS step as current. customerExist is passed through unchanged, including
        // null.
        JCNeobankStepper(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MobileBankPaddings.standardPadding),
            customerExist = customerExist,
            currentIndex = NeobankRegistrationStep.ADDRESS.id
        )

        // The caller's modifier applies to this scrolling column only, not to the header layout or
        // the stepper.
        Column(
            modifier = modifier
                .padding(
                    horizontal = MobileBankPaddings.superLargePadding,
                    vertical = MobileBankPaddings.standardPadding
                )
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Spacer(modifier = Modifier.height(MobileBankPaddings.widgetSpace))

            Image(
                painter = painterResource(id = R.drawable.map_location_icon),
                contentDescription = stringResource(id = R.string.empty),
                modifier = Modifier.size(
                    NeobankDimensions.addressIconWidth,
                    NeobankDimensions.addressIconHeight
                ),
                colorFilter = ColorFilter.tint(MobileBankColors.dimGray),
            )

            TitleText(
                modifier = Modifier.padding(vertical = MobileBankPaddings.standardPadding),
                text = stringResource(id = R.string.register_customer_address_description),
                style = typography.h6.copy(fontWeight = FontWeight.Medium)
            )

            // Shows the chosen state's name, or null when nothing is chosen. A tap opens the state
            // sheet.
            JCSelectFieldWithIcon(
                modifier = Modifier
                    .padding(vertical = MobileBankPaddings.standardPadding)
                    .shadow(
                        elevation = MobileBankElevation.smallElevation,
                        shape = RoundedCornerShape(MobileBankRadius.largeRadius)
                    ),
                title = stringResource(id = R.string.register_customer_address_state_title),
                value = chosenState?.name,
                onClick = {
                    coroutineScope.launch { stateSheetState.show() }
                }
            )

            JCSelectFieldWithIcon(
                modifier = Modifier
                    .padding(bottom = MobileBankPaddings.standardPadding)
                    .shadow(
                        elevation = MobileBankElevation.smallElevation,
                        shape = RoundedCornerShape(MobileBankRadius.largeRadius)
                    ),
                title = stringResource(R.string.register_customer_address_city_title),
                value = chosenCity?.name,
                onClick = {
                    // A city can only be picked once a state has been chosen
                    if (chosenState == null)
                        setErrorMessage(context.getString(R.string.choose_residence_state_hint))
                    else
                        coroutineScope.launch { citySheetState.show() }
                }
            )

            // Street and alley pass no keyboardActions, so their Next key uses whatever default
            // handling JCMobileBankTextField applies.
            JCMobileBankTextField(
                modifier = textFieldModifier,
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                ),
                hint = stringResource(R.string.register_customer_address_main_street_title),
                textColor = MobileBankColors.valueColor,
                fontWeight = FontWeight.Medium,
                textValue = mainStreetValue,
                onValueChange = onMainStreetChange,
            )

            Spacer(Modifier.height(MobileBankPaddings.standardPadding))

            JCMobileBankTextField(
                modifier = textFieldModifier,
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                ),
                hint = stringResource(R.string.register_customer_address_alley_title),
                textColor = MobileBankColors.valueColor,
                fontWeight = FontWeight.Medium,
                textValue = alleyValue,
                textSize = MobileBankTextSizes.small,
                onValueChange = onAlleyChange,
            )

            Spacer(Modifier.height(MobileBankPaddings.standardPadding))

            // Next on the floor field jumps straight to the plaque field through focusRequester.
            // It skips the unit field, which comes before plaque in the row. For example, the
            // order is floor, then plaque, then whatever comes next after plaque.
            JCMobileBankTextField(
                modifier = textFieldModifier,
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                ),
                hint = stringResource(R.string.register_customer_address_floor_title),
                textColor = MobileBankColors.valueColor,
                fontWeight = FontWeight.Medium,
                textValue = floorValue,
                textSize = MobileBankTextSizes.small,
                keyboardActions = KeyboardActions(
                    onNext = { focusRequester.requestFocus() }
                ),
                onValueChange = onFloorChange,
            )

            Spacer(Modifier.height(MobileBankPaddings.standardPadding))

            // Both fields use weight(1f), so they split the row width left after the spacer
            // equally.
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // Modifiers are immutable, so adding weight here builds a new chain and leaves
                // textFieldModifier unchanged for the other fields.
                JCMobileBankTextField(
                    modifier = textFieldModifier.weight(1f),
                    keyboardOptions = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Next
                    ),
                    hint = stringResource(R.string.register_customer_address_unit_title),
                    textColor = MobileBankColors.valueColor,
                    fontWeight = FontWeight.Medium,
                    textValue = unitValue,
                    textSize = MobileBankTextSizes.small,
                    keyboardActions = KeyboardActions(
                        onNext = { focusManager.moveFocus(FocusDirection.Next) }
                    ),
                    onValueChange = onUnitChange,
                )

                Spacer(Modifier.width(MobileBankPaddings.standardPadding))

                // This field holds the focus requester, which makes it the target of the floor
                // field's Next.
                JCMobileBankTextField(
                    modifier = textFieldModifier
                        .weight(1f)
                        .focusRequester(focusRequester),
                    keyboardOptions = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Next
                    ),
                    hint = stringResource(R.string.register_customer_address_plaque_title),
                    textColor = MobileBankColors.valueColor,
                    fontWeight = FontWeight.Medium,
                    textValue = plaqueValue,
                    keyboardActions = KeyboardActions(
                        onNext = { focusManager.moveFocus(FocusDirection.Next) }
                    ),
                    onValueChange = onPlaqueChange,
                )
            }

            Spacer(Modifier.height(MobileBankPaddings.standardPadding))

            // The postal code uses a Decimal keyboard. No input filtering is done here, so any
            // checks are left to onPostalCodeChange or the submit logic.
            JCMobileBankTextField(
                modifier = textFieldModifier,
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Decimal,
                    imeAction = ImeAction.Next
                ),
                hint = stringResource(R.string.register_customer_address_postal_code_title),
                textColor = MobileBankColors.valueColor,
                fontWeight = FontWeight.Medium,
                textValue = postalCodeValue,
                onValueChange = onPostalCodeChange,
            )

            Spacer(Modifier.height(MobileBankPaddings.standardPadding))

            // Done on the last field acts like the continue button: it hides the keyboard and
            // submits.
            JCMobileBankTextField(
                modifier = textFieldModifier,
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Done
                ),
                hint = stringResource(R.string.register_customer_address_email_title),
                textColor = MobileBankColors.valueColor,
                fontWeight = FontWeight.Medium,
                textValue = emailValue,
                keyboardActions = KeyboardActions(
                    onDone = {
                        keyboardController?.hide()
                        onOkButtonClick()
                    }
                ),
                onValueChange = onEmailChange,
            )

            Spacer(Modifier.height(MobileBankPaddings.standardPadding))

            // Hides the keyboard before calling the submit callback. The loading flag comes from
            // the view model's progress state.
            LoginOkButton(
                modifier = Modifier
                    .padding(bottom = MobileBankPaddings.standardPadding)
                    .fillMaxWidth(),
                title = stringResource(R.string.cmd_continue),
                loading = isAddressOkButtonLoading,
                onClick = {
                    keyboardController?.hide()
                    onOkButtonClick()
                },
            )
        }
    }

    // Tapping a state item stores it first, then hides the keyboard and the sheet in a coroutine.
    // The new selection is therefore applied even if hiding is interrupted.
    JCSelectStateBottomSheet(
        title = stringResource(id = R.string.choose_residence_state_hint),
        sheetState = stateSheetState,
        onItemClicked = { state ->
            onStateChange(state)
            coroutineScope.launch {
                // keyboardController can be null when no software keyboard controller is
                // available, and the safe call then skips hiding.
                keyboardController?.hide()
                stateSheetState.hide()
            }
        }
    )

    // Receives the current chosenState. The lambda's item, although named state, is the selected
    // city and goes to onCityChange.
    JCSelectCityBottomSheet(
        title = stringResource(id = R.string.choose_residence_city_hint),
        sheetState = citySheetState,
        state = chosenState,
        onItemClicked = { state ->
            onCityChange(state)
            coroutineScope.launch {
                keyboardController?.hide()
                citySheetState.hide()
            }
        }
    )
}

/**
 * The preview renders in night mode. The two uiMode flags are combined with a bitwise or.
 */
@Preview(
    showBackground = true,
    uiMode = UI_MODE_NIGHT_YES or Configuration.UI_MODE_TYPE_NORMAL
)
@Composable
private fun NeobankAddressPreview() {
    // Shows the form with empty fields and no-op callbacks. Default-built entities stand in for
    // both selections, so chosenState is non-null here. These sheet states use default settings,
    // without the HalfExpanded rule the route applies.
    NeobankAddressScreen(
        customerExist = false,
        stateSheetState = rememberModalBottomSheetState(
            ModalBottomSheetValue.Hidden
        ),
        citySheetState = rememberModalBottomSheetState(
            ModalBottomSheetValue.Hidden
        ),
        mainStreetValue = TextFieldValue(""),
        onMainStreetChange = { },
        alleyValue = TextFieldValue(""),
        onAlleyChange = { },
        unitValue = TextFieldValue(""),
        onUnitChange = { },
        plaqueValue = TextFieldValue(""),
        onPlaqueChange = { },
        postalCodeValue = TextFieldValue(""),
        onPostalCodeChange = { },
        emailValue = TextFieldValue(""),
        floorValue = TextFieldValue(""),
        onFloorChange = { },
        onEmailChange = { },
        isAddressOkButtonLoading = false,
        setErrorMessage = { },
        onStateChange = { },
        chosenState = GeneralCategoryItemResponseDomainEntity(),
        onCityChange = { },
        chosenCity = GeneralCategoryItemResponseDomainEntity(),
        onOkButtonClick = { }
    )
}
