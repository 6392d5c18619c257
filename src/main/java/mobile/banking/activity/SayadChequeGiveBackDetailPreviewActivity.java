/*
 * Read-only receipt for a cheque give-back, built on SayadChequeGiveBackPreviewActivity through
 * the Hilt-generated base. initForm reads the inquiry response from the "inquiryResponse" extra
 * and hands it to the preview view model. setupForm hides the button area and turns the header
 * images into share and close icons, with this activity as their click listener. Share takes a
 * screenshot of the top info layout. Close and the system back button both run
 * doActionAfterCloseCommand and then reset the view model.
 */
package mobile.banking.activity;

import android.os.Bundle;
import android.view.View;

import dagger.hilt.android.AndroidEntryPoint;

import mob.banking.android.R;

import mobile.banking.rest.entity.sayyad.SayadChequeInquiryResponseModel;
import mobile.banking.util.BitmapUtil;
import mobile.banking.util.Log;
import mobile.banking.util.Util;
import mobile.banking.viewmodel.SayadChequeGiveBackPreviewViewModel;

@AndroidEntryPoint(SayadChequeGiveBackPreviewActivity.class)
public class SayadChequeGiveBackDetailPreviewActivity extends Hilt_SayadChequeGiveBackDetailPreviewActivity {

    /**
     * Starts as an empty model, so the view model still gets a non-null value when the intent has
     * no extras.
     */
    private SayadChequeInquiryResponseModel sayadChequeInquiryResponseModel = new SayadChequeInquiryResponseModel();

    @Override
    protected String getActivityTitle() {
        return getString(R.string.receipt_cheque_giveback);
    }

    @Override
    protected void initForm() {
        // This class never assigns viewModel, so the base initForm has to run first to supply it
        // for the cast below.
        super.initForm();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            sayadChequeInquiryResponseModel = (SayadChequeInquiryResponseModel) bundle.getSerializable("inquiryResponse");
        }
        // getSerializable returns null when the key is missing; the view model is then not
        // updated.
        if (sayadChequeInquiryResponseModel != null) {
            ((SayadChequeGiveBackPreviewViewModel) viewModel).setInquiryResponse(sayadChequeInquiryResponseModel);
        }
    }

    @Override
    protected void setupForm() {
        try {
            super.setupForm();
            // The receipt takes no input, so the button area is hidden.
            dataBinding.buttonLayout.setVisibility(View.GONE);
            dataBinding.viewHeaderWithBack.rightImageView.setVisibility(View.VISIBLE);
            dataBinding.viewHeaderWithBack.rightImageView.setImageResource(R.drawable.share);
            // Both header images use this activity as their listener, so their clicks go to
            // onClick below.
            dataBinding.viewHeaderWithBack.rightImageView.setOnClickListener(this);
            dataBinding.viewHeaderWithBack.backImageView.setVisibility(View.VISIBLE);
            dataBinding.viewHeaderWithBack.backImageView.setImageResource(R.drawable.config_close);
            dataBinding.viewHeaderWithBack.backImageView.setOnClickListener(this);
            Util.setTypeface(dataBinding.titleReceiptCheque);
            dataBinding.titleReceiptCheque.setVisibility(View.VISIBLE);
            // The receipt heading reuses the activity title.
            dataBinding.titleReceiptCheque.setText(getActivityTitle());
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :setupForm", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs for every click before the share or close branch is chosen.
        super.onClick(v);
        try {
            if (v == dataBinding.viewHeaderWithBack.rightImageView) {
                BitmapUtil.takeScreenshot(dataBinding.layoutTopInfo, null);
            } else if (v == dataBinding.viewHeaderWithBack.backImageView) {
                // The close action runs before resetModel clears the view model.
                doActionAfterCloseCommand();
                ((SayadChequeGiveBackPreviewViewModel) viewModel).resetModel();
            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :onClick", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so pressing back does only what the close action and
        // resetModel do.
        try {
            doActionAfterCloseCommand();
            ((SayadChequeGiveBackPreviewViewModel) viewModel).resetModel();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :onBackPressed", e.getClass().getName() + ": " + e.getMessage());
        }
    }
}
