/*
 * Base for cheque screens. Every cheque field getter here returns an empty string (the bank logo
 * returns 0), and every setter discards its value, so subclasses supply real data by overriding
 * them. Display values are built from those getters: the cheque number, the IR-prefixed sheba, and
 * the visibility of the sheba and bank name. It also holds a cheque-type visibility flag and a
 * navigation event with no payload. It switches off the session-expiry check that
 * `TransactionBaseViewModel.checkPolicy` would otherwise run.
 */
package mobile.banking.viewmodel;

import android.app.Application;

import mob.banking.android.R;
import mobile.banking.customLiveData.SingleLiveEvent;
import mobile.banking.util.TextUtil;
import mobile.banking.util.ValidationUtil;

public abstract class SayadViewModel extends TransactionBaseViewModel {

    private boolean isShowChequeType = false;

    /**
     * Holds nothing itself: it returns an empty string unless a subclass overrides it, as do the
     * other field getters below.
     */
    public String getChequeType() {
        return "";
    }

    public void setChequeType(String chequeType) {
    }

    public String getReasonName() {
        return "";
    }

    public void setReasonName(String reasonName) {
    }

    public void setReason(String reason) {
    }

    public String getSayadId() {
        return "";
    }

    public void setSayadId(String sayadId) {
    }


    public String getShebaNumber() {
        return "";
    }

    public String getShebaNumberWithIR() {
        // Prefixes "IR " to whatever `TextUtil.removeNonNumericFromText` returns for
        // `getShebaNumber()`.
        return "IR " + TextUtil.removeNonNumericFromText(getShebaNumber());
    }

    public String getSerialNo() {
        return "";
    }

    public void setSerialNo(String serialNo) {
    }

    public String getSeriesNo() {
        return "";
    }

    public void setSeriesNo(String seriesNo) {
    }

    public String getDescription() {
        return "";
    }

    public void setDescription(String description) {
    }

    public String getGuaranteeStatusStr() {
        return "";
    }

    public void setGuaranteeStatusStr(String guaranteeStatusStr) {
    }

    public String getBankCode() {
        return "";
    }

    public void setBankCode(String bankCode) {
    }

    public String getBankName() {
        return "";
    }

    public void setBankName(String bankName) {
    }

    public int getBankLogo() {
        return 0;
    }

    public void setBankLogo(int bankLogo) {
    }

    public String getAmount() {
        return "";
    }

    public void setAmount(String amount) {
    }

    public String getIssueDate() {
        return "";
    }

    public void setIssueDate(String issueDate) {
    }

    public String getExpDate() {
        return "";
    }

    public void setExpDate(String expDate) {
    }

    public String getChequeNumber() {
        // Series then serial, for example series "12" and serial "345" give "12/345". With the
        // base getters the result is "/".
        return getSeriesNo() + "/" + getSerialNo();
    }

    public boolean isShowSheba() {
        // Needs both the subclass hook and a non-empty sheba number.
        return shouldShowSheba() && !ValidationUtil.isEmpty(getShebaNumber());
    }

    public boolean isShowBankName() {
        // Hidden when the name is empty or equals the `cheque_NameOfBank` resource string.
        return !ValidationUtil.isEmpty(getBankName()) && !getBankName().equals(getString(R.string.cheque_NameOfBank));
    }

    public boolean isCheckBabat() {
        return shouldCheckBabat();
    }

    /**
     * Starts false and changes only through `setVisibilityChequeType`.
     */
    public boolean getVisibilityChequeType() {
        return isShowChequeType;
    }

    public void setVisibilityChequeType(boolean visibility) {
        this.isShowChequeType = visibility;
    }

    public SayadViewModel(Application application) {
        super(application);
    }

    /**
     * `call()` emits an event with no value, which observers use to start the next screen.
     */
    private SingleLiveEvent<Void> startNextActivity = new SingleLiveEvent<>();

    public void setStartNextActivity() {
        startNextActivity.call();
    }

    public SingleLiveEvent<Void> getStartNextActivity() {
        return startNextActivity;
    }

    @Override
    protected boolean checkExpiration() {
        // Returning false makes the inherited `checkPolicy` skip the session-expiry test for these
        // screens.
        return false;
    }

    protected boolean validateBank() {
        // Returns true when the bank code is empty, so true signals a missing bank.
        return ValidationUtil.isEmpty(getBankCode());
    }

    protected boolean shouldCheckBabat() {
        // Hook for subclasses; it defaults to true.
        return true;
    }

    protected boolean shouldShowSheba() {
        return true;
    }

    public void setShebaNumber(String shebaNumber) {
    }
}
