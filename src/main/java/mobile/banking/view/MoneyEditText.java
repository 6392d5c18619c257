/*
 * An input box for money amounts that regroups its digits as the user types and keeps the cursor
 * at the end. The TextWatcher saves the text before and during each edit. After the edit, it
 * strips commas and passes the rest to Util.getSeparatedValue, writing the result back only when
 * it differs. onSelectionChanged pushes any cursor or selection move on non-empty text back to the
 * end.
 */
package mobile.banking.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import mobile.banking.util.Log;
import mobile.banking.util.Util;

public class MoneyEditText extends AppCompatEditText {

    /**
     * Filled by beforeTextChanged and compared in afterTextChanged with textOnChange, which
     * onTextChanged fills with the text as it is after the edit.
     */
    String textBeforeChange = "";
    String textOnChange = "";

    public MoneyEditText(final Context context) {
        this(context, null);
    }

    public MoneyEditText(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoneyEditText(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        setTextChangedListener();
    }

    private void setTextChangedListener() {
        addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                try {
                    Log.e("MoneyEditText", "TextWatcher, afterTextChanged, CharSequence: " + s);

                    // Skips edits that leave the text unchanged and edits that empty the field, so
                    // clearing the box is never reformatted.
                    if (textBeforeChange != null && !textBeforeChange.equals(textOnChange) && s.length() > 0) {
                        String newText = Util.getSeparatedValue(s.toString().replace(",", ""));

                        // setText fires this same watcher again, so writing only when the
                        // formatted text differs is what stops that second pass from repeating.
                        if (!textOnChange.equals(newText)){
                            setText(newText);
                        }
                    }
                } catch (Exception e){
                    // Any exception from formatting is logged and dropped, and the user's text is
                    // left as typed.
                    Log.e("MoneyEditText :afterTextChanged", e.getClass().getName() + ": " + e.getMessage());
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("MoneyEditText", "TextWatcher, beforeTextChanged, CharSequence: " + s);
                textBeforeChange = s.toString();
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("MoneyEditText", "TextWatcher, onTextChanged, CharSequence: " + s);
                textOnChange = s.toString();
            }
        });
    }

    // Keeps the cursor at the end of non-empty text
    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        try {
            CharSequence text = getText();
            if (text != null && text.length() > 0) {
                if ((selStart != text.length()) || (selEnd != text.length())) {
                    setSelection(text.length(), text.length());
                    // setSelection fires this callback again with the end position, and that call
                    // reaches super, so this one returns without forwarding.
                    return;
                }
            }
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
        // Reached for empty text, for a cursor already at the end, or after a caught exception.
        super.onSelectionChanged(selStart, selEnd);
    }

}
