// Part of the bank stand-in (see BankServer): the message transport's loan requests, computed from BankState.loans:
// the state of a loan now (its monthly installments from the start date, paid in order by what was paid so far) and
// the payment of an installment of any loan from one's deposit (the deposit's balance and the loan's remaining amount both fall; an old-core payment names one's loan by its static id),
// the settlement of one's whole loan (type 370: the amount must be all that remains).
// the owner of any loan (by number), the open loans of a merged bank (the loans whose `bank` is its code) and one such loan's installments.
// MessageProtocol hands these types here.
package stub.server;

import java.time.LocalDate;
import java.util.List;

class LoanMessages {

    static final int LOAN_INQUIRY = 150, PAY_INSTALLMENT = 151, OPEN_CONTRACT_LIST = 250, CONTRACT_INQUIRY = 251,
            LOAN_OWNER = 252, SETTLEMENT = 370;
    static final String NO_SUCH_LOAN = "1201", NOT_YOUR_DEPOSIT = "1202", LOW_BALANCE = "1203", WRONG_AMOUNT = "1204";

    static boolean serves(int type) {
        return type == LOAN_INQUIRY || type == PAY_INSTALLMENT || type == OPEN_CONTRACT_LIST || type == CONTRACT_INQUIRY
                || type == LOAN_OWNER || type == SETTLEMENT;
    }

    /**
     * inquiry: [6] loan number; payment: [6] deposit, [7] loan number, [8] amount, [9] satchel expiry; settlement of
     * one's whole loan: the payment's fields, [9] respite serial, the amount being all that remains of the loan.
     */
    static List<String> answer(int type, String[] request, BankState state, BankState.User user, List<String> answer) {
        synchronized (state) {
            if (type == OPEN_CONTRACT_LIST || type == CONTRACT_INQUIRY)
                return merged(type, request, state, user, answer);
            if (type == LOAN_OWNER)
                return owner(request[6], state, answer);
            // an installment may be paid on anyone's loan; only one's own loans are inquired
            BankState.Loan loan = null;
            for (BankState.Loan any : type == PAY_INSTALLMENT ? state.loans : state.loansOf(user.customerNumber))
                if (any.number.equals(request[type == LOAN_INQUIRY ? 6 : 7]))
                    loan = any;
            // the old core pays by the static loan id, which the loan list (type 40) gives as the loan's place in it
            if (loan == null && type == PAY_INSTALLMENT)
                loan = byStaticId(request[7], state, user);
            if (loan == null)
                return List.of(answer.get(0), NO_SUCH_LOAN, type == PAY_INSTALLMENT ? "No loan has this number" : "No loan of yours has this number");
            if (type == LOAN_INQUIRY)
                return inquiry(loan, answer);
            BankState.Deposit deposit = state.deposit(request[6]);
            if (deposit == null || !deposit.owner.equals(user.customerNumber))
                return List.of(answer.get(0), NOT_YOUR_DEPOSIT, "The source deposit is not yours");
            long amount = Long.parseLong(request[8]);
            if (amount <= 0 || amount > loan.remain)
                return List.of(answer.get(0), WRONG_AMOUNT, "The amount is more than the loan's remaining amount");
            if (type == SETTLEMENT && amount != loan.remain)
                return List.of(answer.get(0), WRONG_AMOUNT, "The amount does not settle the loan");
            if (deposit.balance - deposit.blocked < amount)
                return List.of(answer.get(0), LOW_BALANCE, "The deposit's balance is too low");
            deposit.balance -= amount;
            loan.remain -= amount;
            answer.add(String.format("%012d", System.nanoTime() % 1_000_000_000_000L) + "#" + loan.remain);
            return answer;
        }
    }

    /** One's own loan of this bank at place id (from 1) of the loan list, or null. */
    private static BankState.Loan byStaticId(String id, BankState state, BankState.User user) {
        int place = 0;
        for (BankState.Loan own : state.loansOf(user.customerNumber))
            if (own.bank == null && String.valueOf(++place).equals(id))
                return own;
        return null;
    }

    /** owner: [6] any customer's loan number; answer [3] the name of the loan's owner. */
    private static List<String> owner(String number, BankState state, List<String> answer) {
        for (BankState.Loan loan : state.loans)
            if (loan.number.equals(number))
                for (BankState.User owner : state.users)
                    if (owner.customerNumber.equals(loan.owner)) {
                        answer.add(owner.fullName);
                        return answer;
                    }
        return List.of(answer.get(0), NO_SUCH_LOAN, "No loan has this number");
    }

    /**
     * list: [6] bank code; answer from [3] one loan a line: contract#total#remain#installment#interest#count#gap#type#
     * rate#receive date#first installment#finish date#branch code#branch name. inquiry: [6] bank code, [7] contract;
     * answer from [3] one installment a line: due date#amount#from principal#from commission#delay#payment date.
     */
    private static List<String> merged(int type, String[] request, BankState state, BankState.User user, List<String> answer) {
        for (BankState.Loan loan : state.loansOf(user.customerNumber)) {
            if (!request[6].equals(loan.bank))
                continue;
            int count = (int) ((loan.total + loan.installment - 1) / loan.installment);
            if (type == OPEN_CONTRACT_LIST) {
                String[] start = loan.startDate.split("/");
                int month = Integer.parseInt(start[1]);
                String first = String.format("%04d/%02d/%s", Integer.parseInt(start[0]) + month / 12, month % 12 + 1, start[2]);
                answer.add(String.join("#", loan.number, String.valueOf(loan.total), String.valueOf(loan.remain),
                        String.valueOf(loan.installment), "0", String.valueOf(count), "1", loan.type, "0", loan.startDate,
                        first, loan.endDate, loan.branch, loan.branch));
            } else if (loan.number.equals(request[7])) {
                String today = solarToday();
                long paid = loan.total - loan.remain;
                String[] start = loan.startDate.split("/");
                int year = Integer.parseInt(start[0]), month = Integer.parseInt(start[1]);
                for (int row = 1; row <= count; row++) {
                    if (++month > 12) {
                        month = 1;
                        year++;
                    }
                    String date = String.format("%04d/%02d/%s", year, month, start[2]);
                    long amount = Math.min(loan.installment, loan.total - (row - 1) * loan.installment);
                    boolean isPaid = paid >= (long) row * loan.installment || paid >= loan.total;
                    answer.add(String.join("#", date, String.valueOf(amount), String.valueOf(amount), "0",
                            !isPaid && date.compareTo(today) < 0 ? "1" : "0", isPaid ? date : ""));
                }
                return answer;
            }
        }
        if (type == CONTRACT_INQUIRY)
            return List.of(answer.get(0), NO_SUCH_LOAN, "No loan of yours has this number");
        return answer;
    }

    /** [3] loan#debt#penalty#next installment, then row#date#amount#main#paid#interest#penalty#remaining penalty#remaining#state#dates. */
    private static List<String> inquiry(BankState.Loan loan, List<String> answer) {
        String today = solarToday();
        long paid = loan.total - loan.remain, debt = 0, next = 0;
        int count = (int) ((loan.total + loan.installment - 1) / loan.installment);
        String[] start = loan.startDate.split("/");
        int year = Integer.parseInt(start[0]), month = Integer.parseInt(start[1]);
        StringBuilder rows = new StringBuilder();
        for (int row = 1; row <= count; row++) {
            month++;
            if (month > 12) {
                month = 1;
                year++;
            }
            String date = String.format("%04d/%02d/%s", year, month, start[2]);
            long amount = Math.min(loan.installment, loan.total - (row - 1) * loan.installment);
            long payAmount = Math.max(0, Math.min(amount, paid - (row - 1) * loan.installment));
            long remain = amount - payAmount;
            if (remain > 0 && date.compareTo(today) < 0)
                debt += remain;
            if (remain > 0 && next == 0)
                next = remain;
            rows.append('\n').append(String.join("#", String.valueOf(row), date, String.valueOf(amount), String.valueOf(amount),
                    String.valueOf(payAmount), "0", "0", "0", String.valueOf(remain), remain == 0 ? "Paid" : payAmount > 0 ? "Partly paid" : "Unpaid", ""));
        }
        answer.add(String.join("#", loan.number, String.valueOf(debt), "0", String.valueOf(next)) + rows);
        return answer;
    }

    /** Today in the solar calendar, yyyy/MM/dd. */
    static String solarToday() {
        return solar(LocalDate.now());
    }

    /** The date in the solar calendar, yyyy/MM/dd. */
    static String solar(LocalDate date) {
        // The solar year starts on 21 March (day 80 of a common Gregorian year, 81 of a leap year).
        int nowruz = date.isLeapYear() ? 81 : 80;
        int day = date.getDayOfYear() - nowruz;
        int year = date.getYear() - 621;
        if (day < 0) {
            LocalDate lastYear = date.minusYears(1);
            year--;
            day += lastYear.lengthOfYear() - (lastYear.isLeapYear() ? 81 : 80) + nowruz;
        }
        int month = day < 186 ? day / 31 + 1 : (day - 186) / 30 + 7;
        int dayOfMonth = day < 186 ? day % 31 + 1 : (day - 186) % 30 + 1;
        return String.format("%04d/%02d/%02d", year, month, dayOfMonth);
    }
}
