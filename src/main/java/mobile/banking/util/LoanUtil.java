/*
 * Manages the stored loan entries and the four-part loan number input. Loan entries are loaded
 * through the entity manager and sorted by order, then turned into SelectBaseMenuModel rows,
 * optionally filtered by a search string. The order value of each shown row goes into a
 * caller-owned TreeMap, which doMoveRow later uses to hand the same order values back out after a
 * drag and to persist them on a background thread. Other methods move focus between four
 * MonitoringEditText parts while typing, deleting, copying and pasting a dotted number. The rest
 * compute simple fractions and prefix kanon names.
 */
package mobile.banking.util;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import com.android.javax.microedition.rms.RecordStoreException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

import mob.banking.android.R;

import mobile.banking.activity.AddLoanActivity;
import mobile.banking.activity.GeneralActivity;
import mobile.banking.entity.Entity;
import mobile.banking.entity.LoanBook;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.entity.manager.LoanBookManager;
import mobile.banking.model.SelectBaseMenuModel;
import mobile.banking.rest.entity.DepositKanonModel;
import mobile.banking.rest.entity.RequestLoanDepositListResponse;
import mobile.banking.view.MonitoringEditText;

public class LoanUtil {

    /**
     * Returns true for any non-null, non-empty string, with no check on digits or dots: "." gives
     * true, "" and null give false.
     */
    public static boolean isValidLoanNumber(String loanNumber) {

        boolean validResult = false;

        try {
            if ((loanNumber != null) && (loanNumber.length() > 0)) {
                validResult = true;
            }
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }

        return validResult;
    }

    /**
     * The arguments 1 and null go to the loan book manager unchanged. EntityUtil.getArrayList
     * wraps the result so it can be sorted here.
     */
    public static List<Entity> loadLoans() {

        List<Entity> entities = EntityUtil.getArrayList(EntityManager.getInstance().
                        getLoanBookManager().
                        getEntities((new LoanBook()).getClass(), 1, null));
        // Sorts ascending by getOrder. When a caller lets getLoans or getLoanRowItems load the
        // list here, the last element therefore holds the largest order.
        Collections.sort(entities, compareBySequence());

        return entities;
    }

    /**
     * Both arguments are cast to LoanBook, so sorting a list that holds any other Entity type
     * throws ClassCastException. Orders 3 and 7 give -4, which puts 3 first.
     */
    private static Comparator<Entity> compareBySequence() {

        return new Comparator<Entity>() {
            @Override
            public int compare(Entity o1, Entity o2) {
                return (((LoanBook) o1).getOrder() - ((LoanBook) o2).getOrder());
            }
        };

    }

    /**
     * GeneralActivity.lastActivity must be non-null. It both launches AddLoanActivity and receives
     * the result under request code 1029, with the entry passed under the extra key "loan".
     */
    public static void editLoanEntity(LoanBook loanBook) {
        Intent intent = new Intent(GeneralActivity.lastActivity,
                AddLoanActivity.class);
        intent.putExtra("loan", loanBook);
        GeneralActivity.lastActivity.startActivityForResult(
                intent,
                1029);
    }

    /**
     * Keys are loan numbers. If two entries share a number, the one later in order replaces the
     * earlier. Any exception is swallowed and the entries added so far are returned, so the result
     * may be empty.
     */
    public static HashMap<String, LoanBook> getLoanList() {
        HashMap<String, LoanBook> deposits = new HashMap<String, LoanBook>();
        try {

            List<Entity> loanLIst = loadLoans();

            for (int i = 0; i < loanLIst.size(); i++) {
                LoanBook l = (LoanBook) loanLIst.get(i);
                deposits.put(l.getLoanNumber(), l);
            }

        } catch (Exception e) {
        }
        return deposits;
    }

    /**
     * Filters on the loan number only, never the name. A null or empty str keeps every entry, and
     * str "12" keeps "10.12.3". Both the list and the atomicInteger belong to the caller and are
     * changed in place. On an exception the rows built so far are returned, and the map may be
     * only partly filled.
     */
    public static ArrayList<SelectBaseMenuModel> getLoans(List<Entity> entities, TreeMap<Integer, Integer> list, String str, AtomicInteger atomicInteger) {

        LoanBook loanBook;

        ArrayList<SelectBaseMenuModel> _list = new ArrayList<SelectBaseMenuModel>();
        try {
            if (entities == null)
                entities = loadLoans();
            list.clear();

            for (int i = 0; i < entities.size(); i++) {
                loanBook = (LoanBook) entities.get(i);
                // This is set before filtering, so it holds the last entity's order even when that
                // entity is filtered out. An empty entity list leaves it unchanged.
                if (i == entities.size() - 1)
                    atomicInteger.set(loanBook.getOrder());

                // The empty statements mean "keep". Only the final else skips the entry.
                if (str != null
                        && str.length() > 0
                        && (loanBook.getLoanNumber().contains(str)))
                    ;
                else if (str == null || str.equals("") || str.length() == 0) ;
                else
                    continue;
                _list.add(new SelectBaseMenuModel(
                        loanBook.getRecId(),
                        FarsiUtil.getUnshapedString2(loanBook
                                .getName(), true),
                        loanBook.getLoanNumber(),
                        BinUtilExtra.getBankIcon(), R.drawable.trigger,
                        loanBook,
                        DragListUtil.generateDragListUniqueId(loanBook.getLoanNumber())));
                // Key and value are both the row's order. TreeMap keeps the keys sorted and
                // unique, so doMoveRow can read them back smallest first.
                list.put(loanBook.getOrder(),
                        loanBook.getOrder());
            }
        } catch (Exception e) {
            Log.e("ShebaUtil :getLoanRowItems", e.getClass().getName() + ": "
                    + e.getMessage());
        }
        return _list;
    }

    /**
     * Compares four source parts against four search parts. Empty search parts are ignored. The
     * method returns false as soon as a non-empty part is missing, and true only if at least one
     * non-empty part was found. An all-empty search gives false. Source {"10","20","30","40"} with
     * search {"","2","",""} gives true. Both arrays need at least four entries.
     */
    private static boolean checkSearch(String[] source, String[] str) {

        boolean flag = false;

        for (int i = 0; i < 4; i++) {
            if (str[i].equals("") == false) {
                if (source[i].contains(str[i]) == false) {
                    return false;
                } else {
                    flag = source[i].contains(str[i]);
                }
            }
        }

        return flag;
    }

    /**
     * Keeps an entry if str is null or empty, or appears in any of: the name lower-cased with the
     * default locale, the name after PersianUtil.replaceForbidenCharacters, the loan number, or
     * the loan number with dots removed. For example "1234" matches "12.34.5" through the last
     * test. str itself is not lower-cased, so the caller must lower-case it for the first test to
     * match upper-case names.
     */
    public static ArrayList<SelectBaseMenuModel> getLoanRowItems(List<Entity> entities, TreeMap<Integer, Integer> list, String str, AtomicInteger atomicInteger) {
        ArrayList<SelectBaseMenuModel> _list = new ArrayList<SelectBaseMenuModel>();
        LoanBook loanBook;
        try {
            if (entities == null)
                entities = loadLoans();
            list.clear();
            for (int i = 0; i < entities.size(); i++) {
                loanBook = (LoanBook) entities.get(i);
                if (i == entities.size() - 1)
                    atomicInteger.set(loanBook.getOrder());

                // The null and empty checks come first because String.contains(null) throws.
                // Short-circuiting stops before any contains call.
                if ((str == null ||
                        str.equals("") ||
                        loanBook.getName().toLowerCase(Locale.getDefault()).contains(str)) ||
                        PersianUtil.replaceForbidenCharacters(loanBook.getName()).contains(str) ||
                        loanBook.getLoanNumber().contains(str) ||
                        loanBook.getLoanNumber().replace(".", "").contains(str)
                        ) {
                    _list.add(new SelectBaseMenuModel(
                            loanBook.getRecId(),
                            FarsiUtil.getUnshapedString2(loanBook.getName(), true),
                            loanBook.getLoanNumber(),
                            BinUtilExtra.getBankIcon(),
                            R.drawable.trigger,
                            loanBook,
                            DragListUtil.generateDragListUniqueId(loanBook.getLoanNumber())));

                    list.put(loanBook.getOrder(),
                            loanBook.getOrder());
                }
            }
        } catch (Exception e) {
            Log.e("ShebaUtil :getLoanRowItems", e.getClass().getName() + ": "
                    + e.getMessage());
        }
        return _list;
    }

    /**
     * mItems must already be in the new display order, and list must hold the order values of
     * those same rows. The i-th smallest key goes to the i-th item, so the set of order values
     * stays the same and only their owners change. With keys [2,5,9] and items dragged to C,A,B, C
     * gets 2, A gets 5 and B gets 9.
     */
    public static void doMoveRow(TreeMap<Integer, Integer> list, final ArrayList<SelectBaseMenuModel> mItems) {
        try {
            // If mItems has more items than keys, keys.get throws. The outer catch then logs it
            // before the thread starts, so nothing is persisted, though orders already set stay in
            // memory.
            List<Integer> keys = new ArrayList<Integer>(list.keySet());
            for (int i = 0; i < mItems.size(); i++) {
                ((LoanBook) mItems.get(i).getValue())
                        .setOrder(keys.get(i));
            }

            final LoanBookManager loanBookManager = EntityManager
                    .getInstance().getLoanBookManager();
            // The thread reads mItems by reference, so changes made to that list before it
            // finishes are seen here. A RecordStoreException stops the remaining persists.
            new Thread() {
                public void run() {
                    try {
                        for (int i = 0; i < mItems.size(); i++) {
                            LoanBook m = (LoanBook) mItems.get(i).getValue();
                            loanBookManager
                                    .persist(m);
                        }
                    } catch (RecordStoreException e) {
                        Log.e("LoanBook :doMoveRow1", e.getClass()
                                .getName() + ": "
                                + e.getMessage());
                    }
                }
            }.start();
        } catch (Exception e) {
            Log.e("LoanBook :doMoveRow2", e.getClass().getName() + ": "
                    + e.getMessage());
        }
    }

    /**
     * s is measured against the limit of whichever part has focus, so it is expected to be that
     * part's text. A part reaching its length from TextUtil.getLen moves focus forward, and an
     * emptied part moves focus back. The cursor always lands at the end of the new part.
     */
    public static void afterTextChanged(Editable s, MonitoringEditText loanNumber1, MonitoringEditText loanNumber2, MonitoringEditText loanNumber3, MonitoringEditText loanNumber4) {
        try {

            if (loanNumber1.isFocused() || loanNumber2.isFocused() || loanNumber3.isFocused() || loanNumber4.isFocused()) {

                boolean increase = loanNumber1.isFocused() && s.toString().length() > TextUtil.getLen(TextUtil.Field.F1) - 1;
                // Each later check can only set increase to true, never clear it. The fourth part
                // has no limit here, so it never advances.
                increase = loanNumber2.isFocused() && s.toString().length() > TextUtil.getLen(TextUtil.Field.F2) - 1 ? true : increase;
                increase = loanNumber3.isFocused() && s.toString().length() > TextUtil.getLen(TextUtil.Field.F3) - 1 ? true : increase;

                boolean decrease = s.toString().length() == 0;

                // increase is tested first, so a part that is both full and empty never goes
                // backwards.
                if (increase) {
                    if (loanNumber1.isFocused()) {
                        loanNumber2.requestFocus();
                        loanNumber2.setSelection(loanNumber2.getText().toString().length());
                    } else if (loanNumber2.isFocused()) {
                        loanNumber3.requestFocus();
                        loanNumber3.setSelection(loanNumber3.getText().toString().length());
                    } else if (loanNumber3.isFocused()) {
                        loanNumber4.requestFocus();
                        loanNumber4.setSelection(loanNumber4.getText().toString().length());
                    }
                } else if (decrease) {
                    if (loanNumber4.isFocused()) {
                        loanNumber3.requestFocus();
                        loanNumber3.setSelection(loanNumber3.getText().toString().length());
                    } else if (loanNumber3.isFocused()) {
                        loanNumber2.requestFocus();
                        loanNumber2.setSelection(loanNumber2.getText().toString().length());
                    } else if (loanNumber2.isFocused()) {
                        loanNumber1.requestFocus();
                        loanNumber1.setSelection(loanNumber1.getText().toString().length());
                    }
                }
            }
        } catch (Exception e) {
            Log.e("LoanUtil :handleOnKeyListenerCardNumber", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * v is cast before the membership check, so a view that is not a MonitoringEditText throws
     * ClassCastException, which is caught and logged.
     */
    public static void handleOnKeyListenerLoanNumber(int keyCode, View v, MonitoringEditText loanNumber1, MonitoringEditText loanNumber2, MonitoringEditText loanNumber3, MonitoringEditText loanNumber4) {
        try {
            MonitoringEditText editText = (MonitoringEditText) v;
            if (v == loanNumber1 || v == loanNumber2 || v == loanNumber3 || v == loanNumber4) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // Delete moves back one part only when the current part is empty or the cursor
                    // sits at its start. A delete in the middle of the text stays in place.
                    if (editText.getText().toString().length() == 0 || editText.getSelectionStart() == 0) {
                        if (editText == loanNumber4) {
                            loanNumber3.requestFocus();
                            loanNumber3.setSelection(loanNumber3.getText().toString().length());
                        }else if (editText == loanNumber3) {
                            loanNumber2.requestFocus();
                            loanNumber2.setSelection(loanNumber2.getText().toString().length());
                        } else if (editText == loanNumber2) {
                            loanNumber1.requestFocus();
                            loanNumber1.setSelection(loanNumber1.getText().toString().length());
                        }
                    }
                } else {
                    // Auto-advance happens only when nothing is selected. Parts 1 and 2 both
                    // compare against the F1 length, and part 3 against the F3 length.
                    if (editText.getSelectionStart() == editText.getSelectionEnd()) {
                        if (editText.getText().toString().length() == TextUtil.getLen(TextUtil.Field.F1)) {
                            if (editText == loanNumber1) {
                                loanNumber2.requestFocus();
                                loanNumber2.setSelection(loanNumber2.getText().toString().length());
                            } else if (editText == loanNumber2) {
                                loanNumber3.requestFocus();
                                loanNumber3.setSelection(loanNumber3.getText().toString().length());
                            }
                        } else if (editText.getText().toString().length() == TextUtil.getLen(TextUtil.Field.F3)) {
                            if (editText == loanNumber3) {
                                loanNumber4.requestFocus();
                                loanNumber4.setSelection(loanNumber4.getText().toString().length());
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("LoanUtil :handleOnKeyListenerCardNumber", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Copying from any of the four parts copies the whole joined number. The other field copies
     * only its own text. Both pass cut as false, so no text is cleared.
     */
    public static void onTextCopy(View v, MonitoringEditText loanNumber1, MonitoringEditText loanNumber2, MonitoringEditText loanNumber3, MonitoringEditText loanNumber4, MonitoringEditText loanNumberGhavamin) {
        if (v == loanNumber1 || v == loanNumber2 || v == loanNumber3 || v == loanNumber4) {
            copyNumberToClipboard(false, loanNumber1, loanNumber2, loanNumber3, loanNumber4);
        } else if (v == loanNumberGhavamin) {
            copyGhavaminNumberToClipboard(false, loanNumberGhavamin);
        }
    }

    private static void copyNumberToClipboard(boolean cut, MonitoringEditText loanNumber1, MonitoringEditText loanNumber2, MonitoringEditText loanNumber3, MonitoringEditText loanNumber4) {
        // Joins the parts as "a.b.c.d", the same dotted form onTextPaste splits. Empty parts still
        // get their dots, for example "12..34.".
        Util.copyToClipboard(loanNumber1.getText().toString() + "." + loanNumber2.getText().toString() + "." + loanNumber3.getText().toString() + "." + loanNumber4.getText().toString());
        if (cut) {
            loanNumber1.setText("");
            loanNumber2.setText("");
            loanNumber3.setText("");
            loanNumber4.setText("");
        }
    }

    private static void copyGhavaminNumberToClipboard(boolean cut, MonitoringEditText loanNumberGhavamin) {
        Util.copyToClipboard(loanNumberGhavamin.getText().toString());
        if (cut) {
            loanNumberGhavamin.setText("");
        }
    }

    /**
     * The four parts are filled only when the normalized clipboard splits on literal dots into
     * exactly four pieces whose digits, dots removed, pass Util.isNumber. Otherwise nothing
     * changes. split drops trailing empty strings, so "1.2.3." gives three pieces and is rejected.
     */
    public static void onTextPaste(MonitoringEditText loanNumber1, MonitoringEditText loanNumber2, MonitoringEditText loanNumber3, MonitoringEditText loanNumber4, MonitoringEditText loanNumberGhavamin, TextWatcher textWatcher) {
        if (loanNumber1.isFocused() || loanNumber2.isFocused() || loanNumber3.isFocused() || loanNumber4.isFocused()) {
            String clipboardText = DepositUtil.normalizeDepositNumber(Util.getFromClipboard());
            String[] splitedStr = clipboardText.split("\\.");
            if (splitedStr.length == 4 && Util.isNumber(clipboardText.replace(".", ""))) {

                // The watcher is removed so the four setText calls do not fire afterTextChanged
                // and jump focus between parts. It must be the same instance that was registered,
                // or the removal has no effect.
                loanNumber1.removeTextChangedListener(textWatcher);
                loanNumber2.removeTextChangedListener(textWatcher);
                loanNumber3.removeTextChangedListener(textWatcher);
                loanNumber4.removeTextChangedListener(textWatcher);

                loanNumber1.setText(splitedStr[0]);
                loanNumber2.setText(splitedStr[1]);
                loanNumber3.setText(splitedStr[2]);
                loanNumber4.setText(splitedStr[3]);

                loanNumber1.addTextChangedListener(textWatcher);
                loanNumber2.addTextChangedListener(textWatcher);
                loanNumber3.addTextChangedListener(textWatcher);
                loanNumber4.addTextChangedListener(textWatcher);

                loanNumber4.requestFocus();
                loanNumber4.setSelection(loanNumber4.getText().toString().length());
            }
        }

        // This runs independently of the block above and puts the normalized clipboard text in
        // as-is, with no format check.
        if (loanNumberGhavamin.isFocused()) {
            loanNumberGhavamin.setText(DepositUtil.normalizeDepositNumber(Util.getFromClipboard()));
        }
    }

    /**
     * Returns the fraction of the span from start to end that has passed by today's Persian date,
     * all converted through DateUtil.getCalendar. With start 0, end 100 and now 25 it gives 0.25.
     * The result is not clamped: before the start it is negative, after the end it exceeds 1. A
     * span of 1 or less gives 1, and any exception gives 0.
     */
    public static float getFillDate(String srartTime, String endTime) {

        float percent = 0;
        try {

            String currentDate = DateUtil.getCurrentPersianDate();

            long startDare = DateUtil.getCalendar(srartTime);
            long endDate = DateUtil.getCalendar(endTime);
            long nowTime = DateUtil.getCalendar(currentDate);

            long percentDate = endDate - startDare;

            if (percentDate > 1) {
                percent = (float) (nowTime - startDare) / percentDate;
                Log.d("ss", percent + "");
            } else
                percent = 1;

        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
            percent = 0;
        }

        return percent;
    }

    /**
     * Returns mm divided by gm as a float: gm "200" and mm "50" give 0.25. If either is not
     * numeric, it returns 0. The division is in float, so gm "0" yields Infinity or NaN rather
     * than throwing. If Util.isNumber accepts a string that Long.valueOf rejects, that exception
     * reaches the caller.
     */
    public static float getPercentageLoan(String gm, String mm) throws Exception {

        float percent = 0;

        if (Util.isNumber(mm) && Util.isNumber(gm)) {

            percent = (float) Long.valueOf(mm) / Long.valueOf(gm);

        }

        return percent;
    }

    /**
     * Changes the list in place. The check on the trimmed name makes repeated calls add the prefix
     * and a space only once. Entries without a kanon are skipped.
     */
    public static void standardizeKanonName(Context context, ArrayList<RequestLoanDepositListResponse> depositList) {

        String kanonDepositName = context.getString(R.string.add_loan_request_kanon);

        for (RequestLoanDepositListResponse deposit : depositList) {
            DepositKanonModel kanon = deposit.getKanon();
            if (kanon != null && !kanon.getName().trim().startsWith(kanonDepositName))
                kanon.setName(kanonDepositName + " " + kanon.getName());
        }

    }

}
