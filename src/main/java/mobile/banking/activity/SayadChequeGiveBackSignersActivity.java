/*
 * Runs the second step of returning a Sayad cheque on the shared level-3 form. The user enters an
 * identification code, the give-back view model sends a Shahab inquiry, and a successful response
 * opens the give-back preview for a result with request code 1308. The identification type shown
 * on its button decides whether the signature section is visible and whether the stamp box is
 * ticked. On success the view model is given the inquiry id and an accept flag of 1. The preview
 * receives the response, the OTP requirement, and an OTP request built from the inquiry and Sayad
 * ids.
 */
package mobile.banking.activity;

import dagger.hilt.android.AndroidEntryPoint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import java.io.Serializable;

import mob.banking.android.R;

import mobile.banking.rest.entity.SendOTPDigitalChequeRequestEntity;
import mobile.banking.util.AndroidUtil;
import mobile.banking.util.Log;
import mobile.banking.util.Util;
import mobile.banking.viewmodel.SayadGiveBackLevel2ViewModel;

@AndroidEntryPoint(SayadLevel3Activity.class)
public class SayadChequeGiveBackSignersActivity extends Hilt_SayadChequeGiveBackSignersActivity {

    @Override
    protected String getActivityTitle() {
        return getString(R.string.cheque_GiveBack);
    }

    @Override
    protected Class getNextActivity() {
        return SayadChequeGiveBackPreviewActivity.class;
    }


    @Override
    protected void setupForm() {
        try {
            super.setupForm();
            // Level 3 is hidden in the step indicator. clearFields then blanks the Shahab id hint
            // and hides the signature section on every setup.
            dataBinding.layoutLevelNavigation.hideLevel(3);
            clearFields();
            // Tapping anywhere on the signature layout toggles the stamp checkbox.
            dataBinding.layoutSignature.setOnClickListener(view -> dataBinding.checkBoxStamp.setChecked(!dataBinding.checkBoxStamp.isChecked()));
            chequeInquiryObserving();
        }catch (Exception e){
            Log.e(getClass().getSimpleName() + " :setupForm2", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    private void chequeInquiryObserving() {
        ((SayadGiveBackLevel2ViewModel)viewModel).getChequeInquiryResponseLiveData().observe(this, resource -> {
            switch (resource.status) {
                case LOADING:
                    // The progress dialog is shown only for LOADING and dismissed for every other
                    // status.
                    AndroidUtil.showProgressDialog(this, getString(R.string.waitMessage));
                    break;
                case SUCCESS:
                    Intent intent = new Intent(this , SayadChequeGiveBackPreviewActivity.class);
                    AndroidUtil.dismissProgressDialog();
                    SendOTPDigitalChequeRequestEntity otpRequest = new SendOTPDigitalChequeRequestEntity();
                    // When data is null the preview still starts, but with no extras, so it falls
                    // back to no OTP step and an empty OTP request.
                    if(resource.data != null) {
                        otpRequest.setInquiryId(resource.data.getInquiryId());
                        otpRequest.setSayadId(resource.data.getSayadId());
                        ((SayadGiveBackLevel2ViewModel)viewModel).setAcceptTransfer(1);
                        ((SayadGiveBackLevel2ViewModel)viewModel).setInquiryId(resource.data.getInquiryId());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("inquiryResponse", (Serializable) resource.data);
                        intent.putExtras(bundle);
                        intent.putExtra("isNeededOTP", resource.data.isNeededOTP());
                        intent.putExtra("otpRequest", otpRequest);
                    }
                    // Uses the same 1308 that getRequestCode returns, so both places agree on the
                    // request code.
                    startActivityForResult(intent,1308);
                    break;
                // Any status other than LOADING and SUCCESS is treated as a failure, showing the
                // resource message or the generic server error.
                default:
                    AndroidUtil.dismissProgressDialog();
                    showError(Util.hasValidValue(resource.message) ? resource.message : getString(R.string.server_error));
                    break;
            }
        });
    }

    @Override
    protected void getInquiryRequest() {
        ((SayadGiveBackLevel2ViewModel)viewModel).getShahabInquiry(dataBinding.editTextIdCode.getText().toString());
    }

    @Override
    protected void setViewModel() {
        try{
            viewModel = new ViewModelProvider(this).get(SayadGiveBackLevel2ViewModel.class);
        }catch (Exception e){
            Log.e(getClass().getSimpleName() + " :setViewModel", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected int getLevel() {
        return 2;
    }

    @Override
    protected int getRequestCode() {
        return 1308;
    }

    @Override
    protected void setIdCodeSettings() {
        try{
            super.setIdCodeSettings();
            // The chosen type is compared by its displayed text. Types 1 and 3 untick the stamp
            // and show the signature section, while every other type ticks the stamp and hides the
            // section.
            if (dataBinding.buttonIdTypeName.getText().toString().equals(getString(R.string.sayad_identification_type_1))
                    || dataBinding.buttonIdTypeName.getText().toString().equals(getString(R.string.sayad_identification_type_3))) {
                dataBinding.checkBoxStamp.setChecked(false);
                dataBinding.layoutSignature.setVisibility(View.VISIBLE);
            } else {
                dataBinding.checkBoxStamp.setChecked(true);
                hideSignatureLayout();
            }
        }catch (Exception e){
            Log.e(getClass().getSimpleName() + " :setIdentificationCodeMaxLength", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected void clearFields(){
        super.clearFields();
        setShahabIdHint();
        hideSignatureLayout();
    }

    private void setShahabIdHint() {
        // Clears the hint of the Shahab id input by setting it to an empty string.
        dataBinding
                .viewSayadReceiversFields
                .layoutShahabId.dataBinding
                .editTextValue
                .setHint("");
    }

    private void hideSignatureLayout(){
        try {
            dataBinding.layoutSignature.setVisibility(View.GONE);
        }catch (Exception e){
            Log.e(getClass().getSimpleName() + " :hideSignatureLayout", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected boolean hasInquiryShahab(){
        return true;
    }
    @Override
    protected boolean hasShowIdentificationNumber() {
        return true;
    }
}
