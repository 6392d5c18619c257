/*
 * Lists the statement rows held in the static invoices vector, building one view_invoice view per
 * row each time the screen resumes. Each row shows a sequence number, the amount labelled and
 * coloured as credit or debit, and the date and time cut out of the invoice's time string, with
 * digits shown through FarsiUtil. The screen has no OK command.
 */
package mobile.banking.activity;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Vector;

import mob.banking.android.R;

import mobile.banking.session.CardInvoice;
import mobile.banking.util.FarsiUtil;
import mobile.banking.util.Util;

public class CardInvoiceReportActivity extends GeneralActivity {

    /**
     * CardInvoiceActivity.getHandler fills this vector before the screen opens. onResume calls
     * size on it, so it must be set by then.
     */
    public static Vector<CardInvoice>invoices;
    protected LinearLayout contentPanel;
    View lastDivider;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.report_Invoice);
    }

    @Override
    protected void initForm() {
        setContentView(R.layout.activity_card_invoice_report);
        contentPanel = (LinearLayout) findViewById(R.id.contentPanel);
    }

    @Override
    protected void setupForm() {
        super.setupForm();
        if (findViewById(R.id.reportTrace)!= null)
            findViewById(R.id.reportTrace).setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rows are cleared and rebuilt on every resume, so returning to the screen does not
        // duplicate them.
        contentPanel.removeAllViewsInLayout();
        String label, seq;
        int icon, color;
        int total = invoices.size();
        for (int i = 0; i < total; i++) {
            LinearLayout v = (LinearLayout) getLayoutInflater().inflate(R.layout.view_invoice, null);
            CardInvoice invoice = invoices.elementAt(i);
            // Credit rows get the invoice_Cred label, the rial icon and depositColor; all others
            // are shown as debits with red_rial and withdrawColor.
            if (invoice.isCredit()) {
                label = getString(R.string.invoice_Cred);
                icon = R.drawable.rial;
                color = R.color.depositColor;
            } else{
                label = getString(R.string.invoice_Debt);
                icon = R.drawable.red_rial;
                color = R.color.withdrawColor;
            }
            seq = getString(R.string.invoice_Sequence);
            // The sequence number is i + 1, so the first row reads 1.
            Util.addTRowToLayout(v, seq, FarsiUtil.getFarsiNumber(i + 1));
            Util.addTRowToLayout(v, label, Util.getSeparatedValue(FarsiUtil.getFarsiNumber(invoice.getAmount())),
                    icon, color);
            Util.addTRowToLayout(v, getString(R.string.invoice_Date),
                    FarsiUtil.getFarsiNumber(formatOnlyDate(invoice.getTime())));
            Util.addTRowToLayout(v, getString(R.string.invoice_Hour),
                    FarsiUtil.getFarsiNumber(formatOnlyTime(invoice.getTime())));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = (int) getResources().getDimension(R.dimen.Activity_Parent_Panel_Margin_Top);
            v.setLayoutParams(params);
            contentPanel.addView(v);
        }
    }

    protected boolean hasOkCommand() {
        return false;
    }

    /**
     * Splits the first six characters into pairs joined by slashes and the rest into pairs joined
     * by colons. For example, "010203040506" becomes "01/02/03 04:05:06".
     */
    protected String formatDate(String date) {
        String sDate = date.substring(0, 6);
        String sTime = date.substring(6);
        StringBuffer strDate = new StringBuffer(sDate);
        strDate.insert(2, '/');
        strDate.insert(5, '/');
        StringBuffer strTime = new StringBuffer(sTime);
        strTime.insert(2, ':');
        strTime.insert(5, ':');
        return (strDate + " " + strTime).trim();
    }

    /**
     * Takes the first eight characters as a 4-2-2 date, for example "12345678" becomes
     * "1234/56/78". Input shorter than eight characters makes substring throw, which is logged,
     * and "" is returned.
     */
    protected String formatOnlyDate(String date) {
        try {
            String sDate = date.substring(0, 8);
            StringBuffer strDate = new StringBuffer(sDate);
            strDate.insert(4, '/');
            strDate.insert(7, '/');
            return strDate.toString();
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
        return "";
    }

    /**
     * Formats everything after the eighth character as colon-separated pairs, for example a tail
     * of "090510" becomes "09:05:10". A tail shorter than four characters makes an insert throw,
     * and "" is returned.
     */
    protected String formatOnlyTime(String date) {
        try {
            String sDate = date.substring(8);
            StringBuffer strDate = new StringBuffer(sDate);
            strDate.insert(2, ':');
            strDate.insert(5, ':');
            return strDate.toString();
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
        return "";
    }
}
