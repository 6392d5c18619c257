/*
 * Maps the first step of cheque registration onto the model returned by
 * SayadChequeRegisterModel.getInstance(), the same accessor the register level 2 and 3 view models
 * use. Setters clean input before storing it: they convert Persian digits, strip non-digits and
 * add the IR prefix to Sheba numbers. Several getters return a placeholder resource string when
 * the stored value is empty. checkPolicy checks the fields in a fixed order and reports the first
 * failure before deferring to the parent.
 */
package mobile.banking.viewmodel;

import android.app.Application;

import mob.banking.android.R;
import mobile.banking.application.MobileApplication;
import mobile.banking.rest.entity.sayyad.SayadChequeRegisterModel;
import mobile.banking.util.DateUtil;
import mobile.banking.util.Log;
import mobile.banking.util.PersianUtil;
import mobile.banking.util.ShebaUtil;
import mobile.banking.util.TextUtil;
import mobile.banking.util.Util;
import mobile.banking.util.ValidationUtil;

public class SayadRegisterLevel1ViewModel extends SayadLevel1ViewModel {

    protected SayadChequeRegisterModel registerModel = SayadChequeRegisterModel.getInstance();

    public SayadRegisterLevel1ViewModel(Application application) {
        super(application);
    }

    @Override
    public String getSayadId() {
        return registerModel.getSayadId();
    }

    @Override
    public void setSayadId(String sayadId) {
        // Digits are converted before storing so the length check in checkPolicy counts English
        // digits.
        registerModel.setSayadId(PersianUtil.convertToEnglishNumber(sayadId));
    }

    @Override
    public String getExpDate() {
        // The due date is stored as digits only (see setExpDate); this getter adds the slashes
        // back through DateUtil for display.
        return DateUtil.getDateWithSlash(registerModel.getDueDate());
    }

    @Override
    public void setExpDate(String expDate) {
        // Strips slashes and any other non-digits before storing.
        registerModel.setDueDate(TextUtil.removeNonNumericFromText(expDate));
    }

    @Override
    public String getDescription() {
        return registerModel.getDescription();
    }

    @Override
    public void setDescription(String description) {
        registerModel.setDescription(description);
    }

    @Override
    public String getBankCode() {
        return registerModel.getBankCode();
    }

    @Override
    public void setBankCode(String bankCode) {
        registerModel.setBankCode(bankCode);
    }

    public String getReason() {
        return registerModel.getReason();
    }

    @Override
    public void setReason(String reason) {
        registerModel.setReason(reason);
    }

    @Override
    public String getReasonName() {
        // Falls back to the concernTitle text when no valid reason name is stored.
        return Util.hasValidValue(registerModel.getReasonName()) ? registerModel.getReasonName()
                : getApplication().getString(R.string.concernTitle);
    }

    @Override
    public void setReasonName(String reasonName) {
        registerModel.setReasonName(reasonName);
    }

    @Override
    public String getSerialNo() {
        return registerModel.getSerialNo();
    }

    @Override
    public void setSerialNo(String serialNo) {
        registerModel.setSerialNo(PersianUtil.convertToEnglishNumber(serialNo));
    }

    @Override
    public String getSeriesNo() {
        return registerModel.getSeriesNo();
    }

    @Override
    public void setSeriesNo(String seriesNo) {
        registerModel.setSeriesNo(PersianUtil.replaceForbidenCharacters(seriesNo));
    }

    @Override
    public String getAmount() {
        // Formats the stored long amount with comma separators for display, so checkPolicy sees
        // this formatted text.
        return TextUtil.getCommaSeparatedValue(registerModel.getAmount());
    }

    @Override
    public void setAmount(String amount) {
        // Invalid or empty text is stored as 0 instead of being parsed, which avoids a parse
        // failure on an empty string.
        if (!Util.hasValidValue(amount)) {
            registerModel.setAmount(0L);
            return;
        }
        // Strips non-digits, converts Persian digits and then parses. Long.parseLong throws
        // NumberFormatException for a value beyond the long range, and nothing here catches it.
        registerModel.setAmount(Long.parseLong(PersianUtil.convertToEnglishNumber(TextUtil.removeNonNumericFromText(amount))));
    }

    @Override
    public String getShebaNumber() {
        // Shows the destSheba placeholder while no Sheba number is stored.
        if (ValidationUtil.isEmpty(registerModel.getShebaNumber()))
            return MobileApplication.getContext().getString(R.string.destSheba);
        return registerModel.getShebaNumber();
    }

    @Override
    public void setChequeType(String chequeType) {
        // Integer.parseInt throws NumberFormatException for null or non-numeric text, and nothing
        // here catches it.
        registerModel.setChequeType(Integer.parseInt(chequeType));
    }

    @Override
    public String getChequeType() {
        if (ValidationUtil.isEmpty(String.valueOf(registerModel.getChequeType())))
            return MobileApplication.getContext().getString(R.string.cheque_type);
        return String.valueOf(registerModel.getChequeType());
    }

    @Override
    public void setShebaNumber(String shebaNumber) {
        // Keeps only digits, converts Persian digits and adds the IR prefix through ShebaUtil.
        registerModel.setShebaNumber(ShebaUtil.addIRToSheba(PersianUtil.convertToEnglishNumber(TextUtil.removeNonNumericFromText(shebaNumber))));
    }

    @Override
    public void resetModel() {
        // Resets the model first and then fetches the instance again, so this field points at
        // whatever getInstance returns after the reset.
        try {
            registerModel.resetInstance();
            registerModel = SayadChequeRegisterModel.getInstance();
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :resetModel", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    public String getBankName() {
        if (ValidationUtil.isEmpty(registerModel.getBankName()))
            return getApplication().getString(R.string.cheque_NameOfBank);
        return registerModel.getBankName();
    }

    @Override
    public void setBankName(String bankName) {
        registerModel.setBankName(bankName);
    }

    @Override
    public int getBankLogo() {
        return registerModel.getBankLogo();
    }

    @Override
    public void setBankLogo(int logoId) {
            registerModel.setBankLogo(logoId);
    }

    @Override
    public String checkPolicy() throws Exception {
        String mobileError;
        if (ValidationUtil.isEmpty(getBankCode())) {
            mobileError = getApplication().getString(R.string.cheque_Alert18);
        } else if (ValidationUtil.isEmpty(getSayadId())) {
            mobileError = getApplication().getString(R.string.cheque_Alert32);
        } else if (getSayadId().length() != getApplication().getResources().getInteger(R.integer.sayad_id_length)) {
            mobileError = getApplication().getString(R.string.cheque_Alert33);
        } else if (ValidationUtil.isEmpty(getSeriesNo())) {
            mobileError = getApplication().getString(R.string.cheque_Alert34);
        } else if (ValidationUtil.isEmpty(getSerialNo())) {
            mobileError = getApplication().getString(R.string.cheque_Alert35);
        } else if (ValidationUtil.isEmpty(getAmount())) {
            mobileError = getApplication().getString(R.string.cheque_Alert4);
        } else if (ValidationUtil.isEmpty(getExpDate())) {
            mobileError = getApplication().getString(R.string.cheque_Alert47);
        } else if (ValidationUtil.isEmpty(getDescription())) {
            mobileError = getApplication().getString(R.string.cheque_Alert36);
        } else if (ValidationUtil.isEmpty(getReason())) {
            mobileError = getApplication().getString(R.string.cheque_Alert52);
        } else {
            mobileError = super.checkPolicy();
        }
        return mobileError;
    }

    public SayadChequeRegisterModel getRegisterModel() {
        return registerModel;
    }
}
