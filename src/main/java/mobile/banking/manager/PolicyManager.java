package mobile.banking.manager;

import android.app.Activity;

import mob.banking.android.R;

import mobile.banking.activity.GeneralActivity;
import mobile.banking.dialog.MessageBox;
import mobile.banking.enums.TransactionPolicy;
import mobile.banking.interfaces.IPolicyCallback;
import mobile.banking.session.SessionData;
import mobile.banking.util.Util;

/**
 * Checks whether the logged-in user may use a kind of transaction before its screen opens: deposit
 * transactions need a deposit login, card transactions a card-service login or a bank customer's
 * login. A refusal is shown to the user, then told to the callback.
 */
public class PolicyManager {

    private final IPolicyCallback callback;

    private PolicyManager(IPolicyCallback callback) {
        this.callback = callback;
    }

    public static PolicyManager getInstance(IPolicyCallback callback) {
        return new PolicyManager(callback);
    }

    @SuppressWarnings("unchecked")
    public void checkPolicy(TransactionPolicy policy) {
        boolean allowed;
        if (policy == TransactionPolicy.DepositTransaction)
            allowed = !Util.isGeneralUserLoggedIn() && SessionData.isLoggedInToDepositService;
        else
            allowed = Util.isGeneralUserLoggedIn() || !SessionData.isTempCustomer();
        if (allowed) {
            callback.onSuccess(policy);
            return;
        }
        Activity activity = GeneralActivity.lastActivity;
        String message = activity == null ? null : activity.getString(policy == TransactionPolicy.DepositTransaction
                ? R.string.policy_deposit_transaction_refused : R.string.policy_card_transaction_refused);
        if (activity != null)
            new MessageBox.Builder(activity).setMessage(message).setPositiveButton(R.string.cmd_Ok, null).show();
        callback.onFailed(message);
    }
}
