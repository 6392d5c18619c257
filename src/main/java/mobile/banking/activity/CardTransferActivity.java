/*
 * Runs a card-funded money transfer screen. The user picks one destination kind (card, IBAN or
 * deposit) on a segmented radio group, enters an amount and two optional descriptions, and submits
 * through the inherited card transaction flow. A destination can come from intent extras, from
 * picker screens started for a result, from a QR scan or from a stored report being resent, and
 * every route goes through changeDestinationEntity or changeSourceEntity, which clear all
 * selection fields before setting one. onResume applies pending extras once, and onActivityResult
 * routes picker, speech and scanner results by request code. checkPolicy validates the form, then
 * getMessage and setReport build the outgoing message and the saved report from the same selection
 * fields and the currently checked tab.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.android.javax.microedition.rms.RecordStoreException;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import mob.banking.android.R;

import mobile.banking.adapter.Action;
import mobile.banking.data.common.session.DomainSessionData;
import mobile.banking.data.notebook.common.NotebookDomainEntity;
import mobile.banking.data.notebook.destinationcard.model.DestinationCardDomainEntity;
import mobile.banking.data.notebook.destinationdeposit.model.DestinationDepositDomainEntity;
import mobile.banking.data.notebook.destinationiban.model.DestinationIbanDomainEntity;
import mobile.banking.entity.CardTransferReport;
import mobile.banking.entity.Deposit;
import mobile.banking.entity.TransactionReport;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.message.CardToDepositTransferMessage;
import mobile.banking.message.CardToShebaTransferMessage;
import mobile.banking.message.CardTransferMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.message.handler.CardTransferHandler;
import mobile.banking.message.handler.Handler;
import mobile.banking.model.QRCodeCardTransferModel;
import mobile.banking.presentation.card.common.CardUtils;
import mobile.banking.presentation.common.navigation.MobileScreens;
import mobile.banking.presentation.notebook.common.NotebookUtils;
import mobile.banking.presentation.notebook.destcard.navigation.DestinationCardScreens;
import mobile.banking.presentation.notebook.destdeposit.navigation.DestinationDepositScreens;
import mobile.banking.presentation.notebook.destiban.navigation.DestinationIbanScreens;
import mobile.banking.util.BillUtil;
import mobile.banking.util.BinUtil;
import mobile.banking.util.BinUtilExtra;
import mobile.banking.util.CryptographyQRCodeUtil;
import mobile.banking.util.DepositUtils;
import mobile.banking.util.FarsiUtil;
import mobile.banking.util.IbanUtils;
import mobile.banking.util.Log;
import mobile.banking.util.PersianUtil;
import mobile.banking.util.ShebaUtil;
import mobile.banking.util.SpeechUtil;
import mobile.banking.util.TextUtil;
import mobile.banking.util.ToastUtil;
import mobile.banking.util.Util;
import mobile.banking.util.ValidationUtil;
import mobile.banking.view.SegmentedRadioGroup;

import org.bouncycastle.util.Strings;
import org.bouncycastle.util.encoders.Base64;

/**
 * Adapts the parent card transaction screen to transfers: it inflates its own transfer layout into
 * transactionExtraLayout, hides the PIN layout, returns empty CVV2 and password values, and
 * overrides the policy, message, report and handler hooks.
 */
public class CardTransferActivity extends CardTransactionActivity {

    /**
     * Extra key for a CardTransferReport passed in to prefill the form for a resend; getContent
     * reads it into mReportToResend.
     */
    public static final String KEY_TRANSFER_REPORT = "key_transfer_report";
    protected View vSegmentTitleView;
    protected EditText vAmountEditText;
    /**
     * Fires when the user switches tab, and passing null clears every selection and shows the
     * default label and icon for the new tab. Code that checks a tab itself detaches this listener
     * first, so the check does not wipe the entity it is about to set.
     */
    protected RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, final int checkedId) {
            changeDestinationEntity(checkedId, null);
        }
    };
    private final int SOURCE_DEPOSIT_CHECKED = -1;
    protected LinearLayout vTransferLinearLayout;
    protected RelativeLayout vSelectedCardDepositView;
    /**
     * Destinations handed in through intent extras. onResume applies the first non-null one in
     * card, deposit, IBAN order and then nulls it, so a later resume does not overwrite a choice
     * the user made since.
     */
    protected DestinationCardDomainEntity mCardToTransferTo;
    protected DestinationIbanDomainEntity mShebaToTransferTo;
    protected DestinationDepositDomainEntity mDepositToTransferTo;
    protected LinearLayout vTransferLayout;
    protected SegmentedRadioGroup vTransferSegmentedRadioGroup;
    /**
     * True when the form was filled from a QR scan or from a report flagged as not editable.
     * setupCardOption then disables the amount, description and destination views, and setReport
     * stores this value as the report's disable-edit flag.
     */
    protected boolean isCalledFromQR;
    /**
     * Report being resent. It takes priority over the destination extras in onResume and is
     * consumed and cleared by setupLayoutWithPreviousTransferDetail.
     */
    protected CardTransferReport mReportToResend;
    private TextView vCardNameTextView;
    private ImageView vBankLogoImageView;
    private Button vScanBarcodeButton;
    private LinearLayout vPlusLayoutContentView;
    private RelativeLayout vPlusLayoutExpanderView;
    private TextView vPlusExpanderTextView;
    private EditText vPlusDescSourceEditText;
    private EditText vPlusDescDestinationEditText;
    private ImageView vPlusDescSourceImageView;
    private ImageView vPlusDescDestinationImageView;
    /**
     * Read from the showEasyTransfer extra, false when absent; onResume opens the QR scanner once
     * and resets it.
     */
    private boolean showEasyTransfer;
    /**
     * Current selection state. clearSelectedSourceAndDestinationEntities runs before every change,
     * so after any change at most one of mSelectedDestCard, mSelectedDestDeposit,
     * mSelectedSourceDeposit and mSelectedDestSheba is non-null; mSelectedSourceDeposit is one of
     * the user's own deposits chosen as the destination.
     */
    private DestinationCardDomainEntity mSelectedDestCard;
    private DestinationDepositDomainEntity mSelectedDestDeposit;
    private Deposit mSelectedSourceDeposit;
    /**
     * Hidden in setupViews, but changeDestinationEntity can still check this tab by id, as the
     * IBAN extra in onResume and the IBAN picker result do.
     */
    private RadioButton radioTransferSheba;//hidden view
    private DestinationIbanDomainEntity mSelectedDestSheba;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.service_TransferMoney);
    }

    /**
     * here the source value will be set in order to change
     * source and destination both entity been selected by a click
     **/
    private void changeSourceEntity(final Deposit newSourceDeposit) {
        try {
            clearSelectedSourceAndDestinationEntities();

            // Checks the deposit tab with the listener detached; a listener call here would clear
            // the selection and reset the label after chooseSourceDepositAsDestinationDeposit. Any
            // failure is only logged.
            vTransferSegmentedRadioGroup.setOnCheckedChangeListener(null);
            vTransferSegmentedRadioGroup.check(R.id.radio_transfer_deposit);
            chooseSourceDepositAsDestinationDeposit(newSourceDeposit);
            vTransferSegmentedRadioGroup.setOnCheckedChangeListener(checkedChangeListener);
        } catch (Exception x) {
            Log.e(null, x.getMessage(), x);
        }
    }

    /**
     * Central entry for setting a destination: it clears all four selection fields, checks the
     * requested tab with the listener detached so the check does not re-enter through
     * checkedChangeListener, then fills the view for that tab. The cast follows the tab id, so
     * callers must pass an entity of the matching type or null. An unknown id leaves every
     * selection cleared.
     */
    private void changeDestinationEntity(final int newCheckedId, final NotebookDomainEntity newEntity) {
        clearSelectedSourceAndDestinationEntities();

        vTransferSegmentedRadioGroup.setOnCheckedChangeListener(null);
        vTransferSegmentedRadioGroup.check(newCheckedId);
        if (newCheckedId == R.id.radio_transfer_card) {
            chooseDestinationCard((DestinationCardDomainEntity) newEntity);
        } else if (newCheckedId == R.id.radio_transfer_sheba) {
            chooseDestinationSheba((DestinationIbanDomainEntity) newEntity);
        } else if (newCheckedId == R.id.radio_transfer_deposit) {
            chooseDestinationDeposit((DestinationDepositDomainEntity) newEntity);
        }
        // Reattaches the listener so later taps by the user reach changeDestinationEntity again.
        vTransferSegmentedRadioGroup.setOnCheckedChangeListener(checkedChangeListener);
    }

    @Override
    protected void setupForm() {
        setupViews();
        super.setupForm();
        okButton.setText(R.string.cmd_Ok);
    }

    @Override
    protected void setupCardOption(boolean manual) {
        try {
            boolean rtn = false;
            if (!manual) {
                rtn = true;
            } else {
                vTransferSegmentedRadioGroup.setVisibility(View.VISIBLE);
            }

            if (isCalledFromQR) {
                vPlusDescSourceEditText.setEnabled(false);
                vPlusDescDestinationEditText.setEnabled(false);
                vAmountEditText.setEnabled(false);
                vSelectedCardDepositView.setEnabled(false);
                vCardNameTextView.setEnabled(false);
            } else {
                if (!rtn) {
                    return;
                }
            }

            // The card tab is checked only when another tab is active. Because the listener is
            // attached here, switching away from deposit or IBAN resets the screen to an empty
            // card destination, while a card already chosen, as setCardScanInfo does just before
            // calling this, stays selected.
            if (vTransferSegmentedRadioGroup.getCheckedRadioButtonId() == R.id.radio_transfer_deposit || vTransferSegmentedRadioGroup.getCheckedRadioButtonId() == R.id.radio_transfer_sheba) {
                vTransferSegmentedRadioGroup.check(R.id.radio_transfer_card);
            }
            vTransferSegmentedRadioGroup.setVisibility(View.GONE);

        } catch (Exception x) {
            Log.e(null, x.getMessage(), x);
        }
    }

    @Override
    protected String getHarimAction() {
        if (vTransferSegmentedRadioGroup.getCheckedRadioButtonId() == R.id.radio_transfer_card) {
            return "7";
        } else if (vTransferSegmentedRadioGroup.getCheckedRadioButtonId() == R.id.radio_transfer_deposit) {
            return "8";
        } else if (vTransferSegmentedRadioGroup.getCheckedRadioButtonId() == R.id.radio_transfer_sheba) {
            return "9";
        } else return "";
    }

    @Override
    protected String getHarimAcceptorName() {
        if (vTransferSegmentedRadioGroup.getCheckedRadioButtonId() == R.id.radio_transfer_card) {
            String preChar = "xxxxxx";
            String destCard = PersianUtil.convertToEnglishNumber(Util.remove(getDestinationCard(), new char[]{})).toString();
            return Util.SubString(destCard, 0, 6) + preChar + Util.SubString(destCard, 12, 16);
        } else
            return PersianUtil.convertToEnglishNumber(Util.remove(getDestinationDeposit(), new char[]{})).toString();
    }

    @Override
    protected String getHarimAmount() {
        return PersianUtil.convertToEnglishNumber(getTrimAmount(vAmountEditText.getText().toString())).toString();
    }

    @Override
    protected String getHarimPayeeCard() {
        if (vTransferSegmentedRadioGroup.getCheckedRadioButtonId() == R.id.radio_transfer_card)
            return PersianUtil.convertToEnglishNumber(Util.remove(getDestinationCard(), new char[]{})).toString();
        else
            return PersianUtil.convertToEnglishNumber(Util.remove(getDestinationDeposit(), new char[]{})).toString();
    }

    @Override
    protected void getContent() {
        super.getContent();
        //getting intent values
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(KEY_TRANSFER_REPORT)) {
                mReportToResend = (CardTransferReport) bundle.get(KEY_TRANSFER_REPORT);
            }
            if (bundle.containsKey("key_transfer_card")) {
                DestinationCardDomainEntity dst = (DestinationCardDomainEntity) bundle.get("key_transfer_card");
                // The incoming card goes through getDestinationCardWithDash, the same
                // normalization the picker result for request 1027 uses.
                mCardToTransferTo = CardUtils.INSTANCE.getDestinationCardWithDash(dst);
            }
            if (bundle.containsKey("key_transfer_deposit")) {
                mDepositToTransferTo = (DestinationDepositDomainEntity) bundle.get("key_transfer_deposit");
            }
            if (bundle.containsKey("key_transfer_sheba")) {
                mShebaToTransferTo = (DestinationIbanDomainEntity) bundle.get("key_transfer_sheba");
            }
            showEasyTransfer = bundle.getBoolean("showEasyTransfer", false);
        }
    }

    @Override
    public void onClick(View v) {
        // The parent handles its own views first. The destination area then opens the picker for
        // the checked tab, and the two mic icons start speech recognition with request codes 1101
        // and 1102, which onActivityResult maps to the source and destination descriptions.
        super.onClick(v);

        if (v == vSelectedCardDepositView) {
            final int checkedId = vTransferSegmentedRadioGroup.getCheckedRadioButtonId();
            if (checkedId == R.id.radio_transfer_card) {
                openDestinationCardActivity();
            } else if (checkedId == R.id.radio_transfer_sheba) {
                openDestinationShebaActivity();
            } else if (checkedId == R.id.radio_transfer_deposit) {
                // The show_source_deposit flag passed to the picker is true when no general user
                // is logged in.
                openDestinationDepositActivity(!Util.isGeneralUserLoggedIn());
            }
        }
        if (v == vPlusDescSourceImageView) {
            SpeechUtil.displaySpeechRecognizer(1101);
        } else if (v == vPlusDescDestinationImageView) {
            SpeechUtil.displaySpeechRecognizer(1102);
        } else if (v == vScanBarcodeButton) {
            openQRScan();
        }
    }

    private void openDestinationCardActivity() {
        // Opens the shared Compose host at the destination card selection route. The pick comes
        // back to onActivityResult under request 1027 and key destinationCard.
        Intent intent = new Intent(this, ComposeActivity.class);
        intent.putExtra("composeStartDestination", MobileScreens.DestinationCard.name());
        intent.putExtra("composeStartRoute", DestinationCardScreens.DestCardSelectScreen.name());
        startActivityForResult(intent, 1027);
    }

    private void openDestinationShebaActivity() {
        // Same host at the IBAN selection route; the pick returns under request 1022 and key
        // destinationIban.
        Intent intent = new Intent(this, ComposeActivity.class);
        intent.putExtra("composeStartDestination", MobileScreens.DestinationIban.name());
        intent.putExtra("composeStartRoute", DestinationIbanScreens.DestIbanSelectScreen.name());
        startActivityForResult(intent, 1022);
    }

    private void openDestinationDepositActivity(boolean showSourceDepositUnSelected) {
        // Deposit selection route; the pick returns under request 1021 as either sourceDeposit or
        // destinationDeposit.
        Intent intent = new Intent(this, ComposeActivity.class);
        intent.putExtra("composeStartDestination", MobileScreens.DestinationDeposit.name());
        intent.putExtra("composeStartRoute", DestinationDepositScreens.DestDepositSelectScreen.name());
        intent.putExtra("show_source_deposit", showSourceDepositUnSelected);
        startActivityForResult(intent, 1021);
    }

    /**
     * @param force => if true, then the layout will be opened regardless
     *              current visibility state.
     */
    private void expandCollapseMore(boolean force) {
        // A visible panel collapses unless forced, a hidden one always expands, and the expander
        // label follows the resulting state.
        if (vPlusLayoutContentView.getVisibility() != View.GONE && !force) {
            closeMoreLayout();
        } else {
            vPlusLayoutContentView.setVisibility(View.VISIBLE);
            vPlusExpanderTextView.setText(R.string.transfer_Description_plus_close);
        }
    }

    /**
     * set the selected card in ui
     */
    private void chooseDestinationCard(DestinationCardDomainEntity destinationCard) {
        try {
            // Assigned before any view work, so the selection holds even if updating the views
            // below throws.
            mSelectedDestCard = destinationCard;

            // The scan button is shown only on the card path; the IBAN and deposit paths hide it.
            vScanBarcodeButton.setVisibility(View.VISIBLE);

            if (destinationCard != null) {
                /* card have been selected */
                int obtainBankIcon = BinUtil.obtainBankIcon(destinationCard.getCardNumber());
                // The bank icon comes from BinUtil based on the card number.
                vBankLogoImageView.setImageResource(obtainBankIcon);

                // set selected card label
                if (!destinationCard.getCardName().equals(GeneralActivity.lastActivity.getString(R.string.transfer_Dest_Unknown))) {
                    // A name equal to the localized unknown-destination text counts as no name, so
                    // the card number is shown instead.
                    vCardNameTextView.setText(destinationCard.getCardName());
                } else {
                    vCardNameTextView.setText(mSelectedDestCard.getCardNumber());
                }
            } else {
                /* set labels to default values */
                setDefaultDestinationCard();
            }
        } catch (Exception ex) {
            // Failures are only logged, and the view keeps whatever it showed before.
            Log.e(this.getClass().getSimpleName() + " :chooseDestinationCard", ex.getClass().getName() + ": " + ex.getMessage());
        }
    }

    /**
     * set sheba to view
     */
    private void chooseDestinationSheba(DestinationIbanDomainEntity destinationSheba) {

        // QR scanning fills only card destinations, so the button is hidden on the IBAN tab.
        vScanBarcodeButton.setVisibility(View.GONE);

        mSelectedDestSheba = destinationSheba;
        // A null IBAN shows the generic IBAN icon and label.
        if (destinationSheba != null) {
            setDestinationSheba(destinationSheba);
        } else {
            setDefaultDestinationSheba();
        }
    }

    /**
     * set the selected deposit in ui
     */
    private void chooseDestinationDeposit(DestinationDepositDomainEntity destinationDeposit) {
        try {
            // Hidden here for the same reason as on the IBAN tab.
            vScanBarcodeButton.setVisibility(View.GONE);

            mSelectedDestDeposit = destinationDeposit;

            if (destinationDeposit != null) {
                /* destination have been selected */

                //set destination bank icon
                vBankLogoImageView.setImageDrawable(ContextCompat.getDrawable(this, BinUtilExtra.getBankIcon()));

                // Same unknown-name rule as for cards: the deposit number replaces a name that
                // equals the unknown-destination text.
                if (!destinationDeposit.getDepositName().equals(GeneralActivity.lastActivity.getString(R.string.transfer_Dest_Unknown))) {
                    vCardNameTextView.setText(destinationDeposit.getDepositName());
                } else {
                    vCardNameTextView.setText(destinationDeposit.getDepositNumber());
                }

            } else {
                /* set labels to default values */
                vCardNameTextView.setText(getString(R.string.transfer_Destination));
                vBankLogoImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.deposit));
            }
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :chooseDestinationDeposit", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * set the selected source deposit as destination in ui
     */
    private void chooseSourceDepositAsDestinationDeposit(Deposit sourceDeposit) {
        try {
            // Stores one of the user's own deposits as the destination. When no notebook deposit
            // is set, getDestinationDeposit, isValidDestDeposit and the message and report
            // builders use this field.
            mSelectedSourceDeposit = sourceDeposit;

            if (sourceDeposit != null) {
                /* destination have been selected */

                //set destination bank icon
                vBankLogoImageView.setImageDrawable(ContextCompat.getDrawable(this, BinUtilExtra.getBankIcon()));

                // The label uses getAliasORNumber on the deposit.
                vCardNameTextView.setText(sourceDeposit.getAliasORNumber());

            } else {
                /* set labels to default values */
                vCardNameTextView.setText(getString(R.string.transfer_Destination));
                vBankLogoImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.deposit));
            }
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :chooseDestinationDeposit", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only one source fills the form per resume, in this priority: report to resend, then
        // card, deposit and IBAN extras. Each extra is nulled once applied.
        if (mReportToResend != null) {

            setupLayoutWithPreviousTransferDetail();

        } else if (mCardToTransferTo != null) {
            changeDestinationEntity(R.id.radio_transfer_card, mCardToTransferTo);
            mCardToTransferTo = null;
        } else if (mDepositToTransferTo != null) {
            changeDestinationEntity(R.id.radio_transfer_deposit, mDepositToTransferTo);
            mDepositToTransferTo = null;
        } else if (mShebaToTransferTo != null) {
            changeDestinationEntity(R.id.radio_transfer_sheba, mShebaToTransferTo);
            mShebaToTransferTo = null;
        }

        if (showEasyTransfer) {
            // The flag is reset before the scanner opens, so coming back from the scanner does not
            // open it again.
            showEasyTransfer = false;
            openQRScan();
        }
    }

    private void setupLayoutWithPreviousTransferDetail() {
        try {
            // Restores the lock state of the original transfer; setReport saves it again for the
            // next resend.
            isCalledFromQR = mReportToResend.isDisableEdit();

            // Passes the report's card number to chooseSourceCardByNumber before the amount and
            // descriptions are filled in.
            chooseSourceCardByNumber(mReportToResend.getCardNumber());

            // set amount
            vAmountEditText.setText(mReportToResend.getTransferAmount());

            // set more info
            if (mReportToResend.getSourceDescription() != null && mReportToResend.getSourceDescription().length() > 0) {
                // A null or empty description leaves its field as it is.
                vPlusDescSourceEditText.setText(mReportToResend.getSourceDescription());
            }

            if (mReportToResend.getDestinationDescription() != null && mReportToResend.getDestinationDescription().length() > 0) {
                vPlusDescDestinationEditText.setText(mReportToResend.getDestinationDescription());
            }

            // expand more info if any
            if (vPlusDescSourceEditText.getText().toString().length() > 0 || vPlusDescDestinationEditText.getText().toString().length() > 0) {
                // Forces the panel open so restored descriptions are visible.
                expandCollapseMore(true);
            }

            // a destination with dashes is a card, otherwise a deposit unless it is an IBAN
            if (!mReportToResend.getDestCardNumber().contains("-")) {
                // The dash test reads the form setReport saved for card destinations. An
                // IR-prefixed value matches neither branch, so nothing here sets a destination for
                // it.
                if (!ShebaUtil.isShebaStartsWithIR(mReportToResend.getDestCardNumber())) {
                    reFillDepositInfo();
                }
            } else {
                refillCardInfo();
            }

            // Cleared so the next onResume does not refill the form over the user's edits.
            mReportToResend = null;
        } catch (Exception x) {
            Log.e(null, x.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {

            super.onActivityResult(requestCode, resultCode, data);


            // Request 1111 with RESULT_OK closes this screen.
            if (requestCode == 1111) {
                if (resultCode == RESULT_OK) {
                    finish();
                }
            }

            // Picker results are read only when the result carries extras. If the expected key is
            // missing, the else branches check that the current selection still exists in the
            // notebook, since it may have been deleted while the picker was open.
            if (data != null && data.getExtras() != null) {
                Bundle bundle = data.getExtras();
                if (requestCode == 1027) {
                    if (bundle != null && bundle.containsKey("destinationCard")) {
                        DestinationCardDomainEntity destinationCard = (DestinationCardDomainEntity) bundle.get("destinationCard");
                        DestinationCardDomainEntity dst = CardUtils.INSTANCE.getDestinationCardWithDash(destinationCard);
                        changeDestinationEntity(R.id.radio_transfer_card, dst);
                    } else {
                        if (mSelectedDestCard != null) {
                            checkIfItemStillExistInList(R.id.radio_transfer_card, mSelectedDestCard);
                        }
                    }
                } else if (requestCode == 1022) {
                    if (bundle != null && bundle.containsKey("destinationIban")) {
                        changeDestinationEntity(R.id.radio_transfer_sheba, (DestinationIbanDomainEntity) bundle.get("destinationIban"));
                    } else {
                        if (mSelectedDestSheba != null) {
                            checkIfItemStillExistInList(R.id.radio_transfer_sheba, mSelectedDestSheba);
                        }
                    }
                } else if (requestCode == 1021) {
                    // The deposit picker can return one of the user's own deposits under
                    // sourceDeposit; that key is checked first and goes to changeSourceEntity.
                    if (bundle != null && bundle.containsKey("sourceDeposit")) {
                        changeSourceEntity((Deposit) bundle.get("sourceDeposit"));
                    } else if (bundle != null && bundle.containsKey("destinationDeposit")) {
                        changeDestinationEntity(R.id.radio_transfer_deposit, (DestinationDepositDomainEntity) bundle.get("destinationDeposit"));
                    } else {
                        if (mSelectedDestDeposit != null) {
                            checkIfItemStillExistInList(R.id.radio_transfer_deposit, mSelectedDestDeposit);
                        }
                    }
                }
            }

            // Runs for every request code before the speech and scanner branches.
            DepositDestActivity.lastDeposit = null;//Reset Last Selected Deposit

            //Analyze The Speech
            if (requestCode == 1101) {
                if (resultCode == RESULT_OK) {
                    // Speech results use only the first match, with digits converted to English,
                    // and return early.
                    ArrayList<String> textMatchList = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    String result = textMatchList.get(0);
                    vPlusDescSourceEditText.setText(FarsiUtil.getEngNumber(result));
                }
                return;
            } else if (requestCode == 1102) {
                if (resultCode == RESULT_OK) {
                    ArrayList<String> textMatchList = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    String result = textMatchList.get(0);
                    vPlusDescDestinationEditText.setText(FarsiUtil.getEngNumber(result));
                }
                return;
            } else if (requestCode == 1107) {
                if (resultCode == RESULT_OK) {
                    // Request 1107 is the in-app scanner: the old values are cleared before the
                    // scanned model fills the form. A cancel that carries the FAILED marker shows
                    // an error toast.
                    clearTransferFields();
                    QRCodeCardTransferModel qrCardTransfer = (QRCodeCardTransferModel) data.getSerializableExtra("SCAN_RESULT");
                    setCardScanInfo(qrCardTransfer);
                } else if (resultCode == RESULT_CANCELED) {
                    if (data != null && data.hasExtra("SCAN_RESULT")) {
                        String content = data.getStringExtra("SCAN_RESULT");
                        if (content.equals("FAILED"))
                            ToastUtil.showToast(GeneralActivity.lastActivity, Toast.LENGTH_LONG, getString(R.string.QRCodeError), ToastUtil.ToastType.Fail);
                    }
                }
                return;
            } else if (requestCode == 1108) {
                if (resultCode == RESULT_OK) {
                    try {
                        // Request 1108 is the external scanner: its raw text goes through
                        // CryptographyQRCodeUtil.decrypt and is parsed as JSON into the model with
                        // Gson. Any failure shows the same QR error toast.
                        clearTransferFields();
                        String message = data.getStringExtra("SCAN_RESULT");
                        Gson gson = new Gson();
                        QRCodeCardTransferModel qrCardTransfer = gson.fromJson(CryptographyQRCodeUtil.decrypt(message), QRCodeCardTransferModel.class);
                        String des = qrCardTransfer.getDescription();
                        // The description in this payload is Base64-encoded UTF-8 and is decoded
                        // only when it is non-empty; null or empty passes through unchanged.
                        des = (des != null && des.length() > 0) ? Strings.fromUTF8ByteArray(Base64.decode(des)) : des;
                        qrCardTransfer.setDescription(des);
                        setCardScanInfo(qrCardTransfer);
                    } catch (Exception e) {
                        ToastUtil.showToast(GeneralActivity.lastActivity, Toast.LENGTH_LONG, getString(R.string.QRCodeError), ToastUtil.ToastType.Fail);
                    }
                }
            }
        } catch (Exception x) {
            Log.e(null, x.getMessage(), x);
        }
    }

    /**
     * Normalizes the stored number with Util.remove and FarsiUtil.getEngNumber before the
     * CardUtils lookup. A card that is missing from the notebook, or that has a null number,
     * resets the card tab to its default.
     */
    private void checkIfItemStillExistInList(int checkedId, DestinationCardDomainEntity mSelectedDestCard) {
        String destCard = mSelectedDestCard.getCardNumber();
        if (destCard != null) {
            destCard = FarsiUtil.getEngNumber(Util.remove(destCard, new char[]{}));
            DestinationCardDomainEntity tempCard = CardUtils.INSTANCE.getDestinationCard(destCard);

            if (tempCard == null) {
                changeDestinationEntity(checkedId, null);
            }
        } else {
            changeDestinationEntity(checkedId, null);
        }
    }

    private void checkIfItemStillExistInList(int checkedId, DestinationIbanDomainEntity mSelectedDestSheba) {
        // Looks the IBAN up by its stored number as is; if it is not found, the IBAN tab resets to
        // its default.
        DestinationIbanDomainEntity tempSheba = IbanUtils.INSTANCE.getDestinationIban(mSelectedDestSheba.getIbanNumber());
        if (tempSheba == null) {
            changeDestinationEntity(checkedId, null);
        }
    }

    private void checkIfItemStillExistInList(int checkedId, DestinationDepositDomainEntity mSelectedDestDeposit) {
        // Looks the deposit up by its number; if it is not found, the deposit tab resets to its
        // default.
        DestinationDepositDomainEntity tempDeposit = DepositUtils.INSTANCE.getDestinationDeposit(mSelectedDestDeposit.getDepositNumber());
        if (tempDeposit == null) {
            changeDestinationEntity(checkedId, null);
        }
    }

    /**
     * Deletes commas in place. After a deletion the rest shifts left, so for "1,250,000" index 1
     * is removed, giving "1250,000", then index 4, giving "1250000".
     */
    private String getTrimAmount(String str) {
        StringBuffer result = new StringBuffer(str);
        for (int i = 0; i < result.length(); i++) {
            if (result.charAt(i) == ',') {
                result.deleteCharAt(i);
            }
        }
        return result.toString();
    }

    protected String getDestinationCard() {
        // Returns an empty string when no card is selected or its number is empty.
        if ((mSelectedDestCard != null && mSelectedDestCard.getCardNumber().length() > 0)) {
            return mSelectedDestCard.getCardNumber();
        } else return "";
    }

    protected String getDestinationSheba() {
        // Returns the IBAN as stored; getMessage adds the IR prefix for sending.
        if ((mSelectedDestSheba != null && !mSelectedDestSheba.getIbanNumber().isEmpty())) {
            return mSelectedDestSheba.getIbanNumber();
        } else return "";
    }

    protected String getDestinationDeposit() {
        // Prefers the notebook deposit, falls back to the user's own deposit chosen as the
        // destination, and otherwise returns an empty string.
        if (mSelectedDestDeposit != null && mSelectedDestDeposit.getDepositNumber() != null && !mSelectedDestDeposit.getDepositNumber().isEmpty())
            return mSelectedDestDeposit.getDepositNumber();
        else if (mSelectedSourceDeposit != null && mSelectedSourceDeposit.getNumber() != null && !mSelectedSourceDeposit.getNumber().isEmpty()) {
            return mSelectedSourceDeposit.getNumber();
        } else return "";
    }

    @Override
    protected String checkPolicy() {
        if (!isValidSourceCard()) {
            return getResources().getString(R.string.transfer_Alert3);
        }
        // Any of the three destination kinds satisfies this test, so the message is picked by the
        // checked tab. After changeDestinationEntity only the checked tab's own fields can be set.
        if (!isValidDestCard() && !isValidDestDeposit() && !isValidDestSheba()) {
            if (vTransferSegmentedRadioGroup.getCheckedRadioButtonId() == R.id.radio_transfer_card)
                return getResources().getString(R.string.ptransfer_Alert6);
            else if (vTransferSegmentedRadioGroup.getCheckedRadioButtonId() == R.id.radio_transfer_sheba)
                return getResources().getString(R.string.ptransfer_Alert8);
            else
                return getResources().getString(R.string.ptransfer_Alert7);
        }

        // Rejects sending to the source card: both numbers are trimmed, stripped of dashes and
        // converted to English digits, so "1234-5678-9012-3456" and "1234567890123456" compare
        // equal and return card_Alert5.
        if (isValidDestCard()) {
            if (mCard != null && vTransferSegmentedRadioGroup != null && vTransferSegmentedRadioGroup.getCheckedRadioButtonId() == R.id.radio_transfer_card) {
                String destinationCard = getDestinationCard();
                String sourceCard;
                if ((mCard.getCardNumber() != null) && (mCard.getCardNumber().length() > 0)) {
                    sourceCard = PersianUtil.convertToEnglishNumber(mCard.getCardNumber().trim().replace("-", ""));
                } else sourceCard = "";

                if ((destinationCard != null) && (destinationCard.length() > 0)) {
                    destinationCard = PersianUtil.convertToEnglishNumber(destinationCard.trim().replace("-", ""));
                } else destinationCard = "";

                //check destination card with source card number
                if ((sourceCard.length() > 0) && (sourceCard.equals(destinationCard))) {
                    return getResources().getString(R.string.card_Alert5);
                }
            }
        }

        // Only tests whether the amount field is empty; the numeric value is not checked here.
        if (vAmountEditText.length() <= 0) {
            return getResources().getString(R.string.transfer_Alert2);
        }


        // Both descriptions are checked with Util.containIllegalTransactionCharacter before the
        // parent policy runs.
        if (Util.containIllegalTransactionCharacter(vPlusDescSourceEditText.getText().toString()) ||
                Util.containIllegalTransactionCharacter(vPlusDescDestinationEditText.getText().toString())) {
            return getResources().getString(R.string.transaction_Alert7);
        }

        return super.checkPolicy();
    }

    @Override
    protected String checkCVV2Policy() {
        // This screen supplies no CVV2: no check message here, an empty value from getCVV2 and no
        // work in setupCVV2Layout.
        return null;
    }

    @Override
    protected void doActionAfterSendSuccess() {

    }

    @Override
    protected String getCVV2() {
        return "";
    }

    @Override
    protected String getPassword() {
        return "";
    }

    @Override
    protected void setupCVV2Layout(boolean resetCVV2) {

    }

    @Override
    protected String checkHarimPolicy() {
        if (!isValidSourceCard()) {
            return getResources().getString(R.string.transfer_Alert3);
        }
        if (!isValidDestCard() && !isValidDestDeposit() && !isValidDestSheba()) {
            if (vTransferSegmentedRadioGroup.getCheckedRadioButtonId() == R.id.radio_transfer_card)
                return getResources().getString(R.string.ptransfer_Alert6);
            else if (vTransferSegmentedRadioGroup.getCheckedRadioButtonId() == R.id.radio_transfer_sheba)
                return getResources().getString(R.string.ptransfer_Alert8);
            else
                return getResources().getString(R.string.ptransfer_Alert7);
        }

        if (isValidDestCard()) {
            if (mCard != null && vTransferSegmentedRadioGroup != null && vTransferSegmentedRadioGroup.getCheckedRadioButtonId() == R.id.radio_transfer_card) {
                String destinationCard = getDestinationCard();
                String sourceCard;
                if ((mCard.getCardNumber() != null) && (mCard.getCardNumber().length() > 0)) {
                    sourceCard = PersianUtil.convertToEnglishNumber(mCard.getCardNumber().trim().replace("-", ""));
                } else sourceCard = "";

                if ((destinationCard != null) && (destinationCard.length() > 0)) {
                    destinationCard = PersianUtil.convertToEnglishNumber(destinationCard.trim().replace("-", ""));
                } else destinationCard = "";

                //check destination card with source card number
                if ((sourceCard.length() > 0) && (sourceCard.equals(destinationCard))) {
                    return getResources().getString(R.string.card_Alert5);
                }
            }
        }

        if (vAmountEditText.length() <= 0) {
            return getResources().getString(R.string.transfer_Alert2);
        }

        return super.checkHarimPolicy();
    }

    private boolean isValidSourceCard() {
        return true;
    }

    private boolean isValidDestCard() {
        // A card counts as valid only when Util.hasValidValue accepts its number.
        return mSelectedDestCard != null && Util.hasValidValue(mSelectedDestCard.getCardNumber());
    }

    private boolean isValidDestDeposit() {
        // Either a notebook deposit or the user's own deposit makes a deposit destination valid.
        return (mSelectedDestDeposit != null && Util.hasValidValue(mSelectedDestDeposit.getDepositNumber())) || (mSelectedSourceDeposit != null && Util.hasValidValue(mSelectedSourceDeposit.getNumber()));
    }

    private boolean isValidDestSheba() {
        // Valid only when an IBAN is selected and Util.hasValidValue accepts its number.
        return (mSelectedDestSheba != null && Util.hasValidValue(mSelectedDestSheba.getIbanNumber()));
    }

    @Override
    protected ReportManager getReportManager() {
        // Transfer reports are stored through the card transfer report manager from EntityManager.
        return EntityManager.getInstance().getCardTransferReportManager();
    }

    @Override
    protected TransactionMessage getMessage() {
        CardTransferMessage cardTransferMessage;
        if (vTransferSegmentedRadioGroup.getCheckedRadioButtonId() == R.id.radio_transfer_card) {
            cardTransferMessage = new CardTransferMessage();
            cardTransferMessage.setDestCardNumber(FarsiUtil.getEngNumber(Util.remove(getDestinationCard(), new char[]{})));
        } else if (vTransferSegmentedRadioGroup.getCheckedRadioButtonId() == R.id.radio_transfer_sheba) {
            cardTransferMessage = new CardToShebaTransferMessage();
            // Only the IBAN message sets the source card number here, taken from mCard with its
            // digits converted.
            cardTransferMessage.setCardNumber(FarsiUtil.getEngNumber(Util.remove(mCard.getCardNumber(), new char[]{})));
            // The stored IBAN has its digits converted and the IR prefix added through
            // ShebaUtil.addIRToSheba.
            cardTransferMessage.setDestCardNumber(ShebaUtil.addIRToSheba(FarsiUtil.getEngNumber(getDestinationSheba())));
        } else {
            cardTransferMessage = new CardToDepositTransferMessage();
            cardTransferMessage.setDestCardNumber(FarsiUtil.getEngNumber(Util.remove(getDestinationDeposit(), new char[]{})));
        }
        // The amount is sent with commas removed and English digits, the same form getHarimAmount
        // builds.
        cardTransferMessage.setAmount(FarsiUtil.getEngNumber(getTrimAmount(vAmountEditText.getText().toString())));

        // Descriptions are trimmed and passed through Util.replaceIllegalRecordStoreCharacters;
        // setReport stores the same values.
        cardTransferMessage.setSourceDescription(Util.replaceIllegalRecordStoreCharacters(vPlusDescSourceEditText.getText().toString().trim()));
        cardTransferMessage.setDestinationDescription(Util.replaceIllegalRecordStoreCharacters(vPlusDescDestinationEditText.getText().toString().trim()));
        return cardTransferMessage;
    }

    @Override
    protected TransactionReport getReport() {
        return new CardTransferReport();
    }

    @Override
    protected void setReport() throws RecordStoreException {
        // transactionReport is the CardTransferReport created by getReport, so this cast matches
        // it.
        CardTransferReport cardTransferReport = (CardTransferReport) transactionReport;
        if (vTransferSegmentedRadioGroup.getCheckedRadioButtonId() == R.id.radio_transfer_card) {
            // For cards only '#' is removed, so the dashed form is saved;
            // setupLayoutWithPreviousTransferDetail's dash test reads this value on a resend.
            cardTransferReport.setDestCardNumber(Util.remove(getDestinationCard(), '#'));
        } else if (vTransferSegmentedRadioGroup.getCheckedRadioButtonId() == R.id.radio_transfer_sheba) {
            cardTransferReport.setDestCardNumber(getDestinationSheba());
        } else {
            cardTransferReport.setDestCardNumber(getDestinationDeposit());
        }
        cardTransferReport.setTransferAmount(FarsiUtil.getEngNumber(getTrimAmount(vAmountEditText.getText().toString())));

        cardTransferReport.setSourceDescription(Util.replaceIllegalRecordStoreCharacters(vPlusDescSourceEditText.getText().toString().trim()));
        cardTransferReport.setDestinationDescription(Util.replaceIllegalRecordStoreCharacters(vPlusDescDestinationEditText.getText().toString().trim()));
        // Saves the lock state so a resend of a QR transfer stays locked.
        cardTransferReport.setDisableEdit(isCalledFromQR);

        // The note holds the inherited correction field as a string.
        transactionReport.setNote(correction + "");

        // The parent runs last, after the transfer-specific fields are set.
        super.setReport();
    }

    protected void openQRScan() {
        // Asks for the permission tied to request 1302 first. The scanner starts only from the
        // callback, and its result returns to onActivityResult under 1107.
        try {
            startPermissionActivity(1302, () -> {
                try {
                    Intent i = new Intent(CardTransferActivity.this, ScanCardTransferQRCodeActivity.class);
                    startActivityForResult(i, 1107);
                } catch (Exception e) {
                    Log.e(null, e.getMessage(), e);
                }
            }, null);
        } catch (Exception e) {
            Log.e(CardTransferActivity.this.getClass().getSimpleName() + "onClick1", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    protected void openExternalScanner() {
        try {
            // Uses the ZXing scan intent action. If no app handles it, startActivityForResult
            // throws, and the catch offers to set up another reader through
            // BillUtil.showSetupOtherReader.
            Intent intent = new Intent("com.google.zxing.client.android.SCAN");
            startActivityForResult(intent, 1108);
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
            BillUtil.showSetupOtherReader(this);
        }
    }

    protected ArrayList<Action> getActions() {
        // Offers two camera actions: the in-app QR scanner and the external scanner.
        ArrayList<Action> actions = new ArrayList<>();
        actions.add(new Action(R.drawable.feature_camera,
                getString(R.string.bill_scan_1),
                new View.OnClickListener() {
                    public void onClick(final View v) {
                        openQRScan();
                    }
                }));
        actions.add(new Action(R.drawable.feature_camera,
                getString(R.string.bill_scan_2),
                new View.OnClickListener() {
                    public void onClick(final View v) {
                        openExternalScanner();
                    }
                }));
        return actions;
    }

    private void setupViews() {
        // Inflated without a parent and appended to transactionExtraLayout at the end of this
        // method.
        vTransferLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.view_card_transaction_transfer, null);
        vTransferSegmentedRadioGroup = vTransferLayout.findViewById(R.id.segment_transfer);
        vSegmentTitleView = vTransferLayout.findViewById(R.id.segment_title);
        vTransferLinearLayout = (LinearLayout) vTransferLayout.findViewById(R.id.linear_Transfer);
        vSelectedCardDepositView = (RelativeLayout) vTransferLayout.findViewById(R.id.layoutSelectedCardDeposit);
        vCardNameTextView = (TextView) vTransferLayout.findViewById(R.id.textViewCardName);
        vBankLogoImageView = (ImageView) vTransferLayout.findViewById(R.id.imageViewBankLogo);
        // The scan button is looked up in the activity's layout, not in the inflated transfer
        // layout.
        vScanBarcodeButton = findViewById(R.id.scanBarcode);
        vScanBarcodeButton.setText(getString(R.string.qrCode));
        vScanBarcodeButton.setOnClickListener(this);

        vAmountEditText = (EditText) vTransferLayout.findViewById(R.id.transfer_amount_value);
        // The listener is attached before the first check, so checking the card tab runs
        // changeDestinationEntity with null and shows the default card label, icon and scan
        // button.
        vTransferSegmentedRadioGroup.setOnCheckedChangeListener(checkedChangeListener);
        vSelectedCardDepositView.setOnClickListener(this);
        vTransferSegmentedRadioGroup.check(R.id.radio_transfer_card);

        vPlusExpanderTextView = (TextView) vTransferLayout.findViewById(R.id.transfer_extra_src_dst_expander_textview);
        vPlusLayoutExpanderView = (RelativeLayout) vTransferLayout.findViewById(R.id.transfer_extra_src_dst_expander_layout);
        vPlusLayoutContentView = (LinearLayout) vTransferLayout.findViewById(R.id.transfer_extra_src_dst_content_layout);
        vPlusDescSourceEditText = (EditText) vTransferLayout.findViewById(R.id.transfer_extra_desc_source_edit);
        vPlusDescDestinationEditText = (EditText) vTransferLayout.findViewById(R.id.transfer_extra_desc_destination_edit);
        vPlusDescSourceImageView = (ImageView) vTransferLayout.findViewById(R.id.transfer_extra_desc_source_mic);
        vPlusDescDestinationImageView = (ImageView) vTransferLayout.findViewById(R.id.transfer_extra_desc_destination_mic);
        radioTransferSheba = vTransferLayout.findViewById(R.id.radio_transfer_sheba);
        // Hides the IBAN tab from the user; it can still be selected in code.
        radioTransferSheba.setVisibility(View.GONE);

        vPlusDescSourceImageView.setOnClickListener(this);
        vPlusDescDestinationImageView.setOnClickListener(this);
        vPlusLayoutExpanderView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                expandCollapseMore(false);
            }
        });
        // This screen needs no PIN entry, so the inherited PIN layout is hidden.
        hidePinLayout();
        transactionExtraLayout.addView(vTransferLayout);
    }

    private void setCardScanInfo(QRCodeCardTransferModel qrCardTransfer) {

        // Fills the amount, copies a non-empty description into both description fields and opens
        // the panel. A card number becomes a temporary notebook entity that is selected on the
        // card tab. setupCardOption(false) then locks the form. A null model only shows an error
        // toast.
        if (qrCardTransfer != null) {
            vAmountEditText.setText(qrCardTransfer.getAmount());

            if (!ValidationUtil.isEmpty(qrCardTransfer.getDescription())) {
                vPlusDescSourceEditText.setText(qrCardTransfer.getDescription());
                vPlusDescDestinationEditText.setText(qrCardTransfer.getDescription());
                expandCollapseMore(true);
            }

            if (!ValidationUtil.isEmpty(qrCardTransfer.getCardNumber())) {
                DestinationCardDomainEntity destinationCard = NotebookUtils.INSTANCE.getTempDestinationCardDomainEntity(this, qrCardTransfer.getCardNumber());
                changeDestinationEntity(R.id.radio_transfer_card, destinationCard);
            }
            isCalledFromQR = true;
            setupCardOption(false);

        } else {
            ToastUtil.showToast(this, Toast.LENGTH_LONG, getString(R.string.QRCodeError), ToastUtil.ToastType.Fail);
        }
    }

    private void setDefaultDestinationSheba() {
        vBankLogoImageView.setImageResource(R.drawable.ic_sheba);
        vCardNameTextView.setText(getString(R.string.transfer_Sheba));
    }

    private void setDestinationSheba(DestinationIbanDomainEntity destinationSheba) {
        vBankLogoImageView.setImageResource(R.drawable.ic_sheba);
        // The label first shows the number without IR, then is replaced by the IBAN name unless
        // that name equals the unknown-destination text.
        String shebaNumber = ShebaUtil.removeIRFromSheba(destinationSheba.getIbanNumber());
        vCardNameTextView.setText(shebaNumber);

        if (destinationSheba.getIbanNumber() != null && !destinationSheba.getIbanName().equals(GeneralActivity.lastActivity.getString(R.string.transfer_Dest_Unknown))) {
            vCardNameTextView.setText(destinationSheba.getIbanName());
        } else {
            vCardNameTextView.setText(String.valueOf(shebaNumber));
        }
    }

    /**
     * set labels to default values
     */
    private void setDefaultDestinationCard() {
        // Shows the card tab's default label and icon.
        vCardNameTextView.setText(getString(R.string.transfer_Dest));
        vBankLogoImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.default_card));
    }

    private void clearTransferFields() {
        // Resets the destination view, the panel, the amount and both descriptions. The selection
        // fields stay as they are; the scan handler sets them again through setCardScanInfo.
        setDefaultDestinationCard();
        closeMoreLayout();
        vAmountEditText.setText("");
        vPlusDescSourceEditText.setText("");
        vPlusDescDestinationEditText.setText("");
    }

    private void closeMoreLayout() {
        vPlusLayoutContentView.setVisibility(View.GONE);
        vPlusExpanderTextView.setText(R.string.transfer_Description_plus_open);
    }

    private void refillCardInfo() {
        // Looks through the session's destination cards for one whose separated number equals the
        // report's stored destination. The first match is selected in dashed form, and a card that
        // throws is logged and skipped.
        List<DestinationCardDomainEntity> cards = DomainSessionData.INSTANCE.getDestinationCards();
        if (cards != null) {
            for (DestinationCardDomainEntity card : cards) {
                try {
                    String engNumber = CardUtils.INSTANCE.getSeparatedCardNumber(card.getCardNumber());
                    if (engNumber.equals(mReportToResend.getDestCardNumber())) {
                        DestinationCardDomainEntity dst = CardUtils.INSTANCE.getDestinationCardWithDash(card);

                        changeDestinationEntity(R.id.radio_transfer_card, dst);
                        return;
                    }
                } catch (Exception x) {
                    Log.e("refillCardInfo", x.getMessage());
                }
            }
        }

        // If no stored card matches, the report's number is wrapped in a temporary entity so the
        // resend can still proceed.
        DestinationCardDomainEntity destinationCard = NotebookUtils.INSTANCE.getTempDestinationCardDomainEntity(this, mReportToResend.getDestCardNumber());
        changeDestinationEntity(R.id.radio_transfer_card, destinationCard);
    }

    private void reFillShebaInfo() {
        // Matches each session IBAN against the report's destination with the IR prefix removed;
        // the first match is selected.
        List<DestinationIbanDomainEntity> ibans = DomainSessionData.INSTANCE.getDestinationIbans();
        if (ibans != null) {
            for (DestinationIbanDomainEntity iban : ibans) {
                try {
                    if (iban.getIbanNumber().equals(ShebaUtil.removeIRFromSheba(mReportToResend.getDestCardNumber()))) {
                        changeDestinationEntity(R.id.radio_transfer_sheba, iban);
                        return;
                    }
                } catch (Exception x) {
                    Log.e("reFillShebaInfo", x.getMessage());
                }
            }
        }

        // Fallback: a temporary IBAN entity built from the report's number with non-numeric
        // characters removed.
        DestinationIbanDomainEntity destinationIban = NotebookUtils.INSTANCE.getTempDestinationIbanDomainEntity(this, TextUtil.removeNonNumericFromText(mReportToResend.getDestCardNumber()));
        changeDestinationEntity(R.id.radio_transfer_sheba, destinationIban);
    }

    private void reFillDepositInfo() {
        // Selects the first session deposit whose number equals the report's destination exactly;
        // a deposit that throws is logged and skipped.
        List<DestinationDepositDomainEntity> deposits = DomainSessionData.INSTANCE.getDestinationDeposits();
        if (deposits != null) {
            for (DestinationDepositDomainEntity deposit : deposits) {
                try {
                    if (deposit.getDepositNumber().equals(mReportToResend.getDestCardNumber())) {
                        changeDestinationEntity(R.id.radio_transfer_deposit, deposit);
                        return;
                    }
                } catch (Exception x) {
                    Log.e("reFillDepositInfo", x.getMessage());
                }
            }
        }

        // Fallback: a temporary deposit entity built from the report's number.
        DestinationDepositDomainEntity destinationDeposit = NotebookUtils.INSTANCE.getTempDestinationDepositDomainEntity(this, mReportToResend.getDestCardNumber());
        changeDestinationEntity(R.id.radio_transfer_deposit, destinationDeposit);
    }

    private void hidePinLayout() {
        // The PIN layout belongs to the activity's own layout, so it is looked up there.
        findViewById(R.id.layoutPin).setVisibility(View.GONE);
    }

    private void clearSelectedSourceAndDestinationEntities() {
        // Clears every destination and source selection, so the validity checks and the getters
        // cannot pick up a value left over from another tab.
        mSelectedDestCard = null;
        mSelectedDestDeposit = null;
        mSelectedSourceDeposit = null;
        mSelectedDestSheba = null;
    }

    @Override
    protected Handler getHandler() {
        // The handler wraps the current transactionReport, which getReport creates as a
        // CardTransferReport.
        return new CardTransferHandler((CardTransferReport) transactionReport);
    }
}
