/*
 * Shows a modal bottom sheet for picking a city from a searchable list held by
 * FetchCityCategoryViewModel. The given state is sent to the view model through fireStateEvent on
 * first composition, whenever it changes and on retry. The view model's content state, filtered
 * items and search text are collected to drive the sheet. Picking an item reports it to the caller
 * and then hides the sheet, and any move toward Hidden clears the search and hides the keyboard.
 */
package mobile.banking.presentation.common.category.city

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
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
import mobile.banking.presentation.common.category.common.CategoryWithSearchBottomSheetContent
import mobile.module.compose.components.ContentState
import mobile.module.compose.components.JCBottomSheetWithRetry
import mobile.module.compose.theme.MobileBankColors
import mobile.module.compose.theme.MobileBankPaddings
import mobile.module.compose.theme.MobileBankWidgetSizes

/**
 * The caller owns sheetState; within this composable the sheet is only ever hidden, never shown. A
 * null state is passed to the view model as it is.
 */
@Composable
fun JCSelectCityBottomSheet(
    cityCategoryViewModel: FetchCityCategoryViewModel = hiltViewModel(),
    title: String = stringResource(R.string.choose_birth_city_hint),
    titleColor: Color = MobileBankColors.mediumDarkShadeGray,
    sheetState: ModalBottomSheetState,
    emptyImage: Painter = painterResource(R.drawable.ic_empty),
    state: GeneralCategoryItemResponseDomainEntity?,
    onItemClicked: (GeneralCategoryItemResponseDomainEntity) -> Unit
) {
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    // hide() is a suspend call, so hiding after an item click needs a scope tied to this
    // composition.
    val scope = rememberCoroutineScope()

    // Keyed on state, so the fetch runs on entering composition and again only when a different
    // state is passed.
    LaunchedEffect(key1 = state) {
        cityCategoryViewModel.fireStateEvent(state)
    }

    // Clear the search and hide the keyboard once the sheet is being dismissed
    LaunchedEffect(key1 = sheetState.targetValue) {
        // Checking targetValue rather than currentValue reacts as soon as the dismiss animation
        // starts, not after it ends.
        if (sheetState.targetValue == ModalBottomSheetValue.Hidden) {
            softwareKeyboardController?.hide()
            cityCategoryViewModel.onSearchValueChanged(TextFieldValue())
        }
    }

    // Shows Loading until the flow's first emission reaches the sheet.
    val contentState by cityCategoryViewModel.contentState.collectAsStateWithLifecycle(initialValue = ContentState.Loading)
    // Collected with no initial value, so these must be StateFlows that already hold a current
    // value.
    val filteredItems by cityCategoryViewModel.filteredItems.collectAsStateWithLifecycle()
    val searchValue by cityCategoryViewModel.searchValue.collectAsStateWithLifecycle()

    // Retry sends the same state again, repeating the fetch that the LaunchedEffect above started.
    JCBottomSheetWithRetry(
        modifier = Modifier
            .heightIn(min = MobileBankWidgetSizes.selectorBottomSheetMinHeight)
            .padding(MobileBankPaddings.standardPadding),
        sheetState = sheetState,
        title = title,
        titleColor = titleColor,
        contentState = contentState,
        emptyImage = emptyImage,
        isSearchEnable = true,
        onRetryClicked = {
            cityCategoryViewModel.fireStateEvent(state)
        },
        sheetContent = {
            CategoryWithSearchBottomSheetContent(
                modifier = Modifier.fillMaxHeight(.9f),
                listModifier = Modifier,
                items = filteredItems,
                onItemClicked = { item ->
                    onItemClicked(item)
                    scope.launch { sheetState.hide() }
                },
                searchValue = searchValue,
                onSearchValueChanged = cityCategoryViewModel::onSearchValueChanged
            )
        }
    )
}
