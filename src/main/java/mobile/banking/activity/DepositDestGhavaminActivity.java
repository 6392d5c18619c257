/*
 * Single-field variant of the destination deposit screen: the whole number is typed into
 * depositNumber1 without segments, so filling, validation, number assembly, copy and paste work on
 * that one field, while saving and policy checks come from DepositDestActivity through
 * DepositDestRQActivity.
 */
package mobile.banking.activity;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;

import mob.banking.android.R;

import mobile.banking.util.DepositUtil;
import mobile.banking.util.Util;
import mobile.banking.view.MonitoringEditText;

public class DepositDestGhavaminActivity extends DepositDestRQActivity {

    protected void initDepositForm() {
        setContentView(R.layout.activity_dest_deposit_ghavamin);

        this.depositNumber1 = (MonitoringEditText) findViewById(R.id.destDepositNumber1);

        depositNumber1.addTextChangedListener(this);
        depositNumber1.setOnClipCommandListener(this);
        depositNumber1.setOnKeyListener(this);
    }

    protected void fillDepositNumberView() {
        if (deposit.getDepositNumber() != null) {
            // The stored number goes in as is, dots included.
            depositNumber1.setText(deposit.getDepositNumber());
        }
    }

    protected boolean isValidDeposit() {
        // Valid with at least two characters.
        return (this.depositNumber1.length() > 1);
    }

    protected String getDepositNumber() {
        return depositNumber1.getText().toString();
    }

    /**
     * Left empty because the inherited versions call methods on depositNumber2 and depositNumber3,
     * which this layout never assigns; onKey below is reduced for the same reason.
     */
    @Override
    public void afterTextChanged(Editable s) {


    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }


    private void copyNumberToClipboard(boolean isCut) {
        Util.copyToClipboard(this.depositNumber1.getText().toString());
        if (isCut) {
            this.depositNumber1.setText("");
        }
    }

    @Override
    public void onTextCopy(View control) {
        copyNumberToClipboard(false);
    }

    @Override
    public void onTextPaste(View control) {

        if (this.depositNumber1.isFocused()) {
            // Pastes the whole normalized clipboard text, with no part count or digit check.
            String depositNumber = DepositUtil.normalizeDepositNumber(Util.getFromClipboard());
            depositNumber1.setText(depositNumber);
        }

    }

    @Override
    public void onBackKey(View control) {

    }

    @Override
    protected boolean hasOkCommand() {
        return true;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        return false;
    }

    @Override
    public void onTextCut(View control) {

    }

}
