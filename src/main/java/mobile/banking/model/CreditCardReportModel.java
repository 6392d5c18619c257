/*
 * Parses one '#'-separated line of a credit card report into immutable fields with getters.
 */
package mobile.banking.model;

import java.io.Serializable;

/**
 * One transaction of a credit card's report: date, time, debt and payment amounts, description.
 */
public class CreditCardReportModel implements Serializable {

    private final String dateOnly;
    private final String timeOnly;
    private final double transactionAmount;
    private final double paymentAmount;
    private final String comment;

    /**
     * From a report line: date#time#debt#payment#description.
     */
    public CreditCardReportModel(String record) {
        // The -1 limit keeps trailing empty fields, so "d#t#5000#0#" still gives five fields with
        // an empty comment. A line with fewer than five fields throws
        // ArrayIndexOutOfBoundsException.
        String[] fields = record.split("#", -1);
        dateOnly = fields[0];
        timeOnly = fields[1];
        // Both amounts must be numeric text; an empty or non-numeric field throws
        // NumberFormatException.
        transactionAmount = Double.parseDouble(fields[2]);
        paymentAmount = Double.parseDouble(fields[3]);
        comment = fields[4];
    }

    public String getDateOnly() {
        return dateOnly;
    }

    public String getTimeOnly() {
        return timeOnly;
    }

    public double getTransactionAmount() {
        return transactionAmount;
    }

    public double getPaymentAmount() {
        return paymentAmount;
    }

    public String getComment() {
        return comment;
    }
}
