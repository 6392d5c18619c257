/*
 * Backs the signer step of cheque registration using two lists in the register model. The signers
 * list of id codes is the one the parent manages, and the adapter list of SayadSignerModel holds
 * each signer's id title and code. Adding and removing change the adapter list first and then call
 * the parent with the same position, so both lists stay in step. existNewItem tightens the
 * parent's duplicate test by also comparing id titles.
 */
package mobile.banking.viewmodel;

import android.app.Application;

import java.util.ArrayList;

import mobile.banking.rest.entity.sayyad.SayadChequeRegisterModel;
import mobile.banking.rest.entity.sayyad.SayadSignerModel;
import mobile.banking.util.Log;
import mobile.banking.util.SayadUtil;

public class SayadRegisterLevel2ViewModel extends SayadLevel2ViewModel {

    protected SayadChequeRegisterModel registerModel = SayadChequeRegisterModel.getInstance();

    public SayadRegisterLevel2ViewModel(Application application) {
        super(application);
    }

    public ArrayList<SayadSignerModel> getAdapterSignerList() {
        return registerModel.getAdapterSignerList();
    }

    @Override
    public ArrayList<String> getSigners() {
        return registerModel.getIdentificationNumberSigners();
    }

    @Override
    public void removeItemFromList(int position) {
        try {
            // Removes from the adapter list at the same position the parent then uses. If that
            // index is out of range, the parent is never called and the exception is logged.
            getAdapterSignerList().remove(position);
            super.removeItemFromList(position);
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :removeItemFromList", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected void addItem() {
        try {
            // The newest signer is shown first in the adapter list.
            getAdapterSignerList().add(0, getRowItemAdapter());
            super.addItem();
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :addItem", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected String getRowItem() {
        return (getIdCodeValue());
    }

    @Override
    protected boolean existNewItem() {
        boolean exist = false;
        try {
            if (super.existNewItem()) {
                SayadSignerModel rowItem = getRowItemAdapter();
                for (SayadSignerModel sayadSignerModel : getAdapterSignerList()) {
                    if (rowItem.getIdTitle().equals(sayadSignerModel.getIdTitle())) {
                        exist = true;
                        break;
                    }
                }
            }
            return exist;
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :getRowItem", e.getClass().getName() + ": " + e.getMessage());
        }
        return false;
    }

    /**
     * Builds the adapter entry from the current id type's title and id code.
     */
    private SayadSignerModel getRowItemAdapter() {
        SayadSignerModel sayadSignerModel = new SayadSignerModel();
        sayadSignerModel.setIdTitle(SayadUtil.getIdCodeTitle(getIdTypeName()));
        sayadSignerModel.setIdCode(getIdCodeValue());
        return sayadSignerModel;
    }
}
