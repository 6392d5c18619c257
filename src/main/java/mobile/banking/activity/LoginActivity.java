package mobile.banking.activity;

import android.content.Intent;
import android.os.Build;

import mobile.banking.message.LoginMessage;
import mobile.banking.message.LoginResponseMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.message.handler.Handler;
import mobile.banking.presentation.account.login.navigation.DepositLoginNavigationKt;
import mobile.banking.session.SessionData;
import mobile.banking.util.MobileUtil;
import mobile.banking.util.RootUtil;

/**
 * The card services' login over the message transport, with the customer id of the session and the
 * device's key (LoginMessage): it is never shown; on the bank's answer the session opens as the card
 * services' one (the bank's settings and the deposits are fetched, as after the deposit login) and
 * ServicesActivity starts.
 */
public class LoginActivity extends TransactionActivity {

    private boolean newVersion;
    private boolean isDeviceRoot;

    public static void doLogin(boolean newVersion, boolean isDeviceRoot) {
        LoginActivity login = new LoginActivity();
        login.newVersion = newVersion;
        login.isDeviceRoot = isDeviceRoot || RootUtil.isDeviceRooted();
        login.handleOk();
    }

    @Override
    protected TransactionMessage getMessage() {
        LoginMessage message = new LoginMessage();
        message.setOsVersion(Build.VERSION.RELEASE);
        message.setNewVersion(newVersion);
        message.setDeviceRoot(isDeviceRoot);
        return message;
    }

    @Override
    protected Handler getHandler() {
        return new Handler() {
            @Override
            protected void handleResponse(String response) {
                LoginResponseMessage message = new LoginResponseMessage(response);
                lastActivity.runOnUiThread(() -> {
                    if (!message.isSuccess()) {
                        showErrorInFront(message.getNote());
                        return;
                    }
                    SessionData.sessionKey = message.getSessionKey();
                    SessionData.setAccessToken(message.getAccessToken());
                    SessionData.refreshToken = message.getRefreshToken();
                    MobileUtil.setCoreMobileNumber(message.getMobileNumber());
                    SessionData.isLoggedInToCardService = true;
                    DepositLoginNavigationKt.onDepositLoginCompleted();
                    SessionData.touch();
                    lastActivity.startActivity(new Intent(lastActivity, ServicesActivity.class));
                });
            }
        };
    }

    @Override
    protected String getActivityTitle() {
        return null;
    }
}
