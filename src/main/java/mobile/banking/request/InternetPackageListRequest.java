/*
 * Sends the product type, operator code and SIM type as an internet package list message and
 * reports the answer through a static callback. When the connection fails, it posts an alert text
 * to a live data set by the caller.
 */
package mobile.banking.request;

import androidx.lifecycle.MutableLiveData;

import mob.banking.android.R;
import mobile.banking.common.TransactionCallbacks;
import mobile.banking.message.InternetPackageListMessage;
import mobile.banking.message.InternetPackageListResponseMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.message.handler.Handler;

/**
 * Asks for an operator's internet packages; the answer goes to
 * TransactionCallbacks.iInternetPackageListCallback, a failure to send to the fail live data.
 */
public class InternetPackageListRequest extends BaseRequest {

    private final String productType;
    private final String operatorCode;
    private final String simType;
    /**
     * Optional. If left null, a connection failure shows nothing from this request.
     */
    private MutableLiveData<String> failTransactionLiveData;

    public InternetPackageListRequest(String productType, String operatorCode, String simType) {
        this.productType = productType;
        this.operatorCode = operatorCode;
        this.simType = simType;
    }

    public String getOperatorCode() {
        return operatorCode;
    }

    public void setFailTransactionLiveData(MutableLiveData<String> failTransactionLiveData) {
        this.failTransactionLiveData = failTransactionLiveData;
    }

    @Override
    protected TransactionMessage getMessage() {
        InternetPackageListMessage message = new InternetPackageListMessage();
        message.setProductType(productType);
        message.setOperatorCode(operatorCode);
        message.setSimType(simType);
        return message;
    }

    @Override
    protected Handler getHandler() {
        return new Handler() {
            @Override
            protected void handleResponse(String response) {
                InternetPackageListResponseMessage message = new InternetPackageListResponseMessage(response);
                // With no registered callback, the answer is dropped without any message.
                if (TransactionCallbacks.iInternetPackageListCallback == null)
                    return;
                // Both outcomes pass 0 as the callback's second argument.
                if (message.isSuccess())
                    TransactionCallbacks.iInternetPackageListCallback.onSuccess(message, 0);
                else
                    TransactionCallbacks.iInternetPackageListCallback.onFail(message.getNote(), 0);
            }
        };
    }

    @Override
    protected void handleInternetConnectionFailed() {
        // postValue is used since this may run off the main thread. The base connection failure
        // handling is not called here, so this text is the only report.
        if (failTransactionLiveData != null)
            failTransactionLiveData.postValue(lastActivity.getString(R.string.alert_Internet1));
    }
}
