package mobile.banking.rest.entity;

/**
 * The charges bought by a card between two dates (yyyyMMdd, Persian calendar), asked with the
 * card's PIN2, CVV2 and expiry; type 1 for PIN charges, 2 for direct top-ups.
 */
public class PaymentReportWithCardAuthRequestModel extends BaseRestMessage {

    private String cardNumber;
    private String pin2;
    private String expDate;
    private String cvv2;
    private Integer type;
    private String dateFrom;
    private String dateTo;

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setPin2(String pin2) {
        this.pin2 = pin2;
    }

    public void setExpDate(String expDate) {
        this.expDate = expDate;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    public void setDateTo(String dateTo) {
        this.dateTo = dateTo;
    }
}
