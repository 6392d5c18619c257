/*
 * Builds the body of a confirmation for a transfer from a deposit to a digital account.
 * DepositTransactionMessage supplies "#" and the deposit number, and this class appends twelve
 * fields in a fixed order. The setters only store values, and the text is put together each time
 * getTransactionString runs.
 */
package mobile.banking.message;

/**
 * The confirmation of a transfer from a deposit to a digital account (type 57): the account's IBAN
 * and holder, amount and currency, comments, payment id, reason, the deposit the commission is
 * taken from and the code texted for it.
 */
public class DepositToDigitalTransferConfirmMessage extends DepositTransactionMessage {

    /**
     * Every field starts as an empty string, so a field that is never set still takes its slot as
     * an empty value and the later positions stay where the server reads them.
     */
    private String destinationIban = "";
    private String amount = "";
    private String destFirstName = "";
    private String destLastName = "";
    private String srcComment = "";
    private String destComment = "";
    private String currencyIsoCode = "";
    private String paymentId = "";
    private String otp = "";
    private String centralBankTransferDetailType = "";
    /**
     * This deposit pays the commission and is sent separately from the source deposit number that
     * comes first in the body.
     */
    private String commissionDepositNumber = "";
    private String comment = "";

    @Override
    protected String getTransactionString() {
        // The order here fixes each field's position in the body. For example, deposit "100" and
        // amount "5000" with nothing else set give "#100##5000##########": an empty IBAN slot,
        // then ten empty slots after the amount.
        return super.getTransactionString() + "#" + destinationIban + "#" + amount + "#" + destFirstName + "#"
                + destLastName + "#" + srcComment + "#" + destComment + "#" + currencyIsoCode + "#" + paymentId + "#"
                + otp + "#" + centralBankTransferDetailType + "#" + commissionDepositNumber + "#" + comment;
    }

    public void setDestinationIban(String destinationIban) {
        this.destinationIban = destinationIban;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDestFirstName(String destFirstName) {
        this.destFirstName = destFirstName;
    }

    public void setDestLastName(String destLastName) {
        this.destLastName = destLastName;
    }

    public void setSrcComment(String srcComment) {
        this.srcComment = srcComment;
    }

    public void setDestComment(String destComment) {
        this.destComment = destComment;
    }

    public void setCurrencyIsoCode(String currencyIsoCode) {
        this.currencyIsoCode = currencyIsoCode;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setCentralBankTransferDetailType(String centralBankTransferDetailType) {
        this.centralBankTransferDetailType = centralBankTransferDetailType;
    }

    public void setCommissionDepositNumber(String commissionDepositNumber) {
        this.commissionDepositNumber = commissionDepositNumber;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
