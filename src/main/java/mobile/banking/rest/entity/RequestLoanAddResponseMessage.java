package mobile.banking.rest.entity;

/**
 * The bank's answer to a new loan request: the request's serial number and version.
 */
public class RequestLoanAddResponseMessage {

    private String serialNumber;
    private String requestVersion;

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getRequestVersion() {
        return requestVersion;
    }
}
