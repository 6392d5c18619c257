package mobile.banking.model;

import java.io.Serializable;

/**
 * The bill id and payment id read from a bill's barcode.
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
