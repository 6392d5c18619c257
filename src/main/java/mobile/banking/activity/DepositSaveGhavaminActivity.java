/*
 * A single-field variant of the deposit save screen: the whole deposit number is typed into one
 * field, and getDepositNumber returns that text unchanged, so the inherited onClick validates and
 * sends it as is. It overrides every parent method that uses fields 2 to 4, which stay unbound
 * here, and replaces the focus-moving text and key handling with handlers that do nothing.
 */
package mobile.banking.activity;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;

import mob.banking.android.R;

import mobile.banking.util.DepositUtil;
import mobile.banking.util.Util;
import mobile.banking.view.MonitoringEditText;

public class DepositSaveGhavaminActivity extends DepositSaveActivity {
    @Override
    protected void initDepositForm() {
        setContentView(R.layout.activity_src_deposit_ghavamin);
        depositNumber1 = findViewById(R.id.destDepositNumber1);
        depositNumber1.addTextChangedListener(this);
        depositNumber1.setOnClipCommandListener(this);
        depositNumber1.setOnKeyListener(this);
    }

    @Override
    protected String getDepositNumber() {
        return depositNumber1.getText().toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    private void copyNumberToClipboard(boolean isCut) {
        Util.copyToClipboard(depositNumber1.getText().toString());
        if (isCut) {
            depositNumber1.setText("");
        }
    }

    @Override
    public void onTextCopy(View v) {
        copyNumberToClipboard(false);
    }

    @Override
    public void onTextCut(View v) {
    }

    @Override
    public void onTextPaste(View v) {
        if (depositNumber1.isFocused()) {
            String clipboardText = Util.getFromClipboard();
            clipboardText = DepositUtil.normalizeDepositNumber(clipboardText);
            // Paste puts the normalized clipboard text into the field with no split or digit
            // check, replacing what was there.
            depositNumber1.setText(clipboardText);
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        return false;
    }

    @Override
    public void onBackKey(View view) {

    }
}
