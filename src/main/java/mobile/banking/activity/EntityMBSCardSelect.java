/*
 * Lists the MBS cards held in the session as a selection screen with its search row hidden.
 * Tapping a row stores the card in the static selectedCard and closes the screen without setting
 * an activity result, so the caller reads the static field afterwards. initForm clears that field
 * first, which keeps a choice from an earlier visit from being read as the current one.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import mob.banking.android.R;

import mobile.banking.adapter.Action;
import mobile.banking.entity.MBSCard;
import mobile.banking.enums.AdditionalIconOption;
import mobile.banking.model.SelectBaseMenuModel;
import mobile.banking.session.SessionData;
import mobile.banking.util.BinUtil;
import mobile.banking.util.CardUtil;
import mobile.banking.util.DragListUtil;
import mobile.banking.util.Log;
import mobile.banking.util.TextUtil;

public class EntityMBSCardSelect extends EntitySelectActivity {

    /**
     * Null until a row is tapped in this visit; it is the only channel for the choice, since no
     * result intent is sent.
     */
    public static MBSCard selectedCard;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.card_Third_Password_Select);
    }


    @Override
    protected void initForm() {
        try {
            super.initForm();
            // Cleared after the base init so a card chosen on a previous opening of the screen is
            // not mistaken for a new choice.
            selectedCard = null;
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :initForm", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected void setupForm() {
        try {
            super.setupForm();
            // The search row is hidden because getItems builds its rows without looking at any
            // search text.
            vSearch.setVisibility(View.GONE);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :setupForm", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected void handleItemClick(SelectBaseMenuModel baseMenuModel) {
        try {
            // The row value is the MBSCard that getItems stored, so this cast matches; an
            // exception here is only logged and the screen stays open.
            selectedCard = (MBSCard) baseMenuModel.getValue();
            finish();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :handleItemClick", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected int getRowLayout() {
        return R.layout.view_row_select_card;
    }

    @Override
    protected ArrayList<SelectBaseMenuModel> getItems() {
        ArrayList<SelectBaseMenuModel> mbsCardToSelectBaseMenuModelArrayList = new ArrayList<>();

        try {

            // A null or empty session list leaves the loop skipped, so an empty row list is
            // returned.
            List debitCardList = SessionData.getMbsCards();
            if (debitCardList != null && debitCardList.size() > 0) {
                for (int i = 0; i < debitCardList.size(); i++) {

                    MBSCard mbsCard = (MBSCard) debitCardList.get(i);

                    // The bank name and icon are both derived from the card number by BinUtil.
                    String bankName = BinUtil.obtainBankName(mbsCard.getNumber());
                    int bankIcon = BinUtil.obtainBankIcon(mbsCard.getNumber());

                    // The row id is the list index i and the title is empty, while the shown text
                    // is the digits pulled out of the number and then grouped by CardUtil; the
                    // drag id is built from the raw number.
                    SelectBaseMenuModel selectBaseMenuModel = new SelectBaseMenuModel(
                            i,
                            "",
                            CardUtil.getSeparatedCardNumber(TextUtil.extractNumberFromString(mbsCard.getNumber())),
                            bankIcon, 0,
                            mbsCard,
                            bankName, DragListUtil.generateDragListUniqueId(mbsCard.getNumber()));

                    mbsCardToSelectBaseMenuModelArrayList.add(selectBaseMenuModel);
                }
            }

        } catch (Exception e) {
            // An exception stops the loop part way, and the rows already built are still returned.
            Log.e(getClass().getSimpleName() + " :getItems", e.getClass().getName() + ": " + e.getMessage());
        }
        return mbsCardToSelectBaseMenuModelArrayList;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected AdditionalIconOption getAdditionalIconOption() {
        return AdditionalIconOption.Nothing;
    }

    @Override
    protected ArrayList<Action> getActions() {
        // No swipe or row actions are offered.
        return null;
    }

    @Override
    protected int getAdditionalIcon() {
        return 0;
    }

    @Override
    protected boolean showAddEntity() {
        // The add-entity control is not shown, so only cards already in the session can be picked.
        return false;
    }

    public void showItems() {

    }

    @Override
    protected boolean showDeleteFirst() {
        return false;
    }
}
