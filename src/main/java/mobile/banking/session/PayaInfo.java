/*
 * Splits one '#'-separated record of the Paya list answer into six final text fields. The fields
 * are read by position and exposed only through getters.
 */
package mobile.banking.session;

/**
 * One Paya transfer of the Paya list answer.
 */
public class PayaInfo {

    private final String execDate;
    private final String referenceNumber;
    private final String amount;
    private final String destBankName;
    private final String destSheba;
    private final String statusName;

    /**
     * A record of the answer: execDate#referenceNumber#amount#destBankName#destSheba#statusName.
     */
    public PayaInfo(String record) {
        // The -1 limit keeps trailing empty fields, so a record with an empty status still yields
        // six entries. A record with fewer than five '#' separators throws
        // ArrayIndexOutOfBoundsException.
        String[] fields = record.split("#", -1);
        execDate = fields[0];
        referenceNumber = fields[1];
        amount = fields[2];
        destBankName = fields[3];
        destSheba = fields[4];
        statusName = fields[5];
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

    public String getDestBankName() {
        return destBankName;
    }

    public String getDestSheba() {
        return destSheba;
    }

    public String getStatusName() {
        return statusName;
    }
}
