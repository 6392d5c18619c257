package mobile.banking.message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import mobile.banking.session.InstallmentInfo;
import mobile.banking.session.LoanDetail;

/**
 * [3] loan number#debt#penalty#installment amount, then one installment a line: row#date#amount#
 * main amount#paid amount#interest#penalty#remaining penalty#remaining amount#status#payment dates
 * (';'-separated, may be empty).
 */
public class LoanInstantSettlementInquiryResponseMessage extends MBSResponseMessage {

    /**
     * This stays null unless the result code was "0".
     */
    private LoanDetail loanDetail;

    public LoanInstantSettlementInquiryResponseMessage(String response) {
        super(response);
    }

    public LoanDetail getLoanDetail() {
        return loanDetail;
    }

    @Override
    protected void setIfSuccess(Vector<String> transactionData) {
        // The -1 limit keeps empty trailing fields, so an empty installment amount still yields
        // four entries.
        String[] head = transactionData.elementAt(3).split("#", -1);
        loanDetail = new LoanDetail();
        loanDetail.setLoanNumber(head[0]);
        loanDetail.setDebt(head[1]);
        loanDetail.setPenalty(head[2]);
        loanDetail.setInstalmentAmount(head[3]);
        ArrayList<InstallmentInfo> installments = new ArrayList<>();
        for (int i = 4; i < transactionData.size(); i++) {
            String[] f = transactionData.elementAt(i).split("#", -1);
            InstallmentInfo installment = new InstallmentInfo();
            // Integer.parseInt throws NumberFormatException when the row field is empty or not
            // numeric, and that aborts the whole parse.
            installment.setRowNum(Integer.parseInt(f[0]));
            installment.setDateOfInstallment(f[1]);
            installment.setAmount(f[2]);
            installment.setMainAmount(f[3]);
            installment.setPayAmount(f[4]);
            installment.setInterestAmount(f[5]);
            installment.setMainPenalty(f[6]);
            installment.setRemainPenalty(f[7]);
            installment.setRemainAmount(f[8]);
            installment.setStatus(f[9]);
            // "".split(";") would give a list holding one empty string, so an empty field is
            // mapped to an empty list instead. For example, "a;b" becomes [a, b].
            installment.setPaymentDate(f[10].isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(f[10].split(";"))));
            installments.add(installment);
        }
        loanDetail.setInstallments(installments);
    }
}
