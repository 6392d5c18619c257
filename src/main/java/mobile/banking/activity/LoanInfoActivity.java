/*
 * Lets the user type, paste, scan or pick a loan number and sends a loan information request for
 * it. The number is read from loanNumberGhavamin through getLoanNumber, which converts Persian
 * digits, checked in checkPolicy, and resolved in handleOk either to a saved LoanBook or to a new
 * one. That loan is stored in the static selectedCard before a LoanInfoRequest is built. Saved
 * loans from LoanUtil.getLoanList fill a draggable list that is filtered as the user types, and
 * tapping a row sends the request at once. A QR scan fills the number field, and updateLoan saves
 * a new number to the saved loans when the add checkbox is ticked.
 */
package mobile.banking.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.javax.microedition.rms.RecordStoreException;

import java.util.ArrayList;
import java.util.HashMap;

import mob.banking.android.R;

import mobile.banking.adapter.Action;
import mobile.banking.entity.Entity;
import mobile.banking.entity.LoanBook;
import mobile.banking.enums.AdditionalIconOption;
import mobile.banking.model.QRCodeLoanModel;
import mobile.banking.model.SelectBaseMenuModel;
import mobile.banking.request.LoanInfoRequest;
import mobile.banking.session.SessionData;
import mobile.banking.util.BinUtilExtra;
import mobile.banking.util.LoanUtil;
import mobile.banking.util.Log;
import mobile.banking.util.PersianUtil;
import mobile.banking.util.TextUtil;
import mobile.banking.util.Util;
import mobile.banking.view.ClipCommandListener;
import mobile.banking.view.MonitoringEditText;

public class LoanInfoActivity extends EntitySelectActivity implements TextWatcher, ClipCommandListener, View.OnKeyListener {
    /**
     * The loan the request is sent for. It is reset in initForm and set in handleOk, in
     * handleItemClick or from the "loan" extra. showNameOfLoan clears it whenever the typed number
     * is not a saved loan.
     */
    public static LoanBook selectedCard;
    /**
     * The last successful QR scan, cleared in initForm and set in onActivityResult.
     */
    public static QRCodeLoanModel scannedQrCodeLoanModel;

    /**
     * Split number fields that share this activity's listeners; getLoanNumber reads only
     * loanNumberGhavamin.
     */
    protected MonitoringEditText loanNumber1;
    protected MonitoringEditText loanNumber2;
    protected MonitoringEditText loanNumber3;
    protected MonitoringEditText loanNumber4;
    protected MonitoringEditText loanNumberGhavamin;

    private View layoutTop;
    private View continueButton;
    private TextView emptyList;
    private TextView selectedLoanName;
    private ImageView selectedLoanLogo;
    private View layoutSelectLoan;
    private View addLoanLayout;
    private View layoutLoanGhavamin;
    private View layoutLoanMain;
    private CheckBox addLoanCheckBox;
    /**
     * Saved loans keyed by loan number. Lookups use getLoanNumber(), so digits are already
     * converted, and the map is reloaded in initForm and refreshEntities.
     */
    private HashMap<String, LoanBook> loanHashMap;
    /**
     * checkPolicy returns null when the input is acceptable, and otherwise the error text to show.
     */
    View.OnClickListener onContinueClicked = v -> {
        String res = checkPolicy();
        if (res == null)
            handleOk();
        else
            showError(res);
    };

    @Override
    protected void initForm() {
        try {
            super.initForm();
            // Static fields outlive the activity instance, so they are cleared here to keep a loan
            // or scan from an earlier visit out of this one.
            selectedCard = null;
            scannedQrCodeLoanModel = null;
            loanHashMap = LoanUtil.getLoanList();

            layoutLoanMain = findViewById(R.id.layoutLoanMain);
            layoutLoanGhavamin = findViewById(R.id.layoutLoanGhavamin);
            continueButton = findViewById(R.id.buttonContinue);
            loanNumber1 = findViewById(R.id.loanNumber1);
            loanNumber2 = findViewById(R.id.loanNumber2);
            loanNumber3 = findViewById(R.id.loanNumber3);
            loanNumber4 = findViewById(R.id.loanNumber4);
            loanNumberGhavamin = findViewById(R.id.loanNumberGhavamin);
            addLoanLayout = findViewById(R.id.addLoanLayout);
            layoutTop = findViewById(R.id.layoutTop);
            addLoanCheckBox = findViewById(R.id.addLoanCheckBox);

            layoutSelectLoan = findViewById(R.id.layout_select);

            selectedLoanLogo = findViewById(R.id.imageViewBankLogo);
            selectedLoanName = findViewById(R.id.textViewCardName);

            // Hides parts of the inherited list header that this screen does not use.
            View view = findViewById(R.id.textViewBankName);
            view.setVisibility(View.GONE);
            view = findViewById(R.id.fieldTextTitle);
            view.setVisibility(View.GONE);
            view = findViewById(R.id.searchField);
            view.setVisibility(View.GONE);
            emptyList = findViewById(R.id.emptyList);
            vClose.setVisibility(View.GONE);
            layoutTop.setVisibility(View.VISIBLE);
            continueButton.setVisibility(View.VISIBLE);
            layoutSelectLoan.setVisibility(View.VISIBLE);

            TextUtil.setEditTextSettings(loanNumber1, TextUtil.getLen(TextUtil.Field.F1));
            TextUtil.setEditTextSettings(loanNumber2, TextUtil.getLen(TextUtil.Field.F2));
            TextUtil.setEditTextSettings(loanNumber3, TextUtil.getLen(TextUtil.Field.F3));
            TextUtil.setEditTextSettings(loanNumber4, TextUtil.getLen(TextUtil.Field.F4));

            // The activity itself is the text watcher, clip listener and key listener for all five
            // fields, so afterTextChanged, onTextPaste, onTextCopy and onKey handle each of them.
            loanNumber1.addTextChangedListener(this);
            loanNumber2.addTextChangedListener(this);
            loanNumber3.addTextChangedListener(this);
            loanNumber4.addTextChangedListener(this);

            loanNumber1.setOnClipCommandListener(this);
            loanNumber2.setOnClipCommandListener(this);
            loanNumber3.setOnClipCommandListener(this);
            loanNumber4.setOnClipCommandListener(this);

            loanNumber1.setOnKeyListener(this);
            loanNumber2.setOnKeyListener(this);
            loanNumber3.setOnKeyListener(this);
            loanNumber4.setOnKeyListener(this);

            loanNumberGhavamin.addTextChangedListener(this);
            loanNumberGhavamin.setOnClipCommandListener(this);
            loanNumberGhavamin.setOnKeyListener(this);

            // A tap anywhere on the row toggles the checkbox, not only a tap on the box.
            addLoanLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addLoanCheckBox.setChecked(!addLoanCheckBox.isChecked());
                }
            });

            continueButton.setOnClickListener(onContinueClicked);

            setHideKeyboard();

            // Only the single-field entry layout is shown, and it gets the focus.
            layoutLoanGhavamin.setVisibility(View.VISIBLE);
            layoutLoanMain.setVisibility(View.GONE);

            loanNumberGhavamin.requestFocus();

            // When isGeneralUserLoggedIn is false, a LoanBook passed as extra "loan" preselects
            // that number and hides the list. Without that extra, the list is shown if loans are
            // saved, and the empty message is shown if none are. When it is true, the list is
            // always hidden.
            if (!Util.isGeneralUserLoggedIn()) {
                if (getIntent().hasExtra("loan")) {
                    selectedCard = (LoanBook) getIntent().getSerializableExtra("loan");
                    ShowViewFromNoteBook();
                    setLoanNumber(selectedCard);
                } else {
                    if (loanHashMap.size() > 0) {
                        showViewHasItems();
                    } else {
                        showEmptyList();
                    }
                }
            } else {
                ShowViewFromNoteBook();
            }
            // Refreshes the name label for whatever number the field now holds, for example one
            // set from the extra.
            showNameOfLoan();
            setQrScanView();
        } catch (Exception x) {
            Log.e(this.getClass().getSimpleName() + " :initForm", x.getClass().getName() + ": " + x.getMessage());
        }
    }

    @Override
    protected void setupForm() {
        super.setupForm();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Shows the saved-loan list with its title and the add-checkbox row.
     */
    private void showViewHasItems() {
        emptyList.setVisibility(View.GONE);
        titleList.setVisibility(View.VISIBLE);
        dragListView.setVisibility(View.VISIBLE);
        addLoanLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the list, its title, the empty message and the add-checkbox row, which leaves only
     * number entry.
     */
    private void ShowViewFromNoteBook() {
        addLoanLayout.setVisibility(View.GONE);
        dragListView.setVisibility(View.GONE);
        emptyList.setVisibility(View.GONE);
        titleList.setVisibility(View.GONE);
    }

    /**
     * setText fires the registered TextWatcher, so afterTextChanged also re-filters the list and
     * updates the name label.
     */
    private void setLoanNumber(LoanBook selectedCard) {
        if (selectedCard != null) {
            try {
                loanNumberGhavamin.setText(selectedCard.getLoanNumber());
            } catch (Exception x) {
                Log.e(this.getClass().getSimpleName() + " :initForm", x.getClass().getName() + ": " + x.getMessage());
            }
        }
    }

    @Override
    protected String checkPolicy() {
        // The format check is delegated to LoanUtil. A failure returns loan_Alert7, and otherwise
        // the base class's checks decide.
        if (!LoanUtil.isValidLoanNumber(getLoanNumber()))
            return getString(R.string.loan_Alert7);
        return super.checkPolicy();
    }

    @Override
    public void handleOk() {
        try {
            int lastOrder;
            // An unknown number becomes a new LoanBook ordered one past lastOrder (a lastOrder of
            // 4 gives order 5), so it sorts last if saved. A known number reuses the saved entry
            // with its name and order.
            if (!loanHashMap.containsKey(getLoanNumber())) {
                lastOrder = this.lastOrder.get();
                selectedCard = new LoanBook();
                selectedCard.setLoanNumber(getLoanNumber());
                selectedCard.setOrder(lastOrder + 1);

            } else {
                selectedCard = loanHashMap.get(getLoanNumber());
            }

            sendRequest();
        } catch (Exception x) {
            Log.e(this.getClass().getSimpleName() + " :initForm", x.getClass().getName() + ": " + x.getMessage());
        }
    }

    /**
     * Saves selectedCard only when its number is not already in loanHashMap and the add checkbox
     * is ticked. An empty name is filled from bankName, or from BinUtilExtra.getBankName() when
     * bankName is null or empty. A RecordStoreException is ignored, and any other exception,
     * including one from a null selectedCard, is logged.
     */
    public void updateLoan(String bankName) {
        try {
            if (loanHashMap != null && !loanHashMap.containsKey(selectedCard.getLoanNumber())
                    && addLoanCheckBox.isChecked()) {
                try {
                    if (selectedCard.getName() == null || selectedCard.getName().isEmpty()) {
                        if (bankName != null && !bankName.isEmpty()) {
                            selectedCard.setName(bankName);
                        } else {
                            selectedCard.setName(BinUtilExtra.getBankName());
                        }
                    }
                    SessionData.saveLoanAndSetSyncFlag(selectedCard);
                } catch (RecordStoreException ignored) {
                }
            }
        } catch (Exception x) {
            Log.e(this.getClass().getSimpleName() + " :initForm", x.getClass().getName() + ": " + x.getMessage());
        }
    }


    /**
     * Builds the request from selectedCard's number and calls the request's handleOk; any failure
     * is logged.
     */
    private void sendRequest() {
        try {
            LoanInfoRequest req = new LoanInfoRequest(selectedCard.getLoanNumber());
            req.handleOk();
        } catch (Exception x) {
            Log.e(this.getClass().getSimpleName() + " :sendRequest", x.getClass().getName() + ": " + x.getMessage());
        }
    }

    /**
     * Returns the single field's text with Persian digits converted by PersianUtil, so validation,
     * map lookups and search see the same form whichever keyboard was used. If reading the field
     * throws, the empty string is converted and returned.
     */
    protected String getLoanNumber() {
        String str = "";
        try {
            str = loanNumberGhavamin.getText().toString();
        } catch (Exception x) {
            Log.e(this.getClass().getSimpleName() + " :initForm", x.getClass().getName() + ": " + x.getMessage());
        }
        return PersianUtil.convertToEnglishNumber(str);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            LoanUtil.afterTextChanged(s,
                    loanNumber1,
                    loanNumber2,
                    loanNumber3,
                    loanNumber4
            );
            // search stays empty while every field is empty. Otherwise it is the converted text of
            // loanNumberGhavamin, even when only a split field has text, and doSearch filters the
            // list with it.
            search = "";
            if (loanNumber1.getText().length() > 0 ||
                    loanNumber2.getText().length() > 0 ||
                    loanNumber3.getText().length() > 0 ||
                    loanNumber4.getText().length() > 0 ||
                    loanNumberGhavamin.getText().length() > 0
            ) {
                search = getLoanNumber();
            }
            doSearch(search);
            showNameOfLoan();
        } catch (Exception x) {
            Log.e(this.getClass().getSimpleName() + " :afterTextChanged", x.getClass().getName() + ": " + x.getMessage());
        }
    }

    /**
     * If the typed number is saved, shows that loan's name and the bank icon. If not, it clears
     * selectedCard, hides the logo (INVISIBLE keeps its space) and puts the loan_Number label
     * back. Because this runs on every edit, a later handleOk must build or look up the loan
     * again.
     */
    private void showNameOfLoan() {
        try {
            if (loanHashMap.containsKey(getLoanNumber())) {
                try {
                    if (loanHashMap.get(getLoanNumber()) != null) {
                        selectedLoanLogo.setVisibility(View.VISIBLE);
                        selectedLoanName.setText(loanHashMap.get(getLoanNumber()).getName());
                        selectedLoanLogo.setImageResource(BinUtilExtra.getBankIcon());
                    }
                } catch (Exception x) {
                    Log.e(this.getClass().getSimpleName() + " :afterTextChanged", x.getClass().getName() + ": " + x.getMessage());
                }
            } else {
                selectedCard = null;
                selectedLoanLogo.setVisibility(View.INVISIBLE);
                selectedLoanLogo.setImageResource(0);
                selectedLoanName.setText(R.string.loan_Number);
            }
        } catch (Exception x) {
            Log.e(this.getClass().getSimpleName() + " :afterTextChanged", x.getClass().getName() + ": " + x.getMessage());
        }
    }

    @Override
    protected void getIntentContent() {
        try {
            super.getIntentContent();
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    /**
     * A tapped saved loan is sent directly, without checkPolicy or the checkbox.
     */
    @Override
    protected void handleItemClick(final SelectBaseMenuModel model) {
        try {
            selectedCard = (LoanBook) model.getValue();
            sendRequest();
        } catch (Exception x) {
            Log.e(this.getClass().getSimpleName() + " :handleItemClick", x.getClass().getName() + ": " + x.getMessage());
        }
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.loan_PayInstallment_Other);
    }

    @Override
    protected int getRowLayout() {
        return R.layout.view_row_select_loan;
    }

    /**
     * Rows come from entities, ordered and filtered by LoanUtil with the current search text.
     */
    @Override
    protected ArrayList<SelectBaseMenuModel> getItems() {
        return LoanUtil.getLoans(entities, orderTreeMap, search, getLastOrder());
    }

    /**
     * After the base refresh, reloads the saved loans. Without the "loan" extra, it updates the
     * checkbox row and, if loans are saved, shows the list or hides only the title when the filter
     * matches none. With the extra, the list stays hidden.
     */
    @Override
    protected void refreshEntities() {
        super.refreshEntities();
        try {
            loanHashMap = LoanUtil.getLoanList();
            if (!getIntent().hasExtra("loan")) {
                handleSaveCheckBox();
                if (LoanUtil.loadLoans().size() > 0) {
                    if (getItems().size() > 0) {
                        showViewHasItems();
                    } else {
                        titleList.setVisibility(View.GONE);
                    }
                }
            } else {
                ShowViewFromNoteBook();
            }
        } catch (Exception x) {
            Log.e(this.getClass().getSimpleName() + " :refreshEntities", x.getClass().getName() + ": " + x.getMessage());
        }
    }

    /**
     * Dims and disables the add row when the typed number is already saved; updateLoan would skip
     * such a number in any case.
     */
    private void handleSaveCheckBox() {
        if (loanHashMap.containsKey(getLoanNumber())) {
            addLoanLayout.setAlpha(0.5f);
            addLoanLayout.setEnabled(false);
        } else {
            addLoanLayout.setAlpha(1.0f);
            addLoanLayout.setEnabled(true);
        }
    }

    /**
     * Shows the title and the empty message in place of the list.
     */
    private void showEmptyList() {
        titleList.setVisibility(View.VISIBLE);
        emptyList.setVisibility(View.VISIBLE);
        dragListView.setVisibility(View.GONE);
    }

    private void onQrScanClicked(View v) {
        openQRActivity();
    }

    /**
     * The scanner starts only inside the callback given to startPermissionActivity, and its result
     * comes back to onActivityResult under request code 1107.
     */
    private void openQRActivity() {
        startPermissionActivity(1302, () -> {
            try {
                Intent nextActivity = new Intent(GeneralActivity.lastActivity, ScanLoanQRCodeActivity.class);
                startActivityForResult(nextActivity, 1107);
            } catch (Exception e) {
                Log.e(null, e.getMessage(), e);
            }
        }, null);
    }

    @Override
    protected ArrayList<Action> getActions() {
        return super.getActions();
    }

    @Override
    protected void handleOnClickEdit(View v) {
        // The row view's tag holds the SelectBaseMenuModel whose value is the LoanBook to edit.
        LoanUtil.editLoanEntity((LoanBook) ((SelectBaseMenuModel) v.getTag()).getValue());
    }

    @Override
    protected String getDeleteRowMessage() {
        try {
            return getResources().getString(R.string.loan_Alert14);
        } catch (Exception x) {
            Log.e(this.getClass().getSimpleName() + " :getDeleteRowMessage", x.getClass().getName() + ": " + x.getMessage());
            return "";
        }
    }

    /**
     * Removes the loan with its remove-sync flag and reloads entities. The list changes are posted
     * to the UI thread: the list scrolls to the top, and the empty message appears once the last
     * loan is gone.
     */
    @Override
    protected void deleteEntity(Entity entity) {
        try {
            SessionData.delLoanAndSetRemoveSyncFlag((LoanBook) entity);
            entities = LoanUtil.loadLoans();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dragListView.getRecyclerView().smoothScrollToPosition(0);
                    if (entities.size() == 0) {
                        showEmptyList();
                    }
                }
            });
        } catch (Exception x) {
            Log.e(this.getClass().getSimpleName() + " :deleteEntity", x.getClass().getName() + ": " + x.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1029 is the request code used by addEntity.
        if (requestCode == 1029) {//refresh from AddLoanActivity
            refreshEntities();
        }

        // Only a confirmed scan is used. Its loan number goes through setLoanNumber, which
        // re-filters the list and updates the label, and the whole scan is kept in
        // scannedQrCodeLoanModel.
        if (requestCode == 1107 && resultCode == Activity.RESULT_OK) {
            QRCodeLoanModel scanResult = data.getParcelableExtra("SCAN_RESULT");
            if (Util.hasValidValue(scanResult.toString())) {
                LoanBook loanBook = new LoanBook();
                loanBook.setLoanNumber(scanResult.getLn());
                setLoanNumber(loanBook);
                scannedQrCodeLoanModel = scanResult;
            }
        }
    }

    @Override
    protected void addEntity() {
        try {
            Intent nextActivity = new Intent(GeneralActivity.lastActivity, AddLoanActivity.class);
            // Started with 1029 so that returning from AddLoanActivity refreshes the list.
            startActivityForAddEntity(nextActivity, 1029);
        } catch (Exception x) {
            Log.e(this.getClass().getSimpleName() + " :addEntity", x.getClass().getName() + ": " + x.getMessage());
        }
    }

    @Override
    protected void doMove() {
        // Row reordering is handed to LoanUtil with the order map and the current rows.
        LoanUtil.doMoveRow(orderTreeMap, mItems);
    }

    @Override
    protected int getDragLayoutId() {
        // The rows are dragged by the cardHandle view; the settings below turn dragging on and
        // give no extra icon or add-entity row.
        return R.id.cardHandle;
    }

    @Override
    protected boolean showDeleteFirst() {
        return false;
    }

    @Override
    protected int getAdditionalIcon() {
        return 0;
    }

    @Override
    protected boolean isDragEnabled() {
        return true;
    }

    @Override
    protected boolean showAddEntity() {
        return false;
    }

    @Override
    protected AdditionalIconOption getAdditionalIconOption() {
        return AdditionalIconOption.Nothing;
    }

    @Override
    public void onTextPaste(View v) {
        // Paste is spread across all five fields by LoanUtil.
        LoanUtil.onTextPaste(loanNumber1,
                loanNumber2,
                loanNumber3,
                loanNumber4,
                loanNumberGhavamin,
                this);
    }

    @Override
    public void onTextCut(View v) {
    }

    @Override
    public void onTextCopy(View v) {
        // Copy is handled by LoanUtil from the view that asked for it and the five fields.
        LoanUtil.onTextCopy(v,
                loanNumber1,
                loanNumber2,
                loanNumber3,
                loanNumber4,
                loanNumberGhavamin
        );
    }

    @Override
    public void onBackKey(View v) {
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down events on a MonitoringEditText reach LoanUtil, which gets the four split
        // fields. Returning false leaves the key unconsumed, so the field still handles it
        // normally.
        if (v != null && v instanceof MonitoringEditText) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                LoanUtil.handleOnKeyListenerLoanNumber(keyCode, v,
                        loanNumber1,
                        loanNumber2,
                        loanNumber3,
                        loanNumber4
                );
            }
        }
        return false;
    }

    private void setQrScanView() {
        // Wires the scan icon, which has to be done after the layout is bound in initForm.
        findViewById(R.id.imageViewQRScan).setOnClickListener(this::onQrScanClicked);
    }

    /**
     * Left empty, in place of whatever the base class does on start and on exit.
     */
    @Override
    protected void startAnimation() {
    }

    @Override
    protected void exitAnimation() {
    }

}
