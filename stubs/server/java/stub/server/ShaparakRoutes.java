// Part of the bank stand-in (see BankServer): shaparak/* (the card transfers in CardTransferRoutes) — the customer's source cards (list, save a list, update
// one, delete one) and their registration or reactivation in the Shaparak hub, which the stand-in plays too: the
// enrollment gives a transaction and the hub's page; the page (hub/page) makes a key for the visit and sends the
// user back to the app's link with it; provisioning (hub) gives the hub's key for that key; the card is then saved
// under the transaction (add-list) or asked for again (inquiry/card) and becomes Active.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class ShaparakRoutes implements BankServer.Route {

    static final int INVALID_CARD = 1801;
    static final int HUB_REFUSED = 1802;

    @Override
    public boolean handle(Call call) throws IOException {
        if (call.is("GET", "hub/page")) {
            hubPage(call);
            return true;
        }
        if (call.is("POST", "hub")) {
            provisioning(call);
            return true;
        }
        if (!call.is("GET", "cards") && !call.exchange.getRequestMethod().equals("POST"))
            return false;
        String customer = call.session().user.customerNumber;
        List<BankState.SourceCard> cards = call.state.sourceCards(customer);
        Map<String, Object> answer = call.answer();
        synchronized (call.state) {
            switch (call.path) {
                case "cards": {
                    List<Object> items = new ArrayList<>();
                    for (BankState.SourceCard card : cards) {
                        Map<String, Object> item = new LinkedHashMap<>();
                        item.put("cardNumber", card.number);
                        item.put("maskedCardNumber", card.number.substring(0, 6) + "******" + card.number.substring(card.number.length() - 4));
                        item.put("cardName", card.name);
                        item.put("expireDate", card.expireDate);
                        item.put("order", items.size());
                        item.put("synced", true);
                        item.put("mbsNoteBookUniqueId", card.noteBookId);
                        item.put("shaparakActivationState", card.hubState);
                        item.put("forCustomer", ownCard(call.state, customer, card.number));
                        items.add(item);
                    }
                    answer.put("cards", items);
                    break;
                }
                case "add-list": {
                    // Each card is saved at its place in the list (a new one goes last); one sent with the key and
                    // transaction of a hub visit is Active.
                    JsonElement list = call.json().getAsJsonObject().get("cards");
                    int place = 0;
                    for (JsonElement element : list.getAsJsonArray()) {
                        JsonObject item = element.getAsJsonObject();
                        String number = number(string(item, "cardNumber"));
                        BankState.SourceCard card = find(cards, number);
                        if (card == null) {
                            card = new BankState.SourceCard();
                            card.number = number;
                            card.noteBookId = call.state.newNotebookId();
                        } else {
                            cards.remove(card);
                        }
                        if (string(item, "cardName") != null)
                            card.name = string(item, "cardName");
                        if (string(item, "expireDate") != null)
                            card.expireDate = string(item, "expireDate");
                        String transactionId = string(item, "transactionId");
                        if (transactionId != null) {
                            transaction(call.state, customer, transactionId, number, "register", string(item, "keyId"));
                            card.hubState = "Active";
                        }
                        String order = string(item, "order");
                        cards.add(order == null ? cards.size() : Math.min(cards.size(), Math.max(0, Integer.parseInt(order))), card);
                        place++;
                    }
                    answer.put("count", place);
                    break;
                }
                case "card/update": {
                    BankState.SourceCard card = existing(cards, call.field("cardNumber"));
                    card.name = call.field("cardName");
                    if (call.field("expireDate") != null)
                        card.expireDate = call.field("expireDate");
                    break;
                }
                case "card/delete":
                    cards.remove(existing(cards, call.field("cardNumber")));
                    break;
                case "card-enrollment":
                case "reactivation": {
                    String kind = call.path.equals("reactivation") ? "reactivation" : "register";
                    BankState.SourceCard card = find(cards, number(call.field("cardNumber")));
                    if (card != null && card.hubState.equals("Active"))
                        throw new Call.Failure(400, HUB_REFUSED, "The hub holds this card already");
                    BankState.HubTransaction transaction = new BankState.HubTransaction();
                    transaction.customerNumber = customer;
                    transaction.cardNumber = number(call.field("cardNumber"));
                    transaction.kind = kind;
                    transaction.appUrlPattern = call.field("appUrlPattern");
                    String transactionId = UUID.randomUUID().toString();
                    hubTransactions(call.state).put(transactionId, transaction);
                    String page = "http://" + call.header("Host") + BankServer.REST_PATH + "shaparak/hub/page?transactionId=" + transactionId;
                    answer.put("date", java.time.LocalDate.now().toString());
                    answer.put("trackingNumber", String.valueOf(Math.abs(transactionId.hashCode())));
                    answer.put("transactionId", transactionId);
                    answer.put("registrationDate", java.time.LocalDate.now().toString());
                    answer.put(kind.equals("register") ? "registrationAddress" : "reactivationAddress", page);
                    break;
                }
                case "inquiry/card": {
                    String number = number(call.field("cardNumber"));
                    transaction(call.state, customer, call.field("transactionId"), number, "reactivation", null);
                    BankState.SourceCard card = existing(cards, number);
                    card.hubState = "Active";
                    answer.put("transactionId", call.field("transactionId"));
                    answer.put("noteBookId", card.noteBookId);
                    answer.put("cardNumber", card.number);
                    answer.put("maskedPan", card.number.substring(0, 6) + "******" + card.number.substring(card.number.length() - 4));
                    break;
                }
                default:
                    return new CardTransferRoutes().handle(call);
            }
        }
        call.send(answer);
        return true;
    }

    /** The hub's page: the visit gets its key and the user goes back to the app's link with it. */
    private static void hubPage(Call call) throws IOException {
        BankState.HubTransaction transaction = hubTransactions(call.state).get(call.query("transactionId"));
        if (transaction == null)
            throw new Call.Failure(404, HUB_REFUSED, "No such hub transaction");
        synchronized (call.state) {
            transaction.keyId = UUID.randomUUID().toString().replace("-", "");
        }
        call.exchange.getResponseHeaders().set("Location", transaction.appUrlPattern.replace("{}", transaction.keyId));
        call.send(302, "text/plain", new byte[0]);
    }

    /** The hub gives its public key for a visit's key, once. */
    private static void provisioning(Call call) throws IOException {
        BankState.HubTransaction transaction = hubTransactions(call.state).get(call.field("transactionId"));
        synchronized (call.state) {
            if (transaction == null || transaction.keyId == null || !transaction.keyId.equals(call.field("keyId")) || transaction.provisioned)
                throw new Call.Failure(400, HUB_REFUSED, "The hub knows no such key for this transaction");
            transaction.provisioned = true;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("transactionId", call.field("transactionId"));
        answer.put("keyData", Base64.getEncoder().encodeToString(BankServer.keys.getPublic().getEncoded()));
        answer.put("keySpec", 1);
        answer.put("status", 0);
        call.send(answer);
    }

    /** The provisioned hub transaction of this customer and card of that kind (and key); else the hub refuses. */
    private static void transaction(BankState state, String customer, String transactionId, String number, String kind, String keyId) {
        BankState.HubTransaction transaction = transactionId == null ? null : hubTransactions(state).get(transactionId);
        if (transaction == null || !transaction.provisioned || !transaction.customerNumber.equals(customer)
                || !transaction.cardNumber.equals(number) || !transaction.kind.equals(kind)
                || keyId != null && !keyId.equals(transaction.keyId))
            throw new Call.Failure(400, HUB_REFUSED, "The hub has not confirmed this card");
        hubTransactions(state).remove(transactionId);
    }

    private static Map<String, BankState.HubTransaction> hubTransactions(BankState state) {
        synchronized (state) {
            if (state.hubTransactions == null)
                state.hubTransactions = new HashMap<>();
            return state.hubTransactions;
        }
    }

    private static boolean ownCard(BankState state, String customer, String number) {
        for (BankState.Card card : state.cards)
            if (card.number.equals(number) && customer.equals(card.owner))
                return true;
        return false;
    }

    private static String number(String cardNumber) {
        String digits = cardNumber == null ? "" : cardNumber.replaceAll("[^0-9]", "");
        if (digits.length() != 16)
            throw new Call.Failure(400, INVALID_CARD, "Invalid card number");
        return digits;
    }

    private static BankState.SourceCard find(List<BankState.SourceCard> cards, String number) {
        for (BankState.SourceCard card : cards)
            if (card.number.equals(number))
                return card;
        return null;
    }

    private static BankState.SourceCard existing(List<BankState.SourceCard> cards, String cardNumber) {
        BankState.SourceCard card = find(cards, number(cardNumber));
        if (card == null)
            throw new Call.Failure(400, INVALID_CARD, "No such source card");
        return card;
    }

    private static String string(JsonObject item, String name) {
        JsonElement element = item.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }
}
