/*
 * Requests the charge inquiry list and publishes the result as a Resource in one LiveData. A
 * success carries the list of organization entries. A failure carries the error string with null
 * data. Both outcomes are posted with postValue, so observers get them on the main thread
 * whichever thread the callback runs on.
 */
package mobile.banking.viewmodel;

import android.app.Application;
import android.os.Parcel;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import mobile.banking.activity.GeneralActivity;
import mobile.banking.rest.entity.OrganizationInfoResponseModel;
import mobile.banking.rest.entity.PaymentReportWithCardAuthRequestModel;
import mobile.banking.rest.service.IResultCallback;
import mobile.banking.rest.service.InquiryChargeService;
import mobile.banking.util.Log;
import mobile.banking.util.Resource;

public class InquiryChargeViewModel extends BaseViewModel {
    /**
     * Observers check the Resource status to tell a loaded list from an error.
     */
    public MutableLiveData<Resource<ArrayList<OrganizationInfoResponseModel>>> inquiryResponse = new MutableLiveData<>();

    public InquiryChargeViewModel(Application application) {
        super(application);
    }

    public void inquiryChargeList(PaymentReportWithCardAuthRequestModel reportAuthRequestModel) {
        try {
            IResultCallback<ArrayList<OrganizationInfoResponseModel>, String> iResultCallback = new IResultCallback<ArrayList<OrganizationInfoResponseModel>, String>() {
                @Override
                public void onSuccess(ArrayList<OrganizationInfoResponseModel> response) {
                    try {
                        // The response is posted before it is logged, so a logging failure cannot
                        // stop delivery.
                        inquiryResponse.postValue(Resource.success(response));
                        Log.i(null, response);
                    } catch (Exception e) {
                        Log.e(null, e.getMessage());
                    }
                }

                @Override
                public void onFailed(String response) {
                    try {
                        // The error Resource carries the message and no data, so observers must
                        // not read a list from it.
                        inquiryResponse.postValue(Resource.error(response, null));
                        Log.i(null, response);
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
            // No progress state is posted here. If building the payload or sending throws, it is
            // logged below and inquiryResponse gets no value.
            new InquiryChargeService().send(reportAuthRequestModel.getMessagePayloadAsJSON(), iResultCallback, GeneralActivity.lastActivity, false);

        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + ":request", e.getClass().getName() + ": " + e.getMessage());
        }
    }

}
