/*
 * Shows the deposit types of DepositTypeViewModel inside JCBottomSheetWithRetry. The view model's
 * stateView decides whether the sheet shows loading, an empty image, a retry option or the
 * content. The items flow fills the content. A tap passes the chosen type to the caller, and the
 * sheet itself is not hidden here.
 */
package mobile.banking.presentation.common.deposittype

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import mob.banking.android.R
import mobile.banking.data.deposit.open.model.deposittype.NeoBankDepositTypeDomainModel
import mobile.banking.domain.deposit.deposittype.interactors.state.FetchSelectDepositTypeStateEvent
import mobile.module.compose.components.ContentState
import mobile.module.compose.components.JCBottomSheetWithRetry
import mobile.module.compose.theme.MobileBankColors
import mobile.module.compose.theme.MobileBankPaddings

/**
 * The kinds of deposit the bank offers, in a bottom sheet; a tap gives the kind chosen.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun JCSelectDepositTypeBottomSheet(
    modalState: ModalBottomSheetState,
    model: DepositTypeViewModel = hiltViewModel(),
    onItemSelected: (NeoBankDepositTypeDomainModel) -> Unit,
) {
    // Until stateView emits, the sheet starts in ContentState.Loading.
    val contentState by model.stateView.collectAsStateWithLifecycle(ContentState.Loading)
    val items by model.items.collectAsStateWithLifecycle()
    JCBottomSheetWithRetry(
        modifier = Modifier.padding(MobileBankPaddings.standardPadding),
        sheetState = modalState,
        title = stringResource(R.string.deposit_type),
        titleColor = MobileBankColors.mediumDarkShadeGray,
        contentState = contentState,
        emptyImage = painterResource(R.drawable.ic_empty),
        onRetryClicked = { model.setStateEvent(FetchSelectDepositTypeStateEvent) },
        isSearchEnable = false,
    ) {
        // Rows follow the order of items. The click area is set before the padding, so the whole
        // padded row responds, and a null name shows as empty text.
        items.forEach { type ->
            Text(
                text = type.name.orEmpty(),
                color = MobileBankColors.valueColor,
                modifier = Modifier.fillMaxWidth().clickable { onItemSelected(type) }.padding(MobileBankPaddings.mediumPadding),
            )
        }
    }
}
