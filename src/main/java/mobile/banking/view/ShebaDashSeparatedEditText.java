/*
 * Dash-separated entry field for a Sheba value that handles its own clipboard commands. Pasting
 * reformats the text, and copying replaces the clipboard with what
 * TextUtil.extractNumberFromString returns for it. Key presses are passed on only when they are at
 * the end of the text or cover all of it.
 */
package mobile.banking.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import mobile.banking.util.Log;
import mobile.banking.util.ShebaUtil;
import mobile.banking.util.TextUtil;
import mobile.banking.util.Util;

public class ShebaDashSeparatedEditText extends DashSeparatedEditText implements ClipCommandListener {

    public ShebaDashSeparatedEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.setOnClipCommandListener(this);
    }

    public ShebaDashSeparatedEditText(Context context) {
        super(context);

        this.setOnClipCommandListener(this);
    }

    public ShebaDashSeparatedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.setOnClipCommandListener(this);
    }

    @Override
    protected void setSeparatedText() {
        // Dashes are removed, and the value goes through ShebaUtil.addIRToSheba and
        // TextUtil.getDashSeparatedValue. substring(2) then drops the first two characters of the
        // result before it is shown, and the caret moves to the end.
        String shebaValue = getTextWithoutDash();
        shebaValue = ShebaUtil.addIRToSheba(shebaValue);
        String separatedValue = TextUtil.getDashSeparatedValue(shebaValue);
        Log.e("separatedValue=", separatedValue);

        setText(separatedValue.substring(2));
        setSelection(getText().length());
    }

    @Override
    public void onTextCut(View widget) {

    }

    @Override
    public void onTextCopy(View widget) {
        String value = TextUtil.extractNumberFromString(Util.getFromClipboard());
        Util.copyToClipboard(value);
    }

    @Override
    public void onTextPaste(View widget) {
        setSeparatedText();
    }

    @Override
    public void onBackKey(View widget) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        // Keys reach the default handling for back, for a full selection, or when the selection
        // starts at the end. Any other key is consumed, so the text cannot be edited in the
        // middle.
        if ((getSelectionEnd() == getText().length() && getSelectionStart() == 0) || keyCode == KeyEvent.KEYCODE_BACK) {

            return super.onKeyDown(keyCode, event);
        }
        if (getSelectionStart() == getText().length()) {

            return super.onKeyDown(keyCode, event);
        }


        return true;

    }
}
