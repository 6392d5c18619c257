/*
 * Lets the user choose which deposit kinds and which deposits are hidden, building two checklists
 * from the session's deposits. The kind list has one entry per distinct kind and the deposit list
 * one per distinct number; an entry starts checked unless its id is in the stored hide filter. The
 * filter mode read from preferences (0 or 1 custom, any other value simple) decides which panel is
 * shown. On OK, handleOk writes both lists back, first resetting every entry of the list the
 * chosen mode does not use to checked. It then sets isFilterChanged and finishes. When the stored
 * mode differs from the selected radio, a confirmation dialog stores the new mode before the OK
 * proceeds.
 */
package mobile.banking.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.TreeMap;

import mob.banking.android.R;

import mobile.banking.adapter.CurrencyRecyclerAdapter;
import mobile.banking.adapter.DepositFilterRecyclerAdapter;
import mobile.banking.common.Keys;
import mobile.banking.entity.Deposit;
import mobile.banking.interfaces.IObjectCallback;
import mobile.banking.model.CheckModel;
import mobile.banking.session.SessionData;
import mobile.banking.util.DepositUtil;
import mobile.banking.util.Log;
import mobile.banking.util.PreferenceUtil;
import mobile.banking.view.DividerItemDecorator;
import mobile.banking.view.RtlGridLayoutManager;
import mobile.banking.view.SegmentedRadioGroup;
import mobile.banking.view.SimpleDividerItemDecoration;

/**
 * Lets the user choose which deposit kinds and deposits are hidden from the deposit list
 * and stores the choice in the preferences.
 */
public class DepositFilterActivity extends GeneralActivity {
    protected View filterOldLinearLayout;
    protected View filterNewLinearLayout;
    protected SegmentedRadioGroup filterSegment;
    protected RadioButton customFilterRadio;
    protected RadioButton simpleFilterRadio;

    protected CurrencyRecyclerAdapter kindRecyclerAdapter;
    protected DepositFilterRecyclerAdapter depositFilterRecyclerAdapter;

    protected RecyclerView depositFilterRecyclerView;
    protected RecyclerView kindRecyclerView;

    protected RtlGridLayoutManager kindGridLayoutManager;
    protected LinearLayoutManager depositLinearLayoutManager;
    /**
     * Public and static, so it outlives this instance. initForm clears it, and only a handleOk
     * that finishes without an exception sets it.
     */
    public static boolean isFilterChanged;
    /**
     * The stored filter mode: 0 or 1 mean custom, and the dialog writes 1 for custom and 2 for
     * simple.
     */
    protected int lastSegment;
    private SwitchButton balanceSwitch;
    @Override
    protected void initForm() {

        try {
            super.initForm();
            // Cleared on every open, so a change saved on an earlier visit is not reported again
            // unless OK succeeds this time.
            isFilterChanged=false;

            setContentView(R.layout.activity_deposit_filter);
            okButton = (Button) findViewById(R.id.filterOK);
            findViewById(R.id.hideBalanceLayout);

            balanceSwitch = (SwitchButton) findViewById(R.id.balanceSwitch);
            filterOldLinearLayout = findViewById(R.id.filterOldLinearLayout);
            filterNewLinearLayout = findViewById(R.id.filterNewLinearLayout);
            filterSegment = (SegmentedRadioGroup) findViewById(R.id.filterSegment);
            customFilterRadio = (RadioButton) findViewById(R.id.customFilterRadio);
            simpleFilterRadio = (RadioButton) findViewById(R.id.simpleFilterRadio);
            kindRecyclerView = (RecyclerView) findViewById(R.id.kindRecyclerView);
            depositFilterRecyclerView = (RecyclerView) findViewById(R.id.depositFilterRecyclerView);


            // Registered before the radios are checked below, so checking one of them here also
            // sets the initial panel visibility.
            filterSegment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if(checkedId == customFilterRadio.getId() ){
                        filterOldLinearLayout.setVisibility(View.VISIBLE);
                        filterNewLinearLayout.setVisibility(View.GONE);
                    } else {
                        filterOldLinearLayout.setVisibility(View.GONE);
                        filterNewLinearLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
            // With the segment hidden, the user cannot change the mode here; the selected radio
            // follows the stored value alone.
            filterSegment.setVisibility(View.GONE);
            lastSegment = PreferenceUtil.getIntValue(Keys.getKeyFilterLastFilter(),0);
            if(lastSegment == 0 || lastSegment == 1)
                customFilterRadio.setChecked(true);
            else
                simpleFilterRadio.setChecked(true);


            // Two enumerations are needed because Collections.list drains the one it reads, and
            // each list below needs a full pass over the deposits.
            Enumeration<Deposit> deposits = SessionData.getAllDeposits().elements();
            Enumeration<Deposit> depositsClone = SessionData.getAllDeposits().elements();

            // Only the keys of these maps are used: an id present as a key starts unchecked,
            // meaning hidden.
            TreeMap filterKind = DepositUtil.loadModelsToFilter(Keys.getKeyFilterKindToHide());
            TreeMap filterDeposit = DepositUtil.loadModelsToFilter(Keys.getKeyFilterDepositToHide());

            ArrayList<CheckModel> depositsArray = new ArrayList<CheckModel>();
            // Removes duplicates by scanning the list built so far, so if several deposits share a
            // number, only the first one's entry and name are kept.
            l1:for (Deposit deposit : Collections.list(depositsClone)) {
                String currency = deposit.getNumber();
                for (int i = 0; i <depositsArray.size() ; i++) {
                    if(depositsArray.get(i).getId().equals(currency))
                        continue l1;
                }
                CheckModel checkModel = new CheckModel();
                checkModel.setId(deposit.getNumber());
                checkModel.setChecked(!filterDeposit.containsKey(currency));
                // A blank or whitespace-only alias counts as missing, and the entry falls back to
                // the deposit kind name.
                if(deposit.getAlias() != null && deposit.getAlias().trim().length() >0 )
                    checkModel.setName(deposit.getAlias());
                else
                    checkModel.setName(deposit.getDepositKind());
                depositsArray.add(checkModel);
            }
            ArrayList<CheckModel> kindArray = new ArrayList<CheckModel>();
            // Same deduplication, keyed by getKind. Each kind is named after the getDepositKind of
            // the first deposit seen with that kind.
            l2:for (Deposit kind : Collections.list(deposits)) {
                String currency = kind.getKind();
                for (int i = 0; i <kindArray.size() ; i++) {
                    if(kindArray.get(i).getId().equals(currency))
                        continue l2;
                }
                CheckModel checkModel = new CheckModel();
                checkModel.setId(currency);
                checkModel.setChecked(!filterKind.containsKey(currency));
                checkModel.setName(kind.getDepositKind());
                kindArray.add(checkModel);
            }

            // Kinds are laid out in a two-column right-to-left grid, deposits in a vertical list.
            kindGridLayoutManager = new RtlGridLayoutManager(this, 2);
            depositLinearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL,false);

            // Looks up the same ids as earlier in initForm, so these are the same views already
            // held.
            kindRecyclerView = (RecyclerView) findViewById(R.id.kindRecyclerView);
            depositFilterRecyclerView = (RecyclerView) findViewById(R.id.depositFilterRecyclerView);

            kindRecyclerView.setLayoutManager(kindGridLayoutManager);
            depositFilterRecyclerView.setLayoutManager(depositLinearLayoutManager);
            // Only the deposit list gets dividers, and it gets two: this drawable divider and the
            // SimpleDividerItemDecoration added below.
            DividerItemDecorator decoration = new DividerItemDecorator(ContextCompat.getDrawable(this, R.drawable.divider));

            depositFilterRecyclerView.addItemDecoration(decoration);

            // A selection only redraws the whole list. The check state itself lives in the models
            // that handleOk later reads through getModels.
            kindRecyclerAdapter = new CurrencyRecyclerAdapter(kindArray, new IObjectCallback() {
                @Override
                public void selectObject(Object obj) {
                    kindRecyclerAdapter.notifyDataSetChanged();
                }

            },this);

            depositFilterRecyclerAdapter = new DepositFilterRecyclerAdapter(depositsArray, new IObjectCallback() {
                @Override
                public void selectObject(Object obj) {
                    depositFilterRecyclerAdapter.notifyDataSetChanged();
                }

            },this);

            depositFilterRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));

            kindRecyclerView.setAdapter(kindRecyclerAdapter);
            depositFilterRecyclerView.setAdapter(depositFilterRecyclerAdapter);

            kindRecyclerAdapter.notifyDataSetChanged();
            depositFilterRecyclerAdapter.notifyDataSetChanged();


        } catch (Exception e) {
            // Any failure while building the screen is only logged; the activity stays open with
            // whatever was set up before it.
            Log.e(null, e.getMessage(), e);
        }

    }

    /**
     * Builds a model named by DepositUtil.getCurrencyName, checked unless the id is a key in the
     * given filter.
     */
    private CheckModel getCurrencyModel(String currency,TreeMap filter){
        CheckModel checkModel = new CheckModel();
        checkModel.setId(currency);
        checkModel.setChecked(!filter.containsKey(currency));
        checkModel.setName(DepositUtil.getCurrencyName(currency));
        return checkModel;
    }
    @Override
    protected String getActivityTitle() {
        return getString(R.string.deposit_Filter);
    }

    @Override
    public void handleOk() {
        try{
            // Called before the filters and the mode are written to preferences.
            PreferenceUtil.init();
            // Simple mode keeps the per-deposit choices and resets every kind to checked, the
            // state given to ids not in the hide filter, so no kind stays hidden.
            if(simpleFilterRadio.isChecked()){
                for (int i = 0; i < kindRecyclerAdapter.getItemCount(); i++) {
                    kindRecyclerAdapter.getModels().get(i).setChecked(true);
                }
                DepositUtil.setModelFilter(Keys.getKeyFilterKindToHide(),kindRecyclerAdapter.getModels());
                DepositUtil.setModelFilter(Keys.getKeyFilterDepositToHide(),depositFilterRecyclerAdapter.getModels());

            } else if (customFilterRadio.isChecked()) {
                DepositUtil.setModelFilter(Keys.getKeyFilterKindToHide(),kindRecyclerAdapter.getModels());
                for (int i = 0; i < depositFilterRecyclerAdapter.getItemCount(); i++) {
                    depositFilterRecyclerAdapter.getModels().get(i).setChecked(true);
                }
                DepositUtil.setModelFilter(Keys.getKeyFilterDepositToHide(),depositFilterRecyclerAdapter.getModels());
            }

            // Reached only if both writes succeed; after an exception the flag stays false and the
            // activity remains open.
            isFilterChanged = true;
            this.finish();
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }

    }


    @Override
    public void onClick(View v) {
        // Asks for confirmation only when switching modes: stored 0 or 1 with simple selected, or
        // stored 2 with custom selected. A stored value such as 3 selects simple at start but
        // never triggers a dialog.
        if ((v == okButton) && ((lastSegment == 0 || lastSegment ==1) && (simpleFilterRadio.isChecked()))){
            showConfirm(v,true);
        } else if ((v == okButton) && lastSegment==2  && (customFilterRadio.isChecked())){
            showConfirm(v,false);
        } else
            super.onClick(v);
    }
    protected void showConfirm(final View v, boolean convert) {
        // Alert1 is shown for a switch to simple (convert true), Alert0 for a switch to custom.
        String message = getString(R.string.deposit_Filter_Alert0);
        if(convert)
            message = getString(R.string.deposit_Filter_Alert1);
        // When lastActivity is finishing, no dialog is shown and the OK click is dropped.
        if (!lastActivity.isFinishing()) {
            messageBox = createAlertDialogBuilder()
                    .setMessage(message)
                    .setNegativeButton(
                            lastActivity.getString(R.string.cmd_Cancel), null)
                    .setPositiveButton(
                            lastActivity.getString(R.string.cmd_Ok),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int whichButton) {
                                    if (customFilterRadio
                                            .isChecked()) // make convert to custom filter
                                        PreferenceUtil.setIntValue(Keys.getKeyFilterLastFilter(), 1);
                                    else // make convert to simple filter
                                        PreferenceUtil.setIntValue(Keys.getKeyFilterLastFilter(), 2);
                                    // Calls the superclass onClick directly, skipping this class's
                                    // onClick, so the mode checks are not repeated and the dialog
                                    // does not reopen.
                                    DepositFilterActivity.super.onClick(v);
                                }
                            }).show();
        }
    }
}
