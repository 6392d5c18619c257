package mobile.banking.request;

import mobile.banking.message.BillInquiryMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.message.handler.BillInfoHandler;
import mobile.banking.message.handler.Handler;

/**
 * Asks the bank for the bill due under a bill id; that bill joins the bill list (BillInfoHandler).
 */
public class BillInquiryRequest extends BaseRequest {

    private String billID;

    public void setBillID(String billID) {
        this.billID = billID;
    }

    @Override
    protected TransactionMessage getMessage() {
        return new BillInquiryMessage(billID);
    }

    @Override
    protected Handler getHandler() {
        return new BillInfoHandler("");
    }
}
