/*
 * Turns one '#'-separated record of a periodic transfer list into an object whose fields are fixed
 * once parsed, apart from the active flag. The constructor splits the record once and takes each
 * field by its place. Every value except active stays as raw text, so amounts, counts and dates
 * are neither parsed nor checked. The period type and currency are read only through the is…
 * predicates.
 */
package mobile.banking.session;

/**
 * One periodic transfer (deposit, Paya, Satna or bill payment) of a periodic list answer.
 */
public class PeriodicTransferDetail {

    private final String uniqueID;
    private final String source;
    private final String destination;
    private final String firstName;
    private final String lastName;
    private final String amount;
    private final String currency;
    private final String startDate;
    private final String nextSendDate;
    private final String periodCount;
    private final String periodType;
    private final String transferCount;
    private final String transferHour;
    private final String doneTransfer;
    private final String successfulTransfer;
    private final String sourceComment;
    private final String destinationComment;
    /**
     * The only field that can change after parsing; setActive alters this object alone, not the
     * record string it was read from.
     */
    private boolean active;

    /**
     * A record of the answer: uniqueID#source#destination#firstName#lastName#amount#currency#startDate#
     * nextSendDate#periodCount#periodType (D, W or M)#transferCount#transferHour#doneTransfer#successfulTransfer#
     * sourceComment#destinationComment#active (1 or 0).
     */
    public PeriodicTransferDetail(String record) {
        // The limit -1 keeps trailing empty fields, so a record ending in "#" still yields its
        // last element as "". A record with fewer than 18 fields makes the reads below throw
        // ArrayIndexOutOfBoundsException, and fields past the 18th are ignored.
        String[] fields = record.split("#", -1);
        uniqueID = fields[0];
        source = fields[1];
        destination = fields[2];
        firstName = fields[3];
        lastName = fields[4];
        amount = fields[5];
        currency = fields[6];
        startDate = fields[7];
        nextSendDate = fields[8];
        periodCount = fields[9];
        periodType = fields[10];
        transferCount = fields[11];
        transferHour = fields[12];
        doneTransfer = fields[13];
        successfulTransfer = fields[14];
        sourceComment = fields[15];
        destinationComment = fields[16];
        // Only the exact text "1" counts; "0", "", " 1" and "true" all give false.
        active = "1".equals(fields[17]);
    }

    public String getUniqueID() {
        return uniqueID;
    }

    public String getSource() {
        return source;
    }

    public String getDestination() {
        return destination;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getAmount() {
        return amount;
    }

    public boolean isCurrencyRial() {
        // An empty currency is also taken as rial. The match is case-sensitive, so "irr" or "USD"
        // give false.
        return currency.isEmpty() || "IRR".equals(currency);
    }

    public String getStartDate() {
        return startDate;
    }

    public String getNextSendDate() {
        return nextSendDate;
    }

    public String getPeriodCount() {
        return periodCount;
    }

    /**
     * The three period predicates compare case-sensitively, so a type other than D, W or M, such
     * as "d" or "", makes all three false.
     */
    public boolean isPeriodTypeDay() {
        return "D".equals(periodType);
    }

    public boolean isPeriodTypeWeek() {
        return "W".equals(periodType);
    }

    public boolean isPeriodTypeMonth() {
        return "M".equals(periodType);
    }

    public String getTransferCount() {
        return transferCount;
    }

    public String getTransferHour() {
        return transferHour;
    }

    public String getDoneTransfer() {
        return doneTransfer;
    }

    public String getSuccessfulTransfer() {
        return successfulTransfer;
    }

    public String getSourceComment() {
        return sourceComment;
    }

    public String getDestinationComment() {
        return destinationComment;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
