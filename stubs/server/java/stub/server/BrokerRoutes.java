// Part of the bank stand-in (see BankServer): the brokers (broker/list, the bank's `brokers`) and the permissions the
// logged-in customer gave them on their own deposits: broker/permissions lists them, broker/apply-permissions adds one
// (an unknown broker or another's deposit is refused), broker/remove-permissions takes one away by its id.
package stub.server;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class BrokerRoutes implements BankServer.Route {

    @Override
    public boolean handle(Call call) throws IOException {
        String owner = call.session().user.customerNumber;
        Map<String, Object> answer = call.answer();
        synchronized (call.state) {
            if (call.is("GET", "list")) {
                answer.put("brokers", call.state.brokers);
            } else if (call.is("GET", "permissions")) {
                List<BankState.BrokerPermission> permissions = new ArrayList<>();
                for (BankState.BrokerPermission permission : call.state.brokerPermissions)
                    if (permission.owner.equals(owner))
                        permissions.add(permission);
                answer.put("permissions", permissions);
            } else if (call.is("POST", "apply-permissions")) {
                BankState.Broker broker = null;
                for (BankState.Broker each : call.state.brokers)
                    if (String.valueOf(each.id).equals(call.field("brokerId")))
                        broker = each;
                BankState.Deposit deposit = call.state.deposit(call.field("depositNumber"));
                if (broker == null || deposit == null || !deposit.owner.equals(owner))
                    throw new Call.Failure(400, 400, "The broker or the deposit is not valid");
                BankState.BrokerPermission permission = new BankState.BrokerPermission();
                permission.id = call.state.brokerPermissions.size() + 1L;
                permission.owner = owner;
                permission.depositNumber = deposit.number;
                permission.brokerId = broker.id;
                permission.brokerName = broker.name;
                permission.permission = Long.parseLong(call.field("brokerPermission"));
                String amount = call.field("transactionAmount");
                permission.maxAmount = amount == null ? null : new BigDecimal(amount).longValue();
                call.state.brokerPermissions.add(permission);
            } else if (call.is("POST", "remove-permissions")) {
                String id = call.field("brokerAssignmentId");
                if (!call.state.brokerPermissions.removeIf(p -> p.owner.equals(owner) && String.valueOf(p.id).equals(id)))
                    throw new Call.Failure(404, 404, "No such permission");
            } else
                return false;
        }
        call.send(answer);
        return true;
    }
}
