/*
 * Offers to reactivate card services. The cancel button closes the screen, and the reactivation
 * button sends a PaymentUserReactivationStateEvent to a Hilt-provided view model. The activity
 * reacts only through observed LiveData. A ClearDataSuccess state returns RESULT_OK with the
 * activity's own intent, opens CardActivationCodeRequestActivity and finishes. A ClearDataError
 * state shows an error, and the progress flag shows or dismisses a busy dialog.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.AndroidEntryPoint;

import mob.banking.android.R;

import mobile.banking.domain.account.reactivation.paymentuser.state.PaymentUserReactivationStateEvent;
import mobile.banking.domain.account.reactivation.paymentuser.state.PaymentUserReactivationViewState;
import mobile.banking.presentation.account.reactivation.paymentuser.PaymentUserReactivationViewModel;
import mobile.banking.util.AndroidUtil;
import mobile.banking.util.Log;

@AndroidEntryPoint(GeneralActivity.class)
public class CardServicesReactivationActivity extends Hilt_CardServicesReactivationActivity implements View.OnClickListener {

    Button buttonCancel, buttonReactivation;
    private PaymentUserReactivationViewModel viewModel;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.cardServicesReactivation);
    }

    @Override
    protected void initForm() {
        setContentView(R.layout.activity_card_services_reactivation);
        // onClick needs viewModel to exist before it can send an event. The observers use this
        // activity as lifecycle owner, so they are tied to the activity's lifecycle and removed
        // when it is destroyed.
        viewModel = new ViewModelProvider(this).get(PaymentUserReactivationViewModel.class);
        observeLiveData();
        super.initForm();
    }

    private void observeLiveData() {
        viewModel.getViewStateLiveData().observe(this, paymentUserReactivationViewState -> {
            if (paymentUserReactivationViewState != null) {
                if (paymentUserReactivationViewState instanceof PaymentUserReactivationViewState.ClearDataSuccess) {
                    // The result carries back the intent that started this activity, and the
                    // code-request screen is started before this one finishes.
                    setResult(RESULT_OK, getIntent());
                    startActivity(new Intent(this, CardActivationCodeRequestActivity.class));
                    finish();
                } else if (paymentUserReactivationViewState instanceof PaymentUserReactivationViewState.ClearDataError) {
                    showError(R.string.login_card_services_reactivation_error);
                }
            }
        });
        viewModel.getShouldShowProgressLiveData().observe(this, shouldShowProgress -> {
            // A null flag is treated like false, so it dismisses the dialog rather than leaving it
            // shown.
            if (shouldShowProgress != null && shouldShowProgress) {
                AndroidUtil.showProgressDialog(this, getString(R.string.alert_Busy));
            } else {
                AndroidUtil.dismissProgressDialog();
            }
        });
    }

    @Override
    protected void setupForm() {
        super.setupForm();
        try {
            buttonCancel = findViewById(R.id.buttonCancel);
            buttonReactivation = findViewById(R.id.buttonReactivation);


            buttonCancel.setOnClickListener(this);
            buttonReactivation.setOnClickListener(this);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :onCreate", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected boolean checkSessionNull() {
        return false;
    }

    @Override
    protected boolean hasOkCommand() {
        return false;
    }

    @Override
    public void onClick(View v) {
        try {

            if (v == buttonCancel) {
                finish();
            } else if (v == buttonReactivation) {
                // Only the event is sent here; the outcome arrives later through the view-state
                // observer.
                viewModel.setStateEvent(new PaymentUserReactivationStateEvent());
            }

        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :onCreate", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected boolean checkExpiration() {
        return false;
    }


}
