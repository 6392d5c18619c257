/*
 * Shows a registered cheque as a receipt by reusing the register preview screen. setupForm hides
 * the action buttons and shows a receipt title, a share icon and a close icon in the header. The
 * share icon takes a screenshot of layoutTopInfo. The close icon and the back key both reset the
 * preview view model and then run doActionAfterCloseCommand.
 */
package mobile.banking.activity;

import android.view.View;

import mob.banking.android.R;

import mobile.banking.util.BitmapUtil;
import mobile.banking.util.Log;
import mobile.banking.util.Util;
import mobile.banking.viewmodel.SayadChequeRegisterPreviewViewModel;

public class SayadChequeRegisterDetailPreviewActivity extends SayadChequeRegisterPreviewActivity implements View.OnClickListener {

    @Override
    protected String getActivityTitle() {
        return getString(R.string.receipt_cheque_register);
    }

    @Override
    protected void setupForm() {
        try {

            super.setupForm();

            // Hides the preview's button row, leaving the header icons as the only actions.
            dataBinding.buttonLayout.setVisibility(View.GONE);

            dataBinding.viewHeaderWithBack.rightImageView.setVisibility(View.VISIBLE);
            dataBinding.viewHeaderWithBack.rightImageView.setImageResource(R.drawable.share);
            dataBinding.viewHeaderWithBack.rightImageView.setOnClickListener(this);
            dataBinding.viewHeaderWithBack.backImageView.setVisibility(View.VISIBLE);
            dataBinding.viewHeaderWithBack.backImageView.setImageResource(R.drawable.config_close);
            dataBinding.viewHeaderWithBack.backImageView.setOnClickListener(this);

            Util.setTypeface(dataBinding.titleReceiptCheque);

            dataBinding.titleReceiptCheque.setVisibility(View.VISIBLE);
            dataBinding.titleReceiptCheque.setText(getActivityTitle());


        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :setupForm", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        // The superclass handles every click first, and then the header icons are checked.
        super.onClick(v);

        try {
            if (v == dataBinding.viewHeaderWithBack.rightImageView) {
                BitmapUtil.takeScreenshot(dataBinding.layoutTopInfo,null);
            }
            else if(v == dataBinding.viewHeaderWithBack.backImageView){
                ((SayadChequeRegisterPreviewViewModel)viewModel).resetModel();
                doActionAfterCloseCommand();
            }

        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :onClick", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * super is not called, so the default back navigation is replaced by the reset and the close
     * action.
     */
    @Override
    public void onBackPressed() {

        try {

            ((SayadChequeRegisterPreviewViewModel)viewModel).resetModel();
            doActionAfterCloseCommand();

        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :onBackPressed", e.getClass().getName() + ": " + e.getMessage());
        }
    }
}
