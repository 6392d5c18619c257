/*
 * First screen of a Sayad cheque operation, working over a view model that outlives it. setupForm
 * optionally resets the model, then showModel fills the fields from it, and checkPolicy copies the
 * fields back through readForm before the model checks them. The bank and reason buttons open pick
 * lists whose choice goes straight into the model, and the header's right image starts a QR scan
 * that fills the Sayad id. Nothing is sent from here: handleSuccessResponse does nothing, and OK
 * opens the next step, whose RESULT_OK closes this screen as well.
 */
package mobile.banking.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;

import mob.banking.android.R;
import mob.banking.android.databinding.ActivitySayadChequeRegisterBinding;
import mob.banking.android.databinding.ViewButtonWithProgressBinding;
import mobile.banking.model.BaseMenuModel;
import mobile.banking.util.BankUtil;
import mobile.banking.util.Log;
import mobile.banking.util.TransferUtil;
import mobile.banking.util.Util;
import mobile.banking.util.ValidationUtil;
import mobile.banking.view.InputRowComponent;
import mobile.banking.viewmodel.SayadLevel1ViewModel;

/**
 * First step of a Sayad cheque operation (register, transfer, give back): the cheque's bank, Sayad
 * id, series and serial, amount, due date, reason, destination Sheba and description. The subclass
 * sets the view model in setViewModel. On OK the fields go to the view model, whose checkPolicy
 * decides; handleOk then opens getNextActivity under getRequestCode, and when that flow ends with
 * RESULT_OK this screen closes too.
 */
public abstract class SayadLevel1Activity extends SayadRequestActivity {

    protected ActivitySayadChequeRegisterBinding dataBinding;
    protected BankUtil bankUtil = new BankUtil();
    /**
     * Read in setupForm; true only for a fresh start the caller asked for.
     */
    private boolean resetModel;

    protected abstract void setViewModel();

    protected abstract Class getNextActivity();

    protected abstract int getRequestCode();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A flow opened from the cheque menu starts empty; a re-created screen keeps its data.
        resetModel = savedInstanceState == null && getIntent().getBooleanExtra("resetModel", false);
        // resetModel is set before super.onCreate so it already holds its value whenever setupForm
        // reads it.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initForm() {
        // The binding is made before setViewModel and super.initForm so both find it ready.
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_sayad_cheque_register);
        setViewModel();
        super.initForm();
    }

    @Override
    protected void setupForm() {
        dataBinding.buttonBankName.setOnClickListener(this);
        dataBinding.concernButton.setOnClickListener(this);
        // The reset comes before showModel, so a fresh flow shows empty fields rather than an
        // earlier cheque's data.
        if (resetModel)
            ((SayadLevel1ViewModel) viewModel).resetModel();
        showModel();
        super.setupForm();
        // The right image may be missing from the layout; when present, it becomes the QR button
        // handled in onClick.
        if (rightImageView != null) {
            rightImageView.setVisibility(View.VISIBLE);
            rightImageView.setImageResource(R.drawable.ic_qr_scan);
        }
    }

    /**
     * Shows what the view model already holds (the operation's model outlives the screen, e.g. on
     * correction from the preview).
     */
    protected void showModel() {
        InputRowComponent.setTextValue(dataBinding.layoutSayadId, viewModel.getSayadId());
        InputRowComponent.setTextValue(dataBinding.editTextSeri, viewModel.getSeriesNo());
        InputRowComponent.setTextValue(dataBinding.editTextSerial, viewModel.getSerialNo());
        String amount = viewModel.getAmount();
        // An amount of "0" counts as none, so the field stays empty instead of showing 0.
        if (!"0".equals(amount))
            InputRowComponent.setTextValue(dataBinding.viewAmount, amount);
        InputRowComponent.setTextValue(dataBinding.layoutDescription, viewModel.getDescription());
        dataBinding.buttonExpireDate.setText(viewModel.getExpDate());
        dataBinding.buttonBankName.setText(viewModel.getBankName());
        dataBinding.concernButton.setText(viewModel.getReasonName());
    }

    /**
     * Puts the typed fields into the view model.
     */
    protected void readForm() {
        viewModel.setSayadId(InputRowComponent.getTextValue(dataBinding.layoutSayadId));
        viewModel.setSeriesNo(InputRowComponent.getTextValue(dataBinding.editTextSeri));
        viewModel.setSerialNo(InputRowComponent.getTextValue(dataBinding.editTextSerial));
        viewModel.setAmount(InputRowComponent.getTextValue(dataBinding.viewAmount));
        viewModel.setExpDate(dataBinding.buttonExpireDate.getText().toString());
        viewModel.setDescription(InputRowComponent.getTextValue(dataBinding.layoutDescription));
        String sheba = InputRowComponent.getTextValue(dataBinding.buttonDestSheba);
        // An empty Sheba field keeps whatever Sheba the model already holds.
        if (!ValidationUtil.isEmpty(sheba))
            viewModel.setShebaNumber(sheba);
    }

    @Override
    protected String checkPolicy() {
        // Any exception while reading or checking is logged and turned into the server error text,
        // which blocks going on just as any other policy message does.
        try {
            readForm();
            return viewModel.checkPolicy();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :checkPolicy", e.getClass().getName() + ": " + e.getMessage());
            return getString(R.string.server_error);
        }
    }

    @Override
    protected void handleOk() {
        // OK sends nothing; it only opens the next step under a request code so that step's result
        // comes back to onActivityResult.
        startActivityForResult(new Intent(this, getNextActivity()), getRequestCode());
    }

    @Override
    protected void onOkButtonClicked() {
        handleOk();
    }

    @Override
    protected ViewButtonWithProgressBinding getProgressView() {
        return dataBinding.buttonContinue;
    }

    @Override
    protected String okButtonDefaultText() {
        return getString(R.string.cmd_continue);
    }

    /**
     * Left empty because this step makes no request of its own.
     */
    @Override
    protected <T> void handleSuccessResponse(T response) {
    }

    @Override
    public void onClick(View v) {
        // The bank and reason buttons and the QR image are handled here; every other view goes to
        // the parent.
        if (v == dataBinding.buttonBankName)
            bankUtil.showSayadBankDialog(this::onBankSelected, this);
        else if (v == dataBinding.concernButton)
            showReasonDialog();
        else if (v == rightImageView)
            openQR();
        else
            super.onClick(v);
    }

    /**
     * For example, an item value of 1012 gives the code "012"; the name and logo go to the model
     * too, so the preview can show the bank.
     */
    protected void onBankSelected(BaseMenuModel item) {
        // The item's value is the bank code behind a leading 1 (BankUtil).
        viewModel.setBankCode(String.valueOf(item.getValue()).substring(1));
        viewModel.setBankName(item.getText1());
        viewModel.setBankLogo(item.getImageResource1());
        dataBinding.buttonBankName.setText(item.getText1());
    }

    private void showReasonDialog() {
        // The reason's value is stored as text, and its name is kept for display.
        ArrayList<BaseMenuModel> reasons = TransferUtil.getBabatItems(this);
        Util.createAlertDialogBuilder(this).setTitle(getString(R.string.concernTitle))
                .setItems(reasons, (dialog, which) -> {
                    viewModel.setReason(String.valueOf(reasons.get(which).getValue()));
                    viewModel.setReasonName(reasons.get(which).getText1());
                    dataBinding.concernButton.setText(reasons.get(which).getText1());
                }).show();
    }

    @Override
    protected void setSayadIdFromQR(String sayadId) {
        InputRowComponent.setTextValue(dataBinding.layoutSayadId, "");
        InputRowComponent.setTextValue(dataBinding.layoutSayadId, sayadId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The last step ends the whole operation.
        if (requestCode == getRequestCode() && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
