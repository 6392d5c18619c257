// Part of the bank stand-in (see BankServer): the older confirm screens' transfers from a deposit over the message
// transport: the one-time code texted for one (342, a Pol transfer's 343: [6] deposit, [7] amount, [8] destination)
// and the confirmations of Satna (24), Paya (26), Pol (55) and to a digital account's IBAN (57). A confirmation
// must come from the customer's deposit, for the amount and deposit the code was sent for, with that code while it
// lasts, and within the deposit's balance past its blocked part; it moves the amount (to the IBAN's deposit when it is
// one here), joins a Satna, Paya or Pol transfer to shebaTransfers and answers its document number.
package stub.server;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class DepositTransferMessages {

    static final int SATNA_CONFIRM = 24, PAYA_CONFIRM = 26, POL_CONFIRM = 55, DIGITAL_CONFIRM = 57, OTP = 342, POL_OTP = 343;
    static final String REFUSED = "1201", WRONG_CODE = "1202";

    /** What each session's last code was sent for: deposit "#" amount. */
    private static final Map<BankState.Session, String> codeFor = new ConcurrentHashMap<>();

    static boolean serves(int type) {
        return type == SATNA_CONFIRM || type == PAYA_CONFIRM || type == POL_CONFIRM || type == DIGITAL_CONFIRM
                || type == OTP || type == POL_OTP;
    }

    static List<String> answer(int type, String[] request, BankState state, BankState.Session session, List<String> answer) {
        BankState.User user = session.user;
        if (type == OTP || type == POL_OTP) {
            BankState.Deposit source = state.deposit(request[6]);
            if (source == null || !source.owner.equals(user.customerNumber))
                return List.of(answer.get(0), REFUSED, "No such deposit of yours: " + request[6]);
            session.otp = String.format("%06d", new SecureRandom().nextInt(1_000_000));
            session.otpExpiresAt = System.currentTimeMillis() + state.otpLifetimeInSecond * 1000L;
            codeFor.put(session, request[6] + "#" + request[7]);
            state.sentSms.put(user.mobileNumber, "Transfer code: " + session.otp);
            answer.add(user.mobileNumber);
            return answer;
        }
        // the source deposit, amount, destination IBAN and code of each kind's fields
        String deposit, amount, sheba, code, kind;
        if (type == POL_CONFIRM) {
            deposit = request[6];
            amount = request[7];
            sheba = request[8];
            code = request[13];
            kind = "pol";
        } else if (type == DIGITAL_CONFIRM) {
            deposit = request[6];
            sheba = request[7];
            amount = request[8];
            code = request[15];
            kind = null;
        } else {
            // [7] the IBAN's digits as a Base64 big integer, [8] amount, ... [17] the code
            deposit = request[6];
            String digits = new BigInteger(Base64.getDecoder().decode(request[7])).toString();
            sheba = "IR" + "0".repeat(Math.max(0, 24 - digits.length())) + digits;
            amount = request[8];
            code = request[17];
            kind = type == SATNA_CONFIRM ? "satna" : "paya";
        }
        synchronized (state) {
            BankState.Deposit source = state.deposit(deposit);
            if (source == null || !source.owner.equals(user.customerNumber))
                return List.of(answer.get(0), REFUSED, "No such deposit of yours: " + deposit);
            long value = amount.matches("\\d+") ? Long.parseLong(amount) : 0;
            if (value <= 0)
                return List.of(answer.get(0), REFUSED, "The amount is missing");
            if (session.otp == null || !session.otp.equals(code) || session.otpExpiresAt < System.currentTimeMillis()
                    || !(deposit + "#" + amount).equals(codeFor.get(session)))
                return List.of(answer.get(0), WRONG_CODE, "The code is not right or has expired");
            if (value > source.balance - source.blocked)
                return List.of(answer.get(0), REFUSED, "Insufficient balance");
            session.otp = null;
            codeFor.remove(session);
            source.balance -= value;
            for (BankState.Deposit destination : state.deposits)
                if (sheba.equals(destination.sheba))
                    destination.balance += value;
            String reference = String.valueOf(100000000 + new SecureRandom().nextInt(900000000));
            if (kind != null) {
                BankState.ShebaTransfer transfer = new BankState.ShebaTransfer();
                transfer.kind = kind;
                transfer.deposit = source.number;
                transfer.sheba = sheba;
                transfer.amount = value;
                transfer.reference = reference;
                transfer.status = kind.equals("pol") ? "WAITING" : "REGISTERED";
                state.shebaTransfers.add(transfer);
            }
            answer.add(reference);
        }
        return answer;
    }
}
