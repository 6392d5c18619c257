package mobile.banking.rest.entity.sayyad;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Shahab inquiry reply: the Shahab id and the name registered for the national number asked.
 */
public class SayadShahabInquiryModel extends BaseSayadResponseModel implements Serializable {

    @SerializedName("shahabId")
    private String shahabId;

    @SerializedName("name")
    private String name;

    public String getShahabId() {
        return shahabId;
    }

    public String getName() {
        return name;
    }

    public void setShahabId(String shahabId) {
        this.shahabId = shahabId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
