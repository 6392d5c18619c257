/*
 * Base for deposit-to-deposit transfer requests: it keeps the transfer fields and appends them,
 * '#'-separated, to the parent's transaction string. babat and currencyIsoCode are held but are
 * not part of that string.
 */
package mobile.banking.message;

import mob.banking.lib.Config;

public abstract class DepositTransferBaseMessage extends DepositTransactionMessage {

    private String destinationDeposit;
    private String transferAmount;
    /**
     * Sent as "1" unless setTransferDate is called.
     */
    private String transferDate = "1";
    /**
     * No default: if never set, the request carries the text "null" in this position.
     */
    private String hasConfirm;

    /**
     * Empty defaults make unset descriptions and payment id produce empty fields rather than
     * "null".
     */
    private String sourceDescription = "";
    private String destinationDescription = "";
    private String paymentID = "";
    private String currencyIsoCode = "";
    private String babat = "";

    /**
     * Order is destination, amount, date, confirm flag, source description, destination
     * description, payment id. Example: destination "123", amount "5000", confirm "0" and the
     * empty defaults append "#123#5000#1#0###".
     */
    @Override
    protected String getTransactionString() {
        return super.getTransactionString() + "#" + destinationDeposit + "#" + transferAmount + "#" + transferDate + "#"
                + hasConfirm + "#" + sourceDescription + "#" + destinationDescription + "#" + paymentID;
    }

    /**
     * Returns the stored value only when Config.HAS_BABAT is on; otherwise it returns an empty
     * string whatever was set.
     */
    public String getBabat() {
        if (Config.HAS_BABAT)
            return babat;
        else
            return "";
    }

    public String getCurrencyIsoCode() {
        return currencyIsoCode;
    }

    public String getDestinationDeposit() {
        return destinationDeposit;
    }

    public String getDestinationDescription() {
        return destinationDescription;
    }

    public String getHasConfirm() {
        return hasConfirm;
    }

    public String getPaymentID() {
        return paymentID;
    }

    public String getSourceDescription() {
        return sourceDescription;
    }

    public String getTransferAmount() {
        return transferAmount;
    }

    public String getTransferDate() {
        return transferDate;
    }

    public void setBabat(String babat) {
        this.babat = babat;
    }

    public void setCurrencyIsoCode(String currencyIsoCode) {
        this.currencyIsoCode = currencyIsoCode;
    }

    public void setDestinationDeposit(String destinationDeposit) {
        this.destinationDeposit = destinationDeposit;
    }

    public void setDestinationDescription(String destinationDescription) {
        this.destinationDescription = destinationDescription;
    }

    public void setHasConfirm(String hasConfirm) {
        this.hasConfirm = hasConfirm;
    }

    public void setPaymentID(String paymentID) {
        this.paymentID = paymentID;
    }

    public void setSourceDescription(String sourceDescription) {
        this.sourceDescription = sourceDescription;
    }

    public void setTransferAmount(String transferAmount) {
        this.transferAmount = transferAmount;
    }

    public void setTransferDate(String transferDate) {
        this.transferDate = transferDate;
    }

}
