package mobile.banking.rest.entity;

import java.io.Serializable;

/**
 * The life insurance amount (rials) of a loan request.
 */
public class RequestLoanInsuranceResponseModel implements Serializable {

    private String amount;

    public String getAmount() {
        return amount;
    }
}
