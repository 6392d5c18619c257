/*
 * Binds the receiver step to the register model from SayadChequeRegisterModel.getInstance(),
 * reporting the Pichak service and reading the Sayad id and receivers from that model.
 */
package mobile.banking.viewmodel;

import android.app.Application;

import java.util.ArrayList;

import mobile.banking.rest.entity.sayyad.SayadChequeRegisterModel;

public class SayadRegisterLevel3ViewModel extends SayadLevel3ViewModel {

    protected SayadChequeRegisterModel registerModel = SayadChequeRegisterModel.getInstance();

    public SayadRegisterLevel3ViewModel(Application application) {
        super(application);
    }

    @Override
    public ChequeServiceType getChequeServiceType() {
        return ChequeServiceType.Pichak;
    }

    @Override
    public String getSayadId() {
        return registerModel.getSayadId();
    }

    /**
     * Returns a raw ArrayList to satisfy the parent's generic getReceivers.
     */
    @Override
    public ArrayList getReceivers() {
        return registerModel.getReceivers();
    }

}
