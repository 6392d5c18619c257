// Part of the bank stand-in (see BankServer): the cheques of a deposit over the message transport (MessageProtocol):
// the cheques submitted to it (260, from `submittedCheques`) and issued from it (261: each leaf of its `chequeBooks`,
// its state in `issuedCheques`, else unused), registering the amount and date of an unused leaf (262) and blocking
// an unused or registered one (263). The deposit must be the customer's.
package stub.server;

import java.util.List;

class ChequeServiceMessages {

    static final int SUBMITTED_LIST = 260, ISSUED_LIST = 261, REGISTER_AMOUNT = 262, BLOCK = 263;
    /** A cheque's state by its number, as the list screens filter it (0: any). */
    static final String[] STATES = {"", "Cashed", "Returned", "In clearing", "Rejected", "Unused", "Issued",
            "Paid in part", "Amount registered", "Stopped", "Blocked", "Cancelled"};
    static final int UNUSED = 5, REGISTERED = 8, BLOCKED = 10;
    static final String NOT_YOUR_DEPOSIT = "1009", NOT_USABLE = "2601";

    static boolean serves(int type) {
        return type >= SUBMITTED_LIST && type <= BLOCK;
    }

    /**
     * request: [6] deposit number; a list: [7] cheque number, [8] state, [9] count, [10] bank, [11] least, [12] most
     * amount, [13] [14] cheque dates, [15] [16] submission dates (yy/mm/dd; empty: any); a register: [7] cheque number,
     * [8] amount, [9] date (yy/mm/dd); a block: [7] cheque number, [8] reason.
     */
    static List<String> answer(int type, String[] request, BankState state, BankState.User user, List<String> answer) {
        synchronized (state) {
            BankState.Deposit deposit = state.deposit(request[6]);
            if (deposit == null || !deposit.owner.equals(user.customerNumber))
                return CardTransfers.failure(answer, NOT_YOUR_DEPOSIT, "This deposit is not yours");
            if (type == SUBMITTED_LIST) {
                for (BankState.Cheque cheque : state.submittedCheques)
                    if (cheque.deposit.equals(deposit.number) && matches(cheque, request))
                        answer.add(record(cheque));
            } else if (type == ISSUED_LIST) {
                for (BankState.ChequeBook book : state.chequeBooks)
                    if (book.deposit.equals(deposit.number))
                        for (int i = 0; i < book.count; i++) {
                            BankState.Cheque cheque = issued(state, deposit.number, String.valueOf(book.firstSerial + i));
                            if (matches(cheque, request))
                                answer.add(record(cheque));
                        }
            } else {
                BankState.Cheque cheque = leaf(state, deposit.number, request[7]);
                if (cheque == null || cheque.state != UNUSED && (type == REGISTER_AMOUNT || cheque.state != REGISTERED))
                    return CardTransfers.failure(answer, NOT_USABLE, "This cheque cannot be " + (type == BLOCK ? "blocked" : "registered"));
                if (!state.issuedCheques.contains(cheque))
                    state.issuedCheques.add(cheque);
                if (type == REGISTER_AMOUNT) {
                    cheque.state = REGISTERED;
                    cheque.amount = request[8];
                    cheque.date = "14" + request[9];
                } else {
                    cheque.state = BLOCKED;
                    cheque.blockReason = Integer.parseInt(request[8]);
                }
            }
        }
        return answer;
    }

    /** A leaf of the deposit's cheque books, or null. */
    private static BankState.Cheque leaf(BankState state, String deposit, String number) {
        for (BankState.ChequeBook book : state.chequeBooks)
            if (book.deposit.equals(deposit) && number.matches("\\d+")
                    && Long.parseLong(number) >= book.firstSerial && Long.parseLong(number) < book.firstSerial + book.count)
                return issued(state, deposit, number);
        return null;
    }

    private static BankState.Cheque issued(BankState state, String deposit, String number) {
        for (BankState.Cheque cheque : state.issuedCheques)
            if (cheque.deposit.equals(deposit) && cheque.number.equals(number))
                return cheque;
        BankState.Cheque cheque = new BankState.Cheque();
        cheque.deposit = deposit;
        cheque.number = number;
        cheque.type = "Issued";
        cheque.state = UNUSED;
        return cheque;
    }

    private static boolean matches(BankState.Cheque cheque, String[] request) {
        long amount = cheque.amount == null || cheque.amount.isEmpty() ? 0 : Long.parseLong(cheque.amount);
        return (request[7].isEmpty() || request[7].equals(cheque.number))
                && (request[8].isEmpty() || "0".equals(request[8]) || Integer.parseInt(request[8]) == cheque.state)
                && (request[10].isEmpty() || request[10].equals(cheque.bank))
                && (request[11].isEmpty() || amount >= Long.parseLong(request[11]))
                && (request[12].isEmpty() || amount <= Long.parseLong(request[12]))
                && within(cheque.date, request[13], request[14]) && within(cheque.submitionDate, request[15], request[16]);
    }

    /** A date (yyyy/mm/dd) between two bounds of the form yy/mm/dd; an empty bound is open. */
    private static boolean within(String date, String from, String to) {
        if (from.isEmpty() && to.isEmpty())
            return true;
        if (date == null || date.length() < 3)
            return false;
        String shortDate = date.substring(2);
        return (from.isEmpty() || shortDate.compareTo(from) >= 0) && (to.isEmpty() || shortDate.compareTo(to) <= 0);
    }

    private static String record(BankState.Cheque cheque) {
        return String.join("#", cheque.type, blank(cheque.date), cheque.number, blank(cheque.amount), STATES[cheque.state],
                blank(cheque.bank), blank(cheque.submitionDate), blank(cheque.billNumber), blank(cheque.printedAmount),
                blank(cheque.printedDate));
    }

    private static String blank(String value) {
        return value == null ? "" : value;
    }
}
