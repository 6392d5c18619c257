// Part of the bank stand-in (see BankServer, reached through ChakadRoutes): the digital cheques (Chakad) of the
// logged-in customer.
// chakad/cartable: the digital cheques the customer holds (their satchel), a page at a time under the trace id of the
// listing's first page; chakad/cash-cheque: a held digital cheque cashed into one of the customer's deposits from the
// issuer's deposit (its IBAN; the issuer's digital cheque becomes cashed), or rejected when that deposit can't pay it; chakad/inquiry/cashing-status: how that
// cashing stands.
package stub.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class ChakadCashingRoutes implements BankServer.Route {

    private static final String[] CASHING = {"", "In progress", "Cashed", "Rejected"};

    @Override
    public boolean handle(Call call) throws IOException {
        if (call.is("POST", "cartable")) {
            cartable(call);
            return true;
        }
        if (call.is("POST", "cash-cheque")) {
            cash(call);
            return true;
        }
        if (call.is("POST", "inquiry/cashing-status")) {
            cashingStatus(call);
            return true;
        }
        return false;
    }

    /** The digital cheque by its Sayad id, which the user must hold. */
    private static BankState.SayadCheque held(Call call, BankState.User user, String sayadId) {
        BankState.SayadCheque cheque = sayadId == null ? null : call.state.sayadCheque(sayadId);
        if (cheque == null || cheque.chequeMedia != 2)
            throw new Call.Failure(404, 404, "No digital cheque with this Sayad id");
        if (!user.nationalCode.equals(ChequeInquiryRoutes.holder(cheque)))
            throw new Call.Failure(403, 403, "You don't hold this cheque");
        return cheque;
    }

    private void cartable(Call call) throws IOException {
        BankState.User user = call.session().user;
        String traceId = call.field("requestTraceId");
        String page = call.field("page");
        String size = call.field("pageSize");
        int number = page == null ? 1 : Integer.parseInt(page);
        int pageSize = size == null ? 10 : Integer.parseInt(size);
        List<Object> held = new ArrayList<>();
        synchronized (call.state) {
            for (BankState.SayadCheque cheque : call.state.sayadCheques)
                if (cheque.chequeMedia == 2 && user.nationalCode.equals(ChequeInquiryRoutes.holder(cheque)))
                    held.add(details(call, cheque));
        }
        Map<String, Object> answer = call.answer();
        answer.put("requestTraceId", traceId != null ? traceId : UUID.randomUUID().toString());
        answer.put("chequeDetails", held.subList(Math.min(held.size(), (number - 1) * pageSize), Math.min(held.size(), number * pageSize)));
        answer.put("totalElement", held.size());
        answer.put("totalPages", (held.size() + pageSize - 1) / pageSize);
        answer.put("currentPage", number);
        call.send(answer);
    }

    /** The cheque as the satchel shows it; its branch is that of the deposit it was issued on (its IBAN). */
    private static Map<String, Object> details(Call call, BankState.SayadCheque cheque) {
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("sayadId", cheque.sayadId);
        details.put("serialNo", cheque.serialNo);
        details.put("seriesNo", cheque.seriesNo);
        details.put("fromIban", cheque.toIban);
        details.put("amount", cheque.amount);
        details.put("dueDate", cheque.dueDate);
        details.put("description", cheque.description);
        details.put("bankCode", Integer.parseInt(cheque.bankCode));
        for (BankState.Deposit deposit : call.state.deposits)
            if (deposit.sheba != null && deposit.sheba.equals(cheque.toIban))
                details.put("branchCode", Integer.parseInt(deposit.branchCode));
        details.put("currency", "IRR");
        details.put("chequeType", 1);
        details.put("chequeTypeDescription", "Normal");
        details.put("chequeMedia", 2);
        details.put("chequeMediaDescription", "Digital");
        details.put("chequeStatus", cheque.cashingStatus == 2 ? 3 : 2);
        details.put("chequeStatusDescription", cheque.cashingStatus == 2 ? "Cashed" : ChequeInquiryRoutes.STATUS[cheque.status]);
        details.put("guaranteeStatus", 0);
        details.put("guaranteeStatusDescription", "No guarantee");
        details.put("blockStatus", 0);
        details.put("blockStatusDescription", "Not blocked");
        details.put("locked", false);
        details.put("shared", cheque.holders.size() > 1);
        return details;
    }

    /** Pays the cheque's amount from the issuer's deposit into the holder's, or rejects it when that deposit can't. */
    private void cash(Call call) throws IOException {
        BankState.User user = call.session().user;
        synchronized (call.state) {
            BankState.SayadCheque cheque = held(call, user, call.field("sayadID"));
            if (cheque.cashingStatus != 0)
                throw new Call.Failure(409, 409, "This cheque was already sent for cashing");
            BankState.Deposit into = null;
            BankState.Deposit from = null;
            for (BankState.Deposit deposit : call.state.deposits) {
                if (deposit.number.equals(call.field("holderDepositNumber")) && deposit.owner.equals(user.customerNumber))
                    into = deposit;
                if (deposit.sheba != null && deposit.sheba.equals(cheque.toIban))
                    from = deposit;
            }
            if (into == null)
                throw new Call.Failure(400, 400, "The deposit is not yours");
            String amount = call.field("cashingAmount");
            if (amount == null || new java.math.BigDecimal(amount).longValueExact() != cheque.amount)
                throw new Call.Failure(400, 400, "The amount is not the cheque's");
            if (from != null && from.balance - from.blocked >= cheque.amount) {
                from.balance -= cheque.amount;
                into.balance += cheque.amount;
                cheque.cashingStatus = 2;
                for (BankState.DigitalCheque issued : call.state.digitalCheques)
                    if (issued.sayadNumber.equals(cheque.sayadId))
                        issued.state = 3;
            } else {
                cheque.cashingStatus = 3;
                cheque.cashingRejectReason = "The issuer's deposit does not cover the amount";
            }
        }
        call.send(call.answer());
    }

    /** The body is {"sayadId"}. */
    private void cashingStatus(Call call) throws IOException {
        BankState.User user = call.session().user;
        Map<String, Object> answer = call.answer();
        synchronized (call.state) {
            BankState.SayadCheque cheque = held(call, user, call.field("sayadId"));
            if (cheque.cashingStatus == 0)
                throw new Call.Failure(404, 404, "This cheque was not sent for cashing");
            answer.put("requestStatus", cheque.cashingStatus);
            answer.put("requestStatusDescription", CASHING[cheque.cashingStatus]);
            answer.put("rejectReason", cheque.cashingRejectReason);
        }
        call.send(answer);
    }
}
