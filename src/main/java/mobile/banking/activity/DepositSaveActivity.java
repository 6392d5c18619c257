/*
 * An activity screen for entering a deposit number split across four text fields and submitting it
 * as a deposit-add detail request. initForm sets the layout, binds the four fields and registers
 * the activity itself as text watcher, clip command listener and key listener of each. All four
 * fields therefore share one set of handlers, which tell the fields apart by focus or by view
 * identity. Typing and deleting move focus between fields (afterTextChanged for text changes,
 * onKey for key presses), paste spreads a dotted number across them, and copy joins them with
 * dots. On OK, onClick validates and sends whatever getDepositNumber returns. Subclasses override
 * initDepositForm and getDepositNumber to change the field count, and onClick reaches their
 * versions through dynamic dispatch.
 */
package mobile.banking.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import mob.banking.android.R;

import mobile.banking.application.MobileApplication;
import mobile.banking.enums.DepositDetailRequestType;
import mobile.banking.message.DepositDetailMessage;
import mobile.banking.request.DepositDetailRequest;
import mobile.banking.util.DepositUtil;
import mobile.banking.util.FarsiUtil;
import mobile.banking.util.Log;
import mobile.banking.util.Util;
import mobile.banking.view.ClipCommandListener;
import mobile.banking.view.MonitoringEditText;

public class DepositSaveActivity extends GeneralActivity implements TextWatcher, ClipCommandListener, View.OnKeyListener {

    /**
     * The parts of the deposit number in entry order; a subclass that binds fewer leaves the rest
     * null, so every method touching an unbound field must be overridden there.
     */
    protected MonitoringEditText depositNumber1;
    protected MonitoringEditText depositNumber2;
    protected MonitoringEditText depositNumber3;
    protected MonitoringEditText depositNumber4;

    @Override
    protected void initForm() {
        // The OK button lookup depends on the layout that initDepositForm sets, so this call has
        // to come first.
        initDepositForm();
        okButton = (Button) findViewById(R.id.saveDestDeposit);
    }

    protected void initDepositForm() {
        setContentView(R.layout.activity_src_deposit);
        depositNumber1 = findViewById(R.id.destDepositNumber1);
        depositNumber2 = findViewById(R.id.destDepositNumber2);
        depositNumber3 = findViewById(R.id.destDepositNumber3);
        depositNumber4 = findViewById(R.id.destDepositNumber4);

        // One shared watcher means afterTextChanged receives an Editable without knowing its field
        // and relies on focus to tell which one changed.
        depositNumber1.addTextChangedListener(this);
        depositNumber2.addTextChangedListener(this);
        depositNumber3.addTextChangedListener(this);
        depositNumber4.addTextChangedListener(this);

        depositNumber1.setOnClipCommandListener(this);
        depositNumber2.setOnClipCommandListener(this);
        depositNumber3.setOnClipCommandListener(this);
        depositNumber4.setOnClipCommandListener(this);

        depositNumber1.setOnKeyListener(this);
        depositNumber2.setOnKeyListener(this);
        depositNumber3.setOnKeyListener(this);
        depositNumber4.setOnKeyListener(this);
    }

    @Override
    protected void setupForm() {
        super.setupForm();
    }

    /**
     * Joins the four parts with dots, empty parts included: 1234, 5678, 12345678 and 1 give
     * 1234.5678.12345678.1.
     */
    protected String getDepositNumber() {
        return depositNumber1.getText().toString() +
                "." +
                depositNumber2.getText().toString() +
                "." +
                depositNumber3.getText().toString() +
                "." +
                depositNumber4.getText().toString();
    }

    @Override
    public void onClick(View view) {
        //ok clicked
        try {
            // A new view tagged "ok" is built on lastActivity and passed to the request's onClick
            // in place of the clicked view.
            View okView = new View(lastActivity);
            okView.setTag("ok");
            // The request gets the number after FarsiUtil.getEngNumber, with the full detail type
            // and the DEPOSIT_ADD request type.
            new DepositDetailRequest(FarsiUtil.getEngNumber(getDepositNumber()), DepositDetailMessage.DETAIL_TYPE_FULL, DepositDetailRequestType.DEPOSIT_ADD) {
                @Override
                protected String checkPolicy() {
                    // The format check runs on getDepositNumber as typed, not on the getEngNumber
                    // result; only when it passes does the parent policy check decide, otherwise
                    // the deposit_Alert5 text is returned.
                    if (Util.isValidDepositNumber(DepositSaveActivity.this.getDepositNumber())) {
                        //policy is satisfied
                        return super.checkPolicy();
                    } else {
                        //policy is not satisfied
                        return MobileApplication.getContext().getString(R.string.deposit_Alert5);
                    }
                }
            }.onClick(okView);
        } catch (Exception e) {
            // Any exception from building or running the request is logged with the class name and
            // swallowed, so it does not leave this method.
            Log.e(DepositSaveActivity.this.getClass().getSimpleName()+" :onClick",e.getClass().getName()+": "+e.getMessage());
        }
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.deposit_Save);
    }

    @Override
    protected boolean hasOkCommand() {
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

        // Acts only while one of the four fields has focus.
        if (depositNumber1.isFocused() || depositNumber2.isFocused() || depositNumber3.isFocused() || depositNumber4.isFocused()) {
            boolean nextFocus = false;
            boolean backFocus = false;
            // Fields 1 and 2 count as full at four characters and field 3 at eight; field 4 has no
            // limit. For example, typing the fourth digit into field 1 gives length 4, which is
            // over 3, so focus jumps to field 2.
            if (depositNumber1.isFocused() || depositNumber2.isFocused()) {
                if (editable.toString().length() > 3) {
                    nextFocus = true;
                }
            }
            if (depositNumber3.isFocused()) {
                if (editable.toString().length() > 7) {
                    nextFocus = true;
                }
            }
            // An emptied field steps back one; the two flags can't both be set, since a length
            // can't be over 3 and zero at once.
            if (editable.toString().length() == 0) {
                backFocus = true;
            }
            if (nextFocus) {
                if (depositNumber1.isFocused()) {
                    depositNumber2.requestFocus();
                    // Each focus move puts the cursor after the target field's existing text so
                    // typing continues at its end.
                    depositNumber2.setSelection(depositNumber2.getText().toString().length());
                } else if (depositNumber2.isFocused()) {
                    depositNumber3.requestFocus();
                    depositNumber3.setSelection(depositNumber3.getText().toString().length());
                } else if (depositNumber3.isFocused()) {
                    depositNumber4.requestFocus();
                    depositNumber4.setSelection(depositNumber4.getText().toString().length());
                }
            } else if (backFocus) {

                // Field 1 has no earlier field, so emptying it leaves focus in place.
                if (depositNumber4.isFocused()) {
                    depositNumber3.requestFocus();
                    depositNumber3.setSelection(depositNumber3.getText().toString().length());
                } else if (depositNumber3.isFocused()) {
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
     * Private, so a subclass's own helper of the same name is separate; subclasses reach theirs by
     * overriding onTextCopy.
     */
    private void copyNumberToClipboard(boolean isCut) {
        Util.copyToClipboard(depositNumber1.getText().toString() +
                "." +
                depositNumber2.getText().toString() +
                "." +
                depositNumber3.getText().toString() +
                "." +
                depositNumber4.getText().toString());
        if (isCut) {
            depositNumber1.setText("");
            depositNumber2.setText("");
            depositNumber3.setText("");
            depositNumber4.setText("");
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
        if (depositNumber1.isFocused() || depositNumber2.isFocused() || depositNumber3.isFocused() || depositNumber4.isFocused()) {
            // Clipboard text is normalized, then split on a literal dot; split takes a regex,
            // hence the escape, and drops trailing empty parts, so 1.2.3. yields three parts and
            // is rejected.
            String clipboardText = Util.getFromClipboard();
            clipboardText = DepositUtil.normalizeDepositNumber(clipboardText);
            String[] clipboardTextSplit = clipboardText.split("\\.");
            // Needs exactly four parts that are all digits once the dots are removed; anything
            // else leaves the fields untouched.
            if (clipboardTextSplit.length == 4 && Util.isNumber(clipboardText.replace(".", ""))) {

                // Watchers come off while filling so afterTextChanged cannot move focus mid-paste,
                // for example when the focused field receives four or more characters.
                depositNumber1.removeTextChangedListener(this);
                depositNumber2.removeTextChangedListener(this);
                depositNumber3.removeTextChangedListener(this);
                depositNumber4.removeTextChangedListener(this);

                depositNumber1.setText(clipboardTextSplit[0]);
                depositNumber2.setText(clipboardTextSplit[1]);
                depositNumber3.setText(clipboardTextSplit[2]);
                depositNumber4.setText(clipboardTextSplit[3]);

                depositNumber1.addTextChangedListener(this);
                depositNumber2.addTextChangedListener(this);
                depositNumber3.addTextChangedListener(this);
                depositNumber4.addTextChangedListener(this);

                // Focus ends in the last field with the cursor after its text.
                depositNumber4.requestFocus();
                depositNumber4.setSelection(depositNumber4.getText().toString().length());
            }
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only MonitoringEditText views are handled; any other view falls straight through to the
        // false return.
        if (v != null && v instanceof MonitoringEditText) {

            MonitoringEditText editText = (MonitoringEditText) v;

            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // On delete, an empty field or a cursor at position 0 sends focus to the previous
                // field, with the cursor placed at its end.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (editText.getText().toString().length() == 0 || editText.getSelectionStart() == 0) {
                        if (editText == depositNumber4) {
                            depositNumber3.requestFocus();
                            depositNumber3.setSelection(depositNumber3.getText().toString().length());
                        } else if (editText == depositNumber3) {
                            depositNumber2.requestFocus();
                            depositNumber2.setSelection(depositNumber2.getText().toString().length());
                        } else if (editText == depositNumber2) {
                            depositNumber1.requestFocus();
                            depositNumber1.setSelection(depositNumber1.getText().toString().length());
                        }
                    }
                } else {
                    // For other keys with no selected range, a field already at its full length
                    // moves focus on: four characters for fields 1 and 2, eight for field 3.
                    // Length is checked on key down, before the key is applied.
                    if (editText.getSelectionStart() == editText.getSelectionEnd()) {
                        if (editText.getText().toString().length() == 4) {
                            if (editText == depositNumber1) {
                                depositNumber2.requestFocus();
                                depositNumber2.setSelection(depositNumber2.getText().toString().length());
                            } else if (editText == depositNumber2) {
                                depositNumber3.requestFocus();
                                depositNumber3.setSelection(depositNumber3.getText().toString().length());
                            }
                        } else if (editText.getText().toString().length() == 8) {
                            if (editText == depositNumber3) {
                                depositNumber4.requestFocus();
                                depositNumber4.setSelection(depositNumber4.getText().toString().length());
                            }
                        }
                    }
                }
            }
        }
        // Returns false so the event is never consumed and the field's normal key handling still
        // runs.
        return false;
    }

    @Override
    public void onBackKey(View v) {

    }
}
