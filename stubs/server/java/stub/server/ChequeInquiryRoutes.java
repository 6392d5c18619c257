// Part of the bank stand-in (see BankServer): the cheque inquiries of the logged-in customer. sama-cheque/*: the
// bounced cheques issued under their national code; pichak/transfers-chain: who a Sayad cheque went through (its
// issuer, the holder it was transferred from, its holders), asked by one of them; pichak/agent/*: the customer's
// cheque agents (list, add, delete); pichak/get-cheque-beneficiaries: the customers who named the user their agent;
// pichak/inquiry-cheque: a Sayad cheque asked by its holder or issuer, or by their agent for them;
// pichak/change-cheque-status: a registered cheque accepted or rejected by its holder (or their agent);
// pichak/receivers-inquiry: the names of a digital cheque's receivers by their national codes;
// pichak/owner-cheque-status: the status colour of a cheque's issuer, asked with its Sayad id and the issuer's code;
// pichak/inquiry-sayad-cheque-status: the credit status of a cheque's issuer (that colour), asked with its Sayad id.
package stub.server;

import com.google.gson.JsonElement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ChequeInquiryRoutes implements BankServer.Route {

    @Override
    public boolean handle(Call call) throws IOException {
        if (call.is("GET", "inquiry/bounced-cheques")) {
            bouncedCheques(call);
            return true;
        }
        if (call.is("POST", "transfers-chain")) {
            transfersChain(call);
            return true;
        }
        if (call.is("POST", "v2/search-cheque")) {
            searchCheque(call);
            return true;
        }
        if (call.is("GET", "agent/get-beneficiary")) {
            Map<String, Object> answer = call.answer();
            synchronized (call.state) {
                answer.put("agentNationalCodes", new ArrayList<>(call.state.chequeAgentsOf(call.session().user.customerNumber)));
            }
            call.send(answer);
            return true;
        }
        if (call.is("POST", "agent/add") || call.is("POST", "agent/delete")) {
            changeAgents(call);
            return true;
        }
        if (call.is("GET", "get-cheque-beneficiaries")) {
            beneficiaries(call);
            return true;
        }
        if (call.is("POST", "inquiry-cheque")) {
            inquiryCheque(call);
            return true;
        }
        if (call.is("POST", "receivers-inquiry")) {
            call.session();
            call.send(SayadRoutes.receivers(call, call.answer()));
            return true;
        }
        if (call.is("POST", "owner-cheque-status")) {
            ownerChequeStatus(call);
            return true;
        }
        if (call.is("POST", "inquiry-sayad-cheque-status")) {
            sayadChequeStatus(call);
            return true;
        }
        if (call.is("POST", "change-cheque-status")) {
            changeChequeStatus(call);
            return true;
        }
        return false;
    }

    private void bouncedCheques(Call call) throws IOException {
        BankState.User user = call.session().user;
        Map<String, Object> answer = call.answer();
        Map<String, Object> person = new LinkedHashMap<>();
        int space = user.fullName.indexOf(' ');
        person.put("firstName", space < 0 ? user.fullName : user.fullName.substring(0, space));
        person.put("lastName", space < 0 ? "" : user.fullName.substring(space + 1));
        person.put("nationalId", user.nationalCode);
        person.put("personType", "REAL".equals(user.customerType) ? 1 : 2);
        answer.put("person", person);
        List<BankState.BouncedCheque> cheques = new ArrayList<>(call.state.bouncedChequesOf(user.nationalCode));
        answer.put("cheques", cheques);
        call.send(answer);
    }

    private static final List<String> CHEQUE_TYPES = List.of("NORMAL", "CASE", "CODED", "BANK");

    /** A cheque of the customer (issued or held) by its Sayad id or by "series/serial". */
    private void searchCheque(Call call) throws IOException {
        BankState.User user = call.session().user;
        String sayadId = call.field("sayadSerialNumber");
        String chequeNumber = call.field("chequeNumber");
        List<Map<String, Object>> found = new ArrayList<>();
        synchronized (call.state) {
            for (BankState.SayadCheque cheque : call.state.sayadCheques) {
                boolean own = user.customerNumber.equals(cheque.issuer)
                        || (!cheque.holders.isEmpty() && user.nationalCode.equals(cheque.holders.get(0).get("idCode")));
                boolean asked = sayadId != null ? sayadId.equals(cheque.sayadId)
                        : (cheque.seriesNo + "/" + cheque.serialNo).equals(chequeNumber);
                if (own && asked) {
                    Map<String, Object> info = new LinkedHashMap<>();
                    info.put("chequeNumber", cheque.seriesNo + "/" + cheque.serialNo);
                    info.put("sayadSerialNumber", cheque.sayadId);
                    found.add(info);
                }
            }
        }
        if (found.isEmpty())
            throw new Call.Failure(404, 404, "No cheque of yours with this number");
        Map<String, Object> answer = call.answer();
        answer.put("count", String.valueOf(found.size()));
        answer.put("chequesInfo", found);
        call.send(answer);
    }

    /**
     * The issuer of the cheque, when the code given is theirs, with the colour of their cheque status from the
     * number of their bounced cheques: none white (1), one yellow (2), up to four orange (3), up to ten brown (4),
     * more red (5).
     */
    private void ownerChequeStatus(Call call) throws IOException {
        call.session();
        String sayadId = call.field("sayadId"), idCode = call.field("idCode");
        if (sayadId == null || !sayadId.matches("\\d{16}"))
            throw new Call.Failure(400, 400, "The Sayad id has 16 digits");
        Map<String, Object> answer = call.answer();
        synchronized (call.state) {
            BankState.SayadCheque cheque = call.state.sayadCheque(sayadId);
            if (cheque == null)
                throw new Call.Failure(404, 404, "No cheque with this Sayad id");
            BankState.User issuer = null;
            for (BankState.User candidate : call.state.users)
                if (candidate.customerNumber.equals(cheque.issuer))
                    issuer = candidate;
            if (issuer == null || !issuer.nationalCode.equals(idCode))
                throw new Call.Failure(400, 400, "The code is not the cheque owner's");
            answer.put("fullName", issuer.fullName);
            answer.put("statusColor", statusColor(call.state.bouncedChequesOf(issuer.nationalCode).size()));
        }
        call.send(answer);
    }

    private static int statusColor(int bounced) {
        return bounced == 0 ? 1 : bounced == 1 ? 2 : bounced <= 4 ? 3 : bounced <= 10 ? 4 : 5;
    }

    private static final List<String> COLOURS = List.of("White", "Yellow", "Orange", "Brown", "Red");

    /** The credit status of the cheque's issuer (the colour above) and the number of their bounced cheques. */
    private void sayadChequeStatus(Call call) throws IOException {
        call.session();
        String sayadId = call.field("sayadId");
        if (sayadId == null || !sayadId.matches("\\d{16}"))
            throw new Call.Failure(400, 400, "The Sayad id has 16 digits");
        Map<String, Object> answer = call.answer();
        synchronized (call.state) {
            BankState.SayadCheque cheque = call.state.sayadCheque(sayadId);
            if (cheque == null)
                throw new Call.Failure(404, 404, "No cheque with this Sayad id");
            String nationalCode = null;
            for (BankState.User candidate : call.state.users)
                if (candidate.customerNumber.equals(cheque.issuer))
                    nationalCode = candidate.nationalCode;
            int bounced = nationalCode == null ? 0 : call.state.bouncedChequesOf(nationalCode).size();
            answer.put("status", COLOURS.get(statusColor(bounced) - 1));
            answer.put("description", bounced + " bounced cheque(s) of the issuer");
        }
        call.send(answer);
    }

    private void transfersChain(Call call) throws IOException {
        BankState.User user = call.session().user;
        String sayadId = call.field("sayadId");
        if (!CHEQUE_TYPES.contains(call.field("chequeType")))
            throw new Call.Failure(400, 400, "Unknown cheque type");
        Map<String, Object> answer = call.answer();
        synchronized (call.state) {
            BankState.SayadCheque cheque = sayadId == null ? null : call.state.sayadCheque(sayadId);
            if (cheque == null)
                throw new Call.Failure(404, 404, "No cheque with this Sayad id");
            BankState.User issuer = null;
            for (BankState.User candidate : call.state.users)
                if (candidate.customerNumber.equals(cheque.issuer))
                    issuer = candidate;
            boolean party = user.customerNumber.equals(cheque.issuer);
            for (Map<String, String> person : cheque.holders)
                party |= user.nationalCode.equals(person.get("idCode"));
            for (Map<String, String> person : cheque.formerHolders)
                party |= user.nationalCode.equals(person.get("idCode"));
            if (!party)
                throw new Call.Failure(403, 403, "You are not one of the holders of this cheque");
            List<Object> chain = new ArrayList<>();
            if (issuer != null) {
                Map<String, String> person = new LinkedHashMap<>();
                person.put("name", issuer.fullName);
                person.put("idCode", issuer.nationalCode);
                person.put("idType", "REAL".equals(issuer.customerType) ? "1" : "2");
                chain.add(link(1, "Issuer", List.of(person)));
            }
            if (!cheque.formerHolders.isEmpty())
                chain.add(link(2, "Transferred it", cheque.formerHolders));
            chain.add(link(3, "Holder", cheque.holders));
            answer.put("requestTraceId", java.util.UUID.randomUUID().toString());
            answer.put("chain", chain);
            answer.put("nationalCode", user.nationalCode);
        }
        call.send(answer);
    }

    private static Map<String, Object> link(int roleType, String description, List<Map<String, String>> persons) {
        List<Object> customers = new ArrayList<>();
        for (Map<String, String> person : persons) {
            Map<String, Object> customer = new LinkedHashMap<>(person);
            if (person.get("idType") != null)
                customer.put("idType", Integer.parseInt(person.get("idType")));
            customers.add(customer);
        }
        Map<String, Object> link = new LinkedHashMap<>();
        link.put("roleType", roleType);
        link.put("roleTypeDescription", description);
        link.put("customers", customers);
        return link;
    }

    /** agent/add takes agentNationalCodes (each 10 to 13 digits, not yet an agent), agent/delete one agentNationalCode. */
    private void changeAgents(Call call) throws IOException {
        List<String> agents;
        synchronized (call.state) {
            agents = call.state.chequeAgentsOf(call.session().user.customerNumber);
        }
        if (call.path.equals("agent/delete")) {
            String code = call.field("agentNationalCode");
            synchronized (call.state) {
                if (code == null || !agents.remove(code))
                    throw new Call.Failure(404, 404, "No agent with this identify code");
            }
        } else {
            JsonElement codes = call.json().getAsJsonObject().get("agentNationalCodes");
            if (codes == null || !codes.isJsonArray() || codes.getAsJsonArray().size() == 0)
                throw new Call.Failure(400, 400, "No identify code given");
            synchronized (call.state) {
                for (JsonElement element : codes.getAsJsonArray()) {
                    String code = element.getAsString();
                    if (!code.matches("\\d{10,13}"))
                        throw new Call.Failure(400, 400, "Invalid identify code " + code);
                    if (agents.contains(code))
                        throw new Call.Failure(409, 409, "Already an agent: " + code);
                }
                for (JsonElement element : codes.getAsJsonArray())
                    agents.add(element.getAsString());
            }
        }
        call.send(call.answer());
    }

    static final String[] STATUS = {"", "Registered", "Accepted", "Rejected", "Transferred", "Given back"};

    /** The other customers (as users) whose cheque agents include the user's national code. */
    private void beneficiaries(Call call) throws IOException {
        BankState.User user = call.session().user;
        List<Object> found = new ArrayList<>();
        synchronized (call.state) {
            for (BankState.User customer : call.state.users) {
                if (customer == user || !call.state.chequeAgentsOf(customer.customerNumber).contains(user.nationalCode))
                    continue;
                int space = customer.fullName.indexOf(' ');
                Map<String, Object> beneficiary = new LinkedHashMap<>();
                beneficiary.put("nationalCode", customer.nationalCode);
                beneficiary.put("customerType", "REAL".equals(customer.customerType) ? "1" : "2");
                beneficiary.put("firstName", space < 0 ? customer.fullName : customer.fullName.substring(0, space));
                beneficiary.put("lastName", space < 0 ? "" : customer.fullName.substring(space + 1));
                found.add(beneficiary);
            }
        }
        Map<String, Object> answer = call.answer();
        answer.put("chequeBeneficiaries", found);
        call.send(answer);
    }

    /** Who the request acts for: the national code given (the user must be that customer's agent) or the user. */
    private static String actor(Call call, BankState.User user, String nationalCode) {
        if (nationalCode == null || nationalCode.equals(user.nationalCode))
            return user.nationalCode;
        BankState.User customer = call.state.userByNationalCode(nationalCode);
        if (customer == null || !call.state.chequeAgentsOf(customer.customerNumber).contains(user.nationalCode))
            return null;
        return nationalCode;
    }

    private static Map<String, Object> result(Call call, String sayadId, String message) {
        Map<String, Object> result = call.answer();
        result.put("success", message == null);
        result.put("message", message);
        result.put("rsCode", message == null ? 0 : 1);
        result.put("sayadId", sayadId);
        return result;
    }

    private void inquiryCheque(Call call) throws IOException {
        BankState.User user = call.session().user;
        List<Object> results = new ArrayList<>();
        synchronized (call.state) {
            for (JsonElement element : call.json().getAsJsonObject().getAsJsonArray("chequeList")) {
                String sayadId = text(element, "sayadId");
                String actor = actor(call, user, text(element, "nationalId"));
                BankState.SayadCheque cheque = sayadId == null ? null : call.state.sayadCheque(sayadId);
                String message = actor == null ? "You are not this customer's agent"
                        : cheque == null ? "No cheque with this Sayad id"
                        : !actor.equals(holder(cheque)) && !actor.equals(nationalCodeOf(call, cheque.issuer)) ? "This cheque is not yours" : null;
                Map<String, Object> result = result(call, sayadId, message);
                if (message == null) {
                    result.put("bankCode", cheque.bankCode);
                    result.put("chequeInfo", chequeInfo(call, cheque));
                }
                results.add(result);
            }
        }
        Map<String, Object> answer = call.answer();
        answer.put("inquiryChequeResultList", results);
        call.send(answer);
    }

    /** accept "1" accepts, "0" rejects; only a registered cheque, by its holder. */
    private void changeChequeStatus(Call call) throws IOException {
        BankState.User user = call.session().user;
        List<Object> results = new ArrayList<>();
        synchronized (call.state) {
            for (JsonElement element : call.json().getAsJsonObject().getAsJsonArray("acceptChequeList")) {
                String sayadId = text(element, "sayadId");
                String actor = actor(call, user, text(element, "nationalIdAcceptor"));
                BankState.SayadCheque cheque = sayadId == null ? null : call.state.sayadCheque(sayadId);
                String message = actor == null ? "You are not this customer's agent"
                        : cheque == null ? "No cheque with this Sayad id"
                        : !actor.equals(holder(cheque)) ? "Only the holder can accept this cheque"
                        : cheque.status != 1 ? "This cheque is already " + STATUS[cheque.status].toLowerCase() : null;
                Map<String, Object> result = result(call, sayadId, message);
                if (message == null) {
                    cheque.status = "1".equals(text(element, "accept")) ? 2 : 3;
                    result.put("bankCode", cheque.bankCode);
                    result.put("requestTraceId", java.util.UUID.randomUUID().toString());
                }
                results.add(result);
            }
        }
        Map<String, Object> answer = call.answer();
        answer.put("changeChequeStatusResultList", results);
        call.send(answer);
    }

    static String holder(BankState.SayadCheque cheque) {
        return cheque.holders.isEmpty() ? null : cheque.holders.get(0).get("idCode");
    }

    static String nationalCodeOf(Call call, String customerNumber) {
        for (BankState.User candidate : call.state.users)
            if (candidate.customerNumber.equals(customerNumber))
                return candidate.nationalCode;
        return null;
    }

    private static String text(JsonElement element, String name) {
        JsonElement value = element.getAsJsonObject().get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** The cheque as the inquiry shows it: its sheet, amount, dates, state, medium, holders and its issuer as signer. */
    static Map<String, Object> chequeInfo(Call call, BankState.SayadCheque cheque) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("serialNo", cheque.serialNo);
        info.put("seriesNo", cheque.seriesNo);
        info.put("bankCode", cheque.bankCode);
        info.put("amount", String.valueOf(cheque.amount));
        info.put("currency", "IRR");
        info.put("dueDate", cheque.dueDate);
        info.put("chequeStatus", String.valueOf(cheque.status));
        info.put("chequeStatusStr", STATUS[cheque.status]);
        info.put("fromIban", cheque.toIban);
        info.put("description", cheque.description);
        info.put("requestTraceId", java.util.UUID.randomUUID().toString());
        info.put("chequeType", "1");
        info.put("chequeTypeStr", "Normal");
        info.put("chequeMedia", String.valueOf(cheque.chequeMedia));
        info.put("chequeMediaStr", cheque.chequeMedia == 2 ? "Digital" : "Paper");
        info.put("reason", cheque.reason);
        info.put("issueDate", cheque.issueDate);
        info.put("holders", cheque.holders);
        List<Object> signers = new ArrayList<>();
        for (BankState.User issuer : call.state.users)
            if (issuer.customerNumber.equals(cheque.issuer)) {
                Map<String, String> signer = new LinkedHashMap<>();
                signer.put("name", issuer.fullName);
                signer.put("idCode", issuer.nationalCode);
                signer.put("idType", "REAL".equals(issuer.customerType) ? "1" : "2");
                signers.add(signer);
            }
        info.put("signers", signers);
        return info;
    }
}
