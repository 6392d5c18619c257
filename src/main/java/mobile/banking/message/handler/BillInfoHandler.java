package mobile.banking.message.handler;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Vector;

import mob.banking.android.R;
import mobile.banking.activity.BillPaymentActivity;
import mobile.banking.activity.DepositBillPaymentActivity;
import mobile.banking.activity.GeneralActivity;
import mobile.banking.activity.InquiryBillActivity;
import mobile.banking.message.MBSResponseMessage;
import mobile.banking.session.BillEntityInfo;
import mobile.banking.util.BillUtil;
import mobile.banking.util.ToastUtil;
import mobile.banking.util.Util;

/**
 * The answer describing bills: from [3] on, one line "billId#paymentId#billInfo#insuredName" per
 * bill (none: the bill is settled). The inquiry screen shows them; else each bill not listed yet
 * joins the bill list of the payment screen in front (by card or from a deposit), which shows it;
 * a bill entry screen in front closes, back to the card payment screen.
 */
public class BillInfoHandler extends Handler {

    private final String mobileNumber;

    /**
     * mobileNumber: the number the bills were asked for by, or "".
     */
    public BillInfoHandler(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    @Override
    protected void handleResponse(String response) {
        ArrayList<BillEntityInfo> bills = new ArrayList<>();
        MBSResponseMessage answer = new MBSResponseMessage(response) {
            @Override
            protected void setIfSuccess(Vector<String> transactionData) {
                for (int i = 3; i < transactionData.size(); i++) {
                    String[] fields = transactionData.elementAt(i).split("#", -1);
                    BillEntityInfo bill = new BillEntityInfo(fields[0], BillUtil.removeFirstZeroCharacters(fields[1]),
                            fields[2], fields[3]);
                    bill.setMobileNumber(mobileNumber);
                    bills.add(bill);
                }
            }
        };
        Activity activity = GeneralActivity.lastActivity;
        activity.runOnUiThread(() -> {
            if (!answer.isSuccess()) {
                Util.showError(answer.getNote(), activity);
                return;
            }
            if (bills.isEmpty())
                Util.showError(activity.getString(R.string.bill_settled), activity);
            if (activity instanceof InquiryBillActivity) {
                LinearLayout billItem = activity.findViewById(R.id.billItem);
                billItem.removeAllViews();
                for (BillEntityInfo bill : bills)
                    billItem.addView(BillUtil.createBillItem(bill, v -> billItem.removeAllViews()));
                return;
            }
            boolean deposit = activity instanceof DepositBillPaymentActivity;
            for (BillEntityInfo bill : bills) {
                if (deposit ? DepositBillPaymentActivity.isBillExist(bill.getBillId(), bill.getPaymentId())
                        : BillPaymentActivity.isBillExist(bill.getBillId(), bill.getPaymentId())) {
                    ToastUtil.showToast(activity, Toast.LENGTH_LONG, activity.getString(R.string.bill_Alert6),
                            ToastUtil.ToastType.Fail);
                } else {
                    (deposit ? DepositBillPaymentActivity.billEntityInfos : BillPaymentActivity.billEntityInfos).add(bill);
                    BillUtil.addBillId(bill.getBillId());
                }
            }
            if (deposit)
                ((DepositBillPaymentActivity) activity).refreshBillItems();
            else if (activity instanceof BillPaymentActivity)
                ((BillPaymentActivity) activity).refreshBillItems();
            else if (!bills.isEmpty())
                activity.finish();
        });
    }
}
