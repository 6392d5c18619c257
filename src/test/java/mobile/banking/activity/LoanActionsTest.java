/*
 * Robolectric tests of the loan menu. The menu helper logs in through ComposeStandIn and builds
 * the screen. One test checks that the menu has two entries and that position 1 starts
 * SamatLoanInquiryActivity. The other picks entry 0, chooses the bank at position 1 in the box
 * that opens, and checks the started intent. tearDown clears the last dialog, stops BankServer and
 * clears the session.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mobile.banking.dialog.MessageBox;
import mobile.banking.presentation.ComposeStandIn;
import mobile.banking.session.SessionData;
import mobile.banking.util.MergingBanksUtil;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import stub.server.BankServer;

/**
 * The loan menu, started as the top services start it; its Samat entry opens the
 * credit bureau's inquiry, and its loans entry asks for the bank, a merged bank's loans opening for that bank.
 */
@RunWith(RobolectricTestRunner.class)
public class LoanActionsTest {

    @After
    public void tearDown() throws Exception {
        MessageBox.lastOpenDialog = null;
        BankServer.stop();
        SessionData.clearData();
    }

    /**
     * Logs in first, so each test starts with a session in place.
     */
    private LoanActionsActivity menu() {
        ComposeStandIn.logIn();
        return Robolectric.buildActivity(LoanActionsActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), LoanActionsActivity.class)).setup().get();
    }

    @Test
    public void samatEntryOpensTheInquiry() {
        LoanActionsActivity menu = menu();
        ListView items = menu.findViewById(mob.banking.android.R.id.listView);
        assertEquals(2, items.getAdapter().getCount());
        // performItemClick needs a row view, so one is built from the adapter.
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
        assertEquals(SamatLoanInquiryActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mergedBankOpensItsLoans() {
        LoanActionsActivity menu = menu();
        ListView items = menu.findViewById(mob.banking.android.R.id.listView);
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        // The bank choice opens in a box; its list is taken from the box's decor view.
        ListView banks = CardSettingsTest.listIn(MessageBox.lastOpenDialog.getWindow().getDecorView());
        banks.performItemClick(banks.getAdapter().getView(1, null, banks), 1, 1);
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(MergingLoanListActivity.class.getName(), next.getComponent().getClassName());
        // The extra must equal the id of item 1 in the banking menu; it reads as 0 if the extra is
        // missing.
        assertEquals(MergingBanksUtil.getBankingMenu(menu).get(1).getId(), next.getIntExtra("selected_loan_bank", 0));
    }
}
