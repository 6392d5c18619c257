/*
 * UserInfo request that also sends the customer number under the capitalised JSON key
 * CustomerNumber.
 */
package mobile.banking.rest.entity;

import com.google.gson.annotations.SerializedName;

import mobile.banking.session.SessionData;

public class UserCustomerInfo extends UserInfo {


    public UserCustomerInfo() {
        super();
        // Runs after UserInfo has set the customer id and session key, and copies the
        // SessionData.customerNumber value current at construction time.
        setCustomerNumber(SessionData.customerNumber);
    }

    @SerializedName("CustomerNumber")
    private String customerNumber;

    public String getCustomerNumber() {
        return customerNumber;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }
}
