package mobile.banking.model;

import java.io.Serializable;

/**
 * A bill read from its barcode: the bill id and the payment id, handed back in an Intent extra.
 */
public class BillBarcodeModel implements Serializable {
    private String billId;
    private String paymentId;

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }
}
