/*
 * Runs the credential step of bank merging. The user proves access at the chosen bank with either
 * a username and password or a token, and the request goes to MergingBanksViewModel. fromPage,
 * read in onCreate, picks the path: 101 calls the AfterLogin view model methods, while any other
 * value builds authenticate requests that carry the national code passed in for 100. Results come
 * back through the LiveData observers registered in initForm, which show a success dialog or an
 * error, or open MergingCreateUserActivity. Confirming success sets RESULT_OK and finishes, which
 * lets the calling screen close as well.
 */
package mobile.banking.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import mob.banking.android.R;
import mob.banking.android.databinding.ActivityCombineBanksBinding;

import mobile.banking.message.MergingResponseMessage;
import mobile.banking.message.decoder.PaymentResponseMessageDecoder;
import mobile.banking.model.MergingAuthenticateResponseModel;
import mobile.banking.model.MergingBanksModel;
import mobile.banking.request.MergingAuthenticateWithTokenRequest;
import mobile.banking.request.MergingAuthenticateWithUsernameRequest;
import mobile.banking.request.MergingWithUsernameRequest;
import mobile.banking.util.Log;
import mobile.banking.util.MergingBanksUtil;
import mobile.banking.util.ToastUtil;
import mobile.banking.util.Util;
import mobile.banking.util.ValidationUtil;
import mobile.banking.viewmodel.MergingBanksViewModel;

public class MergingBanksActivity extends GeneralActivity {

    private MergingBanksViewModel viewModel;
    private ActivityCombineBanksBinding binding;
    /**
     * Taken from the key_merging_from_page extra. A value of 100 switches the title and button
     * texts to the activation strings, turns off the session checks and sends the national code. A
     * value of 101 selects the after-login requests.
     */
    private int fromPage;
    /**
     * Read from the extras only when fromPage is 100. Otherwise it stays null and is placed into
     * the before-login requests as null.
     */
    private String nationalCode;
    private EditText edittextPassword;
    /**
     * The bank chosen on the calling screen. Its id is sent as the bank code, and its name fills
     * the header and the bank label.
     */
    private MergingBanksModel banksModel;

    @Override
    protected String getActivityTitle() {
        return getString(fromPage == 100 ? R.string.merging_title_activation : R.string.merging_title_merge);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            Bundle extras = getIntent().getExtras();
            // The extras are read before super.onCreate, because getActivityTitle,
            // checkSessionNull and checkExpiration all depend on fromPage.
            fromPage = (int) extras.get("key_merging_from_page");
            if (fromPage == 100) {
                nationalCode = (String) getIntent().getExtras().get("key_merging_national_code");
            }
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    @Override
    protected void initForm() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_combine_banks);
        viewModel = ViewModelProviders.of(this).get(MergingBanksViewModel.class);
        // The listeners are instance fields declared at the end of the class, so they are already
        // assigned when initForm runs.
        binding.layoutWithToken.tokenCopy.setOnClickListener(onTokenCopyClicked);
        binding.segmentLogin.setOnCheckedChangeListener(onSegmentCheckListener);
        binding.layoutWithUsername.usernameVerifyButton.setOnClickListener(onUsernameVerifyClicked);
        binding.layoutWithToken.tokenVerifyButton.setOnClickListener(onTokenVerifyClicked);

        // The layout's confirm password field is hidden because only one password is entered here.
        findViewById(R.id.confirmPasswordLayout).setVisibility(View.GONE);
        edittextPassword = binding.layoutWithUsername.getRoot().findViewById(R.id.password);
        binding.layoutWithUsername.layoutPassword.setHasEye(true);

        // When the bank extra is absent, the logo, name, hints and initial username layout are
        // left as the layout defines them.
        banksModel = (MergingBanksModel) getIntent().getExtras().get("key_merging_bank_selected");
        if (banksModel != null) {
            binding.combineBankLogo.setImageResource(banksModel.getDrawable());
            binding.combineBankName.setText(banksModel.getName());
            binding.layoutWithUsername.customerId.setHint(getString(R.string.merging_hint_username));
            edittextPassword.setHint(getString(R.string.merging_hint_password));

            // The username layout is shown first, and the segment listener switches between the
            // two layouts afterwards.
            setupUiWithUsername();
        }
        viewModel.withTokenSuccess.observe(this, new Observer<MergingResponseMessage>() {
            @Override
            public void onChanged(MergingResponseMessage loginWithSepahResponseMessage) {
                try {
                    showSuccessDialog(loginWithSepahResponseMessage.getUsername());
                } catch (Exception e) {
                    Log.e(null, e.getMessage());
                }
            }
        });
        viewModel.authTokenSuccess.observe(this, new Observer<MergingAuthenticateResponseModel>() {
            @Override
            public void onChanged(MergingAuthenticateResponseModel loginWithSepahResponseMessage) {
                // A successful token authentication skips any dialog and goes straight to user
                // creation with the returned model.
                openCreateUserActivity(loginWithSepahResponseMessage);
            }
        });
        viewModel.withTokenFail.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String responseMessage) {
                try {
                    // Token failures go through PaymentResponseMessageDecoder before they are
                    // shown. Username failures below are shown as received.
                    showError(PaymentResponseMessageDecoder.decode(responseMessage));
                } catch (Exception e) {
                    Log.e(null, e.getMessage());
                }
            }
        });

        viewModel.withUsernameSuccess.observe(this, new Observer<MergingResponseMessage>() {
            @Override
            public void onChanged(MergingResponseMessage mergingBanksResponseMessage) {
                try {
                    // Every username result empties the password field first, so a retry starts
                    // blank.
                    clearPassword();
                    showSuccessDialog(mergingBanksResponseMessage.getUsername());
                } catch (Exception e) {
                    Log.e(null, e.getMessage());
                }
            }
        });

        viewModel.withUsernameFail.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String responseMessage) {
                clearPassword();
                showError(responseMessage);
            }
        });

        viewModel.withAuthUsernameFail.observe(this, new Observer<MergingAuthenticateResponseModel>() {
            @Override
            public void onChanged(MergingAuthenticateResponseModel model) {
                clearPassword();
                // This result does not show an error. Instead it asks whether to continue to user
                // creation with the same model.
                createUserDialog(model);
            }
        });
    }

    private void createUserDialog(final MergingAuthenticateResponseModel model) {
        try {
            // The dialog is not cancelable, so it closes only through its buttons. Continue opens
            // MergingCreateUserActivity, and Cancel dismisses the dialog and leaves the user on
            // this screen to try again.
            createAlertDialogBuilder()
                    .setTitle("")
                    .setMessage(model.getMessage())
                    .setPositiveButton(lastActivity.getString(R.string.cmd_continue), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                openCreateUserActivity(model);
                            } catch (Exception e) {
                                Log.e(null, e.getMessage(), e);
                            }
                        }
                    })
                    .setNegativeButton(lastActivity.getString(R.string.cmd_Cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setCancelable(false)
                    .show();
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }


    private void openCreateUserActivity(MergingAuthenticateResponseModel authModel) {
        try {
            Intent intent = new Intent(lastActivity, MergingCreateUserActivity.class);
            // The selected bank and the authentication response are forwarded as extras under
            // these two keys.
            intent.putExtra("key_merging_bank_selected", banksModel);
            intent.putExtra("key_merging_bank_authenticate_response", authModel);
            startActivity(intent);
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    private void showSuccessDialog(String userName) {
        // Both dialogs end the same way on OK: RESULT_OK, then finish. MergingBanksInfoActivity
        // handles this under request 1311 by finishing itself. Only the merging dialog receives
        // the bank id.
        if(fromPage == 100)
            MergingBanksUtil.showSuccessActivationDialog(lastActivity, userName, new MergingBanksUtil.onOkListener() {
                @Override
                public void onOkClicked() {
                    MergingBanksActivity.this.setResult(RESULT_OK);
                    MergingBanksActivity.this.finish();
                }
            });
        else
        MergingBanksUtil.showSuccessMergingDialog(lastActivity, banksModel.getId(), userName, new MergingBanksUtil.onOkListener() {
            @Override
            public void onOkClicked() {
                MergingBanksActivity.this.setResult(RESULT_OK);
                MergingBanksActivity.this.finish();
            }
        });
    }

    private void clearPassword() {
        try {
            if (edittextPassword != null)
                edittextPassword.setText("");
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    private void setupUiWithUsername() {
        try {
            // Exactly one of the two input layouts is visible at a time, and setupUiWithToken does
            // the reverse.
            binding.layoutWithToken.getRoot().setVisibility(View.GONE);
            binding.layoutWithUsername.getRoot().setVisibility(View.VISIBLE);
            // The header template is formatted with the bank name, and the button text follows
            // fromPage in the same way as the title.
            binding.combineTextHeader.setText(String.format(getString(R.string.merging_header_username_text), banksModel.getName()));
            binding.layoutWithUsername.usernameVerifyButton.setText(
                    getString(fromPage == 100 ?
                            R.string.merging_activation_button_title : R.string.merging_button_title));
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    private void setupUiWithToken() {
        try {
            binding.layoutWithToken.getRoot().setVisibility(View.VISIBLE);
            binding.layoutWithUsername.getRoot().setVisibility(View.GONE);
            binding.combineTextHeader.setText(String.format(getString(R.string.merging_header_token_text), banksModel.getName()));
            binding.layoutWithToken.tokenVerifyButton.setText(
                    getString(fromPage == 100 ?
                            R.string.merging_activation_button_title : R.string.merging_button_title));
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    private boolean checkValidationUsernameRequest() {

        try {
            // The customer id is checked before the password. The first empty value shows its
            // alert and returns false. Any exception also yields false, so no request is sent.
            if (!ValidationUtil.hasValidValue(binding.layoutWithUsername.customerId.getText().toString())) {
                showError(getString(R.string.login_Alert3));
                return false;
            }
            if (!ValidationUtil.hasValidValue(edittextPassword.getText().toString())) {
                showError(getString(R.string.login_Alert2));
                return false;
            }
            return true;
        } catch (Exception e) {

        }

        return false;
    }

    private boolean checkValidationTokenRequest() {
        try {
            // The token is trimmed before checking, matching the value that is sent. Only a
            // missing resource is caught here; other exceptions reach the catch in the click
            // listener.
            if (!ValidationUtil.hasValidValue(binding.layoutWithToken.tokenEditText.getText().toString().trim())) {
                showError(getResources().getString(R.string.tokenAlert01));
                return false;
            }
            return true;
        } catch (Resources.NotFoundException e) {

        }
        return false;
    }

    @Override
    protected boolean checkSessionNull() {
        // For fromPage 100, both overrides return false whatever the base class would report.
        // Other values use the GeneralActivity result.
        return fromPage != 100 && super.checkSessionNull();
    }

    @Override
    protected boolean checkExpiration() {
        return fromPage != 100 && super.checkExpiration();
    }

    @Override
    protected boolean hasOkCommand() {
        return false;
    }

    RadioGroup.OnCheckedChangeListener onSegmentCheckListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            try {
                // Checked ids other than the two radio buttons are ignored, so the current layout
                // stays.
                if (checkedId == R.id.radioWithToken) setupUiWithToken();
                else if (checkedId == R.id.radioWithUsername) setupUiWithUsername();
            } catch (Exception e) {
                Log.e(null, e.getMessage());
            }

        }
    };
    View.OnClickListener onTokenVerifyClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                if (checkValidationTokenRequest()) {
                    // Only 101 uses the after-login call, which takes just the token and the bank
                    // code. Every other value, including 100, authenticates with the national code
                    // as well.
                    if (fromPage == 101) {
                        viewModel.mergingWithTokenAfterLogin(
                                binding.layoutWithToken.tokenEditText.getText().toString().trim(),
                                String.valueOf(banksModel.getId()));
                    } else {
                        MergingAuthenticateWithTokenRequest request = new MergingAuthenticateWithTokenRequest();
                        request.setNationalCode(nationalCode);
                        request.setToken(binding.layoutWithToken.tokenEditText.getText().toString().trim());
                        request.setBankCode(String.valueOf(banksModel.getId()));
                        viewModel.mergingWithTokenBeforeLogin(request);
                    }
                }
            } catch (Exception e) {
                Log.e(null, e.getMessage());
            }
        }
    };
    View.OnClickListener onUsernameVerifyClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                if (checkValidationUsernameRequest()) {
                    if (fromPage == 101) {
                        MergingWithUsernameRequest request = new MergingWithUsernameRequest();
                        // The after-login request is tagged AUTH_TYPE_LOGIN. The username and
                        // password go as typed, untrimmed, unlike the token.
                        request.setAuthType(MergingWithUsernameRequest.AUTH_TYPE_LOGIN);
                        request.setBankCode(String.valueOf(banksModel.getId()));
                        request.setPassword(edittextPassword.getText().toString());
                        request.setUsername(binding.layoutWithUsername.customerId.getText().toString());
                        viewModel.mergingWithUsernameAfterLogin(request);
                    } else {
                        // The before-login request only authenticates the credentials together
                        // with the national code. The outcome arrives through the observers set up
                        // in initForm.
                        MergingAuthenticateWithUsernameRequest request = new MergingAuthenticateWithUsernameRequest();
                        request.setBankCode(String.valueOf(banksModel.getId()));

                        request.setPassword(edittextPassword.getText().toString());
                        request.setUsername(binding.layoutWithUsername.customerId.getText().toString());
                        request.setNationalCode(nationalCode);
                        viewModel.authenticateWithUsernameBeforeLogin(request);
                    }
                }
            } catch (Exception e) {
                Log.e(null, e.getMessage());
            }

        }
    };
    View.OnClickListener onTokenCopyClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // The trimmed clipboard text fills the token field only when it has a valid value.
                // Otherwise a failure toast is shown and the field is left unchanged.
                String tok = Util.getFromClipboard().trim();
                if (ValidationUtil.hasValidValue(tok))
                    binding.layoutWithToken.tokenEditText.setText(Util.getFromClipboard().trim());
                else
                    ToastUtil.showToast(GeneralActivity.lastActivity, Toast.LENGTH_LONG, getString(R.string.merging_clipboard_error), ToastUtil.ToastType.Fail);
            } catch (Exception e) {
                Log.e(null, e.getMessage());
            }
        }
    };

}
