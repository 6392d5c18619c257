/*
 * Each Builder makes one MessageBox when it is constructed and applies every setter to it at once,
 * so setters act in call order on that single box, and show or create returns that same box. Title
 * styling (colour, size, bold) rebuilds titleText, the title as last set, so it works only after
 * setTitle and the spans stack up. The close icon, message colour, margins and message tap are
 * only stored at first; styleMessage applies them from the on-show listener, once the buttons and
 * message view exist. show() also installs the stay-open handlers and records the box in
 * lastOpenDialog.
 */
package mobile.banking.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * The app's message box: a title, a message and up to three buttons. A button given a null
 * listener only closes the box.
 */
public class MessageBox extends AlertDialog {

    /**
     * The box shown most recently through Builder.show, shared by all screens. It is cleared only
     * when that box's own screen reaches ON_DESTROY and no later box has replaced it, and it stays
     * set when the builder's context has no lifecycle.
     */
    public static MessageBox lastOpenDialog;

    protected MessageBox(Context context) {
        super(context);
    }

    public static class Builder {
        private final MessageBox messageBox;
        /**
         * The context as given, kept apart from messageBox.getContext(), which the dialog wraps in
         * a themed context; show() checks this one for a lifecycle to observe.
         */
        private final Context context;

        public Builder(Context context) {
            messageBox = new MessageBox(context);
            this.context = context;
        }

        public Builder setTitle(int titleId) {
            return setTitle(messageBox.getContext().getString(titleId));
        }

        public Builder setTitle(CharSequence title) {
            messageBox.setTitle(title);
            // Kept for setTitleColor, setTitleTextSize and setBoldTitle, which rebuild the title
            // from it; they see only titles set through this builder.
            messageBox.titleText = title;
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
            // Recorded for the stay-open handler that show() installs; the listener also goes on
            // the button in the usual way.
            positiveListener = listener;
            return setButton(BUTTON_POSITIVE, textId, listener);
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            negativeListener = listener;
            return setButton(BUTTON_NEGATIVE, textId, listener);
        }

        public Builder setNeutralButton(int textId, DialogInterface.OnClickListener listener) {
            return setButton(BUTTON_NEUTRAL, textId, listener);
        }

        /**
         * The text is read from the box's own context. The neutral slot is shared with
         * setCloseButton, so whichever of the two is called later wins.
         */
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
            // Buttons exist only once the box is shown, so the stay-open handler replaces the
            // click listener here. The new handler runs the recorded listener without the dismiss
            // that the dialog's own handler would do.
            if (stayOpenOnClickPositive)
                messageBox.getButton(BUTTON_POSITIVE).setOnClickListener(v -> {
                    // With a null listener the button then does nothing, because the closing
                    // handler has been replaced.
                    if (positiveListener != null)
                        positiveListener.onClick(messageBox, BUTTON_POSITIVE);
                });
            if (stayOpenOnClickNegative)
                messageBox.getButton(BUTTON_NEGATIVE).setOnClickListener(v -> {
                    if (negativeListener != null)
                        negativeListener.onClick(messageBox, BUTTON_NEGATIVE);
                });
            lastOpenDialog = messageBox;
            // The box is let go once its screen is destroyed.
            if (context instanceof LifecycleOwner)
                ((LifecycleOwner) context).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                    // The identity check stops this screen's destruction from clearing a later box
                    // that another builder has shown.
                    if (event == Lifecycle.Event.ON_DESTROY && lastOpenDialog == messageBox)
                        lastOpenDialog = null;
                });
            return messageBox;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            positiveListener = listener;
            messageBox.setButton(BUTTON_POSITIVE, text, listener);
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            negativeListener = listener;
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
            // The call is posted to the main looper instead of run at once, so the box appears on
            // a later pass even when called from that thread, and the shown box is not returned.
            new Handler(Looper.getMainLooper()).post(this::show);
        }

        /**
         * showFullScreen from any thread, on the UI thread of its screen.
         */
        public void showOnUiThreadFullScreen() {
            new Handler(Looper.getMainLooper()).post(this::showFullScreen);
        }

        /**
         * Read each time a row is drawn, not when setItems runs, so setRowLayout works before or
         * after setItems.
         */
        private int rowLayout = mob.banking.android.R.layout.view_simple_row;
        /**
         * setView and setItems share the box's single view slot, so the later call decides what is
         * shown.
         */
        private android.widget.ListView itemsView;

        /**
         * The layout of one row of the list that setItems shows (a TextView textViewRow and an
         * ImageView imageViewRow).
         */
        public Builder setRowLayout(int rowLayout) {
            this.rowLayout = rowLayout;
            return this;
        }

        /**
         * Shows the items as a list (their text1 and icon); a tap closes the box and tells the
         * listener the item's position. Called again, it replaces the list.
         */
        public Builder setItems(mobile.banking.model.BaseMenuModel[] items, DialogInterface.OnClickListener listener) {
            Context context = messageBox.getContext();
            if (itemsView == null) {
                itemsView = new android.widget.ListView(context);
                messageBox.setView(itemsView);
            }
            itemsView.setAdapter(new android.widget.ArrayAdapter<mobile.banking.model.BaseMenuModel>(context, rowLayout,
                    items != null ? items : new mobile.banking.model.BaseMenuModel[0]) {
                @Override
                public android.view.View getView(int position, android.view.View convertView, android.view.ViewGroup parent) {
                    // Rows are recycled, so every field of a reused row is written again below.
                    android.view.View row = convertView != null ? convertView
                            : android.view.LayoutInflater.from(context).inflate(rowLayout, parent, false);
                    mobile.banking.model.BaseMenuModel item = getItem(position);
                    ((android.widget.TextView) row.findViewById(mob.banking.android.R.id.textViewRow)).setText(item.getText1());
                    android.widget.TextView text2 = row.findViewById(mob.banking.android.R.id.textViewRow2);
                    if (text2 != null)
                        text2.setText(item.getText2());
                    android.widget.ImageView image = row.findViewById(mob.banking.android.R.id.imageViewRow);
                    // Visibility is set both ways because a recycled row may come from an item
                    // with or without an icon; an icon id of 0 means none. The row layout must
                    // hold imageViewRow, while textViewRow2 may be missing.
                    image.setVisibility(item.getImageResource1() != 0 ? android.view.View.VISIBLE : android.view.View.GONE);
                    if (item.getImageResource1() != 0)
                        image.setImageResource(item.getImageResource1());
                    return row;
                }
            });
            itemsView.setOnItemClickListener((parent, view, position, id) -> {
                // The box closes before the listener runs; which is the item's index in the items
                // given, and a null listener only closes the box.
                messageBox.dismiss();
                if (listener != null)
                    listener.onClick(messageBox, position);
            });
            return this;
        }

        public Builder setItems(java.util.List<mobile.banking.model.BaseMenuModel> items, DialogInterface.OnClickListener listener) {
            // Unlike the array form, a null list fails here with a NullPointerException.
            return setItems(items.toArray(new mobile.banking.model.BaseMenuModel[0]), listener);
        }

        /**
         * The box, to be shown later; with cancelOnTouchOutside a tap beside it closes it.
         */
        public MessageBox create(boolean cancelOnTouchOutside) {
            // Does not show the box or record it in lastOpenDialog. The stay-open handlers are
            // installed only by show(), so when this box is shown directly, every button closes
            // it.
            messageBox.setCanceledOnTouchOutside(cancelOnTouchOutside);
            return messageBox;
        }

        public Builder setIcon(int iconId) {
            messageBox.setIcon(iconId);
            // Kept for setIconTint, which reloads the drawable from this id; a tint asked for
            // before setIcon does nothing.
            this.iconId = iconId;
            return this;
        }

        /**
         * A view of the caller's shown under the title, in place of the message.
         */
        public Builder setView(android.view.View view) {
            messageBox.setView(view);
            return this;
        }

        /**
         * Colours the title given so far (a colour resource).
         */
        public Builder setTitleColor(int colorId) {
            // With no title yet, nothing is coloured. The colour covers the whole title on top of
            // any size or bold spans already there, which SpannableString copies.
            CharSequence title = messageBox.titleText;
            if (title != null) {
                android.text.SpannableString colored = new android.text.SpannableString(title);
                colored.setSpan(new android.text.style.ForegroundColorSpan(messageBox.getContext().getColor(colorId)), 0,
                        colored.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                messageBox.setTitle(colored);
                messageBox.titleText = colored;
            }
            return this;
        }

        private DialogInterface.OnClickListener positiveListener;
        private boolean stayOpenOnClickPositive;

        /**
         * With true, the positive button runs its listener and leaves the box open; the caller
         * closes it.
         */
        public Builder setStayOpenOnClickPositive(boolean stayOpenOnClickPositive) {
            this.stayOpenOnClickPositive = stayOpenOnClickPositive;
            return this;
        }

        /**
         * Shows the dialog over the whole screen (long lists, e.g. the bank list).
         */
        public MessageBox showFullScreen() {
            MessageBox shown = show();
            // The window is sized after show, replacing the size the dialog gave it then; with no
            // window the box keeps its usual size.
            if (shown.getWindow() != null)
                shown.getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT);
            return shown;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            messageBox.setOnCancelListener(listener);
            return this;
        }

        /**
         * A close button beside the others, shown with the given icon, that runs the listener.
         */
        public Builder setCloseButton(int iconId, DialogInterface.OnClickListener listener) {
            // Uses the neutral slot, so it replaces any neutral button, and a later
            // setNeutralButton replaces it. The icon is added in styleMessage because the button
            // exists only after show.
            messageBox.setButton(BUTTON_NEUTRAL, messageBox.getContext().getString(mob.banking.android.R.string.cmd_close), listener);
            closeIconId = iconId;
            messageBox.setOnShowListener(dialog -> styleMessage());
            return this;
        }

        private int closeIconId;
        private int messageColorId;
        private boolean messageMarginHidden;

        /**
         * Colours the message (a colour resource) when the box shows.
         */
        public Builder setMessageColor(int colorId) {
            messageColorId = colorId;
            // Each styling setter sets the same on-show listener. styleMessage reads every stored
            // value, so one run of it applies all the settings, whichever setter came last.
            messageBox.setOnShowListener(dialog -> styleMessage());
            return this;
        }

        /**
         * With true, the message stands without its side margins when the box shows.
         */
        public Builder hideMargin(boolean hide) {
            messageMarginHidden = hide;
            messageBox.setOnShowListener(dialog -> styleMessage());
            return this;
        }

        /**
         * The close icon is set first, so it applies even when no message view is found and the
         * method returns early.
         */
        private void styleMessage() {
            if (closeIconId != 0)
                messageBox.getButton(BUTTON_NEUTRAL).setCompoundDrawablesRelativeWithIntrinsicBounds(closeIconId, 0, 0, 0);
            android.widget.TextView message = messageBox.findViewById(android.R.id.message);
            if (message == null)
                return;
            if (messageColorId != 0)
                message.setTextColor(messageBox.getContext().getColor(messageColorId));
            if (messageMarginHidden)
                message.setPadding(0, message.getPaddingTop(), 0, message.getPaddingBottom());
            if (messageClickListener != null)
                message.setOnClickListener(messageClickListener);
        }

        private int iconId;

        /**
         * Colours the icon given so far (a colour resource).
         */
        public Builder setIconTint(int colorId) {
            android.graphics.drawable.Drawable icon = iconId == 0 ? null : messageBox.getContext().getDrawable(iconId);
            if (icon != null) {
                // mutate gives this box its own drawable state, so the tint does not carry over to
                // other users of the same resource.
                icon = icon.mutate();
                icon.setTint(messageBox.getContext().getColor(colorId));
                messageBox.setIcon(icon);
            }
            return this;
        }

        /**
         * Sizes the title given so far (in sp).
         */
        public Builder setTitleTextSize(int sizeSp) {
            if (messageBox.titleText != null) {
                android.text.SpannableString sized = new android.text.SpannableString(messageBox.titleText);
                // true makes the size density-independent; like the other title setters, this does
                // nothing before setTitle.
                sized.setSpan(new android.text.style.AbsoluteSizeSpan(sizeSp, true), 0, sized.length(),
                        android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                messageBox.titleText = sized;
                messageBox.setTitle(sized);
            }
            return this;
        }

        /**
         * Sets the title given so far in bold.
         */
        public Builder setBoldTitle(boolean bold) {
            if (bold && messageBox.titleText != null) {
                android.text.SpannableString styled = new android.text.SpannableString(messageBox.titleText);
                styled.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD), 0, styled.length(),
                        android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                messageBox.titleText = styled;
                messageBox.setTitle(styled);
            }
            return this;
        }

        private android.view.View.OnClickListener messageClickListener;

        /**
         * A tap on the message calls the listener (once the box shows).
         */
        public Builder setMessageClickListener(android.view.View.OnClickListener listener) {
            messageClickListener = listener;
            messageBox.setOnShowListener(dialog -> styleMessage());
            return this;
        }

        private DialogInterface.OnClickListener negativeListener;
        private boolean stayOpenOnClickNegative;

        /**
         * With true, the negative button runs its listener and leaves the box open; the caller
         * closes it.
         */
        public Builder setStayOpenOnClickNegative(boolean stayOpenOnClickNegative) {
            this.stayOpenOnClickNegative = stayOpenOnClickNegative;
            return this;
        }
    }

    /**
     * The title as last set or styled through the builder; null until setTitle.
     */
    private CharSequence titleText;
}
