package mobile.banking.message.handler;

import java.util.Hashtable;

import mobile.banking.activity.LoanListActivity2;
import mobile.banking.message.LoanListResponseMessage;
import mobile.banking.session.Loan;
import mobile.banking.session.SessionData;

/**
 * The answer to the loan list: the loans become the session's (keys 1..n in the bank's order) and
 * the loan list shows them; a refusal is shown in its place.
 */
public class LoanListHandler extends Handler {

    @Override
    protected void handleResponse(String response) {
        LoanListResponseMessage answer = new LoanListResponseMessage(response);
        if (!answer.isSuccess()) {
            LoanListActivity2.setLoanMessageFromThread(answer.getNote());
            return;
        }
        Hashtable<Integer, Loan> loans = new Hashtable<>();
        for (Loan loan : answer.getLoans())
            loans.put(loans.size() + 1, loan);
        SessionData.loans = loans;
        SessionData.isLoadRequested = true;
        LoanListActivity2.loans = loans;
        LoanListActivity2.refreshListFromThread();
    }
}
