// Part of the bank stand-in (see BankServer): the card transfers of the message transport (MessageProtocol), card to
// card (14), to a deposit (44) and to an IBAN (16): the inquiry names the destination's owner and keeps the transfer
// for the session; its confirmation (15, 45, 17) checks the card's PIN2, CVV2 and expiry and moves the amount from
// the card's deposit to the destination's.
package stub.server;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class CardTransfers {

    static final int TO_CARD = 14, TO_CARD_CONFIRM = 15, TO_SHEBA = 16, TO_SHEBA_CONFIRM = 17, TO_DEPOSIT = 44,
            TO_DEPOSIT_CONFIRM = 45;
    static final String INVALID_AMOUNT = "13", UNKNOWN_CARD = "14", INSUFFICIENT_FUNDS = "51", EXPIRED_CARD = "54",
            WRONG_PIN = "55", WRONG_CVV2 = "56", UNKNOWN_DESTINATION = "1006", NO_TRANSFER_WAITING = "1007";

    /** A transfer that an inquiry left waiting for its confirmation. */
    private static class Waiting {
        int kind;
        String card, destination, reference;
        BankState.Deposit from, to;
        long amount;
    }

    private static final Map<BankState.Session, Waiting> waiting = new ConcurrentHashMap<>();
    private static long lastNumber = 100000;

    static boolean handles(int type) {
        return Arrays.asList(TO_CARD, TO_CARD_CONFIRM, TO_SHEBA, TO_SHEBA_CONFIRM, TO_DEPOSIT, TO_DEPOSIT_CONFIRM).contains(type);
    }

    /** request: [6] card, [7] PIN, [8] CVV2, [9] expiry (yyMM), then the fields of the type. */
    static List<String> answer(BankState state, BankState.Session session, int type, String[] request, List<String> answer) {
        synchronized (state) {
            BankState.Card card = card(state, request[6]);
            if (card == null || !card.owner.equals(session.user.customerNumber))
                return failure(answer, UNKNOWN_CARD, "Unknown card");
            if (type == TO_CARD || type == TO_DEPOSIT || type == TO_SHEBA)
                return inquiry(state, session, type, card, request, answer);
            Waiting transfer = waiting.get(session);
            if (transfer == null || transfer.kind != type - 1 || !transfer.card.equals(card.number))
                return failure(answer, NO_TRANSFER_WAITING, "No transfer of this card waits for confirmation");
            // IBAN: [10] IBAN, [11] amount, [12] reference of the inquiry
            if (type == TO_SHEBA_CONFIRM && !(request[10].replaceFirst("(?i)^IR", "").equalsIgnoreCase(transfer.destination.replaceFirst("(?i)^IR", ""))
                    && request[11].equals(String.valueOf(transfer.amount)) && request[12].equals(transfer.reference)))
                return failure(answer, NO_TRANSFER_WAITING, "The IBAN transfer differs from its inquiry");
            List<String> refused = checkSecrets(card, request, answer);
            if (refused != null)
                return refused;
            if (transfer.from.balance - transfer.from.blocked < transfer.amount)
                return failure(answer, INSUFFICIENT_FUNDS, "Not enough money on the card's deposit");
            transfer.from.balance -= transfer.amount;
            transfer.to.balance += transfer.amount;
            waiting.remove(session);
            List<String> done = new ArrayList<>(answer.subList(0, 2));
            done.addAll(Arrays.asList(String.valueOf(++lastNumber), transfer.reference));
            String time = LocalTime.now().withNano(0).toString();
            if (type == TO_SHEBA_CONFIRM)
                done.addAll(Arrays.asList(LocalDate.now().toString(), time, time));
            else
                done.add(time);
            return done;
        }
    }

    /** [10] destination, [11] amount; answers the owner's name and the transfer's reference. */
    private static List<String> inquiry(BankState state, BankState.Session session, int type, BankState.Card card,
                                        String[] request, List<String> answer) {
        Waiting transfer = new Waiting();
        transfer.kind = type;
        transfer.card = card.number;
        transfer.destination = request[10];
        transfer.from = state.deposit(card.deposit);
        String owner = null;
        if (type == TO_CARD) {
            BankState.Card destination = card(state, request[10]);
            if (destination != null) {
                transfer.to = state.deposit(destination.deposit);
                owner = destination.holderName;
            }
        } else {
            for (BankState.Deposit deposit : state.deposits)
                if (type == TO_DEPOSIT ? deposit.number.equals(request[10]) : request[10].equalsIgnoreCase(deposit.sheba))
                    transfer.to = deposit;
            owner = transfer.to == null ? null : transfer.to.name;
        }
        if (transfer.to == null)
            return failure(answer, UNKNOWN_DESTINATION, "Unknown destination " + request[10]);
        try {
            transfer.amount = Long.parseLong(request[11]);
        } catch (NumberFormatException e) {
            transfer.amount = 0;
        }
        if (transfer.amount <= 0)
            return failure(answer, INVALID_AMOUNT, "Invalid amount");
        transfer.reference = String.valueOf(++lastNumber);
        waiting.put(session, transfer);
        answer.addAll(Arrays.asList(owner, transfer.reference));
        return answer;
    }

    /** The refusal of a card request whose PIN2 [7], CVV2 [8] or expiry [9] is wrong, else null. */
    static List<String> checkSecrets(BankState.Card card, String[] request, List<String> answer) {
        boolean oneTime = request[7].equals(card.otp);
        if (card.pin2Blocked || !oneTime && (card.pin2ValidationType == 2 || !request[7].equals(card.pin2)))
            return failure(answer, WRONG_PIN, "Wrong PIN");
        if (oneTime)
            card.otp = null;
        if (!request[8].equals(card.cvv2))
            return failure(answer, WRONG_CVV2, "Wrong CVV2");
        String expiry = card.expireDate.substring(2, 4) + card.expireDate.substring(5, 7);
        if (!request[9].equals(expiry))
            return failure(answer, EXPIRED_CARD, "Wrong expiry date");
        return null;
    }

    static BankState.Card card(BankState state, String number) {
        String digits = number.replace("-", "");
        for (BankState.Card card : state.cards)
            if (card.number.equals(digits))
                return card;
        return null;
    }

    static List<String> failure(List<String> answer, String code, String text) {
        return new ArrayList<>(Arrays.asList(answer.get(0), code, text));
    }
}
