/*
 * Describes one loan request as the server returns it, with its amount, terms, states, customer
 * and coded lookups such as loan type and economic section. Most values, including amounts,
 * percents and counts, are held as Strings, so callers do the parsing and validation.
 * getStateWithDefaultValue is the one method that normalises a value. Java serialization of the
 * whole object works only if LoanCodeNameModel, LoanCustomerModel and Resource.Status are
 * serializable, or those fields are null.
 */
package mobile.banking.rest.entity;

import java.io.Serializable;

import mobile.banking.util.Resource;
import mobile.banking.util.Util;

public class RequestLoanResponseMessage implements Serializable {

    private String amount;
    /**
     * Code-and-name type that creatorHamyar and economicSectionType also use.
     */
    private LoanCodeNameModel coreLoanType;
    private String coreState;
    private String createTime;
    private LoanCodeNameModel creatorHamyar;
    private String creatorPanelType;
    /**
     * Nested customer details, null when the data holds none.
     */
    private LoanCustomerModel customer;
    private String depositNumber;
    private String description;
    /**
     * Uses the app's own Resource.Status type and, having no initializer, stays null until
     * something assigns it.
     */
    private Resource.Status downloadContractStatus;
    private String duration;
    private LoanCodeNameModel economicSectionType;
    private String  installmentCount;
    private String  installmentPeriod;
    /**
     * Primitive, so it reads false rather than null when the data leaves it out.
     */
    private boolean lifeInsurance;
    private String loanWagePercent;
    /**
     * Primitive long that defaults to 0 when never set.
     */
    private long requestVersion;
    private String requirementMoneyPercent;
    private String serialNumber;
    private String state;

    /**
     * Explicit no-argument constructor that leaves every field at its default value.
     */
    public RequestLoanResponseMessage() {
    }

    /**
     * Returns state unchanged only when both Util.hasValidValue and Util.isNumber accept it, and
     * returns the text "0" otherwise. For example, a state both accept, such as "2", comes back as
     * "2", and a state either one rejects comes back as "0".
     */
    public String getStateWithDefaultValue() {
        if (Util.hasValidValue(state) && Util.isNumber(state))
            return state;
        // String.valueOf(0) yields the text "0", the fallback state.
        return String.valueOf(0);
    }

    public String getAmount() {
        return amount;
    }

    public LoanCodeNameModel getCoreLoanType() {
        return coreLoanType;
    }

    public String getCoreState() {
        return coreState;
    }

    public String getCreateTime() {
        return createTime;
    }

    public LoanCodeNameModel getCreatorHamyar() {
        return creatorHamyar;
    }

    public String getCreatorPanelType() {
        return creatorPanelType;
    }

    public LoanCustomerModel getCustomer() {
        return customer;
    }

    public String getDepositNumber() {
        return depositNumber;
    }

    public String getDescription() {
        return description;
    }

    public Resource.Status getDownloadContractStatus() {
        return downloadContractStatus;
    }

    public String getDuration() {
        return duration;
    }

    public LoanCodeNameModel getEconomicSectionType() {
        return economicSectionType;
    }

    public String getInstallmentCount() {
        return installmentCount;
    }

    public String getInstallmentPeriod() {
        return installmentPeriod;
    }

    public String getLoanWagePercent() {
        return loanWagePercent;
    }

    public long getRequestVersion() {
        return requestVersion;
    }

    public String getRequirementMoneyPercent() {
        return requirementMoneyPercent;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getState() {
        return state;
    }

    public boolean isLifeInsurance() {
        return lifeInsurance;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCoreLoanType(LoanCodeNameModel coreLoanType) {
        this.coreLoanType = coreLoanType;
    }

    public void setCoreState(String coreState) {
        this.coreState = coreState;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreatorHamyar(LoanCodeNameModel creatorHamyar) {
        this.creatorHamyar = creatorHamyar;
    }

    public void setCreatorPanelType(String creatorPanelType) {
        this.creatorPanelType = creatorPanelType;
    }

    public void setCustomer(LoanCustomerModel customer) {
        this.customer = customer;
    }

    public void setDepositNumber(String depositNumber) {
        this.depositNumber = depositNumber;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDownloadContractStatus(Resource.Status downloadContractStatus) {
        this.downloadContractStatus = downloadContractStatus;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEconomicSectionType(LoanCodeNameModel economicSectionType) {
        this.economicSectionType = economicSectionType;
    }

    public void setInstallmentCount(String installmentCount) {
        this.installmentCount = installmentCount;
    }

    public void setInstallmentPeriod(String installmentPeriod) {
        this.installmentPeriod = installmentPeriod;
    }

    public void setLifeInsurance(boolean lifeInsurance) {
        this.lifeInsurance = lifeInsurance;
    }

    public void setLoanWagePercent(String loanWagePercent) {
        this.loanWagePercent = loanWagePercent;
    }

    public void setRequestVersion(long requestVersion) {
        this.requestVersion = requestVersion;
    }

    public void setRequirementMoneyPercent(String requirementMoneyPercent) {
        this.requirementMoneyPercent = requirementMoneyPercent;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setState(String state) {
        this.state = state;
    }
}
