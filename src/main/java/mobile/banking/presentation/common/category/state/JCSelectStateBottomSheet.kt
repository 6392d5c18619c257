/*
 * A bottom sheet lets the user pick a state from a searchable list. Three view model flows drive
 * it: the content state, the filtered items and the search text. They feed a sheet wrapper that
 * can retry, whose body is a search list. Typing goes back through onSearchValueChanged, and Retry
 * sends a Fetch event. Picking an item reports it to the caller and then hides the sheet.
 */
package mobile.banking.presentation.common.category.state

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch
import mob.banking.android.R
import mobile.banking.data.general.model.GeneralCategoryItemResponseDomainEntity
import mobile.banking.domain.general.interactors.state.GeneralStateCategoryStateEvent
import mobile.banking.presentation.common.category.common.CategoryWithSearchBottomSheetContent
import mobile.module.compose.components.ContentState
import mobile.module.compose.components.JCBottomSheetWithRetry
import mobile.module.compose.theme.MobileBankColors
import mobile.module.compose.theme.MobileBankPaddings
import mobile.module.compose.theme.MobileBankWidgetSizes

/**
 * The caller owns sheetState; this composable never shows the sheet and only hides it after a
 * pick.
 */
@Composable
fun JCSelectStateBottomSheet(
    stateCategoryViewModel: FetchStateCategoryViewModel = hiltViewModel(),
    title: String = stringResource(id = R.string.choose_birth_state_hint),
    titleColor: Color = MobileBankColors.mediumDarkShadeGray,
    sheetState: ModalBottomSheetState,
    emptyImage: Painter = painterResource(id = R.drawable.ic_empty),
    onItemClicked: (GeneralCategoryItemResponseDomainEntity) -> Unit
) {
    val hardwareController = LocalSoftwareKeyboardController.current
    val coroutineScope = rememberCoroutineScope()

    // Once the sheet is being hidden, close the keyboard and clear the search text
    LaunchedEffect(sheetState.targetValue) {
        // The effect is keyed on targetValue, so it reruns whenever the sheet's destination
        // changes. Cleanup therefore starts when a hide begins, whether from a swipe, a tap
        // outside or a selection.
        if (sheetState.targetValue == ModalBottomSheetValue.Hidden) {
            hardwareController?.hide()
            // An empty TextFieldValue() clears both the search text and its selection.
            stateCategoryViewModel.onSearchValueChanged(TextFieldValue())
        }
    }

    // Until the flow emits, Loading is used, so the sheet opens in its loading state.
    val contentState = stateCategoryViewModel.contentState.collectAsStateWithLifecycle(ContentState.Loading)

    val items = stateCategoryViewModel.filteredItems.collectAsStateWithLifecycle()
    val searchValue = stateCategoryViewModel.searchValue.collectAsStateWithLifecycle()

    JCBottomSheetWithRetry(
        sheetState = sheetState,
        title = title,
        titleColor = titleColor,
        contentState = contentState.value,
        emptyImage = emptyImage,
        onRetryClicked = { stateCategoryViewModel.setStateEvent(GeneralStateCategoryStateEvent.Fetch) },
        isSearchEnable = true,
        sheetContent = {
            CategoryWithSearchBottomSheetContent(
                modifier = Modifier.fillMaxHeight(0.9f),
                listModifier = Modifier,
                items = items.value,
                onItemClicked = { item ->
                    onItemClicked(item)
                    coroutineScope.launch { sheetState.hide() }
                },
                searchValue = searchValue.value,
                onSearchValueChanged = stateCategoryViewModel::onSearchValueChanged
            )
        },
        modifier = Modifier
            .heightIn(min = MobileBankWidgetSizes.selectorBottomSheetMinHeight)
            .padding(MobileBankPaddings.standardPadding)
    )
}
