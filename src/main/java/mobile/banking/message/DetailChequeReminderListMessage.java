package mobile.banking.message;

/**
 * Asks for one server cheque reminder by its id; the answer's first line is the reminder as
 * GetChequeReminderListMessage gives it, each further line one alert: date#hour#way (its position
 * in AlertNotificationType).
 */
public class DetailChequeReminderListMessage extends TransactionMessage {

    private int chequeId;

    public DetailChequeReminderListMessage() {
        setTransactionType(363);
    }

    public void setChequeId(int chequeId) {
        this.chequeId = chequeId;
    }

    @Override
    protected String getTransactionString() {
        return "#" + chequeId;
    }
}
