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
 * form held a single bill in billId and paymentId instead.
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
        return super.getTransactionData() + billId + "," + paymentId + ","
                + Strings.fromByteArray(Base64.encode(Strings.toUTF8ByteArray(billInfo))) + ",";
    }

    @Override
    protected int setTransactionData(Vector<String> data) {
        int i = super.setTransactionData(data);
        billId = data.elementAt(i++);
        paymentId = data.elementAt(i++);
        billInfo = Strings.fromUTF8ByteArray(Base64.decode(data.elementAt(i++)));
        return i;
    }
}
