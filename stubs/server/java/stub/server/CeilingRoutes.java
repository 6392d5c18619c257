// Part of the bank stand-in (see BankServer): the transfer ceiling JSON services sent through Volley
// (transferCeiling/*), the session given by the sessionKey header, over BankState.transferCeilings and
// ceilingRequests: rules (the user's rules), update (lowers a rule's ceiling at once), increase-otp (a code by SMS
// to the user's mobile), increase (with that code and an agent branch of `branches`, files a raise of a rule for the
// branch's review: status 1), requests (the user's raise requests between two dates, of a status or all),
// request-detail and cancel-request (a request still registered or under review becomes status 5).
package stub.server;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class CeilingRoutes implements BankServer.Route {

    static final String[] STATUS_NAMES = {"All", "Registered", "Under review", "Accepted", "Rejected", "Cancelled"};

    @Override
    public boolean handle(Call call) throws IOException {
        BankState.Session session = call.state.sessionByKey(call.header("sessionKey"));
        if (session == null)
            throw new Call.Failure(401, 401, "Session expired, log in again");
        String owner = session.user.customerNumber;
        JsonObject body = call.json().getAsJsonObject();
        synchronized (call.state) {
            if (call.is("POST", "rules")) {
                List<Map<String, Object>> rules = new ArrayList<>();
                for (BankState.TransferCeiling rule : call.state.transferCeilings)
                    if (rule.owner.equals(owner))
                        rules.add(ruleAnswer(rule));
                call.send(rules);
            } else if (call.is("POST", "update")) {
                JsonObject sent = body.getAsJsonArray("transferRules").get(0).getAsJsonObject();
                BankState.TransferCeiling rule = rule(call, owner, sent);
                long amount = amount(sent);
                if (amount <= 0 || (!rule.unlimited && amount >= rule.requestAmount))
                    throw new Call.Failure(400, 400, "Here a ceiling can only be lowered");
                rule.requestAmount = amount;
                rule.unlimited = false;
                text(call, "The ceiling was changed");
            } else if (call.is("POST", "increase-otp")) {
                String mobile = session.user.mobileNumber;
                session.otp = String.format("%06d", new SecureRandom().nextInt(1_000_000));
                session.otpExpiresAt = System.currentTimeMillis() + call.state.otpLifetimeInSecond * 1000L;
                call.state.sentSms.put(mobile, "Transfer ceiling code: " + session.otp);
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("maskedMobileNumber", mobile.substring(0, 4) + "***" + mobile.substring(mobile.length() - 4));
                call.send(answer);
            } else if (call.is("POST", "increase")) {
                String otp = body.has("otp") ? body.get("otp").getAsString() : null;
                if (session.otp == null || !session.otp.equals(otp) || session.otpExpiresAt < System.currentTimeMillis())
                    throw new Call.Failure(400, 400, "The code is not right or has expired");
                session.otp = null;
                String branch = body.has("agentBranchCode") ? body.get("agentBranchCode").getAsString() : "";
                if (call.state.branches.stream().noneMatch(b -> b.code.equals(branch)))
                    throw new Call.Failure(400, 400, "No such branch");
                JsonObject sent = body.getAsJsonArray("transferRules").get(0).getAsJsonObject();
                BankState.TransferCeiling rule = rule(call, owner, sent);
                boolean unlimited = sent.has("unlimited") && sent.get("unlimited").getAsBoolean();
                long amount = unlimited ? 0 : amount(sent);
                if (rule.unlimited || (!unlimited && amount <= rule.requestAmount))
                    throw new Call.Failure(400, 400, "A raise must be above the present ceiling");
                BankState.CeilingRequest request = new BankState.CeilingRequest();
                request.requestId = String.valueOf(1000 + call.state.ceilingRequests.size() + 1);
                request.owner = owner;
                request.agentBranchCode = branch;
                request.createDate = LoanMessages.solarToday();
                request.status = 1;
                request.rule = rule;
                request.requestAmount = amount;
                request.unlimited = unlimited;
                call.state.ceilingRequests.add(request);
                text(call, request.requestId);
            } else if (call.is("POST", "requests")) {
                int status = body.get("status").getAsInt();
                String from = body.get("fromDate").getAsString(), to = body.get("toDate").getAsString();
                List<Map<String, Object>> rows = new ArrayList<>();
                for (BankState.CeilingRequest request : call.state.ceilingRequests)
                    if (request.owner.equals(owner) && (status == 0 || request.status == status)
                            && request.createDate.compareTo(from) >= 0 && request.createDate.compareTo(to) <= 0) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("requestId", request.requestId);
                        row.put("status", String.valueOf(request.status));
                        row.put("statusCode", String.valueOf(request.status));
                        row.put("statusName", STATUS_NAMES[request.status]);
                        row.put("createDate", request.createDate);
                        row.put("sourceDepositNumber", request.rule.sourceDepositNumber);
                        row.put("requestAmount", request.requestAmount);
                        row.put("unlimited", request.unlimited);
                        rows.add(row);
                    }
                call.send(rows);
            } else if (call.is("POST", "request-detail")) {
                BankState.CeilingRequest request = request(call, owner, body);
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("actionCode", request.rule.actionCode);
                answer.put("actionName", request.rule.actionName);
                answer.put("ceilingLimitationType", request.rule.valueKindCode);
                answer.put("currency", request.rule.currency);
                answer.put("destDepositNumber", request.rule.destDepositNumber);
                answer.put("periodKind", request.rule.periodKindCode);
                answer.put("requestAmount", request.requestAmount);
                answer.put("sourceDepositNumber", request.rule.sourceDepositNumber);
                answer.put("transferKind", request.rule.transferKindCode);
                answer.put("unlimited", request.unlimited);
                call.send(answer);
            } else if (call.is("POST", "cancel-request")) {
                BankState.CeilingRequest request = request(call, owner, body);
                if (request.status != 1 && request.status != 2)
                    throw new Call.Failure(400, 400, "The request was already reviewed");
                request.status = 5;
                text(call, "The request was cancelled");
            } else {
                return false;
            }
        }
        return true;
    }

    private static Map<String, Object> ruleAnswer(BankState.TransferCeiling rule) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("action", rule.action);
        answer.put("actionCode", rule.actionCode);
        answer.put("actionName", rule.actionName);
        answer.put("currency", rule.currency);
        answer.put("destDepositNumber", rule.destDepositNumber);
        answer.put("periodKind", rule.periodKind);
        answer.put("periodKindCode", rule.periodKindCode);
        answer.put("requestAmount", rule.requestAmount);
        answer.put("sourceDepositNumber", rule.sourceDepositNumber);
        answer.put("transferKind", rule.transferKind);
        answer.put("transferKindCode", rule.transferKindCode);
        answer.put("unlimited", rule.unlimited);
        answer.put("valueKind", rule.valueKind);
        answer.put("valueKindCode", rule.valueKindCode);
        return answer;
    }

    /** The user's rule that the sent one names by its deposits and kinds; else a 400. */
    private static BankState.TransferCeiling rule(Call call, String owner, JsonObject sent) {
        for (BankState.TransferCeiling rule : call.state.transferCeilings)
            if (rule.owner.equals(owner) && rule.actionCode == sent.get("action").getAsInt()
                    && rule.transferKindCode == sent.get("transferKind").getAsInt()
                    && rule.periodKindCode == sent.get("periodKind").getAsInt()
                    && rule.valueKindCode == sent.get("valueKind").getAsInt()
                    && same(rule.sourceDepositNumber, sent, "sourceDepositNumber")
                    && same(rule.destDepositNumber, sent, "destDepositNumber"))
                return rule;
        throw new Call.Failure(400, 400, "No such transfer rule");
    }

    private static boolean same(String value, JsonObject sent, String name) {
        String other = sent.has(name) && !sent.get(name).isJsonNull() ? sent.get(name).getAsString() : null;
        return value == null ? other == null || other.isEmpty() : value.equals(other);
    }

    private static long amount(JsonObject sent) {
        try {
            return Long.parseLong(sent.get("requestAmount").getAsString());
        } catch (RuntimeException e) {
            throw new Call.Failure(400, 400, "The amount is not right");
        }
    }

    private static BankState.CeilingRequest request(Call call, String owner, JsonObject body) {
        String id = body.has("requestId") ? body.get("requestId").getAsString() : "";
        for (BankState.CeilingRequest request : call.state.ceilingRequests)
            if (request.owner.equals(owner) && request.requestId.equals(id))
                return request;
        throw new Call.Failure(400, 400, "No such request");
    }

    private static void text(Call call, String text) throws IOException {
        call.send(200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }
}
