package mobile.banking.util;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

import mobile.banking.activity.DestCardActivity;
import mobile.banking.activity.GeneralActivity;
import mobile.banking.entity.Card;
import mobile.banking.entity.DestCard;
import mobile.banking.entity.Entity;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.model.SelectBaseMenuModel;
import mobile.banking.view.MonitoringEditText;

/**
 * Static helpers for card numbers: the dash-separated form the saved cards keep, its four
 * sections, and moving focus and pasting across the four card-number fields.
 */
public class CardUtil {

    private static final int SECTION_LENGTH = 4;
    private static final int CARD_LENGTH = 16;

    /**
     * The digits of the number in four dash-separated sections, e.g. "6037991234567890" gives
     * "6037-9912-3456-7890".
     */
    public static String getSeparatedCardNumber(String cardNumber) {
        return TextUtil.getDashSeparatedValue(TextUtil.removeNonNumericFromText(cardNumber));
    }

    /**
     * The four sections of a 16-digit number (dashes and blanks ignored), null for any other.
     */
    public static String[] getCardSections(String cardNumber) {
        String digits = cardNumber == null ? "" : cardNumber.replace("-", "").replace(" ", "");
        if (digits.length() != CARD_LENGTH || !Util.isNumber(digits))
            return null;
        String[] sections = new String[CARD_LENGTH / SECTION_LENGTH];
        for (int i = 0; i < sections.length; i++)
            sections[i] = digits.substring(i * SECTION_LENGTH, (i + 1) * SECTION_LENGTH);
        return sections;
    }

    /**
     * Valid when each of the four fields holds four digits.
     */
    public static boolean isValidCardNumber(EditText cardNumber1, EditText cardNumber2, EditText cardNumber3, EditText cardNumber4) {
        return getCardSections(cardNumber1.getText().toString() + cardNumber2.getText() + cardNumber3.getText() + cardNumber4.getText()) != null;
    }

    /**
     * Spreads a whole card number pasted into the focused field (16 digits, separators ignored)
     * over the four fields, with the watcher detached while filling. False, with the fields
     * untouched, when the focused field holds no whole number.
     */
    public static boolean handleOnTextPasteCardNumber(MonitoringEditText cardNumber1, MonitoringEditText cardNumber2, MonitoringEditText cardNumber3, MonitoringEditText cardNumber4, TextWatcher textWatcher) {
        MonitoringEditText[] fields = {cardNumber1, cardNumber2, cardNumber3, cardNumber4};
        String[] sections = null;
        for (MonitoringEditText field : fields)
            if (field.isFocused())
                sections = getCardSections(FarsiUtil.getEngNumber(TextUtil.removeNonNumericFromText(field.getText().toString())));
        if (sections == null)
            return false;
        for (MonitoringEditText field : fields)
            field.removeTextChangedListener(textWatcher);
        for (int i = 0; i < fields.length; i++)
            fields[i].setText(sections[i]);
        for (MonitoringEditText field : fields)
            field.addTextChangedListener(textWatcher);
        return true;
    }

    /**
     * A full field sends focus to the next one (after the fourth, to nextView when there is one);
     * an emptied field sends it back to the previous one.
     */
    public static void handleAfterTextChangedCardNumber(Editable s, MonitoringEditText cardNumber1, MonitoringEditText cardNumber2, MonitoringEditText cardNumber3, MonitoringEditText cardNumber4, View nextView) {
        MonitoringEditText[] fields = {cardNumber1, cardNumber2, cardNumber3, cardNumber4};
        for (int i = 0; i < fields.length; i++) {
            if (!fields[i].isFocused())
                continue;
            if (s.length() >= SECTION_LENGTH) {
                if (i < fields.length - 1)
                    moveFocus(fields[i + 1]);
                else if (nextView != null)
                    nextView.requestFocus();
            } else if (s.length() == 0 && i > 0) {
                moveFocus(fields[i - 1]);
            }
            return;
        }
    }

    /**
     * Delete in an empty field, or with the caret at its start, moves to the end of the previous
     * field.
     */
    public static void handleOnKeyListenerCardNumber(MonitoringEditText editText, int keyCode, MonitoringEditText cardNumber1, MonitoringEditText cardNumber2, MonitoringEditText cardNumber3, MonitoringEditText cardNumber4, View nextView) {
        if (keyCode != KeyEvent.KEYCODE_DEL || (editText.length() > 0 && editText.getSelectionStart() > 0))
            return;
        if (editText == cardNumber4)
            moveFocus(cardNumber3);
        else if (editText == cardNumber3)
            moveFocus(cardNumber2);
        else if (editText == cardNumber2)
            moveFocus(cardNumber1);
    }

    private static void moveFocus(EditText field) {
        field.requestFocus();
        field.setSelection(field.getText().length());
    }

    /**
     * Whether the user keeps a card to pay from.
     */
    public static boolean haveSourceCard() {
        return EntityManager.getInstance().getAccountManager()
                .getEntities(Card.class, -1, null).length > 0;
    }

    /**
     * The number with its middle hidden, only the first six and last four digits shown, e.g.
     * "6037-99**-****-7890".
     */
    public static String getAbbrivatedCardNumber(String cardNumber) {
        String digits = TextUtil.removeNonNumericFromText(cardNumber);
        if (digits.length() != CARD_LENGTH)
            return cardNumber;
        return TextUtil.getDashSeparatedValue(digits.substring(0, 6) + "******" + digits.substring(12));
    }

    /**
     * The card number in English digits with nothing else: "6037-9912 3456" gives "603799123456".
     */
    public static String removeAdditionalCharacterOfCardNumber(String cardNumber) {
        return TextUtil.extractNumberFromString(cardNumber);
    }

    /**
     * The user's saved card of this number (dashes ignored), null when none is saved.
     */
    public static Card getSourceCard(String cardNumber) {
        String digits = removeAdditionalCharacterOfCardNumber(cardNumber);
        for (Entity entity : EntityManager.getInstance()
                .getAccountManager().getEntities(Card.class, -1, null))
            if (digits != null && digits.equals(removeAdditionalCharacterOfCardNumber(((Card) entity).getCardNumber())))
                return (Card) entity;
        return null;
    }

    /**
     * Whether the text is a whole card number (16 digits, separators ignored).
     */
    public static boolean detectCardNumber(String cardNumber) {
        return cardNumber != null && TextUtil.removeNonNumericFromText(cardNumber).length() == CARD_LENGTH;
    }

    /**
     * The card number with its middle digits shown as maskChar, only the first six and last four
     * kept, e.g. "6037-99xx-xxxx-7890".
     */
    public static String getMaskCardNumber(String cardNumber, char maskChar) {
        if (!detectCardNumber(cardNumber))
            return cardNumber;
        String digits = TextUtil.removeNonNumericFromText(cardNumber);
        String mask = String.valueOf(maskChar);
        return TextUtil.getDashSeparatedValue(digits.substring(0, 6) + mask.repeat(6) + digits.substring(12));
    }

    /**
     * The user's saved cards, in the user's order.
     */
    public static ArrayList<Card> getSourceCards() {
        ArrayList<Card> cards = new ArrayList<>();
        for (Entity entity : EntityManager.getInstance().getAccountManager()
                .getEntities(Card.class, -1, null))
            cards.add((Card) entity);
        cards.sort((card1, card2) -> card1.getOrder() - card2.getOrder());
        return cards;
    }

    /**
     * The saved destination card of this number (as saved, with its dashes), null when none is.
     */
    public static DestCard getDestinationCard(String cardNumber) {
        for (Entity entity : loadDestinationCards())
            if (((DestCard) entity).getCardNumber().equals(cardNumber))
                return (DestCard) entity;
        return null;
    }

    /**
     * The saved destination cards, in the user's order.
     */
    public static List<Entity> loadDestinationCards() {
        List<Entity> cards = new ArrayList<>(Arrays.asList(EntityManager
                .getInstance().getDestCardManager().getEntities(DestCard.class, -1, null)));
        cards.sort(Comparator.comparingInt(entity -> ((DestCard) entity).getOrder()));
        return cards;
    }

    /**
     * Opens a saved destination card in its form; the answer comes back to the caller under requestCode.
     */
    public static void editDestinationCardEntity(DestCard card, int requestCode) {
        Intent intent = new Intent(GeneralActivity.lastActivity, DestCardActivity.class);
        intent.putExtra("card", card);
        GeneralActivity.lastActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * The rows of the destination card picker: the saved cards (loaded when entities is null)
     * whose name, number (with or without dashes) or bank holds the search text; with the user's
     * own cards on a tab of their own (showSourceCards), those are left out. orders gets the order
     * of each row (key and value) and lastOrder the order of the last saved card.
     */
    public static ArrayList<SelectBaseMenuModel> getDestinationCardRowItems(String search, List<Entity> entities,
            TreeMap<Integer, Integer> orders, AtomicInteger lastOrder, boolean showSourceCards) {
        return getDestinationCardRowItems(search, null, entities, orders, lastOrder, showSourceCards);
    }

    /**
     * The destination card rows whose four number sections hold the typed sections (an empty
     * section matches any).
     */
    public static ArrayList<SelectBaseMenuModel> getDestinationCardRowItemsWithSearchSection(String[] searchSection, List<Entity> entities,
            TreeMap<Integer, Integer> orders, AtomicInteger lastOrder, boolean showSourceCards) {
        return getDestinationCardRowItems(null, searchSection, entities, orders, lastOrder, showSourceCards);
    }

    private static ArrayList<SelectBaseMenuModel> getDestinationCardRowItems(String search, String[] searchSection, List<Entity> entities,
            TreeMap<Integer, Integer> orders, AtomicInteger lastOrder, boolean showSourceCards) {
        ArrayList<SelectBaseMenuModel> rows = new ArrayList<>();
        if (entities == null)
            entities = loadDestinationCards();
        orders.clear();
        for (int i = 0; i < entities.size(); i++) {
            DestCard card = (DestCard) entities.get(i);
            if (i == entities.size() - 1)
                lastOrder.set(card.getOrder());
            if (showSourceCards && getSourceCard(card.getCardNumber()) != null)
                continue;
            String name = FarsiUtil.getUnshapedString2(card.getCardName(), true);
            String bankName = BinUtil.obtainBankNameWithParentheses(card.getCardNumber());
            if (searchSection != null ? !containSearchSection(card.getCardNumber(), searchSection) : !containSearch(name, card.getCardNumber(), bankName, search))
                continue;
            rows.add(new SelectBaseMenuModel(card.getRecId(), name, card.getCardNumber(), BinUtil.obtainBankIcon(card.getCardNumber()), 0,
                    card, bankName, DragListUtil.generateDragListUniqueId(card.getCardNumber())));
            orders.put(card.getOrder(), card.getOrder());
        }
        return rows;
    }

    /**
     * The rows of the user's own cards (the source cards, in their order) whose name, number or
     * bank holds the search text.
     */
    public static ArrayList<SelectBaseMenuModel> getSourceCardRowItems(String search) {
        ArrayList<SelectBaseMenuModel> rows = new ArrayList<>();
        for (Card card : getSourceCards()) {
            String bankName = BinUtil.obtainBankNameWithParentheses(card.getCardNumber());
            if (!containSearch(card.getName(), card.getCardNumber(), bankName, search))
                continue;
            rows.add(new SelectBaseMenuModel(card.getRecId(), card.getName(), card.getCardNumber(), BinUtil.obtainBankIcon(card.getCardNumber()), 0,
                    card, bankName, DragListUtil.generateDragListUniqueId(card.getCardNumber())));
        }
        return rows;
    }

    private static boolean containSearch(String name, String cardNumber, String bankName, String search) {
        return search == null || search.isEmpty() ||
                (name != null && (name.toLowerCase(Locale.getDefault()).contains(search) || PersianUtil.replaceForbidenCharacters(name).contains(search))) ||
                cardNumber.contains(search) || cardNumber.replace("-", "").contains(search) || bankName.contains(search);
    }

    private static boolean containSearchSection(String cardNumber, String[] searchSection) {
        String[] cardSections = getCardSections(cardNumber);
        if (cardSections == null)
            return false;
        for (int i = 0; i < 4; i++)
            if (!ValidationUtil.isEmpty(searchSection[i]) && !cardSections[i].contains(searchSection[i]))
                return false;
        return true;
    }

    /**
     * Gives the destination card rows, in their new places, the orders they had (ascending) and
     * saves them.
     */
    public static void doMoveRow(TreeMap<Integer, Integer> orders, ArrayList<SelectBaseMenuModel> items) {
        try {
            List<Integer> keys = new ArrayList<>(orders.keySet());
            for (int i = 0; i < items.size(); i++) {
                DestCard card = (DestCard) items.get(i).getValue();
                card.setOrder(keys.get(i));
                EntityManager.getInstance().getDestCardManager().persist(card);
            }
        } catch (Exception e) {
            Log.e("CardUtil :doMoveRow", e.getClass().getName() + ": " + e.getMessage());
        }
    }
}
