/*
 * Holds one cheque registration as it is filled in over several steps, then read back to send to
 * the server as JSON. Callers share it through getInstance, which creates it lazily, so values set
 * in one step are seen by later steps. resetInstance swaps in a fresh object for a new
 * registration. Fields marked transient (bank logo and name, reason name, adapter signer list)
 * carry display data only: Gson's default settings leave transient fields out of the JSON, so only
 * the @SerializedName fields reach the request.
 */
package mobile.banking.rest.entity.sayyad;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SayadChequeRegisterModel {

    /**
     * The one shared object; it stays null until the first getInstance call and is replaced by
     * each resetInstance call.
     */
    private static SayadChequeRegisterModel sayadChequeRegisterModel = null;

    @SerializedName("amount")
    private long amount;

    @SerializedName("bankCode")
    private String bankCode;

    /**
     * An int, not sent to the server because the field is transient.
     */
    private transient int bankLogo;

    private transient String bankName;

    @SerializedName("description")
    private String description;

    @SerializedName("dueDate")
    private String dueDate;

    @SerializedName("reason")
    private String reason;

    private transient String reasonName;

    @SerializedName("receivers")
    private ArrayList<SayadReceiverModel> receivers = new ArrayList<>();

    /**
     * Serialized list of signer ID codes. It is separate from adapterSignerList, and nothing in
     * this class keeps the two lists in step.
     */
    @SerializedName("identificationNumberSigners")
    private ArrayList<String> identificationNumberSigners = new ArrayList<>();

    /**
     * Signer objects for display, left out of the JSON because the field is transient; it starts
     * empty rather than null.
     */
    private transient ArrayList<SayadSignerModel> adapterSignerList = new ArrayList<>();

    @SerializedName("chequeType")
    private int chequeType = 1;

    @SerializedName("sayadId")
    private String sayadId;

    @SerializedName("serialNo")
    private String serialNo;

    @SerializedName("seriesNo")
    private String seriesNo;

    /**
     * Stored as shebaNumber but written to JSON under the key "toIban".
     */
    @SerializedName("toIban")
    private String shebaNumber;

    /**
     * Private, so the only way to get an instance is getInstance.
     */
    private SayadChequeRegisterModel(){}

    /**
     * The first call creates the object; each later call returns that same object until
     * resetInstance replaces it.
     */
    public static SayadChequeRegisterModel getInstance() {
        if (sayadChequeRegisterModel == null) {
            sayadChequeRegisterModel = new SayadChequeRegisterModel();
        }

        return sayadChequeRegisterModel;
    }

    /**
     * Replaces the static instance rather than clearing this one. A caller still holding the old
     * reference keeps seeing the old values, so getInstance must be called again after a reset.
     */
    public void resetInstance(){
        sayadChequeRegisterModel = new SayadChequeRegisterModel();
    }

    //region Getters
    public ArrayList<SayadSignerModel> getAdapterSignerList() {
        // Returns the live list, so adding to or removing from it changes this model directly.
        return adapterSignerList;
    }

    public long getAmount() {
        return amount;
    }

    public String getBankCode() {
        return bankCode;
    }

    public int getBankLogo() {
        return bankLogo;
    }

    public String getBankName() {
        return bankName;
    }

    public int getChequeType() {
        return chequeType;
    }

    public String getDescription() {
        return description;
    }

    public String getDueDate() {
        return dueDate;
    }

    public ArrayList<String> getIdentificationNumberSigners() {
        return identificationNumberSigners;
    }

    public String getReason() {
        return reason;
    }

    public String getReasonName() {
        return reasonName;
    }

    public ArrayList<SayadReceiverModel> getReceivers() {
        return receivers;
    }

    public String getSayadId() {
        return sayadId;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getSeriesNo() {
        return seriesNo;
    }

    public String getShebaNumber() {
        return shebaNumber;
    }
    //endregion

    //region Setters
    public void setAdapterSignerList(ArrayList<SayadSignerModel> adapterSignerList) {
        this.adapterSignerList = adapterSignerList;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankLogo(int bankLogo) {
        this.bankLogo = bankLogo;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    /**
     * The id passed in is stored as the cheque type sent under "chequeType".
     */
    public void setChequeType(int chequeTypeId) {
        this.chequeType = chequeTypeId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setIdentificationNumberSigners(ArrayList<String> identificationNumberSigners) {
        this.identificationNumberSigners = identificationNumberSigners;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReasonName(String reasonName) {
        this.reasonName = reasonName;
    }

    public void setReceivers(ArrayList<SayadReceiverModel> receivers) {
        this.receivers = receivers;
    }

    public void setSayadId(String sayadId) {
        this.sayadId = sayadId;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setSeriesNo(String seriesNo) {
        this.seriesNo = seriesNo;
    }

    public void setShebaNumber(String shebaNumber) {
        this.shebaNumber = shebaNumber;
    }
    //endregion
}
