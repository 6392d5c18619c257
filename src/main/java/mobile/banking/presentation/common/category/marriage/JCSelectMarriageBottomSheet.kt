/*
 * Shows a bottom sheet of marriage status categories taken from a view model, with loading and
 * retry handled by the shared retry sheet. The view model's content state decides what the sheet
 * shows, and its item list fills the content. Retry sends a Fetch event back to the view model.
 * Tapping an item passes it to the caller and then hides the sheet.
 */
package mobile.banking.presentation.common.category.marriage

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch
import mobile.banking.data.general.model.GeneralCategoryItemResponseDomainEntity
import mobile.banking.domain.general.interactors.marriage_status.GeneralMarriageStatusCategoryStateEvent
import mobile.banking.presentation.common.category.common.CategoryBottomSheetContent
import mobile.module.compose.components.ContentState
import mobile.module.compose.components.JCBottomSheetWithRetry
import mobile.module.compose.theme.MobileBankColors
import mobile.module.compose.theme.MobileBankPaddings
import mobile.module.compose.theme.MobileBankWidgetSizes
import mob.banking.android.R

/**
 * The caller must supply sheetState and opens the sheet itself; this composable only hides it
 * after a selection.
 */
@Composable
fun JCSelectMarriageBottomSheet(
    marriageCategoryViewModel: FetchMarriageCategoryViewModel = hiltViewModel(),
    title: String = stringResource(R.string.choose_marriage_status_hint),
    titleColor: Color = MobileBankColors.mediumDarkShadeGray,
    sheetState: ModalBottomSheetState,
    emptyImage: Painter = painterResource(R.drawable.ic_empty),
    onItemClicked: (GeneralCategoryItemResponseDomainEntity) -> Unit
) {
    // hide() is a suspend function, so the click handler needs a scope tied to this composition to
    // launch it.
    val coroutineScope = rememberCoroutineScope()
    // Until the flow emits, the state is Loading, so the first frame shows loading rather than an
    // empty sheet.
    val state by marriageCategoryViewModel.contentState.collectAsStateWithLifecycle(
        initialValue = ContentState.Loading
    )
    val items = marriageCategoryViewModel.items.collectAsStateWithLifecycle()

    JCBottomSheetWithRetry(
        modifier = Modifier
            .heightIn(
                min = MobileBankWidgetSizes.selectorBottomSheetMinHeight
            )
            .padding(MobileBankPaddings.standardPadding),
        sheetState = sheetState,
        title = title,
        titleColor = titleColor,
        contentState = state,
        emptyImage = emptyImage,
        onRetryClicked = {
            marriageCategoryViewModel.setStateEvent(
                GeneralMarriageStatusCategoryStateEvent.Fetch
            )
        },
        isSearchEnable = false
    ) {
        // The callback runs before the hide is launched, so the caller gets the selection even if
        // the hide animation is cancelled.
        CategoryBottomSheetContent(
            items = items.value,
            onItemClicked = {
                onItemClicked(it)
                coroutineScope.launch { sheetState.hide() }
            })
    }


}
