package mobile.banking.rest.entity;

/**
 * Asks for the life insurance of a loan of this amount (rials) and duration (months).
 */
public class RequestLoanInsuranceRequestModel extends UserInfo {

    private String amount;
    private String duration;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
