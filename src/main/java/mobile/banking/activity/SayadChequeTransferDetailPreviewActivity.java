/*
 * Shows the receipt after a cheque transfer on the shared preview screen. setupForm copies the
 * inquiry response from the intent extras into SayadChequeTransferPreviewViewModel, hides the
 * button row, and turns the header icons into share and close. Share takes a screenshot of the top
 * info area. Both the close icon and the back key call doActionAfterCloseCommand and then reset
 * the view model.
 */
package mobile.banking.activity;

import dagger.hilt.android.AndroidEntryPoint;
import android.os.Bundle;
import android.view.View;

import mob.banking.android.R;

import mobile.banking.rest.entity.sayyad.SayadChequeInquiryResponseModel;
import mobile.banking.util.BitmapUtil;
import mobile.banking.util.Log;
import mobile.banking.util.Util;
import mobile.banking.viewmodel.SayadChequeTransferPreviewViewModel;

/**
 * Hilt's Hilt_ superclass sits over the class named here, so the real parent is
 * SayadChequeTransferPreviewActivity.
 */
@AndroidEntryPoint(SayadChequeTransferPreviewActivity.class)
public class SayadChequeTransferDetailPreviewActivity extends Hilt_SayadChequeTransferDetailPreviewActivity implements View.OnClickListener{

    /**
     * Starts as an empty model. It becomes null if the extras exist but lack the inquiryResponse
     * key, and the null check below then leaves the view model untouched.
     */
    private SayadChequeInquiryResponseModel sayadChequeInquiryResponseModel = new SayadChequeInquiryResponseModel();

    @Override
    protected String getActivityTitle() {
        return getString(R.string.receipt_cheque_transfer);
    }

    @Override
    protected void setupForm() {
        try {
            // Runs first; every line after it works on dataBinding and viewModel.
            super.setupForm();
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                sayadChequeInquiryResponseModel = (SayadChequeInquiryResponseModel) bundle.getSerializable("inquiryResponse");
            }
            if (sayadChequeInquiryResponseModel != null) {
                ((SayadChequeTransferPreviewViewModel) viewModel).setInquiryResponse(sayadChequeInquiryResponseModel);
            }

            dataBinding.buttonLayout.setVisibility(View.GONE);

            dataBinding.viewHeaderWithBack.rightImageView.setVisibility(View.VISIBLE);
            dataBinding.viewHeaderWithBack.rightImageView.setImageResource(R.drawable.share);
            // Both header icons send their clicks to this activity's onClick.
            dataBinding.viewHeaderWithBack.rightImageView.setOnClickListener(this);

            dataBinding.viewHeaderWithBack.backImageView.setVisibility(View.VISIBLE);
            dataBinding.viewHeaderWithBack.backImageView.setImageResource(R.drawable.config_close);
            dataBinding.viewHeaderWithBack.backImageView.setOnClickListener(this);

            Util.setTypeface(dataBinding.titleReceiptCheque);
            dataBinding.titleReceiptCheque.setVisibility(View.VISIBLE);
            dataBinding.titleReceiptCheque.setText(getActivityTitle());

            dataBinding.textViewDesTitle.setText(getText(R.string.chequeTransferDescription));
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :setupForm", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    public void onClick(View v){
        // The base handler runs for every click before this one checks which header icon was
        // pressed.
        super.onClick(v);
        try {
            if (v == dataBinding.viewHeaderWithBack.rightImageView) {
                // Only layoutTopInfo is captured, not the whole screen.
                BitmapUtil.takeScreenshot(dataBinding.layoutTopInfo, null);
            } else if (v == dataBinding.viewHeaderWithBack.backImageView) {
                // The close command runs before the reset, so it still sees the view model's data.
                doActionAfterCloseCommand();
                ((SayadChequeTransferPreviewViewModel) viewModel).resetModel();
            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :onClick", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * super.onBackPressed() is not called, so the back key does exactly what the close icon does,
     * with no default back handling.
     */
    @Override
    public void onBackPressed() {
        try {
            doActionAfterCloseCommand();
            ((SayadChequeTransferPreviewViewModel) viewModel).resetModel();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :onBackPressed", e.getClass().getName() + ": " + e.getMessage());
        }
    }
}
