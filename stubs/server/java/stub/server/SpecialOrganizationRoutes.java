// Part of the bank stand-in (see BankServer): the special organization payments, JSON services sent through Volley
// (organization/*), the session given by the sessionKey header, over BankState.specialOrganizations: list (the
// organizations), billStructure (the fields of a payment into an organization's deposit, or depositBillStructure for
// another deposit of the bank), billNumberGeneratorDoc (from the fields filled in, the amount and the customer's
// source deposit, a bill document: its payment id, kept in billDocuments, and the destination's owner) and
// transferMoneyWithModel (pays a document once: moves its amount from the source deposit to the destination and
// gives the transaction's reference, date and numbers).
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

class SpecialOrganizationRoutes implements BankServer.Route {

    /** The ISO code of the rial, the one currency these payments take. */
    static final int RIAL = 364;

    @Override
    public boolean handle(Call call) throws IOException {
        BankState.Session session = call.state.sessionByKey(call.header("sessionKey"));
        if (session == null)
            throw new Call.Failure(401, 401, "Session expired, log in again");
        String owner = session.user.customerNumber;
        JsonObject body = call.json().getAsJsonObject();
        synchronized (call.state) {
            if (call.is("POST", "list")) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (BankState.SpecialOrganization organization : call.state.specialOrganizations) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("code", organization.code);
                    row.put("name", organization.name);
                    row.put("depositNumber", organization.depositNumber);
                    list.add(row);
                }
                call.send(list);
            } else if (call.is("POST", "billStructure")) {
                List<Map<String, Object>> fields = new ArrayList<>();
                for (String key : structure(call, text(body.getAsJsonObject("depositBillStructureModel"), "depositNumber"))) {
                    Map<String, Object> field = new LinkedHashMap<>();
                    field.put("billStructureKey", key);
                    fields.add(field);
                }
                call.send(fields);
            } else if (call.is("POST", "billNumberGeneratorDoc")) {
                JsonObject model = body.getAsJsonObject("billNumberGeneratorDocModel");
                String destination = text(model, "depositNumber");
                List<String> keys = structure(call, destination);
                BankState.Deposit source = source(call, owner, text(model, "sourceDepositNumber"));
                long amount = model.has("amount") ? model.get("amount").getAsLong() : 0;
                if (amount <= 0)
                    throw new Call.Failure(400, 400, "The amount is not valid");
                if (!model.has("currencyIsoCode") || model.get("currencyIsoCode").getAsInt() != RIAL)
                    throw new Call.Failure(400, 400, "Only rials can be paid");
                Map<String, String> values = new LinkedHashMap<>();
                if (model.has("billNumberGeneratorKeyValues") && model.get("billNumberGeneratorKeyValues").isJsonArray())
                    for (JsonElement pair : model.getAsJsonArray("billNumberGeneratorKeyValues"))
                        values.put(text(pair.getAsJsonObject(), "key"), text(pair.getAsJsonObject(), "value"));
                StringBuilder filled = new StringBuilder(destination);
                for (String key : keys) {
                    String value = values.get(key);
                    if (value == null || value.isBlank())
                        throw new Call.Failure(400, 400, "The field " + key + " is missing");
                    filled.append('|').append(value.trim());
                }
                filled.append('|').append(amount);
                BankState.BillDocument document = new BankState.BillDocument();
                document.paymentId = paymentId(filled.toString());
                document.owner = owner;
                document.source = source.number;
                document.destination = destination;
                document.amount = amount;
                BankState.BillDocument made = call.state.billDocuments.get(document.paymentId);
                if (made != null && made.paid)
                    throw new Call.Failure(400, 400, "This bill is paid");
                call.state.billDocuments.put(document.paymentId, document);
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("paymentId", document.paymentId);
                answer.put("depositOwnerName", ownerName(call, destination));
                call.send(answer);
            } else if (call.is("POST", "transferMoneyWithModel")) {
                JsonObject model = body.getAsJsonObject("transferMoneyWithModelsTrxInfoModel");
                BankState.BillDocument document = call.state.billDocuments.get(text(model, "paymentId"));
                long amount = model.has("amount") ? model.get("amount").getAsLong() : 0;
                if (document == null || !document.owner.equals(owner) || document.amount != amount
                        || !document.source.equals(text(model, "sourceDepositNumber"))
                        || !document.destination.equals(text(model, "destDepositNumber")))
                    throw new Call.Failure(400, 400, "No such bill document");
                if (document.paid)
                    throw new Call.Failure(400, 400, "This bill is paid");
                BankState.Deposit source = source(call, owner, document.source);
                if (source.balance - source.blocked < amount)
                    throw new Call.Failure(400, Integer.parseInt(CardTransfers.INSUFFICIENT_FUNDS), "Not enough money on the deposit");
                source.balance -= amount;
                BankState.SpecialOrganization organization = organization(call, document.destination);
                if (organization != null)
                    organization.balance += amount;
                else
                    call.state.deposit(document.destination).balance += amount;
                document.paid = true;
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("uiReferenceNumber", String.valueOf(ThreadLocalRandom.current().nextLong(100_000_000_000L, 1_000_000_000_000L)));
                answer.put("date", System.currentTimeMillis());
                answer.put("userAccessId", Long.parseLong(owner));
                answer.put("itemNumber", call.state.billDocuments.values().stream().filter(d -> d.paid).count());
                answer.put("centralBankTransferDetailType", organization != null ? "ORGANIZATION" : "DEPOSIT");
                call.send(answer);
            } else {
                return false;
            }
        }
        return true;
    }

    private static BankState.SpecialOrganization organization(Call call, String depositNumber) {
        for (BankState.SpecialOrganization organization : call.state.specialOrganizations)
            if (organization.depositNumber.equals(depositNumber))
                return organization;
        return null;
    }

    /** The fields of a payment into the deposit: its organization's, or the bank's for another of its deposits. */
    private static List<String> structure(Call call, String depositNumber) {
        BankState.SpecialOrganization organization = organization(call, depositNumber);
        if (organization != null)
            return organization.billStructure;
        if (call.state.deposit(depositNumber) != null)
            return call.state.depositBillStructure;
        throw new Call.Failure(400, 400, "No such deposit");
    }

    private static String ownerName(Call call, String depositNumber) {
        BankState.SpecialOrganization organization = organization(call, depositNumber);
        return organization != null ? organization.ownerName : call.state.deposit(depositNumber).name;
    }

    private static BankState.Deposit source(Call call, String owner, String number) {
        BankState.Deposit deposit = call.state.deposit(number);
        if (deposit == null || !deposit.owner.equals(owner))
            throw new Call.Failure(400, 400, "Not your deposit");
        return deposit;
    }

    /** Twelve digits made from the document's fields, and a check digit (their sum modulo 10). */
    static String paymentId(String fields) {
        String digits = String.format("%012d", Math.floorMod((long) fields.hashCode() * 31 + fields.length(), 1_000_000_000_000L));
        int sum = 0;
        for (char digit : digits.toCharArray())
            sum += digit - '0';
        return digits + (sum % 10);
    }

    private static String text(JsonObject object, String name) {
        return object != null && object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }
}
