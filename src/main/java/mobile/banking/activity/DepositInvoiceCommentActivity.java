/*
 * Edits the note of the static invoice that the caller assigns before launching this screen.
 * initForm loads the existing comment into the text box. The microphone starts the speech
 * recognizer with request code 1103, and the first result replaces the text. On OK, the parent
 * transaction flow calls setMessage to build a DepositInvoiceCommentMessage and setReport to store
 * the note.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.android.javax.microedition.rms.RecordStoreException;

import java.util.ArrayList;

import mob.banking.android.R;

import mobile.banking.message.DepositInvoiceCommentMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.session.Invoice;
import mobile.banking.util.SpeechUtil;
import mobile.banking.util.Util;

public class DepositInvoiceCommentActivity extends TransactionWithSubTypeActivity {

    /**
     * Must be set before the activity starts, because initForm reads its comment and setMessage
     * reads its id and date.
     */
    public static Invoice invoice;
    EditText mNoteEditText;
    ImageView vMicrophone;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.invoice_Note);
    }

    @Override
    protected void initForm() {

        setContentView(R.layout.activity_note);

        okButton = (Button) findViewById(R.id.saveNote);

        vMicrophone = findViewById(R.id.rightImageView);
        vMicrophone.setVisibility(View.VISIBLE);
        vMicrophone.setImageDrawable(ContextCompat.getDrawable(GeneralActivity.lastActivity, R.drawable.microphone_bank));

        mNoteEditText = (EditText) findViewById(R.id.noteEditText);
        mNoteEditText.setText(invoice.getComment());
    }

    @Override
    protected void setupForm() {
        super.setupForm();
        vMicrophone.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        if (view == vMicrophone) {
            SpeechUtil.displaySpeechRecognizer(1103);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1103: speech recognizer request
        if (requestCode == 1103
                && resultCode == RESULT_OK) {
            // The first recognition result replaces the whole note rather than being appended to
            // it.
            ArrayList<String> thingsYouSaid = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

            String speechToText = thingsYouSaid.get(0);

            mNoteEditText.setText(speechToText);
        }
    }

    @Override
    protected TransactionMessage getMessage() {
        return new DepositInvoiceCommentMessage();
    }

    @Override
    protected void setMessage() {

        // The parent builds the message first, then the invoice id, date and comment are added.
        // The comment is passed through replaceIllegalRecordStoreCharacters, while setReport
        // stores the raw text as the note.
        super.setMessage();

        ((DepositInvoiceCommentMessage) transactionMessage).setInvoiceUniqueId(invoice.getInvoiceUID());
        ((DepositInvoiceCommentMessage) transactionMessage).setInvoiceDate(invoice.getDate());
        ((DepositInvoiceCommentMessage) transactionMessage).setComment(Util.replaceIllegalRecordStoreCharacters(mNoteEditText.getText().toString()));
    }

    @Override
    protected void setReport() throws RecordStoreException {
        transactionReport.setNote(mNoteEditText.getText().toString());

        super.setReport();
    }

    @Override
    protected void doActionAfterSendSuccess() {
        dismissDialog(false);
    }
}
