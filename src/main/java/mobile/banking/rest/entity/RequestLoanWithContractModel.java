/*
 * Lets a loan request and its contract travel as one Serializable value. The contract is raw
 * bytes, and the getter and setter hand out and keep the same array, so changing it through one
 * reference shows through the other.
 */
package mobile.banking.rest.entity;

import java.io.Serializable;

/**
 * A loan request together with its contract's text, as the confirmation screen takes it.
 */
public class RequestLoanWithContractModel implements Serializable {

    private byte[] contractResponse;
    private RequestLoanResponseMessage loanResponseMessage;

    public byte[] getContractResponse() {
        return contractResponse;
    }

    public void setContractResponse(byte[] contractResponse) {
        this.contractResponse = contractResponse;
    }

    public RequestLoanResponseMessage getLoanResponseMessage() {
        return loanResponseMessage;
    }

    public void setLoanResponseMessage(RequestLoanResponseMessage loanResponseMessage) {
        this.loanResponseMessage = loanResponseMessage;
    }
}
