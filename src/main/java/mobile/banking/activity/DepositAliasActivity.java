/*
 * Lets the user rename a deposit by editing its alias. The deposit arrives in the "deposit" extra,
 * and the edited name is sent to a SourceDepositAliasViewModel as a DepositAliasStateEvent. Two
 * LiveData observers react to the result. One drives the progress dialog and, on success, finishes
 * with RESULT_OK and raises the static isAliasChanged flag. The other shows dialog-type response
 * messages and then clears them. The view model is obtained before the observers are attached, and
 * the intent is read before the deposit fields are filled.
 */
package mobile.banking.activity;

import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.AndroidEntryPoint;

import mob.banking.android.R;

import mobile.banking.domain.deposit.alias.interactors.state.DepositAliasStateEvent;
import mobile.banking.domain.deposit.alias.interactors.state.DepositAliasViewState;
import mobile.banking.domain.state.UIComponentType;
import mobile.banking.entity.Deposit;
import mobile.banking.presentation.deposit.alias.ui.SourceDepositAliasViewModel;
import mobile.banking.util.AndroidUtil;
import mobile.banking.util.Log;

/**
 * Hilt generates Hilt_DepositAliasActivity on top of GeneralActivity, so this class gets injection
 * as well as the GeneralActivity form lifecycle.
 */
@AndroidEntryPoint(GeneralActivity.class)
public class DepositAliasActivity extends Hilt_DepositAliasActivity {
    protected TextView depositNumberTextView;
    protected EditText depositNameEditText;
    protected Deposit sourceDeposit;

    private SourceDepositAliasViewModel viewModel;
    /**
     * Static, so it stays true after this screen closes until other code resets it; it is set only
     * on a successful save.
     */
    public static boolean isAliasChanged = false;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.deposit_alias);
    }

    @Override
    protected void initForm() {
        // Scoped to this activity, so the same view model survives configuration changes.
        viewModel = new ViewModelProvider(this).get(SourceDepositAliasViewModel.class);
        setContentView(R.layout.activity_deposit_alias);
        // Must run before the next lines read sourceDeposit.
        getIntentContent();
        this.okButton = (Button) findViewById(R.id.saveDeposit);
        depositNumberTextView = (TextView) findViewById(R.id.depositNumberTextView);
        depositNumberTextView.setText(String.valueOf(sourceDeposit.getNumber()));
        depositNameEditText = (EditText) findViewById(R.id.depositNameEditText);
        // An alias that is null or the literal text "null" is shown as an empty field.
        depositNameEditText.setText(sourceDeposit.getAlias() != null && !sourceDeposit.getAlias().equals("null") ? sourceDeposit.getAlias() : "");

        observeLiveData();
    }

    @Override
    protected void setupForm() {
        super.setupForm();
    }


    protected void getIntentContent() {
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("deposit")) {
            sourceDeposit = (Deposit) getIntent().getExtras().get("deposit");
        }
    }

    private void observeLiveData() {
        viewModel.getViewStateLiveData().observe(this, depositAliasViewState -> {
            if (depositAliasViewState instanceof DepositAliasViewState.Loading) {
                // Loading opens the busy dialog; Error and Success both dismiss it first.
                AndroidUtil.showProgressDialog(this, getString(R.string.alert_Busy));
            } else if (depositAliasViewState instanceof DepositAliasViewState.Error) {
                AndroidUtil.dismissProgressDialog();
                showError(getString(R.string.change_deposit_alias_error));
            } else if (depositAliasViewState instanceof DepositAliasViewState.Success) {
                AndroidUtil.dismissProgressDialog();
                setResult(RESULT_OK);
                isAliasChanged = true;
                finish();
            }
        });

        // Only Dialog-type messages with non-null text are shown, and clearStateMessage(0) runs
        // for every emission, including a null one.
        viewModel.getResponseStateMessageLiveData().observe(this, stateMessage -> {
            if (stateMessage != null) {
                UIComponentType action = stateMessage.getResponse().getUiComponentType();
                if (action instanceof UIComponentType.Dialog) {
                    CharSequence message = stateMessage.getResponse().getMessage();
                    if (message != null) {
                        showError(stateMessage.getResponse().getMessage().toString());
                    }
                }
            }
            viewModel.clearStateMessage(0);
        });
    }


    @Override
    public void handleOk() {
        try {
            // The name is trimmed, so surrounding spaces are not sent; exceptions are logged and
            // swallowed.
            viewModel.setStateEvent(new DepositAliasStateEvent(sourceDeposit, depositNameEditText.getText().toString().trim()));
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // SOFT_INPUT_STATE_VISIBLE asks the window to show the keyboard when the screen gains
        // focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }
}
