/*
 * Collects a cheque's bank code and Sayad ID, validates them, and sends a one-item inquiry to the
 * cheque inquiry service. Input is kept in one SayadChequeInquiryModel that the accessors and the
 * outgoing request share. checkPolicy runs the local checks before the inherited ones. handleOk
 * builds the request, shows a progress indicator and sends it; the callback stores either the
 * success response or the server error and then hides the indicator.
 */
package mobile.banking.viewmodel;

import android.app.Application;
import android.os.Parcel;

import java.util.ArrayList;

import mob.banking.android.R;
import mobile.banking.rest.entity.sayyad.SayadChequeInquiryModel;
import mobile.banking.rest.entity.sayyad.SayadChequeInquiryRequestModel;
import mobile.banking.rest.entity.sayyad.SayadChequeInquiryResponseModel;
import mobile.banking.rest.service.IResultCallback;
import mobile.banking.rest.service.SayadChequeInquiryService;
import mobile.banking.util.Log;
import mobile.banking.util.PersianUtil;
import mobile.banking.util.ValidationUtil;

public class SayadChequeInquiryViewModel extends SayadViewModel {
    /**
     * Shared by the getters, the setters and handleOk, so the request carries whatever values were
     * last set.
     */
    private SayadChequeInquiryModel sayadChequeInquiryModel = new SayadChequeInquiryModel();

    public SayadChequeInquiryViewModel(Application application) {
        super(application);
    }

    @Override
    public String getBankCode() {
        return sayadChequeInquiryModel.getBankCode();
    }

    @Override
    public void setBankCode(String bankCode) {
        sayadChequeInquiryModel.setBankCode(bankCode);
    }

    @Override
    public String getSayadId() {
        return sayadChequeInquiryModel.getSayadId();
    }

    @Override
    public void setSayadId(String sayadId) {
        // The converted form is stored, so getSayadId and the length check in checkPolicy see the
        // converted value, not the raw input.
        sayadChequeInquiryModel.setSayadId(PersianUtil.convertToEnglishNumber(sayadId));
    }

    @Override
    public String checkPolicy() throws Exception {
        // Checks run in order and the first failure's message is returned. The bank check comes
        // first, but validateBank returns false in this class, so it never fires here. Then an
        // empty ID is rejected, then any length other than the sayad_id_length resource. Only
        // after all pass does the inherited policy run.
        if (validateBank()) {
            return getApplication().getString(R.string.cheque_Alert18);
        } else if (ValidationUtil.isEmpty(getSayadId())) {
            return getApplication().getString(R.string.cheque_Alert32);
        } else if (getSayadId().length() != getApplication().getResources().getInteger(R.integer.sayad_id_length)) {
            return getApplication().getString(R.string.cheque_Alert33);
        }

        return super.checkPolicy();
    }

    @Override
    public void handleOk() {
        try {
            // Raw IResultCallback type. describeContents and writeToParcel override members of its
            // supertype and are left trivial here.
            IResultCallback resultCallback = new IResultCallback<SayadChequeInquiryResponseModel, String>() {
                @Override
                public void onSuccess(SayadChequeInquiryResponseModel responseModel) {
                    try {
                        // The response is stored before the progress flag is cleared. Any
                        // exception is only logged.
                        setSuccessResponse(responseModel);
                        setShowProgressDialog(false);
                    } catch (Exception e) {
                        Log.e(getClass().getSimpleName() + " :onSuccess", e.getClass().getName() + ": " + e.getMessage());
                    }
                }

                @Override
                public void onFailed(String errorMessage) {
                    try {
                        setFailureFromServer(errorMessage);
                        setShowProgressDialog(false);
                    } catch (Exception e) {
                        Log.e(getClass().getSimpleName() + " :onFailed", e.getClass().getName() + ": " + e.getMessage());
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

            // The request expects a list, so the single model is wrapped in a one-element list.
            ArrayList<SayadChequeInquiryModel> modelArrayList = new ArrayList<>();
            modelArrayList.add(sayadChequeInquiryModel);
            SayadChequeInquiryRequestModel model = new SayadChequeInquiryRequestModel();
            model.setInquiryChequeList(modelArrayList);

            // The indicator is shown before sending, and only the callbacks clear it.
            setShowProgressDialog(true);
            new SayadChequeInquiryService().send(model.getMessagePayloadAsJSON(), resultCallback);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :handleOk", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * The server's message is shown unchanged as the error string.
     */
    protected void setFailureFromServer(String serverErrorMessage) {
        setErrorString(serverErrorMessage);
    }

    @Override
    protected boolean checkExpiration() {
        return true;
    }

    @Override
    protected boolean validateBank() {
        return false;
    }
}
