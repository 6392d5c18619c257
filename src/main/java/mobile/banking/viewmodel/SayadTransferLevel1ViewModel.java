/*
 * Maps the first step of a cheque transfer onto the model returned by
 * SayadChequeTransferModel.getInstance(). It has fewer fields than registration: Sayad id,
 * description, bank, Sheba and reason. Setters normalise digits, and getters fall back to
 * placeholder strings when empty. checkPolicy goes through two overridable hooks: validateBank
 * decides whether the bank alert is raised, and shouldCheckBabat decides whether a reason is
 * required.
 */
package mobile.banking.viewmodel;

import android.app.Application;

import mob.banking.android.R;
import mobile.banking.application.MobileApplication;
import mobile.banking.rest.entity.sayyad.SayadChequeTransferModel;
import mobile.banking.util.Log;
import mobile.banking.util.PersianUtil;
import mobile.banking.util.ShebaUtil;
import mobile.banking.util.TextUtil;
import mobile.banking.util.Util;
import mobile.banking.util.ValidationUtil;

public class SayadTransferLevel1ViewModel extends SayadLevel1ViewModel {

    protected SayadChequeTransferModel transferModel = SayadChequeTransferModel.getInstance();

    public SayadTransferLevel1ViewModel(Application application) {
        super(application);
    }

    @Override
    public String getSayadId() {
        return transferModel.getSayadId();
    }

    @Override
    public void setSayadId(String sayadId) {
        transferModel.setSayadId(PersianUtil.convertToEnglishNumber(sayadId));
    }

    @Override
    public String getDescription() {
        return transferModel.getDescription();
    }

    @Override
    public void setDescription(String description) {
        transferModel.setDescription(description);
    }

    @Override
    public String getBankCode() {
        return transferModel.getBankCode();
    }

    @Override
    public void setBankCode(String bankCode) {
        transferModel.setBankCode(bankCode);
    }


    @Override
    public String getShebaNumber() {
        if (ValidationUtil.isEmpty(transferModel.getShebaNumber()))
            return MobileApplication.getContext().getString(R.string.destSheba);
        return transferModel.getShebaNumber();
    }

    @Override
    public void setShebaNumber(String shebaNumber) {
        // Empty input is stored as an empty string without passing through addIRToSheba, so
        // getShebaNumber shows the placeholder again.
        if (ValidationUtil.isEmpty(shebaNumber))
            transferModel.setShebaNumber("");
        else
            transferModel.setShebaNumber(ShebaUtil.addIRToSheba(PersianUtil.convertToEnglishNumber(TextUtil.removeNonNumericFromText(shebaNumber))));
    }

    @Override
    public String getBankName() {
        if (ValidationUtil.isEmpty(transferModel.getBankName()))
            return getApplication().getString(R.string.cheque_NameOfBank);
        return transferModel.getBankName();
    }

    @Override
    public void setBankName(String bankName) {
        transferModel.setBankName(bankName);
    }

    @Override
    public int getBankLogo() {
        return transferModel.getBankLogo();
    }

    @Override
    public void setBankLogo(int logoId) {
        transferModel.setBankLogo(logoId);
    }

    @Override
    public void resetModel() {
        try {
            // Resets first and then fetches again so the field follows the instance getInstance
            // returns after the reset.
            transferModel.resetInstance();
            transferModel = SayadChequeTransferModel.getInstance();
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :resetModel", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    public String getReason() {
        return transferModel.getReason();
    }

    @Override
    public void setReason(String reason) {
        transferModel.setReason(reason);
    }

    @Override
    public String getReasonName() {
        // Falls back to the concernTitle text when no valid reason name is stored.
        return Util.hasValidValue(transferModel.getReasonName()) ? transferModel.getReasonName()
                : getApplication().getString(R.string.concernTitle);
    }

    @Override
    public void setReasonName(String reasonName) {
        transferModel.setReasonName(reasonName);
    }

    @Override
    public String checkPolicy() throws Exception {
        String mobileError;
        if (validateBank()) {
            mobileError = getApplication().getString(R.string.cheque_Alert18);
        } else if (ValidationUtil.isEmpty(getSayadId())) {
            mobileError = getApplication().getString(R.string.cheque_Alert32);
        } else if (getSayadId().length() != getApplication().getResources().getInteger(R.integer.sayad_id_length)) {
            mobileError = getApplication().getString(R.string.cheque_Alert33);
        } else if (ValidationUtil.isEmpty(getDescription())) {
            mobileError = getApplication().getString(R.string.cheque_Alert36);
        } else if (shouldCheckBabat() && ValidationUtil.isEmpty(getReason())) {
            mobileError = getApplication().getString(R.string.cheque_Alert52);
        } else {
            mobileError = super.checkPolicy();
        }
        return mobileError;
    }

    @Override
    protected boolean shouldCheckBabat() {
        return true;
    }

    @Override
    protected boolean validateBank() {
        return false;
    }
}
