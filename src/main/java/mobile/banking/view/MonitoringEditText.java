package mobile.banking.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText that reports cut, copy and paste from its context menu to an optional
 * ClipCommandListener.
 */
public class MonitoringEditText extends AppCompatEditText {

    private ClipCommandListener clipCommandListener;

    public MonitoringEditText(Context context) {
        super(context);
    }

    public MonitoringEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public MonitoringEditText(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        boolean consumed = super.onTextContextMenuItem(id);
        if (clipCommandListener != null) {
            if (id == android.R.id.cut)
                clipCommandListener.onTextCut(this);
            else if (id == android.R.id.copy)
                clipCommandListener.onTextCopy(this);
            else if (id == android.R.id.paste)
                clipCommandListener.onTextPaste(this);
        }
        return consumed;
    }

    public void setOnClipCommandListener(ClipCommandListener listener) {
        clipCommandListener = listener;
    }
}
