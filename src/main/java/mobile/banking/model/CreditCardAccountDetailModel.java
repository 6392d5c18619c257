package mobile.banking.model;

import java.io.Serializable;

/**
 * A credit card's account detail as the bank answers it: the card number and its total debt.
 */
public class CreditCardAccountDetailModel implements Serializable {

    private final String cardPAN;
    private final double totalDebitAmt;

    public CreditCardAccountDetailModel(String cardPAN, double totalDebitAmt) {
        this.cardPAN = cardPAN;
        this.totalDebitAmt = totalDebitAmt;
    }

    public String getCardPAN() {
        return cardPAN;
    }

    public double getTotalDebitAmt() {
        return totalDebitAmt;
    }
}
