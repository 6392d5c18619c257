package mobile.banking.message;

/**
 * Settles a whole loan from a deposit: the fields of an installment payment (deposit, loan number,
 * amount), then the respite serial (empty when none is asked).
 */
public class LoanSettlementMessage extends PayInstallmentBaseMessage {

    private String respiteSerial = "";

    public LoanSettlementMessage() {
        setTransactionType(370);
    }

    @Override
    protected String getTransactionString() {
        return super.getTransactionString() + "#" + respiteSerial;
    }

    public void setRespiteSerial(String respiteSerial) {
        this.respiteSerial = respiteSerial;
    }
}
