/*
 * Backs the receiver step of a cheque flow. It builds one receiver from the form fields (name, id
 * code, id type, optional Shahab id), validates it, and stores it in a list that each subclass
 * supplies through getReceivers. It also runs two remote lookups, a receiver-name inquiry by Sayad
 * id and a Shahab inquiry by national code, and publishes their results through LiveData. Each
 * lookup turns the progress dialog on before sending, and its success or failure callback turns it
 * off again. An add runs checkAddValidation first; addItem then puts the row at index 0 and lets
 * the parent update its own state.
 */
package mobile.banking.viewmodel;

import android.app.Application;
import android.os.Parcel;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Objects;

import mob.banking.android.R;
import mobile.banking.rest.entity.sayyad.SayadReceiverModel;
import mobile.banking.rest.entity.sayyad.SayadReceiversChequeRequestModel;
import mobile.banking.rest.entity.sayyad.SayadReceiversIdModel;
import mobile.banking.rest.entity.sayyad.SayadReceiversInquiryResponseModel;
import mobile.banking.rest.entity.sayyad.SayadShahabInquiryModel;
import mobile.banking.rest.entity.sayyad.ShahabChequeRequestModel;
import mobile.banking.rest.service.IResultCallback;
import mobile.banking.rest.service.SayadReceiversInquiryService;
import mobile.banking.rest.service.SayadShahabInquiryService;
import mobile.banking.util.Log;
import mobile.banking.util.SayadUtil;
import mobile.banking.util.ValidationUtil;

public abstract class SayadLevel3ViewModel extends SayadChequeParentViewModel {
    /**
     * Holds the result of a successful Shahab inquiry.
     */
    public MutableLiveData<SayadShahabInquiryModel> shahabInquirySuccessLiveData = new MutableLiveData<>();
    /**
     * Holds the result of a successful receiver-name inquiry.
     */
    public MutableLiveData<SayadReceiversInquiryResponseModel> receiverInquirySuccessLiveData = new MutableLiveData<>();
    /**
     * Carries the server's error text from either inquiry.
     */
    public MutableLiveData<String> inquiryFailLiveData = new MutableLiveData<>();
    /**
     * Set to an empty string on either success, just before the typed result is posted, so one
     * observer can react to any successful inquiry.
     */
    public MutableLiveData<String> inquirySuccessLiveData = new MutableLiveData<>();


    public SayadLevel3ViewModel(Application application) {
        super(application);
    }

    /**
     * True only for a null or empty list, so checkAddValidation lets the list reach at most one
     * receiver.
     */
    protected boolean canAddReceivers() {
        return getReceivers() == null || getReceivers().size() == 0;
    }

    @Override
    public void removeItemFromList(int position) {
        // Removes from the subclass list first and only then calls the parent. With a null list,
        // neither happens. If remove throws, for example on an out-of-range position, the parent
        // is skipped and the exception is logged.
        try {
            if (getReceivers() != null) {
                getReceivers().remove(position);
                super.removeItemFromList(position);
            }
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :removeItemFromList", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Returns an empty string when the input passes, otherwise one alert. A missing id code is
     * checked first. After that comes the case where the chosen id type name equals the
     * identificationCodeType resource string.
     */
    public String checkInquiryValidation() {

        String message = "";

        if (!ValidationUtil.hasValidValue(getIdCodeValue())) {
            message = getApplication().getString(R.string.cheque_Alert38);
        } else if (getIdTypeName().equals(getApplication().getString(R.string.identificationCodeType))) {
            message = getApplication().getString(R.string.cheque_Alert37);
        }

        return message;
    }

    /**
     * Asks the receiver-name service about a Sayad id, sending the single id built by
     * getReceiverIds. The response arrives through the callback below, not as a return value.
     */
    public void getReceiverNameInquiry(String sayadId) {
        try {
            SayadReceiversChequeRequestModel requestModel = new SayadReceiversChequeRequestModel();
            requestModel.setSayadId(sayadId);
            requestModel.setReceiversId(getReceiverIds());

            IResultCallback<SayadReceiversInquiryResponseModel, String> callback = new IResultCallback<SayadReceiversInquiryResponseModel, String>() {

                @Override
                public void onSuccess(SayadReceiversInquiryResponseModel result) {
                    try {
                        // The generic success signal goes out before the typed result, and the
                        // progress dialog is hidden last.
                        inquirySuccessLiveData.postValue("");
                        receiverInquirySuccessLiveData.postValue(result);
                        setShowProgressDialog(false);
                    } catch (Exception e) {
                        Log.e(getClass().getSimpleName() + " :onSuccess", e.getClass().getName() + ": " + e.getMessage());
                    }
                }

                @Override
                public void onFailed(String errorMessage) {
                    try {
                        inquiryFailLiveData.postValue(errorMessage);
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
                public void writeToParcel(Parcel dest, int flags) {
                }
            };

            // Shows progress before sending because only the callbacks hide it again.
            setShowProgressDialog(true);
            new SayadReceiversInquiryService().send(requestModel.getMessagePayloadAsJSON(), callback);
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    /**
     * Wraps the current id code and id type in a one-element list. If a NumberFormatException is
     * thrown while the id model is filled, the list is never created and null is returned.
     */
    private ArrayList<SayadReceiversIdModel> getReceiverIds() {
        SayadReceiversIdModel idModel = new SayadReceiversIdModel();
        ArrayList<SayadReceiversIdModel> list = null;
        try {
            idModel.setIdCode(getIdCodeValue());
            idModel.setIdType(SayadUtil.getIdTypeValue(getIdTypeName()));

            list = new ArrayList<>();
            list.add(idModel);

        } catch (NumberFormatException e) {
            Log.e(null, e.getMessage());
        }
        return list;
    }

    /**
     * Same request and callback pattern as getReceiverNameInquiry, but it sends a national number
     * to the Shahab service and publishes a SayadShahabInquiryModel.
     */
    public void getShahabInquiry(String nationalCode) {
        try {
            ShahabChequeRequestModel requestModel = new ShahabChequeRequestModel();
            requestModel.setNationalNumber(nationalCode);

            IResultCallback<SayadShahabInquiryModel, String> callback = new IResultCallback<SayadShahabInquiryModel, String>() {

                @Override
                public void onSuccess(SayadShahabInquiryModel result) {
                    try {
                        inquirySuccessLiveData.postValue("");
                        shahabInquirySuccessLiveData.postValue(result);
                        setShowProgressDialog(false);
                    } catch (Exception e) {
                        Log.e(getClass().getSimpleName() + " :onFailed", e.getClass().getName() + ": " + e.getMessage());
                    }
                }

                @Override
                public void onFailed(String errorMessage) {
                    try {
                        inquiryFailLiveData.postValue(errorMessage);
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
                public void writeToParcel(Parcel dest, int flags) {
                }
            };

            setShowProgressDialog(true);
            new SayadShahabInquiryService().send(requestModel.getMessagePayloadAsJSON(), callback);
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }


    @Override
    public String checkAddValidation() {
        // The first failing check wins. The one-receiver limit comes first, then the parent's
        // checks. Only if the parent returns null does it go on to the empty name, the Shahab id
        // length and the duplicate checks, in that order. Null means every check passed.
        try {
            String message = "";
            if (!canAddReceivers()) {
                message = getApplication().getString(R.string.chequeReceiverListSizeError);
                return message;
            }
            message = super.checkAddValidation();
            if (message == null) {
                if (ValidationUtil.isEmpty(getName())) {
                    message = getApplication().getString(R.string.cheque_Alert43);
                } else if (!ValidationUtil.isEmpty(getShahabId()) &&
                        getShahabId().length() != getApplication().getResources().getInteger(R.integer.sayad_shahab_id_length)) {
                    message = getApplication().getString(R.string.cheque_Alert49);
                } else if (existNewItem())
                    message = getDuplicatedModelString();
            }
            return message;
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :checkAddValidation", e.getClass().getName() + ": " + e.getMessage());
        }
        return null;
    }

    /**
     * Protected so subclasses can supply their own duplicate message.
     */
    protected String getDuplicatedModelString() {
        return getApplication().getString(R.string.cheque_Alert45);
    }

    /**
     * Returns false for a null or empty list without building a row, and also when the comparison
     * throws, after logging.
     */
    private boolean existNewItem() {
        boolean exist = false;
        try {
            if (getReceivers() != null && getReceivers().size() != 0) {
                exist = isExistNewItem();
            }
            return exist;
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :getRowItem", e.getClass().getName() + ": " + e.getMessage());
        }
        return false;
    }

    /**
     * A receiver counts as a duplicate if it matches on both id code and id type, or if the
     * candidate has a non-empty Shahab id equal to an existing one (&& binds tighter than ||).
     * Example: an existing receiver with code 123 and type 1, and a candidate with code 123, type
     * 2 and no Shahab id, is not a duplicate.
     */
    private boolean isExistNewItem() {
        SayadReceiverModel rowItem = (SayadReceiverModel) getRowItem();
        boolean result = false;
        for (SayadReceiverModel signer : this.<SayadReceiverModel>getReceivers()) {
            if (signer.getIdCode().equals(rowItem.getIdCode()) && existIdType(signer, rowItem) ||
                    (!ValidationUtil.isEmpty(rowItem.getShahabId()) &&
                            signer.getShahabId().equals(rowItem.getShahabId()))) {
                result = true;
                break;
            }
        }
        return result;
    }

    @Override
    public String checkPolicy() throws Exception {
        String message = "";
        if (getReceivers() == null || getReceivers().size() == 0) {
            message = getErrorMessageNoItem();
        } else {
            message = super.checkPolicy();
        }
        return message;
    }

    @Override
    protected void addItem() {
        // The newest receiver goes to index 0. With a null list nothing is added and the parent is
        // not called.
        try {
            if (getReceivers() != null) {
                getReceivers().add(0, getRowItem());
                super.addItem();
            }
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :addItem", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected Object getRowItem() {
        SayadReceiverModel sayadReceiverModel = new SayadReceiverModel();
        try {
            sayadReceiverModel.setName(getName());
            sayadReceiverModel.setIdCode(getIdCodeValue());
            sayadReceiverModel.setIdTypeName(getIdTypeName());
            sayadReceiverModel.setIdType(SayadUtil.getIdTypeValue(getIdTypeName()));
            sayadReceiverModel.setIdType(Objects.requireNonNull(SayadUtil.getIdTypeValue(getIdTypeName())));
            sayadReceiverModel.setIdTitle(SayadUtil.getIdCodeTitle(getIdTypeName()));
            sayadReceiverModel.setShahabId(getShahabId());
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :getRowItem", e.getClass().getName() + ": " + e.getMessage());
        }
        return sayadReceiverModel;
    }

    @Override
    protected String getErrorMessageNoItem() {
        return getApplication().getString(R.string.cheque_Alert41);
    }

    public abstract ChequeServiceType getChequeServiceType();

    /**
     * Returns false whenever the first model's id type is null, even if the second's is null too;
     * otherwise it compares them with equals.
     */
    public Boolean existIdType(SayadReceiverModel sayadReceiverModel, SayadReceiverModel receiverItem) {
        if (sayadReceiverModel.getIdType() != null) {
            return (sayadReceiverModel.getIdType()).equals(receiverItem.getIdType());
        }
        return false;
    }

    /**
     * The caller picks the element type. isExistNewItem reads the elements as SayadReceiverModel.
     */
    public abstract <T> ArrayList<T> getReceivers();


    public enum ChequeServiceType {
        Pichak,
        ChakadAndPichak
    }
}
