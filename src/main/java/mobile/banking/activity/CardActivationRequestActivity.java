/*
 * Activation screen that sends an ActivationMessage carrying a fresh symmetric key and offers a
 * link to CardActivationCodeRequestActivity, the code-by-SMS flow. Expiration and session checks
 * are off and no report is kept. A press of OK bumps a click counter in the default
 * SharedPreferences while the link is hidden, then goes through startPermissionActivity and only
 * sends the message from inside its callback. The generated key is stored in a static field that
 * CardActivationCodeConfirmActivity.setMessage also writes.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.javax.microedition.rms.RecordStoreException;

import mob.banking.android.R;

import mobile.banking.entity.TransactionReport;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.message.ActivationMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.security.Symmetric;
import mobile.banking.util.AndroidUtil;
import mobile.banking.util.Log;

import org.bouncycastle.util.encoders.Base64;

public class CardActivationRequestActivity extends TransactionActivity {

    TextView viewActivationLink;
    /**
     * Key in the default SharedPreferences under which OK presses are counted.
     */
    private String activationLinkCount = "activationLink";
    /**
     * Shared with CardActivationCodeConfirmActivity, which writes the same field, so the latest
     * send decides its value.
     */
    public static byte[] tempSymmetricKey;

    @Override
    protected boolean checkExpiration() {
        return false;
    }

    @Override
    protected boolean checkSessionNull() {
        return false;
    }

    @Override
    protected TransactionReport getReport() {
        return null;
    }

    @Override
    protected boolean hasReport() {
        return false;
    }

    @Override
    protected ReportManager getReportManager() {
        return null;
    }

    @Override
    protected void setReport() throws RecordStoreException {
    }

    @Override
    protected void initForm() {
        setContentView(R.layout.activity_activation_request);
        okButton = (Button) findViewById(R.id.activationRequest);
        viewActivationLink = (TextView) findViewById(R.id.acativationLink);
        // The text is set here and again in setupForm, where the click listener is attached.
        viewActivationLink.setText(AndroidUtil.underlineString(getString(R.string.activation_Link)));

    }

    @Override
    protected void handleSendSuccess() {
        dismissDialog(false);
        createAlertDialogBuilder()
                .setMessage(getResources()
                        .getString(R.string.activation_Alert3))
                .setCancelable(true)
                .setNeutralButton(
                        getString(R.string.cmd_Ok),
                        null).showOnUiThread();
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.activation_Title);
    }

    @Override
    protected void setupForm() {
        super.setupForm();
        if (viewActivationLink != null) {
            viewActivationLink.setText(AndroidUtil.underlineString(getString(R.string.activation_Link)));
            // This activity is the listener, so taps on the link arrive in onClick below.
            viewActivationLink.setOnClickListener(this);

        }

        showLink();
    }

    @Override
    public void onClick(View view) {
        if (view == okButton) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            // Counts only while the link is hidden; a missing key reads as 0, so the first counted
            // press stores 1.
            if (viewActivationLink.getVisibility() != View.VISIBLE) {

                int value;
                value = prefs.getInt(activationLinkCount, 0) + 1;

                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt(activationLinkCount, value);
                // commit writes the counter synchronously before the link is shown.
                editor.commit();
                showLink();

            }
        } else if (view == viewActivationLink) {
            Intent i = new Intent(this, CardActivationCodeRequestActivity.class);
            startActivity(i);
        }

        // OK is sent only after the permission request with code 1303 completes its callback; the
        // link and any other view go straight to the base handler.
        if (view == okButton) {
            startPermissionActivity(1303, new Runnable() {
                @Override
                public void run() {
                    try {
                        superOnClick(okButton);
                    } catch (Exception e) {
                        Log.e(null, e.getMessage(), e);
                    }
                }
            }, null);
        } else
            super.onClick(view);
    }

    /**
     * Inside the anonymous Runnable, super would mean the Runnable's superclass, so this helper is
     * how the callback reaches TransactionActivity.onClick.
     */
    protected void superOnClick(View view) {
        super.onClick(view);
    }

    private void showLink() {
        PreferenceManager.getDefaultSharedPreferences(this);
        // The link is made visible unconditionally.
        viewActivationLink.setVisibility(View.VISIBLE);
    }

    @Override
    protected TransactionMessage getMessage() {
        return new ActivationMessage();
    }

    @Override
    protected void setMessage() {

        ActivationMessage message = (ActivationMessage) transactionMessage;
        message.setActivationCode("");
        // A new key on every send; the raw bytes go into the static field and the Base64 form into
        // the message.
        tempSymmetricKey = Symmetric.generateDESKey(128);
        message.setSymmetricKey(new String(Base64.encode(tempSymmetricKey)));

    }
}
