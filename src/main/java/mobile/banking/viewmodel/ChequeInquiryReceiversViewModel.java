/*
 * Sends a Sayad cheque receivers inquiry and reports it through the parent view model's state. The
 * progress flag is raised before sending. The callback stores either the response or the error
 * string and then clears the flag.
 */
package mobile.banking.viewmodel;

import android.app.Application;
import android.os.Parcel;

import mobile.banking.activity.GeneralActivity;
import mobile.banking.rest.entity.ChequeInquiryReceiversModel;
import mobile.banking.rest.entity.ChequeInquiryReceiversResponseModel;
import mobile.banking.rest.service.IResultCallback;
import mobile.banking.rest.service.SayadChequeInquiryReceiversService;
import mobile.banking.util.Log;

public class ChequeInquiryReceiversViewModel extends SayadChequeParentViewModel {

    public ChequeInquiryReceiversViewModel(Application application) {
        super(application);
    }


    /**
     * Exceptions from building the payload or starting the send reach the caller. The progress
     * flag is already set when this happens.
     */
    public void inquiryCheque(ChequeInquiryReceiversModel chequeInquiryReceiversModel) throws Exception {
        IResultCallback<ChequeInquiryReceiversResponseModel, String> iResultCallback = new IResultCallback<ChequeInquiryReceiversResponseModel, String>() {
            @Override
            public void onSuccess(ChequeInquiryReceiversResponseModel response) {
                try {
                    // The response is stored before the progress flag is cleared, so the result is
                    // in place when progress ends.
                    setSuccessResponse(response);
                    setShowProgressDialog(false);
                } catch (Exception e) {
                    // If storing the result fails, the response is logged at info level, and the
                    // progress flag may not be cleared.
                    Log.i(null, response);
                }
            }

            @Override
            public void onFailed(String response) {
                try {
                    setErrorString(response);
                    setShowProgressDialog(false);
                } catch (Exception e) {
                    Log.e(null, e.getMessage());
                }
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {

            }
        };
        setShowProgressDialog(true);
        new SayadChequeInquiryReceiversService().send(chequeInquiryReceiversModel.getMessagePayloadAsJSON(), iResultCallback, GeneralActivity.lastActivity, false);
    }

    @Override
    protected Object getRowItem() {
        // This screen shows a single response and no rows, so no row item is supplied.
        return null;
    }

    @Override
    protected String getErrorMessageNoItem() {
        // No empty-list message is supplied, because results come from setSuccessResponse and not
        // from a row list.
        return null;
    }
}
