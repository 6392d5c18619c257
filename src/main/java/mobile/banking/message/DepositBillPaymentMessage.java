package mobile.banking.message;

import java.util.ArrayList;

import mobile.banking.session.BillPaymentReportInfo;

/**
 * Pays bills from a deposit (type 48): after the deposit number, the number of bills, then the
 * bill id and payment id of each.
 */
public class DepositBillPaymentMessage extends DepositTransactionMessage {

    private ArrayList<BillPaymentReportInfo> billInfos = new ArrayList<>();

    public DepositBillPaymentMessage() {
        setTransactionType(48);
    }

    public void setBillInfos(ArrayList<BillPaymentReportInfo> billInfos) {
        this.billInfos = billInfos;
    }

    @Override
    protected String getTransactionString() {
        StringBuilder bills = new StringBuilder(super.getTransactionString()).append("#").append(billInfos.size());
        for (BillPaymentReportInfo info : billInfos)
            bills.append("#").append(info.getBillId()).append("#").append(info.getPaymentId());
        return bills.toString();
    }
}
