/*
 * A picker screen built on EntitySelectActivity that lets the user choose either one of their own
 * cards or a saved destination card, depending on which radio segment is checked. The choice is
 * returned through setResult under "keyShowDestName" and also kept in a static field. Intent
 * extras read in getContent set the title, whether the segment is shown and which segment starts
 * checked. getItems, getActions and isDragEnabled all branch on the checked radio button, so each
 * switch in onCheckedChanged rebuilds the list. Destination cards live in the entities list, which
 * getEntities loads lazily and deleteEntity prunes; adding a card starts
 * DestCardWithCardListActivity, and onActivityResult returns the new card.
 */
package mobile.banking.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

import mob.banking.android.R;

import mobile.banking.adapter.Action;
import mobile.banking.adapter.SelectCardWithSearchRecyclerAdapter;
import mobile.banking.application.MobileApplication;
import mobile.banking.entity.Card;
import mobile.banking.entity.DestCard;
import mobile.banking.entity.Entity;
import mobile.banking.enums.AdditionalIconOption;
import mobile.banking.enums.SearchType;
import mobile.banking.model.CommonModelClass;
import mobile.banking.model.SelectBaseMenuModel;
import mobile.banking.presentation.card.common.CardUtils;
import mobile.banking.session.SessionData;
import mobile.banking.util.CardUtil;
import mobile.banking.util.Log;

public class EntityDestinationCardSelectActivity extends EntitySelectActivity {

    LinearLayout layoutContent;

    /**
     * Set from the "title" extra; getActivityTitle falls back to the default string when this is
     * null or empty.
     */
    private String title;
    /**
     * Set from the "showSourceCard" extra. It is returned by hasSegment and also passed to the
     * destination row builders in getItems.
     */
    private boolean showSourceCards;
    /**
     * When true, setupForm starts on radioButtonOther, which lists the user's own cards; when
     * false, it starts on radioButtonSelf, the destination list.
     */
    private boolean defaultSourceCards = false;
    /**
     * Static so that code running after this screen closes can read the last pick. Both fields are
     * reset to null in initForm.
     */
    public static Card selectedSourceCard;
    public static DestCard selectedDestinationCard;
    protected TextView closeSearch;
    /**
     * Four search slots, used instead of the plain search text when searchType is not DEFAULT.
     */
    public String[] searchSection=new String[4];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When launched with GET_INSTANCE_OF_ACTIVITY true, the screen only registers itself as
        // the base activity in the CommonModelClass singleton and then closes at once with
        // RESULT_OK and no selection.
        if (getIntent() != null && getIntent().getBooleanExtra("GET_INSTANCE_OF_ACTIVITY", false)) {
            CommonModelClass.getSingletonObject().setbaseActivity(this);
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    protected String getActivityTitle() {
        // For example, a missing extra, or a "title" extra of "", shows transfer_Dest_Select_Card.
        return (title == null || title.isEmpty()) ? getString(R.string.transfer_Dest_Select_Card) : title;
    }

    @Override
    protected void initForm() {
        try{
            super.initForm();
            // Cleared so that a pick left over from an earlier visit is not read as this visit's
            // result.
            selectedSourceCard = null;
            selectedDestinationCard = null;
            layoutContent = (LinearLayout) findViewById(R.id.layoutContent);
            closeSearch=findViewById(R.id.closeSearch);
            closeSearch.setVisibility(View.GONE);

            // Fills title, showSourceCards and defaultSourceCards from the launching intent.
            getContent();

        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    protected void getContent() {
        // Each field changes only when its key is present, so absent keys keep false, null and
        // false.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().hasExtra("showSourceCard")) {
                showSourceCards = getIntent().getBooleanExtra("showSourceCard", false);
            }

            if (getIntent().hasExtra("title")) {
                title = getIntent().getStringExtra("title");
            }

            if (getIntent().hasExtra("sourceCardDefault")) {
                defaultSourceCards = getIntent().getBooleanExtra("sourceCardDefault", false);
            }
        }
    }

    @Override
    protected String getRadio1Title() {
        return getString(R.string.transfer_To_OtherCard);
    }

    @Override
    protected String getRadio2Title() {
        return getString(R.string.transfer_To_SelfCard);
    }

    @Override
    protected void setupForm() {
        super.setupForm();

        // Own-card segment when the default flag is set, destination segment otherwise.
        if (defaultSourceCards)
            depositSegment.check(R.id.radioButtonOther);
        else
            depositSegment.check(R.id.radioButtonSelf);
        setHideKeyboard();
    }

    @Override
    protected void handleItemClick(final SelectBaseMenuModel baseMenuModel) {
        try{
            Intent intentMain = new Intent();

            // The own-card segment yields a Card and the destination segment yields a DestCard.
            // Both go under the same key, so the receiver has to check the type.
            if (depositSegment.getCheckedRadioButtonId() == R.id.radioButtonOther) {
                selectedSourceCard = (Card) baseMenuModel.getValue();
                // A card named with the "unknown" placeholder has its name cleared to null when a
                // gen2 card list exists, so the placeholder is not passed on as a real name.
                if (selectedSourceCard.getName().equals(getString(R.string.unknown)) && CardUtils.INSTANCE.hasGen2CardList()) {
                    selectedSourceCard.setName(null);
                }
                intentMain.putExtra("keyShowDestName", selectedSourceCard);
            } else {
                selectedDestinationCard = (DestCard) baseMenuModel.getValue();
                if (selectedDestinationCard.getCardName().equals(getString(R.string.unknown)) && CardUtils.INSTANCE.hasGen2CardList())
                    selectedDestinationCard.setCardName(null);
                intentMain.putExtra("keyShowDestName", selectedDestinationCard);
            }

            setResult(Activity.RESULT_OK, intentMain);
            // The result is set on this screen, but the activity that gets closed is the one held
            // in GeneralActivity.lastActivity.
            GeneralActivity.lastActivity.finish();

        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    @Override
    protected ArrayList<SelectBaseMenuModel> getItems() {
        // Three sources: own cards filtered by search, destination cards filtered by plain search
        // when searchType is DEFAULT, and otherwise destination cards filtered by searchSection.
        // Comparing ordinals has the same effect as comparing the enum values.
        if (depositSegment.getCheckedRadioButtonId() == R.id.radioButtonOther)
            return CardUtil.getSourceCardRowItems(search);
        else
            if(searchType.ordinal()==SearchType.DEFAULT.ordinal()){
                return CardUtil.getDestinationCardRowItems(search, entities, orderTreeMap, getLastOrder(), showSourceCards);
            }
            else{
                return CardUtil.getDestinationCardRowItemsWithSearchSection(searchSection,entities, orderTreeMap, getLastOrder(), showSourceCards);
            }
    }

    @Override
    protected void handleOnClickEdit(View v) {
        // The edit is not done here. The row's DestCard is sent as a local broadcast with action
        // "action_edit_card_number" for any receiver of that action.
        Intent intent=new Intent("action_edit_card_number");
        intent.putExtra("card", (DestCard) ((SelectBaseMenuModel) v.getTag()).getValue());
        LocalBroadcastManager.getInstance(MobileApplication.getContext()).sendBroadcast(intent);
    }

    @Override
    protected ArrayList<Action> getActions() {
        // Own-card rows get no actions; destination rows get the parent's actions.
        if (depositSegment.getCheckedRadioButtonId() == R.id.radioButtonOther)
            return null;
        else
            return super.getActions();
    }

    @Override
    protected String getDeleteRowMessage() {
        try {
            return getResources().getString(R.string.account_Alert4);
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :getDeleteRowMessage", e.getClass().getName() + ": " + e.getMessage());
        }
        return "";
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.radioButtonOther) {
            // INVISIBLE keeps the add button's space in the layout while hiding it on the own-card
            // segment, where nothing can be added.
            vAdd.setVisibility(View.INVISIBLE);
        } else {
            vAdd.setVisibility(View.VISIBLE);
        }
        // The list is rebuilt on every switch because getItems and getActions depend on the
        // checked button.
        setupListView();
        setAdapter();
    }

    @Override
    protected int getRowLayout() {
        return R.layout.view_row_select_card;
    }

    @Override
    protected void addEntity() {
        try {
            Intent intent = new Intent(getApplicationContext(), DestCardWithCardListActivity.class);
            // The static flag is set before launch; request code 1002 identifies this add request.
            DestCardActivity.isCalledFromEntitySelect = true;
            intent.putExtra("card", new DestCard());
            intent.putExtra("keyShowDestName", false);
            startActivityForAddEntity(intent, 1002);
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :addEntity", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected void deleteEntity(final Entity item) {
        try {
            // The number is read first, and every cached entry with that number is removed. The
            // loop runs backwards so that each removal does not shift indexes not yet visited.
            String removedDestinationCardNumber = ((DestCard) item).getCardNumber();
            SessionData.delDestCardAndSetRemoveSyncFlag((DestCard) item);
            if (entities != null) {
                for (int i = entities.size() - 1; i >= 0; i--) {
                    if (((DestCard) entities.get(i)).getCardNumber().equals(removedDestinationCardNumber))
                        entities.remove(i);
                }
            }
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :deleteEntity", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected void doMove() {
        CardUtil.doMoveRow(orderTreeMap, mItems);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);

            // The screen returns whenever DestCardActivity.lastCard is set, whatever the
            // requestCode or resultCode. This check compares against transfer_Dest_Unknown, not
            // the "unknown" string used in handleItemClick.
            if (DestCardActivity.lastCard != null) {
                selectedDestinationCard = DestCardActivity.lastCard;
                Intent intentMain = new Intent();
                if (selectedDestinationCard.getCardName().equals(getString(R.string.transfer_Dest_Unknown)))
                    selectedDestinationCard.setCardName(null);
                intentMain.putExtra("keyShowDestName", selectedDestinationCard);

                setResult(Activity.RESULT_OK, intentMain);
                finish();
            }
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }

    }

    @Override
    protected boolean isDragEnabled() {
        // Rows can be reordered only in the destination segment.
        return depositSegment.getCheckedRadioButtonId() != R.id.radioButtonOther;
    }

    @Override
    protected int getDragLayoutId() {
        return R.id.cardHandle;
    }

    @Override
    protected AdditionalIconOption getAdditionalIconOption() {
        return AdditionalIconOption.Nothing;
    }

    @Override
    protected boolean canNotDragAboveTopItem() {
        return false;
    }

    @Override
    protected int getAdditionalIcon() {
        return 0;
    }

    @Override
    protected boolean hasSegment() {
        // The segment appears only when the "showSourceCard" extra was true.
        return showSourceCards;
    }

    @Override
    protected boolean showDeleteFirst() {
        return false;
    }

    @Override
    protected void refreshEntities() {
        try {
            super.refreshEntities();
            // After the parent refresh, a local "ACTION_REFRESH_ENTITIES" broadcast tells other
            // listeners that the entities changed.
            Intent filterService = new Intent("ACTION_REFRESH_ENTITIES");
            LocalBroadcastManager.getInstance(MobileApplication.getContext()).sendBroadcast(filterService);
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :refreshEntities", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected void setAdapter() {
        try {
            // mItems is refilled from getItems and a new adapter is built on each call, so a
            // segment switch replaces the whole list. This activity is passed as several of the
            // adapter's callback arguments.
            mItems.clear();
            mItems.addAll(getItems());
            adapter = new SelectCardWithSearchRecyclerAdapter(mItems, this, getRowLayout(), getActions(), this, getDragLayoutId(), true, getAdditionalIcon(), getAdditionalIconOption(),this);
            dragListView.setAdapter(adapter, false);
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :setAdapter", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    public List<Entity> getEntities() {
        // Loaded once and then cached; deleteEntity removes entries from this same list so it
        // stays in step with the stored data.
        if (entities == null)
            entities = CardUtil.loadDestinationCards();
        return entities;
    }
}
