// Part of the bank stand-in (see BankServer): the message types of the "Other" tab's services (220-229): one-time
// passwords (220, 221 with the device's activation token), the credit cards (224: the customer's cards of no deposit),
// the investment deposit (225: the customer's deposit of kind 3), the charities (226, from `charities`) and the
// conversion of a card, deposit or IBAN number to its deposit, IBAN and owner (227).
package stub.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class ChequeMessages {

    static final int OTP = 220, OTP_MBS = 221, CREDIT_CARD_LIST = 224, INVESTMENT_DEPOSIT = 225, CHARITY_LIST = 226,
            CONVERT_CARD_SHEBA_DEPOSIT = 227;
    static final String NOT_FOUND = "2201";
    private static final SecureRandom RANDOM = new SecureRandom();

    static boolean serves(int type) {
        return type >= 220 && type <= 229;
    }

    /** request: [0] type, [1] id, [2] customerId, [3] sessionKey, [4] appVersion, [5] channel, [6..] fields. */
    static List<String> answer(int type, String[] request, BankState state, BankState.User user, List<String> answer) {
        synchronized (state) {
            if (type == OTP || type == OTP_MBS) {
                if (type == OTP_MBS && (request.length < 7 || request[6].isEmpty() || "null".equals(request[6])))
                    return failure(answer, NOT_FOUND, "This device is not activated");
                answer.add(String.format("%06d", RANDOM.nextInt(1_000_000)));
                answer.add(String.valueOf(Math.max(1, state.otpLifetimeInSecond / 60)));
            } else if (type == CREDIT_CARD_LIST) {
                for (BankState.Card card : state.cards)
                    if (user.customerNumber.equals(card.owner) && card.deposit == null)
                        answer.add(card.number + "#" + card.holderName);
            } else if (type == INVESTMENT_DEPOSIT) {
                for (BankState.Deposit deposit : state.depositsOf(user.customerNumber))
                    if (deposit.kind == 3) {
                        answer.add(deposit.number + "#" + deposit.balance + "#" + deposit.profitRate);
                        return answer;
                    }
                return failure(answer, NOT_FOUND, "You have no investment deposit");
            } else if (type == CHARITY_LIST) {
                for (BankState.Charity charity : state.charities)
                    answer.add(charity.name + "#" + charity.deposit);
            } else if (type == CONVERT_CARD_SHEBA_DEPOSIT) {
                BankState.Deposit found = null;
                String number = request[6];
                for (BankState.Card card : state.cards)
                    if (card.number.equals(number))
                        number = card.deposit;
                for (BankState.Deposit deposit : state.deposits)
                    if (deposit.number.equals(number) || number != null && deposit.sheba.equalsIgnoreCase(number))
                        found = deposit;
                if (found == null)
                    return failure(answer, NOT_FOUND, "No deposit has this number");
                String owner = found.owner;
                for (BankState.User other : state.users)
                    if (other.customerNumber.equals(found.owner))
                        owner = other.fullName;
                answer.add(found.number + "#" + found.sheba + "#" + owner);
            } else {
                return failure(answer, MessageProtocol.UNKNOWN_TYPE, "Unknown transaction " + type);
            }
        }
        return answer;
    }

    private static List<String> failure(List<String> answer, String code, String text) {
        return new ArrayList<>(Arrays.asList(answer.get(0), code, text));
    }
}
