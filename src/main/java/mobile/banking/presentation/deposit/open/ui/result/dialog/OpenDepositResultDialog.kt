/*
 * Shows the issue-new-card alert that is offered on the deposit-opening result flow. The dialog is
 * non-cancelable and has a clickable guide message, a positive button to issue a card and a
 * negative "later" button. Each of these is routed to a callback supplied by the caller.
 */
package mobile.banking.presentation.deposit.open.ui.result.dialog

import android.content.Context
import android.content.DialogInterface
import mob.banking.android.R
import mobile.banking.util.Util
import mobile.banking.util.Utils

object OpenDepositResultDialog {

    internal fun showIssueNewCardDialog(
        context: Context,
        onMessageClicked: () -> Unit,
        onPositiveButtonClicked: () -> Unit,
        onDismiss: () -> Unit,
    ) {
        // The message click listener is built before show() returns the dialog. This variable lets
        // that listener dismiss the dialog once the dialog has been shown. It stays null until the
        // final assignment.
        var dialogInterfaceInstance: DialogInterface? = null
        val dialog = Util.createAlertDialogBuilder(context)
            .setTitle(context.getString(R.string.issue_new_card_dialog_title))
            .setTitleColor(R.color.main_alert_button_ok_bk_normal)
            .setIcon(R.drawable.issue_new_card)
            .setIconTint(R.color.main_alert_button_ok_bk_normal)
            .setMessage(
                Utils.createClickableString(
                    { context.getString(R.string.issue_new_card_guide_desc) },
                    context.getString(R.string.issue_new_card_guide_title)
                )
            )
            .setCancelable(false)
            .setMessageClickListener {
                onMessageClicked()
                dialogInterfaceInstance?.dismiss()
            }
        // Buttons are added after the builder is stored in a local variable, because the same
        // builder is later shown and its result is kept.
        dialog
            .setPositiveButton(context.getString(R.string.issue_new_card_title)) { dialogInterface, _ ->
                onPositiveButtonClicked()
                dialogInterface.dismiss()
            }
            .setNegativeButton(context.getString(R.string.cmd_later)) { dialogInterface, _ ->
                dialogInterface.dismiss()
                // Unlike the positive button, this button dismisses the dialog before it runs its
                // callback.
                onDismiss()
            }
        // The DialogInterface that show() returns is the one that the message listener dismisses.
        dialogInterfaceInstance = dialog.show()
    }
}
