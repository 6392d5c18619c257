// Part of the bank stand-in (see BankServer): the statements of the message transport, from `statementLines`. A card's
// statement (173: after the checks of a card transfer, the last ten lines of the card's deposit, newest first) and a
// deposit's (174: the customer's deposit, or the card's own deposit; its last N lines, or those between two dates, or
// those of a document id or a payment id, oldest first, each with the balance left after it); and a card's balance
// (310: after the same checks, the available and the whole balance of the card's deposit); the user's note on a line
// of one of their deposits (311).
package stub.server;

import java.util.ArrayList;
import java.util.List;

class StatementMessages {

    static final int CARD_STATEMENT = 173, DEPOSIT_STATEMENT = 174, CARD_BALANCE = 310, STATEMENT_NOTE = 311;
    static final String UNKNOWN_DEPOSIT = "1740";

    static boolean serves(int type) {
        return type == CARD_STATEMENT || type == DEPOSIT_STATEMENT || type == CARD_BALANCE || type == STATEMENT_NOTE;
    }

    static List<String> answer(int type, String[] request, BankState state, BankState.User user, List<String> answer) {
        synchronized (state) {
            if (type == STATEMENT_NOTE) {
                // [6] line id, [7] its date, [8] the note
                for (BankState.StatementLine line : state.statementLines)
                    if (line.id.equals(request[6]) && state.deposit(line.deposit).owner.equals(user.customerNumber)) {
                        line.comment = request.length > 8 ? request[8] : "";
                        return answer;
                    }
                return CardTransfers.failure(answer, UNKNOWN_DEPOSIT, "Unknown statement line");
            }
            if (type == CARD_STATEMENT || type == CARD_BALANCE) {
                // [6] card, [7] PIN2, [8] CVV2, [9] expiry
                BankState.Card card = CardTransfers.card(state, request[6]);
                if (card == null || !card.owner.equals(user.customerNumber))
                    return CardTransfers.failure(answer, CardTransfers.UNKNOWN_CARD, "Unknown card");
                List<String> refused = CardTransfers.checkSecrets(card, request, answer);
                if (refused != null)
                    return refused;
                if (type == CARD_BALANCE) {
                    BankState.Deposit deposit = state.deposit(card.deposit);
                    answer.add(String.valueOf(deposit.balance - deposit.blocked));
                    answer.add(String.valueOf(deposit.balance));
                    return answer;
                }
                List<BankState.StatementLine> lines = linesOf(state, card.deposit);
                for (int i = lines.size() - 1; i >= Math.max(0, lines.size() - 10); i--) {
                    BankState.StatementLine line = lines.get(i);
                    answer.add(String.join("#", (line.date + line.time).replaceAll("[/:]", ""),
                            String.valueOf(line.amount), line.credit ? "1" : "0"));
                }
                return answer;
            }
            // [6] deposit, [7] card, [8] kind, [9] from, [10] to, [11] count, [12] most days, [13] currency,
            // [14] document id, [15] payment id (the card's request ends at [12])
            request = java.util.Arrays.copyOf(request, Math.max(request.length, 16));
            for (int i = 0; i < request.length; i++)
                if (request[i] == null)
                    request[i] = "";
            BankState.Deposit deposit = state.deposit(request[6]);
            BankState.Card card = request[7].isEmpty() ? null : CardTransfers.card(state, request[7]);
            if (deposit == null || !deposit.owner.equals(user.customerNumber)
                    || !request[7].isEmpty() && (card == null || !card.deposit.equals(deposit.number)))
                return CardTransfers.failure(answer, UNKNOWN_DEPOSIT, "Unknown deposit");
            List<BankState.StatementLine> lines = linesOf(state, deposit.number);
            String[] after = balancesAfter(deposit, lines);
            int first = 0;
            if (!request[11].isEmpty())
                first = Math.max(0, lines.size() - Integer.parseInt(request[11]));
            for (int i = first; i < lines.size(); i++) {
                BankState.StatementLine line = lines.get(i);
                if (request[11].isEmpty() && !(request[9].isEmpty()
                        ? request[14].isEmpty() ? line.paymentId.equals(request[15]) : line.documentId.equals(request[14])
                        : line.date.compareTo(fullDate(request[9])) >= 0 && line.date.compareTo(fullDate(request[10])) <= 0))
                    continue;
                answer.add(String.join("#", line.date + " - " + line.time + ".000", String.valueOf(line.amount),
                        line.credit ? "1" : "0", after[i], line.description, line.branchCode,
                        branchName(state, line.branchCode), line.chequeNumber, line.documentId, line.paymentId, line.id,
                        line.comment, deposit.currency));
            }
            return answer;
        }
    }

    /** The balance the deposit had after each of its lines (in time order), from its balance now. */
    static String[] balancesAfter(BankState.Deposit deposit, List<BankState.StatementLine> lines) {
        long balance = deposit.balance;
        String[] after = new String[lines.size()];
        for (int i = lines.size() - 1; i >= 0; i--) {
            after[i] = String.valueOf(balance);
            balance -= lines.get(i).credit ? lines.get(i).amount : -lines.get(i).amount;
        }
        return after;
    }

    /** The deposit's lines in time order. */
    static List<BankState.StatementLine> linesOf(BankState state, String deposit) {
        List<BankState.StatementLine> lines = new ArrayList<>();
        for (BankState.StatementLine line : state.statementLines)
            if (line.deposit.equals(deposit))
                lines.add(line);
        lines.sort((a, b) -> (a.date + a.time).compareTo(b.date + b.time));
        return lines;
    }

    static String branchName(BankState state, String code) {
        for (BankState.Branch branch : state.branches)
            if (branch.code.equals(code))
                return branch.name;
        return "";
    }

    /** A date sent without its century ("05/09/01") as the full Persian date. */
    private static String fullDate(String date) {
        return date.length() == 8 ? "14" + date : date;
    }
}
