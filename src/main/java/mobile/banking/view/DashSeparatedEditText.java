/*
 * An edit text that keeps its content formatted with dashes. A watcher records the dash-free text
 * before and during each change. The overridden onTextChanged compares the two, and when they
 * differ and the field is not empty, it rebuilds the text with TextUtil.getDashSeparatedValue and
 * moves the cursor to the end. The setText in that step fires the watcher and onTextChanged again,
 * so formatting repeats until a change leaves the dash-free text the same.
 */
package mobile.banking.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import mobile.banking.util.Log;
import mobile.banking.util.TextUtil;

public class DashSeparatedEditText extends MonitoringEditText {
    public DashSeparatedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextChangedListener();
    }

    public DashSeparatedEditText(Context context) {
        super(context);
        setTextChangedListener();
    }

    public DashSeparatedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Every constructor registers the watcher that fills textBeforeChange and
        // textOnChange.
        setTextChangedListener();
    }

    /**
     * Field initializers run only after the superclass constructor, so this is still null if text
     * is set during that constructor.
     */
    String textBeforeChange="";
    String textOnChange="";
    private void setTextChangedListener() {
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("TextWatcher", "beforeTextChanged1: "+s );
                textBeforeChange=getTextWithoutDash(s.toString());
                Log.e("TextWatcher", "beforeTextChanged2: "+s );
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("TextWatcher", "onTextChanged1: "+s );
                textOnChange=getTextWithoutDash(s.toString());
                Log.e("TextWatcher", "onTextChanged2: "+s );
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("TextWatcher", "afterTextChanged: "+s );
            }
        });
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The null check skips formatting during superclass construction. An empty field is never
        // reformatted, so clearing it leaves it empty.
        if (textBeforeChange!=null && !textBeforeChange.equals(textOnChange) && text.length()>0) {
            setSeparatedText();
        }
    }

    public String getTextWithoutDash() {
        // replaceAll removes every hyphen; for example, "12-34-56" becomes "123456".
        return getText().toString().replaceAll("-","");
    }

    public String getTextWithoutDash(String string) {
        return string.replaceAll("-","");
    }

    protected void setSeparatedText() {
        String separatedValue=TextUtil.getDashSeparatedValue(getTextWithoutDash());
        Log.e("separatedValue=",separatedValue);
        DashSeparatedEditText.this.setText(separatedValue);
        // Puts the cursor after the last character of the new text.
        DashSeparatedEditText.this.setSelection(separatedValue.length());
    }



}
