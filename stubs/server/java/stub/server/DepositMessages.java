// Part of the bank stand-in (see BankServer): deposit requests over the message transport (MessageProtocol): a
// deposit's details (170), a charge bought from a deposit (171) and the SMS code that a PIN charge from a deposit
// needs (172). The deposit must be the customer's; the charge's price leaves it as a card's does (CardCharges).
package stub.server;

import java.security.SecureRandom;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class DepositMessages {

    static final int DEPOSIT_DETAIL = 170, CHARGE_DEPOSIT = 171, CHARGE_DEPOSIT_OTP = 172;
    static final String NOT_YOUR_DEPOSIT = "1009", WRONG_OTP = "1010";

    private static final SecureRandom RANDOM = new SecureRandom();
    private static long lastNumber = 700000;
    /** The code sent for a PIN charge, by "deposit#operator#amount". */
    private static final Map<String, String> chargeCodes = new ConcurrentHashMap<>();

    static boolean serves(int type) {
        return type == DEPOSIT_DETAIL || type == CHARGE_DEPOSIT || type == CHARGE_DEPOSIT_OTP;
    }

    /**
     * request: [6] deposit number; details: [7] detail type; a charge: [7] operator, [8] amount, [9] mobile number (empty
     * for a PIN charge), [10] SMS code; a code: [7] amount, [8] operator.
     */
    static List<String> answer(int type, String[] request, BankState state, BankState.User user, List<String> answer) {
        synchronized (state) {
            BankState.Deposit deposit = state.deposit(request[6]);
            if (deposit == null || !deposit.owner.equals(user.customerNumber))
                return CardTransfers.failure(answer, NOT_YOUR_DEPOSIT, "This deposit is not yours");
            if (type == DEPOSIT_DETAIL) {
                answer.addAll(Arrays.asList(deposit.number, deposit.name, String.valueOf(deposit.kind), deposit.currency,
                        String.valueOf(deposit.balance - deposit.blocked), deposit.sheba, deposit.branchName, deposit.typeTitle));
                return answer;
            }
            if (type == CHARGE_DEPOSIT_OTP) {
                String code = String.valueOf(100000 + RANDOM.nextInt(900000));
                chargeCodes.put(deposit.number + "#" + request[8] + "#" + request[7], code);
                state.sentSms.put(user.mobileNumber, "Charge code: " + code);
                return answer;
            }
            long amount = parse(request[8]);
            if (amount == 0)
                return CardTransfers.failure(answer, CardTransfers.INVALID_AMOUNT, "Invalid amount");
            boolean pinCharge = request[9].isEmpty();
            if (pinCharge && !chargeCodes.remove(deposit.number + "#" + request[7] + "#" + request[8], request[10]))
                return CardTransfers.failure(answer, WRONG_OTP, "The SMS code is wrong");
            if (deposit.balance - deposit.blocked < amount)
                return CardTransfers.failure(answer, CardTransfers.INSUFFICIENT_FUNDS, "Not enough money on the deposit");
            deposit.balance -= amount;
            List<String> done = new ArrayList<>(answer.subList(0, 2));
            done.addAll(Arrays.asList(String.valueOf(++lastNumber), String.valueOf(++lastNumber),
                    LocalTime.now().withNano(0).toString()));
            if (pinCharge)
                done.addAll(Arrays.asList(digits(16), digits(12)));
            return done;
        }
    }

    private static long parse(String amount) {
        try {
            return Math.max(0, Long.parseLong(amount));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String digits(int count) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < count; i++)
            digits.append(RANDOM.nextInt(10));
        return digits.toString();
    }
}
