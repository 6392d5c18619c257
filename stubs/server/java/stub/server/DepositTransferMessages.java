// Part of the bank stand-in (see BankServer): the older confirm screens' transfers from a deposit over the message
// transport: the one-time code texted for one (342, a Pol transfer's 343: [6] deposit, [7] amount, [8] destination)
// and the confirmations of Satna (24), Paya (26), Pol (55), to a digital account's IBAN (57) and of a periodic
// transfer to a deposit, by Paya or by Satna (9), which joins periodicTransfers, active from its start date. A confirmation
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

    static final int PERIODIC_CONFIRM = 9, SATNA_CONFIRM = 24, PAYA_CONFIRM = 26, POL_CONFIRM = 55, DIGITAL_CONFIRM = 57, OTP = 342, POL_OTP = 343;
    static final String REFUSED = "1201", WRONG_CODE = "1202";

    /** What each session's last code was sent for: deposit "#" amount. */
    private static final Map<BankState.Session, String> codeFor = new ConcurrentHashMap<>();

    static boolean serves(int type) {
        return type == PERIODIC_CONFIRM || type == SATNA_CONFIRM || type == PAYA_CONFIRM || type == POL_CONFIRM || type == DIGITAL_CONFIRM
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
        } else if (type == PERIODIC_CONFIRM && "0".equals(request[14])) {
            // [7] the destination deposit, [8] amount, [9] start date (yy/MM/dd), [14] kind, [15] [16] name, [17] the code
            deposit = request[6];
            sheba = request[7];
            amount = request[8];
            code = request[17];
            kind = null;
        } else {
            // [7] the IBAN's digits as a Base64 big integer, [8] amount, ... [17] the code
            deposit = request[6];
            String digits = new BigInteger(Base64.getDecoder().decode(request[7])).toString();
            sheba = "IR" + "0".repeat(Math.max(0, 24 - digits.length())) + digits;
            amount = request[8];
            code = request[17];
            kind = type == SATNA_CONFIRM || type == PERIODIC_CONFIRM && "2".equals(request[14]) ? "satna" : "paya";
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
            if (type == PERIODIC_CONFIRM)
                return periodic(request, state, source, sheba, value, answer);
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

    /** [18] every so many [19] days, weeks or months (0, 1, 2), [20] times, at [21] o'clock; [11] [12] the comments. */
    private static List<String> periodic(String[] request, BankState state, BankState.Deposit source, String destination,
                                         long amount, List<String> answer) {
        BankState.PeriodicTransfer transfer = new BankState.PeriodicTransfer();
        transfer.id = String.valueOf(8100001 + state.periodicTransfers.size());
        transfer.kind = new String[]{"deposit", "paya", "satna"}[Integer.parseInt(request[14])];
        transfer.deposit = source.number;
        transfer.destination = destination;
        transfer.firstName = request[15];
        transfer.lastName = request[16];
        transfer.amount = amount;
        transfer.startDate = "14" + request[9];
        transfer.nextSendDate = transfer.startDate;
        transfer.periodCount = Integer.parseInt(request[18]);
        transfer.period = new String[]{"D", "W", "M"}[Integer.parseInt(request[19])];
        transfer.count = Integer.parseInt(request[20]);
        transfer.hour = request[21];
        transfer.sourceComment = request[11];
        transfer.destComment = request[12];
        transfer.active = true;
        state.periodicTransfers.add(transfer);
        answer.add(transfer.id);
        return answer;
    }
}
