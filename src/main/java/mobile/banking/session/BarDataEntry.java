package mobile.banking.session;

/**
 * What a bar of the statement's bar charts stands for: the credits or the debits of one month,
 * day or hour (its key), their sum, the deposit's currency, and for the first and last bar the
 * dates the statement starts and ends at.
 */
public class BarDataEntry {

    public enum Type {
        Monthly,
        Daily,
        Hourly
    }

    private final boolean isCredit;
    private final long amount;
    private final String key;
    private final Type type;
    private String currency;
    private String dateFrom;
    private String dateTo;

    public BarDataEntry(boolean isCredit, long amount, String key, Type type) {
        this.isCredit = isCredit;
        this.amount = amount;
        this.key = key;
        this.type = type;
    }

    public boolean isCredit() {
        return isCredit;
    }

    public long getAmount() {
        return amount;
    }

    public String getKey() {
        return key;
    }


    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    public void setDateTo(String dateTo) {
        this.dateTo = dateTo;
    }
}
