package mobile.banking.compose.widgets

import android.app.AlertDialog
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import mob.banking.android.R
import mobile.banking.domain.state.UIComponentType
import mobile.banking.util.ToastUtil

/*
 * A view model's message shown once: the screen composes these while the message waits and
 * clears it right after, so each shows a dialog or a toast that outlives the composition.
 */

@Composable
fun ShowErrorMessage(uiComponentType: UIComponentType, message: String?, title: String = LocalContext.current.getString(R.string.error)) {
    if (uiComponentType == UIComponentType.Toast)
        ShowToast(message = message, toastType = ToastUtil.ToastType.Fail)
    else
        ShowInfoDialog(
            title = title,
            message = message.orEmpty(),
            messageColor = R.color.colorReject,
        )
}

@Composable
fun ShowToast(message: String?, toastType: ToastUtil.ToastType) {
    val context = LocalContext.current
    SideEffect {
        if (!message.isNullOrEmpty())
            ToastUtil.showToast(context, Toast.LENGTH_SHORT, message, toastType)
    }
}

/**
 * A dialog with the title, the message in messageColor, the image (tinted with imageColor) and an
 * OK button (in buttonColorResId) that closes it and runs onOkButtonClicked.
 */
@Composable
fun ShowInfoDialog(
    title: String,
    message: String,
    messageColor: Int,
    image: Int? = null,
    imageColor: Int? = null,
    buttonColorResId: Int? = null,
    onOkButtonClicked: () -> Unit = {},
) {
    val context = LocalContext.current
    SideEffect {
        val text = SpannableString(message).apply {
            setSpan(ForegroundColorSpan(ContextCompat.getColor(context, messageColor)), 0, length, 0)
        }
        val dialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(text)
            .setCancelable(false)
            .setPositiveButton(R.string.cmd_Ok) { _, _ -> onOkButtonClicked() }
        image?.let { id ->
            dialog.setIcon(ContextCompat.getDrawable(context, id)?.mutate()?.apply {
                imageColor?.let { setTint(ContextCompat.getColor(context, it)) }
            })
        }
        val shown = dialog.show()
        buttonColorResId?.let {
            shown.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(ContextCompat.getColor(context, it))
        }
    }
}
