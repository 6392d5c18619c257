/*
 * Shows the details of one satchel request held in the static satchel field. It looks up readable
 * labels for the request type and status, and adds amount rows that depend on whether the detail
 * is an installment payment or a transfer.
 */
package mobile.banking.activity;

import android.widget.LinearLayout;

import mob.banking.android.R;

import mobile.banking.session.PayInstallmentSatchelDetailInfo;
import mobile.banking.session.SatchelInfo;
import mobile.banking.session.TransferSatchelDetailInfo;
import mobile.banking.util.Util;

public class SatchelInfoReportActivity extends SimpleReportActivity {

    /**
     * Must be set before this activity starts, because addElements reads it without a null check.
     */
    public static SatchelInfo satchel;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.satchel_Info_Detail);
    }

    @Override
    protected void addElements(LinearLayout linearLayout) {
        super.addElements(linearLayout);

        // The request type code is turned into a label through the lookup map; String.valueOf
        // turns a missing label into the text "null".
        String reqType = SatchelListActivity.getRequestTypes().get(satchel.getRequestType());

        Util.addTRowToLayout(linearLayout, getString(R.string.satchel_ReqType), String.valueOf(reqType));
        Util.addTRowToLayout(linearLayout, getString(R.string.satchel_ReqName), String.valueOf(satchel.getRequestCustomerName()));
        Util.addTRowToLayout(linearLayout, getString(R.string.satchel_DepNumber), String.valueOf(satchel.getDepositNumber()));

        // No detail info means no loan, destination or amount rows.
        if (satchel.getSatchelDetailInfo() != null) {

            if (satchel.getSatchelDetailInfo() instanceof PayInstallmentSatchelDetailInfo) {
                Util.addTRowToLayout(linearLayout, getString(R.string.satchel_Loan_Number), ((PayInstallmentSatchelDetailInfo) satchel.getSatchelDetailInfo()).getLoanNumber());
                String amount = ((PayInstallmentSatchelDetailInfo) satchel.getSatchelDetailInfo()).getAmount();
                // Commas are removed before separating, so "1,500,000" reaches
                // Util.getSeparatedValue as "1500000"; the rial name is appended as text, and a
                // null amount stays null.
                amount = amount != null ? Util.getSeparatedValue(amount.toString().replace(",", "")) + " " + getResources().getString(R.string.balance_Rial) : amount;
                Util.addTRowToLayout(linearLayout, getString(R.string.satchel_Amount), amount);
            }

            if (satchel.getSatchelDetailInfo() instanceof TransferSatchelDetailInfo) {
                Util.addTRowToLayout(linearLayout, getString(R.string.satchel_Dest_Deposit), ((TransferSatchelDetailInfo) satchel.getSatchelDetailInfo()).getDestDeposit());
                String amount = ((TransferSatchelDetailInfo) satchel.getSatchelDetailInfo()).getTransferAmount();
                // Transfer amounts get the same comma stripping, but show the rial as an icon
                // instead of appended text.
                amount = amount != null ? Util.getSeparatedValue(amount.toString().replace(",", "")) : amount;
                Util.addTRowToLayout(linearLayout, getString(R.string.satchel_Amount), amount, R.drawable.rial);
            }
        }

        // The status code is mapped to a label the same way as the request type.
        String requestState = SatchelListActivity.getSatchelStatuses().get(satchel.getStatus());
        Util.addTRowToLayout(linearLayout, getString(R.string.satchel_ReqState), String.valueOf(requestState));
        Util.addTRowToLayout(linearLayout, getString(R.string.satchel_ReqDate), String.valueOf(satchel.getRequestDateTime()));
        Util.addTRowToLayout(linearLayout, getString(R.string.satchel_ExpDate), String.valueOf(satchel.getExpiredDate()));
        Util.addTRowToLayout(linearLayout, getString(R.string.satchel_Search_Ref), String.valueOf(satchel.getReferenceNumber()));
        Util.addTRowToLayout(linearLayout, getString(R.string.satchel_Desc), String.valueOf(satchel.getDescription()));
        // The override below is empty, so this call adds no rows here; subclasses can add their
        // own.
        setTransactionElements(linearLayout);
    }

    @Override
    protected void setTransactionElements(LinearLayout linearLayout) {

    }
}
