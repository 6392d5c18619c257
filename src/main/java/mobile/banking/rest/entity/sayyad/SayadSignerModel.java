/*
 * A cheque signer's id code and title, both sent to and read from JSON and carried through Java
 * serialization.
 */
package mobile.banking.rest.entity.sayyad;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SayadSignerModel implements Serializable {

    /**
     * Both fields stay null until set, because only the implicit no-argument constructor exists.
     */
    @SerializedName("idCode")
    private String idCode;

    @SerializedName("idTitle")
    private String idTitle;

    public String getIdCode() {
        return idCode;
    }

    public String getIdTitle() {
        return idTitle;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }

    public void setIdTitle(String idTitle) {
        this.idTitle = idTitle;
    }
}
