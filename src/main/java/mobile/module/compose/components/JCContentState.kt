package mobile.module.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import mob.banking.android.R

/**
 * The content while it loads (a progress circle), when there is none (the image) or failed (the
 * image and a retry that calls onRefreshState); else the content itself.
 */
@Composable
fun JCContentState(
    contentState: ContentState,
    image: Painter,
    onRefreshState: () -> Unit,
    content: @Composable () -> Unit,
) {
    when (contentState) {
        ContentState.Loading -> CircularProgressIndicator()
        ContentState.Success -> content()
        else -> Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Image(painter = image, contentDescription = null)
            if (contentState == ContentState.Error)
                TextButton(onClick = onRefreshState) { Text(stringResource(R.string.server_error)) }
        }
    }
}
