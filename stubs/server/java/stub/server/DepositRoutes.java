// Part of the bank stand-in (see BankServer): deposit/* — the logged-in customer's deposits (a satchel deposit is one
// with requests in `satchels`), their balances and signers;
// their statements (StatementRoutes).
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class DepositRoutes implements BankServer.Route {

    @Override
    public boolean handle(Call call) throws IOException {
        if (call.is("GET", "deposits-without-amount") || call.is("GET", "deposits-without-cache")) {
            BankState.User user = call.session().user;
            List<Object> deposits = new ArrayList<>();
            for (BankState.Deposit deposit : call.state.depositsOf(user.customerNumber))
                deposits.add(item(deposit, user, deposits.size()));
            Map<String, Object> answer = call.answer();
            answer.put("deposits", deposits);
            call.send(answer);
        } else if (call.is("POST", "balances")) {
            // body: {"depositNumbers": ["...", ...]} (a bare JSON array of numbers is taken too)
            BankState.User user = call.session().user;
            JsonElement body = call.json();
            JsonArray numbers = body.isJsonArray() ? body.getAsJsonArray() : body.getAsJsonObject().getAsJsonArray("depositNumbers");
            if (numbers == null)
                throw new Call.Failure(400, 400, "depositNumbers missing");
            List<Object> balances = new ArrayList<>();
            for (JsonElement number : numbers)
                balances.add(balance(call.state.deposit(number.getAsString()), number.getAsString(), user));
            Map<String, Object> answer = call.answer();
            answer.put("balances", balances);
            call.send(answer);
        } else if (call.is("POST", "inquiry-beneficiaries")) {
            // body: {"depositNumber": "..."}; the signers of one of the customer's deposits: its owner
            BankState.User user = call.session().user;
            BankState.Deposit deposit = call.state.deposit(call.field("depositNumber"));
            if (deposit == null || !deposit.owner.equals(user.customerNumber))
                throw new Call.Failure(404, 404, "No such deposit of this customer");
            Map<String, Object> signer = new LinkedHashMap<>();
            signer.put("isSigner", true);
            signer.put("topic", 1);
            signer.put("topicDescription", "Owner");
            signer.put("customerName", user.fullName);
            signer.put("customerNumber", Long.parseLong(user.customerNumber));
            signer.put("customerType", "Real person");
            signer.put("customerTypeValue", "1");
            signer.put("universalId", user.nationalCode);
            Map<String, Object> answer = call.answer();
            answer.put("inquiryDepositSignersList", List.of(signer));
            call.send(answer);
        } else {
            return StatementRoutes.handle(call);
        }
        return true;
    }

    private static Map<String, Object> item(BankState.Deposit deposit, BankState.User user, int sequence) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("serialNumber", deposit.number);
        item.put("depositNumber", deposit.number);
        item.put("depositName", deposit.name);
        item.put("shebaNumber", deposit.sheba);
        item.put("branchCode", deposit.branchCode);
        item.put("branchName", deposit.branchName);
        item.put("depositOpeningDate", deposit.openingDate);
        item.put("depositOwnerNumber", deposit.owner);
        item.put("depositIsReal", "REAL".equals(user.customerType));
        item.put("withdrawPossibility", true);
        item.put("haveWithdrawAccess", true);
        item.put("kind", deposit.kind);
        item.put("sequence", sequence);
        item.put("mainWithdrawTool", 63);
        // A deposit whose requests wait for its signers in the satchel (multi-signature).
        item.put("isSatchelActive", BankServer.state.satchels.stream().anyMatch(s -> s.deposit.equals(deposit.number)));
        Map<String, Object> owner = new LinkedHashMap<>();
        owner.put("relation", 1);
        owner.put("customerName", user.fullName);
        owner.put("customerNumber", user.customerNumber);
        owner.put("relationTitle", "Owner");
        item.put("customersRelation", List.of(owner));
        Map<String, Object> type = new LinkedHashMap<>();
        type.put("number", deposit.typeNumber);
        type.put("title", deposit.typeTitle);
        type.put("depositTypeKind", deposit.kind);
        type.put("withdrawRight", true);
        type.put("depositRight", true);
        item.put("depositType", type);
        return item;
    }

    /** The deposit's balance when it is the customer's; else a failed entry. */
    private static Map<String, Object> balance(BankState.Deposit deposit, String number, BankState.User user) {
        Map<String, Object> balance = new LinkedHashMap<>();
        balance.put("depositNumber", number);
        boolean own = deposit != null && deposit.owner.equals(user.customerNumber);
        balance.put("isSuccess", own);
        if (own) {
            Map<String, Object> amount = new LinkedHashMap<>();
            amount.put("amount", String.valueOf(deposit.balance));
            amount.put("withdrawableAmount", String.valueOf(deposit.balance - deposit.blocked));
            amount.put("currencyISOCode", deposit.currency);
            balance.put("depositAmountInfos", List.of(amount));
        } else {
            balance.put("rsCode", "404");
            balance.put("message", "No such deposit of this customer: " + number);
        }
        return balance;
    }
}
