package mobile.banking.message;

import java.util.ArrayList;
import java.util.Vector;

import mobile.banking.model.MergingLoanModel;

/**
 * The open loans of a merged bank: from [3] on, one loan a line, its fields separated by "#" (see MergingLoanModel).
 */
public class LoanOpenContractListResponseMessage extends MBSResponseMessage {

    private ArrayList<MergingLoanModel> loans;

    public LoanOpenContractListResponseMessage(String response) {
        super(response);
    }

    @Override
    protected void setIfSuccess(Vector<String> transactionData) {
        loans = new ArrayList<>();
        for (int i = 3; i < transactionData.size(); i++)
            loans.add(new MergingLoanModel(transactionData.elementAt(i).split("#", -1)));
    }

    public ArrayList<MergingLoanModel> getLoans() {
        return loans;
    }
}
