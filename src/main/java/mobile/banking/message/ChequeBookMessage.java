package mobile.banking.message;

/**
 * The cheque book requests, by operation: "branches" (the agent branches: code, name a line),
 * "list" (from date, to date, system, state; 0 or empty for all: one request a line), "register"
 * (deposit, branch, pages: the new request's id) and "cancel" (the request's id).
 */
public class ChequeBookMessage extends TransactionMessage {

    private final String operation;
    private final String[] fields;

    public ChequeBookMessage(String operation, String... fields) {
        setTransactionType(228);
        this.operation = operation;
        this.fields = fields;
    }

    @Override
    protected String getTransactionString() {
        StringBuilder text = new StringBuilder("#").append(operation);
        for (String field : fields)
            text.append("#").append(field == null ? "" : field);
        return text.toString();
    }
}
