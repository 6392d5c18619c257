package mobile.banking.entity;

import org.bouncycastle.util.Strings;

import java.util.Vector;

/**
 * The record of one request sent over the message transport. Its note carries what the handler of
 * the answer needs to go on (e.g. "card#purpose" of an activation code request). state is "W" while
 * the answer is awaited, "S" on success, and a failure state ("F", "SF", "IF", "UC") else.
 * A subclass adds its fields after those of getTransactionData and reads them from the index that
 * setTransactionData returns.
 */
public class TransactionReport extends Entity {

    private static final long serialVersionUID = 1L;

    protected String note = "";
    protected String transactionId = "";
    protected String type = "";
    protected String state = "";
    protected String year = "";
    protected String month = "";
    protected String day = "";
    protected String time = "";
    protected String symmetricKey = "";
    protected String sourceDescription = "";
    protected String destinationDescription = "";
    protected String paymentID = "";
    protected String docNo = "";

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSymmetricKey() {
        return symmetricKey;
    }

    public void setSymmetricKey(String symmetricKey) {
        this.symmetricKey = symmetricKey;
    }

    public String getSourceDescription() {
        return sourceDescription;
    }

    public void setSourceDescription(String sourceDescription) {
        this.sourceDescription = sourceDescription;
    }

    public String getDestinationDescription() {
        return destinationDescription;
    }

    public void setDestinationDescription(String destinationDescription) {
        this.destinationDescription = destinationDescription;
    }

    public String getPaymentID() {
        return paymentID;
    }

    public void setPaymentID(String paymentID) {
        this.paymentID = paymentID;
    }

    public String getDocNo() {
        return docNo;
    }

    public void setDocNo(String docNo) {
        this.docNo = docNo;
    }

    /**
     * The date of the report as year/month/day.
     */
    public String getDate() {
        return year + "/" + month + "/" + day;
    }

    /**
     * The header and the fields of every report, each followed by a comma.
     */
    protected String getTransactionData() {
        return getHeader() + "," + note + "," + transactionId + "," + type + "," + state + "," + year + "," + month + ","
                + day + "," + time + "," + symmetricKey + "," + sourceDescription + "," + destinationDescription + ","
                + paymentID + "," + docNo + ",";
    }

    /**
     * Reads what getTransactionData wrote; returns the index of the first field of the subclass.
     */
    protected int setTransactionData(Vector<String> data) {
        int i = 0;
        recId = Integer.parseInt(data.elementAt(i++));
        isDeleted = data.elementAt(i++);
        note = data.elementAt(i++);
        transactionId = data.elementAt(i++);
        type = data.elementAt(i++);
        state = data.elementAt(i++);
        year = data.elementAt(i++);
        month = data.elementAt(i++);
        day = data.elementAt(i++);
        time = data.elementAt(i++);
        symmetricKey = data.elementAt(i++);
        sourceDescription = data.elementAt(i++);
        destinationDescription = data.elementAt(i++);
        paymentID = data.elementAt(i++);
        docNo = data.elementAt(i++);
        return i;
    }

    @Override
    public byte[] getRecStoreData() {
        return Strings.toUTF8ByteArray(getTransactionData());
    }

    @Override
    public void setData(byte[] data) {
        setTransactionData(split(Strings.fromUTF8ByteArray(data)));
    }
}
