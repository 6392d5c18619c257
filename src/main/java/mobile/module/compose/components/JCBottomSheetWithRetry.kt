package mobile.module.compose.components

import androidx.compose.foundation.layout.Column
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

/**
 * A bottom sheet under its title whose list loads (a progress), is empty (the image) or failed
 * (the image and a retry); else the sheet's content.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun JCBottomSheetWithRetry(
    modifier: Modifier = Modifier,
    sheetState: ModalBottomSheetState,
    title: String,
    titleColor: Color,
    contentState: ContentState,
    emptyImage: Painter,
    onRetryClicked: () -> Unit,
    isSearchEnable: Boolean,
    sheetContent: @Composable () -> Unit,
) = ModalBottomSheetLayout(
    sheetState = sheetState,
    sheetContent = {
        Column(modifier = modifier) {
            Text(text = title, color = titleColor)
            JCContentState(contentState = contentState, image = emptyImage, onRefreshState = onRetryClicked, content = sheetContent)
        }
    },
) {}
