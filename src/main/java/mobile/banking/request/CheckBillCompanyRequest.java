package mobile.banking.request;

import mobile.banking.message.CheckBillCompanyMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.message.handler.BillInfoHandler;
import mobile.banking.message.handler.Handler;

/**
 * Asks the bank about a bill of the given bill id and payment id; the bill it describes joins the
 * bill list (BillInfoHandler).
 */
public class CheckBillCompanyRequest extends BaseRequest {

    private String billID;
    private String paymentId;
    private boolean scanByBardCodeReader;

    public void setBillID(String billID) {
        this.billID = billID;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public void setScanByBardCodeReader(boolean scanByBardCodeReader) {
        this.scanByBardCodeReader = scanByBardCodeReader;
    }

    @Override
    protected TransactionMessage getMessage() {
        return new CheckBillCompanyMessage(billID, paymentId, scanByBardCodeReader);
    }

    @Override
    protected Handler getHandler() {
        return new BillInfoHandler("");
    }
}
