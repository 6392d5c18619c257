// Part of the bank stand-in (see BankServer): the loan requests (`loanRequests`), as the Volley JSON services
// loanRequest/* (session by the sessionKey header) and the REST loan/contract-file. A request is made on one of the
// customer's deposits that belongs to a Kanon (savings circle), for at most the key value loanMaximumAmountInRial; it
// is registered (state 25), the bank's review makes it wait for the customer's confirmation (26, with its terms and
// contract), the customer confirms it (1, its signed contract then downloadable as PDF) or cancels it (29) while it is
// 25 or 26; a status change must name the request's current version. The life insurance of a loan is
// loanLifeInsurancePercentPerYear of its amount for each started year of its duration.
package stub.server;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class LoanRequestRoutes implements BankServer.Route {

    static final int CONFIRMED = 1, REGISTERED = 25, WAITING_FOR_CONFIRM = 26, CANCELED = 29;

    @Override
    public boolean handle(Call call) throws IOException {
        if (call.is("GET", "contract-file")) {
            BankState.User user = call.session().user;
            BankState.LoanRequest request = request(call, user, call.query("loanNumber"));
            if (request.state != CONFIRMED)
                throw new Call.Failure(400, 400, "The contract of this request is not signed yet");
            call.send(200, "application/pdf", pdf(contract(user, request)));
            return true;
        }
        BankState.Session session = call.state.sessionByKey(call.header("sessionKey"));
        if (session == null)
            throw new Call.Failure(401, 401, "Session expired, log in again");
        BankState.User user = session.user;
        JsonObject body = call.json().getAsJsonObject();
        switch (call.path) {
            case "depositList": {
                List<Map<String, Object>> deposits = new ArrayList<>();
                for (BankState.Deposit deposit : call.state.deposits)
                    if (deposit.owner.equals(user.customerNumber) && deposit.kanonCode != null) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("depositNumber", deposit.number);
                        row.put("kanon", kanon(deposit));
                        deposits.add(row);
                    }
                call.send(deposits);
                return true;
            }
            case "depositKanon": {
                BankState.Deposit deposit = call.state.deposit(call.field("depositNumber"));
                if (deposit == null || !deposit.owner.equals(user.customerNumber))
                    throw new Call.Failure(400, 400, "This deposit is not yours");
                if (deposit.kanonCode == null)
                    throw new Call.Failure(400, 400, "This deposit belongs to no Kanon");
                call.send(kanon(deposit));
                return true;
            }
            case "insurance": {
                long amount = Long.parseLong(call.field("amount"));
                int years = (Integer.parseInt(call.field("duration")) + 11) / 12;
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("amount", String.valueOf(Math.round(amount * call.state.loanLifeInsurancePercentPerYear / 100 * years)));
                call.send(answer);
                return true;
            }
            case "add":
                call.send(add(call, user, body));
                return true;
            case "list": {
                int page = body.get("pageNumber").getAsInt(), size = body.get("pageSize").getAsInt();
                List<Map<String, Object>> rows = new ArrayList<>();
                synchronized (call.state) {
                    List<BankState.LoanRequest> mine = new ArrayList<>();
                    for (BankState.LoanRequest request : call.state.loanRequests)
                        if (request.owner.equals(user.customerNumber))
                            mine.add(0, request);
                    for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++)
                        rows.add(row(user, mine.get(i)));
                }
                call.send(rows);
                return true;
            }
            case "changeStatus": {
                synchronized (call.state) {
                    BankState.LoanRequest request = request(call, user, call.field("serialNumber"));
                    int status = body.get("status").getAsInt();
                    if (body.get("requestVersion").getAsLong() != request.requestVersion)
                        throw new Call.Failure(400, 400, "The request has changed, refresh the list");
                    boolean allowed = status == CANCELED ? request.state == REGISTERED || request.state == WAITING_FOR_CONFIRM
                            : status == CONFIRMED && request.state == WAITING_FOR_CONFIRM;
                    if (!allowed)
                        throw new Call.Failure(400, 400, "The request can't take this state now");
                    request.state = status;
                    request.requestVersion++;
                    Map<String, Object> answer = new LinkedHashMap<>();
                    answer.put("serialNumber", request.serialNumber);
                    answer.put("state", String.valueOf(request.state));
                    call.send(answer);
                }
                return true;
            }
            case "contract": {
                BankState.LoanRequest request = request(call, user, call.field("serialNumber"));
                if (request.state != WAITING_FOR_CONFIRM || !String.valueOf(request.requestVersion).equals(call.field("requestVersion")))
                    throw new Call.Failure(400, 400, "This request has no contract to confirm");
                StringBuilder html = new StringBuilder("<html><body>");
                for (String line : contract(user, request))
                    html.append("<p>").append(line).append("</p>");
                call.send(200, "text/html; charset=utf-8", html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
                return true;
            }
            default:
                return false;
        }
    }

    private static Map<String, Object> add(Call call, BankState.User user, JsonObject body) throws IOException {
        BankState.Deposit deposit = call.state.deposit(call.field("depositNumber"));
        if (deposit == null || !deposit.owner.equals(user.customerNumber) || deposit.kanonCode == null)
            throw new Call.Failure(400, 400, "A loan can't be requested on this deposit");
        long amount = (long) body.get("amount").getAsDouble();
        if (amount <= 0 || amount > Long.parseLong(call.state.keyValues.get("loanMaximumAmountInRial")))
            throw new Call.Failure(400, 400, "The amount is more than a loan may be");
        synchronized (call.state) {
            BankState.LoanRequest request = new BankState.LoanRequest();
            request.serialNumber = String.valueOf(9000001 + call.state.loanRequests.size());
            request.owner = user.customerNumber;
            request.deposit = deposit.number;
            request.loanType = "Gharz al-hasaneh";
            request.amount = amount;
            request.duration = body.get("duration").getAsInt();
            request.lifeInsurance = body.get("lifeInsurance").getAsBoolean();
            request.depositToOther = body.get("depositToOther").getAsBoolean();
            request.description = call.field("description");
            request.createTime = LoanMessages.solarToday() + String.format(" %1$tH:%1$tM", LocalTime.now());
            request.state = REGISTERED;
            request.requestVersion = 1;
            call.state.loanRequests.add(request);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("serialNumber", request.serialNumber);
            answer.put("requestVersion", String.valueOf(request.requestVersion));
            return answer;
        }
    }

    private static BankState.LoanRequest request(Call call, BankState.User user, String serialNumber) {
        for (BankState.LoanRequest request : call.state.loanRequests)
            if (request.serialNumber.equals(serialNumber) && request.owner.equals(user.customerNumber))
                return request;
        throw new Call.Failure(400, 400, "You have no loan request of this number");
    }

    private static Map<String, Object> kanon(BankState.Deposit deposit) {
        Map<String, Object> kanon = new LinkedHashMap<>();
        kanon.put("code", deposit.kanonCode);
        kanon.put("name", deposit.kanonName);
        return kanon;
    }

    private static Map<String, Object> row(BankState.User user, BankState.LoanRequest request) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("serialNumber", request.serialNumber);
        row.put("requestVersion", request.requestVersion);
        row.put("state", String.valueOf(request.state));
        row.put("amount", String.valueOf(request.amount));
        row.put("depositNumber", request.deposit);
        row.put("createTime", request.createTime);
        row.put("duration", String.valueOf(request.duration));
        row.put("lifeInsurance", request.lifeInsurance);
        row.put("description", request.description);
        row.put("coreLoanType", Map.of("code", "1", "name", request.loanType));
        row.put("customer", Map.of("name", user.fullName, "number", user.customerNumber));
        if (request.state != REGISTERED && request.state != CANCELED) {
            row.put("installmentCount", String.valueOf(request.duration));
            row.put("installmentPeriod", "1");
            row.put("loanWagePercent", String.valueOf(request.wagePercent));
        }
        return row;
    }

    private static List<String> contract(BankState.User user, BankState.LoanRequest request) {
        return List.of("Loan contract " + request.serialNumber,
                "Borrower: " + user.fullName + " (" + user.nationalCode + ")",
                "Amount: " + request.amount + " rial, paid to deposit " + request.deposit,
                "Duration: " + request.duration + " monthly installments, wage " + request.wagePercent + " percent",
                "Life insurance: " + (request.lifeInsurance ? "yes" : "no"));
    }

    /** A one-page PDF with the lines in Helvetica, its second line the usual comment of four binary bytes. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 780 Td 16 TL");
        for (String line : lines)
            text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        int start = out.size();
        write(out, xref + "trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) {
        out.writeBytes(text.getBytes(StandardCharsets.ISO_8859_1));
    }
}
