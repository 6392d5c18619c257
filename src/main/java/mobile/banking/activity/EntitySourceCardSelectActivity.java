/*
 * Lists the cards saved in the account manager, sorted ascending by their order value, as a
 * source-card picker. Intent extras can limit the list to this bank's cards and can add a
 * card-number entry panel above it. That panel drives a search by the four number groups and has a
 * Continue button that builds a new Card from the typed number. Tapping a row returns the card in
 * a "card" result extra and also in the static selectedCard, but Continue sets only selectedCard.
 * Each getItems call rebuilds cardHashMap from every card and sets lastOrder. setupForm reads
 * showInputCardLayout, so it relies on getIntentContent having run before it.
 */
package mobile.banking.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import mob.banking.android.R;

import mobile.banking.adapter.Action;
import mobile.banking.adapter.SelectCardWithSearchRecyclerAdapter;
import mobile.banking.entity.Card;
import mobile.banking.entity.Entity;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.enums.AdditionalIconOption;
import mobile.banking.enums.SearchType;
import mobile.banking.model.SelectBaseMenuModel;
import mobile.banking.util.BinUtil;
import mobile.banking.util.BinUtilExtra;
import mobile.banking.util.CardUtil;
import mobile.banking.util.DragListUtil;
import mobile.banking.util.Log;
import mobile.banking.util.PersianUtil;
import mobile.banking.util.TextUtil;
import mobile.banking.util.Util;
import mobile.banking.util.ValidationUtil;
import mobile.banking.view.CardNumberWithOwnerLayout;

public class EntitySourceCardSelectActivity extends EntitySelectActivity implements CardNumberWithOwnerLayout.SearchInterface {

    /**
     * Null until a row tap or a valid Continue in this visit, because initForm resets it.
     */
    public static Card selectedCard;
    /**
     * Holds every saved card keyed by its number with all non-digits removed, so "1234-5678" is
     * keyed as "12345678". Filtered-out cards are included too, and the map is sent to
     * CardActivity when adding a card.
     */
    private HashMap<String, Card> cardHashMap = new HashMap<>();
    /**
     * When true, getItems keeps only cards that BinUtilExtra reports as belonging to this bank.
     */
    protected boolean hideCardOfOtherBanks = false;
    /**
     * When true, the entry panel is inflated and the section-search path in getItems becomes
     * possible.
     */
    protected boolean showInputCardLayout = false;
    protected Button buttonContinue;
    protected LinearLayout layoutContent;
    CardNumberWithOwnerLayout layoutCardNumber;
    ImageView imageViewSearch;

    /**
     * One typed string per card-number group; it holds four nulls until doSectionSearch first
     * fills it.
     */
    public String[] searchSection = new String[4];

    @Override
    protected void initForm() {
        try {
            super.initForm();
            selectedCard = null;
            // Looked up here because setupForm inserts the entry panel into this container.
            layoutContent = (LinearLayout) findViewById(R.id.layoutContent);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :initForm", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected void setupForm() {
        try {
            super.setupForm();
            if (showInputCardLayout) {
                LayoutInflater layoutInflater = (LayoutInflater)
                        getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                LinearLayout layoutSourceCardNumber = (LinearLayout) layoutInflater.inflate(R.layout.layout_input_source_card_number, null);
                // Inserted at index 0 so the panel sits before any other child of the container.
                layoutContent.addView(layoutSourceCardNumber, 0);
                buttonContinue = (Button) layoutContent.findViewById(R.id.buttonContinue);
                layoutCardNumber = layoutContent.findViewById(R.id.layoutCardNumber);
                // Found from the whole activity rather than from layoutContent, unlike the button
                // and the card-number layout.
                imageViewSearch = (ImageView) findViewById(R.id.imageViewSearch);
                imageViewSearch.setOnClickListener(this);
                layoutCardNumber.setSearchInterface(this);
                // The base add and search controls are hidden because the panel's fields take over
                // searching.
                vAdd.setVisibility(View.GONE);
                vSearch.setVisibility(View.GONE);
                TextView textView = (TextView) titleList;
                textView.setText(getString(R.string.cardBook));
                buttonContinue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String cardNumber = layoutCardNumber.getCardNumber();
                        // An empty entry shows account_Alert8, and anything shorter than 16
                        // characters shows card_Alert1; a 15-digit entry, for example, fails the
                        // second check.
                        if (ValidationUtil.isEmpty(cardNumber)) {
                            showError(getString(R.string.account_Alert8));
                        } else if (cardNumber.length() < 16) {
                            showError(getString(R.string.card_Alert1));
                        } else {
                            Card card = new Card();
                            card.setCardNumber(layoutCardNumber.getCardNumber());
                            // The new card's name is the dash-separated form of the typed number,
                            // because the card has no saved name.
                            card.setName(TextUtil.getDashSeparatedValue(layoutCardNumber.getCardNumber()));
                            // Only the static field is set here and no result intent is sent,
                            // unlike handleItemClick.
                            selectedCard = card;
                            finish();
                        }
                    }
                });

                setHideKeyboard();

                // The search icon is hidden whenever the panel is shown.
                handleVisibilitySearchImage();

                Util.setFont(layoutSourceCardNumber);

            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :setupForm", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected void getIntentContent() {
        try {
            super.getIntentContent();
            if (getIntent() != null) {
                // Both flags default to false when the extra is absent.
                hideCardOfOtherBanks = getIntent().getBooleanExtra("hide_other_bank_card", false);
                showInputCardLayout = getIntent().getBooleanExtra("showInputCardNumberLayout", false);
            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :getIntentContent", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected void handleItemClick(SelectBaseMenuModel baseMenuModel) {
        try {
            // The row value is the Card that getItems stored, so this cast matches.
            selectedCard = (Card) baseMenuModel.getValue();
            Intent intent = new Intent();
            intent.putExtra("card", selectedCard);
            setResult(RESULT_OK, intent);
            finish();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :handleItemClick", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.transfer_SourceCard1);
    }

    @Override
    protected int getRowLayout() {
        return R.layout.view_row_select_card;
    }

    @Override
    protected ArrayList<SelectBaseMenuModel> getItems() {

        ArrayList<SelectBaseMenuModel> cardToSelectBaseMenuModelArrayList = new ArrayList<>();

        try {

            List<Entity> cards = getSourceCards();
            cardHashMap.clear();
            if (cards != null && !cards.isEmpty()) {
                for (int i = 0; i < cards.size(); i++) {

                    Card card = (Card) cards.get(i);

                    // The condition reduces to: keep the card if other banks' cards are not
                    // hidden, or if the card belongs to this bank.
                    if (!hideCardOfOtherBanks || (hideCardOfOtherBanks && BinUtilExtra.cardIsBelongsToThisBank(card.getCardNumber()))) {

                        int cardIcon = BinUtil.obtainBankIcon(card.getCardNumber());
                        String bankName = BinUtil.obtainBankNameWithParentheses(card.getCardNumber());
                        // With the panel shown, SECTION_SEARCH matches group by group and DEFAULT
                        // matches free text; without the panel only free text is used. For
                        // example, with the panel shown, SECTION_SEARCH and searchSection
                        // {"1234","","",""}, a card is listed only if its first group contains
                        // "1234".
                        if ((showInputCardLayout && ((searchType.ordinal() == SearchType.SECTION_SEARCH.ordinal() && containSearchSection(card)) || (searchType.ordinal() == SearchType.DEFAULT.ordinal() && containSearch(card, bankName)))) || (!showInputCardLayout && containSearch(card, bankName))) {
                            // The row id here is the card's recId, not its list position.
                            SelectBaseMenuModel selectBaseMenuModel = new SelectBaseMenuModel(
                                    card.getRecId(),
                                    card.getName(),
                                    card.getCardNumber(),
                                    cardIcon, 0,
                                    card,
                                    bankName, DragListUtil.generateDragListUniqueId(card.getCardNumber()));
                            cardToSelectBaseMenuModelArrayList.add(selectBaseMenuModel);
                        }
                    }
                    // Placed outside both filters, so the map always covers every saved card
                    // whatever the search.
                    cardHashMap.put(card.getCardNumber().replaceAll("[^\\d]", ""), card);
                    // Because the list is sorted ascending, the last card carries the highest
                    // order value, and that value is what lastOrder ends up holding.
                    if (i == cards.size() - 1)
                        lastOrder.set(card.getOrder());
                }
            }

        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :getItems", e.getClass().getName() + ": " + e.getMessage());
        }

        return cardToSelectBaseMenuModelArrayList;
    }

    private List<Entity> getSourceCards() {
        // Assigns the base entities field, so the base class also sees this sorted list.
        entities = getArrayList(EntityManager.getInstance().getAccountManager().getEntities(Card.class, -1, null));
        Collections.sort(entities, compareBySequence());

        return entities;
    }

    private Comparator<Entity> compareBySequence() {
        return new Comparator<Entity>() {
            @Override
            public int compare(final Entity entity1, final Entity entity2) {
                // Sorts ascending by order; for example, orders 3 and 7 give -4, so the card with
                // order 3 comes first.
                return ((Card) entity1).getOrder() - ((Card) entity2).getOrder();
            }
        };
    }

    @Override
    protected void addEntity() {
        try {
            Card card = new Card();
            Intent dialogIntent = new Intent(getApplicationContext(), CardActivity.class);
            // A blank Card and the map of existing cards are handed to CardActivity, with request
            // code 1002.
            dialogIntent.putExtra("card", card);
            dialogIntent.putExtra("cardHashMap", cardHashMap);
            startActivityForAddEntity(dialogIntent, 1002);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :addEntity", e.getClass().getName() + ": " + e.getMessage());
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected AdditionalIconOption getAdditionalIconOption() {
        return AdditionalIconOption.Nothing;
    }

    protected boolean containSearch(Card card, String bankName) {
        // A null or empty search matches every card. Otherwise a card matches if the search
        // appears in its lower-cased name, in its name after PersianUtil replacement, in its
        // number with or without dashes, or in its bank name. Only the name is lower-cased here,
        // so the search text is compared as it stands.
        return search == null || search.isEmpty() ||
                card.getName().toLowerCase(Locale.getDefault()).contains(search) ||
                PersianUtil.replaceForbidenCharacters(card.getName()).contains(search) ||
                card.getCardNumber().contains(search) ||
                card.getCardNumber().replace("-", "").contains(search) ||
                bankName.contains(search);
    }

    protected boolean containSearchSection(Card card) {

        String[] cardSections = CardUtil.getCardSections(card.getCardNumber());

        // A null searchSection matches every card, and a null result from getCardSections rejects
        // the card. Empty typed groups are skipped; every other group must be contained in the
        // card's group at the same position. For example, typing "12" in the second field matches
        // a card whose second group is "5123".
        return searchSection == null || cardSections != null && (ValidationUtil.isEmpty(searchSection[0]) || cardSections[0].contains(searchSection[0])) && (ValidationUtil.isEmpty(searchSection[1]) || cardSections[1].contains(searchSection[1])) &&
                (ValidationUtil.isEmpty(searchSection[2]) || cardSections[2].contains(searchSection[2])) &&
                (ValidationUtil.isEmpty(searchSection[3]) || cardSections[3].contains(searchSection[3]));
    }

    @Override
    public void doSectionSearch() {
        try {
            // A null text in either of the first two fields makes requireNonNull throw, and the
            // catch below logs it without running any search.
            searchSection = new String[]{
                    Objects.requireNonNull(layoutCardNumber.cardNumber1.getText()).toString(),
                    Objects.requireNonNull(layoutCardNumber.cardNumber2.getText()).toString(),
                    layoutCardNumber.cardNumber3.getText().toString(),
                    layoutCardNumber.cardNumber4.getText().toString()};
            // The full typed number and SECTION_SEARCH are passed to the base doSearch, which
            // leads getItems to take the section branch.
            doSearch(layoutCardNumber.getCardNumber(), SearchType.SECTION_SEARCH);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :doSectionSearch", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected void refreshEntities() {
        try {
            super.refreshEntities();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :refreshEntities", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected void setAdapter() {
        try {
            // The list is cleared and then refilled from a fresh getItems, so rows from an earlier
            // search do not remain.
            mItems.clear();
            ArrayList<SelectBaseMenuModel> items = getItems();
            refreshListViewBasedItems(items);
            List<SelectBaseMenuModel> itemsFinal = items;
            mItems.addAll(itemsFinal);
            // A card-specific adapter is built with this activity passed in several roles,
            // replacing the previous adapter on every call.
            adapter = new SelectCardWithSearchRecyclerAdapter(mItems, this, getRowLayout(), getActions(), this, getDragLayoutId(), true, getAdditionalIcon(), getAdditionalIconOption(), this);
            dragListView.setAdapter(adapter, false);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :setAdapter", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    private void handleVisibilitySearchImage() {
        // Hidden without any condition.
        imageViewSearch.setVisibility(View.GONE);
    }

    @Override
    protected ArrayList<Action> getActions() {
        return null;
    }

    @Override
    protected int getAdditionalIcon() {
        return 0;
    }

    @Override
    protected boolean showAddEntity() {
        // The add control is requested here, although setupForm hides vAdd again when the entry
        // panel is shown.
        return true;
    }

    @Override
    protected boolean showDeleteFirst() {
        return false;
    }

}
