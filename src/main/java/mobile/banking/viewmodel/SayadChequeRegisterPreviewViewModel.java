/*
 * Shows the cheque registration data collected in earlier steps and submits it. handleOk wraps the
 * register model in a one-element issue list and sends it to the register service with a progress
 * indicator. On success, the receipt is stored locally when receipt storage is enabled, the model
 * is reset, and the first response item becomes the success response. On failure the server
 * message becomes the error string. The local repository arrives through Hilt constructor
 * injection.
 */
package mobile.banking.viewmodel;

import android.app.Application;
import android.os.Parcel;

import java.util.ArrayList;

import javax.inject.Inject;

import dagger.hilt.android.lifecycle.HiltViewModel;
import mobile.banking.dataSource.SayadChequeRegisterDataSource;
import mobile.banking.database.entity.sayad.SayadChequeRegisterReport;
import mobile.banking.repository.SayadChequeRegisterLocalRepository;
import mobile.banking.rest.entity.sayyad.SayadChequeRegisterModel;
import mobile.banking.rest.entity.sayyad.SayadChequeRegisterRequestModel;
import mobile.banking.rest.entity.sayyad.SayadChequeRegisterResponseModel;
import mobile.banking.rest.entity.sayyad.SayadReceiverModel;
import mobile.banking.rest.entity.sayyad.SayadSignerModel;
import mobile.banking.rest.service.IResultCallback;
import mobile.banking.rest.service.SayadChequeRegisterService;
import mobile.banking.util.ChequeUtil;
import mobile.banking.util.Log;

@HiltViewModel
public class SayadChequeRegisterPreviewViewModel extends SayadRegisterLevel1ViewModel {
    /**
     * Receives the report rows written by saveReceipt.
     */
    private final SayadChequeRegisterLocalRepository localRepository;

    @Inject
    public SayadChequeRegisterPreviewViewModel(Application application, SayadChequeRegisterLocalRepository localRepository) {
        super(application);
        this.localRepository = localRepository;
    }

    public ArrayList<SayadSignerModel> getAdapterSignerList() {
        return registerModel.getAdapterSignerList();
    }

    public ArrayList<SayadReceiverModel> getReceivers() {
        return registerModel.getReceivers();
    }

    @Override
    public String getShebaNumber() {
        return registerModel.getShebaNumber();
    }

    @Override
    public void handleOk() {
        try {
            ArrayList<SayadChequeRegisterModel> modelArrayList = new ArrayList<>();
            modelArrayList.add(getRegisterModel());
            SayadChequeRegisterRequestModel model = new SayadChequeRegisterRequestModel();
            model.setIssueChequeList(modelArrayList);

            IResultCallback resultCallback = new IResultCallback<ArrayList<SayadChequeRegisterResponseModel>, String>() {
                @Override
                public void onSuccess(ArrayList<SayadChequeRegisterResponseModel> responseModel) {
                    try {
                        // Order matters: saveReceipt reads registerModel, so it must run before
                        // resetModel clears it. Only the first item of the response list is shown.
                        saveReceipt();
                        resetModel();
                        setSuccessResponse(responseModel.get(0));
                        setShowProgressDialog(false);
                    } catch (Exception e) {
                        Log.e(getClass().getSimpleName() + " :onSuccess", e.getClass().getName() + ": " + e.getMessage());
                    }
                }

                @Override
                public void onFailed(String errorMessage) {
                    try {
                        setErrorString(errorMessage);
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

            // The indicator is shown before sending, and both callbacks clear it.
            setShowProgressDialog(true);
            new SayadChequeRegisterService(getApplication()).send(model.getMessagePayloadAsJSON(), resultCallback);
            Log.e(getClass().getSimpleName() + " SayadChequeRegisterService :requestModel", model.getMessagePayloadAsJSON() + "");
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :handleOk", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Keeps the receipt of the cheque just registered (where receipts are kept), before the model
     * is reset.
     */
    private void saveReceipt() {
        // The report is built on the calling thread from the current model, so it captures the
        // data before the reset that follows in onSuccess. Only the insert runs on a new thread,
        // which keeps the database write off the caller.
        if (ChequeUtil.hasSayadReceptionStore()) {
            SayadChequeRegisterReport report = new SayadChequeRegisterDataSource(getApplication()).prepareDataForInsert(registerModel);
            new Thread(() -> localRepository.insert(report)).start();
        }
    }

    @Override
    protected boolean checkExpiration() {
        return true;
    }
}
