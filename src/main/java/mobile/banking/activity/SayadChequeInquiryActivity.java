/*
 * Runs a Sayad cheque status inquiry: the user enters or scans a cheque id, and the view model
 * bound to the layout sends the inquiry. A successful response opens the next screen, which is the
 * accept screen unless getNextActivity is overridden. The chosen bank is held in bankName,
 * bankLogo and the view model's bank code. These are filled from the bank dialog, or automatically
 * when exactly one supported bank is configured, and then replaced by the bank code in the
 * response when it has one. The next screen is launched for a result, and an OK result closes the
 * activity stored in GeneralActivity.lastActivity.
 */
package mobile.banking.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import mob.banking.android.R;
import mob.banking.android.databinding.ActivitySayadChequeInquiryBinding;
import mob.banking.android.databinding.ViewButtonWithProgressBinding;

import mobile.banking.model.BankModel;
import mobile.banking.model.BaseMenuModel;
import mobile.banking.model.ISelectItemCallBack;
import mobile.banking.rest.entity.sayyad.SayadChequeInquiryResponseModel;
import mobile.banking.rest.service.IResultCallback;
import mobile.banking.util.AndroidAppConfig;
import mobile.banking.util.BankUtil;
import mobile.banking.util.Log;
import mobile.banking.util.ShebaUtil;
import mobile.banking.util.Util;
import mobile.banking.view.InputRowComponent;
import mobile.banking.viewmodel.SayadChequeInquiryViewModel;

public class SayadChequeInquiryActivity extends SayadRequestActivity {

    protected ActivitySayadChequeInquiryBinding dataBinding;
    /**
     * Request code for the next screen; onActivityResult acts only on this code.
     */
    protected final int REQUEST_CODE_CHEQUE_ACCEPT = 301;
    protected BankUtil bankUtil = new BankUtil();
    protected String bankName;
    protected int bankLogo;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.chequeStatus);
    }

    @Override
    protected void initForm(){
        try {
            // The binding and view model are created before super.initForm, so both exist when the
            // parent setup runs.
            dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_sayad_cheque_inquiry);
            setViewModel();
            super.initForm();
        }catch (Exception e){
            Log.e(getClass().getSimpleName() + " :initForm", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    protected void setViewModel(){
        viewModel = new ViewModelProvider(this).get(SayadChequeInquiryViewModel.class);
        // The same view model instance is bound to the layout, so the views and this activity
        // share its state.
        dataBinding.setViewModel((SayadChequeInquiryViewModel)viewModel);
    }

    @Override
    protected void setSayadIdFromQR(String sayadId) {
        try {
            // The field is first set to an empty string and then to the scanned id.
            InputRowComponent.setTextValue(dataBinding.layoutIdCode,String.valueOf(""));
            InputRowComponent.setTextValue(dataBinding.layoutIdCode,sayadId);
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    @Override
    protected void setupForm(){
        try {
            dataBinding.buttonBankName.setOnClickListener(this);
            // The bank button is wired to onClick but hidden; setDefaultBankName still sets its
            // text when a single bank applies.
            dataBinding.buttonBankName.setVisibility(View.GONE);
            setDefaultBankName();
            super.setupForm();
        }catch (Exception e){
            Log.e(getClass().getSimpleName() + " :setupForm", e.getClass().getName() + ": " + e.getMessage());
        }
    }


    View.OnClickListener onQrClicked = view -> openQR();

    /**
     * show bank dialog
     */
    private void showBankDialog() {
        try {
            ISelectItemCallBack<BaseMenuModel> bankOnClickItemCallBack = this::handleOnClickItem;
            bankUtil.showSayadBankDialog(bankOnClickItemCallBack, this);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :showBankDialog", e.getClass().getName() + ": " + e.getMessage());
        }
    }


    @Override
    public void onClick(View view) {
        try {
            // Only the bank button is handled here; every other view goes to the parent handler,
            // and any exception is logged.
            if (view == dataBinding.buttonBankName) {
                showBankDialog();
            } else {
                super.onClick(view);
            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :onClick", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    protected void startNextActivity(SayadChequeInquiryResponseModel chequeInquiryResponseModel) {
        try {
            Intent intent = new Intent(this, getNextActivity());
            // Passes the response model and the current bank name and logo. These stay null and 0
            // if no bank was chosen and the response had no valid bank code.
            intent.putExtra("CHEQUE_INQUIRY_RESPONSE_MODEL", chequeInquiryResponseModel);
            intent.putExtra("bankName",getBankName());
            intent.putExtra("bankLogo",getBankLogo());
            startActivityForResult(intent, REQUEST_CODE_CHEQUE_ACCEPT);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :startNextActivity", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Overridable target for a successful inquiry; the default is the accept screen.
     */
    protected Class getNextActivity() {
        return SayadChequeAcceptActivity.class;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for REQUEST_CODE_CHEQUE_ACCEPT closes the activity held in
        // GeneralActivity.lastActivity; a failure there is only logged.
        if (requestCode == REQUEST_CODE_CHEQUE_ACCEPT && resultCode == Activity.RESULT_OK) {
            try {
                GeneralActivity.lastActivity.finish();
            } catch (Exception e) {
                Log.e(getClass().getSimpleName() + " :onActivityResult", e.getClass().getName() + ": " + e.getMessage());
            }
        }
    }

    @Override
    protected <T> void handleSuccessResponse(T response) {
        SayadChequeInquiryResponseModel chequeInquiryResponseModel = (SayadChequeInquiryResponseModel)response;
        // A valid bank code in the response replaces any name and logo picked earlier. Otherwise
        // the earlier selection is passed on unchanged.
        if (Util.hasValidValue(chequeInquiryResponseModel.getBankCode())){
            BankModel bankModel = ShebaUtil.getBankByBankCode(chequeInquiryResponseModel.getBankCode());
            setBankLogo(bankModel.getLogo());
            setBankName(bankModel.getName());
        }
        startNextActivity(chequeInquiryResponseModel);
    }

    @Override
    protected ViewButtonWithProgressBinding getProgressView(){
        return dataBinding.inquiry;
    }

    @Override
    protected String okButtonDefaultText(){
        return getString(R.string.inquiry);
    }

    @Override
    protected void onOkButtonClicked() {
        viewModel.onClickOkButton();
    }

    /**
     * default bank name. if bank list size is = 1 select list[0] and set text to button bank name
     */
    private void setDefaultBankName() {
        try {
            // Auto-selection runs only when the configured list is non-null and holds exactly one
            // bank.
            if(AndroidAppConfig.INSTANCE.getSayyadSupportedBanks() != null && AndroidAppConfig.INSTANCE.getSayyadSupportedBanks().size() == 1){
                IResultCallback callback = new IResultCallback<BaseMenuModel[], String>() {
                    @Override
                    public void onSuccess(BaseMenuModel[] response) {
                        try {
                            // The bank is selected only if the built menu also has exactly one
                            // entry. onFailed does nothing, so on failure the button stays empty.
                            if (response.length == 1){
                                handleOnClickItem(response[0]);
                            }
                        } catch (Exception e) {
                            Log.e(getClass().getSimpleName() + " :onSuccess1", e.getClass().getName() + ": " + e.getMessage());
                        }
                    }

                    // describeContents and writeToParcel are required by the callback type and
                    // write nothing.
                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void onFailed(String message) {
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                    }
                };
                BankUtil.getSayadBankListBaseMenu(this,AndroidAppConfig.INSTANCE.getSayyadSupportedBanks(),callback);
            }
        }catch (Exception e){
            Log.e(getClass().getSimpleName() + " :setDefaultBankName", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    protected void handleOnClickItem(BaseMenuModel item) {
        try {
            // Drops the first character of the item's value: a value whose text is "1017" gives
            // bank code "017". An empty value throws here, is logged, and leaves the bank code,
            // name, logo and button text unchanged.
            viewModel.setBankCode(String.valueOf(item.getValue()).substring(1));
            setBankName(item.getText1());
            setBankLogo(item.getImageResource1());
            dataBinding.buttonBankName.setText(item.getText1());
        }catch (Exception e){
            Log.e(getClass().getSimpleName() + " :onClickItem", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    public int getBankLogo() {
        return bankLogo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankLogo(int bankLogo) {
        this.bankLogo = bankLogo;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
