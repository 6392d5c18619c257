/*
 * Checks the credential and fingerprint settings screens end to end against the BankServer stub.
 * Each test logs in through ComposeStandIn, drives a real activity under Robolectric and then
 * checks both the stub's stored user and SessionData. Server round trips run off the test thread,
 * so those checks wait with ActivationCodeTest.waitFor on the text that shownMessage reports.
 * Purely local validation is asserted right after the click. setUp resets the static session and
 * fingerprint flags that the tests change, and tearDown stops the stub server.
 */
package mobile.banking.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static mobile.banking.activity.ActivationCodeTest.shownMessage;
import static mobile.banking.activity.ActivationCodeTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mob.banking.android.R;
import mobile.banking.entity.FingerprintSetting;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.finger.FingerSettingEnum;
import mobile.banking.finger.FingerprintHelperWithoutReferencing;
import mobile.banking.model.BaseMenuModel;
import mobile.banking.presentation.ComposeStandIn;
import mobile.banking.session.SessionData;
import stub.server.BankServer;

/**
 * The password and username change forms send to the bank and take the new
 * credentials into the session; the fingerprint settings switch the fingerprint and its
 * operations.
 */
@RunWith(RobolectricTestRunner.class)
public class SecuritySettingsTest {

    @Before
    public void setUp() throws Exception {
        // Session flags are static, so each test starts from a fresh login with card-service and
        // fingerprint login off and the fingerprint setting reloaded.
        ComposeStandIn.logIn();
        SessionData.isLoggedInToCardService = false;
        SessionData.isLoggedInByFingerprint = false;
        FingerprintSetting.loadInstance(false, null);
    }

    @After
    public void tearDown() throws Exception {
        BankServer.stop();
    }

    @Test
    public void passwordChangeReachesTheBankAndTheSession() throws Exception {
        // The form is started by an intent built on a set-up AboutActivity as its context.
        ChangePasswordActivity form = Robolectric.buildActivity(ChangePasswordActivity.class,
                new Intent(Robolectric.setupActivity(AboutActivity.class), ChangePasswordActivity.class)).setup().get();
        ((EditText) form.findViewById(R.id.passwordOld)).setText("Pass123456");
        ((EditText) form.findViewById(R.id.password)).setText("NewPass789");
        ((EditText) form.findViewById(R.id.passwordConfirm)).setText("NewPass78");
        // "NewPass789" against "NewPass78" is caught locally: the message is asserted without
        // waiting, before any request.
        form.findViewById(R.id.passwordFormOkButton).performClick();
        assertEquals("The new password and its repetition differ.", shownMessage());

        ((EditText) form.findViewById(R.id.passwordOld)).setText("Wrong1234");
        ((EditText) form.findViewById(R.id.passwordConfirm)).setText("NewPass789");
        form.findViewById(R.id.passwordFormOkButton).performClick();
        // A wrong old password is refused by the server, so this waits, and the stored password
        // stays "Pass123456".
        waitFor(() -> "Wrong password".equals(shownMessage()));
        assertEquals("Pass123456", BankServer.state.user("testuser1").password);

        ((EditText) form.findViewById(R.id.passwordOld)).setText("Pass123456");
        form.findViewById(R.id.passwordFormOkButton).performClick();
        waitFor(() -> "Your password was changed.".equals(shownMessage()));
        // After the correct old password, the new one is both stored by the stub and kept in the
        // session for later requests.
        assertEquals("NewPass789", BankServer.state.user("testuser1").password);
        assertEquals("NewPass789", SessionData.getPassword());
    }

    @Test
    public void usernameChangeFollowsTheUsernameRule() throws Exception {
        ChangeUserIdActivity form = Robolectric.buildActivity(ChangeUserIdActivity.class).setup().get();
        EditText userId = form.findViewById(R.id.userId);
        ((EditText) form.findViewById(R.id.password)).setText("Pass123456");
        // "short" has 5 characters, below the length rule.
        userId.setText("short");
        ((EditText) form.findViewById(R.id.userIdConfirm)).setText("short");
        form.findViewById(R.id.changeUserFormOkButton).performClick();
        assertEquals("The username must be longer than 7 characters, or be your customer number.", shownMessage());

        // "newuser#12" is long enough, but '#' is refused. This message comes first even though
        // the confirmation still says "short".
        userId.setText("newuser#12");
        form.findViewById(R.id.changeUserFormOkButton).performClick();
        assertEquals("The text holds a character that is not allowed.", shownMessage());

        // "1000123" has only 7 characters, yet it passes, taking the customer-number branch of the
        // rule, and becomes the session's customer id.
        userId.setText("1000123");
        ((EditText) form.findViewById(R.id.userIdConfirm)).setText("1000123");
        form.findViewById(R.id.changeUserFormOkButton).performClick();
        waitFor(() -> "Your username was changed.".equals(shownMessage()));
        assertEquals("1000123", BankServer.state.user("1000123").username);
        assertEquals("1000123", SessionData.getCustomerId());
    }

    @Test
    public void fingerprintSettingsSwitchOperationsAndDeactivate() {
        // With credentials stored in the setting, the screen opens as activated: the button offers
        // deactivation and the details show.
        FingerprintSetting.getInstance(false).setUserPass("c2VjcmV0");
        FingerprintSettingActivity screen = Robolectric.buildActivity(FingerprintSettingActivity.class).setup().get();
        Button activate = screen.findViewById(R.id.fingerActivateButton);
        assertEquals("Deactivate fingerprint", activate.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fingerSettingDetailLayout).getVisibility());

        ListView list = screen.findViewById(R.id.fingerListView);
        // The first item switches transfer to another deposit off directly.
        list.performItemClick(null, 0, 0);
        assertFalse(FingerprintSetting.getInstance(false).isTransferToOtherDeposit());
        // Switching an operation on again needs the credentials first.
        list.performItemClick(null, 0, 0);
        // Switching it on again does not change the setting. It starts FingerprintLoginActivity
        // with askForFingerprint false, and the flag stays off until a login succeeds.
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(FingerprintLoginActivity.class.getName(), login.getComponent().getClassName());
        assertFalse(login.getBooleanExtra("askForFingerprint", true));
        assertFalse(FingerprintSetting.getInstance(false).isTransferToOtherDeposit());

        // Tapping the default-login row turns fingerprint login into the default.
        screen.findViewById(R.id.fingerSettingDefaultLoginRelative).performClick();
        assertTrue(FingerprintSetting.getInstance(false).isDefaultFingerprintLogin());

        activate.performClick();
        assertEquals("Activate fingerprint", activate.getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.fingerSettingDetailLayout).getVisibility());
        // Reloads from storage to prove deactivation was saved. loadSetting reports success, and
        // the loaded setting is neither active nor has the transfer switched on.
        FingerprintSetting.loadInstance(false, null);
        assertTrue(EntityManager.getInstance().getFingerprintManager().loadSetting(false));
        assertFalse(FingerprintSetting.getInstance(false).isActivated());
        assertFalse(FingerprintSetting.getInstance(false).isTransferToOtherDeposit());
    }

    @Test
    public void fingerprintLoginAsksCredentialsOnlyForOperationsNotAllowed() {
        FingerprintSetting.getInstance(false).setTransferToOtherSheba(false);
        // Without a fingerprint login, no credentials are asked, even for an operation switched
        // off.
        assertFalse(FingerprintHelperWithoutReferencing.showLoginForUsingService(FingerSettingEnum.TransferSheba));
        SessionData.isLoggedInByFingerprint = true;
        // After a fingerprint login, the switched-off IBAN transfer asks for credentials. Deposit
        // transfer, not switched off here, does not ask.
        assertTrue(FingerprintHelperWithoutReferencing.showLoginForUsingService(FingerSettingEnum.TransferSheba));
        assertFalse(FingerprintHelperWithoutReferencing.showLoginForUsingService(FingerSettingEnum.TransferDeposit));
        // Once the session allows IBAN transfer by fingerprint, no credentials are asked again.
        SessionData.fingerPrintTransferToOtherSheba = true;
        assertFalse(FingerprintHelperWithoutReferencing.showLoginForUsingService(FingerSettingEnum.TransferSheba));
    }

    /** The Other tab's login history lists the user's sessions, each with the solar date and time it opened. */
    @Test
    public void loginHistoryListsTheSessionsLogins() throws Exception {
        SettingListActivity tab = Robolectric.buildActivity(SettingListActivity.class).setup().get();
        ListView items = tab.findViewById(R.id.listView);
        // Clicks every menu entry whose id is 19; the intent it starts is then built as the login
        // history list.
        for (int i = 0; i < items.getAdapter().getCount(); i++)
            if (items.getAdapter().getItem(i) instanceof BaseMenuModel && ((BaseMenuModel) items.getAdapter().getItem(i)).getId() == 19)
                items.performItemClick(null, i, 0);
        // The entry fetches data before starting its screen, so this waits for the started intent.
        waitFor(() -> shadowOf(tab).peekNextStartedActivity() != null);
        LoginInformationListActivity list = Robolectric.buildActivity(LoginInformationListActivity.class,
                shadowOf(tab).getNextStartedActivity()).setup().get();
        ListView rows = list.findViewById(R.id.mainListView);
        // Takes the first row straight from the adapter, so no layout pass is needed.
        View row = rows.getAdapter().getView(0, null, rows);
        String date = ((TextView) row.findViewById(R.id.loginInformationDate)).getText().toString();
        // Expects a four-digit year, month, day and a 24-hour time, e.g. "1402/05/17 09:30". The
        // date itself is the failure message.
        assertTrue(date, date.matches("\\d{4}/\\d{2}/\\d{2} \\d{2}:\\d{2}"));
        // Clears the user information that the history screen used from the session.
        SessionData.setUserInfoResponseEntity(null);
    }
}

