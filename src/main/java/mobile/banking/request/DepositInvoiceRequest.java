/*
 * Builds a card deposit statement request from the constructor's seven values. As the message is
 * built, it also sets the statement list's static header values. The answer goes to a
 * DepositInvoiceHandler tagged with the card flag and the card number.
 */
package mobile.banking.request;

import mobile.banking.activity.DepositInvoiceListActivity2;
import mobile.banking.enums.Flag;
import mobile.banking.message.DepositInvoiceMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.message.handler.DepositInvoiceHandler;
import mobile.banking.message.handler.Handler;

/**
 * Asks for the statement of a card's deposit (DepositInvoiceMessage); its lines open in
 * DepositInvoiceListActivity2 as the card's statement.
 */
public class DepositInvoiceRequest extends BaseRequest {

    private final String cardNumber;
    private final String depositNumber;
    private final int type;
    private final String dateFrom;
    private final String dateTo;
    private final String count;
    private final String maxDays;

    /**
     * Takes the values as given, with no checks. Count and maxDays stay strings and are copied
     * unchanged into the message.
     */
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
        // The list's header tells what was asked, as the deposit statement's form sets it.
        DepositInvoiceListActivity2.setDepositCount(type == 1 ? count : "");
        DepositInvoiceListActivity2.setDepositFrom(type == 2 ? dateFrom : "");
        DepositInvoiceListActivity2.setDepositTo(type == 2 ? dateTo : "");
        return message;
    }

    @Override
    protected Handler getHandler() {
        // The handler gets the card number, not the deposit number, together with the card flag.
        return new DepositInvoiceHandler(Flag.DepositInvoiceForCard, cardNumber);
    }
}
