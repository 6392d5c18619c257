package mobile.banking.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import mobile.banking.message.handler.Handler;
import mobile.banking.message.manager.GPRSManager;
import mobile.banking.message.manager.TransactionManager;
import mobile.banking.presentation.ComposeStandIn;
import mobile.banking.session.SessionData;
import stub.server.BankServer;

/**
 * The loan list request goes out through GPRSManager to the stand-in, whose answer LoanListResponseMessage reads.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTransportTest {

    @Before
    public void setUp() throws Exception {
        ComposeStandIn.logIn();
    }

    @After
    public void tearDown() throws Exception {
        BankServer.stop();
        SessionData.clearData();
    }

    @Test
    public void loanListRoundTrip() throws Exception {
        LoanListResponseMessage[] response = new LoanListResponseMessage[1];
        CountDownLatch answered = new CountDownLatch(1);
        TransactionManager.send(new LoanListMessage(), new Handler() {
            @Override
            protected void handleResponse(String answer) {
                response[0] = new LoanListResponseMessage(answer);
                answered.countDown();
            }
        }, GPRSManager.getInstanceDefault());

        assertTrue(answered.await(20, TimeUnit.SECONDS));
        assertTrue(response[0].isSuccess());
        assertEquals(1, response[0].getLoans().size());
        assertEquals("7000123001", response[0].getLoans().get(0).getLoanNumber());
    }
}
