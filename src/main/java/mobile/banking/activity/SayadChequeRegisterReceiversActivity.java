/*
 * Handles the receivers step of cheque registration on SayadLevel3Activity. It relabels the
 * continue button as preview and retitles the name field, uses SayadRegisterLevel3ViewModel, turns
 * on the receiver name lookup, hides the identification number, and then moves to
 * SayadChequeRegisterPreviewActivity.
 */
package mobile.banking.activity;

import androidx.lifecycle.ViewModelProviders;

import mob.banking.android.R;

import mobile.banking.util.Log;
import mobile.banking.viewmodel.SayadRegisterLevel3ViewModel;

public class SayadChequeRegisterReceiversActivity extends SayadLevel3Activity {

    @Override
    protected void setupForm() {
        super.setupForm();
        try {

            // These labels are set after super.setupForm(), so they override the texts the base
            // form gives.
            dataBinding.buttonContinue.setText(getString(R.string.preview));

            dataBinding.viewSayadReceiversFields.layoutName.setTextTitle(getString(R.string.sayad_familyCompanyName));

        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :setupForm", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected void setViewModel() {
        try {
            viewModel = ViewModelProviders.of(this).get(SayadRegisterLevel3ViewModel.class);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :setViewModel", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * The lookup uses the sayad id already held in the view model, so that id must be set before
     * this runs.
     */
    @Override
    protected void getInquiryRequest() {
        ((SayadRegisterLevel3ViewModel) viewModel).getReceiverNameInquiry(viewModel.getSayadId());
    }

    @Override
    protected Class getNextActivity() {
        return SayadChequeRegisterPreviewActivity.class;
    }

    @Override
    protected int getRequestCode() {
        // Same request code that SayadChequeRegisterSignersActivity returns, so both register
        // steps report under one code.
        return 1305;
    }

    @Override
    protected boolean hasInquiryReceiverName() {
        return true;
    }

    @Override
    protected boolean hasShowIdentificationNumber() {
        // Unlike the signers step, the receivers step does not show the identification number.
        return false;
    }
}
