package mobile.banking.view;

import android.view.View;

/**
 * Told by the monitoring text fields when the user cuts, copies or pastes text, or presses the
 * delete key, in one of them.
 */
public interface ClipCommandListener {

    void onTextCut(View v);

    void onTextCopy(View v);

    void onTextPaste(View v);

    void onBackKey(View v);
}
