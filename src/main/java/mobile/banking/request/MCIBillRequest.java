package mobile.banking.request;

import mobile.banking.message.MCIBillMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.message.handler.BillInfoHandler;
import mobile.banking.message.handler.Handler;
import mobile.banking.util.MobileUtil;

/**
 * Asks the bank for the bill due on a mobile number; that bill joins the bill list
 * (BillInfoHandler) with the number.
 */
public class MCIBillRequest extends BaseRequest {

    private final String mobileNumber;

    public MCIBillRequest(String mobileNumber) {
        this.mobileNumber = MobileUtil.standardize(mobileNumber, true);
    }

    @Override
    protected TransactionMessage getMessage() {
        return new MCIBillMessage(mobileNumber);
    }

    @Override
    protected Handler getHandler() {
        return new BillInfoHandler(mobileNumber);
    }
}
