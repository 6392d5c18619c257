package mobile.banking.message;

/**
 * Asks the bank to send by SMS the code of a PIN charge from a deposit (type 172): the amount and
 * the operator, as a decimal string.
 */
public class ChargeDepositOtpMessage extends DepositTransactionMessage {

    private final String amount;
    private final String operatorType;

    public ChargeDepositOtpMessage(String depositNumber, String amount, String operatorType) {
        setTransactionType(172);
        setDepositNumber(depositNumber);
        this.amount = amount;
        this.operatorType = operatorType;
    }

    @Override
    protected String getTransactionString() {
        return super.getTransactionString() + "#" + amount + "#" + operatorType;
    }
}
