package mobile.banking.message;

import java.util.ArrayList;

import mobile.banking.session.BillPaymentReportInfo;

/**
 * Pays bills with a card (type 133): after the card fields, the number of bills, then the bill id
 * and payment id of each.
 */
public class BillPaymentGroupMessage extends CardTransactionMessage {

    private ArrayList<BillPaymentReportInfo> billInfos = new ArrayList<>();

    public BillPaymentGroupMessage() {
        setTransactionType(133);
    }

    public void setBillInfos(ArrayList<BillPaymentReportInfo> billInfos) {
        this.billInfos = billInfos;
    }

    @Override
    protected String getTransactionString() {
        return super.getTransactionString() + getBillsString(billInfos);
    }

    /**
     * "#" count, then "#" bill id "#" payment id of each bill.
     */
    static String getBillsString(ArrayList<BillPaymentReportInfo> billInfos) {
        StringBuilder bills = new StringBuilder("#").append(billInfos.size());
        for (BillPaymentReportInfo info : billInfos)
            bills.append("#").append(info.getBillId()).append("#").append(info.getPaymentId());
        return bills.toString();
    }
}
