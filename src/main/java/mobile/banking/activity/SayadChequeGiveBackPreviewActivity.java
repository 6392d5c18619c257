/*
 * Shows the preview step of returning a Sayad cheque, reusing the transfer preview screen with the
 * receiver list and level-3 text hidden and the signer list built from the give-back view model.
 * Extras read in initForm decide what the OK button does. Either it submits straight to the view
 * model, or it first opens an OTP dialog whose request button asks the view model for a code and
 * whose confirm button stores the code and then submits. A LiveData observer registered in
 * setupForm reports the outcome of the OTP request with a toast and updates the open dialog. After
 * the result message, the detail button opens the give-back detail screen and the close button
 * resets the view model's model.
 */
package mobile.banking.activity;

import dagger.hilt.android.AndroidEntryPoint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import mob.banking.android.R;

import mobile.banking.adapter.base.BaseAdapter;
import mobile.banking.model.OTPModel;
import mobile.banking.rest.entity.SendOTPDigitalChequeRequestEntity;
import mobile.banking.util.Log;
import mobile.banking.util.ToastUtil;
import mobile.banking.util.Util;
import mobile.banking.view.CustomOTPDialog;
import mobile.banking.viewholder.SayadPreviewReceiverViewHolder;
import mobile.banking.viewmodel.SayadChequeGiveBackPreviewViewModel;

/**
 * Hilt injects this activity, and the annotation names SayadChequeTransferPreviewActivity as the
 * parent that the Hilt_ base class extends, so all inherited form behaviour comes from there.
 */
@AndroidEntryPoint(SayadChequeTransferPreviewActivity.class)
public class SayadChequeGiveBackPreviewActivity extends Hilt_SayadChequeGiveBackPreviewActivity {

    private CustomOTPDialog otpDialog;
    /**
     * Defaults to false, so without the extra the OK button submits with no OTP step.
     */
    private boolean isNeededOTP = false;
    /**
     * Starts as an empty entity and is replaced only when the launching intent carries an
     * otpRequest extra.
     */
    private SendOTPDigitalChequeRequestEntity otpRequestEntity = new SendOTPDigitalChequeRequestEntity();

    @Override
    protected String getActivityTitle() {
        return getString(R.string.cheque_GiveBack_Preview);
    }

    @Override
    protected void initForm() {
        super.initForm();

        // Each extra is read only if present, so the field defaults stay otherwise. The signers
        // screen omits both extras when its inquiry response has no data.
        if (getIntent().hasExtra("isNeededOTP")) {
            isNeededOTP = getIntent().getBooleanExtra("isNeededOTP", false);
        }
        if (getIntent().hasExtra("otpRequest")) {
            otpRequestEntity = getIntent().getParcelableExtra("otpRequest");
        }
    }

    @Override
    protected void setViewModel() {
        try{
            viewModel = new ViewModelProvider(this).get(SayadChequeGiveBackPreviewViewModel.class);
        }catch (Exception e){
            Log.e(getClass().getSimpleName() + " :setViewModel", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected void setupForm(){
        super.setupForm();

        // Registered during setup so the observer exists before the dialog can request an OTP.
        requestOTPObserving();

        // A give-back preview lists no receivers, which is also why createReceiverAdapter below
        // builds nothing.
        dataBinding.recyclerViewReceivers.setVisibility(View.GONE);
        dataBinding.level3Text.setVisibility(View.GONE);
        dataBinding.textViewDesTitle.setText(R.string.chequeGiveBackDescription);

    }

    @Override
    protected void createSignerAdapter(){
        try {
            // Signers come from the give-back view model and are rendered with the receiver row
            // holder and layout.
            signersAdapter = new BaseAdapter(this, ((SayadChequeGiveBackPreviewViewModel)viewModel).getSigners(),
                    SayadPreviewReceiverViewHolder.class, new int[]{R.layout.layout_sayad_preview_receiver_row});
        }catch (Exception e){
            Log.e(getClass().getSimpleName() + " :createSignerAdapter", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected void createReceiverAdapter() {}

    @Override
    protected Class getCorrectionActivity() {
        return SayadChequeGiveBackActivity.class;
    }

    @Override
    protected void onClickDetailMessageDialogListener() {
        try {
            // The inquiry response goes to the detail screen as a Serializable extra. This screen
            // finishes with its result before the detail screen is started.
            Intent intent = new Intent(this, SayadChequeGiveBackDetailPreviewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("inquiryResponse",sayadChequeInquiryResponseModel);
            intent.putExtras(bundle);
            finishActivityAndSetResult();
            startActivity(intent);
        }catch (Exception e){
            Log.e(getClass().getSimpleName() + " :onClickDetailMessageDialogListener", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected void onClickCloseMessageDialogListener() {
        try {
            ((SayadChequeGiveBackPreviewViewModel)viewModel).resetModel();
        }catch (Exception e){
            Log.e(getClass().getSimpleName() + " :onClickCloseMessageDialogListener", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected void onOkButtonClicked() {
        // Example: when the inquiry response had isNeededOTP true, the view model is submitted
        // only from the dialog's confirm button. When it was false or the extra was absent, the
        // submit happens here at once.
        if (isNeededOTP) {
            showOtpDialog(otpRequestEntity);
        }else {
            viewModel.onClickOkButton();
        }
    }

    private void showOtpDialog(SendOTPDigitalChequeRequestEntity otpRequest) {
        OTPModel otpModel = new OTPModel(R.drawable.ic_otp,
                0,
                R.color.loaded_color,
                getString(R.string.digital_cheque_otp_title),
                getString(R.string.digital_cheque_otp_message),
                null,
                getString(R.string.digital_cheque_otp_empty_message),
                getString(R.string.digital_cheque_otp_error_message),
                getString(R.string.digital_cheque_otp_button),
                true);
        // A new dialog is built on every OK click and kept in otpDialog, which the observer
        // updates. The single give-back countdown manager instance is handed to every dialog built
        // here.
        otpDialog = new CustomOTPDialog(
                this,
                otpModel,
                new CustomOTPDialog.OnOtpListener() {
                    @Override
                    public void onOtpClicked() {
                        ((SayadChequeGiveBackPreviewViewModel) viewModel).requestOTP(otpRequest);
                    }

                    @Override
                    public void onOkClicked(String otp) {
                        ((SayadChequeGiveBackPreviewViewModel)viewModel).setOTP(otp);
                        // The OTP is set on the view model first, so it is in place when
                        // onClickOkButton runs.
                        viewModel.onClickOkButton();
                    }
                },
                mobile.banking.manager.DigitalChequeCountDownTimerManager.GiveBackDigitalChequeCountDownTimerManager.INSTANCE
        );
    }

    private void requestOTPObserving() {
        ((SayadChequeGiveBackPreviewViewModel) viewModel).getRequestOTPResponseLiveData().observe(this, resource -> {
            // Only SUCCESS and ERROR are handled; any other status leaves the dialog unchanged.
            switch (resource.status) {
                case SUCCESS:
                    ToastUtil.showToast(
                            this,
                            Toast.LENGTH_LONG,
                            getString(R.string.digital_cheque_otp_success),
                            ToastUtil.ToastType.Success
                    );
                    // The alert text is cleared in both cases; the flag is true after success and
                    // false after failure.
                    otpDialog.updateOTPAlert("", true);
                    break;
                case ERROR:
                    // Falls back to the generic server error text when the resource has no error
                    // object or its message is not a valid value.
                    String errorMessage = resource.error != null && Util.hasValidValue(resource.error.getErrorMessage()) ?
                            resource.error.getErrorMessage() :
                            getString(R.string.server_error);
                    ToastUtil.showToast(
                            SayadChequeTransferReceiversActivity.lastActivity,
                            Toast.LENGTH_LONG,
                            errorMessage,
                            ToastUtil.ToastType.Fail
                    );
                    otpDialog.updateOTPAlert("", false);
                    break;
            }
        });
    }

}
