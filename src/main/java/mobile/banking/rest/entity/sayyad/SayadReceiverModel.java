/*
 * One cheque receiver, or a signer when wrapped by SayadTransferSignerModel. It is used both in
 * JSON through Gson and with Java serialization. Both mechanisms skip the transient fields
 * idTypeName and idTitle, so those values exist only inside the app and are lost once the object
 * is sent or serialized.
 */
package mobile.banking.rest.entity.sayyad;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SayadReceiverModel implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("shahabId")
    private String shahabId;

    @SerializedName("idCode")
    private String idCode;

    @SerializedName("idType")
    private String idType;

    /**
     * The accept-transfer setting has two fields, a string form and a nullable Integer form. Both
     * are serialized, and nothing here derives one from the other.
     */
    @SerializedName("acceptTransferStr")
    private String acceptTransferStr;

    @SerializedName("acceptTransfer")
    private Integer acceptTransfer;

    @SerializedName("lastActionDate")
    private String lastActionDate;

    /**
     * A transient display label for idType, never sent and lost when the object is serialized.
     */
    private transient String idTypeName;

    private transient String idTitle;

    /**
     * No-argument constructor, so fields stay null until set; Gson can build the object through
     * it.
     */
    public SayadReceiverModel() {
    }

    /**
     * Sets all nine fields, including the two transient labels.
     */
    public SayadReceiverModel(String name, String shahabId, String idCode, String idType, String acceptTransferStr,
                              Integer acceptTransfer, String lastActionDate, String idTypeName,String idTitle) {
        this.name = name;
        this.shahabId = shahabId;
        this.idCode = idCode;
        this.idType = idType;
        this.acceptTransferStr = acceptTransferStr;
        this.acceptTransfer = acceptTransfer;
        this.lastActionDate = lastActionDate;
        this.idTypeName = idTypeName;
        this.idTitle = idTitle;
    }

    //region Getters
    public String getIdType() {
        // Goes through String.valueOf, so when idType is null this returns the four-letter text
        // "null" instead of null. A null check on the result will not catch the unset case.
        return String.valueOf(idType);
    }

    /**
     * May return null, because the field is an Integer that neither constructor nor Gson is
     * required to fill.
     */
    public Integer getAcceptTransfer() {
        return acceptTransfer;
    }

    public String getAcceptTransferStr() {
        return acceptTransferStr;
    }


    public String getIdCode() {
        return idCode;
    }

    public String getIdTitle() {
        return idTitle;
    }


    public String getIdTypeName() {
        return idTypeName;
    }

    public String getLastActionDate() {
        return lastActionDate;
    }

    public String getName() {
        return name;
    }

    public String getShahabId() {
        return shahabId;
    }
    //endregion

    //region Setters
    public void setAcceptTransfer(Integer acceptTransfer) {
        this.acceptTransfer = acceptTransfer;
    }

    public void setAcceptTransferStr(String acceptTransferStr) {
        this.acceptTransferStr = acceptTransferStr;
    }


    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }

    public void setIdTitle(String idTitle) {
        this.idTitle = idTitle;
    }


    public void setIdType(String idType) {
        this.idType = idType;
    }

    public void setIdTypeName(String idTypeName) {
        this.idTypeName = idTypeName;
    }

    public void setLastActionDate(String lastActionDate) {
        this.lastActionDate = lastActionDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShahabId(String shahabId) {
        this.shahabId = shahabId;
    }
    //endregion
}
