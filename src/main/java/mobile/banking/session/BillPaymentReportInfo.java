/*
 * Holds one bill payment report, mapped to and from JSON by Gson through the SerializedName keys
 * on each field. The three parameterized constructors chain into the six-argument one, which fills
 * mobileNumber with "" and podBillType with null when the shorter forms are used. Every chained
 * constructor sets result to the string "700". The no-argument constructor leaves result,
 * seqNumber and the reference number at their "" initializers, so JSON that lacks those keys
 * leaves them empty.
 */
package mobile.banking.session;

import com.google.gson.annotations.SerializedName;

import mobile.banking.enums.PodBillType;

public class BillPaymentReportInfo {
    @SerializedName("info")
    protected String info;

    @SerializedName("billId")
    protected String billId;

    @SerializedName("paymentId")
    protected String paymentId;

    /**
     * Starts as "" so a report built without the parameterized constructors, or parsed from JSON
     * that lacks this key, returns an empty string rather than null.
     */
    @SerializedName("result")
    protected String result = "";

    @SerializedName("seqNumber")
    protected String seqNumber = "";

    /**
     * The field is spelled refrenceNumber, but its JSON key and its getter and setter all use
     * referenceNumber; renaming the field alone leaves the JSON unchanged.
     */
    @SerializedName("referenceNumber")
    protected String refrenceNumber = "";

    @SerializedName("insuredName")
    protected String insuredName;

    @SerializedName("mobileNumber")
    protected String mobileNumber;

    @SerializedName("podBillType")
    protected PodBillType podBillType;

    public BillPaymentReportInfo() {
    }

    public BillPaymentReportInfo(String info, String billId, String paymentId, String insuredName) {
        // Passes "" rather than null for mobileNumber, so getMobileNumber on an object built this
        // way is never null.
        this(info, billId, paymentId, insuredName, "");
    }

    public BillPaymentReportInfo(String info, String billId, String paymentId, String insuredName, String mobileNumber) {
        this(info, billId, paymentId, insuredName, mobileNumber, null);
    }

    public BillPaymentReportInfo(String info, String billId, String paymentId, String insuredName, String mobileNumber, PodBillType podBillType) {
        this.info = info;
        this.billId = billId;
        this.paymentId = paymentId;
        // Stored as a string, so "700" is what getResult returns. An object made with the
        // no-argument constructor keeps "" here instead.
        this.result = String.valueOf(700);
        this.insuredName = insuredName;
        this.mobileNumber = mobileNumber;
        // seqNumber and refrenceNumber are not set by any constructor and keep their ""
        // initializers until a setter or Gson fills them.
        this.podBillType = podBillType;
    }

    public String getBillId() {
        return billId;
    }

    public String getInfo() {
        return info;
    }

    public String getInsuredName() {
        return insuredName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public PodBillType getPodBillType() {
        return podBillType;
    }

    public String getReferenceNumber() {
        return refrenceNumber;
    }

    public String getResult() {
        return result;
    }

    public String getSeqNumber() {
        return seqNumber;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setInsuredName(String insuredName) {
        this.insuredName = insuredName;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public void setPodBillType(PodBillType podBillType) {
        this.podBillType = podBillType;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.refrenceNumber = referenceNumber;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSeqNumber(String seqNumber) {
        this.seqNumber = seqNumber;
    }
}
