/*
 * Builds the request for an operator's internet package list as three "#"-prefixed fields.
 */
package mobile.banking.message;

/**
 * Asks for the internet packages of an operator; answered by InternetPackageListResponseMessage.
 */
public class InternetPackageListMessage extends TransactionMessage {

    private String productType;
    private String operatorCode;
    private String simType;

    public InternetPackageListMessage() {
        setTransactionType(73);
    }

    @Override
    protected String getTransactionString() {
        // None of the fields has a default, so an unset one is concatenated as the text "null";
        // call all three setters before the body is built.
        return "#" + productType + "#" + operatorCode + "#" + simType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setOperatorCode(String operatorCode) {
        this.operatorCode = operatorCode;
    }

    public void setSimType(String simType) {
        this.simType = simType;
    }
}
