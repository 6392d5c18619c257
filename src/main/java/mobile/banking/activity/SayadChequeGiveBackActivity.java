/*
 * First step of the cheque give-back flow. It reuses SayadLevel1Activity through the
 * Hilt-generated base class. After the base setup it hides navigation level 3, the destination
 * Sheba button and the concern button, and gives the description field its own title. The view
 * model comes from the default ViewModelProvider and is a SayadGiveBackLevel1ViewModel. The next
 * screen is the signers activity, which is started with request code 1308.
 */
package mobile.banking.activity;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.AndroidEntryPoint;

import mob.banking.android.R;

import mobile.banking.util.Log;
import mobile.banking.viewmodel.SayadGiveBackLevel1ViewModel;

@AndroidEntryPoint(SayadLevel1Activity.class)
public class SayadChequeGiveBackActivity extends Hilt_SayadChequeGiveBackActivity {

    @Override
    protected String getActivityTitle() {
        return getString(R.string.cheque_GiveBack);
    }

    @Override
    protected void setupForm() {
        try {
            // The base setup runs first, so the hiding and the new title below override whatever
            // it set.
            super.setupForm();
            dataBinding.layoutLevelNavigation.hideLevel(3);
            dataBinding.buttonDestSheba.setVisibility(View.GONE);
            dataBinding.concernButton.setVisibility(View.GONE);
            dataBinding.layoutDescription.dataBinding.textViewTitle.setText(getString(R.string.chequeGiveBackDescription));
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :setupForm", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected void setViewModel() {
        try {
            // Obtained without a custom factory, unlike the accept screen, which passes its
            // inquiry model through a factory.
            viewModel = new ViewModelProvider(SayadChequeGiveBackActivity.this).get(SayadGiveBackLevel1ViewModel.class);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :setViewModel", e.getClass().getName() + ": " + e.getMessage());

        }
    }

    @Override
    protected Class getNextActivity() {
        return SayadChequeGiveBackSignersActivity.class;
    }

    @Override
    protected int getRequestCode() {
        // This code identifies the result that comes back from the next activity in the flow.
        return 1308;
    }

}
