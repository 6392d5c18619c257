package mobile.banking.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.bouncycastle.util.encoders.Base64;
import org.bouncycastle.util.Strings;

import java.util.ArrayList;
import java.util.Vector;

import mobile.banking.rest.entity.BillNumberGeneratorKeyValuesModel;
import mobile.banking.session.BillPaymentReportInfo;

/**
 * The receipt of a bill payment, from a card (type 17) or a deposit (type 48, the deposit number in
 * cardNumber). Its bills, each with its own result, sequence and reference number, are kept as
 * JSON after the card fields (Base64, as the record is comma-separated); a receipt of the older
 * form held a single bill in billId and paymentId instead. A payment to a special organization
 * (billId "-1") keeps its amount, destination, comments, fields and reference after them.
 */
public class BillPaymentReport extends CardTransactionReport {

    private static final long serialVersionUID = 1L;

    protected String billId = null;
    protected String paymentId = "";
    protected String billInfo = "";
    protected String seqNumber = "";
    protected String referenceNumber = "";
    protected String amount = "";
    protected String destDepositNumber = "";
    protected String destDepositOwner = "";
    protected String destDepositName = "";
    protected String srcComment = "";
    protected String destComment = "";
    protected ArrayList<BillNumberGeneratorKeyValuesModel> extra = new ArrayList<>();
    protected String currency = "";
    protected String organizationDate = "";
    protected String userAccessId = "";
    protected String uiReferenceNumber = "";
    protected String itemNumber = "";
    protected String centralBankTransferDetailType = "";
    /** The result told to the user (not kept in the record). */
    protected String result = "";

    public String getBillId() {
        return billId;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSeqNumber(String seqNumber) {
        this.seqNumber = seqNumber;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getSeqNumber() {
        return seqNumber;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    /**
     * The amount, destination deposit, comments and fields of a payment to a special organization
     * (billId "-1").
     */
    public String getAmount() {
        return amount;
    }

    public String getDestDepositNumber() {
        return destDepositNumber;
    }

    public String getDestDepositOwner() {
        return destDepositOwner;
    }

    public String getDestDepositName() {
        return destDepositName;
    }

    public String getSrcComment() {
        return srcComment;
    }

    public String getDestComment() {
        return destComment;
    }

    public ArrayList<BillNumberGeneratorKeyValuesModel> getExtraAsArrayList() {
        return extra;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public void setDestDepositNumber(String destDepositNumber) {
        this.destDepositNumber = destDepositNumber;
    }

    public void setDestDepositOwner(String destDepositOwner) {
        this.destDepositOwner = destDepositOwner;
    }

    public void setDestDepositName(String destDepositName) {
        this.destDepositName = destDepositName;
    }

    public void setSrcComment(String srcComment) {
        this.srcComment = srcComment;
    }

    public void setDestComment(String destComment) {
        this.destComment = destComment;
    }

    public void setExtraAsArrayList(ArrayList<BillNumberGeneratorKeyValuesModel> extra) {
        this.extra = extra;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * What the bank's answer to a special organization's transfer told: its date, user access id,
     * reference number shown to the user, item number and central bank transfer detail type.
     */
    public void setOrganizationDate(String organizationDate) {
        this.organizationDate = organizationDate;
    }

    public void setUserAccessId(String userAccessId) {
        this.userAccessId = userAccessId;
    }

    public void setUiReferenceNumber(String uiReferenceNumber) {
        this.uiReferenceNumber = uiReferenceNumber;
    }

    public void setItemNumber(String itemNumber) {
        this.itemNumber = itemNumber;
    }

    public void setCentralBankTransferDetailType(String centralBankTransferDetailType) {
        this.centralBankTransferDetailType = centralBankTransferDetailType;
    }

    /**
     * Whether the receipt holds its bills as a list.
     */
    public boolean isNewVersion() {
        return billInfo.length() > 0;
    }

    public ArrayList<BillPaymentReportInfo> getBillInfoAsArrayList() {
        if (billInfo.length() == 0)
            return new ArrayList<>();
        return new Gson().fromJson(billInfo, new TypeToken<ArrayList<BillPaymentReportInfo>>() {
        }.getType());
    }

    public void setBillInfoAsArrayList(ArrayList<BillPaymentReportInfo> billInfos) {
        billInfo = new Gson().toJson(billInfos);
    }

    @Override
    protected String getTransactionData() {
        return super.getTransactionData() + billId + "," + paymentId + "," + encode(billInfo) + ","
                + encode(amount) + "," + encode(destDepositNumber) + "," + encode(destDepositOwner) + ","
                + encode(destDepositName) + "," + encode(srcComment) + "," + encode(destComment) + ","
                + encode(new Gson().toJson(extra)) + "," + encode(referenceNumber) + ",";
    }

    private static String encode(String value) {
        return Strings.fromByteArray(Base64.encode(Strings.toUTF8ByteArray(value == null ? "" : value)));
    }

    private static String decode(String value) {
        return Strings.fromUTF8ByteArray(Base64.decode(value));
    }

    @Override
    protected int setTransactionData(Vector<String> data) {
        int i = super.setTransactionData(data);
        billId = data.elementAt(i++);
        paymentId = data.elementAt(i++);
        billInfo = decode(data.elementAt(i++));
        amount = decode(data.elementAt(i++));
        destDepositNumber = decode(data.elementAt(i++));
        destDepositOwner = decode(data.elementAt(i++));
        destDepositName = decode(data.elementAt(i++));
        srcComment = decode(data.elementAt(i++));
        destComment = decode(data.elementAt(i++));
        extra = new Gson().fromJson(decode(data.elementAt(i++)), new TypeToken<ArrayList<BillNumberGeneratorKeyValuesModel>>() {
        }.getType());
        referenceNumber = decode(data.elementAt(i++));
        return i;
    }
}
