package mobile.banking.message;

/**
 * The confirmation of a periodic transfer (type 9): the deposit transfer's fields, then its kind
 * (0 to a deposit, 1 Paya, 2 Satna), the destination owner's first and last name (Paya and Satna)
 * and the code texted for it.
 */
public class PeriodicTransferConfirmMessage extends DepositTransferBaseMessage {

    private String transferType = "";
    private String firstName = "";
    private String lastName = "";
    private String otp = "";

    @Override
    protected String getTransactionString() {
        return super.getTransactionString() + "#" + transferType + "#" + firstName + "#" + lastName + "#" + otp;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }
}
