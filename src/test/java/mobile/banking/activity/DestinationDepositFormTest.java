package mobile.banking.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mob.banking.android.R;
import mobile.banking.entity.DestDeposit;
import mobile.banking.session.SessionData;
import mobile.banking.util.DepositUtil;
import stub.server.BankServer;

/**
 * Part 06.8: the destination deposit form as the deposit picker opens it: a typed number and name
 * are saved among the destination deposits and handed back; a number too short is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class DestinationDepositFormTest {

    @Before
    public void setUp() throws Exception {
        new TransferReportsTest().setUp();
    }

    @After
    public void tearDown() throws Exception {
        BankServer.stop();
        SessionData.clearData();
    }

    private DepositDestActivity open(String... parts) {
        Intent start = new Intent(ApplicationProvider.getApplicationContext(), DepositDestActivity.class)
                .putExtra("deposit", new DestDeposit()).putExtra("keyShowDestName", true);
        DepositDestActivity form = Robolectric.buildActivity(DepositDestActivity.class, start).setup().get();
        int[] ids = {R.id.destDepositNumber1, R.id.destDepositNumber2, R.id.destDepositNumber3, R.id.destDepositNumber4};
        for (int i = 0; i < parts.length; i++)
            ((EditText) form.findViewById(ids[i])).setText(parts[i]);
        ((EditText) form.findViewById(R.id.destDepositName)).setText("Ali Rezaei");
        form.findViewById(R.id.saveDestDeposit).performClick();
        return form;
    }

    @Test
    public void typedDepositIsSavedAndHandedBack() {
        DepositDestActivity form = open("1000", "123", "45", "6");
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        DestDeposit back = (DestDeposit) shadowOf(form).getResultIntent().getSerializableExtra("deposit");
        assertEquals("1000.123.45.6", back.getDepositNumber());
        assertEquals("Ali Rezaei", DepositUtil.getDestinationDeposit("1000.123.45.6").getDepositName());

        DepositDestActivity tooShort = open("1");
        assertEquals(false, tooShort.isFinishing());
    }
}
