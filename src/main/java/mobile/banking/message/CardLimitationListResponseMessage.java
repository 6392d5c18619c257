/*
 * Turns each data line of a successful answer into a LimitationCard. The currency code is replaced
 * by its name through DepositUtil.getCurrencyName.
 */
package mobile.banking.message;

import java.util.ArrayList;
import java.util.Vector;

import mobile.banking.model.LimitationCard;
import mobile.banking.util.DepositUtil;

/**
 * A card's spending limitations: from [3] on, one a line,
 * uniqueId#amount#currency#cycle#operations#terminals (the codes joined with commas).
 */
public class CardLimitationListResponseMessage extends MBSResponseMessage {

    private ArrayList<LimitationCard> limitationCards;

    public CardLimitationListResponseMessage(String response) {
        super(response);
    }

    @Override
    protected void setIfSuccess(Vector<String> transactionData) {
        // A fresh list on each call, so an answer with no lines past position 2 gives an empty
        // list.
        limitationCards = new ArrayList<>();
        for (int i = 3; i < transactionData.size(); i++) {
            // The limit -1 keeps trailing empty fields, so "a#b#c#d##" still gives six entries
            // instead of four. An empty field then splits by comma into one empty string.
            String[] fields = transactionData.elementAt(i).split("#", -1);
            limitationCards.add(new LimitationCard(fields[0], fields[1], DepositUtil.getCurrencyName(fields[2]), fields[3],
                    fields[4].split(","), fields[5].split(",")));
        }
    }

    public ArrayList<LimitationCard> getLimitationCards() {
        return limitationCards;
    }
}
