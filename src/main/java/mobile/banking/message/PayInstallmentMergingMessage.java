package mobile.banking.message;

/**
 * Pays an installment of a loan of this bank or of a bank merged into it; answered by
 * PayInstallmentResponseMessage.
 */
public class PayInstallmentMergingMessage extends SatchelPayInstallmentMessage {

    public PayInstallmentMergingMessage() {
        setTransactionType(151);
    }
}
