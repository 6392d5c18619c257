package mobile.banking.message;

/**
 * The confirmation of a Satna transfer (type 24), with the one-time code texted for it last.
 */
public class SatnaConfirmMessage extends SatnaPayaConfirmBaseMessage {

    private String otp = "";

    @Override
    protected String getTransactionString() {
        return super.getTransactionString() + "#" + otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }
}
