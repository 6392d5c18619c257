// Part of the bank stand-in (see BankServer): charges and internet packages bought by card over the message transport
// (MessageProtocol): a charge of Irancell (18), Hamrah Avval (19), Rightel (29) or Talia (30), and an internet package
// (140). The card's PIN2, CVV2 and expiry are checked as for a transfer (CardTransfers) and the price leaves the
// card's deposit; a charge with no mobile number (a PIN charge) is answered with a new charge PIN and its serial.
package stub.server;

import java.security.SecureRandom;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class CardCharges {

    static final int IRANCELL = 18, HAMRAH = 19, RIGHTEL = 29, TALIA = 30, INTERNET_PACKAGE = 140;
    static final String UNKNOWN_PACKAGE = "1008";

    private static final SecureRandom RANDOM = new SecureRandom();
    private static long lastNumber = 500000;

    static boolean handles(int type) {
        return Arrays.asList(IRANCELL, HAMRAH, RIGHTEL, TALIA, INTERNET_PACKAGE).contains(type);
    }

    /**
     * request: [6] card, [7] PIN, [8] CVV2, [9] expiry (yyMM); a charge: [10] amount, [11] mobile number (empty for a
     * PIN charge); a package: [10] operator, [11] mobile number, [12] product code, [13] price with tax.
     */
    static List<String> answer(BankState state, BankState.Session session, int type, String[] request, List<String> answer) {
        synchronized (state) {
            BankState.Card card = CardTransfers.card(state, request[6]);
            if (card == null || !card.owner.equals(session.user.customerNumber))
                return CardTransfers.failure(answer, CardTransfers.UNKNOWN_CARD, "Unknown card");
            List<String> refused = CardTransfers.checkSecrets(card, request, answer);
            if (refused != null)
                return refused;
            long amount = type == INTERNET_PACKAGE ? packagePrice(state, request) : parse(request[10]);
            if (amount < 0)
                return CardTransfers.failure(answer, UNKNOWN_PACKAGE, "No such package of this operator at this price");
            if (amount == 0)
                return CardTransfers.failure(answer, CardTransfers.INVALID_AMOUNT, "Invalid amount");
            BankState.Deposit deposit = state.deposit(card.deposit);
            if (deposit.balance - deposit.blocked < amount)
                return CardTransfers.failure(answer, CardTransfers.INSUFFICIENT_FUNDS, "Not enough money on the card's deposit");
            deposit.balance -= amount;
            List<String> done = new ArrayList<>(answer.subList(0, 2));
            done.addAll(Arrays.asList(String.valueOf(++lastNumber), String.valueOf(++lastNumber),
                    LocalTime.now().withNano(0).toString()));
            if (type != INTERNET_PACKAGE && request[11].isEmpty())
                done.addAll(Arrays.asList(digits(16), digits(12)));
            return done;
        }
    }

    /** The price with tax of the package named, when the app sends that price; -1 else. */
    private static long packagePrice(BankState state, String[] request) {
        for (BankState.InternetPackage item : state.internetPackages)
            if (item.productCode.equals(request[12]) && String.valueOf(item.operator).equals(request[10])
                    && String.valueOf(item.priceWithTax).equals(request[13]))
                return item.priceWithTax;
        return -1;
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
