package mobile.banking.request;

import mobile.banking.rest.entity.UserInfo;

/**
 * Asks for the Kanon (savings circle) of one of the customer's deposits.
 */
public class DepositKanoonRequest extends UserInfo {

    private String depositNumber;

    public String getDepositNumber() {
        return depositNumber;
    }

    public void setDepositNumber(String depositNumber) {
        this.depositNumber = depositNumber;
    }
}
