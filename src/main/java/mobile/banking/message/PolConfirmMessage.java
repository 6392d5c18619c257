package mobile.banking.message;

/**
 * The confirmation of a Pol transfer to an IBAN (type 55): source deposit, amount, destination IBAN
 * (with "IR"), the creditor's name, reason, payment id, description and the code texted for it.
 */
public class PolConfirmMessage extends TransactionMessage {

    private String srcDeposit = "";
    private String amount = "";
    private String destIban = "";
    private String creditorFullName = "";
    private String purposeCode = "";
    private String paymentId = "";
    private String description = "";
    private String otpCode = "";

    @Override
    protected String getTransactionString() {
        return "#" + srcDeposit + "#" + amount + "#" + destIban + "#" + creditorFullName + "#" + purposeCode + "#"
                + paymentId + "#" + description + "#" + otpCode;
    }

    public void setSrcDeposit(String srcDeposit) {
        this.srcDeposit = srcDeposit;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDestIban(String destIban) {
        this.destIban = destIban;
    }

    public void setCreditorFullName(String creditorFullName) {
        this.creditorFullName = creditorFullName;
    }

    public void setPurposeCode(String purposeCode) {
        this.purposeCode = purposeCode;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOtpCode(String otpCode) {
        this.otpCode = otpCode;
    }
}
