package mobile.banking.rest.entity;

/**
 * Asks for the contract text of a loan request, by its serial number and version.
 */
public class RequestLoanContractRequestModel extends UserInfo {

    private String requestVersion;
    private String serialNumber;

    public String getRequestVersion() {
        return requestVersion;
    }

    public void setRequestVersion(String requestVersion) {
        this.requestVersion = requestVersion;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
