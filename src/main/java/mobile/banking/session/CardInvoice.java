package mobile.banking.session;

/**
 * A row of a card's statement, from a record of the answer to CardInvoiceMessage:
 * "time#amount#credit", time as yyyyMMddHHmmss (Persian date), credit 1 for money in, else 0.
 */
public class CardInvoice {

    private final String time;
    private final String amount;
    private final boolean credit;

    public CardInvoice(String record) {
        String[] fields = record.split("#", -1);
        time = fields[0];
        amount = fields[1];
        credit = "1".equals(fields[2]);
    }

    public String getTime() {
        return time;
    }

    public String getAmount() {
        return amount;
    }

    public boolean isCredit() {
        return credit;
    }
}
