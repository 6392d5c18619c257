/*
 * Parses a successful loan list reply into a vector of Loan objects, one per entry.
 */
package mobile.banking.message;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import mobile.banking.session.Loan;

public class LoanListResponseMessage extends MBSResponseMessage {

    public Vector<Loan> loans;

    public LoanListResponseMessage(String response) {
        super(response);
    }

    public Vector<Loan> getLoans() {
        return loans;
    }

    public void setLoans(Vector<Loan> loans) {
        this.loans = loans;
    }

    @Override
    protected void setIfSuccess(Vector<String> transactionData) {
        loans = new Vector<>();

        // Entries before index 3 are not loans and are skipped; with three or fewer entries the
        // vector stays empty.
        for (int i = 3; i < transactionData.size(); i++) {
            Loan loan = new Loan();

            // Each entry needs nine '#'-separated fields; split drops trailing empty fields, so a
            // missing or empty last field throws, as does a non-numeric sequence, pay type or id.
            // Example: "1#L1#s#e#900#400#N#1#7" gives sequence 1, hasType false, paid true, id 7.
            String[] params = transactionData.elementAt(i).toString().split("#");

            List<String> list = Arrays.asList(params);

            loan.setSequence(Integer.valueOf(list.get(0)));
            loan.setLoanNumber(list.get(1));
            loan.setLoanStartDate(list.get(2));
            loan.setLoanEndDate(list.get(3));
            loan.setLoanTotalAmount(list.get(4));
            loan.setLoanRemainAmount(list.get(5));
            loan.setLoanType(list.get(6));
            loan.setPayType(Integer.valueOf(list.get(7)));
            if (loan.getLoanType().equals("N")) {
                loan.setHasType(false);
            } else {
                loan.setHasType(true);
            }
            loan.setPaid(loan.getPayType().equals(1));
            loan.setSepahStaticLoanId(Integer.parseInt(list.get(8)));
            loans.addElement(loan);
        }

    }


}
