// Part of the bank stand-in (see BankServer): a deposit's statement over REST, from `statementLines`.
// deposit/extended-invoice gives the customer's deposit's last recordCount lines, or those between two Persian dates
// (and times "HH:mm" when given), newest first, each with the balance left after it; deposit/invoice/comment keeps the
// customer's note on one of their deposits' lines.
package stub.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class StatementRoutes {

    /** Answers the statement's paths of deposit/*; false for any other path. */
    static boolean handle(Call call) throws IOException {
        if (!call.is("POST", "extended-invoice") && !call.is("POST", "invoice/comment"))
            return false;
        String owner = call.session().user.customerNumber;
        Map<String, Object> answer = call.answer();
        synchronized (call.state) {
            if (call.is("POST", "extended-invoice")) {
                BankState.Deposit deposit = call.state.deposit(call.field("depositNumber"));
                if (deposit == null || !deposit.owner.equals(owner))
                    throw new Call.Failure(400, 400, "Unknown deposit");
                List<BankState.StatementLine> lines = StatementMessages.linesOf(call.state, deposit.number);
                String[] after = StatementMessages.balancesAfter(deposit, lines);
                boolean byDate = "true".equals(call.field("filteredByDate"));
                String count = call.field("recordCount");
                if (!byDate && count == null)
                    throw new Call.Failure(400, 400, "Neither a count nor dates");
                String from = byDate ? call.field("fromDate") + " " + orDefault(call.field("fromTime"), "00:00") : null;
                String to = byDate ? call.field("toDate") + " " + orDefault(call.field("toTime"), "23:59") + ":59" : null;
                int first = byDate ? 0 : Math.max(0, lines.size() - Integer.parseInt(count));
                List<Object> invoices = new ArrayList<>();
                for (int i = lines.size() - 1; i >= first; i--) {
                    BankState.StatementLine line = lines.get(i);
                    String when = line.date + " " + line.time;
                    if (byDate && (when.compareTo(from) < 0 || when.compareTo(to) > 0))
                        continue;
                    Map<String, Object> invoice = new LinkedHashMap<>();
                    invoice.put("sequenceCounter", String.valueOf(i + 1));
                    invoice.put("transactionDate", line.date + " - " + line.time);
                    invoice.put("creditAmount", line.credit ? String.valueOf(line.amount) : "0");
                    invoice.put("debitAmount", line.credit ? "0" : String.valueOf(line.amount));
                    invoice.put("balance", after[i]);
                    invoice.put("description", line.description);
                    invoice.put("paymentId", line.paymentId);
                    invoice.put("branchCode", line.branchCode);
                    invoice.put("branchName", StatementMessages.branchName(call.state, line.branchCode));
                    invoice.put("chequeNumber", line.chequeNumber);
                    invoice.put("comment", line.comment);
                    invoice.put("documentNumber", line.documentId);
                    invoice.put("invoiceUID", Long.parseLong(line.id));
                    invoices.add(invoice);
                }
                answer.put("invoiceList", invoices);
            } else if (call.is("POST", "invoice/comment")) {
                String id = call.field("depositNumberUID");
                BankState.StatementLine found = null;
                for (BankState.StatementLine line : call.state.statementLines)
                    if (line.id.equals(id) && call.state.deposit(line.deposit).owner.equals(owner))
                        found = line;
                if (found == null)
                    throw new Call.Failure(404, 404, "No such statement line");
                String comment = call.field("billComment");
                found.comment = comment == null ? "" : comment;
            }
        }
        call.send(answer);
        return true;
    }

    private static String orDefault(String value, String otherwise) {
        return value == null || value.isEmpty() ? otherwise : value;
    }
}
