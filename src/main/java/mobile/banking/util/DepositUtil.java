package mobile.banking.util;

import android.content.Context;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

import mob.banking.android.R;
import mobile.banking.activity.DepositDestGhavaminActivity;
import mobile.banking.activity.GeneralActivity;
import mobile.banking.common.Keys;
import mobile.banking.entity.Deposit;
import mobile.banking.enums.DepositType;
import mobile.banking.model.CheckModel;
import mobile.banking.session.SessionData;
import mobile.banking.entity.DestDeposit;
import mobile.banking.entity.Entity;
import mobile.banking.entity.manager.EntityManager;

/**
 * Deposit kinds and currencies as the user sees them, and the deposit list's filter, kept in the
 * preferences as the ids of the hidden items joined with commas.
 */
public class DepositUtil {

    private static Context getContext() {
        return GeneralActivity.lastActivity;
    }

    /**
     * The ids hidden under key, as the keys of the map (each mapped to itself).
     */
    public static TreeMap loadModelsToFilter(String key) {
        TreeMap<String, String> map = new TreeMap<>();
        String value = PreferenceUtil.getStringValue(key, "");
        for (String id : value.split(",")) {
            if (id.length() > 0)
                map.put(id, id);
        }
        return map;
    }

    /**
     * Stores the ids of the models that are not checked as the items hidden under key.
     */
    public static void setModelFilter(String key, ArrayList models) {
        StringBuilder value = new StringBuilder();
        for (Object o : models) {
            CheckModel model = (CheckModel) o;
            if (!model.isChecked()) {
                if (value.length() > 0)
                    value.append(",");
                value.append(model.getId());
            }
        }
        PreferenceUtil.setStringValue(key, value.toString());
    }

    public static void clearFilter() {
        PreferenceUtil.setStringValue(Keys.getKeyFilterKindToHide(), "");
        PreferenceUtil.setStringValue(Keys.getKeyFilterDepositToHide(), "");
    }

    /**
     * Rial is "364" or "IRR"; a deposit with no currency is in rial too.
     */
    public static boolean IsCurrencyRial(String currency) {
        return currency == null || currency.trim().length() == 0 || currency.equals("null")
                || currency.equals("364") || currency.equals("IRR");
    }

    public static String getCurrencyName(String currency) {
        if (IsCurrencyRial(currency))
            return getContext().getString(R.string.deposit_CurrencyRial);
        return currency;
    }

    public static int GetCurrencyImage(String currency) {
        return IsCurrencyRial(currency) ? R.drawable.rial : R.drawable.other_currency;
    }

    /**
     * The currency's image for a statement line, money in or out alike.
     */
    public static int GetCurrencyImage(String currency, boolean isDeposit) {
        return GetCurrencyImage(currency);
    }

    public static String getDepositKindTitle(String kind) {
        int title;
        switch (kindNumber(kind)) {
            case 1: title = R.string.deposit_DepositType1; break;
            case 2: title = R.string.deposit_DepositType2; break;
            case 3: title = R.string.deposit_DepositType3; break;
            case 4: title = R.string.deposit_DepositType4; break;
            case 5: title = R.string.deposit_DepositType5; break;
            case 6: title = R.string.deposit_DepositType6; break;
            case 7: title = R.string.deposit_DepositType7; break;
            case 8: title = R.string.deposit_DepositType8; break;
            case 9: title = R.string.deposit_DepositType9; break;
            case 101: title = R.string.deposit_DepositTypeDigital; break;
            default: title = R.string.deposit_DepositType0;
        }
        return getContext().getString(title);
    }

    public static int getDepositKindColor(String kind) {
        switch (kindNumber(kind)) {
            case 1: return R.color.deposit_DepositType1;
            case 2: return R.color.deposit_DepositType2;
            case 3: return R.color.deposit_DepositType3;
            case 4: return R.color.deposit_DepositType4;
            case 5: return R.color.deposit_DepositType5;
            case 6: return R.color.deposit_DepositType6;
            case 7: return R.color.deposit_DepositType7;
            case 8: return R.color.deposit_DepositType8;
            case 9: return R.color.deposit_DepositType9;
            case 101: return R.color.deposit_DepositTypeDigital;
            default: return R.color.deposit_DepositType0;
        }
    }

    /**
     * A missing kind counts as 1, one that is no number as 0.
     */
    private static int kindNumber(String kind) {
        if (kind == null || kind.equals("null"))
            return 1;
        return Util.IsNumber(kind) ? Integer.parseInt(kind) : 0;
    }

    /**
     * Whether one of the session's deposits can be paid from (rialOnly: a Rial one).
     */
    public static boolean isWithdrawDepositExist(boolean rialOnly) {
        for (mobile.banking.entity.Deposit deposit : mobile.banking.session.SessionData.getAllDeposits().values())
            if (deposit.isHaveWithdrawAccess() && (!rialOnly || deposit.isCurrencyRial()))
                return true;
        return false;
    }

    /**
     * The session's deposits that may be the source of a service of the type: checking deposits for
     * the cheque services, every deposit otherwise.
     */
    public static ArrayList<Deposit> getSourceDeposits(DepositType depositType) {
        ArrayList<Deposit> deposits = new ArrayList<>();
        for (Deposit deposit : SessionData.getAllDeposits().values())
            if (depositType != DepositType.ChequeServices || deposit.isCheckingDeposit())
                deposits.add(deposit);
        return deposits;
    }

    /**
     * The saved destination deposit of this number, or null.
     */
    public static DestDeposit getDestinationDeposit(String depositNumber) {
        for (Entity entity : EntityManager.getInstance().getDestDepositManager().getEntities(DestDeposit.class, -1, null))
            if (((DestDeposit) entity).getDepositNumber().equals(depositNumber))
                return (DestDeposit) entity;
        return null;
    }

    /**
     * A deposit number as typed or pasted: English digits and the dots between its parts only.
     */
    public static String normalizeDepositNumber(String depositNumber) {
        return FarsiUtil.getEngNumber(depositNumber == null ? "" : depositNumber).replaceAll("[^0-9.]", "");
    }

    /**
     * The rows of the source deposit picker: the deposits of the type whose number, alias or kind
     * holds the search text (all of them for an empty search).
     */
    public static ArrayList<mobile.banking.model.SelectBaseMenuModel> getSourceDepositsModel(Context context, DepositType depositType, String search) {
        ArrayList<mobile.banking.model.SelectBaseMenuModel> rows = new ArrayList<>();
        String text = search == null ? "" : FarsiUtil.getEngNumber(search.trim());
        for (Deposit deposit : getSourceDeposits(depositType)) {
            String title = deposit.getAlias() != null && deposit.getAlias().trim().length() > 0 ? deposit.getAlias() : deposit.getDepositKind();
            if (text.length() > 0 && !deposit.getNumber().contains(text) && (title == null || !title.contains(text)))
                continue;
            rows.add(new mobile.banking.model.SelectBaseMenuModel(deposit.getRecId(), title, deposit.getNumber(),
                    GetCurrencyImage(deposit.getCurrency()), 0, deposit, DragListUtil.generateDragListUniqueId(deposit.getNumber())));
        }
        return rows;
    }

    /** The user's own deposit of this number, null when the session holds none. */
    public static Deposit getSourceDeposit(String depositNumber) {
        return depositNumber == null ? null : DepositUtils.INSTANCE.getDepositByDepositNumber(depositNumber);
    }

    /**
     * The saved destination deposits, in the user's order.
     */
    public static List<Entity> loadDestinationDeposits() {
        List<Entity> deposits = new ArrayList<>(Arrays.asList(EntityManager.getInstance().getDestDepositManager().getEntities(DestDeposit.class, -1, null)));
        deposits.sort(Comparator.comparingInt(entity -> ((DestDeposit) entity).getOrder()));
        return deposits;
    }

    /**
     * The rows of the destination deposit picker: the saved deposits (loaded when entities is
     * null) whose name or number holds the search text. orders gets the order of each row (key and
     * value) and lastOrder the order of the last saved deposit.
     */
    public static ArrayList<mobile.banking.model.SelectBaseMenuModel> getDestinationDepositsModel(List<Entity> entities, TreeMap<Integer, Integer> orders, String search, AtomicInteger lastOrder) {
        ArrayList<mobile.banking.model.SelectBaseMenuModel> rows = new ArrayList<>();
        if (entities == null)
            entities = loadDestinationDeposits();
        orders.clear();
        String text = search == null ? "" : FarsiUtil.getEngNumber(search.trim());
        for (int i = 0; i < entities.size(); i++) {
            DestDeposit deposit = (DestDeposit) entities.get(i);
            if (i == entities.size() - 1)
                lastOrder.set(deposit.getOrder());
            String name = FarsiUtil.getUnshapedString2(deposit.getDepositName(), true);
            if (text.length() > 0 && !deposit.getDepositNumber().contains(text) && (name == null || !name.contains(text)))
                continue;
            rows.add(new mobile.banking.model.SelectBaseMenuModel(deposit.getRecId(), name, deposit.getDepositNumber(),
                    R.drawable.bank_logo, 0, deposit, DragListUtil.generateDragListUniqueId(deposit.getDepositNumber())));
            orders.put(deposit.getOrder(), deposit.getOrder());
        }
        return rows;
    }

    /**
     * Opens a saved destination deposit in its form.
     */
    public static void editDestinationDepositsEntity(DestDeposit deposit) {
        Intent intent = new Intent(GeneralActivity.lastActivity, DepositDestGhavaminActivity.class);
        intent.putExtra("deposit", deposit);
        GeneralActivity.lastActivity.startActivity(intent);
    }

    /**
     * Gives the rows, in their new places, the orders they had (ascending) and saves them.
     */
    public static void doMoveRow(TreeMap<Integer, Integer> orders, ArrayList<mobile.banking.model.SelectBaseMenuModel> items) {
        try {
            List<Integer> keys = new ArrayList<>(orders.keySet());
            for (int i = 0; i < items.size(); i++) {
                DestDeposit deposit = (DestDeposit) items.get(i).getValue();
                deposit.setOrder(keys.get(i));
                EntityManager.getInstance().getDestDepositManager().persist(deposit);
            }
        } catch (Exception e) {
            Log.e("DepositUtil :doMoveRow", e.getClass().getName() + ": " + e.getMessage());
        }
    }
}
