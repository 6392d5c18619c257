/*
 * Lists issued cheques by reusing the submitted-cheque screen. It changes the title, the deposit
 * button label and the deposit picker, and it calls the issued-cheque request instead. It also
 * supplies its own cached list of cheque-state filters.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import mob.banking.android.R;

import mobile.banking.enums.DepositType;
import mobile.banking.enums.GetChequeListPurpose;
import mobile.banking.message.SubmittedChequeListMessage;
import mobile.banking.model.BaseMenuModel;
import mobile.banking.request.GetIssuedChequeListRequest;

public class IssuedChequeActivity extends SubmittedChequeActivity {

    @Override
    protected String getActivityTitle() {
        return getString(R.string.server_report_check_issued);
    }

    @Override
    protected void initForm() {
        super.initForm();
        // Runs after the parent's setup, so this label replaces the parent's text.
        mDepositButton.setText(getString(R.string.deposit_Guaranteed));
    }

    @Override
    public void onClick(View view) {
        // Only the deposit button is handled here; every other view goes to the parent.
        if (mDepositButton == view) {
            Intent intent = new Intent(this, EntitySourceDepositSelectActivity.class);
            intent.putExtra("depositType", DepositType.ChequeServices);
            // The picker is limited to cheque-service deposits, and its result comes back with
            // request code 1020.
            startActivityForResult(intent, 1020);
        } else {
            super.onClick(view);
        }
    }

    @Override
    protected void callService(SubmittedChequeListMessage pm) {
        // The anonymous subclass only replaces the title shown by the request.
        GetIssuedChequeListRequest request = new GetIssuedChequeListRequest(GetChequeListPurpose.Default, pm) {
            @Override
            protected String getActivityTitle() {
                return getString(R.string.server_report_check_issued);
            }
        };
        // The request is started at once, with no confirmation step.
        request.handleOk();
    }

    @Override
    protected BaseMenuModel[] getChequeStates() {
        // Built once and cached in the shared field, so later calls return the same array.
        if (mChequeStateBMS == null) {
            List<BaseMenuModel> tmp = new ArrayList<>();
            // Ids run from 1 to 12 and the last argument runs from 0 to 11, so each entry's last
            // argument is its id minus one; the label resources are not in that order.
            tmp.add(new BaseMenuModel(1, getResources().getString(R.string.cheque_State1), 0, 0));
            tmp.add(new BaseMenuModel(2, getResources().getString(R.string.cheque_State4), 0, 1));
            tmp.add(new BaseMenuModel(3, getResources().getString(R.string.cheque_State5), 0, 2));
            tmp.add(new BaseMenuModel(4, getResources().getString(R.string.cheque_State6), 0, 3));
            tmp.add(new BaseMenuModel(5, getResources().getString(R.string.cheque_State9), 0, 4));
            tmp.add(new BaseMenuModel(6, getResources().getString(R.string.cheque_State2), 0, 5));
            tmp.add(new BaseMenuModel(7, getResources().getString(R.string.cheque_State12), 0, 6));
            tmp.add(new BaseMenuModel(8, getResources().getString(R.string.cheque_State10), 0, 7));
            tmp.add(new BaseMenuModel(9, getResources().getString(R.string.cheque_State7), 0, 8));
            tmp.add(new BaseMenuModel(10, getResources().getString(R.string.cheque_State11), 0, 9));
            tmp.add(new BaseMenuModel(11, getResources().getString(R.string.cheque_State3), 0, 10));
            tmp.add(new BaseMenuModel(12, getResources().getString(R.string.cheque_State8), 0, 11));

            // Copies the list into an array in the same order.
            mChequeStateBMS = new BaseMenuModel[tmp.size()];
            for (int i = 0; i < tmp.size(); i++) {
                mChequeStateBMS[i] = tmp.get(i);
            }
        }
        return mChequeStateBMS;
    }
}
