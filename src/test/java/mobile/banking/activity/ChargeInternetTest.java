package mobile.banking.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.net.ServerSocket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import mob.banking.android.R;
import mob.banking.lib.Config;
import mobile.banking.message.ChargeListMessage;
import mobile.banking.message.ChargeListResponseMessage;
import mobile.banking.message.handler.Handler;
import mobile.banking.message.manager.GPRSManager;
import mobile.banking.message.manager.TransactionManager;
import mobile.banking.session.ChargeReportDetail;
import mobile.banking.model.InternetPackageModel;
import mobile.banking.session.SessionData;
import mobile.banking.util.InternetPackageUtil;
import stub.server.BankServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Part 09: mobile charge and internet packages against the bank stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeInternetTest {

    @Before
    public void setUp() throws Exception {
        if (System.getProperty("mobile.banking.server") == null) {
            try (ServerSocket free = new ServerSocket(0)) {
                System.setProperty("mobile.banking.server", "127.0.0.1:" + free.getLocalPort());
            }
        }
        BankServer.start(Integer.parseInt(Config.INTERNET_PORT));
        SessionData.sessionKey = BankServer.state.openSession(BankServer.state.user("testuser1")).sessionKey;
        InternetPackageUtil.cachePackages.clear();
    }

    @After
    public void tearDown() throws Exception {
        BankServer.stop();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * 09.5: the package list of an operator for a permanent SIM, as InternetCardActivity opens it:
     * the operator's packages for that SIM type, shortest first; a tap returns the package.
     */
    @Test
    public void internetPackageListShowsAndReturnsThePackage() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), InternetPackageListActivity.class);
        intent.putExtra("keyOperatorType", 1);
        intent.putExtra("key_simcard_type", "1");
        ActivityController<InternetPackageListActivity> controller =
                Robolectric.buildActivity(InternetPackageListActivity.class, intent).setup();
        InternetPackageListActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.main_recycler_view);

        waitFor(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("All", ((TextView) activity.findViewById(R.id.layout_packages)).getText().toString());
        View first = list.getChildAt(0);
        assertEquals("1 GB, 7 days", ((TextView) first.findViewById(R.id.textViewDescription)).getText().toString());
        assertEquals("Permanent", ((TextView) first.findViewById(R.id.textViewSimType)).getText().toString());

        first.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        InternetPackageModel chosen = (InternetPackageModel) shadowOf(activity).getResultIntent()
                .getSerializableExtra("key_pckage_select");
        assertEquals("MCI-7-1G", chosen.getProductCode());
    }

    /**
     * 09.9 (MBS charge report): the charge list answer holds only the charges of the chosen source
     * within the dates, parsed into ChargeReportDetail rows.
     */
    @Test
    public void chargeListKeepsTheSourceAndDates() throws Exception {
        GeneralActivity.lastActivity = Robolectric.buildActivity(Activity.class).setup().get();
        ChargeListMessage message = new ChargeListMessage();
        message.setFromDate("1403/01/01");
        message.setToDate("1403/02/11");
        message.setChargeSourceType("1");
        message.setSourcePayment("1000123001");
        message.setChargeOperator("0");
        message.setChargeKind("0");
        ChargeListResponseMessage[] response = new ChargeListResponseMessage[1];
        CountDownLatch answered = new CountDownLatch(1);
        TransactionManager.send(message, new Handler() {
            @Override
            protected void handleResponse(String answer) {
                response[0] = new ChargeListResponseMessage(answer);
                answered.countDown();
            }
        }, GPRSManager.getInstanceDefault());

        assertTrue(answered.await(20, TimeUnit.SECONDS));
        assertEquals(1, response[0].getCharges().size());
        ChargeReportDetail charge = response[0].getCharges().get(0);
        assertEquals("09351234567", charge.getMobileNumber());
        assertEquals("50000", charge.getAmount());
        assertEquals("820001", charge.getReferenceNumber());
    }
}
