/*
 * Holds one cheque transfer or give-back request in a single process-wide instance. getInstance
 * creates it lazily, and resetInstance swaps in a blank one, so screens reading the instance after
 * a reset see the new object. Gson writes only the non-transient fields, under their
 * SerializedName keys. So shebaNumber goes out as toIban and signerList as signers, while
 * bankName, bankLogo, reasonName, signers and the inquiry reply stay on the device. The list
 * fields start as empty lists, so callers can add to them at once without a null check.
 */
package mobile.banking.rest.entity.sayyad;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import mobile.banking.rest.entity.BaseRestMessage;

/**
 * Request entry for transferring or giving back one cheque, filled in step by step by the transfer
 * and give-back screens through the shared instance. Transient fields are display-only and never
 * reach the JSON.
 */
public class SayadChequeTransferModel extends BaseRestMessage {

    /**
     * Null until the first getInstance call, and replaced by each resetInstance.
     */
    private static SayadChequeTransferModel sayadChequeTransferModel = null;

    @SerializedName("sayadId")
    private String sayadId;
    @SerializedName("description")
    private String description;
    @SerializedName("bankCode")
    private String bankCode;
    private transient String bankName;
    private transient int bankLogo;
    /**
     * Sent to the server as toIban, not under the field's own name.
     */
    @SerializedName("toIban")
    private String shebaNumber;
    @SerializedName("reason")
    private String reason;
    private transient String reasonName;
    @SerializedName("receivers")
    private ArrayList<SayadReceiverModel> receivers = new ArrayList<>();
    /**
     * Persons entered on the signers step; they are sent as signerList, each with its stamp flag.
     */
    private transient ArrayList<SayadReceiverModel> signers = new ArrayList<>();
    /**
     * This list, not the transient signers list, is what reaches the server under the JSON key
     * signers, so entries added only to signers are never sent.
     */
    @SerializedName("signers")
    private ArrayList<SayadTransferSignerModel> signerList = new ArrayList<>();
    @SerializedName("inquiryId")
    private String inquiryId;
    @SerializedName("acceptTransfer")
    private boolean acceptTransfer;
    @SerializedName("acceptTransferNumber")
    private int acceptTransferNumber;
    @SerializedName("otp")
    private String otp;
    private transient SayadChequeInquiryResponseModel sayadChequeInquiryResponseModel;

    /**
     * Private, so instances come only from getInstance and resetInstance.
     */
    private SayadChequeTransferModel() {
    }

    public static SayadChequeTransferModel getInstance() {
        if (sayadChequeTransferModel == null) {
            sayadChequeTransferModel = new SayadChequeTransferModel();
        }
        return sayadChequeTransferModel;
    }

    /**
     * Replaces the shared instance with a blank one; holders of the old one call getInstance again.
     */
    public void resetInstance() {
        // Works on the static field, not on this object, so calling it on an older instance still
        // replaces the current shared one.
        sayadChequeTransferModel = new SayadChequeTransferModel();
    }

    public String getSayadId() {
        return sayadId;
    }

    public void setSayadId(String sayadId) {
        this.sayadId = sayadId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public int getBankLogo() {
        return bankLogo;
    }

    public void setBankLogo(int bankLogo) {
        this.bankLogo = bankLogo;
    }

    public String getShebaNumber() {
        return shebaNumber;
    }

    public void setShebaNumber(String shebaNumber) {
        this.shebaNumber = shebaNumber;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getReasonName() {
        return reasonName;
    }

    public void setReasonName(String reasonName) {
        this.reasonName = reasonName;
    }

    /**
     * Returns the live list, so entries the caller adds go straight into the request.
     */
    public ArrayList<SayadReceiverModel> getReceivers() {
        return receivers;
    }

    public ArrayList<SayadReceiverModel> getSigners() {
        return signers;
    }

    /**
     * Also the live list: additions here change what Gson sends under signers.
     */
    public ArrayList<SayadTransferSignerModel> getSignerList() {
        return signerList;
    }

    public String getInquiryId() {
        return inquiryId;
    }

    public void setInquiryId(String inquiryId) {
        this.inquiryId = inquiryId;
    }

    public boolean isAcceptTransfer() {
        return acceptTransfer;
    }

    public void setAcceptTransfer(boolean acceptTransfer) {
        this.acceptTransfer = acceptTransfer;
    }

    public int getAcceptTransferNumber() {
        return acceptTransferNumber;
    }

    public void setAcceptTransferNumber(int acceptTransferNumber) {
        this.acceptTransferNumber = acceptTransferNumber;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public SayadChequeInquiryResponseModel getSayadChequeInquiryResponseModel() {
        return sayadChequeInquiryResponseModel;
    }

    public void setSayadChequeInquiryResponseModel(SayadChequeInquiryResponseModel sayadChequeInquiryResponseModel) {
        this.sayadChequeInquiryResponseModel = sayadChequeInquiryResponseModel;
    }

    /**
     * Replaces the list object itself; passing null makes getReceivers return null instead of the
     * initial empty list.
     */
    public void setReceivers(ArrayList<SayadReceiverModel> receivers) {
        this.receivers = receivers;
    }
}
