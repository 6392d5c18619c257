package mobile.banking.message.handler;

import android.app.Activity;

import java.util.Vector;

import mobile.banking.activity.ChargeDepositConfirmActivity;
import mobile.banking.activity.GeneralActivity;
import mobile.banking.manager.CountDownTimerManager;
import mobile.banking.message.MBSResponseMessage;
import mobile.banking.util.Util;

/**
 * The answer to the request of a charge's SMS code: once sent, the confirming screen in front
 * counts down the wait for it; a refusal is shown.
 */
public class ChargeDepositOtpHandler extends Handler {

    @Override
    protected void handleResponse(String response) {
        MBSResponseMessage answer = new MBSResponseMessage(response) {
            @Override
            protected void setIfSuccess(Vector<String> transactionData) {
            }
        };
        Activity activity = GeneralActivity.lastActivity;
        activity.runOnUiThread(() -> {
            if (!answer.isSuccess())
                Util.showError(answer.getNote(), activity);
            else if (activity instanceof ChargeDepositConfirmActivity)
                ((ChargeDepositConfirmActivity) activity).setOTPTimer(CountDownTimerManager.Companion.getStartTimer());
        });
    }
}
