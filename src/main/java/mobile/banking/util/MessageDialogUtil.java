package mobile.banking.util;

import android.content.DialogInterface;

import mob.banking.android.R;

import mobile.banking.activity.GeneralActivity;
import mobile.banking.dialog.MessageBox;
import mobile.banking.model.MessageBoxCallBack;

/**
 * Message boxes shown over the screen in front (GeneralActivity.lastActivity).
 */
public class MessageDialogUtil {

    /**
     * A box with a details button (positive) and a button named negativeText; each tells
     * callBack which was pressed and closes the box.
     */
    public static void showMessage(String title, String message, boolean cancelable, boolean cancelOnTouchOutside,
                                   String negativeText, MessageBoxCallBack callBack) {
        MessageBox.Builder builder = new MessageBox.Builder(GeneralActivity.lastActivity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(R.string.cmd_detail, (dialog, which) -> callBack.onClickPositive())
                .setNegativeButton(negativeText, (dialog, which) -> callBack.onClickNegative());
        builder.create(cancelOnTouchOutside);
        builder.show();
    }

    /**
     * A plain box with the message (and a title when given) and one button that closes it, then
     * tells the listener when there is one.
     */
    public static void showMessageDialogUtil(String message, String title, String buttonText,
                                             DialogInterface.OnClickListener listener) {
        MessageBox.Builder builder = new MessageBox.Builder(GeneralActivity.lastActivity)
                .setMessage(message)
                .setPositiveButton(buttonText, (dialog, which) -> {
                    dialog.dismiss();
                    if (listener != null)
                        listener.onClick(dialog, which);
                });
        if (title != null)
            builder.setTitle(title);
        builder.show();
    }
}
