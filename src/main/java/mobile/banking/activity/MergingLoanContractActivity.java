/*
 * Lists the installment contracts of one merging-bank loan and links to the pay screen and to the
 * detail of each row. initForm reads the loan and the bank id from the intent and asks
 * LoanContractViewModel for a contract inquiry. The base recycler activity fills items, which the
 * click handler casts to MergingLoanContractModel. A refresh repeats the same inquiry. The top
 * filter button is turned into a pay button that passes the loan and bank id on to
 * MergingLoanPayInstallmentActivity.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import mob.banking.android.R;

import mobile.banking.model.MergingLoanContractModel;
import mobile.banking.model.MergingLoanModel;
import mobile.banking.request.LoanContractInquiryRequest;
import mobile.banking.util.Log;
import mobile.banking.viewholder.MergingLoanContractViewHolder;
import mobile.banking.viewmodel.BaseRecyclerViewModel;
import mobile.banking.viewmodel.LoanContractViewModel;

public class MergingLoanContractActivity extends BaseRecyclerActivity {

    private MergingLoanModel mergingLoanModel;
    /**
     * Read from the "selected_loan_bank" extra, but passed to the pay screen under
     * "merging_loan_bank_id", the key that screen reads.
     */
    private int bankId;
    /**
     * Attached to filterButton in initForm.
     */
    View.OnClickListener onPayClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                Intent intent2 = new Intent(MergingLoanContractActivity.this, MergingLoanPayInstallmentActivity.class);
                intent2.putExtra("MERGING_LOAN", mergingLoanModel);
                intent2.putExtra("merging_loan_bank_id", bankId);
                startActivity(intent2);
            } catch (Exception e) {
                Log.e(null, e.getMessage());
            }
        }
    };

    @Override
    protected String getActivityTitle() {
        return getString(R.string.loan_Installment);
    }

    @Override
    protected void setupForm() {
        super.setupForm();
        binding.exitImageView.setVisibility(View.GONE);
    }

    @Override
    protected void initForm() {
        super.initForm();

        binding.topButton.setVisibility(View.VISIBLE);
        binding.filterButton.setOnClickListener(onPayClicked);
        binding.filterButton.setText(getString(R.string.merging_loan_pay));

        // The loan and bank are read, and the list requested, only when the "MERGING_LOAN" extra
        // is present. Otherwise mergingLoanModel stays null, and a later refresh reaches
        // getLoanContractList, where the resulting exception is logged.
        if(getIntent() != null && getIntent().hasExtra("MERGING_LOAN")) {
            mergingLoanModel = (MergingLoanModel) getIntent().getExtras().get("MERGING_LOAN");
            bankId = getIntent().getExtras().getInt("selected_loan_bank");
            getLoanContractList();
        }
    }

    private void getLoanContractList() {

        try {

            LoanContractInquiryRequest request = new LoanContractInquiryRequest();
            // The int bank id is sent as its decimal text; for example, 12 becomes "12".
            request.setBankCode(String.valueOf(bankId));
            request.setContractNumber(mergingLoanModel.getContractNumber());
            ((LoanContractViewModel)viewModel).getLoanContractInquiry(request);
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    @Override
    protected void handleRefresh() {
        super.handleRefresh();
        getLoanContractList();
    }

    @Override
    protected BaseRecyclerViewModel setViewModel() {
        return ViewModelProviders.of(this).get(LoanContractViewModel.class);
    }

    @Override
    protected void onRecyclerItemClicked(View view, int index) {
        // The index maps straight into items, so each row opens the contract model shown in it.
        openDetail((MergingLoanContractModel)items.get(index));
    }


    private void openDetail(MergingLoanContractModel mergingLoanContractModel) {
        try {

            Intent intent2 = new Intent(this, MergingLoanContractDetailActivity.class);
            intent2.putExtra("MERGING_LOAN", mergingLoanContractModel);
            startActivity(intent2);

        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    @Override
    protected Class<?> setViewHolder() {
        return MergingLoanContractViewHolder.class;
    }

    @Override
    protected int setItemLayout() {
        return R.layout.view_double_title_value;
    }



}
