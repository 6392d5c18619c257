package mobile.banking.message;

import java.util.Vector;

/**
 * The answer to MCIBillMessage: [3] "billId#paymentId#billInfo#insuredName" of the bill due, or no
 * line when the number's bill is settled.
 */
public class MCIBillResponseMessage extends MBSResponseMessage {

    private String paymentId;
    private boolean settled;

    public MCIBillResponseMessage(String response) {
        super(response);
    }

    @Override
    protected void setIfSuccess(Vector<String> transactionData) {
        settled = transactionData.size() <= 3;
        if (!settled)
            paymentId = transactionData.elementAt(3).split("#", -1)[1];
    }

    public String getPaymentId() {
        return paymentId == null ? "" : paymentId;
    }

    public boolean isSettled() {
        return settled;
    }
}
