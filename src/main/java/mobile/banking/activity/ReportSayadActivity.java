/*
 * Menu of Sayad report lists. getItems builds up to five rows, each with a fixed id, depending on
 * which receipt stores ChequeUtil reports, and handleItemClick maps the tapped row's id to the
 * list screen to open.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import mob.banking.android.R;

import mobile.banking.model.BaseMenuModel;
import mobile.banking.util.ChequeUtil;

/**
 * The saved receipts of Sayad cheques (register, transfer, give back, accept) and, where the
 * Chakad store is kept, of issued digital cheques; each row opens its receipt list.
 */
public class ReportSayadActivity extends AbstractListActivity {

    @Override
    protected String getActivityTitle() {
        return getString(R.string.sayad_report_main_title);
    }

    @Override
    protected ArrayList<BaseMenuModel> getItems() {
        ArrayList<BaseMenuModel> items = new ArrayList<>();
        // The four Sayad rows appear or are left out together, following the Sayad store.
        if (ChequeUtil.hasSayadReceptionStore()) {
            items.add(new BaseMenuModel(1, getString(R.string.cheque_Register), R.drawable.ic_sayad_system, null));
            items.add(new BaseMenuModel(2, getString(R.string.cheque_Transfer), R.drawable.ic_sayad_system, null));
            items.add(new BaseMenuModel(3, getString(R.string.cheque_GiveBack), R.drawable.ic_sayad_system, null));
            items.add(new BaseMenuModel(4, getString(R.string.sayad_confirm_report_title), R.drawable.ic_sayad_system, null));
        }
        if (ChequeUtil.hasChakadReceptionStore())
            items.add(new BaseMenuModel(5, getString(R.string.digital_cheque_issue), R.drawable.ic_sayad_system, null));
        return items;
    }

    @Override
    protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
        Class<?> list;
        // The switch is on the row's id, not its position, since positions shift with the stores:
        // when only the Chakad store exists, position 0 holds id 5 and opens the digital cheque
        // list.
        switch (adapter.getItem(position).getId()) {
            case 1:
                list = SayadRegisterReportListActivity.class;
                break;
            case 2:
                list = SayadTransferReportListActivity.class;
                break;
            case 3:
                list = SayadGiveBackReportListActivity.class;
                break;
            case 4:
                list = SayadConfirmReportListActivity.class;
                break;
            // Id 5, and any unknown id, ends here.
            default:
                list = DigitalChequeIssueReportListActivity.class;
        }
        startActivity(new Intent(this, list));
    }

    @Override
    protected boolean listWithTopMargin() {
        return true;
    }
}
