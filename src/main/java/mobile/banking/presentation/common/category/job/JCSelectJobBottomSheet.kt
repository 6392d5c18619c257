/*
 * Shows a modal bottom sheet for picking a job category, fed by a Hilt-provided view model that
 * exposes the load state, the search-filtered item list and the current search text as flows. The
 * content state, an empty-state image and a retry callback that sends a Fetch event go to the
 * shared sheet wrapper. Typing is routed to the view model's search handler. Picking an item
 * reports it to the caller and then hides the sheet, and any move toward hidden resets the search.
 */
package mobile.banking.presentation.common.category.job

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
import mobile.banking.domain.general.interactors.job.GeneralJobCategoryStateEvent
import mobile.banking.presentation.common.category.common.CategoryWithSearchBottomSheetContent
import mobile.module.compose.components.ContentState
import mobile.module.compose.components.JCBottomSheetWithRetry
import mobile.module.compose.theme.MobileBankColors
import mobile.module.compose.theme.MobileBankPaddings
import mobile.module.compose.theme.MobileBankWidgetSizes

/**
 * Opening the sheet is left to whoever owns sheetState; this code only hides it.
 */
@Composable
fun JCSelectJobBottomSheet(
    jobCategoryViewModel: FetchJobCategoryViewModel = hiltViewModel(),
    title: String = stringResource(id = R.string.choose_job_hint),
    titleColor: Color = MobileBankColors.mediumDarkShadeGray,
    sheetState: ModalBottomSheetState,
    emptyImage: Painter = painterResource(R.drawable.ic_empty),
    onItemClicked: (GeneralCategoryItemResponseDomainEntity) -> Unit
) {
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    // The scope is needed because sheetState.hide() suspends, while the item click callback does
    // not.
    val coroutineScope = rememberCoroutineScope()

    // Clear the search and hide the keyboard once the sheet is being dismissed
    LaunchedEffect(sheetState.targetValue) {
        // Keying on targetValue makes this run as soon as a hide starts, before the animation
        // ends. Passing a fresh TextFieldValue() empties the search, so the sheet reopens with the
        // full list.
        if (sheetState.targetValue == ModalBottomSheetValue.Hidden) {
            softwareKeyboardController?.hide()
            jobCategoryViewModel.onSearchValueChanged(TextFieldValue())
        }
    }

    // Loading is the starting value, so the first frame shows the loading state before the flow
    // emits.
    val contentState by jobCategoryViewModel.contentState.collectAsStateWithLifecycle(initialValue = ContentState.Loading)
    val items by jobCategoryViewModel.filteredItems.collectAsStateWithLifecycle()
    val searchValue by jobCategoryViewModel.searchValue.collectAsStateWithLifecycle()

    val modifier = Modifier
        .heightIn(min = MobileBankWidgetSizes.selectorBottomSheetMinHeight)
        .padding(MobileBankPaddings.standardPadding)

    JCBottomSheetWithRetry(
        modifier = modifier,
        sheetState = sheetState,
        title = title,
        titleColor = titleColor,
        contentState = contentState,
        emptyImage = emptyImage,
        onRetryClicked = {
            jobCategoryViewModel.setStateEvent(
                GeneralJobCategoryStateEvent.Fetch
            )
        },
        isSearchEnable = true
    ) {
        // With a fraction of 0.9f, the content fills at most 90% of the height it is offered.
        CategoryWithSearchBottomSheetContent(
            modifier = Modifier.fillMaxHeight(fraction = 0.9f),
            listModifier = Modifier,
            items = items,
            onItemClicked = { item ->
                onItemClicked(item)
                coroutineScope.launch {
                    // The item is reported before hiding. Hiding then changes targetValue, which
                    // triggers the search reset above.
                    sheetState.hide()
                }
            },
            searchValue = searchValue,
            onSearchValueChanged = jobCategoryViewModel::onSearchValueChanged
        )
    }
}
