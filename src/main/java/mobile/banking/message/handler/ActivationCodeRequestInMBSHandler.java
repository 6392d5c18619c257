/*
 * Turns the bank's answer to an activation code request into an error box or the code verification
 * screen. The screen is built on the UI thread from the number the answer carries and the card and
 * purpose the report noted.
 */
package mobile.banking.message.handler;

import android.app.Activity;
import android.content.Intent;

import java.util.Vector;

import mob.banking.android.R;
import mobile.banking.activity.ActivationCodeVerifyInMBSActivity;
import mobile.banking.activity.GeneralActivity;
import mobile.banking.dialog.MessageBox;
import mobile.banking.entity.TransactionReport;
import mobile.banking.enums.AuthenticationPurpose;
import mobile.banking.message.MBSResponseMessage;

/**
 * The answer to an activation code request: once the bank has sent the code, the verify screen
 * opens for the mobile number of the answer ([3]), with the card and purpose that the request's
 * report noted as "card#purposeOrdinal".
 */
public class ActivationCodeRequestInMBSHandler extends Handler {

    private final TransactionReport report;

    public ActivationCodeRequestInMBSHandler(TransactionReport report) {
        this.report = report;
    }

    @Override
    protected void handleResponse(String response) {
        // A one-element array, since the anonymous class may only capture effectively final locals
        // but must still hand the number out.
        String[] mobileNumber = new String[1];
        MBSResponseMessage answer = new MBSResponseMessage(response) {
            @Override
            protected void setIfSuccess(Vector<String> transactionData) {
                // An answer of four lines or fewer gives an empty number instead of failing.
                mobileNumber[0] = transactionData.size() > 3 ? transactionData.elementAt(3) : "";
            }
        };
        Activity activity = GeneralActivity.lastActivity;
        activity.runOnUiThread(() -> {
            if (!answer.isSuccess()) {
                new MessageBox.Builder(activity).setTitle(R.string.error).setMessage(answer.getNote())
                        .setNeutralButton(R.string.cmd_Ok, null).setCancelable(true).show();
                return;
            }
            Intent intent = new Intent(activity, ActivationCodeVerifyInMBSActivity.class);
            intent.putExtra("mobileNumber", mobileNumber[0]);
            // The -1 limit keeps empty parts, so "1234#2" gives card "1234" and purpose
            // values()[2]. A note without "#", or no report at all, adds neither extra, and
            // note[1] must be a valid ordinal of AuthenticationPurpose.
            String[] note = report != null ? report.getNote().split("#", -1) : new String[0];
            if (note.length > 1) {
                intent.putExtra("cardNumber", note[0]);
                intent.putExtra("authenticationPurpose", AuthenticationPurpose.values()[Integer.parseInt(note[1])]);
            }
            activity.startActivity(intent);
        });
    }
}
