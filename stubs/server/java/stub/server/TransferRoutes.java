// Part of the bank stand-in (see BankServer): transfer/* (the card transfers in CardTransferRoutes) — the deposit
// transfer inquiries and confirms to a deposit and to a Sheba number (Paya, Satna, Pol), from the state's deposits, and
// the remaining transfer ceilings (transfer/transaction-ceiling) computed from the owner's ceiling rules and the
// transfers made.
package stub.server;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class TransferRoutes implements BankServer.Route {

    @Override
    public boolean handle(Call call) throws IOException {
        if (call.is("POST", "deposit-to-deposit/inquiry")) {
            depositInquiry(call);
        } else if (call.is("POST", "paya/inquiry") || call.is("POST", "satna/inquiry") || call.is("POST", "pol/inquiry")) {
            shebaInquiry(call, call.path.substring(0, call.path.indexOf('/')));
        } else if (call.is("POST", "deposit-to-deposit")) {
            BankState.PendingTransfer transfer = confirm(call, "deposit", call.field("destinationDepositNumber"));
            BankState.Deposit destination = call.state.deposit(transfer.destination);
            if (destination != null)
                destination.balance += transfer.amount;
            Map<String, Object> answer = call.answer();
            answer.put("destinationDepositNumber", transfer.destination);
            answer.put("referenceNumber", reference(call));
            call.send(answer);
        } else if (call.is("POST", "paya") || call.is("POST", "satna") || call.is("POST", "pol")) {
            BankState.PendingTransfer transfer = confirm(call, call.path, call.field("destinationShebaNumber"));
            String reference = reference(call);
            for (BankState.Deposit deposit : call.state.deposits)
                if (transfer.destination.equals(deposit.sheba))
                    deposit.balance += transfer.amount;
            BankState.ShebaTransfer report = new BankState.ShebaTransfer();
            report.kind = transfer.kind;
            report.deposit = transfer.source;
            report.sheba = transfer.destination;
            report.amount = transfer.amount;
            report.reference = reference;
            report.status = "REGISTERED";
            call.state.shebaTransfers.add(report);
            Map<String, Object> answer = call.answer();
            answer.put("referenceNumber", reference);
            call.send(answer);
        } else if (call.is("POST", "transaction-ceiling")) {
            transactionCeiling(call);
        } else {
            return new CardTransferRoutes().handle(call);
        }
        return true;
    }

    /** The inquiry of a transfer to a deposit (also satchel/inquiry/deposit-to-deposit). */
    void depositInquiry(Call call) throws IOException {
        // body: sourceDepositNumber, destinationDepositNumber, amount (and currency, paymentId, descriptions)
        String number = call.field("destinationDepositNumber");
        BankState.Deposit destination = call.state.deposit(number);
        // A charity's deposit takes donations though it is no customer's.
        BankState.Charity charity = call.state.charities.stream().filter(c -> c.deposit.equals(number)).findFirst().orElse(null);
        if (destination == null && charity == null)
            throw new Call.Failure(400, 400, "No such deposit: " + number);
        BankState.PendingTransfer transfer = inquire(call, "deposit", number, destination == null ? null : destination.owner);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("transferId", transfer.transferId);
        result.put("depositName", destination == null ? charity.name : destination.name);
        // A transfer to another customer's deposit asks for a one-time password.
        result.put("needSecondFactor", transfer.needOtp);
        Map<String, Object> answer = call.answer();
        answer.put("inquiryResult", result);
        call.send(answer);
    }

    /** The inquiry of a Paya, Satna or Pol transfer (kind) to a Sheba number (also satchel/inquiry/paya, satna). */
    void shebaInquiry(Call call, String kind) throws IOException {
        // body: sourceDepositNumber, destinationShebaNumber, amount; the owner is named when the IBAN is known here
        String sheba = call.field("destinationShebaNumber");
        if (sheba == null || !sheba.matches("IR\\d{24}"))
            throw new Call.Failure(400, 400, "Not a valid IBAN: " + sheba);
        BankState.Deposit destination = null;
        for (BankState.Deposit deposit : call.state.deposits)
            if (sheba.equals(deposit.sheba))
                destination = deposit;
        BankState.PendingTransfer transfer = inquire(call, kind, sheba,
                destination == null ? null : destination.owner);
        List<Map<String, Object>> names = new ArrayList<>();
        if (destination != null) {
            String[] parts = destination.name.split(" ", 2);
            Map<String, Object> name = new LinkedHashMap<>();
            name.put("firstName", parts[0]);
            name.put("lastName", parts.length > 1 ? parts[1] : "");
            names.add(name);
        }
        Map<String, Object> answer = call.answer();
        answer.put("transferId", transfer.transferId);
        answer.put("destinationNames", names);
        answer.put("needSecondFactor", transfer.needOtp);
        call.send(answer);
    }

    /** Checks the source and amount and keeps the transfer under a new transferId until its confirm. */
    private BankState.PendingTransfer inquire(Call call, String kind, String destination, String destinationOwner) throws IOException {
        BankState.User user = call.session().user;
        BankState.Deposit source = call.state.deposit(call.field("sourceDepositNumber"));
        if (source == null || !source.owner.equals(user.customerNumber))
            throw new Call.Failure(400, 400, "No such deposit of this customer: " + call.field("sourceDepositNumber"));
        if (destination.equals(source.number) || destination.equals(source.sheba))
            throw new Call.Failure(400, 400, "The source and destination deposits are the same");
        String amountText = call.field("amount");
        long amount = amountText == null ? 0 : Long.parseLong(amountText);
        if (amount <= 0)
            throw new Call.Failure(400, 400, "The amount is missing");
        if (amount > source.balance - source.blocked)
            throw new Call.Failure(400, 400, "Insufficient balance");
        BankState.PendingTransfer transfer = new BankState.PendingTransfer();
        transfer.transferId = UUID.randomUUID().toString();
        transfer.kind = kind;
        transfer.owner = user.customerNumber;
        transfer.source = source.number;
        transfer.destination = destination;
        transfer.amount = amount;
        transfer.toOwn = user.customerNumber.equals(destinationOwner);
        transfer.needOtp = !transfer.toOwn;
        call.state.pendingTransfers.put(transfer.transferId, transfer);
        return transfer;
    }

    /** The confirm of an inquiry: same transfer, the code sent if one was needed, within the ceiling; debits the source. */
    private BankState.PendingTransfer confirm(Call call, String kind, String destination) throws IOException {
        BankState.PendingTransfer transfer = matched(call, kind, destination);
        BankState.Deposit source = call.state.deposit(transfer.source);
        if (transfer.amount > source.balance - source.blocked)
            throw new Call.Failure(400, 400, "Insufficient balance");
        for (BankState.TransferCeiling rule : rules(call, kind, transfer.toOwn ? 1 : 2))
            if ((rule.sourceDepositNumber == null || rule.sourceDepositNumber.equals(source.number)) && !rule.unlimited
                    && used(call, rule) + transfer.amount > rule.requestAmount)
                throw new Call.Failure(400, 400, "The transfer is above the ceiling of " + rule.periodKind);
        call.state.pendingTransfers.remove(transfer.transferId);
        source.balance -= transfer.amount;
        call.state.transfersDone.add(transfer);
        return transfer;
    }

    /** The pending transfer a confirm names, once it matches its inquiry and carries the code sent if one was needed. */
    BankState.PendingTransfer matched(Call call, String kind, String destination) throws IOException {
        BankState.Session session = call.session();
        BankState.PendingTransfer transfer = call.state.pendingTransfers.get(String.valueOf(call.field("transferId")));
        if (transfer == null || !transfer.kind.equals(kind) || !transfer.owner.equals(session.user.customerNumber)
                || !transfer.destination.equals(destination) || !String.valueOf(transfer.amount).equals(call.field("amount")))
            throw new Call.Failure(400, 400, "The transfer does not match its inquiry");
        if (transfer.needOtp) {
            if (session.otp == null || !session.otp.equals(call.field("dynamicPass")) || session.otpExpiresAt < System.currentTimeMillis())
                throw new Call.Failure(400, 400, "The code is not right or has expired");
            session.otp = null;
        }
        return transfer;
    }

    static String reference(Call call) {
        return String.valueOf(100000000 + new SecureRandom().nextInt(900000000));
    }

    /** The owner's rules of a transfer kind (deposit transfer rules stand for every kind the state gives none for). */
    private static List<BankState.TransferCeiling> rules(Call call, String kind, int transferKindCode) {
        String action = kind.equals("deposit") ? "DEPOSIT_TRANSFER" : kind.toUpperCase();
        List<BankState.TransferCeiling> rules = new ArrayList<>();
        for (BankState.TransferCeiling rule : call.state.transferCeilings)
            if (rule.owner.equals(call.session().user.customerNumber) && rule.action.equals(action)
                    && rule.transferKindCode == transferKindCode)
                rules.add(rule);
        return rules;
    }

    /** What the transfers made so far used of a rule (its period is the stand-in's run). */
    private static long used(Call call, BankState.TransferCeiling rule) {
        long sum = 0;
        for (BankState.PendingTransfer done : call.state.transfersDone)
            if (done.owner.equals(rule.owner) && (rule.transferKindCode == 1) == done.toOwn
                    && (rule.sourceDepositNumber == null || rule.sourceDepositNumber.equals(done.source))
                    && rules(call, done.kind, rule.transferKindCode).contains(rule))
                sum += rule.valueKindCode == 1 ? 1 : done.amount;
        return sum;
    }

    // body: transactionType (DEPOSIT, PAYA, SATNA, POL, ...), transferType (USER_ACCOUNT or ALL_ACCOUNT)
    private void transactionCeiling(Call call) throws IOException {
        String type = String.valueOf(call.field("transactionType"));
        String kind = type.startsWith("DEPOSIT") ? "deposit" : type.startsWith("POL") ? "pol" : type.toLowerCase();
        String transferType = String.valueOf(call.field("transferType"));
        List<Map<String, Object>> result = new ArrayList<>();
        for (BankState.TransferCeiling rule : rules(call, kind, transferType.equals("USER_ACCOUNT") ? 1 : 2)) {
            long used = used(call, rule);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("action", rule.actionCode);
            item.put("sourceTransfer", side(transferType, rule.sourceDepositNumber));
            item.put("destTransfer", side(transferType, rule.destDepositNumber));
            item.put("currency", rule.currency);
            item.put("periodType", rule.periodKindCode);
            item.put("periodTypeDescription", rule.periodKind);
            item.put("allowableAmount", rule.unlimited ? null : String.valueOf(rule.requestAmount));
            item.put("sumAmount", String.valueOf(used));
            item.put("remainAmount", rule.unlimited ? null : String.valueOf(Math.max(0, rule.requestAmount - used)));
            result.add(item);
        }
        Map<String, Object> answer = call.answer();
        answer.put("date", new java.text.SimpleDateFormat("yyyy/MM/dd").format(new java.util.Date()));
        answer.put("result", result);
        call.send(answer);
    }

    private static Map<String, Object> side(String transferType, String depositNumber) {
        Map<String, Object> side = new LinkedHashMap<>();
        side.put("transferType", transferType);
        side.put("depositNumber", depositNumber);
        return side;
    }
}
