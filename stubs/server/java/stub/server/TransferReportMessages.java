// Part of the bank stand-in (see BankServer): the message transport's server reports of transfers to an IBAN
// (the Satna, Paya and Pol lists, and the owner's approval or rejection of a Satna transfer registered in the
// branch), computed from BankState.shebaTransfers. MessageProtocol hands these types here.
package stub.server;

import java.util.List;
import java.util.Map;

class TransferReportMessages {

    static final int SATNA_LIST = 91, SATNA_APPROVE = 92, SATNA_REJECT = 93, PAYA_LIST = 94, POL_LIST = 95;
    static final String NOT_FOUND = "1101";

    private static final Map<String, String> SATNA_STATES = Map.of("REGISTERED_IN_BRANCH", "Registered in the branch",
            "SENT_TO_CENTER", "Sent to the center", "REJECTED_IN_BRANCH", "Rejected in the branch",
            "C2C_SENT_TO_CENTRAL_BANK", "Sent to the central bank");
    private static final Map<String, String> PAYA_STATES = Map.of("confirmed", "Confirmed", "sent",
            "Sent to the central bank", "centralbank_rejected", "Rejected by the central bank", "sent_recieved",
            "Received by the central bank", "rejected", "Rejected by the destination bank");

    static boolean serves(int type) {
        return type >= SATNA_LIST && type <= POL_LIST;
    }

    /** request: [6] reference, [7] state, [8] amount from, [9] to, [10] date from, [11] to, [12] deposit (Paya, Pol). */
    static List<String> answer(int type, String[] request, BankState state, BankState.User user, List<String> answer) {
        if (type == SATNA_APPROVE || type == SATNA_REJECT)
            return changeSatna(type == SATNA_APPROVE, request, state, user, answer);
        String kind = type == SATNA_LIST ? "satna" : type == PAYA_LIST ? "paya" : "pol";
        for (BankState.ShebaTransfer t : state.shebaTransfersOf(user.customerNumber, kind)) {
            if (!request[6].isEmpty() && !request[6].equals(t.reference) || !request[7].isEmpty() && !request[7].equals(t.status)
                    || !request[8].isEmpty() && t.amount < Long.parseLong(request[8])
                    || !request[9].isEmpty() && t.amount > Long.parseLong(request[9])
                    || t.date.compareTo(fullDate(request[10])) < 0 || !request[11].isEmpty() && t.date.compareTo(fullDate(request[11])) > 0
                    || type != SATNA_LIST && !request[12].equals(t.deposit))
                continue;
            String amount = String.valueOf(t.amount);
            if (type == SATNA_LIST)
                answer.add(String.join("#", t.deposit, t.date, t.reference, amount, t.destBank, t.sheba, t.status,
                        SATNA_STATES.getOrDefault(t.status, t.status), t.owner1, t.owner2));
            else if (type == PAYA_LIST)
                answer.add(String.join("#", t.date, t.reference, amount, t.destBank, t.sheba,
                        PAYA_STATES.getOrDefault(t.status, t.status)));
            else
                answer.add(String.join("#", t.deposit, t.date, t.time, t.reference, amount, String.valueOf(t.fee),
                        t.destBank, t.sheba, t.status, t.creditor));
        }
        return answer;
    }

    /** [6] deposit, [7] reference; a rejected transfer gives its amount back to the deposit. */
    private static List<String> changeSatna(boolean approve, String[] request, BankState state, BankState.User user,
                                            List<String> answer) {
        synchronized (state) {
            for (BankState.ShebaTransfer t : state.shebaTransfersOf(user.customerNumber, "satna"))
                if (t.deposit.equals(request[6]) && t.reference.equals(request[7]) && "REGISTERED_IN_BRANCH".equals(t.status)) {
                    t.status = approve ? "SENT_TO_CENTER" : "REJECTED_IN_BRANCH";
                    if (!approve)
                        state.deposit(t.deposit).balance += t.amount;
                    answer.add(t.status);
                    answer.add(SATNA_STATES.get(t.status));
                    return answer;
                }
        }
        return List.of(answer.get(0), NOT_FOUND, "No Satna transfer of yours waits for approval under this reference");
    }

    /** The Satna list sends dates as yy/MM/dd. */
    private static String fullDate(String date) {
        return date.length() == 8 ? "14" + date : date;
    }
}
