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
        return super.getTransactionString() + BillPaymentGroupMessage.getBillsString(billInfos);
    }
}
