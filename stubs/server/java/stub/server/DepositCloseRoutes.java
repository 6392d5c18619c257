// Part of the bank stand-in (see BankServer): the logged-in customer's requests to close a deposit
// (`depositCloseRequests`). deposit-offline-close/list filters them by state, channel and request time;
// close registers one for a deposit of the customer, its balance to go to another of the customer's deposits (a
// deposit with a request still open is refused); cancel cancels a request that is still only registered.
package stub.server;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class DepositCloseRoutes implements BankServer.Route {

    private static final int REGISTERED = 1, UNDER_REVIEW = 4, CANCELLED = 5, MOBILE_BANK = 4;

    @Override
    public boolean handle(Call call) throws IOException {
        String owner = call.session().user.customerNumber;
        Map<String, Object> answer = call.answer();
        String now = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date());
        synchronized (call.state) {
            if (call.is("POST", "list")) {
                int status = Integer.parseInt(call.field("status"));
                int gateway = Integer.parseInt(call.field("requestGateway"));
                String from = call.field("startDate"), to = call.field("endDate");
                List<BankState.DepositCloseRequest> requests = new ArrayList<>();
                for (BankState.DepositCloseRequest request : call.state.depositCloseRequests)
                    if (request.owner.equals(owner) && (status == -1 || request.mainState == status)
                            && (gateway == -1 || request.requestGateway == gateway)
                            && (from == null || request.requestTime.compareTo(from) >= 0)
                            && (to == null || request.requestTime.compareTo(to) <= 0))
                        requests.add(request);
                answer.put("requests", requests);
            } else if (call.is("POST", "close")) {
                BankState.Deposit source = call.state.deposit(call.field("srcDeposit"));
                BankState.Deposit settlement = call.state.deposit(call.field("tempDeposit"));
                if (source == null || settlement == null || !source.owner.equals(owner) || !settlement.owner.equals(owner)
                        || source == settlement)
                    throw new Call.Failure(400, 400, "The deposits are not valid");
                for (BankState.DepositCloseRequest request : call.state.depositCloseRequests)
                    if (request.depositNumber.equals(source.number)
                            && (request.mainState == REGISTERED || request.mainState == UNDER_REVIEW))
                        throw new Call.Failure(400, 400, "A request to close this deposit is already open");
                BankState.DepositCloseRequest request = new BankState.DepositCloseRequest();
                request.uniqueId = String.valueOf(8800001 + call.state.depositCloseRequests.size());
                request.owner = owner;
                request.depositNumber = source.number;
                request.amountSettlementDepositNumber = settlement.number;
                request.agentBranchCode = source.branchCode;
                request.requestTime = request.stateTime = now;
                request.requestGateway = MOBILE_BANK;
                request.mainState = request.state = REGISTERED;
                call.state.depositCloseRequests.add(request);
            } else if (call.is("POST", "cancel")) {
                String id = call.field("uniqueId");
                BankState.DepositCloseRequest found = null;
                for (BankState.DepositCloseRequest request : call.state.depositCloseRequests)
                    if (request.owner.equals(owner) && request.uniqueId.equals(id))
                        found = request;
                if (found == null)
                    throw new Call.Failure(404, 404, "No such request");
                if (found.mainState != REGISTERED)
                    throw new Call.Failure(400, 400, "Only a registered request can be cancelled");
                found.mainState = found.state = CANCELLED;
                found.stateTime = now;
            } else
                return false;
        }
        call.send(answer);
        return true;
    }
}
