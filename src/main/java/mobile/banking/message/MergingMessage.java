package mobile.banking.message;

/**
 * A request of the merging flow: its fields in the order given, each after a "#". Types:
 * MERGE_WITH_TOKEN (token, bank code) and MERGE_WITH_USERNAME (auth type, bank code, username,
 * password) after login; AUTHENTICATE_WITH_TOKEN (national code, token, bank code),
 * AUTHENTICATE_WITH_USERNAME (national code, bank code, username, password) and CREATE_USER
 * (auth code, new username, new password) before it.
 */
public class MergingMessage extends TransactionMessage {

    public static final int MERGE_WITH_TOKEN = 121, MERGE_WITH_USERNAME = 122, AUTHENTICATE_WITH_TOKEN = 123,
            AUTHENTICATE_WITH_USERNAME = 124, CREATE_USER = 125;

    private final String[] fields;

    public MergingMessage(int type, String... fields) {
        setTransactionType(type);
        this.fields = fields;
    }

    @Override
    protected String getTransactionString() {
        StringBuilder builder = new StringBuilder();
        for (String field : fields)
            builder.append('#').append(field);
        return builder.toString();
    }

    /** The open loans of a merged bank (bank code), and one loan's installments (bank code, contract number). */
    public static final int LOAN_OPEN_CONTRACT_LIST = 250, LOAN_CONTRACT_INQUIRY = 251;
}
