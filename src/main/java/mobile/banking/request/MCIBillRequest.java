/*
 * Looks up the bill due on a standardized mobile number. For most bill types the answer goes to
 * BillInfoHandler. For a periodic payment it goes to the deposit bill payment screen in front.
 */
package mobile.banking.request;

import android.app.Activity;

import mobile.banking.activity.DepositBillPaymentActivity;
import mobile.banking.activity.GeneralActivity;
import mobile.banking.enums.BillType;
import mobile.banking.message.MCIBillMessage;
import mobile.banking.message.MCIBillResponseMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.message.handler.BillInfoHandler;
import mobile.banking.message.handler.Handler;
import mobile.banking.util.MobileUtil;
import mobile.banking.util.Util;

/**
 * Asks the bank for the bill due on a mobile number; that bill joins the bill list
 * (BillInfoHandler) with the number, or, for a periodic payment, the deposit payment screen opens
 * its form with the debt.
 */
public class MCIBillRequest extends BaseRequest {

    /**
     * Standardized once here, so the message and BillInfoHandler use the same form of the number.
     */
    private final String mobileNumber;
    /**
     * DEFAULT unless setBillType is called, which must happen before the handler is built.
     */
    private BillType billType = BillType.DEFAULT;

    public MCIBillRequest(String mobileNumber) {
        this.mobileNumber = MobileUtil.standardize(mobileNumber, true);
    }

    public void setBillType(BillType billType) {
        this.billType = billType;
    }

    @Override
    protected TransactionMessage getMessage() {
        return new MCIBillMessage(mobileNumber);
    }

    @Override
    protected Handler getHandler() {
        if (billType != BillType.PERIODIC)
            return new BillInfoHandler(mobileNumber);
        return new Handler() {
            @Override
            protected void handleResponse(String response) {
                MCIBillResponseMessage answer = new MCIBillResponseMessage(response);
                Activity activity = GeneralActivity.lastActivity;
                // A refusal is shown with Util.showError on whatever screen is in front. A success
                // reaches the form only if that screen is DepositBillPaymentActivity; otherwise it
                // is dropped.
                activity.runOnUiThread(() -> {
                    if (!answer.isSuccess())
                        Util.showError(answer.getNote(), activity);
                    else if (activity instanceof DepositBillPaymentActivity)
                        ((DepositBillPaymentActivity) activity).handlePeriodicBillPayment(answer);
                });
            }
        };
    }
}
