// Part of the bank stand-in (see BankServer): the message transport's satchel search (the multi-signature
// requests of one of the customer's deposits), computed from BankState.satchels, and the operations on a request
// (340: cancel, sign, take back the signature, execute) with their log (341). MessageProtocol hands them here.
package stub.server;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

class SatchelMessages {

    static final int SATCHEL_SEARCH = 204;
    static final String NOT_YOUR_DEPOSIT = "1102";

    /** [6] deposit, [7] reference ("" for any), [8] type (-1 for any), [9] state (0 for any), [10] from date (yy/MM/dd). */
    static List<String> answer(String[] request, BankState state, BankState.User user, List<String> answer) {
        synchronized (state) {
            BankState.Deposit deposit = state.deposit(request[6]);
            if (deposit == null || !deposit.owner.equals(user.customerNumber))
                return List.of(answer.get(0), NOT_YOUR_DEPOSIT, "Not your deposit");
            for (BankState.Satchel s : state.satchels)
                if (s.deposit.equals(deposit.number) && (request[7].isEmpty() || request[7].equals(s.reference))
                        && ("-1".equals(request[8]) || request[8].equals(s.type))
                        && ("0".equals(request[9]) || request[9].equals(s.status))
                        && s.date.substring(0, 10).compareTo("14" + request[10]) >= 0)
                    answer.add(String.join("#", s.type, s.customerName, s.deposit, s.status, s.date, s.expiry,
                            s.reference, s.description, s.destination, String.valueOf(s.amount), lastOperation(s)));
            return answer;
        }
    }

    static final int SATCHEL_OPERATION = 340, SATCHEL_DETAIL = 341;

    static boolean serves(int type) {
        return type == SATCHEL_OPERATION || type == SATCHEL_DETAIL;
    }

    /** 340: [6] reference, [7] operation (2 cancel, 3 sign, 4 take back, 5 execute), [8] last operation time seen;
     *  341: [6] reference, [7] type. Only requests of the customer's deposits. */
    static List<String> answer(int type, String[] request, BankState state, BankState.User user, List<String> answer) {
        synchronized (state) {
            BankState.Satchel satchel = null;
            for (BankState.Satchel s : state.satchels)
                if (s.reference.equals(request[6]) && state.deposit(s.deposit) != null
                        && state.deposit(s.deposit).owner.equals(user.customerNumber))
                    satchel = s;
            if (satchel == null)
                return List.of(answer.get(0), NOT_YOUR_DEPOSIT, "No such request of your deposits");
            if (type == SATCHEL_DETAIL) {
                answer.addAll(satchel.operations);
                return answer;
            }
            if (!request[8].equals(lastOperation(satchel)))
                return List.of(answer.get(0), CHANGED, "The request has changed since; search it again");
            String operation = request[7];
            boolean open = satchel.status.equals("1") || satchel.status.equals("2");
            if (!open || operation.equals("4") && !satchel.status.equals("1") || operation.equals("5") && !satchel.status.equals("1"))
                return List.of(answer.get(0), NOT_ALLOWED, "This operation cannot be done on the request now");
            switch (operation) {
                case "2": satchel.status = "4"; break;
                case "3": satchel.status = "1"; break;
                case "4": satchel.status = "2"; break;
                case "5":
                    BankState.Deposit source = state.deposit(satchel.deposit);
                    if (satchel.amount > source.balance - source.blocked)
                        return List.of(answer.get(0), NOT_ALLOWED, "Insufficient balance");
                    source.balance -= satchel.amount;
                    BankState.Deposit destination = state.deposit(satchel.destination);
                    if (destination != null)
                        destination.balance += satchel.amount;
                    satchel.status = "3";
                    break;
                default:
                    return List.of(answer.get(0), NOT_ALLOWED, "No such operation");
            }
            satchel.lastOperation = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
            satchel.operations.add(String.join("#", String.valueOf(satchel.operations.size() + 1), user.fullName,
                    operation, "2", satchel.lastOperation));
            answer.add(satchel.reference);
            return answer;
        }
    }

    static final String CHANGED = "1103", NOT_ALLOWED = "1104";

    private static String lastOperation(BankState.Satchel satchel) {
        return satchel.lastOperation == null ? satchel.date : satchel.lastOperation;
    }
}
