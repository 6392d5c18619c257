// Part of the bank stand-in (see BankServer): the deposits joined to a card besides its main one (card/subsidiary-deposit/add,
// card/subsidiary-deposit/remove), reached through CardRoutes. Only the customer's own card takes them; a deposit joined
// must be the customer's, in rials, not a long-term one (kind 2), and neither the card's main deposit nor one joined already.
package stub.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

class CardSubsidiaryDepositRoutes implements BankServer.Route {

    @Override
    public boolean handle(Call call) throws IOException {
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
            if (add) {
                BankState.Deposit deposit = call.state.depositsOf(owner).stream()
                        .filter(it -> it.number.equals(number)).findFirst().orElse(null);
                if (deposit == null)
                    throw new Call.Failure(400, 400, "The deposit is not one of yours");
                if (deposit.kind == 2 || !"IRR".equals(deposit.currency))
                    throw new Call.Failure(400, 400, "This deposit can't be joined to a card");
                if (number.equals(card.deposit) || card.subsidiaryDeposits.contains(number))
                    throw new Call.Failure(400, 400, "The deposit is joined to the card already");
                card.subsidiaryDeposits.add(number);
            } else if (!card.subsidiaryDeposits.remove(number)) {
                throw new Call.Failure(400, 400, "The deposit is not joined to the card");
            }
            answer.put("cardNumber", card.number);
            answer.put("subsidiaryDeposits", new ArrayList<>(card.subsidiaryDeposits));
        }
        call.send(answer);
        return true;
    }
}
