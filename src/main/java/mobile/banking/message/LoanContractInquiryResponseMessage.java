package mobile.banking.message;

import java.util.ArrayList;
import java.util.Vector;

import mobile.banking.model.MergingLoanContractModel;

/**
 * The installments of a merged bank's loan: from [3] on, one installment a line, its fields separated by "#" (see MergingLoanContractModel).
 */
public class LoanContractInquiryResponseMessage extends MBSResponseMessage {

    private ArrayList<MergingLoanContractModel> loans;

    public LoanContractInquiryResponseMessage(String response) {
        super(response);
    }

    @Override
    protected void setIfSuccess(Vector<String> transactionData) {
        loans = new ArrayList<>();
        for (int i = 3; i < transactionData.size(); i++)
            loans.add(new MergingLoanContractModel(transactionData.elementAt(i).split("#", -1)));
    }

    public ArrayList<MergingLoanContractModel> getLoans() {
        return loans;
    }
}
