package mobile.banking.message;

/**
 * Buys a charge from a deposit (type 171): the operator (1 MCI, 2 Irancell, 3 Rightel, 4 Talia),
 * the amount, for a top-up the mobile number, for a PIN charge the SMS code sent for it
 * (ChargeDepositOtpMessage). The answer is that of a charge by card (ChargeCardResponseMessage).
 */
public class ChargeDepositMessage extends DepositTransactionMessage {

    private int operatorType;
    private String amount = "";
    private String mobileNumber = "";
    private String otp = "";

    public ChargeDepositMessage() {
        setTransactionType(171);
    }

    @Override
    protected String getTransactionString() {
        return super.getTransactionString() + "#" + operatorType + "#" + amount + "#" + mobileNumber + "#" + otp;
    }

    public void setOperatorType(int operatorType) {
        this.operatorType = operatorType;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }
}
