package mobile.banking.message;

/**
 * The confirmation of a transfer to an IBAN by Satna or Paya: the deposit transfer's fields, then
 * the destination owner's name and family and the reason (babat).
 */
public abstract class SatnaPayaConfirmBaseMessage extends DepositTransferBaseMessage {

    private String destName = "";
    private String destFamily = "";

    @Override
    protected String getTransactionString() {
        return super.getTransactionString() + "#" + destName + "#" + destFamily + "#" + getBabat();
    }

    public void setDestName(String destName) {
        this.destName = destName;
    }

    public void setDestFamily(String destFamily) {
        this.destFamily = destFamily;
    }
}
