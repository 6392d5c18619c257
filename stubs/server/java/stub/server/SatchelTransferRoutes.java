// Part of the bank stand-in (see BankServer): satchel/* — the transfers from a satchel (multi-signature) deposit. The
// inquiries are TransferRoutes' own; a confirm (transfer/deposit-to-deposit, set/paya, set/satna) moves no money but
// adds the transfer to BankState.satchels as a request of its deposit waiting for the signers (SatchelMessages).
package stub.server;

import java.io.IOException;
import java.time.LocalDateTime;
import java.util.Map;
import java.util.Objects;

class SatchelTransferRoutes implements BankServer.Route {

    private final TransferRoutes transfers = new TransferRoutes();

    @Override
    public boolean handle(Call call) throws IOException {
        synchronized (call.state) {
            if (call.is("POST", "inquiry/deposit-to-deposit"))
                transfers.depositInquiry(call);
            else if (call.is("POST", "inquiry/paya") || call.is("POST", "inquiry/satna"))
                transfers.shebaInquiry(call, call.path.substring("inquiry/".length()));
            else if (call.is("POST", "transfer/deposit-to-deposit"))
                request(call, "deposit", "301", call.field("destinationDepositNumber"), "sourceDepositDescription");
            else if (call.is("POST", "set/paya"))
                request(call, "paya", "828", call.field("destinationShebaNumber"), "description");
            else if (call.is("POST", "set/satna"))
                request(call, "satna", "825", call.field("destinationShebaNumber"), "description");
            else
                return false;
            return true;
        }
    }

    /** The confirmed transfer as a waiting request of its deposit (type as the satchel search lists it). */
    private void request(Call call, String kind, String type, String destination, String descriptionField) throws IOException {
        BankState.PendingTransfer transfer = transfers.matched(call, kind, destination);
        call.state.pendingTransfers.remove(transfer.transferId);
        LocalDateTime now = LocalDateTime.now();
        BankState.Satchel satchel = new BankState.Satchel();
        satchel.deposit = transfer.source;
        satchel.type = type;
        satchel.customerName = call.session().user.fullName;
        satchel.status = "2";
        satchel.date = LoanMessages.solar(now.toLocalDate()) + String.format(" %02d:%02d", now.getHour(), now.getMinute());
        satchel.expiry = call.field("expirationDate");
        satchel.reference = TransferRoutes.reference(call);
        // The satchel's own description, else the transfer's.
        String description = call.field("satchelDescription");
        satchel.description = description == null || description.isEmpty() ? Objects.toString(call.field(descriptionField), "") : description;
        satchel.destination = transfer.destination;
        satchel.amount = transfer.amount;
        call.state.satchels.add(satchel);
        Map<String, Object> answer = call.answer();
        answer.put("referenceNumber", satchel.reference);
        call.send(answer);
    }
}
