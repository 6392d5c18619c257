/*
 * Final step of a new loan request: it shows the chosen deposit and the life-insurance amount,
 * lets the user accept or decline the insurance, and submits the request. initForm reads a
 * RequestLoanAddRequestModel from the "loan_request" extra and a RequestLoanInsuranceResponseModel
 * from the "loan_insurance_amount" extra, so both extras must be present. The accept button writes
 * the radio choice into the request model and calls addRequestLoan. The view model's success
 * LiveData then opens a dialog that returns RESULT_OK, and its failure LiveData shows the error.
 * setAcceptTitleText turns the insurance title phrase inside the accept text into a tappable link
 * that opens the insurance terms in a web view.
 */
package mobile.banking.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import dagger.hilt.android.AndroidEntryPoint;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import kotlin.Pair;

import mob.banking.android.R;
import mob.banking.android.databinding.ActivityLoanRequestInsuranceBinding;

import mobile.banking.rest.entity.RequestLoanAddRequestModel;
import mobile.banking.rest.entity.RequestLoanAddResponseMessage;
import mobile.banking.rest.entity.RequestLoanInsuranceResponseModel;
import mobile.banking.util.Log;
import mobile.banking.util.Util;
import mobile.banking.util.Utils;
import mobile.banking.view.TextRowComponent;
import mobile.banking.viewmodel.LoanRequestViewModel;

@AndroidEntryPoint(GeneralActivity.class)
public class LoanRequestInsuranceActivity extends Hilt_LoanRequestInsuranceActivity {

    private ActivityLoanRequestInsuranceBinding binding;
    private LoanRequestViewModel viewModel;
    private RequestLoanAddRequestModel requestModel;
    private RequestLoanInsuranceResponseModel insuranceResponse;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.loan_request_insurance_confirm);
    }

    @Override
    protected void initForm() {
        super.initForm();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_loan_request_insurance);
        viewModel = ViewModelProviders.of(this).get(LoanRequestViewModel.class);

        // getExtras() is used without a check, so this screen expects to be started with both
        // extras set.
        requestModel = (RequestLoanAddRequestModel) getIntent().getExtras().get("loan_request");
        insuranceResponse = (RequestLoanInsuranceResponseModel) getIntent().getExtras().get("loan_insurance_amount");

        binding.buttonAccept.setOnClickListener(onOkClicked);
        binding.buttonCorrection.setOnClickListener(onCorrectionClicked);

        TextRowComponent.setTextValue(binding.depositRow, requestModel.getDepositNumber());
        // The insurance amount, not the requested loan amount, is shown with digit separators.
        TextRowComponent.setTextValue(binding.amountRow, Util.getSeparatedValue(insuranceResponse.getAmount()));

        setAcceptTitleText();

        viewModel.getAddLoanSuccessLiveData().observe(this, new Observer<RequestLoanAddResponseMessage>() {
            @Override
            public void onChanged(RequestLoanAddResponseMessage addRequestLoanResponseMessage) {
                // Null results are ignored, so only an actual response triggers the success
                // dialog.
                if (addRequestLoanResponseMessage != null) {
                    try {
                        showSuccessDialog();
                    } catch (NumberFormatException e) {
                        Log.e(null, e.getMessage());
                    }
                }
            }
        });

        viewModel.getLoanFail().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String msg) {
                if (msg != null) {
                    try {
                        showError(msg);
                    } catch (Exception e) {
                        Log.e(getClass().getSimpleName() + ":loanFail", e.getClass().getName() + ": " + e.getMessage());
                    }
                }
            }
        });
    }

    View.OnClickListener onOkClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The radio button is read at click time, so the request carries the latest choice;
            // radioYes checked means lifeInsurance is true.
            requestModel.setLifeInsurance(binding.radioYes.isChecked());
            viewModel.addRequestLoan(requestModel);
        }
    };

    /**
     * Correction simply goes back to the previous screen without submitting, so the user can
     * change the request there.
     */
    View.OnClickListener onCorrectionClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    };

    private void showSuccessDialog() {
        try {
            // The dialog cannot be cancelled, so the user has to press OK, which reports RESULT_OK
            // to the caller and closes this screen.
            createAlertDialogBuilder()
                    .setTitle("")
                    .setMessage(getString(R.string.loan_request_alert6))
                    .setNeutralButton(GeneralActivity.lastActivity
                                    .getString(R.string.cmd_Ok),
                            (dialog, which) -> {
                                setResult(Activity.RESULT_OK);
                                finish();
                            })
                    .setCancelable(false)
                    .show();
        } catch (Exception e) {
            Log.e(null,e.getMessage());
        }
    }

    private void setAcceptTitleText(){
        try {

        // The spans are built on the text already set in the layout, so the title phrase has to
        // appear inside that text.
        SpannableString spannableString = new SpannableString(binding.acceptTitle.getText().toString());

        // The pair's first and second values serve as the start and end offsets for all three
        // spans. They are found by searching the text for the web view title string.
        Pair<Integer, Integer> position = Utils.INSTANCE.startEndPosition(spannableString.toString(), getString(R.string.loan_request_insurance_webview_title));


        ClickableSpan clickableSpan_OpenLink = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                openInsuranceContract();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The underline is turned off, so the link is marked only by the bold style and
                // link colour set below.
                ds.setUnderlineText(false);
            }
        };

        // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge is not pulled into the span.
        // Each span covers characters from first up to, but not including, second.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), position.getFirst(), position.getSecond(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.link_Color)), position.getFirst(), position.getSecond(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan_OpenLink, position.getFirst(), position.getSecond(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.acceptTitle.setText(spannableString);
        // A ClickableSpan only gets taps when the TextView has LinkMovementMethod; without this,
        // the phrase would look like a link but do nothing.
        binding.acceptTitle.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops the phrase from flashing a coloured background when it is
        // tapped.
        binding.acceptTitle.setHighlightColor(Color.TRANSPARENT);
        } catch (Exception e) {
            // If any step fails, for example setSpan rejecting invalid offsets, setText is never
            // reached and the accept text stays plain.
            Log.e("setAcceptTitleTextException", e.getMessage());
        }
    }

    private void openInsuranceContract(){

        Intent intent = new Intent(LoanRequestInsuranceActivity.this, WebViewWithObservationActivity.class);
        // The web view gets a "life_insurance" hint key and the same title string that is used to
        // find the link phrase.
        intent.putExtra("web_view_hint_url", "life_insurance");
        intent.putExtra("web_view_hint_title", getString(R.string.loan_request_insurance_webview_title));
        startActivity(intent);

    }

    @Override
    protected boolean hasOkCommand() {
        // Returning false here leaves submission to the accept button wired in initForm.
        return false;
    }
}
