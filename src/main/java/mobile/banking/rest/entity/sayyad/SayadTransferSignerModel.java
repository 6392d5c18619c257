/*
 * One signer of a cheque transfer. It wraps a SayadReceiverModel with a flag for a legal stamp,
 * and both go into JSON under "signer" and "legalStamp". The wrapped receiver's transient labels
 * are not included.
 */
package mobile.banking.rest.entity.sayyad;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SayadTransferSignerModel implements Serializable {

    /**
     * Package-private field, so classes in this package can read and write it without the
     * accessors.
     */
    @SerializedName("signer")
    SayadReceiverModel signer;

    /**
     * A boxed Boolean, so it can be null as well as true or false, and a null value is sent or
     * read as a missing stamp flag.
     */
    @SerializedName("legalStamp")
    Boolean legalStamp;

    /**
     * Leaves both signer and legalStamp null until they are set.
     */
    public SayadTransferSignerModel(){}

    public SayadTransferSignerModel(SayadReceiverModel signer, Boolean legalStamp){
        this.signer = signer;
        this.legalStamp = legalStamp;
    }

    //region getters
    public Boolean getLegalStamp() {
        return legalStamp;
    }

    public SayadReceiverModel getSigner() {
        return signer;
    }

    //endregion

    //region setters
    public void setLegalStamp(Boolean legalStamp) {
        this.legalStamp = legalStamp;
    }

    public void setSigner(SayadReceiverModel signer) {
        this.signer = signer;
    }
    //endregion
}
