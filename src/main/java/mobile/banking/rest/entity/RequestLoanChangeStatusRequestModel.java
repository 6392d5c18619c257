package mobile.banking.rest.entity;

/**
 * A loan request's new status (1 confirmed by the customer, 29 cancelled), for its serial number
 * and version.
 */
public class RequestLoanChangeStatusRequestModel extends UserInfo {

    private int status;
    private long requestVersion;
    private String serialNumber;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getRequestVersion() {
        return requestVersion;
    }

    public void setRequestVersion(long requestVersion) {
        this.requestVersion = requestVersion;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
