// Part of the bank stand-in (see BankServer): the Sayad cheque JSON services sent through Volley (POST /sayad/<name>,
// the session given by the sessionKey header): register a cheque of the customer's cheque books, inquire it, look up
// receivers and Shahab ids, transfer it, give it back, and accept or reject it as its holder.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class SayadRoutes implements BankServer.Route {

    private static final String[] STATUS = {"", "Registered", "Accepted", "Rejected", "Transferred", "Given back"};

    @Override
    public boolean handle(Call call) throws IOException {
        if (!call.exchange.getRequestMethod().equals("POST"))
            return false;
        switch (call.path) {
            case "register": register(call); return true;
            case "inquiry": inquiry(call); return true;
            case "issuer-inquiry": roleInquiry(call, false); return true;
            case "transfer-inquiry": roleInquiry(call, true); return true;
            case "receivers-inquiry": receiversInquiry(call); return true;
            case "cheque-receivers": chequeReceivers(call); return true;
            case "shahab-inquiry": shahabInquiry(call); return true;
            case "transfer": transfer(call, false); return true;
            case "give-back": transfer(call, true); return true;
            case "accept": accept(call); return true;
            default: return false;
        }
    }

    private static BankState.User user(Call call) {
        BankState.Session session = call.state.sessionByKey(call.header("sessionKey"));
        if (session == null)
            throw new Call.Failure(401, 401, "Session expired");
        return session.user;
    }

    /** The Shahab id the stand-in gives a national code: 16 digits. */
    static String shahabId(String nationalCode) {
        return "100000" + nationalCode;
    }

    private static String text(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private static JsonObject first(Call call, String list) throws IOException {
        JsonArray array = call.json().getAsJsonObject().getAsJsonArray(list);
        if (array == null || array.size() == 0)
            throw new Call.Failure(400, 400, "No cheque in the request");
        return array.get(0).getAsJsonObject();
    }

    private static List<Map<String, String>> persons(JsonArray array, String inner) {
        List<Map<String, String>> persons = new ArrayList<>();
        if (array != null)
            for (JsonElement element : array) {
                JsonObject person = inner == null ? element.getAsJsonObject() : element.getAsJsonObject().getAsJsonObject(inner);
                Map<String, String> map = new LinkedHashMap<>();
                for (String key : new String[]{"name", "idCode", "idType", "shahabId"})
                    map.put(key, text(person, key));
                persons.add(map);
            }
        return persons;
    }

    private void register(Call call) throws IOException {
        BankState.User user = user(call);
        JsonArray cheques = call.json().getAsJsonObject().getAsJsonArray("issueCheques");
        List<Map<String, Object>> answers = new ArrayList<>();
        synchronized (call.state) {
            for (JsonElement element : cheques) {
                JsonObject cheque = element.getAsJsonObject();
                String sayadId = text(cheque, "sayadId");
                if (sayadId == null || !sayadId.matches("\\d{16}"))
                    throw new Call.Failure(400, 400, "The Sayad id must be 16 digits");
                if (call.state.sayadCheque(sayadId) != null)
                    throw new Call.Failure(400, 400, "This cheque is already registered");
                long serial = Long.parseLong(text(cheque, "serialNo"));
                boolean ownSheet = false;
                for (BankState.ChequeBook book : call.state.chequeBooks)
                    ownSheet |= book.owner.equals(user.customerNumber) && serial >= book.firstSerial && serial < book.firstSerial + book.count;
                if (!ownSheet)
                    throw new Call.Failure(400, 400, "The cheque is not of your cheque books");
                if (cheque.get("amount").getAsLong() <= 0)
                    throw new Call.Failure(400, 400, "The amount must be more than zero");
                BankState.SayadCheque registered = new BankState.SayadCheque();
                registered.sayadId = sayadId;
                registered.bankCode = text(cheque, "bankCode");
                registered.seriesNo = text(cheque, "seriesNo");
                registered.serialNo = text(cheque, "serialNo");
                registered.amount = cheque.get("amount").getAsLong();
                registered.dueDate = text(cheque, "dueDate");
                registered.description = text(cheque, "description");
                registered.reason = text(cheque, "reason");
                registered.toIban = text(cheque, "toIban");
                registered.issuer = user.customerNumber;
                registered.issueDate = LoanMessages.solarToday().replace("/", "") + String.format("%1$tH%1$tM%1$tS", LocalTime.now());
                registered.holders = persons(cheque.getAsJsonArray("receivers"), null);
                if (registered.holders.isEmpty())
                    throw new Call.Failure(400, 400, "The cheque needs a receiver");
                call.state.sayadCheques.add(registered);
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("bankCode", registered.bankCode);
                answer.put("requestTraceId", UUID.randomUUID().toString());
                answer.put("sayadId", sayadId);
                answer.put("message", STATUS[1]);
                answers.add(answer);
            }
        }
        call.send(answers);
    }

    private BankState.SayadCheque cheque(Call call, String sayadId) {
        BankState.SayadCheque cheque = sayadId == null ? null : call.state.sayadCheque(sayadId);
        if (cheque == null)
            throw new Call.Failure(404, 404, "No cheque with this Sayad id");
        return cheque;
    }

    private static boolean holds(BankState.SayadCheque cheque, String nationalCode) {
        return !cheque.holders.isEmpty() && nationalCode != null && nationalCode.equals(cheque.holders.get(0).get("idCode"));
    }

    private void inquiry(Call call) throws IOException {
        BankState.User user = user(call);
        JsonObject asked = first(call, "chequeList");
        // a national id sent with the inquiry (the transfer's and the give-back's) must be the customer's own
        String nationalId = text(asked, "nationalId");
        if (nationalId != null && !nationalId.equals(user.nationalCode))
            throw new Call.Failure(403, 403, "The national id is not the customer's");
        synchronized (call.state) {
            BankState.SayadCheque cheque = cheque(call, text(asked, "sayadId"));
            if (!holds(cheque, user.nationalCode) && !user.customerNumber.equals(cheque.issuer))
                throw new Call.Failure(403, 403, "You are neither the holder nor the issuer of this cheque");
            answerInquiry(call, cheque);
        }
    }

    /** The issuer's inquiry, or the inquiry of one who transferred the cheque to its holder. */
    private void roleInquiry(Call call, boolean transferred) throws IOException {
        BankState.User user = user(call);
        synchronized (call.state) {
            BankState.SayadCheque cheque = cheque(call, call.field("sayadId"));
            boolean allowed = transferred ? !cheque.formerHolders.isEmpty() && user.nationalCode.equals(cheque.formerHolders.get(0).get("idCode"))
                    : user.customerNumber.equals(cheque.issuer);
            if (!allowed)
                throw new Call.Failure(403, 403, transferred ? "You have not transferred this cheque" : "You are not the issuer of this cheque");
            answerInquiry(call, cheque);
        }
    }

    private void answerInquiry(Call call, BankState.SayadCheque cheque) throws IOException {
        cheque.inquiryId = UUID.randomUUID().toString();
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("amount", String.valueOf(cheque.amount));
        info.put("bankCode", cheque.bankCode);
        info.put("seriesNo", cheque.seriesNo);
        info.put("serialNo", cheque.serialNo);
        info.put("dueDate", cheque.dueDate);
        info.put("description", cheque.description);
        info.put("reason", cheque.reason);
        info.put("chequeStatus", String.valueOf(cheque.status));
        info.put("chequeStatusStr", STATUS[cheque.status]);
        info.put("holders", cheque.holders);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("bankCode", cheque.bankCode);
        answer.put("chequeInfo", info);
        answer.put("inquiryId", cheque.inquiryId);
        answer.put("neededOtp", false);
        answer.put("sayadId", cheque.sayadId);
        call.send(answer);
    }

    private void receiversInquiry(Call call) throws IOException {
        user(call);
        call.send(receivers(call, new LinkedHashMap<>()));
    }

    /** The names of the people the request's receiversId list names (by national code), put in the answer. */
    static Map<String, Object> receivers(Call call, Map<String, Object> answer) throws IOException {
        JsonArray ids = call.json().getAsJsonObject().getAsJsonArray("receiversId");
        List<Map<String, Object>> list = new ArrayList<>();
        if (ids != null)
            for (JsonElement element : ids) {
                JsonObject id = element.getAsJsonObject();
                BankState.User person = "1".equals(text(id, "idType")) ? call.state.userByNationalCode(text(id, "idCode")) : null;
                Map<String, Object> receiver = new LinkedHashMap<>();
                receiver.put("idType", text(id, "idType"));
                receiver.put("idCode", text(id, "idCode"));
                receiver.put("receiverName", person == null ? null : person.fullName);
                receiver.put("inquiryResult", person == null ? "Not found" : "Found");
                list.add(receiver);
            }
        answer.put("receiversList", list);
        answer.put("requestTraceId", UUID.randomUUID().toString());
        return answer;
    }

    /** The holders of a cheque, to one who knows its amount and due date. */
    private void chequeReceivers(Call call) throws IOException {
        user(call);
        JsonObject request = call.json().getAsJsonObject();
        synchronized (call.state) {
            BankState.SayadCheque cheque = cheque(call, text(request, "sayadId"));
            if (request.get("amount") == null || request.get("amount").getAsLong() != cheque.amount
                    || !String.valueOf(cheque.dueDate).equals(text(request, "dueDate")))
                throw new Call.Failure(400, 400, "The amount or due date is not the cheque's");
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("holders", cheque.holders);
            answer.put("requestTraceId", UUID.randomUUID().toString());
            call.send(answer);
        }
    }

    private void shahabInquiry(Call call) throws IOException {
        user(call);
        BankState.User person = call.state.userByNationalCode(call.field("nationalNumber"));
        if (person == null)
            throw new Call.Failure(404, 404, "No person with this national code");
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("shahabId", shahabId(person.nationalCode));
        answer.put("name", person.fullName);
        call.send(answer);
    }

    /** Transfer moves the cheque to the receivers; give back returns it to the former holder. */
    private void transfer(Call call, boolean giveBack) throws IOException {
        BankState.User user = user(call);
        JsonObject request = call.json().getAsJsonObject();
        synchronized (call.state) {
            BankState.SayadCheque cheque = cheque(call, text(request, "sayadId"));
            if (cheque.inquiryId == null || !cheque.inquiryId.equals(text(request, "inquiryId")))
                throw new Call.Failure(400, 400, "Inquire the cheque first");
            if (!holds(cheque, user.nationalCode))
                throw new Call.Failure(403, 403, "Only the holder can transfer this cheque");
            List<Map<String, String>> to = giveBack ? cheque.formerHolders : persons(request.getAsJsonArray("receivers"), null);
            if (to.isEmpty())
                throw new Call.Failure(400, 400, giveBack ? "The cheque has no former holder" : "The transfer needs a receiver");
            cheque.formerHolders = cheque.holders;
            cheque.holders = to;
            cheque.status = giveBack ? 5 : 4;
            cheque.inquiryId = null;
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("requestTraceId", UUID.randomUUID().toString());
            answer.put("resultCode", "0");
            answer.put("resultCodeDescription", STATUS[cheque.status]);
            answer.put("timestamp", System.currentTimeMillis());
            call.send(answer);
        }
    }

    private void accept(Call call) throws IOException {
        BankState.User user = user(call);
        JsonObject request = first(call, "acceptChequeList");
        synchronized (call.state) {
            BankState.SayadCheque cheque = cheque(call, text(request, "sayadId"));
            if (!holds(cheque, user.nationalCode))
                throw new Call.Failure(403, 403, "Only the holder can accept this cheque");
            cheque.status = "1".equals(text(request, "accept")) ? 2 : 3;
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("bankCode", cheque.bankCode);
            answer.put("chequeStatus", String.valueOf(cheque.status));
            answer.put("chequeStatusStr", STATUS[cheque.status]);
            answer.put("requestTraceId", UUID.randomUUID().toString());
            answer.put("sayadId", cheque.sayadId);
            call.send(answer);
        }
    }
}
