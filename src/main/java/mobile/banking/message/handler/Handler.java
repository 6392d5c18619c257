package mobile.banking.message.handler;

import mobile.banking.message.manager.TransactionManager;

/**
 * Receives the answer to one request (format in TransactionMessage) and acts on it.
 */
public abstract class Handler {

    /**
     * Parts of the current answer received so far; GPRSManager resets it when "resSz" announces a
     * multi-part answer.
     */
    public static int count;

    private String answer;

    /**
     * Takes one part. The data of later parts are added to the first; the whole answer goes to
     * handleResponse once the announced number of parts has come.
     */
    public void handle(String part) {
        count++;
        if (answer == null) {
            answer = part;
        } else {
            String[] elements = part.split("\n", 4);
            if (elements.length > 3)
                answer += "\n" + elements[3];
        }
        if (count >= TransactionManager.responseSize) {
            String response = answer;
            answer = null;
            count = 0;
            TransactionManager.responseSize = 0;
            TransactionManager.remove(response.substring(0, response.indexOf('\n')));
            handleResponse(response);
        }
    }

    protected abstract void handleResponse(String response);
}
