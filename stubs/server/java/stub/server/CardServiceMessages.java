// Part of the bank stand-in (see BankServer): the card services over the message transport (MessageProtocol): a card's
// second PIN changed (180, after the card's PIN2, CVV2 and expiry are checked as for a transfer), a third password set
// on one of the customer's cards until a date (181; only one card of the customer holds it) and removed (182).
package stub.server;

import java.util.List;

class CardServiceMessages {

    static final int CHANGE_PIN = 180, SET_THIRD_PASSWORD = 181, CANCEL_THIRD_PASSWORD = 182;
    static final String NO_THIRD_PASSWORD = "1801", WEAK_PASSWORD = "1802";

    static boolean serves(int type) {
        return type >= CHANGE_PIN && type <= CANCEL_THIRD_PASSWORD;
    }

    /**
     * 180: [6] card, [7] PIN, [8] CVV2, [9] expiry (yyMM), [10] new PIN; 181: [6] card, [7] password, [8] date until
     * which it holds; 182: [6] card.
     */
    static List<String> answer(int type, String[] request, BankState state, BankState.User user, List<String> answer) {
        synchronized (state) {
            BankState.Card card = CardTransfers.card(state, request[6]);
            if (card == null || !card.owner.equals(user.customerNumber))
                return CardTransfers.failure(answer, CardTransfers.UNKNOWN_CARD, "Unknown card");
            if (type == CHANGE_PIN) {
                List<String> refused = CardTransfers.checkSecrets(card, request, answer);
                if (refused != null)
                    return refused;
                if (request[10].length() < 4)
                    return CardTransfers.failure(answer, WEAK_PASSWORD, "The new PIN is too short");
                card.pin2 = request[10];
            } else if (type == SET_THIRD_PASSWORD) {
                if (request[7].length() < 5)
                    return CardTransfers.failure(answer, WEAK_PASSWORD, "The password is too short");
                for (BankState.Card other : state.cards)
                    if (other.owner.equals(user.customerNumber)) {
                        other.thirdPassword = false;
                        other.thirdPasswordExpireDate = null;
                    }
                card.thirdPassword = true;
                card.thirdPasswordExpireDate = request[8];
            } else {
                if (!card.thirdPassword)
                    return CardTransfers.failure(answer, NO_THIRD_PASSWORD, "The card has no third password");
                card.thirdPassword = false;
                card.thirdPasswordExpireDate = null;
            }
            return answer;
        }
    }
}
