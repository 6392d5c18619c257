/*
 * Builds the menu of server-side reports and opens the screen for each one. getItems gives every
 * entry a fixed id, and handleItemClick reads the id of the tapped entry and maps it to an
 * activity. The ids, not the list positions, tie the two methods together, so one entry can be
 * left out without breaking the mapping.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import mob.banking.android.R;

import mobile.banking.adapter.Action;
import mobile.banking.entity.Deposit;
import mobile.banking.enums.CardListMessagePurpose;
import mobile.banking.enums.DepositType;
import mobile.banking.model.BaseMenuModel;
import mobile.banking.request.CardListRequest;
import mobile.banking.session.SessionData;
import mobile.banking.util.DepositUtil;
import mobile.banking.util.Util;

public class ServerReportMainActivity extends AbstractListActivity {

    @Override
    protected ArrayList<BaseMenuModel> getItems() {

        ArrayList<BaseMenuModel> items = new ArrayList<>();
        // When a general user is logged in, no entries are added and an empty list is returned.
        if (!Util.isGeneralUserLoggedIn()) {
            items.add(new BaseMenuModel(1, getResources().getString(R.string.server_report_periodic_transfer_deposit), R.drawable.periodic_transfer, null));
            items.add(new BaseMenuModel(2, getResources().getString(R.string.server_report_periodic_transfer_paya), R.drawable.periodic_paya, null));
            items.add(new BaseMenuModel(3, getResources().getString(R.string.server_report_periodic_transfer_satna), R.drawable.periodic_satna, null));
            items.add(new BaseMenuModel(4, getResources().getString(R.string.server_report_check_submited), R.drawable.submitted_cheque, null));
            // The issued-cheque entry, id 5, is added only when at least one deposit supports
            // cheque services. A null or empty result leaves it out.
            ArrayList<Deposit> deposits = DepositUtil.getSourceDeposits(DepositType.ChequeServices);
            if (deposits != null && deposits.size() > 0)
                items.add(new BaseMenuModel(5, getResources().getString(R.string.server_report_check_issued), R.drawable.issued_cheque, null));

            items.add(new BaseMenuModel(6, getResources().getString(R.string.server_report_paya_list), R.drawable.paya_list, null));
            items.add(new BaseMenuModel(7, getResources().getString(R.string.server_report_satna_list), R.drawable.satna_list, null));
            // Gets id 11 rather than 8, so every id in this list still matches its case in
            // handleItemClick.
            items.add(new BaseMenuModel(11, getResources().getString(R.string.server_report_pol_list), R.drawable.pol_list, null));
        }

        return items;
    }


    @Override
    protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Switches on the entry's id rather than its position, because positions shift when entry
        // 5 is left out. For example, with no cheque deposits, position 4 holds id 6 and so opens
        // PayaListActivity.
        int actionCode = adapter.getItem(position).getId();
        Intent intent = null;
        View view1 = new View(GeneralActivity.lastActivity);
        view1.setTag("ok");
        switch (actionCode) {
            case 1:
                intent = new Intent(this, PeriodicListTransferActivity.class);
                break;
            case 2:
                intent = new Intent(this, PeriodicListPayaActivity.class);
                break;
            case 3:
                intent = new Intent(this, PeriodicListSatnaActivity.class);
                break;
            case 4:
                intent = new Intent(this, SubmittedChequeActivity.class);
                break;
            case 5:
                intent = new Intent(this, IssuedChequeActivity.class);
                break;
            case 6:
                intent = new Intent(this, PayaListActivity.class);
                break;
            case 7:
                intent = new Intent(this, SatnaListActivity.class);
                break;
            case 8:
                intent = new Intent(this, ReportPeriodicBillPaymentActivity.class);
                break;
            case 9:
                // Opens the charge report right away only when the session already holds cards.
                // Otherwise it fires a card list request for the charge report, and intent stays
                // null, so nothing is started here.
                if (SessionData.getMbsCards() != null && SessionData.getMbsCards().size() > 0) {
                    intent = new Intent(this, ChargeReportMBSActivity.class);
                } else {
                    new CardListRequest(CardListMessagePurpose.ChargeReport).fire();
                }
                break;
            case 10:
                intent = new Intent(this, ChargeReportIPGActivity.class);
                break;
            case 11:
                intent = new Intent(this, PolListActivity.class);
                break;
        }
        // Ids with no matching case also leave intent null, and the tap does nothing.
        if (intent != null)
            startActivity(intent);
    }

    @Override
    protected boolean listWithTopMargin() {
        return true;
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.server_report_title);
    }

    @Override
    protected ArrayList<Action> getActions() {
        // Returns null, so this menu offers no extra actions.
        return null;
    }
}
