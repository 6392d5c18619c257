/*
 * Splits one '#'-separated record of the charge list answer into nine text fields, which are kept
 * as given and exposed through getters only.
 */
package mobile.banking.session;

/**
 * One charge bought, as the MBS charge report lists it.
 */
public class ChargeReportDetail {

    private String sourceNumber;
    private String purchaseDate;
    private String amount;
    private String operatorName;
    private String kindName;
    private String mobileNumber;
    private String code;
    private String sequenceNumber;
    private String referenceNumber;

    /**
     * A record of the charge list answer:
     * sourceNumber#purchaseDate#amount#operatorName#kindName#mobileNumber#code#sequenceNumber#referenceNumber.
     */
    public ChargeReportDetail(String record) {
        // The -1 limit keeps trailing empty fields, so a record ending in "##" still yields nine
        // entries. A record with fewer than eight '#' separators throws
        // ArrayIndexOutOfBoundsException at the first missing index.
        String[] fields = record.split("#", -1);
        // Fields are taken by position and stored unparsed, so amounts and dates stay text.
        sourceNumber = fields[0];
        purchaseDate = fields[1];
        amount = fields[2];
        operatorName = fields[3];
        kindName = fields[4];
        mobileNumber = fields[5];
        code = fields[6];
        sequenceNumber = fields[7];
        referenceNumber = fields[8];
    }

    public String getSourceNumber() {
        return sourceNumber;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public String getAmount() {
        return amount;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getKindName() {
        return kindName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getCode() {
        return code;
    }

    public String getSequenceNumber() {
        return sequenceNumber;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }
}
