/*
 * Builds a money-request QR code for a card. The card comes from the "card" intent extra or from a
 * card selection screen opened from the picker row. checkPolicy validates the card, amount and
 * description, and handleOk runs GenerateQrCodeTask. That task turns the card number, amount and
 * Base64-encoded description into JSON, encrypts it with CryptographyQRCodeUtil, renders it as a
 * bitmap and opens QRCodeActivity with it. No transaction message, report or report manager is
 * produced, so those three methods return null.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import mob.banking.android.R;

import mobile.banking.data.card.common.model.SourceCardResponseDomainModel;
import mobile.banking.entity.Card;
import mobile.banking.entity.DestCard;
import mobile.banking.entity.TransactionReport;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.message.TransactionMessage;
import mobile.banking.model.QRCodeCardTransferModel;
import mobile.banking.presentation.card.common.CardUtils;
import mobile.banking.util.AndroidUtil;
import mobile.banking.util.BinUtil;
import mobile.banking.util.CryptographyQRCodeUtil;
import mobile.banking.util.Log;
import mobile.banking.util.QRCodeUtil;
import mobile.banking.util.TextUtil;
import mobile.banking.util.Util;
import mobile.banking.util.ValidationUtil;

import org.bouncycastle.util.Strings;
import org.bouncycastle.util.encoders.Base64;

public class GenerateQRCodeActivity extends SourceTransactionActivity {
    /**
     * Card whose number is encoded. It is set from the intent or from the selection result and
     * stays null until one is chosen.
     */
    private Card sourceCard;
    private DestCard destCard;
    protected View vSourceCard;
    protected TextView vSourceCardName;
    protected ImageView vSourceCardImage;
    private EditText editTextAmount;
    private EditText editTextDescription;
    /**
     * Written on the background thread by GenerateQrCodeTask and also returned as the task result.
     */
    private Bitmap qrCodeBitmap;
    /**
     * Read from the intent, defaulting to false. When true, the picker row is shown and the
     * inherited source-info layout is hidden; when false, the reverse.
     */
    private boolean showSourceButton;

    @Override
    protected void initForm() {
        try {
            setContentView(R.layout.activity_generate_qrcode);

            // Intent extras are read before any view is bound, so setupForm can already show a
            // passed card.
            getContent();

            findViews();

            editTextAmount = (EditText) findViewById(R.id.transfer_amount_value);
            editTextDescription = (EditText) findViewById(R.id.editTextDescription);

            vSourceCard = findViewById(R.id.layoutSelectedCardDeposit);
            vSourceCardName = (TextView) findViewById(R.id.textViewCardName);
            vSourceCardImage = (ImageView) findViewById(R.id.imageViewBankLogo);
            vSourceCardName.setText(R.string.transaction_Account_Select);

        } catch (Exception e) {
            // Any failure while binding is only logged and not shown to the user.
            Log.e(getClass().getSimpleName() + " :initForm", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected void setupForm() {
        // The parent's setup runs first, and the inherited account views are filled from
        // sourceCard afterwards. The card number goes in the balance field, whose title is changed
        // to the card number label.
        super.setupForm();

        try {
            if (sourceCard != null) {
                accountIdTextView.setText(sourceCard.getName());
                accountBalanceTextView.setText(sourceCard.getCardNumber());
            }

            accountBalanceImageView.setVisibility(View.GONE);

            accountBalanceTitleTextView.setText(getString(R.string.card_CardNumber));

            accountSourceInfoLayout.setVisibility(showSourceButton ? View.GONE : View.VISIBLE);
            vSourceCard.setVisibility(showSourceButton ? View.VISIBLE : View.GONE);

            vSourceCard.setOnClickListener(this);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :setupForm", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    private void getContent() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            sourceCard = (Card) intent.getSerializableExtra("card");
            showSourceButton = intent.getBooleanExtra("showSourceButton", false);
        }
    }

    /**
     * Checks run in order and the first failure message is returned: no card, then an empty
     * amount, then forbidden characters in a non-blank description. Only when all pass is the
     * parent's policy consulted. A description of only spaces skips the character check.
     */
    @Override
    protected String checkPolicy() {
        //بررسی ورود مقادیر اولیه
        if (sourceCard == null && destCard == null) {
            return getString(R.string.card_transfer_alert01);
        }
        //بررسی ورود مبلغ
        else if (ValidationUtil.isEmpty(editTextAmount.getText().toString())) {
            return getString(R.string.fillAmount);
        } else if (!editTextDescription.getText().toString().trim().isEmpty()) {
            if (Util.containIllegalChequeReminderCharacters(editTextDescription.getText().toString())) {
                // The listed characters are appended to the alert so the user sees which ones are
                // rejected.
                return getString(R.string.QRCodeAlert01) + " @ # $ &";
            }
        }

        return super.checkPolicy();
    }

    @Override
    public void handleOk() {
        // Generation runs off the main thread, and a new task is created for each press because an
        // AsyncTask runs only once.
        new GenerateQrCodeTask().execute();
    }

    @Override
    protected TransactionMessage getMessage() {
        return null;
    }

    @Override
    protected TransactionReport getReport() {
        return null;
    }

    @Override
    protected ReportManager getReportManager() {
        return null;
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.moneyRequest);
    }

    @Override
    protected boolean checkSessionNull() {
        return false;
    }

    @Override
    public void onClick(View view) {
        // The parent handles its own views first; only the source card row is handled here.
        super.onClick(view);

        if (view == vSourceCard) {
            Intent intent;
            // The selection screen depends on whether a gen2 card list exists, and
            // onActivityResult repeats the same check to know how the chosen card comes back. Both
            // screens use request code 1026.
            if (CardUtils.INSTANCE.hasGen2CardList()) {
                intent = new Intent(this, EntitySourceShaparakCardSelectActivity.class);
                intent.putExtra("showShaparakHubStatus", false);
            } else {
                intent = new Intent(this, EntitySourceCardSelectActivity.class);
            }

            intent.putExtra("showInputCardNumberLayout", true);
            startActivityForResult(intent, 1026);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A gen2 selection returns a SourceCardResponseDomainModel in the "card" extra and is read
        // only with RESULT_OK. The older screen leaves its choice in the static
        // EntitySourceCardSelectActivity.selectedCard, which is read whatever the result code.
        if (requestCode == 1026) {
            try {
                if (CardUtils.INSTANCE.hasGen2CardList()) {
                    if (resultCode == RESULT_OK) {
                        SourceCardResponseDomainModel sourceCardDomainModel = data.getParcelableExtra("card");
                        if (sourceCardDomainModel != null) {
                            sourceCard = CardUtils.INSTANCE.sourceCardDomainModelToCardModel(sourceCardDomainModel);
                            vSourceCardName.setText(sourceCard.getName());
                            vSourceCard.setTag(sourceCard);
                            int bankIcon = 0;
                            if (sourceCard != null) {
                                bankIcon = BinUtil.obtainBankIcon(sourceCard.getCardNumber());
                            }
                            // A bank icon of 0 means none was found for the card number, so the
                            // default card image is shown.
                            vSourceCardImage.setImageResource(bankIcon == 0 ? R.drawable.default_card : bankIcon);
                        }
                    }
                } else {
                    if (EntitySourceCardSelectActivity.selectedCard != null) {
                        sourceCard = EntitySourceCardSelectActivity.selectedCard;
                        vSourceCardName.setText(sourceCard.getName());
                        vSourceCard.setTag(sourceCard);
                        int bankIcon = 0;
                        if (sourceCard != null) {
                            bankIcon = BinUtil.obtainBankIcon(sourceCard.getCardNumber());
                        }
                        vSourceCardImage.setImageResource(bankIcon == 0 ? R.drawable.default_card : bankIcon);
                    }
                }

            } catch (Exception e) {
                // Any failure, such as data being null, is only logged.
                Log.e(null, e.getMessage(), e);
            }

        }
    }

    /**
     * Shows a progress dialog and builds the bitmap in the background. Back on the main thread it
     * opens QRCodeActivity or shows an error, and dismisses the dialog on both paths.
     */
    private class GenerateQrCodeTask extends AsyncTask<Void, Void, Bitmap> {

        @Override
        protected void onPreExecute() {
            try {
                AndroidUtil.showProgressDialog(GenerateQRCodeActivity.this, getString(R.string.waitMessage));
            } catch (Exception e) {
                Log.e(getClass().getSimpleName() + "onPreExecute", e.getClass().getName() + ": " + e.getMessage());
            }
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            try {
                qrCodeBitmap = generateQRCode();
            } catch (Exception e) {
                Log.e(getClass().getSimpleName() + "doInBackground", e.getClass().getName() + ": " + e.getMessage());
                // Any exception becomes a null result, which onPostExecute reports as the QR
                // generation error.
                qrCodeBitmap = null;
            }

            return qrCodeBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            try {
                if (result != null) {
                    Intent intent = new Intent(GenerateQRCodeActivity.this, QRCodeActivity.class);
                    // The bitmap travels as a Parcelable intent extra.
                    intent.putExtra("QRCodeBitmap", result);
                    startActivity(intent);
                } else {
                    showError(getString(R.string.errorGenerateQRCode));
                }
                AndroidUtil.dismissProgressDialog();
            } catch (Exception e) {
                Log.e(getClass().getSimpleName() + "onPostExecute", e.getClass().getName() + ": " + e.getMessage());
                // Dismissed here too, so the dialog does not stay open if starting the activity or
                // showing the error throws.
                AndroidUtil.dismissProgressDialog();
            }
            super.onPostExecute(result);
        }
    }

    private Bitmap generateQRCode() throws Exception {
        QRCodeCardTransferModel qrCodeCardTransferModel = new QRCodeCardTransferModel();
        // The source card number, passed through TextUtil.extractNumberFromString, is used first,
        // then the destination card, then an empty string.
        String pan = sourceCard != null ? TextUtil.extractNumberFromString(sourceCard.getCardNumber())
                : (destCard != null) ? TextUtil.extractNumberFromString(destCard.getCardNumber())
                : "";
        qrCodeCardTransferModel.setCardNumber(pan);
        qrCodeCardTransferModel.setAmount(TextUtil.extractNumberFromString(editTextAmount.getText().toString()));
        String description = editTextDescription.getText().toString();
        // The description is UTF-8 encoded and then Base64 encoded, so the JSON field holds only
        // Base64 characters whatever script the user typed.
        qrCodeCardTransferModel.setDescription(new String(Base64.encode(Strings.toUTF8ByteArray(description))));

        // The model is serialized to JSON and encrypted, and the resulting string is what the QR
        // image encodes.
        String qrCardTransfer = new Gson().toJson(qrCodeCardTransferModel);
        String value = CryptographyQRCodeUtil.encrypt(qrCardTransfer);
        Bitmap bitmap = QRCodeUtil.TextToImageEncode(value, 240, 0);

        return bitmap;
    }
}
