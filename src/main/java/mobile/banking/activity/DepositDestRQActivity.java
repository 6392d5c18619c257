/*
 * Three-segment variant of the destination deposit screen: it inflates its own layout, wires only
 * depositNumber1 to depositNumber3 and overrides validation, number assembly, focus moves, copy
 * and paste to work on those three fields, leaving saving, policy checks and the rest to
 * DepositDestActivity. The base class's fourth segment field is private and stays null here, so
 * the segment handling in this class stops at depositNumber3. Focus moves forward after 4
 * characters in segment 1 and 8 in segment 2, and back when a segment is emptied or Delete is
 * pressed at its start.
 */
package mobile.banking.activity;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;

import mob.banking.android.R;

import mobile.banking.util.DepositUtil;
import mobile.banking.util.Util;
import mobile.banking.view.MonitoringEditText;

public class DepositDestRQActivity extends DepositDestActivity {

    /**
     * Unlike the base version there is no try/catch here; an exception reaches initForm's handler,
     * which logs it and skips the rest of initForm.
     */
    protected void initDepositForm() {
        setContentView(R.layout.activity_dest_deposit_rq);

        this.depositNumber1 = (MonitoringEditText) findViewById(R.id.destDepositNumber1);
        this.depositNumber2 = (MonitoringEditText) findViewById(R.id.destDepositNumber2);
        this.depositNumber3 = (MonitoringEditText) findViewById(R.id.destDepositNumber3);
        depositNumber1.addTextChangedListener(this);
        depositNumber2.addTextChangedListener(this);
        depositNumber3.addTextChangedListener(this);
        depositNumber1.setOnClipCommandListener(this);
        depositNumber2.setOnClipCommandListener(this);
        depositNumber3.setOnClipCommandListener(this);
        depositNumber1.setOnKeyListener(this);
        depositNumber2.setOnKeyListener(this);
        depositNumber3.setOnKeyListener(this);

    }

    protected boolean isValidDeposit() {
        // At least two characters across the three fields, e.g. "1" in segment 1 and "2" in
        // segment 3 gives 2 and passes.
        return depositNumber1.length() + depositNumber2.length()+ depositNumber3.length() > 1;
    }

    protected String getDepositNumber() {
        // Always two dots, so empty fields give "..".
        return depositNumber1.getText().toString() + "." + depositNumber2.getText().toString() + "." + depositNumber3.getText().toString();
    }
    @Override
    public void afterTextChanged(Editable s) {
        // As in the base class, the changed field is judged by which segment has focus.
        if (this.depositNumber1.isFocused() || this.depositNumber2.isFocused() || this.depositNumber3.isFocused()){
            boolean jump = false;
            // Segment 1 moves on above 3 characters and segment 2 above 7, e.g. the eighth digit
            // in segment 2 focuses segment 3; segment 3 is last and never moves forward.
            if (depositNumber1.isFocused() && s.toString().length() > 3)
                jump = true;
            if (depositNumber2.isFocused() && s.toString().length() > 7)
                jump = true;
            // An emptied segment 2 or 3 sends focus back one field with the caret at its end.
            boolean backjump = s.toString().length() == 0;

            if (jump){
                if (depositNumber1.isFocused()) {
                    this.depositNumber2.requestFocus();
                    depositNumber2.setSelection(depositNumber2.getText().toString().length());
                } else if (depositNumber2.isFocused()){
                    this.depositNumber3.requestFocus();
                    depositNumber3.setSelection(depositNumber3.getText().toString().length());
                }
            }else if (backjump){
                if (depositNumber3.isFocused()) {
                    this.depositNumber2.requestFocus();
                    depositNumber2.setSelection(depositNumber2.getText().toString().length());
                } else if (depositNumber2.isFocused()){
                    this.depositNumber1.requestFocus();
                    depositNumber1.setSelection(depositNumber1.getText().toString().length());
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onTextCut(View control) {

    }

    private void copyNumberToClipboard(boolean isCut) {
        // isCut also clears the three fields.
        Util.copyToClipboard(this.depositNumber1.getText().toString() + "." + this.depositNumber2.getText().toString() + "." + this.depositNumber3.getText().toString());
        if (isCut) {
            this.depositNumber1.setText("");
            this.depositNumber2.setText("");
            this.depositNumber3.setText("");
        }
    }

    @Override
    public void onTextCopy(View control) {
        copyNumberToClipboard(false);
    }

    @Override
    public void onTextPaste(View control) {

        if (this.depositNumber1.isFocused() || this.depositNumber2.isFocused() || this.depositNumber3.isFocused() ) {
            // Accepts only three dot-separated parts of digits after normalization, e.g.
            // "0100.1234.12345678"; anything else, including a four-part number, leaves the fields
            // as they are.
            String depositNumber = DepositUtil.normalizeDepositNumber(Util.getFromClipboard());
            String[] segments = depositNumber.split("\\.");
            if (segments.length == 3 && Util.isNumber(depositNumber.replace(".", ""))) {
                // Watchers are off while filling, so the setText calls do not trigger focus jumps
                // from afterTextChanged.
                depositNumber1.removeTextChangedListener(this);
                depositNumber2.removeTextChangedListener(this);
                depositNumber3.removeTextChangedListener(this);
                depositNumber1.setText(segments[0]);
                depositNumber2.setText(segments[1]);
                depositNumber3.setText(segments[2]);
                depositNumber1.addTextChangedListener(this);
                depositNumber2.addTextChangedListener(this);
                depositNumber3.addTextChangedListener(this);
                depositNumber3.requestFocus();
                depositNumber3.setSelection(depositNumber3.getText().toString().length());

            }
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

        // Unlike the base version there is no check that a segment has focus; this class registers
        // the listener only on the three segments. Returns false so normal key handling still
        // runs.
        if (v != null && v instanceof MonitoringEditText && event.getAction() == KeyEvent.ACTION_DOWN){
            MonitoringEditText input = (MonitoringEditText) v;
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                // Delete in an empty field or at its start moves back one segment; segment 1
                // stays.
                if (input.getText().toString().length() == 0  || input.getSelectionStart() == 0) {
                    if (input == depositNumber3){
                        this.depositNumber2.requestFocus();
                        depositNumber2.setSelection(depositNumber2.getText().toString().length());
                    } else if (input == depositNumber2){
                        this.depositNumber1.requestFocus();
                        depositNumber1.setSelection(depositNumber1.getText().toString().length());
                    }
                }
            }else{
                // With no selection, a key on a 4-character segment 1 or an 8-character segment 2
                // moves focus forward.
                if (input.getSelectionStart() == input.getSelectionEnd()){
                    if (input.getText().toString().length() == 4) {
                        if (input == depositNumber1){
                            this.depositNumber2.requestFocus();
                            depositNumber2.setSelection(depositNumber2.getText().toString().length());
                        }
                    }else{
                        if (input.getText().toString().length() == 8) {
                            if (input == depositNumber2){
                                this.depositNumber3.requestFocus();
                                depositNumber3.setSelection(depositNumber3.getText().toString().length());
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

}
