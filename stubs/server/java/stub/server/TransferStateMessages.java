// Part of the bank stand-in (see BankServer): a deposit transfer receipt's questions over the message transport,
// the last state of a Paya or Pol transfer (from BankState.shebaTransfers) and the receipt sent by SMS to a number
// (kept in BankState.sentSms). MessageProtocol hands these types here.
package stub.server;

import java.util.List;
import java.util.Map;

class TransferStateMessages {

    static final int PAYA_STATE = 190, POL_STATE = 191, RECEIPT_SMS = 192;
    static final String NOT_FOUND = "1101";

    private static final Map<String, String> PAYA_STATES = Map.of("confirmed", "Confirmed", "sent",
            "Sent to the central bank", "centralbank_rejected", "Rejected by the central bank", "sent_recieved",
            "Received by the central bank", "rejected", "Rejected by the destination bank");
    /** Pol states as the app's receipt reads them: 0 done, 1 rejected, 8 still in progress. */
    private static final Map<String, String> POL_CODES = Map.of("DONE", "0", "REJECTED", "1");

    static boolean serves(int type) {
        return type >= PAYA_STATE && type <= RECEIPT_SMS;
    }

    /** state: [6] deposit, [7] reference; SMS: [6] phone number, [7] reference, [8] detail type, [9] time, [10] item, [11] type. */
    static List<String> answer(int type, String[] request, BankState state, BankState.User user, List<String> answer) {
        if (type == RECEIPT_SMS) {
            if (!request[6].matches("09\\d{9}"))
                return List.of(answer.get(0), "1102", "The phone number is not valid");
            state.sentSms.put(request[6], "Transfer receipt, reference " + request[7]);
            return answer;
        }
        for (BankState.ShebaTransfer t : state.shebaTransfersOf(user.customerNumber, type == POL_STATE ? "pol" : "paya"))
            if (t.deposit.equals(request[6]) && t.reference.equals(request[7])) {
                if (type == POL_STATE) {
                    answer.add(POL_CODES.getOrDefault(t.status, "8"));
                    answer.add(t.status);
                } else {
                    answer.add(t.status);
                    answer.add(PAYA_STATES.getOrDefault(t.status, t.status));
                }
                return answer;
            }
        return List.of(answer.get(0), NOT_FOUND, "No transfer of yours has this reference");
    }
}
