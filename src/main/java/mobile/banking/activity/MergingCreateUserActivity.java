/*
 * Lets a user choose a username and password after the merging-bank authentication step, and sends
 * them with the auth code from that step. initForm inflates the layout and reads the selected bank
 * and the authentication response from the intent extras. It then prefills the username and
 * subscribes to the view model's success and failure LiveData. handleOk builds a
 * MergingCreateUserRequest from the form fields and the stored auth code. Both outcomes clear the
 * password boxes: a failure shows the message, and a success shows a dialog whose OK calls
 * startFirstActivity(false).
 */
package mobile.banking.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import mob.banking.android.R;
import mob.banking.android.databinding.ActivityLoginChangeUserBinding;

import mobile.banking.message.MergingResponseMessage;
import mobile.banking.model.MergingAuthenticateResponseModel;
import mobile.banking.model.MergingBanksModel;
import mobile.banking.request.MergingCreateUserRequest;
import mobile.banking.util.Log;
import mobile.banking.util.MergingBanksUtil;
import mobile.banking.util.Util;
import mobile.banking.util.ValidationUtil;
import mobile.banking.viewmodel.MergingBanksViewModel;

public class MergingCreateUserActivity extends GeneralActivity {


    private EditText edittextPassword;
    private EditText edittextConfirmPassword;
    private MergingBanksViewModel viewModel;
    private ActivityLoginChangeUserBinding binding;
    /**
     * Supplies the auth code for the request and, optionally, a username to prefill; it must be
     * set before setupAuthFields runs, because that method reads it.
     */
    private MergingAuthenticateResponseModel authModel;
    private MergingBanksModel banksModel;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.merging_title_activation);
    }

    @Override
    protected boolean checkSessionNull() {
        return false;
    }

    @Override
    protected boolean checkExpiration() {
        return false;
    }

    @Override
    protected void initForm() {

        try {

            // Data binding inflates the layout here, and every later binding access depends on it.
            binding = DataBindingUtil.setContentView(this, R.layout.activity_login_change_user);

            viewModel = ViewModelProviders.of(this).get(MergingBanksViewModel.class);

            // Both password boxes share the id R.id.password, so each lookup is scoped to its own
            // container layout to tell them apart.
            edittextPassword = binding.layoutLogin.layoutPassword.findViewById(R.id.password);
            edittextConfirmPassword = binding.layoutLogin.confirmPasswordLayout.findViewById(R.id.password);

            binding.layoutLogin.layoutPassword.setHasEye(true);
            binding.layoutLogin.confirmPasswordLayout.setHasEye(true);

            okButton = binding.layoutLogin.usernameVerifyButton;


            binding.layoutLogin.confirmPasswordLayout.setVisibility(View.VISIBLE);


            // Both models come from the intent that opened this screen; getExtras() is
            // dereferenced directly, so the launching intent must carry an extras bundle.
            banksModel = (MergingBanksModel) getIntent().getExtras().get("key_merging_bank_selected");
            authModel = (MergingAuthenticateResponseModel) getIntent().getExtras().get("key_merging_bank_authenticate_response");



            setupAuthFields();
            setBoxesHint();
            okButton.setText(R.string.merging_activation_button_title);

            // Fires when the view model reports a successful activation; the dialog shows the
            // username from the response message.
            viewModel.activateUsernameSuccess.observe(this, new Observer<MergingResponseMessage>() {
                @Override
                public void onChanged(MergingResponseMessage responseMessage) {
                    clearPasswordFields();
                    MergingBanksUtil.showSuccessMergingDialog(lastActivity, 1000, responseMessage.getUsername(), new MergingBanksUtil.onOkListener() {
                        @Override
                        public void onOkClicked() {
                            startFirstActivity(false);
                       }
                    });
                }
            });

            // Fires with a message string when activation fails; clearing the passwords first
            // makes the user type both again.
            viewModel.activateUsernameFail.observe(this, new Observer<String>() {
                @Override
                public void onChanged(String responseMessage) {
                    clearPasswordFields();

                    showError(responseMessage);
                }
            });


        } catch (Resources.NotFoundException e) {
            Log.e(null, e.getMessage());
        }

    }


    @Override
    public void handleOk() {

        try {
            // Only the first password box is sent; checkPolicy compares it against the
            // confirmation box. The username comes from customerId, which setupAuthFields may have
            // prefilled.
            MergingCreateUserRequest request = new MergingCreateUserRequest();
            request.setAuthCode(authModel.getAuthCode());
            request.setNewPassword(edittextPassword.getText().toString());
            request.setNewUsername(binding.layoutLogin.customerId.getText().toString());
            viewModel.activateNewUsernameBeforeLogin(request);
        } catch (Exception e) {
            Log.e(null, e.getMessage());

        }
    }

    /**
     * Prefills the username only when the response marks it valid and it has a value; otherwise
     * the user types one. The password boxes are cleared in both cases.
     */
    private void setupAuthFields() {
        if (authModel.getValidUsername() && ValidationUtil.hasValidValue(authModel.getUsername()))
            binding.layoutLogin.customerId.setText(authModel.getUsername());
        clearPasswordFields();
    }

    private void clearPasswordFields() {
        try {
            edittextConfirmPassword.setText("");
            edittextPassword.setText("");
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    /**
     * Runs the checks in a fixed order and returns the message of the first one that fails. It
     * defers to super.checkPolicy() only when all pass. Example: username "ali", password "abc1",
     * confirmation "abc2" gives two ASCII strings that differ, so pass_Alert0 is returned. An
     * empty confirmation also returns pass_Alert0, the same message as a mismatch.
     */
    @Override
    protected String checkPolicy() {
        if (ValidationUtil.hasValidValue(binding.layoutLogin.customerId.getText().toString())) {
            if (!Util.containIllegalTransactionCharacter(binding.layoutLogin.customerId.getText().toString())) {
                if (ValidationUtil.hasValidValue(edittextPassword.getText().toString())) {
                    if (ValidationUtil.hasValidValue(edittextConfirmPassword.getText().toString())) {
                        if (!Util.isASCII(edittextPassword.getText().toString()) || !Util.isASCII(edittextConfirmPassword.getText().toString()))
                            return getResources().getString(R.string.pass_Alert7);
                        else if (!edittextPassword.getText().toString().equals(edittextConfirmPassword.getText().toString()))
                            return getResources().getString(R.string.pass_Alert0);
                        else
                            return super.checkPolicy();
                    } else
                        return getResources().getString(R.string.pass_Alert0);
                } else
                    return getResources().getString(R.string.pass_Alert2);
            } else
                return getResources().getString(R.string.user_Alert5);
        } else
            return getResources().getString(R.string.login_Alert3);
    }

    /**
     * Sets the hints on the two password boxes and the username box; a failure is only logged.
     */
    private void setBoxesHint() {
        try {
            edittextConfirmPassword.setHint(R.string.merging_change_user_confirm_password);
            edittextPassword.setHint(R.string.merging_change_user_password);
            binding.layoutLogin.customerId.setHint(R.string.merging_change_user_username);

        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

}
