// Part of the bank stand-in (see BankServer): the spending limitations of a customer's card over the message transport
// (MessageProtocol): listed (321), put on the card (322: an amount above zero over a day or a month, for one or more
// operations and terminals; it gets a new id) and cancelled by its id (323).
package stub.server;

import java.util.Arrays;
import java.util.List;

class CardLimitationMessages {

    static final int LIST = 321, ADD = 322, DELETE = 323;
    static final String BAD_AMOUNT = "3201", NO_TERMINAL = "3202", UNKNOWN_LIMITATION = "3203";

    static boolean serves(int type) {
        return type >= LIST && type <= DELETE;
    }

    /**
     * [6] card; 322: [7] kind, [8] amount, [9] currency, [10] cycle, [11] cycle count, [12] operations, [13] terminals
     * (codes joined with commas); 323: [7] the limitation's id. Answers from [3]: 321 one line a limitation,
     * id#amount#currency#cycle#operations#terminals; 322, 323 the limitation's id.
     */
    static List<String> answer(int type, String[] request, BankState state, BankState.User user, List<String> answer) {
        synchronized (state) {
            BankState.Card card = CardTransfers.card(state, request[6]);
            if (card == null || !card.owner.equals(user.customerNumber))
                return CardTransfers.failure(answer, CardTransfers.UNKNOWN_CARD, "Unknown card");
            if (type == LIST) {
                for (BankState.CardLimitation limitation : card.limitations)
                    answer.add(String.join("#", String.valueOf(limitation.uniqueId), limitation.amountOrCount,
                            limitation.currency, limitation.cycleType, String.join(",", limitation.operations),
                            String.join(",", limitation.terminals)));
            } else if (type == ADD) {
                if (!request[8].matches("[0-9]+") || Long.parseLong(request[8]) <= 0)
                    return CardTransfers.failure(answer, BAD_AMOUNT, "The amount must be more than zero");
                if (request[13].isEmpty() || request[12].isEmpty())
                    return CardTransfers.failure(answer, NO_TERMINAL, "Choose the operation and at least one terminal");
                BankState.CardLimitation limitation = new BankState.CardLimitation();
                for (BankState.Card any : state.cards)
                    for (BankState.CardLimitation other : any.limitations)
                        limitation.uniqueId = Math.max(limitation.uniqueId, other.uniqueId);
                limitation.uniqueId++;
                limitation.limitationType = request[7];
                limitation.amountOrCount = request[8];
                limitation.currency = request[9];
                limitation.cycleType = request[10];
                limitation.cycleCount = request[11];
                limitation.operations.addAll(Arrays.asList(request[12].split(",")));
                limitation.terminals.addAll(Arrays.asList(request[13].split(",")));
                card.limitations.add(limitation);
                answer.add(String.valueOf(limitation.uniqueId));
            } else {
                if (!card.limitations.removeIf(limitation -> String.valueOf(limitation.uniqueId).equals(request[7])))
                    return CardTransfers.failure(answer, UNKNOWN_LIMITATION, "The card has no such limit");
                answer.add(request[7]);
            }
            return answer;
        }
    }
}
