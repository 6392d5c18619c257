/*
 * A text view that tells an optional ClipCommandListener when the user cuts, copies or pastes
 * through its context menu. The menu command is handled normally first. The listener is then
 * called with this view, and the original result is returned.
 */
package mobile.banking.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MonitoringTextView extends AppCompatTextView {

	protected final Context context;
	private ClipCommandListener clipCommandListener;

	public MonitoringTextView(Context context) {
		super(context);
		this.context = context;
	}

	public MonitoringTextView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		this.context = context;
	}

	public MonitoringTextView(Context context, AttributeSet attributeSet, int defStyle) {
		super(context, attributeSet, defStyle);
		this.context = context;
	}

	public boolean onTextContextMenuItem(int id) {
		// super runs before the listener, so the listener sees the text after a cut or paste, and
		// its result is returned unchanged.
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

	/**
	 * null turns notifications off.
	 */
	public void setOnClipCommandListener(ClipCommandListener listener) {
		clipCommandListener = listener;
	}

}
