/*
 * Holds one cheque book request. The constructor fixes its id, deposit, branch and page count, and
 * the setters fill in the times, status name, state number, main state and subsystem afterwards.
 * The class is Serializable, so an instance can be written and read back whole through Java
 * serialization.
 */
package mobile.banking.session;

import java.io.Serializable;

/**
 * A request for a cheque book, as the bank's list gives it: its id, deposit, agent branch, number
 * of pages, state (1 registered ... 5 cancelled by the user) with its name and time, and the system
 * it was made in.
 */
public class ChequeBookRequestInfo implements Serializable {

    private String uniqueId;
    private String depositNumber;
    private String agentBranchCode;
    private String pagesCount;
    private String requestTime;
    private String stateTime;
    private String requestStatusName;
    /**
     * The numeric state, kept apart from its display text in requestStatusName. It is 0 until
     * setState runs.
     */
    private int state;
    private String mainState;
    /**
     * A primitive int, so it reads 0 until setSubsystem is called.
     */
    private int subsystem;

    /**
     * Only the four values known when the request is listed are set here. The other String fields
     * stay null and the ints stay 0 until their setters run.
     */
    public ChequeBookRequestInfo(String uniqueId, String depositNumber, String agentBranchCode, String pagesCount) {
        this.uniqueId = uniqueId;
        this.depositNumber = depositNumber;
        this.agentBranchCode = agentBranchCode;
        this.pagesCount = pagesCount;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getDepositNumber() {
        return depositNumber;
    }

    public String getAgentBranchCode() {
        return agentBranchCode;
    }

    public String getPagesCount() {
        return pagesCount;
    }

    public String getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public String getStateTime() {
        return stateTime;
    }

    public void setStateTime(String stateTime) {
        this.stateTime = stateTime;
    }

    public String getRequestStatusName() {
        return requestStatusName;
    }

    public void setRequestStatusName(String requestStatusName) {
        this.requestStatusName = requestStatusName;
    }

    public int getState() {
        return state;
    }

    /**
     * No range check is made, so any int is stored as given.
     */
    public void setState(int state) {
        this.state = state;
    }

    public void setMainState(String mainState) {
        this.mainState = mainState;
    }

    public int getSubsystem() {
        return subsystem;
    }

    public void setSubsystem(int subsystem) {
        this.subsystem = subsystem;
    }
}
