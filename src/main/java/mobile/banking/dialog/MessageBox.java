package mobile.banking.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's message box: a title, a message and up to three buttons. A button given a null
 * listener only closes the box.
 */
public class MessageBox extends AlertDialog {

    public static MessageBox lastOpenDialog;

    protected MessageBox(Context context) {
        super(context);
    }

    public static class Builder {
        private final MessageBox messageBox;

        public Builder(Context context) {
            messageBox = new MessageBox(context);
        }

        public Builder setTitle(int titleId) {
            return setTitle(messageBox.getContext().getString(titleId));
        }

        public Builder setTitle(CharSequence title) {
            messageBox.setTitle(title);
            return this;
        }

        public Builder setMessage(int messageId) {
            return setMessage(messageBox.getContext().getString(messageId));
        }

        public Builder setMessage(CharSequence message) {
            messageBox.setMessage(message);
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            return setButton(BUTTON_POSITIVE, textId, listener);
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            return setButton(BUTTON_NEGATIVE, textId, listener);
        }

        public Builder setNeutralButton(int textId, DialogInterface.OnClickListener listener) {
            return setButton(BUTTON_NEUTRAL, textId, listener);
        }

        private Builder setButton(int which, int textId, DialogInterface.OnClickListener listener) {
            messageBox.setButton(which, messageBox.getContext().getString(textId), listener);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            messageBox.setCancelable(cancelable);
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            messageBox.setOnDismissListener(listener);
            return this;
        }

        public MessageBox show() {
            messageBox.show();
            lastOpenDialog = messageBox;
            return messageBox;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            messageBox.setButton(BUTTON_POSITIVE, text, listener);
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            messageBox.setButton(BUTTON_NEGATIVE, text, listener);
            return this;
        }

        public Builder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
            messageBox.setButton(BUTTON_NEUTRAL, text, listener);
            return this;
        }

        /**
         * Shows the box from any thread, on the UI thread of its screen.
         */
        public void showOnUiThread() {
            new Handler(Looper.getMainLooper()).post(this::show);
        }
    }
}
