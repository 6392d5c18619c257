/*
 * Handles the first step of a cheque transfer on SayadLevel1Activity, backed by
 * SayadTransferLevel1ViewModel. It hides the cheque number, amount, issue date, bank and cheque
 * type inputs, leaving the sayad id and a description relabelled for transfer. The flow then
 * continues to SayadChequeTransferSignersActivity with its own request code.
 */
package mobile.banking.activity;

import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import mob.banking.android.R;

import mobile.banking.util.Log;
import mobile.banking.viewmodel.SayadTransferLevel1ViewModel;

public class SayadChequeTransferActivity extends SayadLevel1Activity {

    @Override
    protected String getActivityTitle() {
        return getString(R.string.cheque_Transfer);
    }

    @Override
    protected void setViewModel() {
        try {
            viewModel = ViewModelProviders.of(this).get(SayadTransferLevel1ViewModel.class);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :setViewModel", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected void setupForm() {
        try {
            // These fields are hidden before super.setupForm() runs, so any visibility the base
            // sets on them afterwards wins.
            dataBinding.chequeCodeTextView.setVisibility(View.GONE);

            dataBinding.layoutChequeNumber.setVisibility(View.GONE);

            dataBinding.chequeAmountTextView.setVisibility(View.GONE);

            dataBinding.viewAmount.setVisibility(View.GONE);

            dataBinding.chequeIssueDateTextView.setVisibility(View.GONE);
            dataBinding.buttonExpireDate.setVisibility(View.GONE);

            // The shared description field gets the transfer wording in place of the base title.
            dataBinding.layoutDescription.dataBinding.textViewTitle.setText(getString(R.string.chequeTransferDescription));
            // Since the fields in between are hidden, moving on from the sayad id field goes
            // straight to the description.
            dataBinding.layoutSayadId.setNextViewId(dataBinding.layoutDescription.getId());

            dataBinding.buttonBankName.setVisibility(View.GONE);
            dataBinding.buttonChequeType.setVisibility(View.GONE);


            // Called last and inside the same try block, so an exception in any line above skips
            // the base setup entirely, and the error is only logged.
            super.setupForm();

        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :setupForm", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected Class getNextActivity() {
        return SayadChequeTransferSignersActivity.class;
    }

    @Override
    protected int getRequestCode() {
        // Differs from the 1305 that the register steps use, so results from the two flows can be
        // told apart.
        return 1306;
    }
}
