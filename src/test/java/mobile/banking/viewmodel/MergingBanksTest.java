package mobile.banking.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import mobile.banking.activity.GeneralActivity;
import mobile.banking.model.BaseMenuModel;
import mobile.banking.model.MergingAuthenticateResponseModel;
import mobile.banking.presentation.ComposeStandIn;
import mobile.banking.request.MergingAuthenticateWithTokenRequest;
import mobile.banking.request.MergingAuthenticateWithUsernameRequest;
import mobile.banking.request.MergingCreateUserRequest;
import mobile.banking.request.MergingWithUsernameRequest;
import mobile.banking.session.SessionData;
import mobile.banking.util.MergingBanksUtil;
import stub.server.BankServer;

/**
 * Linking a merged bank's account, through MergingBanksViewModel as the merging
 * screens drive it, against the bank stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MergingBanksTest {

    private MergingBanksViewModel viewModel;

    @Before
    public void setUp() throws Exception {
        ComposeStandIn.startBank();
        viewModel = new MergingBanksViewModel((Application) ApplicationProvider.getApplicationContext());
    }

    @After
    public void tearDown() throws Exception {
        BankServer.stop();
        SessionData.clearData();
    }

    private static <T> T await(LiveData<T> data) throws InterruptedException {
        for (int i = 0; i < 200 && data.getValue() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(data.getValue());
        return data.getValue();
    }

    /**
     * After login (from the services menu, page 101): the merged bank's user and password join its
     * account to the logged-in user; a wrong password is refused with the server's text.
     */
    @Test
    public void mergeWithUsernameAfterLogin() throws Exception {
        BankServer.stop(); // the stand-in of setUp, before login: the login starts it anew
        ComposeStandIn.logIn();
        viewModel.mergingWithUsernameAfterLogin(usernameRequest("Wrong"));
        assertTrue(await(viewModel.withUsernameFail).contains("wrong"));

        viewModel.mergingWithUsernameAfterLogin(usernameRequest("Ans12345"));
        assertEquals("testuser1", await(viewModel.withUsernameSuccess).getUsername());
        assertEquals("testuser1", BankServer.state.mergedBankUsers.get(0).linkedUser);
    }

    private static MergingWithUsernameRequest usernameRequest(String password) {
        MergingWithUsernameRequest request = new MergingWithUsernameRequest();
        request.setAuthType(MergingWithUsernameRequest.AUTH_TYPE_LOGIN);
        request.setBankCode("63");
        request.setUsername("ansar_user1");
        request.setPassword(password);
        return request;
    }

    /**
     * Activation before login (page 100): an account with no user here asks for one (the model of
     * the failure carries the auth code), the new user is made, and the account then answers with it.
     */
    @Test
    public void activationBeforeLoginMakesAUser() throws Exception {
        MergingAuthenticateWithUsernameRequest request = new MergingAuthenticateWithUsernameRequest();
        request.setNationalCode("0098765432");
        request.setBankCode("52");
        request.setUsername("ghavamin_user2");
        request.setPassword("Ghv12345");
        viewModel.authenticateWithUsernameBeforeLogin(request);
        MergingAuthenticateResponseModel model = await(viewModel.withAuthUsernameFail);
        assertTrue(model.getValidUsername());
        assertEquals("ghavamin_user2", model.getUsername());

        MergingCreateUserRequest create = new MergingCreateUserRequest();
        create.setAuthCode(model.getAuthCode());
        create.setNewUsername(model.getUsername());
        create.setNewPassword("New12345");
        viewModel.activateNewUsernameBeforeLogin(create);
        assertEquals("ghavamin_user2", await(viewModel.activateUsernameSuccess).getUsername());
        assertEquals("0098765432", BankServer.state.user("ghavamin_user2").nationalCode);

        viewModel.authenticateWithUsernameBeforeLogin(request);
        assertEquals("ghavamin_user2", await(viewModel.withUsernameSuccess).getUsername());
    }

    /**
     * A token with another owner's national code is refused; the right one gives the auth code.
     */
    @Test
    public void tokenBeforeLoginNeedsTheOwnersNationalCode() throws Exception {
        viewModel.mergingWithTokenBeforeLogin(tokenRequest("0098765432"));
        assertTrue(await(viewModel.withTokenFail).contains("national code"));

        viewModel.mergingWithTokenBeforeLogin(tokenRequest("0012345679"));
        MergingAuthenticateResponseModel model = await(viewModel.authTokenSuccess);
        assertEquals("ansar_user1", model.getUsername());
        assertFalse(model.getAuthCode().isEmpty());
    }

    private static MergingAuthenticateWithTokenRequest tokenRequest(String nationalCode) {
        MergingAuthenticateWithTokenRequest request = new MergingAuthenticateWithTokenRequest();
        request.setNationalCode(nationalCode);
        request.setToken("TK-63-0012345679");
        request.setBankCode("63");
        return request;
    }

    /**
     * The loan menu's bank list: this bank (id 15, old/new loans) first, then the merged banks.
     */
    @Test
    public void bankingMenuStartsWithThisBank() {
        java.util.ArrayList<BaseMenuModel> banks = MergingBanksUtil.getBankingMenu(GeneralActivity.lastActivity);
        assertEquals(MergingBanksUtil.BANK_ID, banks.get(0).getId());
        assertEquals(6, banks.size());
        assertEquals(1, MergingBanksUtil.getSelectiveMergingBanks(GeneralActivity.lastActivity, "Ansar").size());
    }
}
