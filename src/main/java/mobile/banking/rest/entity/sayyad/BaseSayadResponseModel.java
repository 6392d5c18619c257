package mobile.banking.rest.entity.sayyad;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Common part of the Sayad replies: the server's message text, null when the reply has none.
 */
public class BaseSayadResponseModel implements Serializable {

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
