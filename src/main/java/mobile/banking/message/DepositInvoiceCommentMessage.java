package mobile.banking.message;

/**
 * Sets the user's note on a line of a deposit statement (type 311): the line's id, its date and
 * the note.
 */
public class DepositInvoiceCommentMessage extends TransactionMessage {

    private String invoiceUniqueId = "";
    private String invoiceDate = "";
    private String comment = "";

    public DepositInvoiceCommentMessage() {
        setTransactionType(311);
    }

    @Override
    protected String getTransactionString() {
        return "#" + invoiceUniqueId + "#" + invoiceDate + "#" + comment;
    }

    public void setInvoiceUniqueId(String invoiceUniqueId) {
        this.invoiceUniqueId = invoiceUniqueId;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
