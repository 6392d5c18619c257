/*
 * Shows one statement entry from the static invoice as a table of labelled rows on a shareable
 * report screen. The static flag chooses the title and which of two buttons is offered, and a
 * button is offered only when the invoice UID is not blank. A click on either button hands the
 * same invoice to one of two comment screens through a static field. Both statics are read without
 * null checks, so invoice must be set before the screen builds.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import mob.banking.android.R;

import mobile.banking.enums.Flag;
import mobile.banking.session.Invoice;
import mobile.banking.util.DepositUtil;
import mobile.banking.util.Util;

public class DepositInvoiceReportActivity extends SimpleReportActivity {
    /**
     * Shared across instances; card entries get a different title, button and comment screen than
     * any other value.
     */
    public static Flag flag;
    public static Invoice invoice;

    @Override
    protected boolean hasShare() {
        return true;
    }

    @Override
    protected boolean hasTopButton() {
        // A UID of "  " trims to empty, so no button is offered even for non-card entries.
        if (invoice.getInvoiceUID() != null && invoice.getInvoiceUID().trim().length() > 0 && flag != Flag.DepositInvoiceForCard) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected boolean hasTopRightButton() {
        if (invoice.getInvoiceUID() != null && invoice.getInvoiceUID().trim().length() > 0 && flag == Flag.DepositInvoiceForCard) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Either button leads to note editing; the flag, not the button pressed, picks the target
        // screen.
        if (v == reportButton || v == topRightButton) {
            Intent intent;
            if (flag == Flag.DepositInvoiceForCard) {
                DepositInvoiceCommentActivity.invoice = invoice;
                intent = new Intent(this, DepositInvoiceCommentActivity.class);

            }else{
                DepositInvoiceCommentGen2Activity.invoice = invoice;
                intent = new Intent(this, DepositInvoiceCommentGen2Activity.class);
            }
            startActivity(intent);
        }

    }

    @Override
    protected void addElements(LinearLayout table) {
        super.addElements(table);
        // True only when both the total and the description are null or empty; the description row
        // then shows a fixed SMS text instead.
        boolean descriptionSms  =
                (invoice.getTotalAmount() == null || invoice.getTotalAmount().length() == 0)
                        && (invoice.getDescription() == null || invoice.getDescription().length() == 0);

        Util.addTRowToLayout(table, getString(R.string.invoice_Sequence), String.valueOf(invoice.getRow()));

        // One icon, chosen from the currency and the deposit flag, is reused for the amount row
        // and the cash row.
        int currImage = DepositUtil.GetCurrencyImage(invoice.getCurrency(), invoice.isDeposit());
        Util.addTRowToLayout(table, invoice.isCredit() ? getString(R.string.invoice_Cred) : getString(R.string.invoice_Dept), Util.getSeparatedValueSupportOther(invoice.getAmount()), currImage);
        // The cash row is skipped when the total is missing, so the row count varies per entry.
        if (invoice.getTotalAmount() != null && invoice.getTotalAmount().length() > 0) {
            Util.addTRowToLayout(table, getString(R.string.invoice_Cash), Util.getSeparatedValueSupportOther(invoice.getTotalAmount()), currImage);
        }

        Util.addTRowToLayout(table, getString(R.string.invoice_Date), invoice.getOnlyDate());
        Util.addTRowToLayout(table, getString(R.string.invoice_Hour), invoice.getOnlyTime());
        Util.addTRowToLayout(table, getString(R.string.invoice_Branch), invoice.getBranch());
        Util.addTRowToLayout(table, getString(R.string.invoice_Note), invoice.getComment());
        Util.addTRowToLayout(table, getString(R.string.invoice_ChqNumber), invoice.getChqNumber());
        Util.addTRowToLayout(table, getString(R.string.invoice_DocNumber), invoice.getDocNumber());
        Util.addTRowToLayout(table, getString(R.string.invoice_PaymentID), invoice.getPaymentID());
        Util.addTRowToLayout(table, getString(R.string.invoice_SerialNumber), invoice.getSecondaryBillSerialNumber());
        Util.addTRowToLayout(table, getString(R.string.invoice_Description), descriptionSms ? getString(R.string.invoice_Description_SMS) : invoice.getDescription());

        setTransactionElements(table);
    }

    @Override
    protected void onResume() {
        super.onResume();
        reportButton.setText(R.string.invoice_Note);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.add_note);
        // setCompoundDrawables uses the drawable's own bounds, so they must be set to 130 by 130
        // pixels before attaching it.
        if (drawable != null)
            drawable.setBounds(0, 0, 130, 130);
        // Keeps the existing left drawable and puts the note icon on the right.
        reportButton.setCompoundDrawables(reportButton.getCompoundDrawables()[0], null, drawable, null);
    }

    @Override
    protected String getActivityTitle() {
        // A null flag, or any flag other than these two, falls through to the service title.
        if (flag != null) {
            if (flag == Flag.DepositInvoice)
                return getString(R.string.deposit_Invoice);
            if (flag == Flag.DepositInvoiceForCard)
                return getString(R.string.card_Invoice);
        }

        return getString(R.string.service_Invoice);
    }

    @Override
    protected void addShareReportHeader(LinearLayout linearLayout) {
        // The shared report header repeats the on-screen title.
        Util.addTHeaderToLayout(linearLayout, getString(R.string.main_Title2), getActivityTitle(), 0);
    }

    /**
     * Left empty so the call at the end of addElements adds no further rows.
     */
    @Override
    protected void setTransactionElements(LinearLayout table) {
    }

}
