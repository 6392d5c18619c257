/*
 * Accepts or rejects a Sayad cheque found by an earlier inquiry. The screen fills
 * sayadChequeAcceptModel through setAccept, setNationalCode and setDescription, and checkPolicy
 * validates it. handleOk copies the bank code and Sayad id from the inquiry response, wraps the
 * model in a one-item list and sends it through SayadChequeAcceptService. On success the callback
 * stores the response and sets statusStr and statusColor from the accept flag. On failure it
 * stores the error text; both paths hide the progress dialog shown before sending.
 */
package mobile.banking.viewmodel;

import android.app.Application;
import android.os.Parcel;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import mob.banking.android.R;
import mobile.banking.entity.Setting;
import mobile.banking.enums.ChequeConfirm;
import mobile.banking.rest.entity.sayyad.SayadChequeAcceptModel;
import mobile.banking.rest.entity.sayyad.SayadChequeAcceptRequestModel;
import mobile.banking.rest.entity.sayyad.SayadChequeAcceptResponseModel;
import mobile.banking.rest.entity.sayyad.SayadChequeInquiryResponseModel;
import mobile.banking.rest.service.IResultCallback;
import mobile.banking.rest.service.SayadChequeAcceptService;
import mobile.banking.util.Log;
import mobile.banking.util.PersianUtil;
import mobile.banking.util.Util;
import mobile.banking.util.ValidationUtil;

public class SayadChequeAcceptViewModel extends SayadChequeBaseInquiryViewModel {

    /**
     * The single item sent in handleOk; its accept field holds the string acceptValue or
     * rejectValue.
     */
    private SayadChequeAcceptModel sayadChequeAcceptModel;
    private String acceptValue;
    private String rejectValue;
    /**
     * Stays null, and statusColor stays 0, until a successful response sets them.
     */
    public String statusStr;
    public int statusColor;

    public SayadChequeAcceptViewModel(SayadChequeInquiryResponseModel item, Application application) {
        super(item, application);
        sayadChequeAcceptModel = new SayadChequeAcceptModel();
        // The model stores the decision as the string "1" for accept or "0" for reject.
        acceptValue = "1";
        rejectValue = "0";
    }

    public boolean getAccept() {
        // True only when the stored value is exactly "1"; "0" or any other string gives false.
        return sayadChequeAcceptModel.getAccept().equals(acceptValue);
    }

    public void setAccept(boolean accept) {
        String value = accept ? acceptValue : rejectValue;
        sayadChequeAcceptModel.setAccept(value);
    }

    public void setNationalCode(String nationalCode) {
        // Digits are converted before storing, so checkPolicy measures the length of the converted
        // string.
        sayadChequeAcceptModel.setNationalCode(PersianUtil.convertToEnglishNumber(nationalCode));
    }

    public String getNationalCode() {
        return sayadChequeAcceptModel.getNationalCode();
    }

    @Override
    public String getDescription() {
        // The description is kept in the model's acceptDescription field, so it travels with the
        // request.
        return sayadChequeAcceptModel.getAcceptDescription();
    }

    @Override
    public void setDescription(String acceptDescription) {
        sayadChequeAcceptModel.setAcceptDescription(acceptDescription);
    }

    @Override
    public String checkPolicy() throws Exception {
        // The national code is checked only when the isReal setting has a value that does not
        // parse as true; with no value the check is skipped. An empty code returns cheque_Alert46,
        // a code shorter than national_code_length returns cheque_Alert51, and any other case
        // falls through to the base checks.
        boolean isExistIsReal = Util.hasValidValue(Setting.getInstance(false).getIsReal());
        if (isExistIsReal &&
                !Boolean.parseBoolean(Setting.getInstance(false).getIsReal())) {
            // only for legal (non-real) customers
            if (ValidationUtil.isEmpty(getNationalCode()))
                return getApplication().getString(R.string.cheque_Alert46);
           else if (getNationalCode().length() < getApplication().getResources().getInteger(R.integer.national_code_length))
                return getApplication().getString(R.string.cheque_Alert51);
        }
        return super.checkPolicy();
    }

    public boolean isRealCustomer() {
        boolean isExistIsReal = Util.hasValidValue(Setting.getInstance(false).getIsReal());
        // True only when isReal has a value and parses as "true", ignoring case; the single &
        // evaluates both sides but gives the same result as &&.
        return isExistIsReal &
                Boolean.parseBoolean(Setting.getInstance(false).getIsReal());
    }

    @Override
    public void handleOk() {

        try {
            IResultCallback<SayadChequeAcceptResponseModel, String> iResultCallback =
                    new IResultCallback<SayadChequeAcceptResponseModel, String>() {
                        @Override
                        public void onSuccess(SayadChequeAcceptResponseModel result) {

                            try {
                                setSuccessResponse(result);
                                setShowProgressDialog(false);
                                // The status follows the accept value that was sent: "1" shows
                                // colorAccept with ChequeConfirm.Accepted, and any other value
                                // shows colorReject with Rejected.
                                if (sayadChequeAcceptModel.getAccept().equals(acceptValue)) {
                                    setStatusColor(ContextCompat.getColor(getApplication(), R.color.colorAccept));
                                    setStatusStr(ChequeConfirm.Accepted.getValue());
                                } else {
                                    setStatusColor(ContextCompat.getColor(getApplication(), R.color.colorReject));
                                    setStatusStr(ChequeConfirm.Rejected.getValue());
                                }
                            } catch (Exception e) {
                                Log.e(getClass().getSimpleName() + " :onSuccess",
                                        e.getClass().getName() + ": " + e.getMessage());
                            }
                        }

                        @Override
                        public void onFailed(String error) {

                            try {
                                setErrorString(error);
                                setShowProgressDialog(false);
                            } catch (Exception e) {
                                Log.e(getClass().getSimpleName() + " :onFailed",
                                        e.getClass().getName() + ": " + e.getMessage());
                            }
                        }

                        @Override
                        public int describeContents() {
                            return 0;
                        }

                        // Writes nothing, so the callback carries no state through a Parcel.
                        @Override
                        public void writeToParcel(Parcel dest, int flags) {

                        }
                    };
            // The cheque to answer comes from the inquiry response held by the base class and is
            // copied into the model just before sending.
            sayadChequeAcceptModel.setBankCode(inquiryResponseModel.getBankCode());
            sayadChequeAcceptModel.setSayadId(inquiryResponseModel.getSayadId());
            ArrayList<SayadChequeAcceptModel> list = new ArrayList<>();
            list.add(sayadChequeAcceptModel);
            SayadChequeAcceptRequestModel requestModel = new SayadChequeAcceptRequestModel();
            requestModel.setSayadChequeAccpetList(list);
            // Shown before sending; onSuccess and onFailed both hide it.
            setShowProgressDialog(true);

            new SayadChequeAcceptService().send(requestModel.getMessagePayloadAsJSON(),
                    iResultCallback);

            // Logs the JSON payload at error level after send is called.
            Log.e(getClass().getSimpleName() + " :requestModel", requestModel.getMessagePayloadAsJSON() + "");

        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :handleOk",
                    e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected boolean checkExpiration(){
        // Always returns true for this screen, replacing the base class's expiration check.
        return true;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public int getStatusColor() {
        return statusColor;
    }

    public void setStatusColor(int statusColor) {
        this.statusColor = statusColor;
    }
}
