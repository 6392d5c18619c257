/*
 * One person's identification as Gson sends and reads it, under the keys idType and idCode.
 */
package mobile.banking.rest.entity.sayyad;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One person to inquire: the identification type value (see SayadUtil.getIdTypeValue) and code.
 */
public class SayadReceiversIdModel implements Serializable {

    @SerializedName("idType")
    private String idType;

    @SerializedName("idCode")
    private String idCode;

    /**
     * Leaves both fields null until the setters fill them.
     */
    public SayadReceiversIdModel() {
    }

    /**
     * Takes the type first, then the code; swapping the arguments swaps the JSON values.
     */
    public SayadReceiversIdModel(String idType, String idCode) {
        this.idType = idType;
        this.idCode = idCode;
    }

    public String getIdType() {
        return idType;
    }

    public String getIdCode() {
        return idCode;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }
}
