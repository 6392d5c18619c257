// Part of the bank stand-in (see BankServer): transfer/* (the card transfers in CardTransferRoutes) — the deposit transfer inquiries, from the state's deposits.
package stub.server;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

class TransferRoutes implements BankServer.Route {

    @Override
    public boolean handle(Call call) throws IOException {
        if (call.is("POST", "deposit-to-deposit/inquiry")) {
            // body: sourceDepositNumber, destinationDepositNumber, amount (and currency, paymentId, descriptions)
            BankState.User user = call.session().user;
            BankState.Deposit source = call.state.deposit(call.field("sourceDepositNumber"));
            if (source == null || !source.owner.equals(user.customerNumber))
                throw new Call.Failure(400, 400, "No such deposit of this customer: " + call.field("sourceDepositNumber"));
            BankState.Deposit destination = call.state.deposit(call.field("destinationDepositNumber"));
            if (destination == null)
                throw new Call.Failure(400, 400, "No such deposit: " + call.field("destinationDepositNumber"));
            if (destination == source)
                throw new Call.Failure(400, 400, "The source and destination deposits are the same");
            String amountText = call.field("amount");
            long amount = amountText == null ? 0 : Long.parseLong(amountText);
            if (amount <= 0)
                throw new Call.Failure(400, 400, "The amount is missing");
            if (amount > source.balance - source.blocked)
                throw new Call.Failure(400, 400, "Insufficient balance");
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("transferId", UUID.randomUUID().toString());
            result.put("depositName", destination.name);
            // A transfer to another customer's deposit asks for a one-time password.
            result.put("needSecondFactor", !destination.owner.equals(user.customerNumber));
            Map<String, Object> answer = call.answer();
            answer.put("inquiryResult", result);
            call.send(answer);
        } else {
            return new CardTransferRoutes().handle(call);
        }
        return true;
    }
}
