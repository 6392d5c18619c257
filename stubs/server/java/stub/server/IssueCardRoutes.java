// Part of the bank stand-in (see BankServer): issue-card/* — a new card on a deposit of the customer, its printing
// (request-print-card) and delivery, its activation, and its PINs.
package stub.server;

import java.io.IOException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class IssueCardRoutes implements BankServer.Route {

    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public boolean handle(Call call) throws IOException {
        if (call.is("POST", "new-card")) {
            BankState.User user = call.session().user;
            BankState.Deposit deposit = call.state.deposit(String.valueOf(call.field("depositNumber")));
            if (deposit == null || !deposit.owner.equals(user.customerNumber))
                throw new Call.Failure(400, 400, "No such deposit of this customer: " + call.field("depositNumber"));
            chargeCommission(call, deposit, "newCardIssueCommissionEnabled", "newCardIssueCommissionAmount");
            BankState.Card card = issue(call.state, user, deposit);
            Map<String, Object> answer = call.answer();
            answer.put("cardNumber", card.number);
            answer.put("expireDate", card.expireDate);
            answer.put("cvv2", card.cvv2);
            answer.put("pin2", card.pin2);
            call.send(answer);
        } else if (call.is("GET", "physically-issued-card-list")) {
            BankState.User user = call.session().user;
            List<String> cardList = new ArrayList<>();
            synchronized (call.state) {
                for (BankState.Card card : call.state.cards)
                    if (card.owner.equals(user.customerNumber) && "PRINTING".equals(card.stage))
                        cardList.add(card.number);
            }
            Map<String, Object> answer = call.answer();
            answer.put("cardList", cardList);
            call.send(answer);
        } else if (call.is("POST", "request-print-card")) {
            // body: {"cardNumber", "address", "postalCode", "commissionDepositNumber"}; the card issued waits to be printed
            // and sent to the address, which the bank keeps as the customer's.
            BankState.User user = call.session().user;
            BankState.Card card = card(call.state, call.field("cardNumber"));
            if (card == null || !card.owner.equals(user.customerNumber) || !"ISSUED".equals(card.stage))
                throw new Call.Failure(400, 400, "No issued card of this customer to print: " + call.field("cardNumber"));
            String postalCode = call.field("postalCode");
            if (call.field("address") == null || call.field("address").isBlank() || postalCode == null || !postalCode.matches("[0-9]{10}"))
                throw new Call.Failure(400, 400, "The address and a postal code of ten digits are needed");
            if (call.field("commissionDepositNumber") != null) {
                BankState.Deposit deposit = call.state.deposit(call.field("commissionDepositNumber"));
                if (deposit == null || !deposit.owner.equals(user.customerNumber))
                    throw new Call.Failure(400, 400, "No such deposit of this customer: " + call.field("commissionDepositNumber"));
                chargeCommission(call, deposit, "cardPrintCommissionEnabled", "cardPrintCommissionAmount");
            }
            synchronized (call.state) {
                card.stage = "PRINTING";
                user.address = call.field("address");
                user.postalCode = postalCode;
            }
            call.send(call.answer());
        } else if (call.is("POST", "deliver-card")) {
            // body: {"cardNumber", "deliverCode"}; the printed card waiting to be delivered becomes active with a PIN1.
            BankState.User user = call.session().user;
            BankState.Card card = card(call.state, call.field("cardNumber"));
            if (card == null || !card.owner.equals(user.customerNumber) || !"PRINTING".equals(card.stage))
                throw new Call.Failure(400, 400, "No printed card of this customer to activate: " + call.field("cardNumber"));
            synchronized (call.state) {
                card.stage = "ACTIVE";
                card.pin1 = String.format("%04d", RANDOM.nextInt(10_000));
            }
            Map<String, Object> answer = call.answer();
            answer.put("cardNumber", card.number);
            answer.put("pin1", card.pin1);
            call.send(answer);
        } else {
            return false;
        }
        return true;
    }

    /** Takes the commission the bank's settings name from the deposit, when they say it is taken. */
    private static void chargeCommission(Call call, BankState.Deposit deposit, String enabledKey, String amountKey) {
        Map<String, Object> config = call.state.postLoginConfig;
        if (!Boolean.TRUE.equals(config.get(enabledKey)) || !(config.get(amountKey) instanceof Number))
            return;
        long amount = ((Number) config.get(amountKey)).longValue();
        synchronized (call.state) {
            if (deposit.balance - deposit.blocked < amount)
                throw new Call.Failure(400, 400, "The deposit's balance does not cover the commission");
            deposit.balance -= amount;
        }
    }

    /** A new card of the deposit with a Luhn-valid number of the bank's BIN, valid for four years. */
    private static BankState.Card issue(BankState state, BankState.User user, BankState.Deposit deposit) {
        synchronized (state) {
            BankState.Card card = new BankState.Card();
            do {
                card.number = withCheckDigit("589210" + String.format("%09d", RANDOM.nextInt(1_000_000_000)));
            } while (card(state, card.number) != null);
            LocalDate date = LocalDate.now();
            // Solar year: the Gregorian one less 621 from 21 March on, else less 622.
            int year = date.getYear() - (date.getDayOfYear() >= 80 ? 621 : 622) + 4;
            card.expireDate = String.format("%04d/%02d", year, (date.getMonthValue() + 8) % 12 + 1);
            card.owner = user.customerNumber;
            card.deposit = deposit.number;
            card.holderName = user.fullName;
            card.status = 1;
            card.cvv2 = String.format("%04d", RANDOM.nextInt(10_000));
            card.pin2 = String.format("%06d", RANDOM.nextInt(1_000_000));
            card.stage = "ISSUED";
            state.cards.add(card);
            return card;
        }
    }

    static BankState.Card card(BankState state, String number) {
        for (BankState.Card card : state.cards)
            if (card.number.equals(number))
                return card;
        return null;
    }

    private static String withCheckDigit(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int digit = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 0)
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            sum += digit;
        }
        return digits + (10 - sum % 10) % 10;
    }
}
