// Part of the bank stand-in (see BankServer): the logged-in customer's cards (card/list, with the state of each card
// and of its second PIN as message 130 tells them) and the change of a card's first or second PIN
// (card/change-pin1, card/change-pin2): the old PIN must be the card's (else error code 10), the new one 4 to 12 digits
// (else 1663); the holder's name of any card of the state (card/owner-name, else 404).
package stub.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class CardRoutes implements BankServer.Route {

    static final int INVALID_PIN = 10, INVALID_NEW_PIN = 1663;

    @Override
    public boolean handle(Call call) throws IOException {
        if (call.path.startsWith("subsidiary-deposit/"))
            return new CardSubsidiaryDepositRoutes().handle(call);
        String owner = call.session().user.customerNumber;
        Map<String, Object> answer = call.answer();
        synchronized (call.state) {
            if (call.is("GET", "list")) {
                List<Map<String, Object>> cards = new ArrayList<>();
                for (BankState.Card card : call.state.cards) {
                    if (!owner.equals(card.owner))
                        continue;
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("cardNumber", card.number);
                    item.put("holderName", card.holderName);
                    item.put("mainDepositNumber", card.deposit);
                    item.put("relatedDeposit", card.deposit);
                    item.put("hasThirdPassword", card.thirdPassword);
                    item.put("thirdPasswordExpireDate", card.thirdPasswordExpireDate);
                    item.put("type", card.deposit != null ? "1" : "0");
                    item.put("pin1ValidationType", 1);
                    item.put("pin2ValidationType", card.pin2ValidationType);
                    item.put("state", card.status == 1 ? "1" : "0");
                    item.put("pin2State", card.status == 1 && !card.pin2Blocked ? "1" : "3");
                    cards.add(item);
                }
                answer.put("cardList", cards);
            } else if (call.is("POST", "change-pin1") || call.is("POST", "change-pin2")) {
                boolean first = call.is("POST", "change-pin1");
                BankState.Card card = CardTransfers.card(call.state, call.field("cardNumber"));
                if (card == null || !owner.equals(card.owner))
                    throw new Call.Failure(400, 400, "Unknown card");
                String oldPin = call.field("oldPin"), newPin = call.field("newPin");
                if (oldPin == null || !oldPin.equals(first ? card.pin1 : card.pin2))
                    throw new Call.Failure(400, INVALID_PIN, "The PIN is not valid");
                if (newPin == null || !newPin.matches("\\d{4,12}"))
                    throw new Call.Failure(400, INVALID_NEW_PIN, "The new PIN is not valid");
                if (first)
                    card.pin1 = newPin;
                else
                    card.pin2 = newPin;
            } else if (call.is("POST", "owner-name")) {
                String number = call.field("cardNumber");
                BankState.Card card = number == null ? null : CardTransfers.card(call.state, number);
                if (card == null)
                    throw new Call.Failure(404, 404, "Unknown card");
                answer.put("ownerName", card.holderName);
            } else {
                return false;
            }
        }
        call.send(answer);
        return true;
    }
}
