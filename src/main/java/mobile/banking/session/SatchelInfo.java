/*
 * Parses one '#'-separated satchel request record. Its common fields are kept as text, and its two
 * detail fields are wrapped in an object chosen by the request type. Callers get the detail as
 * Serializable and tell its kind apart by requestType or instanceof. The whole object, detail
 * included, can be serialized.
 */
package mobile.banking.session;

import java.io.Serializable;

/**
 * One satchel (multi-signature) request of the satchel search answer.
 */
public class SatchelInfo implements Serializable {

    private final String requestType;
    private final String requestCustomerName;
    private final String depositNumber;
    private final String status;
    private final String requestDateTime;
    private final String expiredDate;
    private final String referenceNumber;
    private final String description;
    /**
     * Declared as Serializable so that either detail kind fits here and the object stays
     * serializable as a whole.
     */
    private final Serializable satchelDetailInfo;
    private final String lastOperationTime;

    /**
     * A record of the answer: requestType#requestCustomerName#depositNumber#status#requestDateTime#expiredDate#
     * referenceNumber#description#detail1#detail2#lastOperationTime; the details are the loan number and amount of an installment
     * payment (type 821), else the destination and amount of a transfer.
     */
    public SatchelInfo(String record) {
        String[] fields = record.split("#", -1);
        requestType = fields[0];
        requestCustomerName = fields[1];
        depositNumber = fields[2];
        status = fields[3];
        requestDateTime = fields[4];
        expiredDate = fields[5];
        referenceNumber = fields[6];
        description = fields[7];
        // Only the exact code "821" yields the installment detail, reading fields 8 and 9 as loan
        // number and amount. Any other type, "" included, yields a transfer detail that reads the
        // same two fields as destination and amount.
        satchelDetailInfo = "821".equals(requestType) ? new PayInstallmentSatchelDetailInfo(fields[8], fields[9])
                : new TransferSatchelDetailInfo(fields[8], fields[9]);
        // The last field is optional: a record of exactly 10 fields gives "", while one of fewer
        // than 10 has already thrown ArrayIndexOutOfBoundsException above.
        lastOperationTime = fields.length > 10 ? fields[10] : "";
    }

    public String getRequestType() {
        return requestType;
    }

    public String getRequestCustomerName() {
        return requestCustomerName;
    }

    public String getDepositNumber() {
        return depositNumber;
    }

    public String getStatus() {
        return status;
    }

    public String getRequestDateTime() {
        return requestDateTime;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public String getDescription() {
        return description;
    }

    public Serializable getSatchelDetailInfo() {
        return satchelDetailInfo;
    }

    public String getLastOperationTime() {
        return lastOperationTime;
    }
}
