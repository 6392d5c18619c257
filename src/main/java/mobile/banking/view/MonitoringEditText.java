/*
 * Reports clipboard actions and delete-key presses to a listener set through
 * setOnClipCommandListener. Context-menu items go through onTextContextMenuItem. Keys from the
 * input method go through a wrapped InputConnection that notifies before passing each event on.
 * While no listener is set, the text behaves like a plain EditText.
 */
package mobile.banking.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

/**
 * EditText that reports cut, copy, paste and delete-key presses to an optional
 * ClipCommandListener.
 */
public class MonitoringEditText extends EditText {

    protected final Context context;
    private ClipCommandListener clipCommandListener;

    public MonitoringEditText(Context context) {
        super(context);
        this.context = context;
    }

    public MonitoringEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    public MonitoringEditText(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.context = context;
    }

    public boolean onTextContextMenuItem(int id) {
        // The default action runs first, so the listener sees the text after a cut or paste has
        // been applied; its result is returned unchanged.
        boolean consumed = super.onTextContextMenuItem(id);
        if (clipCommandListener != null) {
            switch (id) {
                case android.R.id.cut:
                    clipCommandListener.onTextCut(this);
                    break;
                case android.R.id.copy:
                    clipCommandListener.onTextCopy(this);
                    break;
                case android.R.id.paste:
                    clipCommandListener.onTextPaste(this);
                    break;
            }
        }
        return consumed;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        final InputConnection ic = super.onCreateInputConnection(outAttrs);
        // The mutable flag lets the wrapper's target be replaced later through setTarget.
        return new ZanyInputConnection(ic, true);
    }

    public void setOnClipCommandListener(ClipCommandListener listener) {
        // Replaces any earlier listener; passing null stops all reports.
        clipCommandListener = listener;
    }

    private class ZanyInputConnection extends InputConnectionWrapper {

        public ZanyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // Only the key-down half is checked, so one press of delete is reported once rather
            // than twice.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_DEL:
                        if (clipCommandListener != null) {
                            clipCommandListener.onBackKey(MonitoringEditText.this);
                        }
                        break;
                }
            }
            // Every event is still forwarded, so the deletion itself happens after the listener is
            // told.
            return super.sendKeyEvent(event);
        }
    }
}
