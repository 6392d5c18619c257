/*
 * Lets the user add or edit a saved card: the card number comes from the inherited number layout,
 * and the screen adds expiry year and month, a name and, when the build allows it, a CVV2.
 * initForm reads the card, the map of already saved cards and the last order value from the intent
 * extras before the superclass setup runs. setupForm then attaches focus-moving text watchers and
 * copies the card's stored values into the fields. On OK, checkPolicy validates the form, and
 * handleOk may ask whether to keep the CVV2. saveCardWithCVV2 then copies the fields into the
 * card, persists it and returns the card number to the caller.
 */
package mobile.banking.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.javax.microedition.rms.RecordStoreException;

import java.util.HashMap;

import mob.banking.android.R;
import mob.banking.lib.Config;

import mobile.banking.entity.Card;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.util.AndroidUtil;
import mobile.banking.util.CardUtil;
import mobile.banking.util.FarsiUtil;
import mobile.banking.util.Log;
import mobile.banking.util.ToastUtil;
import mobile.banking.util.Util;
import mobile.banking.util.ValidationUtil;

public class CardActivity extends CardSuperActivity {


    private boolean scanDone = false;
    /**
     * Already saved cards keyed by card number, used by isRepeatedCardNumber to reject duplicates;
     * initForm replaces it with the intent extra, so it becomes null when that extra is absent.
     */
    private HashMap<String, Card> cardHashMap = new HashMap<>();
    /**
     * Digits of the card being edited, or empty for a new card; lets the duplicate check accept
     * the edited card keeping its own number.
     */
    private String editCardNumber = "";

    protected EditText cardExpYear, cardExpMonth;
    protected EditText cardCVV2;
    protected TextView cardCVV2TextView;
    protected TextWatcher textWatcherYear, textWatcherMonth, textWatcherCvv2;
    /**
     * Entity being added or edited, taken from the intent extras; setupController writes the form
     * values into it just before it is persisted.
     */
    protected Card card;

    @Override
    protected String getActivityTitleString() {
        return getString(R.string.account_New);
    }

    @Override
    protected void onResume() {
        super.onResume();
        fillViews();
    }

    protected void fillViews() {
    }

    /**
     * Copies the form into card; CVV2 is stored only when the build allows saving it and the user
     * agreed, otherwise an empty string. Exceptions are logged and swallowed, so the caller still
     * persists whatever fields were set before the failure.
     */
    protected void setupController(boolean saveCVV2) {
        try {
            // The name is passed through the record-store character cleanup before being stored.
            card.setName(Util.replaceIllegalRecordStoreCharacters(cardName.getText().toString()));
            card.setCardNumber(CardUtil.getSeparatedCardNumber(layoutCardNumber.getCardNumber()));
            if (Config.HAS_SAVE_CVV2) {
                if (saveCVV2) {
                    card.setCvv2(cardCVV2.getText().toString());
                } else {
                    card.setCvv2("");
                }
            } else {
                card.setCvv2("");
            }
            // Expiry is stored as year then month, e.g. year "03" and month "11" give "03/11";
            // setupForm splits on "/" in the same order.
            card.setExpDate(cardExpYear.getText().toString() + "/" + cardExpMonth.getText().toString());
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    @Override
    protected int getAlertDurationTime() {
        return 7000;
    }

    @Override
    protected void initForm() {
        // The layout must be set before the findViewById calls; all failures are logged, so
        // super.initForm at the end still runs.
        try {
            setContentView(R.layout.activity_card);

            cardCVV2 = findViewById(R.id.cardCVV2);
            cardCVV2TextView = findViewById(R.id.cardCVV2TextView);

            // With CVV2 saving disabled, both the field and its label are hidden.
            if (!Config.HAS_SAVE_CVV2) {
                cardCVV2.setVisibility(View.GONE);
                cardCVV2TextView.setVisibility(View.GONE);
            }

            cardExpYear = findViewById(R.id.cardExpDate1);
            cardExpMonth = findViewById(R.id.cardExpDate2);

            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                card = (Card) extras.get("card");
                cardHashMap = (HashMap<String, Card>) extras.getSerializable("cardHashMap");
                int lastIndex = extras.getInt("lastOrder");
                // An empty card number means a new card, which gets the order one past lastOrder
                // (lastOrder 4 gives order 5). Otherwise this is an edit, and only the digits are
                // kept, e.g. "12-34" becomes "1234".
                if (ValidationUtil.isEmpty(card.getCardNumber())) {
                    card.setOrder(lastIndex + 1);
                } else {
                    editCardNumber = card.getCardNumber().replaceAll("[^\\d]", "");
                }
            }

        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :initForm", e.getClass().getName() + ": " + e.getMessage());
        }

        super.initForm();
    }

    @Override
    protected void setupForm() {
        try {
            super.setupForm();
            addExtraTextWatcher();

            if (card != null) {

                cardName.setText(FarsiUtil.getUnshapedString2(card.getName(), true));
                if (Config.HAS_SAVE_CVV2) {
                    cardCVV2.setText(card.getCvv2());
                } else {
                    cardCVV2.setText("");
                }
                String expDate = card.getExpDate();
                // Fields are filled only when the split yields at least two parts, e.g. "03/11"
                // gives year "03" and month "11"; an empty expiry gives one part and leaves both
                // untouched.
                String[] dates = expDate.split("/");
                if (dates.length > 1) {
                    cardExpYear.setText(dates[0]);
                    cardExpMonth.setText(dates[1]);
                }
                // The number and bank info are set only for a card that already has a number, that
                // is, when editing.
                if (!ValidationUtil.isEmpty(card.getCardNumber())) {
                    layoutCardNumber.setCardNumber(card.getCardNumber());
                    layoutCardNumber.cardOwnerUtil.setBankInfo();
                }

                // The title shows the card name only when the name is not blank.
                if (titleTextView != null && card.getName().trim().length() > 0) {
                    titleTextView.setText(FarsiUtil.getUnshapedString2(card.getName(), true));
                }
            }
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :setupForm", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected String getCardScanMessage() {
        return getString(R.string.cardScanSuccess);
    }

    private void openCardScan() {
        // Shows a wait dialog, then opens the camera scanner with request code 100.
        AndroidUtil.showProgressDialog(this, getString(R.string.waitMessage));
        Intent cameraScreen = new Intent(this, CameraScannerActivity.class);
        startActivityForResult(cameraScreen, 100);
    }

    /**
     * Returns true when camera permission is already held. Otherwise it fires a request with the
     * given code and returns false; the answer arrives later in onRequestPermissionsResult.
     */
    public boolean isAccessPermissionGranted(int requestCode) {

        if (checkSelfPermission(android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            Log.v(null, "Permission is granted2");
            return true;
        }
        requestPermissions(new String[]{android.Manifest.permission.CAMERA}, requestCode);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {

        super.onRequestPermissionsResult(
                requestCode, permissions, grantResults);

        // Counts as denied only if no entry was granted; an empty result array, as from a
        // cancelled request, stays denied.
        boolean isPermissionDeny = true;

        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                isPermissionDeny = false;
            }
        }

        if (isPermissionDeny) {
            // The toast appears only when the system will no longer show a rationale for the
            // camera permission.
            if (!shouldShowRequestPermissionRationale(android.Manifest.permission.CAMERA)) {
                ToastUtil.showToast(this, Toast.LENGTH_LONG,
                        getString(R.string.accessCameraPermissionDeny));
            }

        } else {

            // Only a grant answering request code 1302 goes on to open the scanner.
            if (requestCode == 1302) {

                openCardScan();

            }

        }

    }

    @Override
    public View getNextViewCardNumber() {
        // After the card number, focus moves on to the CVV2 field.
        return cardCVV2;
    }

    @Override
    protected String checkPolicy() {
        if (!CardUtil.isValidCardNumber(layoutCardNumber.cardNumber1, layoutCardNumber.cardNumber2, layoutCardNumber.cardNumber3, layoutCardNumber.cardNumber4))
            return getResources().getString(R.string.account_Alert5);
        if (isRepeatedCardNumber(layoutCardNumber.getCardNumber()))
            return getResources().getString(R.string.account_Alert7);

        if (!isValidDate())
            return getResources().getString(R.string.account_Alert2);

        if (!isValidDateYear())
            return getResources().getString(R.string.account_Alert16);

        if (cardName == null || cardName.getText() == null || cardName.getText().toString().trim().length() == 0)
            return getResources().getString(R.string.account_Alert0);

        if (Config.HAS_SAVE_CVV2) {
            if (!isValidCVV2()) {
                return getResources().getString(R.string.account_Alert14);
            }
        }

        return super.checkPolicy();
    }

    /**
     * CVV2 is optional: an empty field passes, one or two characters fail, and three or more pass.
     */
    private boolean isValidCVV2() {
        if (cardCVV2.getText().toString().length() > 0 && cardCVV2.getText().toString().length() < 3)
            return false;
        return true;
    }

    protected boolean isValidDate() {
        // Both date fields must be non-blank, and the month must fall between 1 and 12, so "00" or
        // "13" fail.
        boolean validDate = cardExpYear.getText().toString().trim().length() != 0 && cardExpMonth.getText().toString().trim().length() != 0;
        if (validDate) {
            int month = Integer.parseInt(cardExpMonth.getText().toString().trim());
            if (month < 1 || month > 12)
                validDate = false;
        }
        return validDate;
    }

    protected boolean isValidDateYear() {
        // The year needs at least two characters: "5" fails, "05" passes.
        if (cardExpYear.getText().toString().trim().length() < 2)
            return false;
        return true;
    }

    protected boolean isValidDateMonth() {
        // Fails only for a single-character month; an empty or two-character month passes.
        if (cardExpMonth.getText().toString().trim().length() == 1)
            return false;
        return true;
    }

    /**
     * Hands the entered card number back to the caller with RESULT_OK and closes the screen.
     */
    protected void handleSubmitSuccess() {
        try {
            Intent intent = new Intent();
            intent.putExtra("card_number", layoutCardNumber.getCardNumber());
            setResult(RESULT_OK, intent);
            finish();
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    @Override
    public void handleOk() {
        try {
            // With CVV2 saving enabled and a CVV2 typed, the user chooses whether to keep it.
            // Dismissing the dialog without choosing saves nothing.
            if (Config.HAS_SAVE_CVV2) {
                if (cardCVV2.length() == 0) {
                    saveCardWithCVV2(false);
                } else {
                    createAlertDialogBuilder()
                            .setTitle(getString(R.string.account_save_cvv2_title))
                            .setMessage(getString(R.string.account_save_cvv2))
                            .setNegativeButton(R.string.account_save_cvv2_without, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int item) {
                                    saveCardWithCVV2(false);
                                }
                            })
                            .setPositiveButton(R.string.account_save_cvv2_with, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int item) {
                                    saveCardWithCVV2(true);
                                }
                            })
                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                }
                            })
                            .show();
                }
            } else {
                saveCardWithCVV2(false);
            }

        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    /**
     * The card is persisted through the account manager, then the screen closes. A record-store
     * failure or any other exception shows the same alert and keeps the screen open.
     */
    protected void saveCardWithCVV2(boolean saveCvv2) {
        try {

            setupController(saveCvv2);

            EntityManager.getInstance().getAccountManager().persist(card);

            handleSubmitSuccess();

        } catch (RecordStoreException e) {
            showMessage("", getString(R.string.main_Alert1));
        } catch (Exception e) {
            showMessage("", getString(R.string.main_Alert1));
            Log.e(null, e.getMessage(), e);
        }
    }

    @Override
    protected void handleResultScanCardExtra(Intent data) {

        try {
            scanDone = true;
            String expireYear = data.getStringExtra("pDate");
            if (!ValidationUtil.isEmpty(expireYear)) {
                String[] exp = expireYear.split("/");
                if (exp != null) {
                    cardExpYear.setText(exp[0].substring(exp[0].length() - 2, exp[0].length()));
                    if (exp.length >= 2) {
                        cardExpMonth.setText(exp[1]);
                    }
                }
            }
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    @Override
    protected void addExtraTextWatcher() {
        try {
            textWatcherYear = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                    try {
                        // Once the year has two or more characters, focus jumps to the name if the
                        // month already holds 1 to 12, otherwise to the month.
                        if (editable.length() > 1) {
                            if (cardExpMonth.length() > 0 && Util.isNumber(cardExpMonth.getText().toString()) &&
                                    Integer.valueOf(cardExpMonth.getText().toString()) > 0 &&
                                    Integer.valueOf(cardExpMonth.getText().toString()) < 13) {
                                cardName.requestFocus();
                                cardName.setSelection(cardName.getText().toString().length());
                            } else {
                                cardExpMonth.requestFocus();
                                cardExpMonth.setSelection(cardExpMonth.getText().toString().length());
                            }
                        }

                    } catch (Exception x) {
                        Log.e(this.getClass().getSimpleName() + " :afterTextChanged1", x.getClass().getName() + ": " + x.getMessage());
                    }
                }
            };

            textWatcherMonth = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    if (s != null) {
                        try {

                            boolean next2View = false;
                            boolean moveCursorToYearEdt = false;


                            // A month counts as complete at two characters, or at a single digit
                            // from 2 to 9. A lone "1" waits, since 10 to 12 may follow.
                            if (s.length() == 2) {
                                next2View = true;
                            } else if (s.length() > 0 && Util.isNumber(s.toString())) {

                                int month = Integer.valueOf(cardExpMonth.getText().toString());
                                if (month > 1 && month < 13) {
                                    next2View = true;
                                }
                            }


                            // A complete month with an empty year, or a cleared month, sends focus
                            // back to the year; a complete month with a year present moves on to
                            // the name.
                            if (next2View) {
                                if (cardExpYear.length() == 0) {
                                    moveCursorToYearEdt = true;
                                }
                            }

                            if (s.toString().length() == 0 || moveCursorToYearEdt) {
                                cardExpYear.requestFocus();
                                cardExpYear.setSelection(cardExpYear.getText().toString().length());
                            } else if (next2View) {
                                cardName.requestFocus();
                                cardName.setSelection(cardName.getText().toString().length());
                            }

                        } catch (Exception e) {
                            Log.e(this.getClass().getSimpleName() + " :afterTextChanged2", e.getClass().getName() + ": " + e.getMessage());
                        }
                    }

                }
            };

            textWatcherCvv2 = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        // Focus moves to the year only after a fourth character, so a three-digit
                        // CVV2 stays in its field.
                        if (s.length() > 3) {
                            cardExpYear.requestFocus();
                            cardExpYear.setSelection(cardExpYear.getText().toString().length());
                        }

                    } catch (Exception e) {
                        Log.e(this.getClass().getSimpleName() + " :afterTextChanged3", e.getClass().getName() + ": " + e.getMessage());
                    }
                }
            };

            // The watchers are kept in fields so that removeExtraTextWatcher can detach these same
            // instances.
            cardCVV2.addTextChangedListener(textWatcherCvv2);
            cardExpYear.addTextChangedListener(textWatcherYear);
            cardExpMonth.addTextChangedListener(textWatcherMonth);

        } catch (Exception x) {
            Log.e(this.getClass().getSimpleName() + " :addCardTextWatcher", x.getClass().getName() + ": " + x.getMessage());
        }
    }

    @Override
    protected void removeExtraTextWatcher() {
        try {
            cardCVV2.removeTextChangedListener(textWatcherCvv2);
            cardExpYear.removeTextChangedListener(textWatcherYear);
            cardExpMonth.removeTextChangedListener(textWatcherMonth);

        } catch (Exception x) {
            Log.e(this.getClass().getSimpleName() + " :removeCardTextWatcher", x.getClass().getName() + ": " + x.getMessage());
        }
    }

    @Override
    protected void clearForm() {
        // Clears the superclass fields first, then this screen's CVV2 and expiry fields.
        try {
            super.clearForm();
            cardCVV2.setText("");
            cardExpYear.setText("");
            cardExpMonth.setText("");

        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :clearForm", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * True only when the number is already in the map and is not the card being edited; editing
     * card "1234" and keeping "1234" passes. A null map means no duplicates.
     */
    public boolean isRepeatedCardNumber(String cardNo) {

        try {
            if (cardHashMap == null) return false;
            if (cardHashMap.containsKey(cardNo)) {
                return !editCardNumber.equals(cardNo);
            }
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :isRepeatedCardNumber", e.getClass().getName() + ": " + e.getMessage());
        }
        return false;
    }

}
