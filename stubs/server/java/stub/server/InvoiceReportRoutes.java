// Part of the bank stand-in (see BankServer): the statement's report file sent through Volley, the session given by
// the sessionKey header: InvoiceReport/getPDFWithCurrency answers the customer's deposit's statement lines
// (`statementLines`, oldest first) as a PDF.
package stub.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class InvoiceReportRoutes implements BankServer.Route {

    @Override
    public boolean handle(Call call) throws IOException {
        if (!call.is("POST", "getPDFWithCurrency"))
            return false;
        BankState.Session session = call.state.sessionByKey(call.header("sessionKey"));
        if (session == null)
            throw new Call.Failure(401, 401, "Session expired, log in again");
        List<String> lines = new ArrayList<>();
        synchronized (call.state) {
            BankState.Deposit deposit = call.state.deposit(call.field("depositNumber"));
            if (deposit == null || !deposit.owner.equals(session.user.customerNumber))
                throw new Call.Failure(400, 400, "Unknown deposit");
            lines.add("Statement of " + deposit.number);
            for (BankState.StatementLine line : StatementMessages.linesOf(call.state, deposit.number))
                lines.add(line.date + " " + line.time + " " + line.description + " " + (line.credit ? "+" : "-") + line.amount);
        }
        call.send(200, "application/pdf", LoanRequestRoutes.pdf(lines));
        return true;
    }
}
