package mobile.banking.request;

import mobile.banking.message.DepositInvoiceMessage;
import mobile.banking.message.TransactionMessage;

/**
 * Asks for the statement of a card's deposit (DepositInvoiceMessage).
 */
public class DepositInvoiceRequest extends BaseRequest {

    private final String cardNumber;
    private final String depositNumber;
    private final int type;
    private final String dateFrom;
    private final String dateTo;
    private final String count;
    private final String maxDays;

    public DepositInvoiceRequest(String cardNumber, String depositNumber, int type, String dateFrom, String dateTo,
                                 String count, String maxDays) {
        this.cardNumber = cardNumber;
        this.depositNumber = depositNumber;
        this.type = type;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.count = count;
        this.maxDays = maxDays;
    }

    @Override
    protected TransactionMessage getMessage() {
        DepositInvoiceMessage message = new DepositInvoiceMessage();
        message.setDepositNumber(depositNumber);
        message.setCardNumber(cardNumber);
        message.setInvoiceType(type);
        message.setDateFrom(dateFrom);
        message.setDateTo(dateTo);
        message.setCount(count);
        message.setMaxDays(maxDays);
        return message;
    }
}
