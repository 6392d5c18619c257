package mobile.banking.request;

/**
 * Asks the bank to text the one-time code of a Pol transfer (type 343), for its source, amount and
 * destination IBAN with "IR".
 */
public class SendPolSMSOTPRequest extends DepositTransferOTPRequest {

    public SendPolSMSOTPRequest(String depositNumber, String amount, String sheba) {
        super(depositNumber, amount, sheba);
    }

    @Override
    protected int getType() {
        return 343;
    }
}
