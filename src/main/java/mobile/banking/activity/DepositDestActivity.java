/*
 * Lets the user enter or edit a transfer destination deposit as a name plus a number typed across
 * four segment fields, then returns the resulting DestDeposit to the caller. onCreate reads
 * display options, initForm inflates the layout through initDepositForm and loads the deposit and
 * a clone of it from the intent, setupForm fills the fields, and onResume decides whether the name
 * and save controls show. afterTextChanged, onKey and onTextPaste move focus between segments as
 * the number is typed, deleted or pasted. checkPolicy yields an error message or the base result,
 * and handleOk saves, queues replaced numbers for sync deletion and finishes with the result.
 */
package mobile.banking.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import mob.banking.android.R;

import mobile.banking.entity.DestDeposit;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.entity.manager.RecordStoreManager;
import mobile.banking.session.SessionData;
import mobile.banking.util.DepositUtil;
import mobile.banking.util.FarsiUtil;
import mobile.banking.util.Log;
import mobile.banking.util.SyncUtil;
import mobile.banking.util.Util;
import mobile.banking.view.ClipCommandListener;
import mobile.banking.view.MonitoringEditText;

public class DepositDestActivity extends GeneralActivity implements TextWatcher, ClipCommandListener, View.OnKeyListener {

    /**
     * Read only in onPause, where together with lastDeposit it chooses the exit animation.
     */
    public static boolean isCalledFromEntitySelect = false;
    /**
     * Static, so shared by every instance: initForm clears it and handleOk sets it just before
     * finishing, which lets onPause tell an exit after OK from any other exit.
     */
    public static DestDeposit lastDeposit = null;

    protected EditText depositNameEditText;
    protected TextView depositNameTextView;
    /**
     * depositNumber4 is private, so subclasses with fewer segments cannot assign it and it stays
     * null for them.
     */
    protected MonitoringEditText depositNumber1, depositNumber2, depositNumber3;
    private MonitoringEditText depositNumber4;
    /**
     * deposit is the working copy that is edited and returned; depositOld is the clone taken in
     * initForm, so handleOk still knows the number it held before editing.
     */
    protected DestDeposit deposit, depositOld;
    protected CheckBox destDepSaveCheckBox;
    protected LinearLayout destDepSaveLinearLayout;


    /**
     * Taken from the keyShowDestName extra; false hides the name fields for a new deposit in
     * onResume.
     */
    boolean mShowDestName;
    /**
     * Highest order the caller reported; handleOk pre-increments it for a newly added number, e.g.
     * 5 gives the new deposit order 6.
     */
    private int lastOrder;

    /**
     * Set in handleOk only when an already saved deposit is edited onto a number that a different
     * saved record holds; otherwise stays null.
     */
    protected DestDeposit depositToDelete = null;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.transfer_Destination);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            Bundle bundle = getIntent().getExtras();
            // Both extras are read only when keyShowDestName is present; without it lastOrder
            // stays 0, so a new deposit gets order 1, while a present flag with no lastOrder gives
            // -1 and order 0.
            if (bundle != null && bundle.containsKey("keyShowDestName")) {
                mShowDestName = bundle.getBoolean("keyShowDestName", false);
                lastOrder = bundle.getInt("lastOrder", -1);
            }

        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :onCreate", e.getClass().getName() + ": " + e.getMessage());
        }
    }
    
    @Override
    protected void onResume() {
        try {
            super.onResume();
            // A record id of 0 or more marks a deposit already stored, so the save option is
            // hidden; if the intent had no extras, deposit is still null here and the resulting
            // exception is only logged.
            if (deposit.getRecId() >= 0) {
                destDepSaveLinearLayout.setVisibility(View.GONE);
            } else {
                if (!mShowDestName) {
                    depositNameTextView.setVisibility(View.GONE);
                    depositNameEditText.setVisibility(View.GONE);
                    // With the name hidden, the field still gets the transfer_Dest_Unknown
                    // placeholder, so checkPolicy sees a non-empty name and handleOk recognizes
                    // the placeholder and keeps an existing record's stored name.
                    depositNameEditText.setText(getString(R.string.transfer_Dest_Unknown));
                    destDepSaveLinearLayout.setVisibility(View.VISIBLE);
                } else {
                    // When the name is shown for a new deposit the save row is hidden, but the
                    // checkbox stays checked from initForm, so handleOk still saves.
                    destDepSaveLinearLayout.setVisibility(View.GONE);
                }
            }
        }catch (Exception e){
            Log.e(this.getClass().getSimpleName() + " :onResume", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected void initForm() {
        try {
            // Must run first: it inflates the layout that every later findViewById here searches,
            // and subclasses override it to supply their own layout and segment fields.
            initDepositForm();

            lastDeposit = null;
            okButton = (Button) findViewById(R.id.saveDestDeposit);
            depositNameTextView = (TextView) findViewById(R.id.destDepositNameTitle);
            depositNameEditText = (EditText) findViewById(R.id.destDepositName);
            destDepSaveCheckBox = (CheckBox) findViewById(R.id.destDepositSaveCheckBox);
            destDepSaveLinearLayout = (LinearLayout) findViewById(R.id.destDepositSaveLinearLayout);

            // Checked by default, so handleOk saves unless the user unticks it in the visible save
            // row.
            destDepSaveCheckBox.setChecked(true);

            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // The caller must pass the deposit under "deposit"; the clone keeps the pre-edit
                // values because handleOk overwrites name and number on deposit itself.
                deposit = (DestDeposit) bundle.get("deposit");
                depositOld = deposit.clone();
            }
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :initForm", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    protected void initDepositForm() {
        try {
            setContentView(R.layout.activity_dest_deposit);

            this.depositNumber1 = (MonitoringEditText) findViewById(R.id.destDepositNumber1);
            this.depositNumber2 = (MonitoringEditText) findViewById(R.id.destDepositNumber2);
            this.depositNumber3 = (MonitoringEditText) findViewById(R.id.destDepositNumber3);
            this.depositNumber4 = (MonitoringEditText) findViewById(R.id.destDepositNumber4);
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

        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :initDepositForm", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected void setupForm() {
        try {
            super.setupForm();
            if (deposit.getDepositName() != null)
                depositNameEditText.setText(FarsiUtil.getUnshapedString2(deposit.getDepositName(), true));

            fillDepositNumberView();


            // Tapping anywhere in the row toggles the checkbox, so the whole row acts as its
            // label.
            destDepSaveLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    destDepSaveCheckBox.setChecked(!destDepSaveCheckBox.isChecked());
                }
            });
            depositNameEditText.setSelection(depositNameEditText.length());
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :setupForm", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected String checkPolicy() {
        // Checks run in order and the first failure wins: blank name (transfer_Alert19), too few
        // characters in the segments (transfer_Alert20), then a number that is already a key of
        // SessionData.getAllDeposits() (transfer_Alert38); only when all pass is the base policy
        // result returned.
        String depositNumber = FarsiUtil.getEngNumber(getDepositNumber());

        String check = null;
        if (depositNameEditText.getText().toString().trim().length() > 0) {
            if (isValidDeposit()) {
                if (!SessionData.getAllDeposits().containsKey(depositNumber)) {
                    check = super.checkPolicy();
                } else {
                    check = getResources().getString(R.string.transfer_Alert38);
                }
            } else {
                check = getResources().getString(R.string.transfer_Alert20);
            }
        } else {
            check = getResources().getString(R.string.transfer_Alert19);
        }
        return check;
    }

    protected boolean isValidDeposit() {
        // Valid when the segments hold at least two characters in total, e.g. "1" in one field
        // gives 1 and fails, "1" in two fields gives 2 and passes; per-segment lengths and digits
        // are not checked.
        return (this.depositNumber1.length() + this.depositNumber2.length() + this.depositNumber3.length() + this.depositNumber4.length() > 1);
    }

    protected void fillDepositNumberView() {
        if (deposit.getDepositNumber() != null) {
            // Splits on literal dots; split drops trailing empty pieces, so "12.34.." yields two
            // segments and only the first two fields are set, while any fifth segment is ignored.
            String[] depositNumberSegments = deposit.getDepositNumber().split("\\.");
            if (depositNumberSegments.length > 0)
                depositNumber1.setText(depositNumberSegments[0]);
            if (depositNumberSegments.length > 1)
                depositNumber2.setText(depositNumberSegments[1]);
            if (depositNumberSegments.length > 2)
                depositNumber3.setText(depositNumberSegments[2]);
            if (depositNumberSegments.length > 3)
                depositNumber4.setText(depositNumberSegments[3]);
        }
    }

    protected String getDepositNumber() {
        // Always joins all four fields with dots, even when empty, so blank fields give "...";
        // checkPolicy and handleOk use this string as the deposit number.
        return depositNumber1.getText().toString() + "." + depositNumber2.getText().toString() + "." + depositNumber3.getText().toString() + "." + depositNumber4.getText().toString();
    }

    @Override
    public void handleOk() {
        try {
            DestDeposit destinationDeposit;
            String depositNumber = FarsiUtil.getEngNumber(getDepositNumber());

            // Name and number are written into deposit before the lookup, so the lookup below uses
            // the edited number.
            deposit.setDepositName(Util.replaceIllegalRecordStoreCharacters(depositNameEditText.getText().toString().trim()));
            deposit.setDepositNumber(depositNumber);

            // Looks for a destination deposit that already holds this number.
            destinationDeposit = DepositUtil.getDestinationDeposit(deposit.getDepositNumber());

            if (destinationDeposit != null) {

                // An already saved record (recId above -1) moved onto a number that a different
                // record holds: its pre-edit version is deleted locally below and its old number
                // is queued for sync deletion.
                if (deposit.getRecId() > -1 && deposit.getRecId() != destinationDeposit.getRecId()) {

                    depositToDelete = depositOld;
                    SyncUtil.addDestinationDepositToDelete(depositToDelete.getDepositNumber());
                }

                // The found record replaces the edited one, so its id and order are kept; the
                // typed name overwrites its name unless it is the placeholder set when the name
                // field is hidden.
                deposit = destinationDeposit;
                if (!depositNameEditText.getText().toString().trim().equals(getString(R.string.transfer_Dest_Unknown)))
                    deposit.setDepositName(Util.replaceIllegalRecordStoreCharacters(depositNameEditText.getText().toString().trim()));
            } else {
                // The number is held by no record: if the deposit previously had a different
                // non-empty number, that old number is queued for sync deletion because it is
                // being replaced.
                if (depositOld.getDepositNumber() != null && depositOld.getDepositNumber().length() > 0
                        && !deposit.getDepositNumber().equals(depositOld.getDepositNumber())) {

                    SyncUtil.addDestinationDepositToDelete(depositOld.getDepositNumber());
                }
                // Only a newly added number gets a fresh order, e.g. lastOrder 5 becomes 6.
                this.deposit.setOrder(++this.lastOrder);
            }

            // Unticked means the deposit is only returned to the caller and nothing is stored or
            // deleted locally; the sync deletions queued above happen either way.
            if (destDepSaveCheckBox.isChecked()) {
                SessionData.saveDestDepositAndSetSyncFlag(deposit);
                // depositToDelete is null unless the first branch above set it.
                SessionData.delDestDeposit(depositToDelete, getRecordStoreManager());
            }
            lastDeposit = deposit;

            // The caller reads the result from the "deposit" extra; an exception before finish
            // leaves the screen open with only a log entry.
            Intent intent = new Intent();
            intent.putExtra("deposit", deposit);
            setResult(Activity.RESULT_OK, intent);
            finish();

        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :handleOk", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * The store handed to SessionData.delDestDeposit in handleOk.
     */
    public RecordStoreManager getRecordStoreManager() {
        return EntityManager.getInstance().getDestDepositManager();
    }

    // Moves focus to the next segment when one fills up, or back when one is emptied
    @Override
    public void afterTextChanged(Editable s) {
        try {
            // s belongs to whichever field changed, but that field is judged from focus, so text
            // set by code while a segment is focused counts as typing in the focused one;
            // onTextPaste detaches this watcher for that reason.
            if (this.depositNumber1.isFocused() || this.depositNumber2.isFocused() || this.depositNumber3.isFocused() || this.depositNumber4.isFocused()) {
                boolean jump = false;
                // Segments 1 and 2 move on once they hold more than 3 characters and segment 3
                // once it holds more than 7, e.g. the fourth digit in segment 1 focuses segment 2;
                // segment 4 never moves forward.
                if ((this.depositNumber1.isFocused() || this.depositNumber2.isFocused()) && s.toString().length() > 3)
                    jump = true;
                if (this.depositNumber3.isFocused() && s.toString().length() > 7)
                    jump = true;
                // Clearing a field entirely sends focus back one segment with the caret at its
                // end; segment 1 has no previous field and keeps focus.
                boolean backjump = s.toString().length() == 0;

                if (jump) {
                    if (depositNumber1.isFocused()) {
                        this.depositNumber2.requestFocus();
                        depositNumber2.setSelection(depositNumber2.getText().toString().length());
                    } else if (depositNumber2.isFocused()) {
                        this.depositNumber3.requestFocus();
                        depositNumber3.setSelection(depositNumber3.getText().toString().length());
                    } else if (depositNumber3.isFocused()) {
                        this.depositNumber4.requestFocus();
                        depositNumber4.setSelection(depositNumber4.getText().toString().length());
                    }
                } else if (backjump) {
                    if (depositNumber4.isFocused()) {
                        this.depositNumber3.requestFocus();
                        depositNumber3.setSelection(depositNumber3.getText().toString().length());
                    } else if (depositNumber3.isFocused()) {
                        this.depositNumber2.requestFocus();
                        depositNumber2.setSelection(depositNumber2.getText().toString().length());
                    } else if (depositNumber2.isFocused()) {
                        this.depositNumber1.requestFocus();
                        depositNumber1.setSelection(depositNumber1.getText().toString().length());
                    }
                }
            }
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :afterTextChanged", e.getClass().getName() + ": " + e.getMessage());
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
        // Joined with dots as in getDepositNumber; isCut also clears all four fields.
        Util.copyToClipboard(this.depositNumber1.getText().toString() + "." + this.depositNumber2.getText().toString() + "." + this.depositNumber3.getText().toString() + "." + this.depositNumber4.getText().toString());
        if (isCut) {
            this.depositNumber1.setText("");
            this.depositNumber2.setText("");
            this.depositNumber3.setText("");
            this.depositNumber4.setText("");
        }
    }

    @Override
    public void onTextCopy(View control) {
        copyNumberToClipboard(false);
    }

    @Override
    public void onTextPaste(View control) {
        try {
            if (this.depositNumber1.isFocused() || this.depositNumber2.isFocused() || this.depositNumber3.isFocused() || this.depositNumber4.isFocused()) {
                // Takes effect only with a segment focused and when the normalized clipboard text
                // has exactly four dot-separated parts of digits, e.g. "0100.1234.12345678.1"
                // fills all fields, while three parts or a trailing dot (split drops the empty
                // last part) leave the fields untouched.
                String depositNumber = DepositUtil.normalizeDepositNumber(Util.getFromClipboard());
                String[] segments = depositNumber.split("\\.");
                if (segments.length == 4 && Util.isNumber(depositNumber.replace(".", ""))) {
                    // Watchers are detached while filling, otherwise each setText would run
                    // afterTextChanged against the focused field and could move focus mid-fill.
                    depositNumber1.removeTextChangedListener(this);
                    depositNumber2.removeTextChangedListener(this);
                    depositNumber3.removeTextChangedListener(this);
                    depositNumber4.removeTextChangedListener(this);
                    depositNumber1.setText(segments[0]);
                    depositNumber2.setText(segments[1]);
                    depositNumber3.setText(segments[2]);
                    depositNumber4.setText(segments[3]);
                    depositNumber1.addTextChangedListener(this);
                    depositNumber2.addTextChangedListener(this);
                    depositNumber3.addTextChangedListener(this);
                    depositNumber4.addTextChangedListener(this);
                    depositNumber4.requestFocus();
                    depositNumber4.setSelection(depositNumber4.getText().toString().length());
                }
            }
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :onTextPaste", e.getClass().getName() + ": " + e.getMessage());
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
        try {
            // Acts only on key-down in a segment field while a segment has focus; always returns
            // false, so the key is not consumed and normal handling continues.
            if (v != null && v instanceof MonitoringEditText && event.getAction() == KeyEvent.ACTION_DOWN) {
                MonitoringEditText input = (MonitoringEditText) v;
                if (this.depositNumber1.isFocused() || this.depositNumber2.isFocused() || this.depositNumber3.isFocused() || this.depositNumber4.isFocused()) {
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        // Delete in an empty field, or with the caret at its start, moves to the
                        // end of the previous segment; in segment 1 nothing happens.
                        if (input.getText().toString().length() == 0 || input.getSelectionStart() == 0) {
                            if (input == depositNumber4) {
                                this.depositNumber3.requestFocus();
                                depositNumber3.setSelection(depositNumber3.getText().toString().length());
                            } else if (input == depositNumber3) {
                                this.depositNumber2.requestFocus();
                                depositNumber2.setSelection(depositNumber2.getText().toString().length());
                            } else if (input == depositNumber2) {
                                this.depositNumber1.requestFocus();
                                depositNumber1.setSelection(depositNumber1.getText().toString().length());
                            }
                        }
                    } else {
                        // With no selection, a key pressed on a full field moves focus on, using
                        // the same limits as afterTextChanged: 4 characters in segment 1 or 2, 8
                        // in segment 3.
                        if (input.getSelectionStart() == input.getSelectionEnd()) {
                            if (input.getText().toString().length() == 4) {
                                if (input == depositNumber1) {
                                    this.depositNumber2.requestFocus();
                                    depositNumber2.setSelection(depositNumber2.getText().toString().length());
                                } else if (input == depositNumber2) {
                                    this.depositNumber3.requestFocus();
                                    depositNumber3.setSelection(depositNumber3.getText().toString().length());
                                }
                            } else {
                                if (input.getText().toString().length() == 8) {
                                    if (input == depositNumber3) {
                                        this.depositNumber4.requestFocus();
                                        depositNumber4.setSelection(depositNumber4.getText().toString().length());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :onKey", e.getClass().getName() + ": " + e.getMessage());
        }
        return false;
    }

    @Override
    protected void onPause() {
        try {
            super.onPause();
            // Slides out only when the flag is set and this screen confirmed a deposit through
            // handleOk.
            if (isCalledFromEntitySelect && lastDeposit != null)
                overridePendingTransition(0, R.anim.slide_out_from_top);
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :onPause", e.getClass().getName() + ": " + e.getMessage());
        }
    }
}
