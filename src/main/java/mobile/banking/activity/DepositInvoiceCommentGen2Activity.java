/*
 * Edits an invoice note like DepositInvoiceCommentActivity, but sends the note through
 * DepositInvoiceCommentViewModel instead of a transaction message. initForm gets the view model
 * and registers the observer before any click can reach handleOk. handleOk checks the network and
 * passes the new and old comments to the view model. The observer then shows a progress dialog, a
 * confirmation that closes the screen, or an error. On success it also updates the invoice cached
 * by the report and list screens.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;

import dagger.hilt.android.AndroidEntryPoint;
import mob.banking.android.R;

import mobile.banking.session.Invoice;
import mobile.banking.util.AndroidUtil;
import mobile.banking.util.SpeechUtil;
import mobile.banking.util.ToastUtil;
import mobile.banking.util.Util;
import mobile.banking.viewmodel.DepositInvoiceCommentViewModel;

@AndroidEntryPoint(DepositInvoiceCommentBaseActivity.class)
public class DepositInvoiceCommentGen2Activity extends Hilt_DepositInvoiceCommentGen2Activity {

    /**
     * Assigned by the caller before launch; initForm reads its comment and the success branch
     * reads its row.
     */
    public static Invoice invoice;
    private DepositInvoiceCommentViewModel viewModel;
    EditText mNoteEditText;
    ImageView vMicrophone;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.invoice_Note);
    }

    @Override
    protected void initForm() {

        setContentView(R.layout.activity_note);

        // The view model must exist before observeLiveData and handleOk use it, which is why it is
        // created first in initForm.
        viewModel = new ViewModelProvider(this).get(DepositInvoiceCommentViewModel.class);

        observeLiveData();

        okButton = findViewById(R.id.saveNote);

        vMicrophone = findViewById(R.id.rightImageView);
        vMicrophone.setVisibility(View.VISIBLE);
        vMicrophone.setImageDrawable(ContextCompat.getDrawable(GeneralActivity.lastActivity, R.drawable.microphone_bank));

        mNoteEditText = findViewById(R.id.noteEditText);
        mNoteEditText.setText(invoice.getComment());
    }

    private void observeLiveData() {
        viewModel.getInvoiceCommentResponse().observe(this, result -> {
            switch (result.status) {
                case LOADING:
                    AndroidUtil.showProgressDialog(this, getString(R.string.alert_Busy));
                    break;
                case SUCCESS:
                    AndroidUtil.dismissProgressDialog();
                    createAlertDialogBuilder().setTitle(getString(R.string.invoice_Alert6))
                            .setCancelable(false)
                            .setPositiveButton(getString(R.string.cmd_Ok), (dialog, which) -> finish())
                            .create(false).show();
                    // The new text is written into DepositInvoiceReportActivity.invoice, not this
                    // class's own field. That object is then stored in the list screen's table
                    // under row plus one, so row 4 goes under key 5. The screen closes only when
                    // the user taps OK in the dialog.
                    DepositInvoiceReportActivity.invoice.setComment(mNoteEditText.getText().toString());
                    DepositInvoiceListActivityGen2.invoiceHashTable.put(invoice.getRow() + 1, DepositInvoiceReportActivity.invoice);
                    break;
                case ERROR:
                    AndroidUtil.dismissProgressDialog();
                    String errorMessage = result.message;
                    // A missing or blank server message falls back to the generic server_error
                    // string.
                    showError(!Util.hasValidValue(errorMessage) ? getString(R.string.server_error) : errorMessage);
                    break;
            }
        });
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
    public void handleOk() {
        if (Util.isNetworkAvailable(this)) {
            // Both the edited text and the previous comment go to the view model. Without a
            // network connection, a failure toast is shown and nothing is sent.
            viewModel.setInvoiceComment(mNoteEditText.getText().toString(), invoice.getComment());
        } else {
            ToastUtil.showToast(this, Toast.LENGTH_SHORT, getString(R.string.alert_Internet1), ToastUtil.ToastType.Fail);
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1103: speech recognizer request
        if (requestCode == 1103
                && resultCode == RESULT_OK) {
            ArrayList<String> thingsYouSaid = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

            // The first recognition result overwrites the note text.
            String speechToText = thingsYouSaid.get(0);

            mNoteEditText.setText(speechToText);
        }
    }
}
