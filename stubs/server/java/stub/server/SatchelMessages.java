// Part of the bank stand-in (see BankServer): the message transport's satchel search (the multi-signature
// requests of one of the customer's deposits), computed from BankState.satchels. MessageProtocol hands it here.
package stub.server;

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
                            s.reference, s.description, s.destination, String.valueOf(s.amount)));
            return answer;
        }
    }
}
