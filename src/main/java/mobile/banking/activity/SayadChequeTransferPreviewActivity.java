/*
 * Shows a Sayad cheque transfer for review before the user confirms it. initForm reads the OTP
 * flag, the OTP request and the cheque inquiry response from the launching intent and hands the
 * response to the view model. setupForm then copies the bank, cheque type, amount, dates and
 * guarantee status into the view model and starts observing OTP request results. When OTP is
 * needed, the confirm button opens an OTP dialog first and runs the inherited confirmation only
 * after a code is entered; otherwise confirmation runs at once. The result dialog either opens the
 * detail preview with the same inquiry response or resets the view model.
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
import mobile.banking.manager.DigitalChequeCountDownTimerManager;
import mobile.banking.model.BankModel;
import mobile.banking.model.OTPModel;
import mobile.banking.rest.entity.SendOTPDigitalChequeRequestEntity;
import mobile.banking.rest.entity.sayyad.SayadChequeInquiryResponseModel;
import mobile.banking.rest.entity.sayyad.SayadChequeTransferResponseModel;
import mobile.banking.util.Log;
import mobile.banking.util.ShebaUtil;
import mobile.banking.util.ToastUtil;
import mobile.banking.util.Util;
import mobile.banking.view.CustomOTPDialog;
import mobile.banking.viewholder.SayadPreviewReceiverViewHolder;
import mobile.banking.viewmodel.SayadChequeGiveBackPreviewViewModel;
import mobile.banking.viewmodel.SayadChequeTransferPreviewViewModel;

/**
 * Activity for preview sayad cheque transfer information before transfer by user
 */
@AndroidEntryPoint(SayadChequePreviewActivity.class)
public class SayadChequeTransferPreviewActivity extends Hilt_SayadChequeTransferPreviewActivity {

    /**
     * Created anew in showOtpDialog and used by the OTP response observer to update the dialog's
     * alert after each request.
     */
    private CustomOTPDialog otpDialog;

    /**
     * Starts as an empty request and is replaced by the "otpRequest" extra when the intent carries
     * one; it is later handed to the view model each time the dialog asks for a code.
     */
    private SendOTPDigitalChequeRequestEntity otpRequestEntity = new SendOTPDigitalChequeRequestEntity();

    /**
     * inquiry response model of the cheque
     */
    protected SayadChequeInquiryResponseModel sayadChequeInquiryResponseModel = new SayadChequeInquiryResponseModel();

    /**
     * flag for manage send opt request or not
     */
    private boolean isNeededOTP = false;


    @Override
    protected String getActivityTitle() {
        return getString(R.string.cheque_Transfer_Preview);
    }

    @Override
    protected void initForm() {
        super.initForm();

        // The hasExtra checks keep the field defaults (no OTP, empty request) when the launching
        // intent leaves these keys out.
        if (getIntent().hasExtra("isNeededOTP")) {
            isNeededOTP = getIntent().getBooleanExtra("isNeededOTP", false);
        }

        if (getIntent().hasExtra("otpRequest")) {
            otpRequestEntity = (SendOTPDigitalChequeRequestEntity) getIntent().getParcelableExtra("otpRequest");
        }

        // getSerializable returns null when the bundle lacks the "inquiryResponse" key, which
        // replaces the default model with null; the check below then skips passing it to the view
        // model.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // get data from bundle
            sayadChequeInquiryResponseModel = (SayadChequeInquiryResponseModel) bundle.getSerializable("inquiryResponse");
        }

        // The else branch assumes the give-back preview view model, so subclasses that set a
        // different view model go through that cast.
        if (sayadChequeInquiryResponseModel != null)
            if (viewModel instanceof SayadChequeTransferPreviewViewModel)
                ((SayadChequeTransferPreviewViewModel) viewModel).setInquiryResponse(sayadChequeInquiryResponseModel);
            else
                ((SayadChequeGiveBackPreviewViewModel) viewModel).setInquiryResponse(sayadChequeInquiryResponseModel);


    }


    @Override
    protected void setupForm() {
        try {
            dataBinding.layoutChequeNumberSerialNo.setVisibility(View.GONE);

            super.setupForm();

            dataBinding.textViewDesTitle.setText(getString(R.string.chequeTransferDescription));

            // Bank logo, name and code are set only when the response has a bank code; they come
            // from the bank model found for that code, not from the response itself.
            if (sayadChequeInquiryResponseModel.getBankCode() != null) {
                BankModel bankModel = ShebaUtil.getBankByBankCode(sayadChequeInquiryResponseModel.getBankCode());
                viewModel.setBankLogo(bankModel.getLogo());
                viewModel.setBankName(bankModel.getName());
                viewModel.setBankCode(bankModel.getCode());
            }

            //--- set cheque type ---//
            dataBinding.layoutChequeNumberSeries.dataBinding.textViewTitle.setText(R.string.cheque_Number);
            viewModel.setVisibilityChequeType(true);
            // The cheque type text is written straight to the bound view, while the view model
            // call above only makes its row visible.
            dataBinding.layoutChequeType.dataBinding.textViewValue.setText(sayadChequeInquiryResponseModel.getChequeInfo().getChequeMediaStr());

            //--- set amount ---//
            viewModel.setAmount(sayadChequeInquiryResponseModel.getChequeInfo().getAmount());

            viewModel.setExpDate(sayadChequeInquiryResponseModel.getChequeInfo().getDueDate());

            viewModel.setIssueDate(sayadChequeInquiryResponseModel.getChequeInfo().getIssueDate());

            viewModel.setGuaranteeStatusStr(sayadChequeInquiryResponseModel.getChequeInfo().getGuaranteeStatusStr());

            // observe to request OTP response
            requestOTPChequeTransferObserving();
        } catch (Exception e) {
            // Any exception in the steps above is logged, and the remaining fields and the OTP
            // observer are left unset while the activity stays open.
            Log.e(getClass().getSimpleName() + " :setupForm", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected void setViewModel() {
        try {
            // This class always uses the transfer preview view model, which the casts in the
            // adapter, dialog and observer methods depend on.
            viewModel = new ViewModelProvider(this).get(SayadChequeTransferPreviewViewModel.class);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :setViewModel", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected void createSignerAdapter() {
        try {
            // Signers and receivers use the same row view holder and layout, each fed from its own
            // view model list.
            signersAdapter =
                    new BaseAdapter(SayadChequeTransferPreviewActivity.this,
                            ((SayadChequeTransferPreviewViewModel) viewModel).getSigners(),
                            SayadPreviewReceiverViewHolder.class, new int[]{R.layout.layout_sayad_preview_receiver_row});
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :createSignerAdapter", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected void createReceiverAdapter() {
        try {
            receiversAdapter =
                    new BaseAdapter(SayadChequeTransferPreviewActivity.this,
                            ((SayadChequeTransferPreviewViewModel) viewModel).getReceivers(),
                            SayadPreviewReceiverViewHolder.class, new int[]{R.layout.layout_sayad_preview_receiver_row});
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :createReceiverAdapter", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected Class getCorrectionActivity() {
        // Correction goes back to the transfer entry activity.
        return SayadChequeTransferActivity.class;
    }

    @Override
    protected void onOkButtonClicked() {
        // With the OTP flag set, the inherited confirmation waits until the dialog's ok callback
        // supplies a code.
        if (isNeededOTP) { // show OTP dialog
            showOtpDialog(otpRequestEntity);
        } else
            super.onOkButtonClicked();
    }

    @Override
    protected <T> String getResponseMessage(T response) {
        String resultCodeDescription = ((SayadChequeTransferResponseModel) response).getResultCodeDescription();
        // Falls back to a generic message string when the server's result description is not a
        // valid value.
        return Util.hasValidValue(resultCodeDescription) ? resultCodeDescription : getString(R.string.message_Code1);
    }

    @Override
    protected <T> String getRequestTraceId(T response) {
        return ((SayadChequeTransferResponseModel) response).getRequestTraceId();
    }

    @Override
    protected void onClickDetailMessageDialogListener() {
        try {
            // The intent is built before this activity finishes and sets its result; the inquiry
            // response is passed on under the same "inquiryResponse" key that initForm reads.
            Intent detailsActivityIntent = new Intent(SayadChequeTransferPreviewActivity.this, SayadChequeTransferDetailPreviewActivity.class);
            finishActivityAndSetResult();

            Bundle bundle = new Bundle();
            bundle.putSerializable("inquiryResponse", sayadChequeInquiryResponseModel);
            detailsActivityIntent.putExtras(bundle);

            startActivity(detailsActivityIntent);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :onClickDetailMessageDialogListener", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected void onClickCloseMessageDialogListener() {
        // Closing the result dialog clears the transfer view model's state.
        try {
            ((SayadChequeTransferPreviewViewModel) viewModel).resetModel();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :onClickCloseMessageDialogListener", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * listen to response of server and handle it
     */
    private void requestOTPChequeTransferObserving() {
        ((SayadChequeTransferPreviewViewModel) viewModel).getRequestOTPResponseLiveData()
                .observe(this, resource -> {
                    // Only ERROR and SUCCESS are handled; any other status, such as loading,
                    // changes nothing.
                    switch (resource.status) {
                        case ERROR:
                            // The server's error message is shown when present and valid;
                            // otherwise a generic server error string is used.
                            String message = resource.error != null && Util.hasValidValue(resource.error.getErrorMessage()) ?
                                    resource.error.getErrorMessage() : getString(R.string.server_error);
                            // The toast is shown on the activity held in the receivers activity's
                            // static lastActivity field rather than on this activity.
                            ToastUtil.showToast(SayadChequeTransferReceiversActivity.lastActivity, Toast.LENGTH_LONG,
                                    message, ToastUtil.ToastType.Fail);
                            // The boolean tells the dialog whether the request succeeded: false
                            // here, true in the SUCCESS branch, both with empty alert text.
                            otpDialog.updateOTPAlert("", false);
                            break;
                        case SUCCESS:
                            ToastUtil.showToast(SayadChequeTransferReceiversActivity.lastActivity,
                                    Toast.LENGTH_LONG,
                                    getString(R.string.digital_cheque_otp_success),
                                    ToastUtil.ToastType.Success);
                            otpDialog.updateOTPAlert("", true);
                            break;
                        default:
                            break;
                    }
                });
    }

    /**
     * show OTP dialog and manage events
     *
     * @param otpRequest request model for request otp
     */
    private void showOtpDialog(SendOTPDigitalChequeRequestEntity otpRequest) {
        // A new model and dialog are built on every confirm click while OTP is needed, replacing
        // the previous otpDialog.
        OTPModel otpModel = new OTPModel(
                R.drawable.ic_otp,
                0,
                R.color.loaded_color,
                getString(R.string.digital_cheque_otp_title),
                getString(R.string.digital_cheque_otp_message),
                null,
                getString(R.string.digital_cheque_otp_empty_message),
                getString(R.string.digital_cheque_otp_error_message),
                getString(R.string.digital_cheque_otp_button),
                true);

        // The count-down timer manager passed in is a shared singleton, so its timer state is
        // common to all dialog instances created here.
        otpDialog = new CustomOTPDialog(this, otpModel, new CustomOTPDialog.OnOtpListener() {
            // Asking for a code sends the request through the view model; its result reaches the
            // observer registered in setupForm.
            @Override
            public void onOtpClicked() {
                ((SayadChequeTransferPreviewViewModel) viewModel).requestOTPDigitalCheque(otpRequest);
            }

            @Override
            public void onOkClicked(String otp) {
                ((SayadChequeTransferPreviewViewModel) viewModel).setOTP(otp);
                // The super call runs the parent's confirmation directly and skips this class's
                // override, which would otherwise open the OTP dialog again.
                SayadChequeTransferPreviewActivity.super.onOkButtonClicked(); //continue process and go to confirmation dialog
            }
        }, DigitalChequeCountDownTimerManager.TransferDigitalChequeCountDownTimerManager.INSTANCE);
    }


}
