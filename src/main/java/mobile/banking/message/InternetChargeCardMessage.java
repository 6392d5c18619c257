package mobile.banking.message;

/**
 * Buys an internet package by card: the operator (charge company), the mobile number, the
 * package's product code and its price.
 */
public class InternetChargeCardMessage extends CardTransactionMessage {

    private String amount = "";
    private String chargeCompany = "";
    private String mobileNumber = "";
    private String productCode = "";

    public InternetChargeCardMessage() {
        setTransactionType(140);
    }

    @Override
    protected String getTransactionString() {
        return super.getTransactionString() + "#" + chargeCompany + "#" + mobileNumber + "#" + productCode + "#" + amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setChargeCompany(String chargeCompany) {
        this.chargeCompany = chargeCompany;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }
}
