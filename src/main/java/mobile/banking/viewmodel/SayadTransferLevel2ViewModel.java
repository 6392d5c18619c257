/*
 * Keeps the receivers of a Sayad cheque transfer in the object returned by
 * `SayadChequeTransferModel.getInstance()`, on top of the level-3 receiver logic it extends.
 * `getReceivers()` reads that model's signers. `addItem` and `removeItemFromList` first run the
 * parent step and then update the model's signer list at the matching position. Add validation
 * adds a Shahab-id check after the parent's checks. The service type is fixed to
 * `ChakadAndPichak`.
 */
package mobile.banking.viewmodel;

import android.app.Application;

import java.util.ArrayList;

import mob.banking.android.R;
import mobile.banking.rest.entity.sayyad.SayadChequeTransferModel;
import mobile.banking.rest.entity.sayyad.SayadTransferSignerModel;
import mobile.banking.util.Log;
import mobile.banking.util.ValidationUtil;

public class SayadTransferLevel2ViewModel extends SayadLevel3ViewModel {

    protected SayadChequeTransferModel transferModel;

    public SayadTransferLevel2ViewModel(Application application) {
        super(application);
        // The model comes from a shared `getInstance()` call, so other code that uses the same
        // instance sees the signers added or removed here.
        transferModel = SayadChequeTransferModel.getInstance();
    }

    @Override
    public ArrayList getReceivers() {
        return transferModel.getSigners();
    }

    @Override
    public void removeItemFromList(int position) {
        try {
            // The parent runs first. If it throws, the signer list is not touched and the error is
            // only logged.
            super.removeItemFromList(position);
            transferModel.getSignerList().remove(position);
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :" + "removeItemFromList", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected void addItem() {
        try {
            super.addItem();
            if (getReceivers() != null) {
                SayadTransferSignerModel transferSigner = new SayadTransferSignerModel();
                // Pairs the signer at index 0 of `getSigners()` with the current stamp and inserts
                // the pair at the front of the signer list. An empty signer list makes `get(0)`
                // throw, which is caught and logged below.
                transferSigner.setSigner(transferModel.getSigners().get(0));
                transferSigner.setLegalStamp(getStamp());
                transferModel.getSignerList().add(0, transferSigner);
            }
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :" + "addItem", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    public String checkAddValidation() {
        try {
            String errorMessage = super.checkAddValidation();
            // A parent message wins. Only when the parent check passes is an empty `getShahabId()`
            // reported, as `cheque_Alert48`. Null means the item may be added.
            return errorMessage != null ? errorMessage :
                    ValidationUtil.isEmpty(getShahabId()) ? getApplication().getString(R.string.cheque_Alert48) : null;
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :" + "checkAddValidation", e.getClass().getName() + ": " + e.getMessage());
            // A failure during validation returns null, the same value as a passing check.
            return null;
        }
    }

    @Override
    protected String getDuplicatedModelString() {
        return getApplication().getString(R.string.cheque_Alert42);
    }

    @Override
    protected boolean canAddReceivers() {
        // Always allows more receivers on this screen.
        return true;
    }

    @Override
    public SayadLevel3ViewModel.ChequeServiceType getChequeServiceType() {
        return SayadLevel3ViewModel.ChequeServiceType.ChakadAndPichak;
    }
}
