/*
 * Builds the type-263 request that blocks a cheque: deposit number, cheque number and reason, each
 * after '#'.
 */
package mobile.banking.message;

/**
 * Blocks an issued cheque of a deposit for a reason (0 to 5).
 */
public class ChequeBlockMessage extends TransactionMessage {

    private String depositNumber;
    private String chequeNumber;
    private int blockReason;

    public ChequeBlockMessage() {
        setTransactionType(263);
    }

    @Override
    protected String getTransactionString() {
        // The reason goes as a decimal int that defaults to 0, and the 0 to 5 range is not checked
        // here. An unset String field is written as null.
        return "#" + depositNumber + "#" + chequeNumber + "#" + blockReason;
    }

    public void setDepositNumber(String depositNumber) {
        this.depositNumber = depositNumber;
    }

    public void setChequeNumber(String chequeNumber) {
        this.chequeNumber = chequeNumber;
    }

    public void setBlockReason(int blockReason) {
        this.blockReason = blockReason;
    }
}
