/*
 * Lists the stored cheque reminders, filtered by a cheque state the user picks, and opens an
 * editor screen for a new or tapped reminder. The current filter lives in the filter button's tag
 * as a ChequeState ordinal: initForm sets it to All, filterCheques replaces it, and getItems reads
 * it back whenever the list is rebuilt. refreshList reloads entities from the entity manager and
 * refills the adapter; it runs on resume, after a filter choice and after a state change.
 * changeDialog offers state transitions or deletion for one reminder and persists the new state.
 * setupForm relies on listView and filterButton having been assigned in initForm.
 */
package mobile.banking.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import com.android.javax.microedition.rms.RecordStoreException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import mob.banking.android.R;

import mobile.banking.adapter.ChequeReminderAdapter;
import mobile.banking.dialog.MessageBox;
import mobile.banking.entity.ChequeReminder;
import mobile.banking.entity.Entity;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.enums.ChequeState;
import mobile.banking.interfaces.IAlertDialogCallBack;
import mobile.banking.model.BaseMenuModel;
import mobile.banking.util.BankUtil;
import mobile.banking.util.Calender;
import mobile.banking.util.ChequeReminderUtil;
import mobile.banking.util.Log;

public class ChequeReminderListActivity extends GeneralActivity {

    private static final String TAG = "ChequeReminderListActivity";
    protected static int lastIndex;
    protected ListView listView;
    protected ChequeReminderAdapter adapter;
    protected ImageView addButton;
    protected MessageBox.Builder chequeFilterDialog;
    protected MessageBox chequeFilterMessageBox;
    protected Button filterButton;
    protected ImageView newChequeImageView;
    protected List<Entity> chequeList;
    /**
     * Rows of the most recent change dialog; the dialog's click handler looks up the tapped
     * position here, so its order must match the array handed to the dialog.
     */
    private ArrayList<BaseMenuModel> changeList;

    // Ids of the entries in the change-state dialog
    private final int ID_CHANGE_PASSED = 1;
    private final int ID_CHANGE_RETURN = 2;
    private final int ID_CHANGE_BACK = 3;
    private final int ID_CHANGE_SPEND = 4;
    private final int ID_CHANGE_DELETE = 5;
    private final int ID_CHANGE_RECEIVED = 6;
    private final int ID_CHANGE_PAY = 7;
    private final int ID_ALERT_TEST = 99;

    /**
     * Orders reminders by ascending record id, e.g. ids 3 and 7 give 3 - 7 = -4, so record 3 comes
     * first.
     */
    private static Comparator<Entity> compareBySequence() {

        return new Comparator<Entity>() {
            @Override
            public int compare(Entity o1, Entity o2) {

                return ((ChequeReminder) o1).getRecId() - ((ChequeReminder) o2).getRecId();
            }
        };
    }

    /**
     * initiate view's components
     */
    @Override
    protected void initForm() {

        super.initForm();

        setContentView(R.layout.activity_check_reminder_list);
        listView = (ListView) findViewById(R.id.mainListView);
        addButton = (ImageView) findViewById(R.id.rightImageView);
        addButton.setVisibility(View.VISIBLE);
        addButton.setImageDrawable(ContextCompat.getDrawable(lastActivity, R.drawable.config_add));

        filterButton = (Button) findViewById(R.id.buttonFilter);
        // getItems parses this tag back with toString and Integer.valueOf, so the tag must always
        // hold an integer ordinal; starting at All shows every reminder.
        filterButton.setTag(ChequeState.All.ordinal());
        filterButton.setText(R.string.cheque_reminder_filter_all);
        filterButton.setOnClickListener(this);
        addButton.setOnClickListener(this);

        // Placeholder listener; setupForm replaces it with one that opens the tapped reminder.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int arg2, long arg3) {

            }
        });

        // Returning true consumes the long press, so it does not also trigger the item click.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
                                           int arg2, long arg3) {

                return true;
            }
        });
    }

    @Override
    protected String getActivityTitle() {

        return getString(R.string.cheque_List);
    }

    @Override
    public void handleOk() {

    }

    @Override
    protected boolean hasOkCommand() {

        return false;
    }

    protected boolean hasDelete() {
        return true;
    }

    @Override
    protected void setupForm() {

        // getItems reads filterButton's tag, so this needs initForm to have set it first.
        adapter = new ChequeReminderAdapter(getItems(), this);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int pos, long id) {

                handleItemClick(parent, view, pos, id);
            }
        });
        hasDelete();

        super.setupForm();
    }

    /**
     * Builds one option for All and one for each of five states, each carrying its ChequeState
     * ordinal as id; choosing one stores that ordinal in the button's tag, shows its label and
     * rebuilds the list.
     */
    private void filterCheques() {
        ArrayList<BaseMenuModel> nModels = new ArrayList<>();
        BaseMenuModel menuModel1 = new BaseMenuModel(ChequeState.All.ordinal(), getString(R.string.cheque_reminder_filter_all), 0, null);
        BaseMenuModel menuModel2 = new BaseMenuModel(ChequeState.Default.ordinal(), getString(R.string.cheque_reminder_filter_default), 0, null);
        BaseMenuModel menuModel3 = new BaseMenuModel(ChequeState.Passed.ordinal(), getString(R.string.cheque_reminder_filter_passed), 0, null);
        BaseMenuModel menuModel4 = new BaseMenuModel(ChequeState.Return.ordinal(), getString(R.string.cheque_reminder_filter_return), 0, null);
        BaseMenuModel menuModel5 = new BaseMenuModel(ChequeState.Back.ordinal(), getString(R.string.cheque_reminder_filter_back), 0, null);
        BaseMenuModel menuModel6 = new BaseMenuModel(ChequeState.Spend.ordinal(), getString(R.string.cheque_reminder_filter_spend), 0, null);
        nModels.add(menuModel1);
        nModels.add(menuModel2);
        nModels.add(menuModel3);
        nModels.add(menuModel4);
        nModels.add(menuModel5);
        nModels.add(menuModel6);

        // The builder takes an array; the listener captures this final array to map the tapped
        // position back to its model.
        final BaseMenuModel[] chequeFilterArray = new BaseMenuModel[nModels.size()];
        nModels.toArray(chequeFilterArray);
        chequeFilterMessageBox = null;
        chequeFilterDialog = createAlertDialogBuilder();
        chequeFilterDialog.setTitle(R.string.cheque_reminder_filter_select);
        chequeFilterDialog.setRowLayout(R.layout.view_cheque_filter);

        chequeFilterDialog.setItems(chequeFilterArray, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                filterButton.setTag(chequeFilterArray[which].getId());
                filterButton.setText(chequeFilterArray[which].getText1());
                refreshList();
            }
        }).setNeutralButton(R.string.cmd_Cancel, null).setCancelable(true).show();
    }

    /**
     * Uses the adapter's item at the tapped position, so the position must refer to the filtered
     * list the adapter currently holds.
     */
    protected void handleItemClick(AdapterView<?> parent, View view, int pos, long id) {
        ChequeReminder selectedObj = adapter.getItem(pos);
        createReminder(selectedObj);

    }

    /**
     * A null argument means a new reminder, filled with defaults before the editor opens; a
     * non-null one is passed on unchanged for editing.
     */
    public void createReminder(ChequeReminder selectedObj) {
        if (selectedObj == null) {
            // Defaults: received, Default state, today's issue and register dates, reminder
            // enabled at 08:00:00, the first bank, and pre-reminder off with a one-day lead.
            selectedObj = new ChequeReminder();
            selectedObj.setReceived(true);
            selectedObj.setChequeState(ChequeState.Default.ordinal());
            selectedObj.setIssueDate(Calender.getCurrent());
            selectedObj.setRegisterDate(Calender.getCurrent());
            selectedObj.setEnableReminder(true);
            selectedObj.setReminerTime("08:00:00");
            // Reads index 0, so BankUtil.getBank must return at least one bank here.
            selectedObj.setBankId(BankUtil.getBank(this)[0].getId());
            selectedObj.setPreReminder(false);
            selectedObj.setPreReminderDay(1);
        }
        Intent chequeReminderIntent = new Intent(getApplicationContext(), ChequeReminderActivity.class);
        Bundle cheqeReminderBundle = new Bundle();
        // The reminder travels as a Parcelable under "cheque_reminder" inside a bundle stored
        // under "alert_bundle"; the editor has to read the same two keys.
        cheqeReminderBundle.putParcelable("cheque_reminder", selectedObj);
        chequeReminderIntent.putExtra("alert_bundle", cheqeReminderBundle);
        startActivity(chequeReminderIntent);
    }

    protected ArrayList<ChequeReminder> getItems() {
        // Replaces chequeList with a fresh load, so the result follows the order getEntities
        // returns for this call.
        chequeList = new ArrayList<>(Arrays.asList(EntityManager.getInstance().getChequeReminderManager().getEntities(ChequeReminder.class, null)));
        ArrayList<ChequeReminder> filteredArray = new ArrayList<>();

        ChequeState state = ChequeState.fromInteger(Integer.valueOf(filterButton.getTag().toString()));

        for (int i = 0; i < chequeList.size(); i++) {

            ChequeReminder cheque = (ChequeReminder) chequeList.get(i);
            // A cheque is kept when its state equals the filter or the filter is All, e.g. with
            // the tag holding Passed's ordinal only Passed cheques remain, while All keeps every
            // one.
            if (state == ChequeState.fromInteger(cheque.getChequeState()) || state == ChequeState.All) {
                filteredArray.add(cheque);
            }
        }

        return filteredArray;
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity; any other click goes to the base class.
        if (v == filterButton) {
            filterCheques();
        } else if (v == addButton) {
            createReminder(null);
        } else {
            super.onClick(v);
        }
    }

    protected void refreshCheques() {
        // Loads all reminders with these arguments and sorts them by record id.
        chequeList = new ArrayList<>(Arrays.asList(EntityManager.getInstance().getChequeReminderManager().getEntities(new ChequeReminder().getClass(), -1, null)));
        Collections.sort(chequeList, compareBySequence());
    }

    /**
     * Order matters: reload, clear the adapter, add the filtered items, then notify so the
     * ListView redraws with the new rows.
     */
    public void refreshList() {
        refreshCheques();
        adapter.clear();
        adapter.addAll(getItems());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here makes reminders added or edited in the editor screen appear when the
        // user comes back.
        refreshList();
    }

    protected void handleDeleteItem() {
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        if (checked.size() > 0) {
            for (int i = 0; i < checked.size(); i++) {
                checked.valueAt(i);
            }
        }
        refreshList();
    }

    public static void changeState(ChequeState chequeState) {
    }

    /**
     * Builds the choices from the reminder's current state: Passed, Return, Back and Spend offer
     * received and pay, while any other state offers passed, return, back and, only for received
     * cheques, spend. Delete is always appended last, e.g. a received cheque in Default shows five
     * rows: passed, return, back, spend, delete.
     */
    public void changeDialog(final ChequeReminder chequeReminder) {
        changeList = new ArrayList<>();

        switch (chequeReminder.getChequeStateAsEnum()) {
            case Passed:
            case Return:
            case Back:
            case Spend:
                changeList.add(new BaseMenuModel(ID_CHANGE_RECEIVED, lastActivity.getResources().getString(R.string.cheque_reminder_change_received), 0, null));
                changeList.add(new BaseMenuModel(ID_CHANGE_PAY, lastActivity.getResources().getString(R.string.cheque_reminder_change_pay), 0, null));
                break;
            default:
                changeList.add(new BaseMenuModel(ID_CHANGE_PASSED, lastActivity.getResources().getString(R.string.cheque_reminder_change_passed), 0, null));
                changeList.add(new BaseMenuModel(ID_CHANGE_RETURN, lastActivity.getResources().getString(R.string.cheque_reminder_change_return), 0, null));
                changeList.add(new BaseMenuModel(ID_CHANGE_BACK, lastActivity.getResources().getString(R.string.cheque_reminder_change_back), 0, null));
                if (chequeReminder.isReceived())
                    changeList.add(new BaseMenuModel(ID_CHANGE_SPEND, lastActivity.getResources().getString(R.string.cheque_reminder_change_spend), 0, null));
                break;
        }
        changeList.add(new BaseMenuModel(ID_CHANGE_DELETE, lastActivity.getResources().getString(R.string.cheque_reminder_change_delete), 0, null));

        // Copied in the same order as changeList, so the dialog's position indexes both alike.
        final BaseMenuModel[] models = new BaseMenuModel[changeList.size()];
        for (int i = 0; i < changeList.size(); i++) {
            models[i] = changeList.get(i);
        }

        new MessageBox.Builder(lastActivity)
                .setTitle(R.string.cheque_reminder_change_type)
                .setRowLayout(R.layout.view_simple_row)
                .setItems(models,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                try {

                                    // Maps the tapped row to its option id through changeList.
                                    final int id = changeList.get(which).getId();

                                    // Deletion goes through ChequeReminderUtil, whose accept
                                    // callback refreshes the list once the delete is confirmed.
                                    if (id == ID_CHANGE_DELETE) {

                                        IAlertDialogCallBack chequeReminderDeleteCallBack = new IAlertDialogCallBack<ChequeReminder>() {
                                            @Override
                                            public void onAccept(ChequeReminder object) {
                                                refreshList();
                                            }

                                            @Override
                                            public void onDismiss() {

                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        };
                                        ChequeReminderUtil.deleteChequeReminder(chequeReminder, chequeReminderDeleteCallBack);
                                    }

                                    if (id == ID_ALERT_TEST) {
                                        ChequeReminderUtil.setAlert(ChequeReminderListActivity.this, chequeReminder);
                                    } else {
                                        // Received and pay both return the cheque to Default; each
                                        // other option sets the state it names.
                                        if (id == ID_CHANGE_RECEIVED || id == ID_CHANGE_PAY) {
                                            chequeReminder.setChequeState(ChequeState.Default);
                                        } else if (id == ID_CHANGE_BACK) {
                                            chequeReminder.setChequeState(ChequeState.Back);
                                        } else if (id == ID_CHANGE_PASSED) {
                                            chequeReminder.setChequeState(ChequeState.Passed);
                                        } else if (id == ID_CHANGE_RETURN) {
                                            chequeReminder.setChequeState(ChequeState.Return);
                                        } else if (id == ID_CHANGE_SPEND) {
                                            chequeReminder.setChequeState(ChequeState.Spend);
                                        }
                                        // persist can throw RecordStoreException; the catch below
                                        // then skips the refresh, leaving the list as it was.
                                        EntityManager.getInstance().getChequeReminderManager().persist(chequeReminder);

                                    }

                                    // Rebuilds the list so the changed state is shown and the
                                    // current filter is applied again, which can drop the reminder
                                    // from view.
                                    refreshList();
                                } catch (RecordStoreException e) {
                                    // A storage failure is only logged, and the user sees no
                                    // message.
                                    Log.e(TAG, e.getMessage());
                                }
                            }
                        })
                .setNeutralButton(R.string.cmd_Cancel, null)
                .setCancelable(true)
                .show();

    }

    AdapterView.OnItemLongClickListener mLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            return true;
        }
    };

}
