/*
 * Parses one '#'-separated Pol transfer record into fixed text fields and maps its status code to
 * a string resource for display. The constructor takes each field by its place; getStatus is the
 * only method that interprets a value.
 */
package mobile.banking.session;

import mob.banking.android.R;

/**
 * One Pol transfer of the Pol list answer.
 */
public class PolInfo {

    private final String depositNumber;
    private final String date;
    private final String time;
    private final String referenceNumber;
    private final String amount;
    private final String originalFeeAmount;
    private final String destBankName;
    private final String destIban;
    private final String status;
    private final String creditorName;

    /**
     * A record of the answer: depositNumber#date#time#referenceNumber#amount#originalFeeAmount#destBankName#destIban#
     * status (DONE, REJECTED, anything else waits)#creditorName.
     */
    public PolInfo(String record) {
        // With limit -1, trailing empty fields stay, so an empty creditorName at the end is still
        // read. Fewer than 10 fields throw ArrayIndexOutOfBoundsException.
        String[] fields = record.split("#", -1);
        depositNumber = fields[0];
        date = fields[1];
        time = fields[2];
        referenceNumber = fields[3];
        amount = fields[4];
        originalFeeAmount = fields[5];
        destBankName = fields[6];
        destIban = fields[7];
        status = fields[8];
        creditorName = fields[9];
    }

    public String getDepositNumber() {
        return depositNumber;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public String getAmount() {
        return amount;
    }

    public String getOriginalFeeAmount() {
        return originalFeeAmount;
    }

    public String getDestBankName() {
        return destBankName;
    }

    public String getDestIban() {
        return destIban;
    }

    /**
     * The text of the state, as a string resource.
     */
    public int getStatus() {
        // Returns a resource id, not the raw status. The match is case-sensitive, so "done", "" or
        // any unknown code falls through to the waiting text.
        if ("DONE".equals(status))
            return R.string.pol_list_status_done;
        if ("REJECTED".equals(status))
            return R.string.pol_list_status_rejected;
        return R.string.pol_list_status_waiting;
    }

    public String getCreditorName() {
        return creditorName;
    }
}
