/*
 * Read-only holder for configuration values sent by the server: login lock durations, try counts
 * and intervals, and a maximum loan amount in rial. Every value is kept as a String and there are
 * no setters, so the fields are filled through Gson's field mapping and callers must parse the
 * numbers themselves.
 */
package mobile.banking.rest.entity;

import com.google.gson.annotations.SerializedName;

public class KeyValueJsonResponseEntity {

    /**
     * Null when the key is missing from the JSON, since nothing initialises it; the same holds for
     * every field here.
     */
    @SerializedName("loginLockDurationInSecond")
    private String loginLockDurationInSecond;
    @SerializedName("loginTryCountForLock")
    private String loginTryCountForLock;
    @SerializedName("loginTryCountIntervalForLockInSecond")
    private String loginTryCountIntervalForLockInSecond;
    @SerializedName("loginLockProgressDurationInSecond")
    private String loginLockProgressDurationInSecond;
    @SerializedName("loanMaximumAmountInRial")
    private String loanMaximumAmountInRial;

    public String getLoanMaximumAmountInRial() {
        return loanMaximumAmountInRial;
    }

    public String getLoginLockDurationInSecond() {
        return loginLockDurationInSecond;
    }

    public String getLoginLockProgressDurationInSecond() {
        return loginLockProgressDurationInSecond;
    }

    public String getLoginTryCountForLock() {
        return loginTryCountForLock;
    }

    public String getLoginTryCountIntervalForLockInSecond() {
        return loginTryCountIntervalForLockInSecond;
    }

}
