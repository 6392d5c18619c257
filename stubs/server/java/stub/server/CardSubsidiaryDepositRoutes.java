// Part of the bank stand-in (see BankServer): the deposits joined to a card besides its main one (card/subsidiary-deposit/add,
// card/subsidiary-deposit/remove), reached through CardRoutes. Only the customer's own card takes them; a deposit joined
// must be the customer's, in rials, not a long-term one (kind 2), and neither the card's main deposit nor one joined already.
// Each request on the customer's card is kept (done or refused, state's cardDepositChanges); card/subsidiary-deposit/report
// lists the customer's by status, subsystem, kind of change and two dates, with the filter's choices from
// card/subsidiary-deposit/config (code 0 of each: all).
package stub.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class CardSubsidiaryDepositRoutes implements BankServer.Route {

    static final String[] STATUSES = {"All", "Done", "Refused"};
    static final String[] SUBSYSTEMS = {"All", "Branch", "Internet bank", "Telephone bank", "Mobile bank"};
    static final String[] CHANGE_TYPES = {"All", "Join", "Take off"};

    @Override
    public boolean handle(Call call) throws IOException {
        if (call.is("GET", "subsidiary-deposit/config")) {
            call.session();
            Map<String, Object> answer = call.answer();
            answer.put("statuses", choices(STATUSES));
            answer.put("subSystems", choices(SUBSYSTEMS));
            answer.put("changeTypes", choices(CHANGE_TYPES));
            call.send(answer);
            return true;
        }
        if (call.is("POST", "subsidiary-deposit/report")) {
            report(call);
            return true;
        }
        boolean add = call.is("POST", "subsidiary-deposit/add");
        if (!add && !call.is("POST", "subsidiary-deposit/remove"))
            return false;
        String owner = call.session().user.customerNumber;
        Map<String, Object> answer = call.answer();
        synchronized (call.state) {
            BankState.Card card = CardTransfers.card(call.state, call.field("cardNumber"));
            if (card == null || !owner.equals(card.owner))
                throw new Call.Failure(400, 400, "The card is not one of yours");
            if (card.subsidiaryDeposits == null)
                card.subsidiaryDeposits = new ArrayList<>();
            String number = call.field("depositNumber");
            BankState.Deposit deposit = call.state.depositsOf(owner).stream()
                    .filter(it -> it.number.equals(number)).findFirst().orElse(null);
            String refusal = null;
            if (add) {
                if (deposit == null)
                    refusal = "The deposit is not one of yours";
                else if (deposit.kind == 2 || !"364".equals(deposit.currency))
                    refusal = "This deposit can't be joined to a card";
                else if (number.equals(card.deposit) || card.subsidiaryDeposits.contains(number))
                    refusal = "The deposit is joined to the card already";
                else
                    card.subsidiaryDeposits.add(number);
            } else if (!card.subsidiaryDeposits.remove(number)) {
                refusal = "The deposit is not joined to the card";
            }
            BankState.CardDepositChange change = new BankState.CardDepositChange();
            change.uniqueId = String.valueOf(call.state.cardDepositChanges.size() + 1);
            change.owner = owner;
            change.card = card.number;
            change.deposit = number;
            change.branchCode = deposit == null ? null : deposit.branchCode;
            change.date = LoanMessages.solarToday();
            change.status = refusal == null ? 1 : 2;
            change.subsystem = 4;
            change.changeType = add ? 1 : 2;
            call.state.cardDepositChanges.add(change);
            if (refusal != null)
                throw new Call.Failure(400, 400, refusal);
            answer.put("cardNumber", card.number);
            answer.put("subsidiaryDeposits", new ArrayList<>(card.subsidiaryDeposits));
        }
        call.send(answer);
        return true;
    }

    private void report(Call call) throws IOException {
        String owner = call.session().user.customerNumber;
        int status = code(call.field("status")), subsystem = code(call.field("subSystem")), changeType = code(call.field("typeOfChange"));
        String from = call.field("fromDate"), to = call.field("toDate");
        List<Map<String, Object>> items = new ArrayList<>();
        synchronized (call.state) {
            for (BankState.CardDepositChange change : call.state.cardDepositChanges) {
                if (!owner.equals(change.owner) || (status != 0 && status != change.status)
                        || (subsystem != 0 && subsystem != change.subsystem) || (changeType != 0 && changeType != change.changeType)
                        || (from != null && change.date.compareTo(from) < 0) || (to != null && change.date.compareTo(to) > 0))
                    continue;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("uniqueId", change.uniqueId);
                item.put("cardNumber", change.card);
                item.put("depositNumber", change.deposit);
                item.put("typeOfChange", CHANGE_TYPES[change.changeType]);
                item.put("status", STATUSES[change.status]);
                item.put("subSystem", SUBSYSTEMS[change.subsystem]);
                item.put("date", change.date);
                item.put("branchCode", change.branchCode);
                items.add(item);
            }
        }
        Map<String, Object> answer = call.answer();
        answer.put("items", items);
        call.send(answer);
    }

    private static int code(String code) {
        try {
            return code == null ? 0 : Integer.parseInt(code);
        } catch (NumberFormatException e) {
            throw new Call.Failure(400, 400, "Unknown filter: " + code);
        }
    }

    private static List<Map<String, Object>> choices(String[] titles) {
        List<Map<String, Object>> choices = new ArrayList<>();
        for (int code = 0; code < titles.length; code++) {
            Map<String, Object> choice = new LinkedHashMap<>();
            choice.put("code", String.valueOf(code));
            choice.put("title", titles[code]);
            choices.add(choice);
        }
        return choices;
    }
}
