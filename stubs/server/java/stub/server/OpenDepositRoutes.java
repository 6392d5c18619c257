// Part of the bank stand-in (see BankServer): open-deposit/* — a new deposit of the customer (with-interest,
// without-interest) of a type the state's deposits have, in rials, at one of the state's branches; its number follows
// the customer's last one.
package stub.server;

import java.io.IOException;
import java.time.LocalDateTime;
import java.util.Map;

class OpenDepositRoutes implements BankServer.Route {

    @Override
    public boolean handle(Call call) throws IOException {
        if (!call.is("POST", "with-interest") && !call.is("POST", "without-interest"))
            return false;
        BankState.User user = call.session().user;
        String typeNumber = call.field("depositType");
        BankState.Deposit model = null;
        BankState.Branch branch = null;
        synchronized (call.state) {
            for (BankState.Deposit deposit : call.state.deposits)
                if (deposit.typeNumber != null && deposit.typeNumber.equals(typeNumber))
                    model = deposit;
            for (BankState.Branch each : call.state.branches)
                if (call.field("branchCode") != null && Long.parseLong(each.code) == Long.parseLong(call.field("branchCode")))
                    branch = each;
            if (model == null)
                throw new Call.Failure(400, 400, "This deposit type can't be opened this way: " + typeNumber);
            if (branch == null)
                throw new Call.Failure(400, 400, "No such branch: " + call.field("branchCode"));
            if (!"IRR".equals(call.field("currency")))
                throw new Call.Failure(400, 400, "Deposits open in rials only");
            int last = 0;
            for (BankState.Deposit deposit : call.state.depositsOf(user.customerNumber))
                last = Math.max(last, Integer.parseInt(deposit.number.substring(user.customerNumber.length())));
            BankState.Deposit opened = new BankState.Deposit();
            opened.number = user.customerNumber + String.format("%03d", last + 1);
            opened.owner = user.customerNumber;
            opened.name = user.fullName;
            // The IBAN in the form of the state's others: their prefix, the number, three zeros.
            opened.sheba = model.sheba.substring(0, model.sheba.length() - model.number.length() - 3) + opened.number + "000";
            opened.branchCode = branch.code;
            opened.branchName = branch.name;
            opened.typeNumber = model.typeNumber;
            opened.typeTitle = model.typeTitle;
            opened.kind = model.kind;
            opened.profitRate = model.profitRate;
            opened.currency = "364";
            opened.openingDate = LocalDateTime.now().withNano(0).toString();
            call.state.deposits.add(opened);
            Map<String, Object> answer = call.answer();
            answer.put("depositNumber", opened.number);
            answer.put("iban", opened.sheba);
            answer.put("transactionDate", opened.openingDate);
            call.send(answer);
        }
        return true;
    }
}
