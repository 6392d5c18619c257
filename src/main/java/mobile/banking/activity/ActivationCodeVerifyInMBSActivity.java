/*
 * Sends the activation code the user typed for verification. getIntentData reads the mobile
 * number, the card and the purpose, and the purpose selects the core, the ShahkarAuthentication or
 * the default MBS message. setMessage fills the message with the code, the device id and name, the
 * mobile number, the OS release, the root state and the location when one is known. checkPolicy
 * rejects codes of the wrong length before the base checks run. keepAnswer stores the returned
 * client token in the logged-in user's setting, and automatic OTP is requested only outside core
 * self authentication.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import java.util.Vector;

import mob.banking.android.R;

import mobile.banking.entity.Setting;
import mobile.banking.entity.TempReport;
import mobile.banking.entity.TransactionReport;
import mobile.banking.enums.AuthenticationPurpose;
import mobile.banking.message.ActivationCodeVerifyInCoreMessage;
import mobile.banking.message.ActivationCodeVerifyInMBSMessage;
import mobile.banking.message.ActivationCodeVerifyWithShahkarMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.util.ActivationUtilKotlin;
import mobile.banking.util.Log;
import mobile.banking.util.MapUtil;
import mobile.banking.util.RootUtil;
import mobile.banking.util.Util;

public class ActivationCodeVerifyInMBSActivity extends SendActivationCodeActivity
        implements View.OnClickListener {

    protected String cardNumber = "";
    protected AuthenticationPurpose authenticationPurpose;

    @Override
    protected String getActivityTitle() {
        if (authenticationPurpose != null
                && authenticationPurpose == AuthenticationPurpose.CoreSelfAuthentication)
            return getString(R.string.self_core_authentication);
        else
            return getString(R.string.authentication);
    }

    @Override
    protected void initForm() {
        super.initForm();
        try {
            getIntentData();
            isMask = true;
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :initForm", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            // The number set here is read back through getMobileNumber for the report note.
            if (getIntent().hasExtra("mobileNumber"))
                setMobileNumber(intent.getStringExtra("mobileNumber"));

            if (getIntent().hasExtra("cardNumber"))
                cardNumber = getIntent().getStringExtra("cardNumber");

            if (getIntent().hasExtra("authenticationPurpose"))
                authenticationPurpose = (AuthenticationPurpose) getIntent()
                        .getSerializableExtra("authenticationPurpose");
        }
    }

    @Override
    protected TransactionMessage getMessage() {
        // Two special purposes get their own message classes; any other purpose, null included,
        // gets the MBS message.
        return (authenticationPurpose != null
                && authenticationPurpose == AuthenticationPurpose.CoreSelfAuthentication) ?
                new ActivationCodeVerifyInCoreMessage() :
                (authenticationPurpose != null
                        && authenticationPurpose == AuthenticationPurpose.ShahkarAuthentication) ?
                        new ActivationCodeVerifyWithShahkarMessage() :
                        new ActivationCodeVerifyInMBSMessage();
    }

    @Override
    protected void setMessage() {
        final ActivationCodeVerifyInMBSMessage message =
                (ActivationCodeVerifyInMBSMessage) transactionMessage;
        message.setActivationCode(activationCode.getText().toString());
        message.setDeviceId(Util.getUniqueID());
        message.setDeviceName(Util.getDeviceName());
        message.setMobileNumber(mobileNumber);
        message.setOsVersion(Build.VERSION.RELEASE);
        message.setDeviceRooted(RootUtil.isDeviceRooted());
        // Latitude and longitude are set only when a location is available; otherwise the message
        // leaves them unset.
        String[] latLong = MapUtil.getCurrentLatLong();
        if (latLong != null) {
            message.setLatitude(latLong[0]);
            message.setLongitude(latLong[1]);
        }
        super.setMessage();
    }

    @Override
    protected String checkPolicy() {
        try {
            // Accepts 5 to 10 characters. For example, "1234" (4) is rejected, "12345" passes on
            // to the base checks, and an 11-character code is rejected.
            if (activationCode.getText().toString().length() < 5
                    || activationCode.getText().toString().length() > 10)
                return getResources().getString(R.string.activation_Alert6);
            else
                return super.checkPolicy();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :checkPolicy", e.getClass().getName() + ": " + e.getMessage());
            return null;
        }
    }

    @Override
    protected TransactionReport getReport() {
        try {
            TempReport tempReport = new TempReport();
            // Note format is card#purposeOrdinal#mobile; without a purpose its field is empty.
            tempReport.setNote(cardNumber + "#"
                    + (authenticationPurpose != null ? authenticationPurpose.ordinal() : "")
                    + "#" + getMobileNumber());
            return tempReport;
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :getReport", e.getClass().getName() + ": " + e.getMessage());
            return null;
        }
    }

    private boolean isNotCoreSelfAuthentication() {
        return authenticationPurpose != AuthenticationPurpose.CoreSelfAuthentication;
    }

    @Override
    protected void doActionAfterSendSuccess() {
        // Replaces the base success action with only closing the dialog.
        dismissDialog(false);
    }

    /**
     * The answer gives the device's client token ([3]), kept in the logged-in user's setting
     * encrypted with this device's key.
     */
    @Override
    protected void keepAnswer(Vector<String> transactionData) {
        // An answer with four or fewer elements leaves the stored token unchanged; persist runs
        // right after the set, so the token is saved for the same user type.
        if (transactionData.size() > 3) {
            boolean isGeneralUser = Util.isGeneralUserLoggedIn();
            Setting.getInstance(isGeneralUser).setEncryptedToken(
                    ActivationUtilKotlin.encryptTokenWithUniqueID(transactionData.elementAt(3)));
            Setting.persist(isGeneralUser);
        }
    }

    @Override
    protected boolean decryptSessionKey() {
        return false;
    }

    @Override
    protected boolean isNeedAutomaticOTP() {
        // A null purpose also counts as non-core here, so automatic OTP is requested.
        return isNotCoreSelfAuthentication();
    }
}
