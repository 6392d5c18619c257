package mobile.banking.session;

import java.io.Serializable;

import mobile.banking.util.BillUtil;

/**
 * A bill on the payment form: its bill id and payment id, the bank's description of it (billInfo)
 * and the insured's name for insurance bills. old marks a bill queued for resending from a report
 * of the older form, which is checked with the bank again before it is listed.
 */
public class BillEntityInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public boolean old;
    private final String billId;
    private final String paymentId;
    private final String billInfo;
    private final String insuredName;
    private String mobileNumber = "";

    public BillEntityInfo(String billId, String paymentId, String billInfo, String insuredName) {
        this.billId = billId;
        this.paymentId = paymentId;
        this.billInfo = billInfo;
        this.insuredName = insuredName;
    }

    public String getBillId() {
        return billId;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getBillInfo() {
        return billInfo;
    }

    public String getInsuredName() {
        return insuredName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    /**
     * The bill id followed by the payment id, each without its leading zeros: two entries of one
     * bill give the same text.
     */
    @Override
    public String toString() {
        return BillUtil.removeFirstZeroCharacters(billId) + BillUtil.removeFirstZeroCharacters(paymentId);
    }
}
