package mobile.banking.message;

/**
 * Buys an Irancell charge by card (the other operators extend it): the amount (the charge card
 * type), and for a direct charge the mobile number to top up; with no number the answer gives a
 * charge PIN.
 */
public class ICChargeCardMessage extends CardTransactionMessage {

    private String chargeCardType = "";
    private String mobileNumber = "";

    public ICChargeCardMessage() {
        setTransactionType(18);
    }

    @Override
    protected String getTransactionString() {
        return super.getTransactionString() + "#" + chargeCardType + "#" + mobileNumber;
    }

    public void setChargeCardType(String chargeCardType) {
        this.chargeCardType = chargeCardType;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }
}
