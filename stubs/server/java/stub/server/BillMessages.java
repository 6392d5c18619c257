// Part of the bank stand-in (see BankServer): the message transport's bills. A bill is checked as the app's
// scanner checks it (mod 11 check digits of the bill id and payment id), its amount is read from the payment id,
// and paying it takes that amount from the deposit of the card, or from the deposit named (BankState.bills keeps the
// bills due and paid); a mobile number's bills can be set to be paid periodically (BankState.periodicBillPayments).
// MessageProtocol hands these types here.
package stub.server;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

class BillMessages {

    static final int DEPOSIT_BILL_PAYMENT = 48, CARD_BILL_PAYMENT = 133, CHECK_BILL = 134, BILL_INQUIRY = 135, MCI_BILL = 136,
            PERIODIC_BILL_PAYMENT = 137;
    static final String INVALID_BILL = "1201", BILL_PAID = "1202", NO_BILL = "1203", WRONG_CARD = "1204", NOT_YOUR_DEPOSIT = "1205";
    /** Results of each bill of a payment: paid, invalid ids, paid before, not enough money. */
    static final String PAID = "1", INVALID = "2", PAID_BEFORE = "3", NO_MONEY = "4";

    private static final Map<Character, String> SERVICES = Map.of('1', "Water", '2', "Electricity", '3', "Gas",
            '4', "Telephone", '5', "Mobile", '6', "Municipality", '8', "Tax", '9', "Traffic fines");

    static boolean serves(int type) {
        return type == DEPOSIT_BILL_PAYMENT || type >= CARD_BILL_PAYMENT && type <= PERIODIC_BILL_PAYMENT;
    }

    static List<String> answer(int type, String[] request, BankState state, BankState.User user, List<String> answer) {
        synchronized (state) {
            if (type == CARD_BILL_PAYMENT)
                return payByCard(request, state, user, answer);
            if (type == DEPOSIT_BILL_PAYMENT || type == PERIODIC_BILL_PAYMENT) {
                // [6] deposit, then the bills ([7] count, ...) or the periodic payment ([7] mobile, [8] start,
                // [9] most per bill, [10] count, [11] comment)
                BankState.Deposit deposit = state.deposit(request[6]);
                if (deposit == null || !deposit.owner.equals(user.customerNumber))
                    return failure(answer, NOT_YOUR_DEPOSIT, "Not your deposit");
                if (type == DEPOSIT_BILL_PAYMENT)
                    return pay(state, deposit, request, 7, answer);
                BankState.PeriodicBillPayment periodic = new BankState.PeriodicBillPayment();
                periodic.deposit = deposit.number;
                periodic.mobileNumber = request[7];
                periodic.startDate = request[8];
                periodic.maxAmount = Long.parseLong(request[9]);
                periodic.count = Integer.parseInt(request[10]);
                periodic.comment = request[11];
                state.periodicBillPayments.add(periodic);
                return answer;
            }
            BankState.Bill bill;
            if (type == CHECK_BILL) {
                // [6] bill id, [7] payment id, [8] scanned
                if (!valid(request[6], request[7]))
                    return failure(answer, INVALID_BILL, "The bill id or the payment id is not valid");
                bill = state.bill(request[6], request[7]);
                if (bill != null && bill.paid)
                    return failure(answer, BILL_PAID, "This bill is paid");
                if (bill == null) {
                    bill = new BankState.Bill();
                    bill.billId = request[6];
                    bill.paymentId = request[7];
                }
            } else {
                // [6] bill id (inquiry) or mobile number
                bill = state.dueBill(type == BILL_INQUIRY ? request[6] : null, type == MCI_BILL ? request[6] : null);
                if (bill == null)
                    return type == MCI_BILL ? answer : failure(answer, NO_BILL, "No bill is due");
            }
            answer.add(String.join("#", bill.billId, bill.paymentId, company(bill.billId), ""));
            return answer;
        }
    }

    /** [6] card, [7] PIN, [8] CVV2, [9] expiry (yyMM), [10] number of bills, then bill id and payment id of each. */
    private static List<String> payByCard(String[] request, BankState state, BankState.User user, List<String> answer) {
        BankState.Card card = IssueCardRoutes.card(state, request[6]);
        if (card == null || !card.owner.equals(user.customerNumber) || card.status != 1 || !request[7].equals(card.pin2)
                || !request[8].equals(card.cvv2) || !request[9].equals(card.expireDate.substring(2).replace("/", "")))
            return failure(answer, WRONG_CARD, "The card PIN or CVV2 or expiry date is wrong");
        return pay(state, state.deposit(card.deposit), request, 10, answer);
    }

    /** Pays the bills of the request from [first] on (count, then bill id and payment id of each) from the deposit. */
    private static List<String> pay(BankState state, BankState.Deposit deposit, String[] request, int first, List<String> answer) {
        int count = Integer.parseInt(request[first]);
        for (int i = 0; i < count; i++) {
            String billId = request[first + 1 + 2 * i], paymentId = request[first + 2 + 2 * i];
            BankState.Bill bill = state.bill(billId, paymentId);
            long amount = amount(paymentId);
            String result = !valid(billId, paymentId) ? INVALID : bill != null && bill.paid ? PAID_BEFORE
                    : deposit.balance - deposit.blocked < amount ? NO_MONEY : PAID;
            String seq = "", ref = "";
            if (PAID.equals(result)) {
                deposit.balance -= amount;
                if (bill == null) {
                    bill = new BankState.Bill();
                    bill.billId = billId;
                    bill.paymentId = paymentId;
                    state.bills.add(bill);
                }
                bill.paid = true;
                seq = String.valueOf(ThreadLocalRandom.current().nextInt(100_000, 1_000_000));
                ref = String.valueOf(ThreadLocalRandom.current().nextLong(100_000_000_000L, 1_000_000_000_000L));
            }
            answer.add(String.join("#", result, seq, ref));
        }
        return answer;
    }

    /** The amount in rials: the payment id less its last five digits, in thousands. */
    static long amount(String paymentId) {
        String digits = paymentId.replaceFirst("^0+", "");
        return digits.length() <= 5 ? 0 : Long.parseLong(digits.substring(0, digits.length() - 5)) * 1000;
    }

    /** The bill id carries its check digit; the payment id's last two check the payment id, then both ids. */
    static boolean valid(String billId, String paymentId) {
        return billId.matches("\\d{6,13}") && paymentId.matches("\\d{6,13}") && checkDigit(billId)
                && checkDigit(paymentId.substring(0, paymentId.length() - 1)) && checkDigit(billId + paymentId);
    }

    /** mod 11 with weights 2..7 from the right; remainders 0 and 1 give 0. */
    private static boolean checkDigit(String number) {
        int sum = 0, weight = 2;
        for (int i = number.length() - 2; i >= 0; i--) {
            sum += (number.charAt(i) - '0') * weight;
            weight = weight == 7 ? 2 : weight + 1;
        }
        int remainder = sum % 11;
        return number.charAt(number.length() - 1) - '0' == (remainder < 2 ? 0 : 11 - remainder);
    }

    /** The service of the bill: its bill id's second-to-last digit. */
    static String company(String billId) {
        return SERVICES.getOrDefault(billId.charAt(billId.length() - 2), "Bill");
    }

    private static List<String> failure(List<String> answer, String code, String text) {
        return new java.util.ArrayList<>(List.of(answer.get(0), code, text));
    }
}
