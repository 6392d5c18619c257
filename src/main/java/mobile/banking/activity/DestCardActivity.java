/*
 * Edits a destination card's number and holder name. When the form's OK button was the trigger, it
 * stores the card in the session card list with a sync flag, then finishes with RESULT_OK. The
 * card arrives in the launching intent as "card", and a clone of it is kept as the pre-edit copy.
 * handleOk uses that copy to tell a changed number from an unchanged one and to queue the old
 * number for deletion on sync. The chosen card is published through the static lastCard and
 * EntityDestinationCardSelectActivity.selectedDestinationCard, and onPause reads lastCard to pick
 * an exit animation.
 */
package mobile.banking.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.javax.microedition.rms.RecordStoreException;

import mob.banking.android.R;

import mobile.banking.entity.DestCard;
import mobile.banking.session.SessionData;
import mobile.banking.util.AndroidUtil;
import mobile.banking.util.CardOwnerUtil;
import mobile.banking.util.CardUtil;
import mobile.banking.util.FarsiUtil;
import mobile.banking.util.Log;
import mobile.banking.util.SyncUtil;
import mobile.banking.util.ToastUtil;
import mobile.banking.util.Util;
import mobile.banking.util.ValidationUtil;

public class DestCardActivity extends CardSuperActivity implements View.OnClickListener {
    private static final String TAG = DestCardActivity.class.getSimpleName() ;
    protected DestCard destCard;
    protected DestCard destCardOld;
    protected DestCard destCardToDelete = null;
    /**
     * Order of the last stored card. A newly stored card gets one more than this, so the default
     * of -1 from a missing extra makes the first new card order 0.
     */
    protected int lastOrder;
    /**
     * Set only by a click on okButton. When false, handleOk fills in and hands back the card
     * without writing it to the session store.
     */
    boolean saveCardNumber;
    protected boolean mShowDestName;
    /**
     * Card handed back by the last handleOk. initForm resets it to null so a card from an earlier
     * visit does not change the onPause animation.
     */
    public static DestCard lastCard ;
    public static boolean isCalledFromEntitySelect = false;
    @Override
    protected int getAlertDurationTime() {
        return 4000;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Bundle extras = getIntent().getExtras();

            if (extras != null && extras.containsKey("keyShowDestName")) {
                mShowDestName = extras.getBoolean("keyShowDestName", false);
            }
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :onCreate", e.getClass().getName() + ": " + e.getMessage());
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        try {
            // A negative record id marks a card that is not yet stored. Unless the caller asked to
            // show the name, the name field is hidden, and getCardName then falls back to the
            // card's stored name, the owner label or the unknown-destination text.
            if (destCard.getRecId() < 0 && !mShowDestName) {
                layoutCardName.setVisibility(View.GONE);
                setCardName(getString(R.string.transfer_Dest_Unknown));
            }
        } catch (Exception ex) {
            Log.e(null, ex.getMessage(), ex);
        }
    }

    @Override
    protected String getActivityTitleString() {
        return getString(R.string.transfer_Dest);
    }

    @Override
    protected String checkPolicy() {
        String message = null;
        try {
            String cardNumber = layoutCardNumber.getCardNumber();
            int cardLength = cardNumber.length();
            // A number of 15 digits or fewer fails first. With 16 or more, the name must be
            // non-empty before the superclass rules run. The result is null when valid, and also
            // null if an exception is caught.
            if (cardLength > 15) {
                String cardName = getCardName();
                if (!ValidationUtil.isEmpty(cardName)) {
                    message = super.checkPolicy();
                } else {
                    message = getResources().getString(R.string.account_Alert0);
                }
            } else {
                message = getResources().getString(R.string.transfer_Alert0);
            }

        } catch (Exception ex) {
            Log.e(this.getClass().getSimpleName() + " :checkPolicy", ex.getClass().getName() + ": " + ex.getMessage());
        }

        return message;
    }

    @Override
    protected void initForm() {
        try {
            setContentView(R.layout.activity_dest_card);
            lastCard = null ;
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // Loads destCard and its pre-edit clone from the "card" extra. lastOrder defaults
                // to -1 when that extra is absent.
                getCardFromIntentAndSetDestinationCard(getIntent());

                lastOrder = extras.getInt("lastOrder", -1);
            }
            super.initForm();

        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :initForm", e.getClass().getName() + ": " + e.getMessage());
        }

    }

    protected void getCardFromIntentAndSetDestinationCard(Intent intent) throws Exception{
        if (intent != null) {
            if (intent.getExtras() != null && intent.getExtras().containsKey("card")) {
                destCard = (DestCard) intent.getExtras().get("card");
                // The clone is left untouched so handleOk can compare the edited number with the
                // one the card had on entry.
                destCardOld = destCard.clone();
            }
        }
    }

    protected TextView cardNameTitle;

    @Override
    protected void setupForm() {
        super.setupForm();
        try {
            setDestCardInfoLayout();

        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :setupForm", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    private void openCardScan() {
        // The progress dialog is shown before launch; the scanner's result comes back under
        // request code 100.
        AndroidUtil.showProgressDialog(this, getString(R.string.waitMessage));
        Intent intent= new Intent(this, CameraScannerActivity.class);
        startActivityForResult(intent, 100);
    }


    /**
     * Returns true at once when camera access is already held. Otherwise it requests access under
     * the given code and returns false, leaving onRequestPermissionsResult to continue.
     */
    public boolean isAccessPermissionGranted(int requestCode) {
        if (checkSelfPermission(Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED ) {
            Log.v(null,"Permission is granted2");
            return true;
        } else {
            String[] permissions = {Manifest.permission.CAMERA};
            requestPermissions(permissions, requestCode);
            return false;
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean isAllGranted = false;

        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
                isAllGranted = true;
        }

        // Only request code 1302 opens the scanner after a grant. On denial, the toast appears
        // when the system will no longer show a rationale, i.e. after the user chose not to be
        // asked again.
        if (isAllGranted) {
            if (requestCode == 1302)
                openCardScan();
        } else if (!(shouldShowRequestPermissionRationale(Manifest.permission.CAMERA))) {
            ToastUtil.showToast(this, Toast.LENGTH_LONG, getString(R.string.accessCameraPermissionDeny));
        }
    }

    @Override
    public void handleOk() {
        handleOk(destCard);
    }

    /**
     * The parameter shadows the field, so a caller can pass a clone and keep the destCard field
     * itself unchanged.
     */
    protected void handleOk(DestCard destCard) {
        try {
            String cardNumber = layoutCardNumber.getCardNumber();
            // The number is stored in separated form, which is the same form used for the lookup
            // by number below.
            cardNumber = CardUtil.getSeparatedCardNumber(cardNumber);


            String cardName = getCardName();
            destCard.setCardName(Util.replaceIllegalRecordStoreCharacters(cardName));
            destCard.setCardNumber(cardNumber);

            if (saveCardNumber) {
                DestCard checkDestCardExists = CardUtil.getDestinationCard(destCard.getCardNumber());
                // An existing entry with the same number replaces the edited card. If a stored
                // card (record id 0 or more) was renumbered onto another record's number, the
                // pre-edit card is deleted locally and queued for deletion on sync. The existing
                // entry takes the new name unless it is the unknown-destination placeholder.
                if (checkDestCardExists != null) {
                    if (destCard.getRecId() > -1 && destCard.getRecId() != checkDestCardExists.getRecId()) {
                        destCardToDelete = destCardOld;
                        SyncUtil.addDestinationCardToDelete(destCardToDelete.getCardNumber());
                    }
                    if (!cardName.equals(getString(R.string.transfer_Dest_Unknown))) {
                        checkDestCardExists.setCardName(Util.replaceIllegalRecordStoreCharacters(cardName));
                    }
                    destCard = checkDestCardExists;
                } else {
                    // For a new number, the old number (if there was one and it differs) is queued
                    // for deletion on sync, and the card is appended after the list; e.g.
                    // lastOrder 4 gives order 5.
                    if (destCardOld.getCardNumber() != null && destCardOld.getCardNumber().length() > 0
                            && !destCard.getCardNumber().equals(destCardOld.getCardNumber()))
                        SyncUtil.addDestinationCardToDelete(destCardOld.getCardNumber());
                    destCard.setOrder(++lastOrder);
                }
                SessionData.saveDestCardAndSetSyncFlag(destCard);
                SessionData.delDestCard(destCardToDelete);
            }
            // Runs whether or not the card was stored, so a path that skips saving still hands a
            // card back to the caller.
            lastCard = destCard;
            if (destCard != null)
                EntityDestinationCardSelectActivity.selectedDestinationCard = destCard;
            setResult(Activity.RESULT_OK);
            finish();
        } catch (RecordStoreException e) {
            Log.e(TAG, "handleOk", e);
        }
    }

    @Override
    protected void handleResultScanCardExtra(Intent data) {

    }


    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Slides out only when opened from the entity selection screen and handleOk has handed
            // back a card.
            if (isCalledFromEntitySelect)
                if (lastCard != null) {
                    overridePendingTransition(0, R.anim.slide_out_from_top);
                }
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :onPause", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    public void setDestCardInfoLayout() {
        try {
            if (destCard != null) {
                if (!ValidationUtil.isEmpty(destCard.getCardNumber())) {
                    layoutCardNumber.setCardNumber(destCard.getCardNumber());
                    layoutCardNumber.cardOwnerUtil.setBankInfo();
                }
                // The stored name is unshaped before it is shown, then trimmed.
                setCardName(FarsiUtil.getUnshapedString2(destCard.getCardName(), true).trim());
            }
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :setDestCardInfoLayout", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected String getCardScanMessage(){
        return getString(R.string.cardDestScanAlert);
    }

    @Override
    public View getNextViewCardNumber() {
        View view = null;
        // Focus moves on to the name field only while it is shown; otherwise null is returned.
        if (layoutCardName.getVisibility() == View.VISIBLE)
            view = cardName;
        return view;
    }

    /**
     * When the name field is shown, its trimmed text is used even if empty, so checkPolicy can
     * reject it. When hidden, the card's stored name wins, then the owner label with its separator
     * removed, then the unknown-destination text.
     */
    private String getCardName() {
        String cardName = "";
        if (layoutCardName.getVisibility() == View.VISIBLE)
            cardName = this.cardName.getText().toString().trim();
        else {
            if (!ValidationUtil.isEmpty(destCard.getCardName()))
                return destCard.getCardName();
            else if (!ValidationUtil.isEmpty(textViewCardOwner.getText().toString().replace(CardOwnerUtil.getSeparator(), "").trim()))
                cardName = textViewCardOwner.getText().toString().replace(CardOwnerUtil.getSeparator(), "").trim();
            else cardName = getString(R.string.transfer_Dest_Unknown);
        }

        return cardName;
    }

    @Override
    public void onClick(View v) {

        // Marks this click as a save before the superclass handles it, so a following handleOk
        // persists the card.
        if (v == okButton) {
            saveCardNumber = true;
        }
        super.onClick(v);
    }

    protected void setCardName(String name) {
        cardName.setText(name);
    }
}
