// Part of the bank stand-in (see BankServer): the card services over the message transport (MessageProtocol): a card's
// second PIN changed (180, after the card's PIN2, CVV2 and expiry are checked as for a transfer), a third password set
// on one of the customer's cards until a date (181; only one card of the customer holds it) and removed (182), a card
// blocked (183), its second PIN blocked (184), its second PIN checked as fixed or one-time (185), a one-time second PIN
// given for a card whose PIN is checked so, good for one card request (186), and its main deposit changed to another of
// the customer's deposits (187, after the checks of 180); a card blocked with its second PIN, CVV2 and expiry (320,
// after the checks of 180).
package stub.server;

import java.util.List;

class CardServiceMessages {

    static final int CHANGE_PIN = 180, SET_THIRD_PASSWORD = 181, CANCEL_THIRD_PASSWORD = 182, BLOCK_CARD = 183,
            BLOCK_PIN2 = 184, PIN2_VALIDATION_TYPE = 185, CARD_OTP = 186, CHANGE_MAIN_DEPOSIT = 187,
            BLOCK_CARD_WITH_SECRETS = 320;
    static final String NO_THIRD_PASSWORD = "1801", WEAK_PASSWORD = "1802", PIN2_NOT_OTP = "1803", NO_TOKEN = "1804",
            NOT_YOUR_DEPOSIT = "1805", CARD_BLOCKED = "1806";

    private static final java.security.SecureRandom RANDOM = new java.security.SecureRandom();

    static boolean serves(int type) {
        return type >= CHANGE_PIN && type <= CHANGE_MAIN_DEPOSIT || type == BLOCK_CARD_WITH_SECRETS;
    }

    /**
     * 180: [6] card, [7] PIN, [8] CVV2, [9] expiry (yyMM), [10] new PIN; 181: [6] card, [7] password, [8] date until
     * which it holds; 182, 183, 184: [6] card; 185: [6] card, [7] 1 fixed or 2 one-time; 186: [6] card, [7] the
     * device's client token; 187: as 180, [10] the deposit; 320: as 180 less [10].
     */
    static List<String> answer(int type, String[] request, BankState state, BankState.User user, List<String> answer) {
        synchronized (state) {
            BankState.Card card = CardTransfers.card(state, request[6]);
            if (card == null || !card.owner.equals(user.customerNumber))
                return CardTransfers.failure(answer, CardTransfers.UNKNOWN_CARD, "Unknown card");
            if (type == CHANGE_PIN || type == CHANGE_MAIN_DEPOSIT || type == BLOCK_CARD_WITH_SECRETS) {
                List<String> refused = CardTransfers.checkSecrets(card, request, answer);
                if (refused != null)
                    return refused;
                if (type == BLOCK_CARD_WITH_SECRETS) {
                    card.status = 2;
                    return answer;
                }
                if (type == CHANGE_MAIN_DEPOSIT) {
                    BankState.Deposit deposit = state.deposit(request[10]);
                    if (deposit == null || !deposit.owner.equals(user.customerNumber))
                        return CardTransfers.failure(answer, NOT_YOUR_DEPOSIT, "Not your deposit");
                    card.deposit = deposit.number;
                    return answer;
                }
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
            } else if (type == BLOCK_CARD) {
                card.status = 2;
            } else if (type == BLOCK_PIN2) {
                card.pin2Blocked = true;
            } else if (type == PIN2_VALIDATION_TYPE) {
                card.pin2ValidationType = Integer.parseInt(request[7]);
            } else if (type == CARD_OTP) {
                if (card.status != 1 || card.pin2Blocked)
                    return CardTransfers.failure(answer, CARD_BLOCKED, "The card or its second PIN is blocked");
                if (card.pin2ValidationType != 2 && card.pin2ValidationType != 3)
                    return CardTransfers.failure(answer, PIN2_NOT_OTP, "The card's second PIN is not one-time");
                if (request[7].isEmpty())
                    return CardTransfers.failure(answer, NO_TOKEN, "The device is not confirmed");
                card.otp = String.format("%06d", RANDOM.nextInt(1000000));
                answer.add(card.otp);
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
