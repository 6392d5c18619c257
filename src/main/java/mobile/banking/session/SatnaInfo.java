/*
 * Parses one '#'-separated Satna transfer record into text fields. All of them stay fixed after
 * parsing except the status pair, which setStatus replaces together.
 */
package mobile.banking.session;

/**
 * One Satna transfer of the Satna list answer.
 */
public class SatnaInfo {

    private final String depositNumber;
    private final String execDate;
    private final String referenceNumber;
    private final String amount;
    private final String destinationBank;
    private final String sheba;
    /**
     * status and statusValue are the only mutable fields. After the constructor, setStatus is
     * their sole writer and always sets both at once.
     */
    private String status;
    private String statusValue;
    private final String depositOwner1;
    private final String depositOwner2;

    /**
     * A record of the answer: depositNumber#execDate#referenceNumber#amount#destinationBank#sheba#status#statusValue#
     * depositOwner1#depositOwner2.
     */
    public SatnaInfo(String record) {
        // Needs at least ten fields, or ArrayIndexOutOfBoundsException is thrown. The -1 limit
        // keeps a trailing empty depositOwner2 instead of dropping it.
        String[] fields = record.split("#", -1);
        depositNumber = fields[0];
        execDate = fields[1];
        referenceNumber = fields[2];
        amount = fields[3];
        destinationBank = fields[4];
        sheba = fields[5];
        status = fields[6];
        statusValue = fields[7];
        depositOwner1 = fields[8];
        depositOwner2 = fields[9];
    }

    public String getDepositNumber() {
        return depositNumber;
    }

    public String getExecDate() {
        return execDate;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public String getAmount() {
        return amount;
    }

    public String getDestinationBank() {
        return destinationBank;
    }

    public String getSheba() {
        return sheba;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusValue() {
        return statusValue;
    }

    /**
     * The state the bank gave after an approval or a rejection.
     */
    public void setStatus(String status, String statusValue) {
        // No check is made: null or empty values are stored as given and returned unchanged by the
        // getters.
        this.status = status;
        this.statusValue = statusValue;
    }

    public String getDepositOwner1() {
        return depositOwner1;
    }

    public String getDepositOwner2() {
        return depositOwner2;
    }
}
