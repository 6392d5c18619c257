/*
 * Parses one record of a satchel's operation history into serializable text fields; only the
 * agent's name can be replaced afterwards.
 */
package mobile.banking.session;

import java.io.Serializable;

/**
 * One operation done on a satchel request, a record of the detail answer:
 * sequence#agentCustomerName#operation#status#date (operation and status by code).
 */
public class SatchelOperationDetail implements Serializable {

    private final String sequence;
    /**
     * Not final, unlike the other fields, because setAgentCustomerName can replace the name read
     * from the record.
     */
    private String agentCustomerName;
    private final String operation;
    private final String status;
    private final String date;

    public SatchelOperationDetail(String record) {
        // Needs at least five fields, or the reads below throw ArrayIndexOutOfBoundsException.
        // Later fields are ignored, and -1 keeps a trailing empty date.
        String[] fields = record.split("#", -1);
        sequence = fields[0];
        agentCustomerName = fields[1];
        operation = fields[2];
        status = fields[3];
        date = fields[4];
    }

    public String getSequence() {
        return sequence;
    }

    public String getAgentCustomerName() {
        return agentCustomerName;
    }

    public void setAgentCustomerName(String agentCustomerName) {
        this.agentCustomerName = agentCustomerName;
    }

    public String getOperation() {
        return operation;
    }

    public String getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }
}
