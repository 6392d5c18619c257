package mobile.banking.message;

import java.util.ArrayList;
import java.util.Vector;

import mobile.banking.entity.MBSCard;
import mobile.banking.enums.CardPin2State;
import mobile.banking.enums.CardPinValidationType;
import mobile.banking.enums.CardType;

/**
 * The customer's cards: from position 3, one '#'-separated line each of number, holder name,
 * expiry date, main deposit, card type (CardType's position), second PIN state and validation
 * type (their numbers), whether it has a third password (1) and until when.
 */
public class CardListResponseMessage extends MBSResponseMessage {

    private ArrayList<MBSCard> cards;

    public CardListResponseMessage(String response) {
        super(response);
    }

    public ArrayList<MBSCard> getCards() {
        return cards;
    }

    @Override
    protected void setIfSuccess(Vector<String> transactionData) {
        cards = new ArrayList<>();
        for (int i = 3; i < transactionData.size(); i++) {
            String[] fields = transactionData.elementAt(i).split("#", -1);
            MBSCard card = new MBSCard();
            card.setNumber(fields[0]);
            card.setName(fields[1]);
            card.setExpireDate(fields[2]);
            card.setMainDepositNumber(fields[3]);
            card.setCardType(CardType.values()[Integer.parseInt(fields[4])]);
            card.setPin2State(CardPin2State.fromInteger(Integer.parseInt(fields[5])));
            card.setPin2ValidationType(CardPinValidationType.fromInteger(Integer.parseInt(fields[6])));
            card.setHasThirdPassword("1".equals(fields[7]));
            if (fields.length > 8 && fields[8].length() > 0)
                card.setThirdPasswordExpireDate(fields[8]);
            cards.add(card);
        }
    }
}
