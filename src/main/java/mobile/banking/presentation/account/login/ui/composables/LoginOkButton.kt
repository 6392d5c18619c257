package mobile.banking.presentation.account.login.ui.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import mob.banking.android.R
import mobile.module.compose.widgets.OkButtonWithLoading

/**
 * The login and registration screens' OK button, in the banner colour; it waits (and takes no clicks) while loading.
 */
@Composable
fun LoginOkButton(modifier: Modifier = Modifier, title: String, loading: Boolean, onClick: () -> Unit) =
    OkButtonWithLoading(
        modifier = modifier,
        buttonText = title,
        buttonColor = colorResource(R.color.main_Banner_Color_Normal),
        isEnable = true,
        isLoading = loading,
        onClick = onClick,
    )
