// Part of the bank stand-in (see BankServer): a credit card's debt, its statement between two dates and a payment
// toward its debt from a deposit, over the message transport. A credit card is a card of BankState.cards with no
// deposit; its debt is the sum of its statement's debts less its payments (BankState.Card.creditLines).
// MessageProtocol hands these types here.
package stub.server;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

class CreditCardMessages {

    static final int ACCOUNT_DETAIL = 290, REPORT = 291, PAYMENT = 292;
    static final String NO_SUCH_CARD = "1401", NOT_YOUR_DEPOSIT = "1402", LOW_BALANCE = "1403", WRONG_AMOUNT = "1404";

    static boolean serves(int type) {
        return type >= ACCOUNT_DETAIL && type <= PAYMENT;
    }

    /** [6] card number; report: [7] from date, [8] to date; payment: [7] deposit, [8] amount. */
    static List<String> answer(int type, String[] request, BankState state, BankState.User user, List<String> answer) {
        synchronized (state) {
            BankState.Card card = null;
            for (BankState.Card own : state.cards)
                if (own.number.equals(request[6]) && user.customerNumber.equals(own.owner) && own.deposit == null)
                    card = own;
            if (card == null)
                return List.of(answer.get(0), NO_SUCH_CARD, "No credit card of yours has this number");
            if (type == ACCOUNT_DETAIL) {
                answer.add(card.number);
                answer.add(String.valueOf(debt(card)));
            } else if (type == REPORT) {
                for (BankState.CreditLine line : card.creditLines)
                    if (line.date.compareTo(request[7]) >= 0 && line.date.compareTo(request[8]) <= 0)
                        answer.add(line.date + "#" + line.time + "#" + line.amount + "#" + line.payment + "#" + line.comment);
            } else {
                BankState.Deposit deposit = state.deposit(request[7]);
                if (deposit == null || !deposit.owner.equals(user.customerNumber))
                    return List.of(answer.get(0), NOT_YOUR_DEPOSIT, "The source deposit is not yours");
                long amount = Long.parseLong(request[8]);
                if (amount <= 0 || amount > debt(card))
                    return List.of(answer.get(0), WRONG_AMOUNT, "The amount is more than the card's debt");
                if (deposit.balance - deposit.blocked < amount)
                    return List.of(answer.get(0), LOW_BALANCE, "The deposit's balance is too low");
                deposit.balance -= amount;
                BankState.CreditLine line = new BankState.CreditLine();
                LocalDateTime now = LocalDateTime.now();
                line.date = now.format(DateTimeFormatter.ofPattern("yyyy/MM/dd"));
                line.time = now.format(DateTimeFormatter.ofPattern("HH:mm"));
                line.payment = amount;
                line.comment = "Payment from " + deposit.number;
                card.creditLines.add(line);
                answer.add(String.format("%012d", System.nanoTime() % 1_000_000_000_000L));
                answer.add(String.valueOf(debt(card)));
            }
            return answer;
        }
    }

    private static long debt(BankState.Card card) {
        long debt = 0;
        for (BankState.CreditLine line : card.creditLines)
            debt += line.amount - line.payment;
        return debt;
    }
}
