/*
 * Request carrying a list of CardDepositEntity items to save, together with the credentials that
 * UserInfo sets.
 */
package mobile.banking.rest.entity;

import java.util.ArrayList;

public class SaveCardDepositEntity extends UserInfo {
    /**
     * Package-private and without SerializedName, so its JSON key is the field name
     * cardDepositList, and code in the same package can reach it directly.
     */
    ArrayList<CardDepositEntity> cardDepositList;

    @Override
    public String toString() {
        return "SaveCardDepositEntity [cardDepositList=" + cardDepositList + "]";
    }

    public ArrayList<CardDepositEntity> getCardDepositList() {
        return cardDepositList;
    }

    public void setCardDepositList(ArrayList<CardDepositEntity> cardDepositList) {
        this.cardDepositList = cardDepositList;
    }
}
