/*
 * Screen for registering an accept or reject decision on a Sayad cheque described by a
 * SayadChequeInquiryResponseModel. initForm binds the layout, reads the bank name, bank logo and
 * inquiry model from the intent, and builds a SayadChequeAcceptViewModel from that model. Pressing
 * OK hands the work to the view model. On a successful response a dialog shows the request trace
 * id. Its negative button finishes with RESULT_OK. Its positive button turns this screen into a
 * receipt view and sets RESULT_OK without finishing. Every step catches and logs its own
 * exceptions, so a failure leaves the screen partly set up rather than crashing it.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import mob.banking.android.R;
import mob.banking.android.databinding.ActivitySayadChequeAcceptBinding;
import mob.banking.android.databinding.ViewButtonWithProgressBinding;

import mobile.banking.entity.Setting;
import mobile.banking.model.MessageBoxCallBack;
import mobile.banking.rest.entity.sayyad.SayadChequeAcceptResponseModel;
import mobile.banking.rest.entity.sayyad.SayadChequeInquiryResponseModel;
import mobile.banking.util.BitmapUtil;
import mobile.banking.util.Log;
import mobile.banking.util.MessageDialogUtil;
import mobile.banking.util.Util;
import mobile.banking.util.ValidationUtil;
import mobile.banking.viewmodel.SayadChequeAcceptViewModel;
import mobile.banking.viewmodel.ViewModelFactory;

public class SayadChequeAcceptActivity extends SayadRequestActivity {

    private String bankName;
    private int bankLogo;
    private ActivitySayadChequeAcceptBinding dataBinding;
    private SayadChequeInquiryResponseModel inquiryResponseModel;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.chequeStatus);
    }

    @Override
    protected void initForm() {
        try {
            dataBinding = DataBindingUtil.setContentView(SayadChequeAcceptActivity.this,
                    R.layout.activity_sayad_cheque_accept);
            // Must run before setViewModel, which passes inquiryResponseModel to the factory;
            // reversed, the factory would get null.
            getContent();
            setViewModel();
            dataBinding.setViewModel((SayadChequeAcceptViewModel) viewModel);
            // The base initForm runs only after the binding and the view model are ready.
            super.initForm();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :initForm", e.getClass().getName() + ": " + e.getMessage());

        }
    }

    protected void setViewModel() {
        try {
            // ViewModelProvider returns the instance already stored for this activity if there is
            // one, so the factory and its inquiry model are used only when it is first created.
            viewModel = new ViewModelProvider(SayadChequeAcceptActivity.this, new ViewModelFactory(getApplication(), inquiryResponseModel))
                    .get(SayadChequeAcceptViewModel.class);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :setViewModel", e.getClass().getName() + ": " + e.getMessage());

        }
    }

    @Override
    protected void setupForm() {
        try {
            // Runs before the bank rows are filled, so the national code fields are shown or
            // hidden before the base setup.
            handleShowNationalCodeView();
            dataBinding.layoutBankName.dataBinding.textViewValue.setText(bankName);
            dataBinding.layoutBankName.dataBinding.imageViewRow.setVisibility(View.VISIBLE);
            dataBinding.layoutBankName.dataBinding.imageViewRow.setImageResource(bankLogo);
            super.setupForm();
            // Hidden after super.setupForm, so the receipt title stays hidden whatever the base
            // setup does.
            dataBinding.titleReceiptCheque.setVisibility(View.GONE);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :setupForm", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    protected void getContent() {
        try {
            Intent intent = getIntent();
            if (intent != null) {
                bankName = intent.getStringExtra("bankName");
                // Falls back to -1 when the intent has no "bankLogo" extra.
                bankLogo = intent.getIntExtra("bankLogo", -1);
                // Null if the extra is absent. The cast throws if the extra holds another type,
                // which is caught and logged below.
                inquiryResponseModel = (SayadChequeInquiryResponseModel) intent.getSerializableExtra("CHEQUE_INQUIRY_RESPONSE_MODEL");
            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :getContent", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    protected void showAcceptReceive() {
        try {
            // Forces every binding expression to be evaluated again, so the receipt shows the view
            // model's current values.
            dataBinding.invalidateAll();
            backImageView.setVisibility(View.VISIBLE);
            // In receipt mode the back image uses the close listener and the close icon.
            backImageView.setOnClickListener(closeOnClickListener);
            dataBinding.layoutStatus.setVisibility(View.VISIBLE);
            dataBinding.layoutDescription.setVisibility(View.VISIBLE);
            dataBinding.layoutBottomInfo.setVisibility(View.GONE);
            backImageView.setImageResource(R.drawable.config_close);
            titleTextView.setText(getChequeStatus());
            dataBinding.layoutStatus.dataBinding.textViewValue.setTextColor(((SayadChequeAcceptViewModel) viewModel).getStatusColor());
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :setupForm", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    protected void handleShowNationalCodeView() {
        try {
            // The national code fields are shown only when isReal is non-empty and does not parse
            // as true. For example, "false" or "no" shows them, "TRUE" keeps them hidden, and an
            // empty value leaves them as they are.
            String isReal = Setting.getInstance(Util.isGeneralUserLoggedIn()).getIsReal();
            if (!ValidationUtil.isEmpty(isReal)) {
                if (!Boolean.parseBoolean(isReal)) {
                    dataBinding.textViewNationalCodeTitle.setVisibility(View.VISIBLE);
                    dataBinding.editTextNationalCode.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :handleShowNationalCodeView", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected <T> void handleSuccessResponse(T response) {
        try {
            // Throws ClassCastException for any response that is not a
            // SayadChequeAcceptResponseModel. The catch below logs it and no dialog appears.
            String traceId = getRequestTraceId(response);
            String message = getString(R.string.traceId) + " : \n" + traceId;
            // Both buttons set RESULT_OK. Only the negative one finishes; the positive one
            // switches this screen to the receipt view.
            MessageBoxCallBack callBack = new MessageBoxCallBack() {
                @Override
                public void onClickNegative() {
                    finishActivityAndSetResult();
                }

                @Override
                public void onClickPositive() {
                    showAcceptReceive();
                    setResult(RESULT_OK);
                }
            };
            MessageDialogUtil.showMessage(getString(R.string.message_Code1), message, false,
                    false, getString(R.string.cmd_close), callBack);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " handleSuccessResponse", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected ViewButtonWithProgressBinding getProgressView() {
        return dataBinding.submit;
    }

    @Override
    protected String okButtonDefaultText() {
        return getString(R.string.register);
    }

    @Override
    protected void onOkButtonClicked() {
        viewModel.onClickOkButton();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // super.onClick runs first for every view. Only a click on the header's right image also
        // screenshots the top info layout.
        if (v == dataBinding.viewHeaderWithBack.rightImageView) {
            try {
                BitmapUtil.takeScreenshot(dataBinding.layoutTopInfo, null);
            } catch (Exception e) {
                Log.e(getClass().getSimpleName() + " onClick", e.getClass().getName() + ": " + e.getMessage());
            }
        }
    }

    protected <T> String getRequestTraceId(T response) {
        SayadChequeAcceptResponseModel requestResponse = (SayadChequeAcceptResponseModel) response;
        return requestResponse.getRequestTraceId();

    }

    protected void finishActivityAndSetResult() {
        try {
            setResult(RESULT_OK);
            // The result is set on this activity, but the activity finished is
            // GeneralActivity.lastActivity, which may not be this one.
            GeneralActivity.lastActivity.finish();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :finishActivityAndSetResult", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    private String getChequeStatus() {
        // The view model's accept flag picks the receipt title: the accept string if true,
        // otherwise the reject string.
        boolean isAcceptCheque = ((SayadChequeAcceptViewModel) viewModel).getAccept();
        if (isAcceptCheque)
            return getString(R.string.cheque_accept_receipt);
        else
            return getString(R.string.cheque_reject_receipt);
    }


}
