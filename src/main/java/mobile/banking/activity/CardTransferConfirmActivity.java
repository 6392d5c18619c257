/*
 * Shows the confirmation screen for a card-to-card transfer that was already filled in, and then
 * either sends it or records it as cancelled. getContent reads the CardTransferReport from the
 * intent extras and builds mCard from its source card number. setupForm fills the summary panel
 * from that report, and onResume builds the confirmation dialog once, using the rows from
 * getItems. Every cancel path (back key, close icon, dialog cancel, correction) goes through
 * handleCancel. handleCancel marks the report, persists it and finishes. The Harim getters,
 * getMessage and getHandler supply transfer-specific values to the CardTransactionActivity base.
 */
package mobile.banking.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.javax.microedition.rms.RecordStoreException;

import java.util.ArrayList;

import mob.banking.android.R;

import mobile.banking.dialog.MessageBox;
import mobile.banking.entity.Card;
import mobile.banking.entity.CardTransferReport;
import mobile.banking.entity.Entity;
import mobile.banking.entity.TransactionReport;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.message.CardTransferConfirmMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.message.handler.CardTransferConfirmHandler;
import mobile.banking.message.handler.Handler;
import mobile.banking.message.decoder.PaymentResponseMessageDecoder;
import mobile.banking.model.BaseMenuModel;
import mobile.banking.util.BinUtil;
import mobile.banking.util.CardUtil;
import mobile.banking.util.FarsiUtil;
import mobile.banking.util.Log;
import mobile.banking.util.PersianUtil;
import mobile.banking.util.TextUtil;
import mobile.banking.util.ToastUtil;
import mobile.banking.util.Util;
import mobile.banking.util.ValidationUtil;

public class CardTransferConfirmActivity extends CardTransactionActivity {

    private static final String TAG = CardTransferConfirmActivity.class.getSimpleName();
    /**
     * Intent extra keys; getContent reads the same strings as literals, so any rename must change
     * both places.
     */
    public static final String DEST_CARD = "destCard";
    public static final String TRANSFER_REPORT = "transferReport";
    /**
     * Holds the entity passed under "destCard", and stays null when the intent has no extras.
     */
    protected Entity DestEntity;
    /**
     * Built lazily in onResume; the null check means a resumed activity reuses the existing
     * builder instead of making a new one.
     */
    protected MessageBox.Builder dialog;
    protected LinearLayout layoutPin;
    /**
     * Shared row-id counter: getItems resets it to 0, and every row, including those added by
     * setTransactionElements overrides, takes counter++ so ids stay sequential.
     */
    protected int counter = 0;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.main_Transfer);
    }

    @Override
    protected void setupForm() {
        super.setupForm();

        // The PIN panel is shown and the source-card picker hidden, because the source card is
        // already fixed by the report.
        layoutPin = findViewById(R.id.layoutPin);
        layoutPin.setVisibility(View.VISIBLE);
        vSourceCard.setVisibility(View.GONE);

        // The back icon becomes a close icon, whose listener ends in doActionAfterCloseCommand and
        // so in handleCancel.
        backImageView.setImageResource(R.drawable.config_close);
        backImageView.setVisibility(View.VISIBLE);
        backImageView.setOnClickListener(closeOnClickListener);

        setTransferConfirmInfo();
    }

    @Override
    protected void doActionAfterCloseCommand() {
        handleCancel();
    }

    /**
     * Each cast to CardTransferReport requires transactionReport to be that type; any other type
     * throws ClassCastException.
     */
    protected void setTransferConfirmInfo() {
        LinearLayout layoutTransferConfirmInfo = findViewById(R.id.layoutTransferConfirmInfo);
        layoutTransferConfirmInfo.setVisibility(View.VISIBLE);
        TextView textViewDestOwnerName = layoutTransferConfirmInfo.findViewById(R.id.textViewDestOwnerName);
        TextView textViewDestNumber = layoutTransferConfirmInfo.findViewById(R.id.textViewDestNumber);
        TextView textViewDestNumberTitle = layoutTransferConfirmInfo.findViewById(R.id.textViewDestNumberTitle);
        TextView textViewSourceDescription = layoutTransferConfirmInfo.findViewById(R.id.textViewSourceDescription);
        TextView textViewReason = layoutTransferConfirmInfo.findViewById(R.id.textViewReason);
        TextView textViewTransferAmount = layoutTransferConfirmInfo.findViewById(R.id.textViewTransferAmount);

        textViewDestOwnerName.setText(((CardTransferReport) transactionReport).getDestCardOwner());
        // Calls overridable hooks for the bank row and the destination label, so subclasses change
        // only those parts of the panel.
        setDestinationBankLayout(layoutTransferConfirmInfo);
        textViewDestNumber.setText(((CardTransferReport) transactionReport).getDestCardNumber());
        setDestinationNumberTitle(textViewDestNumberTitle);
        // Empty descriptions hide their whole row instead of showing a blank label; non-empty ones
        // are cut to 30 characters with dots by Util.SubstringWithDots.
        if (!ValidationUtil.isEmpty(((CardTransferReport) transactionReport).getSourceDescription())) {
            textViewSourceDescription.setText(Util.SubstringWithDots(((CardTransferReport) transactionReport).getSourceDescription(), 30));
        } else {
            layoutTransferConfirmInfo.findViewById(R.id.layoutSourceDescription).setVisibility(View.GONE);
        }

        if (!ValidationUtil.isEmpty(((CardTransferReport) transactionReport).getDestinationDescription())) {
            textViewReason.setText(Util.SubstringWithDots(((CardTransferReport) transactionReport).getDestinationDescription(), 30));
        } else {
            layoutTransferConfirmInfo.findViewById(R.id.layoutReason).setVisibility(View.GONE);
        }
        // The amount is turned into Farsi digits first and then grouped with separators for
        // display.
        textViewTransferAmount.setText(Util.getSeparatedValue(FarsiUtil.getFarsiNumber(((CardTransferReport) transactionReport).getTransferAmount())));
    }

    protected void setDestinationBankLayout(LinearLayout layoutTransferConfirmInfo) {
        TextView textViewBankTitle = layoutTransferConfirmInfo.findViewById(R.id.textViewDestBank);
        ImageView imgBankIcon = layoutTransferConfirmInfo.findViewById(R.id.imageViewBankLogo);
        // Bank name and icon are looked up from the destination card number; if no name is found,
        // the bank row is hidden.
        String bankName = BinUtil.obtainBankName(((CardTransferReport) transactionReport).getDestCardNumber());
        int bankIcon = BinUtil.obtainBankIcon(((CardTransferReport) transactionReport).getDestCardNumber());
        if (!ValidationUtil.isEmpty(bankName)) {
            textViewBankTitle.setText(bankName);
            imgBankIcon.setImageResource(bankIcon);
        } else {
            layoutTransferConfirmInfo.findViewById(R.id.layoutDestBank).setVisibility(View.GONE);
        }
    }

    protected void setDestinationNumberTitle(TextView textViewDestNumberTitle) {
        textViewDestNumberTitle.setText(getString(R.string.transfer_Dest));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The dialog rows come from getItems at build time, so they reflect the report as it is on
        // the first resume.
        if (dialog == null) {
            dialog = new MessageBox.Builder(this)
                    .setTitle(getResources().getString(R.string.transfer_Confirm_title))
                    .setMessage(getResources().getString(R.string.transfer_Confirm))
                    .setCancelable(true)
                    .setItems(getItems(), null)
                    .setRowLayout(R.layout.view_transaction4)
                    .setPositiveButton(R.string.cmd_Ok, new DialogInterface.OnClickListener() {

                        // OK forwards to the activity's own onClick; any exception is logged
                        // rather than shown, and the dialog still closes.
                        public void onClick(DialogInterface dialog, int whichButton) {
                            try {
                                // Forward to the activity's click handler with an untagged view
                                View view = new View(CardTransferConfirmActivity.this);
                                view.setTag("");
                                CardTransferConfirmActivity.this.onClick(view);
                            } catch (Exception e) {
                                Log.e(getClass().getSimpleName() + ":onClick1", e.getClass().getName() + ": " + e.getMessage());
                            }
                        }
                    })
                    .setNegativeButton(R.string.cmd_correction, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Correction reopens the entry screen with this report and the
                            // "correction" flag set to true, and then cancels this confirmation.
                            Intent intent = new Intent(CardTransferConfirmActivity.this, CardTransferActivity.class);
                            intent.putExtra("key_transfer_report", transactionReport);
                            intent.putExtra("correction", true);
                            GeneralActivity.lastActivity.startActivity(intent);
                            // handleCancel persists the cancelled state and finishes this
                            // activity, so the user returns to the newly started entry screen.
                            handleCancel();
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {

                        // Dismissing the dialog counts as cancelling the transfer, not just
                        // closing the popup.
                        public void onCancel(DialogInterface dialog) {
                            handleCancel();
                            finish();
                        }
                    })
                    .setCloseButton(R.drawable.config_close, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancelling the dialog triggers the OnCancelListener above, so the
                            // close icon takes the same cancel path.
                            dialog.cancel();
                        }
                    });
        }
    }

    protected ArrayList<BaseMenuModel> getItems() {

        ArrayList<BaseMenuModel> arrModel = new ArrayList<>();
        // Reset so ids restart at 0 on each build. Example: with a numeric balance, a known bank
        // and no descriptions, the ids run source 0, balance 1, dest 2, owner 3, bank 4, amount 5.
        counter = 0;
        arrModel.add(new BaseMenuModel(counter++, getResources().getString(R.string.transfer_SourceCard1), CardUtil.getAbbrivatedCardNumber(((CardTransferReport) transactionReport).getCardNumber()), 0, 0, null));

        // The balance row is added only when the balance is non-null, non-empty and numeric.
        if (((CardTransferReport) transactionReport).getBalance() != null && ((CardTransferReport) transactionReport).getBalance().length() > 0 && Util.isNumber(((CardTransferReport) transactionReport).getBalance())) {
            arrModel.add(new BaseMenuModel(counter++, getResources().getString(R.string.main_Balance), Util.getSeparatedValue(FarsiUtil.getFarsiNumber(((CardTransferReport) transactionReport).getBalance())), 0, R.drawable.rial, null));
        }
        // Destination rows go between balance and amount; subclasses replace only this step.
        setTransactionElements(arrModel);
        arrModel.add(new BaseMenuModel(counter++, getResources().getString(R.string.transfer_Amount3), Util.getSeparatedValue(FarsiUtil.getFarsiNumber(((CardTransferReport) transactionReport).getTransferAmount())), 0, R.drawable.rial, null));
        if (((CardTransferReport) transactionReport).getSourceDescription() != null && ((CardTransferReport) transactionReport).getSourceDescription().length() > 0) {
            arrModel.add(new BaseMenuModel(counter++, getResources().getString(R.string.transfer_Description_Source), Util.SubstringWithDots(((CardTransferReport) transactionReport).getSourceDescription(), 30), 0, 0, null));
        }
        if (((CardTransferReport) transactionReport).getDestinationDescription() != null && ((CardTransferReport) transactionReport).getDestinationDescription().length() > 0) {
            arrModel.add(new BaseMenuModel(counter++, getResources().getString(R.string.transfer_Description_Destination), Util.SubstringWithDots(((CardTransferReport) transactionReport).getDestinationDescription(), 30), 0, 0, null));
        }

        return arrModel;
    }

    protected void setTransactionElements(ArrayList<BaseMenuModel> arrModel) {
        arrModel.add(new BaseMenuModel(counter++, getResources().getString(R.string.transfer_Dest), ((CardTransferReport) transactionReport).getDestCardNumber(), 0, 0, null));
        arrModel.add(new BaseMenuModel(counter++, getResources().getString(R.string.transfer_DestOwner), ((CardTransferReport) transactionReport).getDestCardOwner(), 0, 0, null));
        String bankName = BinUtil.obtainBankName(((CardTransferReport) transactionReport).getDestCardNumber());
        int bankIcon = BinUtil.obtainBankIcon(((CardTransferReport) transactionReport).getDestCardNumber());
        // The bank row is added only when BinUtil returns a non-empty name, and it uses the longer
        // BaseMenuModel constructor.
        if (bankName.length() > 0) {
            arrModel.add(new BaseMenuModel(counter++, getResources().getString(R.string.transfer_Bank_Dest), bankName, 0, bankIcon, 0, 12, null));
        }
    }

    @Override
    protected void handleInternetConnectionFailed() {
        super.handleInternetConnectionFailed();
        // After the base handling, a failed connection also closes the confirmation screen.
        finish();
    }

    protected void handleCancel() {
        // Clears the state and symmetric key and sets note "101" before persisting, so the saved
        // report records the cancellation.
        transactionReport.setState("");
        transactionReport.setNote("101");
        transactionReport.setSymmetricKey("");

        // A persist failure is only logged; the toast and finish still happen, so the user always
        // leaves the screen.
        try {
            EntityManager.getInstance().getCardTransferReportManager().persist(transactionReport);
        } catch (RecordStoreException e) {
            Log.e(TAG, "handleCancel", e);
        }

        ToastUtil.showToast(CardTransferConfirmActivity.this, Toast.LENGTH_SHORT,
                getResources().getString(R.string.transfer_Cancel), ToastUtil.ToastType.Warning);
        finish();
    }

    @Override
    protected ReportManager getReportManager() {
        return EntityManager.getInstance().getCardTransferReportManager();
    }

    @Override
    protected TransactionReport getReport() {
        return transactionReport;
    }

    @Override
    protected TransactionMessage getMessage() {
        return new CardTransferConfirmMessage();
    }

    protected void showTransferErrorWithRetry() {

        // A local builder that shadows the field; its message is decoded from the note stored on
        // the report.
        MessageBox.Builder dialog = createAlertDialogBuilder()
                .setTitle("")
                .setMessage(PaymentResponseMessageDecoder.decode(transactionReport.getNote()))
                .setCancelable(false);

        dialog.setPositiveButton(R.string.cmd_correction, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Unlike the correction button in onResume, this intent has no
                        // "correction" extra and does not finish this activity.
                        Intent intent = new Intent(GeneralActivity.lastActivity, CardTransferActivity.class);
                        intent.putExtra("key_transfer_report", transactionReport);
                        GeneralActivity.lastActivity.startActivity(intent);
                    }
                });

        // A null listener means Cancel only closes the dialog.
        dialog.setNegativeButton(R.string.cmd_Cancel, null);

        dialog.showOnUiThread();
    }

    @Override
    protected String getHarimAcceptorName() {
        // Removes the characters in an empty set from the destination number, then converts
        // Persian digits to English.
        String card = PersianUtil.convertToEnglishNumber(Util.remove(((CardTransferReport) transactionReport).getDestCardNumber(),
                new char[]{}));
        // Keeps the parts given by Util.SubString(card, 0, 6) and Util.SubString(card, 11, 15),
        // with six literal x's between them.
        return Util.SubString(card,0,6) + "xxxxxx" + Util.SubString(card, 11, 15);
    }

    @Override
    protected String getHarimAmount() {
        // Removes commas from the transfer amount, then converts Persian digits to English.
        return PersianUtil.convertToEnglishNumber(TextUtil.getTextWithoutComma(
                ((CardTransferReport)transactionReport).getTransferAmount()));
    }

    @Override
    protected String getHarimPayeeCard() {
        return PersianUtil.convertToEnglishNumber(Util.remove(((CardTransferReport) transactionReport).getDestCardNumber(),
                new char[]{}));
    }

    @Override
    protected void getContent() {
        super.getContent();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // These literal keys match TRANSFER_REPORT and DEST_CARD.
            transactionReport = (CardTransferReport) extras.get("transferReport");
            DestEntity = (Entity) extras.get("destCard");
        }
        // The card built here carries only the source card number, which is taken from the report.
        Card card = new Card();
        card.setCardNumber(((CardTransferReport) transactionReport).getCardNumber());
        mCard = card;
    }

    @Override
    protected void doActionAfterSendSuccess() {
        // RESULT_OK is set before the base success handling runs, so the caller receives it.
        setResult(RESULT_OK);
        super.doActionAfterSendSuccess();
    }

    @Override
    public void onBackPressed() {
        // Back never just pops the screen; it always records a cancel and finishes.
        handleCancel();
    }

    @Override
    protected String getHarimAction() {
        return "2";
    }

    /**
     * Fixed type code; the deposit subclass overrides it with 45.
     */
    protected int getType() {
        return 15;
    }

    @Override
    protected Handler getHandler() {
        // Each call creates a new handler, bound to the current report.
        return new CardTransferConfirmHandler((CardTransferReport) transactionReport);
    }
}
