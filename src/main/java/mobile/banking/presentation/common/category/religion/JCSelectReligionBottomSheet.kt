/*
 * Shows a modal bottom sheet listing religion categories loaded by an injected view model and
 * passes the chosen item to the caller. The view model's content state and item list are collected
 * as lifecycle-aware Compose state and fed to a retry-capable sheet, and retry sends a Fetch event
 * back to the view model. Picking an item runs the caller's callback first, then hides the sheet.
 */
package mobile.banking.presentation.common.category.religion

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
import mob.banking.android.R
import mobile.banking.data.general.model.GeneralCategoryItemResponseDomainEntity
import mobile.banking.domain.general.interactors.religion.GeneralReligionCategoryStateEvent
import mobile.banking.presentation.common.category.common.CategoryBottomSheetContent
import mobile.module.compose.components.ContentState
import mobile.module.compose.components.JCBottomSheetWithRetry
import mobile.module.compose.theme.MobileBankColors
import mobile.module.compose.theme.MobileBankPaddings
import mobile.module.compose.theme.MobileBankWidgetSizes

/**
 * A null title is shown as an empty string. Search is switched off, so every item from the view
 * model is listed.
 */
@Composable
fun JCSelectReligionBottomSheet(
    religionCategoryViewModel: FetchReligionCategoryViewModel = hiltViewModel(),
    title: String? = stringResource(id = R.string.choose_religion_hint),
    titleColor: Color = MobileBankColors.mediumDarkShadeGray,
    sheetState: ModalBottomSheetState,
    emptyImage: Painter = painterResource(R.drawable.ic_empty),
    onItemClicked: (GeneralCategoryItemResponseDomainEntity) -> Unit
) {
    // The scope is tied to this composition, so a pending hide is cancelled if the sheet leaves
    // the screen.
    val coroutineScope = rememberCoroutineScope()
    // Until the flow first emits, the sheet starts in Loading.
    val contentState by religionCategoryViewModel.contentState.collectAsStateWithLifecycle(ContentState.Loading)
    // No initial value is given here, so the items flow must be a StateFlow.
    val items by religionCategoryViewModel.items.collectAsStateWithLifecycle()
    JCBottomSheetWithRetry(
        modifier = Modifier
            .heightIn(min = MobileBankWidgetSizes.selectorBottomSheetMinHeight)
            .padding(MobileBankPaddings.standardPadding),
        sheetState = sheetState,
        title = title.orEmpty(),
        titleColor = titleColor,
        contentState = contentState,
        emptyImage = emptyImage,
        onRetryClicked = { religionCategoryViewModel.setStateEvent(GeneralReligionCategoryStateEvent.Fetch) },
        isSearchEnable = false,
        sheetContent = {
            CategoryBottomSheetContent(
                items = items,
                onItemClicked = {
                    onItemClicked(it)
                    coroutineScope.launch {
                        // The hide call suspends while it animates, so it runs in the remembered
                        // scope after the callback has already returned.
                        sheetState.hide()
                    }
                })
        },
    )
}
