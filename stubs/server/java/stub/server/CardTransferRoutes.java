// Part of the bank stand-in (see BankServer): the card transfers of the card services — harim/* (the one-time second PIN of a
// transfer or a bill payment from one of the customer's cards), and, chained from ShaparakRoutes and TransferRoutes, the inquiries
// (shaparak/inquiry/destination-card, transfer/card/deposit/inquiry, transfer/inquiry/destination-iban), which name the
// destination's owner and keep the transfer under a transaction id, the confirmations (shaparak/transfer, its hub form
// shaparak/transfer/by-hub, transfer/card/deposit, transfer/card-to-iban), the hub's second PIN (shaparak/transfer-otp)
// and a done transfer's state (shaparak/inquiry/transfer-status). A card of this bank is checked (second PIN or the
// one-time PIN sent, CVV2, expiry) and its deposit pays; another bank's card goes through the hub, which takes the
// one-time PIN it sent.
package stub.server;

import java.io.IOException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

class CardTransferRoutes implements BankServer.Route {

    /** A transfer an inquiry named: its customer, source card, destination deposit and amount; done once confirmed. */
    private static class Transfer {
        String customer, kind, card, destination, hubOtp, referenceNumber, date;
        BankState.Deposit to;
        long amount;
        boolean byHub, done;
    }

    private static final Map<String, Transfer> transfers = new ConcurrentHashMap<>();
    private static final Random random = new Random();
    private static long lastReference = 500000;

    @Override
    public boolean handle(Call call) throws IOException {
        String route = Call.segment(call.exchange.getRequestURI().getPath().substring(BankServer.REST_PATH.length()), 0) + "/" + call.path;
        if (!call.exchange.getRequestMethod().equals("POST"))
            return false;
        Map<String, Object> answer = call.answer();
        synchronized (call.state) {
            switch (route) {
                case "shaparak/inquiry/destination-card":
                    inquiry(call, answer, "card", call.field("sourcePan"), call.field("destinationPan"), call.field("amount"));
                    break;
                case "transfer/card/deposit/inquiry":
                    inquiry(call, answer, "deposit", call.field("sourceCardNumber"), call.field("destinationDepositNumber"), call.field("amount"));
                    break;
                case "transfer/inquiry/destination-iban":
                    inquiry(call, answer, "iban", call.field("sourceCardNumber"), call.field("destinationIbanNumber"), call.field("amount"));
                    break;
                case "shaparak/transfer":
                case "transfer/card/deposit":
                case "transfer/card-to-iban": {
                    Transfer transfer = waiting(call, false);
                    String[] secrets = secrets(call, "sourceCard");
                    pay(call, transfer, secrets[0], secrets[1], secrets[2], answer);
                    break;
                }
                case "shaparak/transfer/by-hub": {
                    Transfer transfer = waiting(call, true);
                    pay(call, transfer, call.field("pin2"), call.field("cvv2"), call.field("expireDate"), answer);
                    break;
                }
                case "shaparak/transfer-otp": {
                    Transfer transfer = waiting(call, true);
                    transfer.hubOtp = otp();
                    answer.put("expireTime", 120000);
                    break;
                }
                case "harim/card-transfer":
                case "harim/v1": {
                    BankState.Card card = ownCard(call, call.field(route.equals("harim/v1") ? "cardNumber" : "sourcePan"));
                    if (card == null)
                        throw new Call.Failure(400, 400, "Not a card of this customer");
                    card.otp = otp();
                    answer.put("expireTime", 120000);
                    break;
                }
                case "harim/bill-payment": {
                    // The one-time PIN of a bill payment by a card whose second PIN is not enabled.
                    BankState.Card card = ownCard(call, call.field("cardNumber"));
                    if (card == null)
                        throw new Call.Failure(400, 400, "Not a card of this customer");
                    card.otp = otp();
                    answer.put("otpTimeOut", "120");
                    answer.put("mobileNumber", call.session().user.mobileNumber);
                    break;
                }
                case "shaparak/inquiry/transfer-status": {
                    Transfer transfer = transfers.get(String.valueOf(call.field("transactionId")));
                    if (transfer == null || !transfer.done || !transfer.customer.equals(call.session().user.customerNumber))
                        throw new Call.Failure(404, 404, "No such transfer");
                    answer.put("status", 0);
                    answer.put("transactionDate", transfer.date);
                    answer.put("registrationDate", transfer.date);
                    answer.put("referenceNumber", transfer.referenceNumber);
                    answer.put("transactionId", call.field("transactionId"));
                    break;
                }
                default:
                    return false;
            }
        }
        call.send(answer);
        return true;
    }

    /** Names the destination's owner and keeps the transfer; a source card that is not of this bank goes by the hub. */
    private static void inquiry(Call call, Map<String, Object> answer, String kind, String source, String destination, String amountText) {
        String customer = call.session().user.customerNumber;
        Transfer transfer = new Transfer();
        transfer.customer = customer;
        transfer.kind = kind;
        transfer.card = digits(source);
        transfer.destination = destination;
        transfer.byHub = ownCard(call, source) == null;
        if (transfer.byHub && call.state.sourceCards(customer).stream().noneMatch(card -> card.number.equals(transfer.card)))
            throw new Call.Failure(400, Integer.parseInt(CardTransfers.UNKNOWN_CARD), "Unknown source card");
        String owner = null;
        if (kind.equals("card")) {
            BankState.Card card = destination == null ? null : CardTransfers.card(call.state, destination);
            if (card != null) {
                transfer.to = call.state.deposit(card.deposit);
                owner = card.holderName;
            }
        } else {
            for (BankState.Deposit deposit : call.state.deposits)
                if (kind.equals("deposit") ? deposit.number.equals(destination) : deposit.sheba != null && deposit.sheba.equalsIgnoreCase(destination))
                    transfer.to = deposit;
            owner = transfer.to == null ? null : transfer.to.name;
        }
        if (transfer.to == null)
            throw new Call.Failure(400, 400, "Unknown destination " + destination);
        try {
            transfer.amount = amountText == null ? 0 : Long.parseLong(amountText);
        } catch (NumberFormatException e) {
            transfer.amount = 0;
        }
        if (transfer.amount <= 0)
            throw new Call.Failure(400, 400, "Invalid amount");
        String transactionId = UUID.randomUUID().toString();
        transfers.put(transactionId, transfer);
        answer.put("transactionId", transactionId);
        answer.put(kind.equals("card") ? "destinationCardOwnerName" : kind.equals("deposit") ? "destinationDepositOwnerName" : "destinationIbanOwnerName", owner);
        if (kind.equals("card"))
            answer.put("transferByHub", transfer.byHub);
    }

    /** The customer's transfer that the request's transactionId names and that waits (by the hub or not). */
    private static Transfer waiting(Call call, boolean byHub) throws IOException {
        Transfer transfer = transfers.get(String.valueOf(call.field("transactionId")));
        if (transfer == null || transfer.done || transfer.byHub != byHub || !transfer.customer.equals(call.session().user.customerNumber))
            throw new Call.Failure(400, 400, "No transfer waits under this transaction");
        return transfer;
    }

    /** The second PIN, CVV2 and expiry of the request's source card object. */
    private static String[] secrets(Call call, String name) throws IOException {
        com.google.gson.JsonObject card = call.json().getAsJsonObject().getAsJsonObject(name);
        String[] secrets = new String[3];
        String[] fields = {"pin2", "cvv2", "expireDate"};
        for (int i = 0; i < 3; i++)
            secrets[i] = card == null || !card.has(fields[i]) || card.get(fields[i]).isJsonNull() ? "" : card.get(fields[i]).getAsString();
        return secrets;
    }

    /** Checks the card's secrets (the hub: its one-time PIN) and moves the amount; the answer names the transfer. */
    private static void pay(Call call, Transfer transfer, String pin, String cvv2, String expireDate, Map<String, Object> answer) throws IOException {
        BankState.Deposit from = null;
        if (transfer.byHub) {
            if (transfer.hubOtp == null || !transfer.hubOtp.equals(pin) || cvv2 == null || cvv2.isEmpty())
                throw new Call.Failure(400, Integer.parseInt(CardTransfers.WRONG_PIN), "Wrong PIN");
            transfer.hubOtp = null;
        } else {
            BankState.Card card = ownCard(call, transfer.card);
            String[] request = new String[10];
            request[7] = pin == null ? "" : pin;
            request[8] = cvv2 == null ? "" : cvv2;
            request[9] = expiry(expireDate);
            List<String> refused = CardTransfers.checkSecrets(card, request, new ArrayList<>(Arrays.asList("")));
            if (refused != null)
                throw new Call.Failure(400, Integer.parseInt(refused.get(1)), refused.get(2));
            from = call.state.deposit(card.deposit);
            if (from.balance - from.blocked < transfer.amount)
                throw new Call.Failure(400, Integer.parseInt(CardTransfers.INSUFFICIENT_FUNDS), "Not enough money on the card's deposit");
            from.balance -= transfer.amount;
        }
        transfer.to.balance += transfer.amount;
        transfer.done = true;
        transfer.referenceNumber = String.valueOf(++lastReference);
        transfer.date = LocalDateTime.now().withNano(0).toString();
        answer.put("transactionId", call.field("transactionId"));
        answer.put("referenceNumber", transfer.referenceNumber);
        answer.put("transactionDate", transfer.date);
    }

    /** The customer's own card of this bank with this number (dashes ignored), else null. */
    private static BankState.Card ownCard(Call call, String number) {
        BankState.Card card = number == null ? null : CardTransfers.card(call.state, number);
        return card != null && card.owner.equals(call.session().user.customerNumber) ? card : null;
    }

    /** yyyy/MM or yy/MM as yyMM. */
    private static String expiry(String expireDate) {
        if (expireDate == null || !expireDate.contains("/"))
            return "";
        String[] parts = expireDate.split("/");
        String year = parts[0].length() > 2 ? parts[0].substring(parts[0].length() - 2) : parts[0];
        return year + (parts[1].length() < 2 ? "0" + parts[1] : parts[1]);
    }

    private static String otp() {
        return String.format("%06d", random.nextInt(1000000));
    }

    private static String digits(String number) {
        return number == null ? null : number.replaceAll("[^0-9]", "");
    }
}
