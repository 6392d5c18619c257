package mobile.banking.rest.entity;

import java.io.Serializable;

/**
 * A new loan request: the deposit it is paid to, the amount and duration (months), whether it
 * takes life insurance and may be paid to another's deposit, and the user's description.
 */
public class RequestLoanAddRequestModel extends UserInfo implements Serializable {

    private String depositNumber;
    private String customerNumber;
    private double amount;
    private int duration;
    private boolean lifeInsurance;
    private boolean depositToOther;
    private String description;
    private String validationCode;

    public String getDepositNumber() {
        return depositNumber;
    }

    public void setDepositNumber(String depositNumber) {
        this.depositNumber = depositNumber;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setLifeInsurance(boolean lifeInsurance) {
        this.lifeInsurance = lifeInsurance;
    }

    public void setDepositToOther(boolean depositToOther) {
        this.depositToOther = depositToOther;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setValidationCode(String validationCode) {
        this.validationCode = validationCode;
    }
}
