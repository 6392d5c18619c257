/*
 * Requests the list of Paya transfers for one chosen deposit, building on the Satna list screen. A
 * deposit button opens the source deposit picker, and the choice is kept as the button's text and
 * tag; the tag is sent as the deposit number. The form starts with a from-date from
 * Calender.getDate(-7), offers six status filters, and refuses to send until a deposit is chosen.
 * Replies go to a list handler tied to PayaListResultActivity's shared static list.
 */
package mobile.banking.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

import mob.banking.android.R;
import mobile.banking.session.PayaInfo;
import mobile.banking.message.handler.ReportListHandler;
import mobile.banking.message.handler.Handler;

import mobile.banking.enums.DepositType;
import mobile.banking.message.PayaListMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.model.BaseMenuModel;
import mobile.banking.util.Calender;

public class PayaListActivity extends SatnaListActivity {

    /**
     * Its tag holds the chosen deposit number and stays null until a deposit is picked;
     * checkPolicy and setMessage both read it.
     */
    protected Button mDepositButton;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.server_report_paya_list);
    }

    @Override
    protected void setupForm() {
        super.setupForm();

        mDepositButton = (Button) findViewById(R.id.paya_list_deposit_button);
        mDepositButton.setVisibility(View.VISIBLE);
        mDepositButton.setOnClickListener(this);

        // This replaces whatever from-date the parent's setupForm set.
        mDateFromTextView.setText(Calender.getDate(-7));
    }

    @Override
    public void onClick(View v) {
        // A click on the deposit button starts the picker with request code 1020. Every click,
        // this one included, is then also passed to the parent's handler.
        if (mDepositButton == v) {
            Intent intent = new Intent(this, EntitySourceDepositSelectActivity.class);
            intent.putExtra("depositType", DepositType.PayaList);
            startActivityForResult(intent, 1020);
        }

        super.onClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1020) {
                // The picker's choice is read from a static field, not from the returned intent.
                // The field is cleared afterwards so a later result starts from null. The text
                // shows the alias or number, and the tag keeps the number.
                mDepositButton.setText(EntitySourceDepositSelectActivity.selectedSourceDeposit.getAliasORNumber());
                mDepositButton.setTag(EntitySourceDepositSelectActivity.selectedSourceDeposit.getNumber());
                EntitySourceDepositSelectActivity.selectedSourceDeposit = null;
            }
        }
    }

    @Override
    protected BaseMenuModel[] getStates() {
        // The six states are built once and cached in mStateBMS, and later calls return the same
        // array. The last argument of each entry is a status string such as "confirmed", and it is
        // empty for the first entry.
        if (null == mStateBMS) {
            List<BaseMenuModel> baseMenuModelList = new ArrayList<>();
            baseMenuModelList.add(new BaseMenuModel(1, getResources().getString(R.string.paya_list_status_all), 0, ""));
            baseMenuModelList.add(new BaseMenuModel(2, getResources().getString(R.string.paya_list_status_confirmed), 0, "confirmed"));
            baseMenuModelList.add(new BaseMenuModel(3, getResources().getString(R.string.paya_list_status_central_bank_sent), 0, "sent"));
            baseMenuModelList.add(new BaseMenuModel(4, getResources().getString(R.string.paya_list_status_central_bank_canceled), 0, "centralbank_rejected"));
            baseMenuModelList.add(new BaseMenuModel(5, getResources().getString(R.string.paya_list_status_central_bank_recieved), 0, "sent_recieved"));
            baseMenuModelList.add(new BaseMenuModel(6, getResources().getString(R.string.paya_list_status_mutual_bank_canceled), 0, "rejected"));
            mStateBMS = new BaseMenuModel[baseMenuModelList.size()];

            for (int i = 0; i < baseMenuModelList.size(); i++)
                mStateBMS[i] = baseMenuModelList.get(i);
        }

        return mStateBMS;
    }

    @Override
    protected TransactionMessage getMessage() {
        return new PayaListMessage();
    }

    @Override
    protected void setMessage() {
        // Calling toString on the tag needs a non-null tag, which is the same condition
        // checkPolicy tests.
        super.setMessage();
        ((PayaListMessage) transactionMessage).setDepositNumber(mDepositButton.getTag().toString());
    }

    @Override
    protected String checkPolicy() {
        // A missing or empty tag returns the choose-a-deposit error before any of the parent's
        // checks run.
        if (mDepositButton.getTag() == null || mDepositButton.getTag().toString().length() <= 0)
            return getString(R.string.paya_list_alert_0);
        return super.checkPolicy();
    }

    @Override
    protected Handler getHandler() {
        // The handler gets the shared static list, the PayaInfo constructor reference and the
        // result screen class.
        return new ReportListHandler<>(PayaListResultActivity.payaInfos, PayaInfo::new, PayaListResultActivity.class);
    }
}
