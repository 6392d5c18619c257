/*
 * A three-field variant of the deposit save screen, joining the parts with dots and auto-advancing
 * after four characters in the first field and eight in the second. It reuses the parent's OK
 * handling, which reaches this class's initDepositForm and getDepositNumber through dynamic
 * dispatch. It overrides every parent method that touches the fourth field, which stays null here.
 * The focus-moving, copy and paste logic follows the parent's, with one field fewer. As in the
 * parent, one set of listeners serves all three fields and tells them apart by focus or by view
 * identity.
 */
package mobile.banking.activity;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;

import mob.banking.android.R;

import mobile.banking.util.DepositUtil;
import mobile.banking.util.Util;
import mobile.banking.view.MonitoringEditText;

public class DepositSaveRQActivity extends DepositSaveActivity implements View.OnKeyListener {

    @Override
    protected void initForm() {
        // Runs the parent's initForm, which calls this class's initDepositForm and then binds the
        // OK button.
        super.initForm();
    }

    @Override
    protected void initDepositForm() {
        // Only three fields are bound and given listeners; depositNumber4 stays null.
        setContentView(R.layout.activity_src_deposit_rq);
        depositNumber1 = findViewById(R.id.destDepositNumber1);
        depositNumber2 = findViewById(R.id.destDepositNumber2);
        depositNumber3 = findViewById(R.id.destDepositNumber3);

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

    @Override
    protected String getDepositNumber() {
        // Joins three parts with dots: 1234, 12345678 and 5 give 1234.12345678.5, the form that
        // the inherited onClick and its format check use.
        return depositNumber1.getText().toString() +
                "." +
                depositNumber2.getText().toString() +
                "." +
                depositNumber3.getText().toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (depositNumber1.isFocused() || depositNumber2.isFocused() || depositNumber3.isFocused()) {
            boolean nextFocus = false;
            boolean backFocus = false;
            // Field 1 is full at four characters and field 2 at eight; field 3 has no limit. For
            // example, the eighth digit typed into field 2 gives length 8, over 7, so focus moves
            // to field 3 with the cursor at its end.
            if (depositNumber1.isFocused()) {
                if (editable.toString().length() > 3) {
                    nextFocus = true;
                }
            }
            if (depositNumber2.isFocused()) {
                if (editable.toString().length() > 7) {
                    nextFocus = true;
                }
            }
            // An emptied field 2 or 3 moves focus back one; emptying field 1 leaves focus where it
            // is.
            if (editable.toString().length() == 0) {
                backFocus = true;
            }
            if (nextFocus) {
                if (depositNumber1.isFocused()) {
                    depositNumber2.requestFocus();
                    depositNumber2.setSelection(depositNumber2.getText().toString().length());
                } else if (depositNumber2.isFocused()) {
                    depositNumber3.requestFocus();
                    depositNumber3.setSelection(depositNumber3.getText().toString().length());
                }
            } else if (backFocus) {
                if (depositNumber3.isFocused()) {
                    depositNumber2.requestFocus();
                    depositNumber2.setSelection(depositNumber2.getText().toString().length());
                } else if (depositNumber2.isFocused()) {
                    depositNumber1.requestFocus();
                    depositNumber1.setSelection(depositNumber1.getText().toString().length());
                }
            }
        }
    }

    /**
     * Joins three parts with dots; it is separate from the parent's private helper, and only this
     * class's onTextCopy calls it.
     */
    private void copyNumberToClipboard(boolean isCut) {
        Util.copyToClipboard(depositNumber1.getText().toString() +
                "." +
                depositNumber2.getText().toString() +
                "." +
                depositNumber3.getText().toString());
        if (isCut) {
            depositNumber1.setText("");
            depositNumber2.setText("");
            depositNumber3.setText("");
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
        if (depositNumber1.isFocused() || depositNumber2.isFocused() || depositNumber3.isFocused()) {
            String clipboardText = Util.getFromClipboard();
            clipboardText = DepositUtil.normalizeDepositNumber(clipboardText);
            // The escaped dot makes split treat it literally; trailing empty parts are dropped, so
            // 1.2. yields two parts and is rejected.
            String[] clipboardTextSplit = clipboardText.split("\\.");
            // Needs exactly three parts that are all digits once the dots are removed; anything
            // else leaves the fields unchanged.
            if (clipboardTextSplit.length == 3 && Util.isNumber(clipboardText.replace(".", ""))) {

                // Watchers come off while filling so afterTextChanged cannot move focus mid-paste,
                // then go back on before focus moves to field 3.
                depositNumber1.removeTextChangedListener(this);
                depositNumber2.removeTextChangedListener(this);
                depositNumber3.removeTextChangedListener(this);

                depositNumber1.setText(clipboardTextSplit[0]);
                depositNumber2.setText(clipboardTextSplit[1]);
                depositNumber3.setText(clipboardTextSplit[2]);

                depositNumber1.addTextChangedListener(this);
                depositNumber2.addTextChangedListener(this);
                depositNumber3.addTextChangedListener(this);

                depositNumber3.requestFocus();
                depositNumber3.setSelection(depositNumber3.getText().toString().length());
            }
        }
    }
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (v != null && v instanceof MonitoringEditText) {

            MonitoringEditText editText = (MonitoringEditText) v;

            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // Delete on an empty field or with the cursor at 0 steps back one field; field 1
                // has no earlier field to go to.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (editText.getText().toString().length() == 0 || editText.getSelectionStart() == 0) {
                        if (editText == depositNumber3) {
                            depositNumber2.requestFocus();
                            depositNumber2.setSelection(depositNumber2.getText().toString().length());
                        } else if (editText == depositNumber2) {
                            depositNumber1.requestFocus();
                            depositNumber1.setSelection(depositNumber1.getText().toString().length());
                        }
                    }
                } else {
                    // With no selected range, a key pressed in field 1 already holding four
                    // characters, or in field 2 holding eight, moves focus forward before the key
                    // is applied.
                    if (editText.getSelectionStart() == editText.getSelectionEnd()) {
                        if (editText.getText().toString().length() == 4) {
                            if (editText == depositNumber1) {
                                depositNumber2.requestFocus();
                                depositNumber2.setSelection(depositNumber2.getText().toString().length());
                            }
                        } else if (editText.getText().toString().length() == 8) {
                            if (editText == depositNumber2) {
                                depositNumber3.requestFocus();
                                depositNumber3.setSelection(depositNumber3.getText().toString().length());
                            }
                        }
                    }
                }
            }
        }
        // Never consumes the event, so the field's own key handling still runs.
        return false;
    }

    @Override
    public void onBackKey(View view) {

    }
}
