/*
 * Shows the preview step of cheque registration on top of the shared preview screen, supplying
 * only the register-specific parts. It binds SayadChequeRegisterPreviewViewModel, builds the
 * signer and receiver lists from that view model, and reads the message and trace id by casting
 * the server reply to SayadChequeRegisterResponseModel. In the result dialog, the detail choice
 * closes this screen and opens the detail preview. The close choice only clears the view model.
 */
package mobile.banking.activity;

import dagger.hilt.android.AndroidEntryPoint;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import mob.banking.android.R;

import mobile.banking.adapter.base.BaseAdapter;
import mobile.banking.rest.entity.sayyad.SayadChequeRegisterResponseModel;
import mobile.banking.util.Log;
import mobile.banking.viewholder.SayadPreviewReceiverViewHolder;
import mobile.banking.viewholder.SayadPreviewSignerViewHolder;
import mobile.banking.viewmodel.SayadChequeRegisterPreviewViewModel;

/**
 * With this form of the annotation, Hilt places its Hilt_ superclass over the class given as the
 * argument, so the real parent here is SayadChequePreviewActivity.
 */
@AndroidEntryPoint(SayadChequePreviewActivity.class)
public class SayadChequeRegisterPreviewActivity extends Hilt_SayadChequeRegisterPreviewActivity {

    @Override
    protected String getActivityTitle() {
        return getString(R.string.cheque_Register_Preview);
    }

    @Override
    protected void setupForm() {
        super.setupForm();
        // Runs after super.setupForm(), so this hidden state is applied last and the cheque type
        // row stays out of the register preview.
        dataBinding.layoutChequeType.setVisibility(View.GONE);
    }

    @Override
    protected void setViewModel() {
        try {
            // The casts in the adapter and dialog methods rely on this exact view model class. If
            // creation fails, the error is only logged and viewModel keeps whatever value it had.
            viewModel = ViewModelProviders.of(this).get(SayadChequeRegisterPreviewViewModel.class);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :setViewModel", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected void createSignerAdapter() {
        try {
            // Each signer row uses SayadPreviewSignerViewHolder with a single row layout.
            signersAdapter = new BaseAdapter(this, ((SayadChequeRegisterPreviewViewModel) viewModel)
                    .getAdapterSignerList(), SayadPreviewSignerViewHolder.class,
                    new int[]{R.layout.layout_sayad_preview_signer_row});
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :createSignerAdapter", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected void createReceiverAdapter() {
        try {
            // Receiver rows come from the same view model as the signers, each drawn with
            // SayadPreviewReceiverViewHolder.
            receiversAdapter = new BaseAdapter(this, ((SayadChequeRegisterPreviewViewModel) viewModel)
                    .getReceivers(), SayadPreviewReceiverViewHolder.class,
                    new int[]{R.layout.layout_sayad_preview_receiver_row});
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :createReceiverAdapter", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected Class getCorrectionActivity() {
        // Screen used for going back to edit the entries: the register form itself.
        return SayadChequeRegisterActivity.class;
    }

    @Override
    protected <T> String getResponseMessage(T response) {
        // Unchecked cast: any other response type throws ClassCastException here.
        return ((SayadChequeRegisterResponseModel) response).getMessage();
    }

    @Override
    protected <T> String getRequestTraceId(T response) {
        return ((SayadChequeRegisterResponseModel) response).getRequestTraceId();
    }

    @Override
    protected void onClickDetailMessageDialogListener() {
        try {
            Intent intent = new Intent(this, SayadChequeRegisterDetailPreviewActivity.class);
            // finish() only marks this screen for closing, so the detail screen can still be
            // started from it on the next line.
            finishActivityAndSetResult();
            startActivity(intent);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :onClickDetailMessageDialogListener", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected void onClickCloseMessageDialogListener() {
        // The view model is cleared, but the screen itself is not finished here.
        try {
            ((SayadChequeRegisterPreviewViewModel) viewModel).resetModel();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :onClickCloseMessageDialogListener", e.getClass().getName() + ": " + e.getMessage());
        }
    }
}
