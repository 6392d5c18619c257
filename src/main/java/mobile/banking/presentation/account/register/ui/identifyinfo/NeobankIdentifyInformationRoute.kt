/*
 * Collects a registration view model's flows as Compose state and renders a form for the
 * identification step. The route handles the pending response message: an error is shown, and a
 * success moves to the address screen only when the view state allows it. It also builds one
 * hidden bottom-sheet state per picker and hands values and callbacks to a stateless screen. On
 * that screen, each select field hides the keyboard and opens its sheet in a coroutine, and the
 * sheet's pick goes back through a callback into the view model. City pickers refuse to open until
 * their state is chosen, and the preview feeds the screen nulls and no-op lambdas.
 */
package mobile.banking.presentation.account.register.ui.identifyinfo

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch
import mob.banking.android.R
import mobile.banking.compose.widgets.AppLayoutWithHeader
import mobile.banking.compose.widgets.ShowErrorMessage
import mobile.banking.data.general.model.EsbBranchDomainEntity
import mobile.banking.data.general.model.GeneralCategoryItemResponseDomainEntity
import mobile.banking.domain.state.MessageType
import mobile.banking.domain.state.ResponseStateMessage
import mobile.banking.presentation.account.login.ui.composables.LoginOkButton
import mobile.banking.presentation.account.register.composable.JCNeobankStepper
import mobile.banking.presentation.account.register.enums.NeobankRegistrationStep
import mobile.banking.presentation.account.register.navigation.NeobankNavigationModel
import mobile.banking.presentation.account.register.ui.common.NeobankDimensions
import mobile.banking.presentation.common.branches.JCSelectBranchesBottomSheet
import mobile.banking.presentation.common.category.city.JCSelectCityBottomSheet
import mobile.banking.presentation.common.category.education.JCSelectEducationBottomSheet
import mobile.banking.presentation.common.category.job.JCSelectJobBottomSheet
import mobile.banking.presentation.common.category.marriage.JCSelectMarriageBottomSheet
import mobile.banking.presentation.common.category.religion.JCSelectReligionBottomSheet
import mobile.banking.presentation.common.category.state.JCSelectStateBottomSheet
import mobile.module.compose.components.picker.SelectDateBottomSheetScreen
import mobile.module.compose.components.picker.view.PersianDatePicker
import mobile.module.compose.theme.MobileBankColors
import mobile.module.compose.theme.MobileBankPaddings
import mobile.module.compose.theme.MobileBankRadius
import mobile.module.compose.theme.MobileBankWidgetSizes
import mobile.module.compose.theme.typography
import mobile.module.compose.widgets.JCMobileBankTextField
import mobile.module.compose.widgets.JCSelectFieldWithIcon
import mobile.module.compose.widgets.TitleText

/**
 * Connects the view model to the screen, owns the sheet states, and is the only place that reacts
 * to response messages or navigates.
 */
@Composable
fun NeobankIdentifyInformationRoute(
    viewModel: NeobankIdentifyInformationViewModel = hiltViewModel(),
    navigateToAddressScreen: (NeobankNavigationModel) -> Unit
) {
    // Kept as a State object rather than delegated, so the loading flag is read later, through
    // readIsLoading, at the call site.
    val progressBarState = viewModel.shouldDisplayProgressBar.collectAsStateWithLifecycle()
    val viewState by viewModel.viewState.collectAsStateWithLifecycle()
    // A null message, or a message with a null response, means nothing is pending, so the whole
    // block below is skipped.
    val response = viewModel.responseStateMessage.collectAsStateWithLifecycle().readResponseMessage()?.response
    response?.let {
        // An error only shows its message; a success never shows text here and is used just as a
        // trigger for navigation.
        if (it.messageType == MessageType.Error) {
            ShowErrorMessage(it.uiComponentType, it.message)
        } else if (it.messageType == MessageType.Success) {
            // A success without permission to continue does nothing visible: a null viewState or a
            // false flag both fail the == true test, so the user stays on this screen.
            val userAction = viewState?.isAllowedToContinue
            if (userAction == true) {
                // The navigation model held by the view model is passed on as is, so the next
                // screen receives whatever earlier steps stored in it.
                navigateToAddressScreen(viewModel.neoNavigationModel)
            }
        }
        // Runs after this composition is applied and asks the view model to clear the handled
        // message. It sits inside the let, so it only fires while a message is present.
        SideEffect { viewModel.clearStateMessage() }
    }
    // Each selection is collected separately, so a change to any one of them recomposes the route
    // and re-passes its value to the screen.
    val chosenBirthState = viewModel.chosenBirthState.collectAsStateWithLifecycle()
    val chosenBirthCity = viewModel.chosenBirthCity.collectAsStateWithLifecycle()
    val chosenIssueState = viewModel.chosenIssueState.collectAsStateWithLifecycle()
    val chosenIssueCity = viewModel.chosenIssueCity.collectAsStateWithLifecycle()
    val chosenMarriageStatus = viewModel.chosenMarriageStatus.collectAsStateWithLifecycle()
    val chosenReligion = viewModel.chosenReligion.collectAsStateWithLifecycle()
    val chosenJob = viewModel.chosenJob.collectAsStateWithLifecycle()
    val chosenEducation = viewModel.chosenEducation.collectAsStateWithLifecycle()
    val chosenBranch = viewModel.chosenBranch.collectAsStateWithLifecycle()
    val issueDate = viewModel.issueDate.collectAsStateWithLifecycle()
    val exchangeCode = viewModel.exchangeCode.collectAsStateWithLifecycle()
    val preSelectedIssueDate = viewModel.preSelectedDate.collectAsStateWithLifecycle()

    // Rejecting HalfExpanded and setting skipHalfExpanded keeps the sheet moving only between
    // Hidden and Expanded; the other picker sheets below repeat this setup.
    val birthStateSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
        skipHalfExpanded = true
    )
    val birthCitySheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
        skipHalfExpanded = true
    )
    val issueStateSheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
        skipHalfExpanded = true
    )
    val issueCitySheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
        skipHalfExpanded = true
    )

    // The date sheet uses the same Hidden/Expanded-only rule, but its confirm lambda also reacts
    // whenever a change to Hidden is proposed, before returning the accept/reject result.
    val issueDateSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, confirmValueChange = {
        when (it) {
            // Dismissing the date sheet calls setPreSelectedIssueDate; the else branch only
            // completes the when, and the when's result is ignored.
            ModalBottomSheetValue.Hidden -> viewModel.setPreSelectedIssueDate()
            else -> null
        }
        it != ModalBottomSheetValue.HalfExpanded
    }, skipHalfExpanded = true)

    val marriageSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
        skipHalfExpanded = true
    )

    val jobSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
        skipHalfExpanded = true
    )
    val educationSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
        skipHalfExpanded = true
    )
    val religionSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
        skipHalfExpanded = true
    )
    val branchSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
        skipHalfExpanded = true
    )

    // Method references keep the screen unaware of the view model. The continue action is
    // fireStateEvent, and the preselected date is read straight from the State's value.
    NeobankIdentifyInformationScreen(
        customerExist = viewModel.neoNavigationModel.customerExist,
        chosenBirthState = chosenBirthState.readBirthState(),
        onBirthStateChange = viewModel::setBirthState,
        birthStateSheetState = birthStateSheetState,
        chosenBirthCity = chosenBirthCity.readBirthCity(),
        onBirthCityChange = viewModel::setBirthCity,
        birthCitySheetState = birthCitySheetState,
        chosenIssueState = chosenIssueState.readIssueState(),
        onIssueStateChange = viewModel::setIssueState,
        issueStateSheetState = issueStateSheetState,
        chosenIssueCity = chosenIssueCity.readIssueCity(),
        onIssueCityChange = viewModel::setIssueCity,
        issueCitySheetState = issueCitySheetState,
        chosenIssueDate = issueDate.readIssueDate(),
        preSelectedData = preSelectedIssueDate.value,
        onSelectedIssueDateChanged = viewModel::onSelectedIssueDateChanged,
        onResetIssueDate = viewModel::onResetIssueDate,
        issueDateSheetState = issueDateSheetState,
        chosenMarriageStatus = chosenMarriageStatus.readMarriageStatus(),
        onMarriageStatusChange = viewModel::setMarriageStatus,
        marriageSheetState = marriageSheetState,
        chosenReligion = chosenReligion.readReligion(),
        onReligionChange = viewModel::setReligion,
        religionSheetState = religionSheetState,
        chosenJob = chosenJob.readJob(),
        onJobChange = viewModel::setJob,
        jobSheetState = jobSheetState,
        chosenEducation = chosenEducation.readEducation(),
        onEducationChange = viewModel::setEducation,
        educationSheetState = educationSheetState,
        chosenBranch = chosenBranch.readBranch(),
        onBranchChange = viewModel::setBranch,
        branchSheetState = branchSheetState,
        exchangeCodeValue = exchangeCode.readExchangeCode(),
        onexchangeCodeChange = viewModel::onExchangeCodeChanged,
        isIdentifyOkButtonLoading = progressBarState.readIsLoading(),
        setErrorMessage = viewModel::setErrorDialog,
        onOkButtonClick = viewModel::fireStateEvent
    )
}

/**
 * Holds no state of its own. Every value, sheet state and callback comes from the caller, which
 * lets the preview drive it with fixed inputs. The sheets are drawn after the header layout,
 * outside its content, so they appear above the form.
 */
@Composable
fun NeobankIdentifyInformationScreen(
    modifier: Modifier = Modifier,
    customerExist: Boolean?,
    chosenBirthState: GeneralCategoryItemResponseDomainEntity?,
    onBirthStateChange: (GeneralCategoryItemResponseDomainEntity) -> Unit,
    birthStateSheetState: ModalBottomSheetState,
    chosenBirthCity: GeneralCategoryItemResponseDomainEntity?,
    onBirthCityChange: (GeneralCategoryItemResponseDomainEntity) -> Unit,
    birthCitySheetState: ModalBottomSheetState,
    chosenIssueState: GeneralCategoryItemResponseDomainEntity?,
    onIssueStateChange: (GeneralCategoryItemResponseDomainEntity) -> Unit,
    issueStateSheetState: ModalBottomSheetState,
    chosenIssueCity: GeneralCategoryItemResponseDomainEntity?,
    onIssueCityChange: (GeneralCategoryItemResponseDomainEntity) -> Unit,
    issueCitySheetState: ModalBottomSheetState,
    chosenIssueDate: String?,
    preSelectedData: PersianDatePicker,
    onSelectedIssueDateChanged: (Int, Int, Int) -> Unit,
    onResetIssueDate: () -> Unit,
    issueDateSheetState: ModalBottomSheetState,
    chosenMarriageStatus: GeneralCategoryItemResponseDomainEntity?,
    onMarriageStatusChange: (GeneralCategoryItemResponseDomainEntity) -> Unit,
    marriageSheetState: ModalBottomSheetState,
    chosenReligion: GeneralCategoryItemResponseDomainEntity?,
    onReligionChange: (GeneralCategoryItemResponseDomainEntity) -> Unit,
    religionSheetState: ModalBottomSheetState,
    chosenJob: GeneralCategoryItemResponseDomainEntity?,
    onJobChange: (GeneralCategoryItemResponseDomainEntity) -> Unit,
    jobSheetState: ModalBottomSheetState,
    chosenEducation: GeneralCategoryItemResponseDomainEntity?,
    onEducationChange: (GeneralCategoryItemResponseDomainEntity) -> Unit,
    educationSheetState: ModalBottomSheetState,
    chosenBranch: EsbBranchDomainEntity?,
    onBranchChange: (EsbBranchDomainEntity) -> Unit,
    branchSheetState: ModalBottomSheetState,
    exchangeCodeValue: TextFieldValue,
    onexchangeCodeChange: (TextFieldValue) -> Unit,
    isIdentifyOkButtonLoading: Boolean,
    setErrorMessage: (String) -> Unit,
    onOkButtonClick: () -> Unit
) {
    // Shared bottom padding applied to every select field, and reused below as the spacer before
    // the continue button.
    val mod = Modifier.padding(bottom = MobileBankPaddings.standardPadding)
    // A Context is needed because the click lambdas are not composable, so stringResource cannot
    // be called there; context.getString resolves the error text instead.
    val context = LocalContext.current
    // show() on a ModalBottomSheetState is a suspend function, so each field click launches it in
    // this composition-bound scope.
    val coroutineScope = rememberCoroutineScope()
    // The controller can be null, so every hide() call goes through a safe call and is skipped
    // when no controller is available.
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    AppLayoutWithHeader(title = stringResource(id = R.string.register_customer_title)) {
        // The stepper is told this screen's position through the enum's id, together with
        // customerExist, which is passed through unchanged from the navigation model.
        JCNeobankStepper(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MobileBankPaddings.standardPadding),
            customerExist = customerExist,
            currentIndex = NeobankRegistrationStep.IDENTIFY_INFORMATION.id
        )
        // The vertical scroll lets the ten fields, banner and button stay reachable on short
        // screens; the caller's modifier is the base of this chain.
        Column(
            modifier = modifier
                .padding(
                    horizontal = MobileBankPaddings.superLargePadding,
                    vertical = MobileBankPaddings.standardPadding
                )
                .verticalScroll(
                    rememberScrollState()
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(MobileBankPaddings.widgetSpace))
            val iconModifier = Modifier
                .size(NeobankDimensions.identifyIconSize)
            // The banner image is tinted with a single theme color through a ColorFilter rather
            // than drawn in its own colors.
            val filter = ColorFilter.tint(MobileBankColors.dimGray)
            Image(
                painter = painterResource(id = R.drawable.person_banner),
                contentDescription = stringResource(R.string.empty),
                modifier = iconModifier,
                colorFilter = filter
            )
            TitleText(
                modifier = Modifier.padding(vertical = MobileBankPaddings.standardPadding),
                text = stringResource(R.string.register_customer_identify_information_description),
                style = typography.h6.copy(fontWeight = FontWeight.Medium),
            )
            Spacer(modifier = Modifier.height(MobileBankPaddings.standardPadding))
            // Shows the chosen state's name, or null when nothing is picked. Clicking hides the
            // keyboard first, so it does not cover the sheet, and then expands the birth-state
            // sheet.
            JCSelectFieldWithIcon(
                modifier = mod,
                title = stringResource(R.string.register_customer_identify_birth_state_title),
                value = chosenBirthState?.name
            ) {
                coroutineScope.launch {
                    softwareKeyboardController?.hide()
                    birthStateSheetState.show()
                }
            }
            JCSelectFieldWithIcon(
                modifier = mod,
                title = stringResource(R.string.register_customer_identify_birth_city_title),
                value = chosenBirthCity?.name
            ) {
                // A city can only be picked once its state is chosen
                if (chosenBirthState == null) {
                    // The message shown is the birth-state field's own title, sent through
                    // setErrorMessage to the view model's error dialog.
                    setErrorMessage(context.getString(R.string.register_customer_identify_birth_state_title))
                } else {
                    coroutineScope.launch {
                        softwareKeyboardController?.hide()
                        birthCitySheetState.show()
                    }
                }
            }
            JCSelectFieldWithIcon(
                modifier = mod,
                title = stringResource(R.string.register_customer_identify_issue_state_title),
                value = chosenIssueState?.name
            ) {
                coroutineScope.launch {
                    softwareKeyboardController?.hide()
                    issueStateSheetState.show()
                }
            }
            JCSelectFieldWithIcon(
                modifier = mod,
                title = stringResource(R.string.register_customer_identify_issue_city_title),
                value = chosenIssueCity?.name
            ) {
                // The same gating applies to the issue city: with no issue state chosen, an error
                // naming the issue-state field is raised and the sheet stays hidden.
                if (chosenIssueState == null) {
                    setErrorMessage(context.getString(R.string.register_customer_identify_issue_state_title))
                } else {
                    coroutineScope.launch {
                        softwareKeyboardController?.hide()
                        issueCitySheetState.show()
                    }
                }
            }
            // The issue date is a plain String, not a category item. A trailing close icon appears
            // only when the date is neither null nor empty, so an unset date shows no reset
            // control.
            JCSelectFieldWithIcon(
                modifier = mod,
                title = stringResource(R.string.register_customer_identify_issue_date_title),
                value = chosenIssueDate,
                icon = {
                    if (!chosenIssueDate.isNullOrEmpty()) {
                        // Tapping the icon calls onResetIssueDate directly and does not open the
                        // date sheet; only the field's own click does that.
                        IconButton(onClick = onResetIssueDate) {
                            Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                        }
                    }
                }
            ) {
                coroutineScope.launch {
                    softwareKeyboardController?.hide()
                    issueDateSheetState.show()
                }
            }
            JCSelectFieldWithIcon(
                modifier = mod,
                title = stringResource(R.string.register_customer_identify_marital_status_title),
                value = chosenMarriageStatus?.name
            ) {
                coroutineScope.launch {
                    softwareKeyboardController?.hide()
                    marriageSheetState.show()
                }
            }
            JCSelectFieldWithIcon(
                modifier = mod,
                title = stringResource(R.string.register_customer_identify_education_title),
                value = chosenEducation?.name
            ) {
                coroutineScope.launch {
                    softwareKeyboardController?.hide()
                    educationSheetState.show()
                }
            }
            JCSelectFieldWithIcon(
                modifier = mod,
                title = stringResource(R.string.register_customer_identify_job_title),
                value = chosenJob?.name
            ) {
                coroutineScope.launch {
                    softwareKeyboardController?.hide()
                    jobSheetState.show()
                }
            }
            JCSelectFieldWithIcon(
                modifier = mod,
                title = stringResource(R.string.register_customer_identify_religion_title),
                value = chosenReligion?.name
            ) {
                coroutineScope.launch {
                    softwareKeyboardController?.hide()
                    religionSheetState.show()
                }
            }
            // The branch field shows branchName from the branch entity, not the name property used
            // by the category fields above.
            JCSelectFieldWithIcon(
                modifier = mod,
                title = stringResource(R.string.originBranchName),
                value = chosenBranch?.branchName
            ) {
                coroutineScope.launch {
                    softwareKeyboardController?.hide()
                    branchSheetState.show()
                }
            }
            // clip comes before background, so the white fill follows the rounded corners instead
            // of filling the full rectangle.
            val textFieldModifier = Modifier
                .height(MobileBankWidgetSizes.loginTextFieldHeight)
                .clip(RoundedCornerShape(MobileBankRadius.largeRadius))
                .background(Color.White)
            // Pressing Done on the keyboard hides it and calls the same onOkButtonClick as the
            // continue button, so both submit the form in the same way.
            JCMobileBankTextField(
                modifier = textFieldModifier,
                textValue = exchangeCodeValue,
                textColor = MobileBankColors.valueColor,
                hint = stringResource(id = R.string.register_customer_identify_exchange_code_title),
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        softwareKeyboardController?.hide()
                        onOkButtonClick()
                    }
                ),
                onValueChange = { onexchangeCodeChange(it) }
            )
            // A Spacer has no content, so this gap is just mod's bottom padding: one
            // standardPadding of space between the text field and the button.
            Spacer(modifier = mod)
            // The loading flag comes from the view model's progress-bar flow, so the button shows
            // progress while a submit request is running.
            LoginOkButton(
                modifier = Modifier.fillMaxWidth(),
                title = stringResource(R.string.cmd_continue),
                loading = isIdentifyOkButtonLoading,
                onClick = {
                    softwareKeyboardController?.hide()
                    onOkButtonClick()
                }
            )
        }
    }
    // The birth-state sheet uses its default title; its pick flows back through
    // onBirthStateChange.
    JCSelectStateBottomSheet(sheetState = birthStateSheetState, onItemClicked = onBirthStateChange)
    // The city sheet is given the currently chosen birth state, which is null until a state is
    // picked; the field click above stops it from opening in that case.
    JCSelectCityBottomSheet(
        sheetState = birthCitySheetState,
        state = chosenBirthState,
        onItemClicked = onBirthCityChange
    )
    // The issue-state and issue-city pickers reuse the same sheet composables as birth, with their
    // own titles and their own sheet states and callbacks.
    JCSelectStateBottomSheet(
        title = stringResource(id = R.string.choose_issue_state_hint),
        sheetState = issueStateSheetState,
        onItemClicked = onIssueStateChange
    )
    JCSelectCityBottomSheet(
        title = stringResource(id = R.string.choose_issue_city_hint),
        sheetState = issueCitySheetState,
        state = chosenIssueState,
        onItemClicked = onIssueCityChange
    )
    // The marriage, education, job, religion and branch sheets each take only their sheet state
    // and a pick callback, with their default titles.
    JCSelectMarriageBottomSheet(sheetState = marriageSheetState, onItemClicked = onMarriageStatusChange)
    JCSelectEducationBottomSheet(sheetState = educationSheetState, onItemClicked = onEducationChange)
    JCSelectJobBottomSheet(sheetState = jobSheetState, onItemClicked = onJobChange)
    JCSelectReligionBottomSheet(sheetState = religionSheetState, onItemClicked = onReligionChange)
    JCSelectBranchesBottomSheet(sheetState = branchSheetState, onItemClicked = onBranchChange)
    // The date picker starts from preSelectedData and passes its three Int values to
    // onSelectedIssueDateChanged when confirmed; the view model turns them into the displayed
    // issue date.
    SelectDateBottomSheetScreen(
        sheetTitle = stringResource(id = R.string.choose_issue_date_hint),
        okButtonText = stringResource(id = R.string.cmd_date),
        state = issueDateSheetState,
        selectedData = preSelectedData,
        dayColor = MobileBankColors.acceptColor,
        negativeButtonColor = MobileBankColors.gray,
        positiveButtonColor = colorResource(id = R.color.main_alert_button_ok_bk_normal),
        onSelectedDateListener = onSelectedIssueDateChanged
    )
}

/**
 * Renders the screen with every selection empty and every callback a no-op. Its sheet states use
 * the default settings, without the HalfExpanded rejection the route applies.
 */
@Composable
private fun NeobankIdentifyInformationScreenPreview() {
    val birthStateSheetState =
        rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    val birthCitySheetState =
        rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    val issueStateSheetState =
        rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    val issueCitySheetState =
        rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    val marriageSheetState =
        rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    val religionSheetState =
        rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    val issueDateSheetState =
        rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    val jobSheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    val educationSheetState =
        rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    val branchSheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    NeobankIdentifyInformationScreen(
        customerExist = false,
        chosenBirthState = null,
        onBirthStateChange = {},
        birthStateSheetState = birthStateSheetState,
        chosenBirthCity = null,
        onBirthCityChange = {},
        birthCitySheetState = birthCitySheetState,
        chosenIssueState = null,
        onIssueStateChange = {},
        issueStateSheetState = issueStateSheetState,
        chosenIssueCity = null,
        onIssueCityChange = {},
        issueCitySheetState = issueCitySheetState,
        chosenIssueDate = null,
        preSelectedData = PersianDatePicker(),
        onSelectedIssueDateChanged = { _, _, _ -> },
        onResetIssueDate = { },
        issueDateSheetState = issueDateSheetState,
        chosenMarriageStatus = null,
        onMarriageStatusChange = {},
        marriageSheetState = marriageSheetState,
        chosenReligion = null,
        onReligionChange = {},
        religionSheetState = religionSheetState,
        chosenJob = null,
        onJobChange = {},
        jobSheetState = jobSheetState,
        chosenEducation = null,
        onEducationChange = {},
        educationSheetState = educationSheetState,
        chosenBranch = null,
        onBranchChange = {},
        branchSheetState = branchSheetState,
        onexchangeCodeChange = {},
        exchangeCodeValue = TextFieldValue(""),
        setErrorMessage = { },
        onOkButtonClick = {},
        isIdentifyOkButtonLoading = false
    )
}

/**
 * Each read helper just returns the State's value. Reading it during composition subscribes the
 * caller, so a new value from the flow triggers recomposition.
 */
private fun State<Boolean>.readIsLoading() = value

private fun State<ResponseStateMessage?>.readResponseMessage() = value

private fun State<GeneralCategoryItemResponseDomainEntity?>.readBirthState() = value

private fun State<GeneralCategoryItemResponseDomainEntity?>.readBirthCity() = value

private fun State<GeneralCategoryItemResponseDomainEntity?>.readIssueState() = value

private fun State<GeneralCategoryItemResponseDomainEntity?>.readIssueCity() = value

private fun State<GeneralCategoryItemResponseDomainEntity?>.readMarriageStatus() = value

private fun State<GeneralCategoryItemResponseDomainEntity?>.readReligion() = value

private fun State<GeneralCategoryItemResponseDomainEntity?>.readJob() = value

private fun State<GeneralCategoryItemResponseDomainEntity?>.readEducation() = value

private fun State<EsbBranchDomainEntity?>.readBranch() = value

/**
 * The issue date comes in as a nullable String; a null or empty value hides the reset icon on the
 * date field.
 */
private fun State<String?>.readIssueDate() = value

/**
 * The exchange code is kept as a TextFieldValue rather than a String, so cursor and selection
 * survive the round trip through the view model.
 */
private fun State<TextFieldValue>.readExchangeCode() = value
