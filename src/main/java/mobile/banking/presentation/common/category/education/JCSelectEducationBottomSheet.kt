/*
 * Shows a modal bottom sheet for picking an education category, driven by a view model that
 * supplies the load state, the filtered items and the search text. Its flows are collected as
 * Compose state, so each edit in the search field goes to onSearchValueChanged and the filtered
 * list comes back into the sheet content. Picking an item reports it to the caller and then hides
 * the sheet, and any move toward Hidden clears the search.
 */
package mobile.banking.presentation.common.category.education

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
import mobile.banking.data.general.model.GeneralCategoryItemResponseDomainEntity
import mobile.banking.domain.general.interactors.education.GeneralEducationCategoryStateEvent
import mobile.banking.presentation.common.category.common.CategoryWithSearchBottomSheetContent
import mobile.module.compose.components.ContentState
import mobile.module.compose.components.JCBottomSheetWithRetry
import mobile.module.compose.theme.MobileBankColors
import mobile.module.compose.theme.MobileBankPaddings
import mobile.module.compose.theme.MobileBankWidgetSizes
import mob.banking.android.R

/**
 * The caller owns sheetState and has to open the sheet; this function only hides it after an item
 * is picked.
 */
@Composable
fun JCSelectEducationBottomSheet(
    educationCategoryViewModel: FetchEducationCategoryViewModel = hiltViewModel(),
    title: String = stringResource(id = R.string.choose_education_hint),
    titleColor: Color = MobileBankColors.mediumDarkShadeGray,
    sheetState: ModalBottomSheetState,
    emptyImage: Painter = painterResource(id = R.drawable.ic_empty),
    onItemClicked: (GeneralCategoryItemResponseDomainEntity) -> Unit,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // sheetState.hide() is a suspend call, so the non-suspending click callback needs this scope
    // to launch it.
    val scope = rememberCoroutineScope()

    // When the sheet is closing, hide the keyboard and reset the search field
    LaunchedEffect(sheetState.targetValue) {
        // Keyed on targetValue, the effect runs as soon as the sheet starts heading toward Hidden
        // rather than after the animation ends, so the next opening starts with an empty filter.
        if (sheetState.targetValue == ModalBottomSheetValue.Hidden) {
            keyboardController?.hide()
            educationCategoryViewModel.onSearchValueChanged(TextFieldValue())
        }
    }

    // Until the flow emits, the sheet sees Loading rather than an empty list.
    val contentState: ContentState by educationCategoryViewModel.contentState.collectAsStateWithLifecycle(
        initialValue = ContentState.Loading,
    )
    val categories by educationCategoryViewModel.filteredItems.collectAsStateWithLifecycle()
    val searchValue by educationCategoryViewModel.searchValue.collectAsStateWithLifecycle()

    // fillMaxHeight(0.9f) keeps the content to 90% of the available height, for example 720 of
    // 800.
    val sheetContent: @Composable () -> Unit = {
        CategoryWithSearchBottomSheetContent(
            modifier = Modifier.fillMaxHeight(0.9f),
            listModifier = Modifier,
            items = categories,
            onItemClicked = {
                onItemClicked(it)
                scope.launch { sheetState.hide() }
            },
            searchValue = searchValue,
            onSearchValueChanged = educationCategoryViewModel::onSearchValueChanged,
        )
    }

    JCBottomSheetWithRetry(
        modifier = Modifier
            .heightIn(min = MobileBankWidgetSizes.selectorBottomSheetMinHeight)
            .padding(MobileBankPaddings.standardPadding),
        sheetState = sheetState,
        title = title,
        titleColor = titleColor,
        contentState = contentState,
        emptyImage = emptyImage,
        sheetContent = sheetContent,
        onRetryClicked = {
            educationCategoryViewModel.setStateEvent(GeneralEducationCategoryStateEvent.Fetch)
        },
        isSearchEnable = true,
    )
}
