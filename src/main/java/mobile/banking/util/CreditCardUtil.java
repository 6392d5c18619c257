package mobile.banking.util;

import android.content.Context;

import java.util.ArrayList;

import mobile.banking.entity.CreditCard;
import mobile.banking.model.SelectBaseMenuModel;
import mobile.banking.session.SessionData;

/**
 * The customer's credit cards (SessionData.getCreditCards) for a picker.
 */
public class CreditCardUtil {

    /**
     * The cards whose number or name holds the search text (all for an empty one).
     */
    public static ArrayList<SelectBaseMenuModel> getCreditCardsModel(Context context, String search) {
        ArrayList<SelectBaseMenuModel> items = new ArrayList<>();
        int id = 0;
        for (CreditCard card : SessionData.getCreditCards())
            if (search == null || search.trim().length() == 0 || card.getNumber().contains(search.trim()) || card.getName().contains(search.trim()))
                items.add(new SelectBaseMenuModel(id++, CardUtil.getSeparatedCardNumber(card.getNumber()), card.getName(), BinUtilExtra.getBankIcon(), 0, card, id));
        return items;
    }
}
