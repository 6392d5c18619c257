/*
 * Lists stored charge-card reports for one mobile operator at a time, chosen with a segmented
 * radio group. The selection is remembered in the default shared preferences under
 * "defaultOperator2". An operator is offered only when ChargeUtil reports at least one supported
 * amount for it. The checked radio id decides which report manager, entity list and detail
 * activity the inherited list uses. Changing the selection saves it and refreshes the list, and a
 * checked id that matches no operator falls back to the Irancell manager, its entities and
 * ChargeCardReportActivity.
 */
package mobile.banking.activity;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;

import mob.banking.android.R;

import mobile.banking.entity.Entity;
import mobile.banking.entity.HamrahChargeCardReport;
import mobile.banking.entity.ICChargeCardReport;
import mobile.banking.entity.RightelChargeCardReport;
import mobile.banking.entity.TaliaChargeCardReport;
import mobile.banking.entity.TransactionReport;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.model.BaseMenuModel;
import mobile.banking.util.AndroidUtil;
import mobile.banking.util.ChargeUtil;
import mobile.banking.util.FarsiUtil;
import mobile.banking.util.Util;
import mobile.banking.view.SegmentedRadioGroup;

public class ChargeCardReportListActivity extends ReportListActivity {
    private SegmentedRadioGroup mOperatorSegment;
    /**
     * Built once by getOperators in the order Irancell, MCI, Talia, Rightel, holding only
     * operators with supported amounts; it stays null until the first call.
     */
    private BaseMenuModel[] operators;

    private static final String DEFAULT_OPERATOR = "defaultOperator2";

    @Override
    protected void setupForm() {
        // getOperators must run first because getOperatorItem reads the operators field directly
        // and indexes it.
        getOperators();
        // With nothing saved, the Irancell radio id is the default.
        int defaultOperatorId = PreferenceManager.getDefaultSharedPreferences(this)
                .getInt(DEFAULT_OPERATOR, R.id.irancell_radio);
        // getOperatorItem returns operators[0] when the id matches nothing, so a saved operator
        // that is no longer supported resolves to the first supported one.
        BaseMenuModel operatorItem = getOperatorItem(defaultOperatorId);
        BaseMenuModel defaultItem = (operatorItem == null ? getOperators()[0] : operatorItem);

        mOperatorSegment = findViewById(R.id.reportChargeCardOperatorSegment);

        mOperatorSegment.setVisibility(View.VISIBLE);

        // On each change the listener finds the model for the checked id, stores its id as a
        // string tag, saves it with a synchronous commit and then refreshes the list. The
        // refreshed list calls the getters below, which read the new checked id.
        mOperatorSegment.setOnCheckedChangeListener((group, checkedId) -> {
            BaseMenuModel selectedItem = null;
            // Example: with operators [Irancell, MCI, Rightel], checking the Rightel radio matches
            // index 2.
            for (int i = 0; i < getOperators().length; i++) {
                if (checkedId == getOperators()[i].getId()) {
                    selectedItem = getOperators()[i];
                }
            }
            mOperatorSegment.setTag(String.valueOf(selectedItem.getId()));
            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(
                    this).edit();
            edit.putInt(DEFAULT_OPERATOR, selectedItem.getId());
            edit.commit();
            refreshList();
        });
        // This hides the same operators that getOperators leaves out, so only supported choices
        // stay visible.
        setRadioButtonsVisibility(R.id.irancell_radio);
        setRadioButtonsVisibility(R.id.mci_radio);
        setRadioButtonsVisibility(R.id.rightel_radio);
        setRadioButtonsVisibility(R.id.talia_radio);

        // The parent setup runs after the listener is attached and the radios are hidden, and
        // before the initial check below.
        super.setupForm();

        // The tag holds the default id before the check, so it is set even if checking does not
        // change the selection.
        mOperatorSegment.setTag(String.valueOf(defaultItem.getId()));

        // Resource ids are positive, so 0 or less means nothing usable was saved. A failing check
        // falls back to the first supported operator.
        if (defaultOperatorId > 0) {
            try {
                mOperatorSegment.check(defaultItem.getId());
            } catch (Exception e) {
                mOperatorSegment.check(getOperators()[0].getId());
            }
        } else {
            mOperatorSegment.check(defaultItem.getId());
        }
    }

    /**
     * Hide the radio button if no charge amount is supported for it
     */
    private void setRadioButtonsVisibility(int radioID) {
        // A size of zero or less hides the radio with GONE, so it takes no space in the segment.
        if (getTotalSupportedChargeAmountSize(radioID) <= 0) {
            AndroidUtil.setVisibility(findViewById(radioID), View.GONE);
        }
    }

    /**
     * Get total charge amounts size by radio id
     */
    private int getTotalSupportedChargeAmountSize(int id) {
        // Any id outside the four known radios gives 0, so setRadioButtonsVisibility hides it.
        if (id == R.id.irancell_radio) {
            return ChargeUtil.getSupportedIrancellAmountsSize();
        } else if (id == R.id.mci_radio) {
            return ChargeUtil.getSupportedMCIAmountsSize();
        } else if (id == R.id.rightel_radio) {
            return ChargeUtil.getSupportedRightelAmountsSize();
        } else if (id == R.id.talia_radio) {
            return ChargeUtil.getSupportedTaliaAmountsSize();
        } else {
            return 0;
        }
    }


    @Override
    protected String getItemDescription(TransactionReport report) {
        String operator;
        // The report type is parsed as an integer: 18 Irancell, 19 Hamrah, 29 Rightel, 30 Talia.
        // Any other number gives an empty operator name, and a non-numeric type throws
        // NumberFormatException.
        switch (Integer.parseInt(report.getType())) {
            case 18:
                operator = getString(R.string.charge_Irancell);
                break;
            case 19:
                operator = getString(R.string.charge_Hamrah);
                break;
            case 29:
                operator = getString(R.string.charge_Rightel);
                break;
            case 30:
                operator = getString(R.string.charge_Talia);
                break;
            default:
                operator = "";
        }
        // The description joins four parts with spaces: the first phrase, the amount in separated
        // Farsi digits, the second phrase and the operator. The cast requires that each listed
        // report be an ICChargeCardReport.
        return getString(R.string.report_Desc_Charge_0) + " " +
                Util.getSeparatedValue(FarsiUtil.getFarsiNumber(
                        ((ICChargeCardReport) report).getAmount())) + " " +
                getString(R.string.report_Desc_Charge_1) + " " + operator;
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.report_ChargeCard);
    }

    @Override
    protected ReportManager getReportManager() {
        ReportManager reportManger = null;
        // The checked radio selects the manager; an id that matches no branch, such as when
        // nothing is checked, falls through to the Irancell manager below.
        int checkedRadioButtonId = mOperatorSegment.getCheckedRadioButtonId();
        if (checkedRadioButtonId == R.id.irancell_radio) {
            reportManger = EntityManager.getInstance().getIccCardReportManager();
        } else if (checkedRadioButtonId == R.id.mci_radio) {
            reportManger = EntityManager.getInstance().getHamrahChargeCardReportManager();
        } else if (checkedRadioButtonId == R.id.talia_radio) {
            reportManger = EntityManager.getInstance().getTaliaChargeCardReportManager();
        } else if (checkedRadioButtonId == R.id.rightel_radio) {
            reportManger = EntityManager.getInstance().getRightelChargeCardReportManager();
        }
        if (reportManger == null) {
            reportManger = EntityManager.getInstance().getIccCardReportManager();
        }
        return reportManger;
    }

    @Override
    protected void afterDeleteAll() {
        // After all reports are deleted, the list is rebuilt from the current operator's manager.
        refreshList();
    }

    @Override
    protected Class<?> getReportActivity() {
        Class<?> cls;
        // The detail screen chosen here matches the manager and entity type chosen by
        // getReportManager and getReports for the same radio.
        int checkedRadioButtonId = mOperatorSegment.getCheckedRadioButtonId();

        if (checkedRadioButtonId == R.id.irancell_radio) {
            cls = ChargeCardReportActivity.class;
        } else if (checkedRadioButtonId == R.id.mci_radio) {
            cls = HamrahChargeCardReportActivity.class;
        } else if (checkedRadioButtonId == R.id.talia_radio) {
            cls = TaliaChargeCardReportActivity.class;
        } else if (checkedRadioButtonId == R.id.rightel_radio) {
            cls = RightelChargeCardReportActivity.class;
        } else {
            cls = ChargeCardReportActivity.class;
        }
        return cls;
    }

    @Override
    protected ArrayList<Entity> getReports() {
        ArrayList<Entity> entities = null;
        int checkedRadioButtonId = mOperatorSegment.getCheckedRadioButtonId();
        // Each branch copies the manager's array into a mutable ArrayList, passing null as the
        // second argument to getEntities.
        if (checkedRadioButtonId == R.id.irancell_radio) {
            entities = new ArrayList<>(
                    Arrays.asList(EntityManager.getInstance().getIccCardReportManager().
                            getEntities(ICChargeCardReport.class, null)));
        } else if (checkedRadioButtonId == R.id.mci_radio) {
            entities = new ArrayList<>(
                    Arrays.asList(EntityManager.getInstance().
                            getHamrahChargeCardReportManager().
                            getEntities(HamrahChargeCardReport.class, null)));
        } else if (checkedRadioButtonId == R.id.talia_radio) {
            entities = new ArrayList<>(
                    Arrays.asList(EntityManager.getInstance().
                            getTaliaChargeCardReportManager().
                            getEntities(TaliaChargeCardReport.class, null)));
        } else if (checkedRadioButtonId == R.id.rightel_radio) {
            entities = new ArrayList<>(
                    Arrays.asList(EntityManager.getInstance().
                            getRightelChargeCardReportManager().
                            getEntities(RightelChargeCardReport.class, null)));
        }
        // An unmatched or missing selection lists Irancell reports, matching the fallback in
        // getReportManager.
        if (entities == null) {
            entities = new ArrayList<>(
                    Arrays.asList(EntityManager.getInstance().getIccCardReportManager().
                            getEntities(ICChargeCardReport.class, null)));
        }
        return entities;
    }

    /**
     * Get supported operators
     */
    protected BaseMenuModel[] getOperators() {
        // The array is built lazily and cached, so later changes in supported amounts are not
        // picked up while this activity lives.
        if (operators == null) {
            ArrayList<BaseMenuModel> merchantModels = new ArrayList<>();
            if (ChargeUtil.getSupportedIrancellAmountsSize() > 0) {
                merchantModels.add(new BaseMenuModel(R.id.irancell_radio, getResources().getString(R.string.charge_Irancell), R.drawable.irancell, null));
            }
            if (ChargeUtil.getSupportedMCIAmountsSize() > 0) {
                merchantModels.add(new BaseMenuModel(R.id.mci_radio, getResources().getString(R.string.charge_Hamrah), R.drawable.mci, null));
            }
            if (ChargeUtil.getSupportedTaliaAmountsSize() > 0) {
                merchantModels.add(new BaseMenuModel(R.id.talia_radio, getResources().getString(R.string.charge_Talia), R.drawable.talia, null));
            }
            if (ChargeUtil.getSupportedRightelAmountsSize() > 0) {
                merchantModels.add(new BaseMenuModel(R.id.rightel_radio, getResources().getString(R.string.charge_Rightel), R.drawable.rightel, null));
            }
            // The list is copied into an array in insertion order, which fixes index 0 as the
            // first supported operator.
            operators = new BaseMenuModel[merchantModels.size()];
            for (int i = 0; i < merchantModels.size(); i++) {
                operators[i] = merchantModels.get(i);
            }
        }

        return operators;
    }

    /**
     * Searches the cached operators linearly for a matching radio id and returns operators[0] when
     * none matches.
     */
    private BaseMenuModel getOperatorItem(int id) {

        if (operators != null) {
            for (BaseMenuModel item : operators) {
                if (item.getId() == id) {
                    return item;
                }
            }
        }

        return operators[0];
    }
}
