/*
 * Last step of a Sayad cheque operation: it shows what the earlier steps left in the shared view
 * model and sends it. initForm makes the binding and has the subclass set the view model before
 * super.initForm. setupForm attaches the subclass's signer and receiver adapters and the
 * correction button, and onPostCreate fills the rows once setupForm is done. OK only calls the
 * view model. A success comes back through handleSuccessResponse, whose dialog either hands over
 * to the receipt or closes the step with RESULT_OK so the earlier steps close too.
 */
package mobile.banking.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import mob.banking.android.R;
import mob.banking.android.databinding.ActivitySayadPreviewBinding;
import mob.banking.android.databinding.ViewButtonWithProgressBinding;
import mobile.banking.adapter.base.BaseAdapter;
import mobile.banking.view.TextRowComponent;

/**
 * The preview of a Sayad cheque operation: the cheque's data, its signers and receivers as the
 * view model holds them. Confirm sends the operation (the view model's handleOk); the bank's answer
 * is shown with its trace id, and then the receipt (onClickDetailMessageDialogListener) or the close
 * (onClickCloseMessageDialogListener) ends the operation. Correction goes back to the first step.
 */
public abstract class SayadChequePreviewActivity extends SayadRequestActivity {

    protected ActivitySayadPreviewBinding dataBinding;
    protected BaseAdapter signersAdapter;
    protected BaseAdapter receiversAdapter;

    protected abstract void setViewModel();

    protected abstract void createSignerAdapter();

    protected abstract void createReceiverAdapter();

    protected abstract Class getCorrectionActivity();

    protected abstract <T> String getResponseMessage(T response);

    protected abstract <T> String getRequestTraceId(T response);

    protected abstract void onClickDetailMessageDialogListener();

    protected abstract void onClickCloseMessageDialogListener();

    @Override
    protected void initForm() {
        // The binding is made first so it is ready for setViewModel and super.initForm.
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_sayad_preview);
        setViewModel();
        super.initForm();
    }

    @Override
    protected boolean hasOkCommand() {
        // The binding's own continue button stands in for the common OK command.
        return false;
    }

    @Override
    protected void setupForm() {
        super.setupForm();
        dataBinding.textViewDesTitle.setText(R.string.description);
        // Subclasses fill signersAdapter and receiversAdapter here, before they are attached
        // below; a null adapter leaves its list empty.
        createSignerAdapter();
        createReceiverAdapter();
        dataBinding.recyclerViewSigners.setLayoutManager(new LinearLayoutManager(this));
        dataBinding.recyclerViewSigners.setAdapter(signersAdapter);
        dataBinding.recyclerViewReceivers.setLayoutManager(new LinearLayoutManager(this));
        dataBinding.recyclerViewReceivers.setAdapter(receiversAdapter);
        dataBinding.buttonCorrection.setOnClickListener(v -> {
            // CLEAR_TOP with SINGLE_TOP brings back the running instance of the correction screen
            // and closes the screens above it, so the user resumes that step with the same model
            // instead of a new copy.
            startActivity(new Intent(this, getCorrectionActivity())
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finish();
        });
    }

    /**
     * The rows are filled once the screen is made, after what the subclasses' setupForm put into
     * the view model.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        showRow(dataBinding.layoutBankName, viewModel.isShowBankName(), viewModel.getBankName());
        // The Sayad id, amount and due date are always shown; the bank name, Sheba and reason are
        // shown only when the model says so.
        showRow(dataBinding.layoutSayadId, true, viewModel.getSayadId());
        TextRowComponent.setTextValue(dataBinding.layoutChequeNumberSeries, viewModel.getSeriesNo());
        TextRowComponent.setTextValue(dataBinding.layoutChequeNumberSerialNo, viewModel.getSerialNo());
        if (!viewModel.getVisibilityChequeType())
            dataBinding.layoutChequeType.setVisibility(View.GONE);
        showRow(dataBinding.layoutAmount, true, viewModel.getAmount());
        showRow(dataBinding.layoutExpDate, true, viewModel.getExpDate());
        showRow(dataBinding.layoutSheba, viewModel.isShowSheba(), viewModel.getShebaNumber());
        showRow(dataBinding.layoutReason, viewModel.isCheckBabat(), viewModel.getReasonName());
        dataBinding.textViewDescription.setText(viewModel.getDescription());
    }

    private void showRow(TextRowComponent row, boolean show, String value) {
        row.setVisibility(show ? View.VISIBLE : View.GONE);
        // The value is set even for a hidden row.
        TextRowComponent.setTextValue(row, value);
    }

    @Override
    protected ViewButtonWithProgressBinding getProgressView() {
        return dataBinding.buttonContinue;
    }

    @Override
    protected String okButtonDefaultText() {
        return getString(R.string.cmd_Ok);
    }

    @Override
    protected void onOkButtonClicked() {
        viewModel.onClickOkButton();
    }

    @Override
    protected <T> void handleSuccessResponse(T response) {
        // The dialog can't be dismissed without a choice, so one of the two listeners always runs.
        createAlertDialogBuilder().setTitle(getString(R.string.message_Code1))
                .setMessage(getResponseMessage(response) + "\n" + getString(R.string.traceId) + ": " + getRequestTraceId(response))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.cheque_receipt), (dialog, which) -> onClickDetailMessageDialogListener())
                .setNegativeButton(getString(R.string.cmd_close), (dialog, which) -> {
                    onClickCloseMessageDialogListener();
                    finishActivityAndSetResult();
                }).show();
    }

    /**
     * Ends this step with RESULT_OK, which closes the steps before it.
     */
    protected void finishActivityAndSetResult() {
        setResult(Activity.RESULT_OK);
        finish();
    }
}
