/*
 * Shows the saved report of a bill payment and offers to send failed bills again. addElements
 * picks one of three layouts: a special-organization key/value list (bill id "-1"), the old
 * single-bill format, or the new multi-bill list. onResume either hides the trace button, leaves
 * it visible, or turns it into "send again". That button queues the unpaid bills in
 * SessionData.billInfoListToResend and, after an optional fingerprint step, opens the card or
 * deposit bill payment screen. isDepositSource chooses between those two paths and also sets the
 * message type in setMessage.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Enumeration;

import mob.banking.android.R;

import mobile.banking.entity.BillPaymentReport;
import mobile.banking.entity.Deposit;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.finger.FingerSettingEnum;
import mobile.banking.finger.FingerprintHelper;
import mobile.banking.finger.FingerprintHelperWithoutReferencing;
import mobile.banking.interfaces.IFingerPrintServiceCallback;
import mobile.banking.message.decoder.PaymentResponseMessageDecoder;
import mobile.banking.rest.entity.BillNumberGeneratorKeyValuesModel;
import mobile.banking.session.BillEntityInfo;
import mobile.banking.session.BillPaymentReportInfo;
import mobile.banking.session.SessionData;
import mobile.banking.util.BillUtil;
import mobile.banking.util.CardUtil;
import mobile.banking.util.DepositUtil;
import mobile.banking.util.FarsiUtil;
import mobile.banking.util.Log;
import mobile.banking.util.Util;
import mobile.banking.util.ValidationUtil;

public class BillPaymentReportActivity extends CardReportActivity {


    @Override
    protected ReportManager getReportManager() {
        return EntityManager.getInstance().getBillPaymentReportManager();
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.main_BillPayment);
    }

    @Override
    protected void addShareReportHeader(LinearLayout layout) {
        // Adds the header row used when the report is shared.
        Util.addTHeaderToLayout(layout, getString(R.string.main_Title2), getString(R.string.report_Share_Bill), 0);
    }

    @Override
    protected void addElements(LinearLayout layout) {
        // The base card-report rows come first, and the bill rows are appended below them.
        super.addElements(layout);

        // The special-organization check comes first, so it takes priority over both the old and
        // the new bill formats.
        if (isSpecialOrganization())
            setBottomRows(layout);
        else if (!((BillPaymentReport) transactionReport).isNewVersion()) {
            Util.addTRowToLayout(layout, getResources().getString(R.string.bill_Id), FarsiUtil.getFarsiNumber(((BillPaymentReport) transactionReport).getBillId()));
            Util.addTRowToLayout(layout, getResources().getString(R.string.bill_Payment), FarsiUtil.getFarsiNumber(((BillPaymentReport) transactionReport).getPaymentId()));
            // The old format uses getServiceProviderIcon, while the new-format rows below use
            // getServiceProviderIconWithMCI.
            int serviceProviderIcon = BillUtil.getServiceProviderIcon(((BillPaymentReport) transactionReport).getBillId());
            String serviceProvider = BillUtil.getServiceProvider(this, ((BillPaymentReport) transactionReport).getBillId().trim());
            Util.addTRowToLayout(layout, getResources().getString(R.string.bill_Inc), serviceProvider, serviceProviderIcon, true);
            Util.addTRowToLayout(layout, BillUtil.getServiceProviderName(this,
                            ((BillPaymentReport) transactionReport).getBillId().trim()),
                    FarsiUtil.getFarsiNumber(
                            BillUtil.GetBillInformation(((BillPaymentReport) transactionReport).getBillId().trim())));
            // The price is derived from the payment id through BillUtil.getCost, not taken from a
            // stored amount, and is shown with separators and the rial icon.
            Util.addTRowToLayout(layout, getResources().getString(R.string.bill_Price), Util.getSeparatedValue(BillUtil.getCost(((BillPaymentReport) transactionReport).getPaymentId())), R.drawable.rial);
            Util.addTRowToLayout(layout, getResources().getString(R.string.report_Seq), FarsiUtil.getFarsiNumber(((BillPaymentReport) transactionReport).getSeqNumber()));
            Util.addTRowToLayout(layout, getResources().getString(R.string.report_Ref), FarsiUtil.getFarsiNumber(((BillPaymentReport) transactionReport).getReferenceNumber()));
        } else {
            // New-format reports hold one entry per bill. Null entries are skipped, and every
            // other entry gets its own block of rows.
            ArrayList<BillPaymentReportInfo> billInfos = ((BillPaymentReport) transactionReport).getBillInfoAsArrayList();
            for (int i = 0; i < billInfos.size(); i++) {
                BillPaymentReportInfo billInfo = billInfos.get(i);
                if (billInfo != null) {
                    Util.addTRowToLayout(layout, getResources().getString(R.string.bill_Id), FarsiUtil.getFarsiNumber(billInfo.getBillId()));
                    Util.addTRowToLayout(layout, getResources().getString(R.string.bill_Payment), FarsiUtil.getFarsiNumber(billInfo.getPaymentId()));
                    int serviceProviderIcon = BillUtil.getServiceProviderIconWithMCI(billInfo.getBillId());
                    Util.addTRowToLayout(layout, getResources().getString(R.string.bill_Inc), BillUtil.getServiceProvider(this, billInfo.getBillId().trim()), serviceProviderIcon, true);
                    Util.addTRowToLayout(layout, BillUtil.getServiceProviderName(this,
                                    billInfo.getBillId().trim()),
                            FarsiUtil.getFarsiNumber(
                                    BillUtil.GetBillInformation(billInfo.getBillId().trim())));
                    Util.addTRowToLayout(layout, getResources().getString(R.string.bill_InsuredName), billInfo.getInsuredName());
                    Util.addTRowToLayout(layout, getResources().getString(R.string.bill_Price), Util.getSeparatedValue(BillUtil.getCost(billInfo.getPaymentId())), R.drawable.rial);
                    Util.addTRowToLayout(layout, getResources().getString(R.string.report_Mobile), billInfo.getMobileNumber());
                    Util.addTRowToLayout(layout, getResources().getString(R.string.report_Seq), FarsiUtil.getFarsiNumber(billInfo.getSeqNumber()));
                    Util.addTRowToLayout(layout, getResources().getString(R.string.report_Ref), FarsiUtil.getFarsiNumber(billInfo.getReferenceNumber()));
                    // The per-bill result code is decoded into readable text for the message row.
                    Util.addTRowToLayout(layout, getResources().getString(R.string.report_Message), FarsiUtil.getFarsiNumber(PaymentResponseMessageDecoder.decode(billInfo.getResult())));
                }
            }
        }
    }

    /**
     * Adds only the fields for which ValidationUtil.hasValidValue holds, then adds the extra
     * key/value pairs in list order, with each key used as the row label. A
     * Resources.NotFoundException is logged, and the rows after it are not added.
     */
    private void setBottomRows(LinearLayout linearBottom) {
        try {
            if (ValidationUtil.hasValidValue(((BillPaymentReport) transactionReport).getAmount())) {
                Util.addTRowToLayout(linearBottom, getResources().getString(R.string.special_organization_amount), Util.getSeparatedValue(((BillPaymentReport) transactionReport).getAmount()), R.drawable.rial);
            }
            if (ValidationUtil.hasValidValue(((BillPaymentReport) transactionReport).getDestDepositNumber())) {
                Util.addTRowToLayout(linearBottom, getResources().getString(R.string.transfer_Dest_Deposit), ((BillPaymentReport) transactionReport).getDestDepositNumber());
            }
            if (ValidationUtil.hasValidValue(((BillPaymentReport) transactionReport).getDestDepositOwner())) {
                Util.addTRowToLayout(linearBottom, getResources().getString(R.string.transfer_Deposit_Owner), ((BillPaymentReport) transactionReport).getDestDepositOwner());
            }
            if (ValidationUtil.hasValidValue(((BillPaymentReport) transactionReport).getDestDepositName())) {
                Util.addTRowToLayout(linearBottom, getResources().getString(R.string.bill_special_organizations_name), ((BillPaymentReport) transactionReport).getDestDepositName());
            }
            if (ValidationUtil.hasValidValue(((BillPaymentReport) transactionReport).getSrcComment())) {
                Util.addTRowToLayout(linearBottom, getResources().getString(R.string.transfer_Description_Source), ((BillPaymentReport) transactionReport).getSrcComment());
            }
            if (ValidationUtil.hasValidValue(((BillPaymentReport) transactionReport).getDestComment())) {
                Util.addTRowToLayout(linearBottom, getResources().getString(R.string.transfer_Description_Destination), ((BillPaymentReport) transactionReport).getDestComment());
            }
            if (((BillPaymentReport) transactionReport).getExtraAsArrayList().size() > 0) {
                ArrayList<BillNumberGeneratorKeyValuesModel> extraList = ((BillPaymentReport) transactionReport).getExtraAsArrayList();
                for (int i = 0; i < extraList.size(); i++) {
                    Util.addTRowToLayout(linearBottom, extraList.get(i).getKey(), extraList.get(i).getValue());
                }
            }
        } catch (Resources.NotFoundException e) {
            Log.e(null, e.getMessage());
        }
    }

    @Override
    protected boolean isDepositSource() {
        // Type "48" is treated as a deposit source and type "17" as a card source. Any other type
        // falls back to the base decision.
        if (transactionReport.getType().equals(String.valueOf(48)))
            return true;
        if (transactionReport.getType().equals(String.valueOf(17)))
            return false;
        return super.isDepositSource();
    }

    /**
     * The null check comes before equals, so a report without a bill id counts as an ordinary
     * bill.
     */
    private boolean isSpecialOrganization() {
        return ((BillPaymentReport) transactionReport).getBillId() != null
                && ((BillPaymentReport) transactionReport).getBillId().equals("-1");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Neither trace nor failure hides the button. A special organization hides it even when
        // failed. A failed report gets "send again" only when a usable source exists, and
        // otherwise the button stays as super.onResume left it. A report that has a trace and has
        // not failed keeps a visible button.
        if (!hasTrace() && !hasFailed()) {
            mTraceButton.setVisibility(View.GONE);
        } else if (isSpecialOrganization()) {
            mTraceButton.setVisibility(View.GONE);
        }else if (hasFailed()) {
            // && binds tighter than ||: the card path needs a source card and the deposit path
            // needs a withdrawable deposit.
            if (!isDepositSource() && CardUtil.haveSourceCard() ||
                    isDepositSource() && DepositUtil.isWithdrawDepositExist(true)) {
                mTraceButton.setVisibility(View.VISIBLE);
                mTraceButton.setText(getString(R.string.bill_Send_Again));
                mTraceButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // The shared resend list is emptied first so bills from an earlier attempt
                        // are not sent again.
                        SessionData.billInfoListToResend.clear();
                        if (!((BillPaymentReport) transactionReport).isNewVersion()) {
                            // An old-format report becomes one bill entry with empty info and
                            // insured name, marked old.
                            BillEntityInfo billInfo = new BillEntityInfo(((BillPaymentReport) transactionReport).getBillId(),
                                    ((BillPaymentReport) transactionReport).getPaymentId(), "", "");
                            billInfo.old = true;
                            SessionData.billInfoListToResend.add(billInfo);
                        } else {
                            for (int j = 0; j < ((BillPaymentReport) transactionReport).getBillInfoAsArrayList().size(); j++) {
                                // Only bills whose result is not "1" are queued. For example,
                                // results "1", "5", "1" queue only the second bill, matching the
                                // per-bill test in hasFailed.
                                if (((BillPaymentReport) transactionReport).getBillInfoAsArrayList().get(j) != null
                                        && !((BillPaymentReport) transactionReport).getBillInfoAsArrayList().get(j).getResult().equals("1")) {
                                    SessionData.billInfoListToResend.add(new BillEntityInfo(
                                            ((BillPaymentReport) transactionReport).getBillInfoAsArrayList().get(j).getBillId(),
                                            ((BillPaymentReport) transactionReport).getBillInfoAsArrayList().get(j).getPaymentId(),
                                            ((BillPaymentReport) transactionReport).getBillInfoAsArrayList().get(j).getInfo(),//billInformation
                                            ((BillPaymentReport) transactionReport).getBillInfoAsArrayList().get(j).getInsuredName()//insuredName
                                    ));
                                }
                            }
                        }
                        // If every bill succeeded, the list is empty and the click does nothing.
                        if (SessionData.billInfoListToResend.size() > 0) {
                            if (!isDepositSource()) {
                                IFingerPrintServiceCallback callback = new IFingerPrintServiceCallback() {
                                    @Override
                                    public void onSuccess(String data) {
                                        Intent intent = new Intent(BillPaymentReportActivity.this, BillPaymentActivity.class);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onFailed(String data) {
                                        SessionData.billInfoListToResend.clear();
                                    }
                                };
                                // The callback is stored in the shared static field as well as
                                // passed to the helper. onFailed clears the resend list so the
                                // queue is not left behind.
                                IFingerPrintServiceCallback.iFingerPrintServiceCallback = callback;
                                // If the helper asks for a login, the activation screen is shown
                                // over lastActivity. Otherwise the callback succeeds at once with
                                // null data.
                                if (FingerprintHelperWithoutReferencing.showLoginForUsingService(FingerSettingEnum.BillPayment)) {
                                    FingerprintHelper.showServiceActivationActivity(lastActivity, FingerSettingEnum.BillPayment, callback);
                                }else {
                                    callback.onSuccess(null);
                                }
                            } else {
                                IFingerPrintServiceCallback callback = new IFingerPrintServiceCallback() {
                                    @Override
                                    public void onSuccess(String data) {
                                        Intent intent = new Intent(BillPaymentReportActivity.this, DepositBillPaymentActivity.class);
                                        // The report's card-number field is compared with each
                                        // session deposit's number. The first match is passed
                                        // along with showSourceButton, and if none matches the
                                        // deposit screen opens without a preset deposit.
                                        if (SessionData.getAllDeposits().size() > 0) {
                                            Enumeration<Deposit> deposits = SessionData.getAllDeposits().elements();
                                            while (deposits.hasMoreElements()) {
                                                Deposit deposit = deposits.nextElement();
                                                if (deposit.getNumber().equals(((BillPaymentReport) transactionReport).getCardNumber())) {
                                                    intent.putExtra("deposit", deposit);
                                                    intent.putExtra("showSourceButton", true);
                                                    break;
                                                }
                                            }
                                        }
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onFailed(String data) {
                                        SessionData.billInfoListToResend.clear();
                                    }
                                };
                                // Same flow as the card path, but keyed on the DepositBillPayment
                                // fingerprint setting.
                                IFingerPrintServiceCallback.iFingerPrintServiceCallback = callback;
                                if (FingerprintHelperWithoutReferencing.showLoginForUsingService(FingerSettingEnum.DepositBillPayment)) {
                                    FingerprintHelper.showServiceActivationActivity(lastActivity, FingerSettingEnum.DepositBillPayment, callback);
                                }else {
                                    callback.onSuccess(null);
                                }
                            }
                        }
                    }
                });
            }
        } else {
            mTraceButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A state other than "S" or "W" counts as failed. A new-format report in state "S" is also
     * failed when any non-null bill has a result other than "1". State "W" alone is never failed.
     */
    protected boolean hasFailed() {
        if (!transactionReport.getState().equals("S") && !transactionReport.getState().equals("W")) return true;
        else {
            if (((BillPaymentReport) transactionReport).isNewVersion() && transactionReport.getState().equals("S")) {
                ArrayList<BillPaymentReportInfo> billInfos = ((BillPaymentReport) transactionReport).getBillInfoAsArrayList();
                for (int i = 0; i < billInfos.size(); i++) {
                    if (billInfos.get(i) != null && !billInfos.get(i).getResult().equals("1")) return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void setMessage() {
        super.setMessage();
        // After the base message is built, deposit-sourced reports switch the transaction type to
        // 48.
        if (isDepositSource())
            transactionMessage.setTransactionType(48);
    }

    @Override
    protected String checkSharingPolicy() {
        // Returns null in place of the base sharing check for bill reports.
        return null;
    }

}
