// Part of the bank stand-in (see BankServer): digital/* — transfers from the customer's digital (neo) account: the
// inquiry of a destination digital account (by its mobile number) or deposit (its owner's name), and the transfer to
// either, which moves the amount from the digital account's balance to the destination's.
package stub.server;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

class DigitalRoutes implements BankServer.Route {

    static final int NO_DIGITAL_ACCOUNT = 1301;
    static final int NO_SUCH_DESTINATION = 1302;
    static final int INSUFFICIENT_BALANCE = 1303;
    static final int WRONG_AMOUNT = 1304;

    private static final AtomicInteger transactions = new AtomicInteger(5000);

    @Override
    public boolean handle(Call call) throws IOException {
        if (call.is("GET", "digital-to-digital-inquiry")) {
            call.session();
            BankState.DigitalAccount destination = call.state.digitalAccount(account -> account.mobileNumber, call.query("mobileNumber"));
            if (destination == null)
                throw new Call.Failure(400, NO_SUCH_DESTINATION, "No digital account has this mobile number");
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("firstName", destination.firstName);
            info.put("lastName", destination.lastName);
            info.put("podUserId", destination.podUserId);
            info.put("cellphoneNumber", destination.mobileNumber);
            Map<String, Object> answer = call.answer();
            answer.put("accountInfo", info);
            call.send(answer);
        } else if (call.is("GET", "digital-to-deposit-inquiry")) {
            call.session();
            BankState.Deposit destination = call.state.deposit(call.query("depositNumber"));
            if (destination == null)
                throw new Call.Failure(400, NO_SUCH_DESTINATION, "No such deposit");
            Map<String, Object> answer = call.answer();
            answer.put("depositName", destination.name);
            call.send(answer);
        } else if (call.is("POST", "digital-to-digital-transfer")) {
            BankState.DigitalAccount destination = call.state.digitalAccount(account -> account.podUserId, call.field("destinationPodUserId"));
            if (destination == null)
                throw new Call.Failure(400, NO_SUCH_DESTINATION, "No such digital account");
            transfer(call, destination.podUserId, amount -> destination.balance += amount);
        } else if (call.is("POST", "digital-to-deposit-transfer")) {
            BankState.Deposit destination = call.state.deposit(call.field("destinationDepositNumber"));
            if (destination == null)
                throw new Call.Failure(400, NO_SUCH_DESTINATION, "No such deposit");
            transfer(call, destination.number, amount -> destination.balance += amount);
        } else {
            return false;
        }
        return true;
    }

    /** Takes the amount from the session customer's digital account, gives it to the destination, answers the transaction. */
    private static void transfer(Call call, String toolId, java.util.function.LongConsumer credit) throws IOException {
        BankState.Session session = call.session();
        BankState.DigitalAccount source = call.state.digitalAccount(account -> account.owner, session.user.customerNumber);
        if (source == null)
            throw new Call.Failure(400, NO_DIGITAL_ACCOUNT, "You have no digital account");
        long amount;
        try {
            amount = Long.parseLong(String.valueOf(call.field("amount")));
        } catch (NumberFormatException e) {
            throw new Call.Failure(400, WRONG_AMOUNT, "The amount is not valid");
        }
        if (amount <= 0)
            throw new Call.Failure(400, WRONG_AMOUNT, "The amount is not valid");
        synchronized (call.state) {
            if (source.balance < amount)
                throw new Call.Failure(400, INSUFFICIENT_BALANCE, "The digital account's balance is not enough");
            source.balance -= amount;
            credit.accept(amount);
        }
        String now = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
        Map<String, Object> transaction = new LinkedHashMap<>();
        int id = transactions.incrementAndGet();
        transaction.put("id", id);
        transaction.put("amount", amount);
        transaction.put("requestDate", now);
        transaction.put("transferDate", now);
        transaction.put("status", "SUCCESSFUL");
        transaction.put("toolCode", call.path.endsWith("digital-to-digital-transfer") ? "POD" : "DEPOSIT");
        transaction.put("toolId", toolId);
        transaction.put("description", call.field("description"));
        transaction.put("transactionId", String.valueOf(id));
        transaction.put("type", "TRANSFER");
        transaction.put("cancelDate", "");
        transaction.put("transferStatus", "DONE");
        transaction.put("transferMessage", "The transfer was done");
        Map<String, Object> answer = call.answer();
        answer.put("transferTransaction", transaction);
        call.send(answer);
    }
}
