/*
 * Lists the open loans of the selected merging bank and routes taps. A tap on a cell's
 * installments area opens the contract list behind a login or fingerprint step, and a tap anywhere
 * else opens the loan detail. For the bank equal to MergingBanksUtil.BANK_ID, a pay-for-others
 * view opens a compose screen behind the same step. Each gated action stores its callback in the
 * static IFingerPrintServiceCallback.iFingerPrintServiceCallback. It then either shows the
 * activation activity or calls onSuccess(null) directly.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import mob.banking.android.R;

import mobile.banking.finger.FingerSettingEnum;
import mobile.banking.finger.FingerprintHelper;
import mobile.banking.finger.FingerprintHelperWithoutReferencing;
import mobile.banking.interfaces.IFingerPrintServiceCallback;
import mobile.banking.model.MergingLoanModel;
import mobile.banking.presentation.common.navigation.MobileScreens;
import mobile.banking.presentation.notebook.otherloan.navigation.OtherLoanScreens;
import mobile.banking.request.LoanOpenContractListRequest;
import mobile.banking.util.Log;
import mobile.banking.util.MergingBanksUtil;
import mobile.banking.viewholder.MergingLoanViewHolder;
import mobile.banking.viewmodel.BaseRecyclerViewModel;
import mobile.banking.viewmodel.LoanContractViewModel;

public class MergingLoanListActivity extends BaseRecyclerActivity {

    /**
     * Stays 0 when the intent lacks "selected_loan_bank", and 0 is then the bank sent in the list
     * request.
     */
    private int selectedBank;
    View.OnClickListener onPayOtherClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                openPayOther();
            } catch (Exception e) {
                Log.e(null, e.getMessage());
            }
        }
    };

    @Override
    protected String getActivityTitle() {
        return getString(R.string.merging_loan_list_title);
    }

    @Override
    protected void setupForm() {
        super.setupForm();
        binding.exitImageView.setVisibility(View.GONE);
    }

    @Override
    protected void initForm() {
        super.initForm();

        try {
            if (getIntent() != null && getIntent().hasExtra("selected_loan_bank")) {
                selectedBank = getIntent().getExtras().getInt("selected_loan_bank");
            }

            getLoanList();
            // The pay-for-others entry is shown and wired only for the bank matching
            // MergingBanksUtil.BANK_ID, and is hidden for every other bank.
            if (selectedBank == MergingBanksUtil.BANK_ID) {
                binding.payInstallmentForOthersView.setVisibility(View.VISIBLE);
                binding.payInstallmentForOthersView.setOnClickListener(onPayOtherClicked);
            } else binding.payInstallmentForOthersView.setVisibility(View.GONE);

        } catch (Exception e) {
            Log.e(null, e.getMessage());

        }
    }

    private void getLoanList() {
        ((LoanContractViewModel) viewModel).getLoanList(new LoanOpenContractListRequest(String.valueOf(selectedBank)));
    }

    @Override
    protected BaseRecyclerViewModel setViewModel() {
        return ViewModelProviders.of(this).get(LoanContractViewModel.class);
    }

    @Override
    protected void handleRefresh() {
        super.handleRefresh();
        getLoanList();
    }

    @Override
    protected int setItemLayout() {
        return R.layout.view_loan_cell;
    }

    @Override
    protected void onRecyclerItemClicked(View view, int index) {
        // The id of the tapped view separates the installments area of a cell from the rest of the
        // cell.
        if (view.getId() == R.id.loan_cell_installments_layout) {
            payLoan((MergingLoanModel) items.get(index));
        } else
            openDetail((MergingLoanModel) items.get(index));

    }

    @Override
    protected Class<?> setViewHolder() {
        return MergingLoanViewHolder.class;
    }

    private void openPayOther() {

        try {
            // On success, opens ComposeActivity, passing the start destination and route as enum
            // names; onFailed does nothing.
            IFingerPrintServiceCallback fingerPrintServiceCallback = new IFingerPrintServiceCallback() {
                @Override
                public void onSuccess(String purchaseApiKey) {
                    try {

                        Intent intent = new Intent(MergingLoanListActivity.this, ComposeActivity.class);
                        intent.putExtra("composeStartDestination", MobileScreens.OtherLoanScreen.name());
                        intent.putExtra("composeStartRoute", OtherLoanScreens.OtherLoanSelectScreen.name());
                        startActivity(intent);
                    } catch (Exception e) {
                        Log.e(null, e.getMessage(), e);
                    }

                }

                @Override
                public void onFailed(String failureCause) {

                }
            };

            // The callback is stored in the static field and also passed directly to the
            // activation call.
            IFingerPrintServiceCallback.iFingerPrintServiceCallback = fingerPrintServiceCallback;

            // When showLoginForUsingService returns false, the step is skipped and onSuccess is
            // called at once with a null key.
            if (FingerprintHelperWithoutReferencing.showLoginForUsingService(FingerSettingEnum.PayInstalment))
                FingerprintHelper.showServiceActivationActivity(MergingLoanListActivity.this, FingerSettingEnum.PayInstalment, fingerPrintServiceCallback);
            else
                fingerPrintServiceCallback.onSuccess(null);

        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }


    }

    private void openDetail(MergingLoanModel mergingLoanModel) {
        try {

            Intent intent2 = new Intent(this, MergingLoanDetailActivity.class);
            intent2.putExtra("MERGING_LOAN", mergingLoanModel);
            startActivity(intent2);

        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    private void payLoan(final MergingLoanModel mergingLoanModel) {

        try {

            IFingerPrintServiceCallback fingerPrintServiceCallback = new IFingerPrintServiceCallback() {
                @Override
                public void onSuccess(String purchaseApiKey) {

                    // runOnUiThread runs the navigation at once when already on the UI thread, and
                    // otherwise posts it there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {


                            try {

                                if (mergingLoanModel != null) {

                                    Intent intent2 = new Intent(MergingLoanListActivity.this, MergingLoanContractActivity.class);
                                    intent2.putExtra("MERGING_LOAN", mergingLoanModel);
                                    // Passed under "selected_loan_bank", the key
                                    // MergingLoanContractActivity reads for its bank id.
                                    intent2.putExtra("selected_loan_bank", selectedBank);
                                    startActivity(intent2);
                                }
                            } catch (Exception e) {
                                Log.e(null, e.getMessage(), e);
                            }
                        }
                    });
                }

                @Override
                public void onFailed(String failureCause) {

                }
            };

            IFingerPrintServiceCallback.iFingerPrintServiceCallback = fingerPrintServiceCallback;

            if (FingerprintHelperWithoutReferencing.showLoginForUsingService(FingerSettingEnum.PayInstalment)) {
                // The activation activity is started from GeneralActivity.lastActivity here,
                // whereas openPayOther uses this activity.
                FingerprintHelper.showServiceActivationActivity(GeneralActivity.lastActivity, FingerSettingEnum.PayInstalment, fingerPrintServiceCallback);
            } else {
                fingerPrintServiceCallback.onSuccess(null);
            }


        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

}
