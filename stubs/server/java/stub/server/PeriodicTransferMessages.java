// Part of the bank stand-in (see BankServer): the message transport's periodic transfer reports (the periodic
// deposit, Paya and Satna transfers of a deposit and its periodic bill payments, by amount and date ranges) and
// their cancellation, computed from BankState.periodicTransfers and periodicBillPayments. MessageProtocol hands
// these types here.
package stub.server;

import java.util.List;

class PeriodicTransferMessages {

    static final int DEPOSIT_LIST = 200, PAYA_LIST = 201, SATNA_LIST = 202, BILL_LIST = 203,
            DEPOSIT_CANCEL = 205, PAYA_CANCEL = 206, SATNA_CANCEL = 207, BILL_CANCEL = 208;
    static final String NOT_YOUR_DEPOSIT = "1102", NOT_FOUND = "1103";

    static boolean serves(int type) {
        return type >= DEPOSIT_LIST && type <= BILL_CANCEL && type != 204;
    }

    private static final String[] KINDS = {"deposit", "paya", "satna"};

    /**
     * A list: [6] deposit, [7] amount from, [8] to, [9] start date from, [10] to, [11] next send date from, [12] to
     * (yy/MM/dd, an empty bound is open). A cancellation: [6] the transfer's unique id.
     */
    static List<String> answer(int type, String[] request, BankState state, BankState.User user, List<String> answer) {
        synchronized (state) {
            if (type >= DEPOSIT_CANCEL)
                return cancel(type, request[6], state, user, answer);
            BankState.Deposit deposit = state.deposit(request[6]);
            if (deposit == null || !deposit.owner.equals(user.customerNumber))
                return failure(answer, NOT_YOUR_DEPOSIT, "Not your deposit");
            if (type == BILL_LIST) {
                for (int i = 0; i < state.periodicBillPayments.size(); i++) {
                    BankState.PeriodicBillPayment p = state.periodicBillPayments.get(i);
                    if (p.deposit.equals(deposit.number) && matches(request, p.maxAmount, p.startDate, p.startDate))
                        answer.add(String.join("#", "B" + (i + 1), p.deposit, p.mobileNumber, "", "",
                                String.valueOf(p.maxAmount), "", p.startDate, p.startDate, "1", "M", String.valueOf(p.count),
                                "", "0", "0", p.comment, "", p.active ? "1" : "0"));
                }
                return answer;
            }
            for (BankState.PeriodicTransfer t : state.periodicTransfers)
                if (t.kind.equals(KINDS[type - DEPOSIT_LIST]) && t.deposit.equals(deposit.number)
                        && matches(request, t.amount, t.startDate, t.nextSendDate))
                    answer.add(String.join("#", t.id, t.deposit, t.destination, t.firstName, t.lastName,
                            String.valueOf(t.amount), "", t.startDate, t.nextSendDate, String.valueOf(t.periodCount), t.period,
                            String.valueOf(t.count), t.hour, String.valueOf(t.done), String.valueOf(t.successful),
                            t.sourceComment, t.destComment, t.active ? "1" : "0"));
            return answer;
        }
    }

    private static boolean matches(String[] request, long amount, String startDate, String nextSendDate) {
        return (request[7].isEmpty() || amount >= Long.parseLong(request[7]))
                && (request[8].isEmpty() || amount <= Long.parseLong(request[8]))
                && within(startDate, request[9], request[10]) && within(nextSendDate, request[11], request[12]);
    }

    private static boolean within(String date, String from, String to) {
        return (from.isEmpty() || date.compareTo("14" + from) >= 0) && (to.isEmpty() || date.compareTo("14" + to) <= 0);
    }

    /** An active transfer of the user's deposits stops; the answer names it. */
    private static List<String> cancel(int type, String id, BankState state, BankState.User user, List<String> answer) {
        if (type == BILL_CANCEL) {
            int index = id.startsWith("B") ? Integer.parseInt(id.substring(1)) - 1 : -1;
            if (index >= 0 && index < state.periodicBillPayments.size()
                    && state.periodicBillPayments.get(index).active
                    && state.deposit(state.periodicBillPayments.get(index).deposit).owner.equals(user.customerNumber)) {
                state.periodicBillPayments.get(index).active = false;
                answer.add(id);
                return answer;
            }
        } else {
            for (BankState.PeriodicTransfer t : state.periodicTransfers)
                if (t.id.equals(id) && t.kind.equals(KINDS[type - DEPOSIT_CANCEL]) && t.active
                        && state.deposit(t.deposit).owner.equals(user.customerNumber)) {
                    t.active = false;
                    answer.add(id);
                    return answer;
                }
        }
        return failure(answer, NOT_FOUND, "No active periodic transfer of yours has this id");
    }

    private static List<String> failure(List<String> answer, String code, String text) {
        return List.of(answer.get(0), code, text);
    }
}
