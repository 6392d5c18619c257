/*
 * Reads a deposit's details from the bank's answer into a new Deposit. Then, on the UI thread, it
 * shows a refusal or, for DEPOSIT_ADD only, adds the deposit to the session and closes the screen.
 * Any other request type does nothing further on success.
 */
package mobile.banking.message.handler;

import android.app.Activity;
import android.widget.Toast;

import java.util.Vector;

import mob.banking.android.R;
import mobile.banking.activity.DepositListActivity2;
import mobile.banking.activity.GeneralActivity;
import mobile.banking.entity.Deposit;
import mobile.banking.enums.DepositDetailRequestType;
import mobile.banking.message.MBSResponseMessage;
import mobile.banking.session.SessionData;
import mobile.banking.util.ToastUtil;
import mobile.banking.util.Util;

/**
 * The answer with a deposit's details: from [3] on its number, holder, kind, currency, balance,
 * IBAN, branch and type. For DEPOSIT_ADD the deposit joins the user's deposits (the list reloads
 * when shown again) and the screen in front closes; a refusal is shown on it.
 */
public class DepositDetailHandler extends Handler {

    private final DepositDetailRequestType requestType;

    public DepositDetailHandler(DepositDetailRequestType requestType) {
        this.requestType = requestType;
    }

    @Override
    protected void handleResponse(String response) {
        // Created up front so the anonymous class can fill the same object that the UI code later
        // reads.
        Deposit deposit = new Deposit();
        MBSResponseMessage answer = new MBSResponseMessage(response) {
            @Override
            protected void setIfSuccess(Vector<String> data) {
                // A successful answer needs at least eleven lines, [3] through [10], and every
                // field is stored as the text sent.
                deposit.setNumber(data.elementAt(3));
                deposit.setDepositName(data.elementAt(4));
                deposit.setKind(data.elementAt(5));
                deposit.setCurrency(data.elementAt(6));
                deposit.setAmount(data.elementAt(7));
                deposit.setShebaNumber(data.elementAt(8));
                deposit.setBranchName(data.elementAt(9));
                deposit.setDepositType(data.elementAt(10));
            }
        };
        Activity activity = GeneralActivity.lastActivity;
        activity.runOnUiThread(() -> {
            if (!answer.isSuccess()) {
                Util.showError(answer.getNote(), activity);
                return;
            }
            if (requestType == DepositDetailRequestType.DEPOSIT_ADD) {
                // Keyed by the deposit number from [3].
                SessionData.putDeposit(deposit.getNumber(), deposit);
                // Tells DepositListActivity2 that its deposits changed.
                DepositListActivity2.isDepositsChangedInHandlers = true;
                ToastUtil.showToast(activity, Toast.LENGTH_LONG, activity.getString(R.string.deposit_Save_Done),
                        ToastUtil.ToastType.Success);
                // Closes the screen in front, which need not be the one that asked, since it is
                // taken from GeneralActivity.lastActivity.
                activity.finish();
            }
        });
    }
}
