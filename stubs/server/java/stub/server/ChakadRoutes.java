// Part of the bank stand-in (see BankServer): chakad/* (the rest in ChakadCashingRoutes) — the digital cheque (Chakad) system for the logged-in
// customer: the customer's state in it (activation-inquiry; activation, deactivation and update-certificate change
// or renew it, kept in `chakadCustomers`), a digital cheque book on one of the customer's current deposits for an
// active customer (issue-cheque-book: its sheets join `digitalCheques`, ready; the request is kept in `digitalChequeBooks`,
// listed by search/cheque-book and cancelled, its ready sheets withdrawn, by cancel/issue-cheque-book), the search over the digital cheques of the customer's deposits
// (advanced-search, from `digitalCheques`), the issue of a ready one to its receivers (issue/digital-cheque), and the revoke of an issued one (revoke-cheque, by Sayad id and serial,
// answered with a reference number) with the state of its revoking (revoking-status, by Sayad id or that number).
package stub.server;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ChakadRoutes implements BankServer.Route {

    static final String[] STATES = {"", "Ready", "Issued", "Cashed", "Revoked"};
    static final String[] REVOKE_STATES = {"", "In progress", "Revoked", "Rejected"};
    static final String[] BOOK_STATES = {"", "Registered", "Issued", "Cancelled"};

    @Override
    public boolean handle(Call call) throws IOException {
        BankState.User user = call.session().user;
        Map<String, Object> answer = call.answer();
        synchronized (call.state) {
            if (call.is("GET", "activation-inquiry")) {
                boolean active = call.state.chakadCustomers.contains(user.customerNumber);
                Map<String, Object> inquiry = new LinkedHashMap<>();
                inquiry.put("status", active ? 1 : 0);
                inquiry.put("statusDescription", active ? "Active" : "Not active");
                inquiry.put("idCode", user.nationalCode);
                inquiry.put("idType", 1);
                answer.put("customerInquiry", inquiry);
            } else if (call.is("POST", "activation")) {
                if (call.state.chakadCustomers.contains(user.customerNumber))
                    throw new Call.Failure(400, 4001, "You are already active");
                call.state.chakadCustomers.add(user.customerNumber);
            } else if (call.is("POST", "deactivation")) {
                if (!call.state.chakadCustomers.remove(user.customerNumber))
                    throw new Call.Failure(400, 4002, "You are not active");
            } else if (call.is("GET", "update-certificate")) {
                if (!call.state.chakadCustomers.contains(user.customerNumber))
                    throw new Call.Failure(400, 4002, "You are not active");
            } else if (call.is("POST", "issue-cheque-book")) {
                BankState.Deposit deposit = call.state.deposit(call.field("depositNumber"));
                String pages = call.field("pageCount");
                if (deposit == null || !deposit.owner.equals(user.customerNumber) || deposit.kind != 5)
                    throw new Call.Failure(400, 4006, "Choose one of your current deposits");
                if (!call.state.chakadCustomers.contains(user.customerNumber))
                    throw new Call.Failure(400, 4002, "You are not active");
                if (pages == null || Integer.parseInt(pages) <= 0)
                    throw new Call.Failure(400, 4007, "Choose the number of sheets");
                int pageCount = Integer.parseInt(pages);
                String series = "D" + (400 + call.state.digitalCheques.size());
                for (int page = 0; page < pageCount; page++) {
                    BankState.DigitalCheque cheque = new BankState.DigitalCheque();
                    cheque.deposit = deposit.number;
                    cheque.series = series;
                    cheque.serial = String.format("%06d", call.state.digitalCheques.size() + 1);
                    cheque.sayadNumber = "14021" + String.format("%011d", call.state.digitalCheques.size() + 1);
                    call.state.digitalCheques.add(cheque);
                }
                BankState.DigitalChequeBook book = new BankState.DigitalChequeBook();
                book.requestCode = String.valueOf(call.state.digitalCheques.size() + 7000000L);
                book.deposit = deposit.number;
                book.series = series;
                book.pageCount = pageCount;
                book.requestDate = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new java.util.Date());
                call.state.digitalChequeBooks.add(book);
                answer.put("coreRequestId", book.requestCode);
                answer.put("iban", deposit.sheba);
                answer.put("pageCount", pageCount);
                answer.put("accountOwners", List.of(user.nationalCode));
                answer.put("signers", List.of(user.nationalCode));
                answer.put("requestDateTime", book.requestDate);
            } else if (call.is("POST", "search/cheque-book")) {
                BankState.Deposit deposit = call.state.deposit(call.field("depositNumber"));
                if (deposit == null || !deposit.owner.equals(user.customerNumber))
                    throw new Call.Failure(400, 4006, "Choose one of your deposits");
                String requestCode = call.field("requestCode");
                List<Object> list = new ArrayList<>();
                for (BankState.DigitalChequeBook book : call.state.digitalChequeBooks)
                    if (book.deposit.equals(deposit.number) && (requestCode == null || requestCode.isEmpty() || requestCode.equals(book.requestCode))) {
                        Map<String, Object> item = new LinkedHashMap<>();
                        item.put("requestCode", book.requestCode);
                        item.put("committedDepositNumber", book.deposit);
                        item.put("requestDate", book.requestDate);
                        item.put("chequeType", Map.of("type", 2, "description", "Digital"));
                        item.put("chequeBookCount", String.valueOf(book.pageCount));
                        item.put("status", book.status);
                        item.put("statusDescription", BOOK_STATES[book.status]);
                        list.add(item);
                    }
                answer.put("searchChequeBookList", list);
            } else if (call.is("POST", "cancel/issue-cheque-book")) {
                BankState.DigitalChequeBook found = null;
                for (BankState.DigitalChequeBook book : call.state.digitalChequeBooks)
                    if (book.requestCode.equals(call.field("requestCode")) && call.state.deposit(book.deposit).owner.equals(user.customerNumber))
                        found = book;
                if (found == null)
                    throw new Call.Failure(404, 4010, "No such cheque book request");
                if (found.status != 1)
                    throw new Call.Failure(400, 4011, "This request can no longer be cancelled");
                found.status = 3;
                String series = found.series;
                call.state.digitalCheques.removeIf(cheque -> cheque.series.equals(series) && cheque.state == 1);
            } else if (call.is("POST", "advanced-search")) {
                JsonObject request = call.json().getAsJsonObject();
                List<Object> list = new ArrayList<>();
                for (BankState.DigitalCheque cheque : call.state.digitalChequesOf(user.customerNumber))
                    if (matches(request, "sayadNumber", cheque.sayadNumber) && matches(request, "committedDepositNumber", cheque.deposit)
                            && matches(request, "chequeMediaType", String.valueOf(cheque.media))
                            && matches(request, "chequeState", String.valueOf(cheque.state)))
                        list.add(info(cheque));
                answer.put("count", list.size());
                answer.put("chequesInfo", list);
            } else if (call.is("POST", "issue/digital-cheque")) {
                BankState.DigitalCheque cheque = cheque(call, user, call.field("sayadId"));
                if (cheque == null || !cheque.deposit.equals(call.field("depositNumber")))
                    throw new Call.Failure(404, 4004, "No such cheque");
                if (cheque.state != 1)
                    throw new Call.Failure(400, 4008, "This cheque is not ready to issue");
                JsonObject request = call.json().getAsJsonObject();
                if (!request.has("receivers") || !request.get("receivers").isJsonArray() || request.getAsJsonArray("receivers").size() == 0)
                    throw new Call.Failure(400, 4009, "Name the receivers");
                cheque.amount = request.get("amount").getAsLong();
                cheque.date = call.field("dueDate");
                cheque.state = 2;
            } else if (call.is("POST", "revoke-cheque")) {
                BankState.DigitalCheque cheque = cheque(call, user, call.field("sayadId"));
                if (cheque == null || !cheque.serial.equals(call.field("chequeSerialNumber")))
                    throw new Call.Failure(404, 4004, "No such cheque");
                if (cheque.state != 2)
                    throw new Call.Failure(400, 4003, "Only an issued cheque can be revoked");
                cheque.state = 4;
                cheque.revokeStatus = 2;
                cheque.revokeRequestId = String.valueOf(System.currentTimeMillis() % 1000000000L + 1000000000L);
                answer.put("requestId", cheque.revokeRequestId);
            } else if (call.is("POST", "revoking-status")) {
                String sayadId = call.field("sayadId"), requestId = call.field("requestId");
                BankState.DigitalCheque found = null;
                for (BankState.DigitalCheque cheque : call.state.digitalChequesOf(user.customerNumber))
                    if (cheque.revokeRequestId != null && (cheque.sayadNumber.equals(sayadId) || cheque.revokeRequestId.equals(requestId)))
                        found = cheque;
                if (found == null)
                    throw new Call.Failure(404, 4005, "No revoke request for this cheque");
                answer.put("status", found.revokeStatus);
                answer.put("statusDescription", REVOKE_STATES[found.revokeStatus]);
            } else {
                return new ChakadCashingRoutes().handle(call);
            }
        }
        call.send(answer);
        return true;
    }

    /** A criterion the request leaves out (or empty) matches every cheque. */
    private static boolean matches(JsonObject request, String name, String value) {
        return !request.has(name) || request.get(name).isJsonNull() || request.get(name).getAsString().isEmpty()
                || request.get(name).getAsString().equals(value);
    }

    private static BankState.DigitalCheque cheque(Call call, BankState.User user, String sayadId) {
        for (BankState.DigitalCheque cheque : call.state.digitalChequesOf(user.customerNumber))
            if (cheque.sayadNumber.equals(sayadId))
                return cheque;
        return null;
    }

    static Map<String, Object> info(BankState.DigitalCheque cheque) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("commitedDepositNumber", cheque.deposit);
        item.put("chequeSerialNumber", cheque.serial);
        item.put("chequeSeriesNumber", cheque.series);
        item.put("sayadNumber", cheque.sayadNumber);
        item.put("amount", cheque.amount);
        item.put("date", cheque.date);
        item.put("chequeState", cheque.state);
        item.put("chequeStateDescription", STATES[cheque.state]);
        item.put("chequeMediaType", cheque.media);
        item.put("chequeMediaTypeDescription", "Digital");
        return item;
    }
}
