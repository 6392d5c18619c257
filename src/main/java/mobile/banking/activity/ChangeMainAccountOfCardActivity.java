/*
 * Changes which deposit account is the main account of the current card. chooseDeposit opens a
 * deposit picker; the chosen deposit number is later read from depositButton's tag in setMessage
 * and put on a ChangeMainAccountOfCardMessage.
 */
package mobile.banking.activity;

import android.content.Intent;

import mob.banking.android.R;

import mobile.banking.enums.DepositType;
import mobile.banking.message.ChangeMainAccountOfCardMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.util.Log;

public class ChangeMainAccountOfCardActivity extends MBSCardBaseActivity {

    @Override
    protected String getActivityTitle() {
        return getString(R.string.card_changeMainAccountOfCard2);
    }

    @Override
    protected TransactionMessage getMessage() {
        return new ChangeMainAccountOfCardMessage();
    }

    /**
     * The deposit number comes from depositButton's tag. Any failure reading it is logged, and
     * super.setMessage still runs either way.
     */
    @Override
    protected void setMessage() {
        try {
            ((ChangeMainAccountOfCardMessage) transactionMessage).setDepositNumber(depositButton.getTag().toString());
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }

        super.setMessage();
    }

    @Override
    protected void setupForm() {
        // The OK label is set before the base setup runs.
        okButton.setText(getString(R.string.cmd_Ok));
        super.setupForm();
    }

    /**
     * The picker is limited to deposits of type CanTransferFrom. The card's current main deposit,
     * trimmed, is passed as preselected only when it is non-blank. The picker is started for a
     * result with request code 1020.
     */
    @Override
    protected void chooseDeposit() {
        Intent depositIntent = new Intent(this, EntitySourceDepositSelectActivity.class);

        depositIntent.putExtra("depositType", DepositType.CanTransferFrom);
        if (mbsCard != null && mbsCard.getMainDepositNumber() != null && mbsCard.getMainDepositNumber().trim().length() > 0) {
            depositIntent.putExtra("depositChosen", mbsCard.getMainDepositNumber().trim());
        }
        startActivityForResult(depositIntent, 1020);
    }
}
