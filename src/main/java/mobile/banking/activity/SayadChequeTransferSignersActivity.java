/*
 * Second step of the cheque transfer, where the signers are entered before moving on to receivers.
 * It adapts the parent signer form by supplying level 2, a request code, titles, the delete
 * message and the receivers activity as the next screen. Each identity code is checked with a
 * Shahab inquiry through the level-2 transfer view model. The signature row and stamp checkbox
 * follow the chosen id type, and the Shahab id hint is cleared on setup and whenever the fields
 * are cleared.
 */
package mobile.banking.activity;

import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import mob.banking.android.R;

import mobile.banking.util.Log;
import mobile.banking.viewmodel.SayadTransferLevel2ViewModel;

/**
 * Activity for add and manage signers to transfer sayad cheque
 */
public class SayadChequeTransferSignersActivity extends SayadLevel3Activity {

    /**
     * Holds the same object as viewModel, cast once in setupForm; getInquiryRequest uses it, so it
     * needs setupForm to have run first.
     */
    private SayadTransferLevel2ViewModel sayadViewModel;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.cheque_Transfer);
    }

    @Override
    protected void setupForm() {
        super.setupForm();

        try {
            setShahabIdHint();

            dataBinding.layoutSignature.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Tapping anywhere on the signature row toggles the stamp checkbox.
                        dataBinding.checkBoxStamp.setChecked(!dataBinding.checkBoxStamp.isChecked());
                    } catch (Exception e) {
                        Log.e(getClass().getSimpleName() + " :setupForm2", e.getClass().getName() + ": " + e.getMessage());
                    }
                }
            });

            sayadViewModel = (SayadTransferLevel2ViewModel) viewModel;

        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :setupForm", e.getClass().getName() + ": " + e.getMessage());
        }

    }

    /**
     * get shahab inquiry for check validation of identity code
     */
    @Override
    protected void getInquiryRequest() {
        // Sends the id code field's raw text, untrimmed, as the Shahab inquiry input.
        sayadViewModel.getShahabInquiry(dataBinding.editTextIdCode.getText().toString());
    }

    /**
     * dialog message text for delete selected signer
     *
     * @return message of dialog in string format
     */
    @Override
    protected String getDeleteDialogMessage() {
        return getString(R.string.removeSignerMessage);
    }

    /**
     * return activity for start after validation signer list
     *
     * @return activity class
     */
    @Override
    protected Class getNextActivity() {
        return SayadChequeTransferReceiversActivity.class;
    }

    @Override
    protected String getListTitle() {
        return getString(R.string.sayad_level2);
    }

    /**
     * Leaves the parent's add handling with no action at this level.
     */
    @Override
    protected void handleAddButton() {
        // nothing to handle at this level
    }

    /**
     * identification number is shown
     */
    @Override
    protected boolean hasShowIdentificationNumber() {
        return true;
    }

    @Override
    protected void setViewModel() {
        try {
            viewModel = ViewModelProviders.of(this).get(SayadTransferLevel2ViewModel.class);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :setViewModel", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected int getLevel() {
        // Level 2 matches the level-2 transfer view model set in setViewModel.
        return 2;
    }

    @Override
    protected int getRequestCode() {
        return 1306;
    }

    /**
     * clear fields of form and set default value for some of them
     */
    @Override
    protected void clearFields() {
        // The parent clears the fields first; then the empty Shahab hint and the hidden signature
        // row are put back.
        super.clearFields();
        setShahabIdHint();
        hideSignatureLayout();
    }

    @Override
    protected boolean hasInquiryShahab() {
        return true;
    }

    /**
     * set identification code settings when change idCode type
     */
    @Override
    protected void setIdCodeSettings() {
        try {
            // After the parent applies its id-code settings, the id type button text decides the
            // signature row: for identification types 1 and 3 the stamp is unchecked and the row
            // shown, and for any other type the stamp is checked and the row hidden.
            super.setIdCodeSettings();

            //-- visibility of signature layout by id type --//
            if (!dataBinding.buttonIdTypeName.getText().toString().equals(getString(R.string.sayad_identification_type_1))
                    && !dataBinding.buttonIdTypeName.getText().toString().equals(getString(R.string.sayad_identification_type_3))) {
                dataBinding.checkBoxStamp.setChecked(true);
                hideSignatureLayout();
            } else {
                dataBinding.checkBoxStamp.setChecked(false);
                dataBinding.layoutSignature.setVisibility(View.VISIBLE);

            }
        } catch (Exception e) {
            // The log tag names setIdentificationCodeMaxLength although the exception comes from
            // this method.
            Log.e(getClass().getSimpleName() + " :setIdentificationCodeMaxLength", e.getClass().getName() + ": " + e.getMessage());
        }

    }

    /**
     * hide signature layout
     */
    private void hideSignatureLayout() {
        try {
            dataBinding.layoutSignature.setVisibility(View.GONE);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :hideSignatureLayout", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    private void setShahabIdHint() {
        // The hint is cleared on the field nested in the receivers fields layout, once in
        // setupForm and again in clearFields.
        dataBinding.viewSayadReceiversFields.layoutShahabId.dataBinding.editTextValue.setHint("");
    }


}
