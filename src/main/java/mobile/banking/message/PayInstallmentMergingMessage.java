package mobile.banking.message;

/**
 * Pays an installment of a loan of this bank or of a bank merged into it; answered by
 * PayInstallmentResponseMessage. A merged bank's loan adds, after the other fields, the bank's code,
 * the loan's installment count and the number of the installment paid.
 */
public class PayInstallmentMergingMessage extends SatchelPayInstallmentMessage {

    private String bankCode = "";

    public PayInstallmentMergingMessage() {
        setTransactionType(151);
    }

    @Override
    protected String getTransactionString() {
        return super.getTransactionString() + "#" + bankCode + "#" + installmentCount + "#" + installmentNumber;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }
}
