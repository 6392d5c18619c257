/*
 * Shows the details of one deposit transfer, held as a DepositTransferReport in the inherited
 * transactionReport, and adapts the base report screen to the transfer's kind: digital mobile
 * destination, Sheba, Paya, Satna, Pol, satchel or periodic. setTransactionElements fills the
 * detail table and sets the isToDigital, isPaya, isSatna and isSheba flags, which hasLastState,
 * hasTrace and getDestinationDescriptionTitle read; until it runs, those flags hold false. State
 * codes choose the watermark, the state text and the note row. The top report button is relabelled
 * so that it hands the report to a PolStateRequest or PayaStateRequest. Sharing rebuilds the same
 * table in an off-screen layout and passes it to the inherited screenshot sharing.
 */
package mobile.banking.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import java.math.BigInteger;

import mob.banking.android.R;
import mob.banking.lib.Config;

import mobile.banking.entity.DepositTransferReport;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.model.BankModel;
import mobile.banking.request.PayaStateRequest;
import mobile.banking.request.PolStateRequest;
import mobile.banking.request.SMSTransactionRequest;
import mobile.banking.session.SessionData;
import mobile.banking.util.DateUtil;
import mobile.banking.util.FarsiUtil;
import mobile.banking.util.Log;
import mobile.banking.util.PersianUtil;
import mobile.banking.util.ShebaUtil;
import mobile.banking.util.TransferUtil;
import mobile.banking.util.Util;
import mobile.banking.util.ValidationUtil;

import org.bouncycastle.util.encoders.Base64;

public class DepositTransferReportActivity extends DepositReportActivity {

    /**
     * Set from the report in setTransactionElements. When true, the destination row shows the
     * digital mobile value and hasTrace returns false.
     */
    private boolean isToDigital;
    /**
     * Set in setTransactionElements and again in getTransferType; chooses the description caption
     * and whether the concern row is shown.
     */
    protected boolean isSatna;
    /**
     * Also gates the last-state button in hasLastState, so that method depends on one of the two
     * setters having run.
     */
    protected boolean isPaya;
    /**
     * Only ever set to true, in setTransactionElements. When true, the destination is decoded as a
     * Sheba, and bank and status rows are added.
     */
    private boolean isSheba;

    /**
     * Runs the base form setup first, then relabels the inherited reportButton as the last-state
     * refresh button. Any exception is logged and swallowed rather than thrown out of the form
     * setup.
     */
    @Override
    protected void initForm() {
        try {
            super.initForm();
            watermarkView = findViewById(R.id.watermarkView);
            reportButton.setText(R.string.report_LastState);
            Util.setCompoundDrawables2(this, reportButton, R.drawable.empty, 0, R.drawable.refresh_white, 0, false);
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_report_main);
    }

    /**
     * The top button appears only when a last-state query applies; see hasLastState.
     */
    @Override
    protected boolean hasTopButton() {
        return hasLastState();
    }

    /**
     * Branch order decides the image, and the first match wins: failure codes SF, F and IF first,
     * then UC, then any periodic transfer, then satchel, Pol and plain S, and finally W. A null
     * view, report or state does nothing. A state matching no branch leaves the view's visibility
     * and background unchanged.
     */
    protected void setWatermark(View watermarkView) {
        try {
            if (watermarkView != null && transactionReport != null && transactionReport.getState() != null) {
                if (transactionReport.getState().equals("SF") || transactionReport.getState().equals("F") || transactionReport.getState().equals("IF")) {
                    watermarkView.setVisibility(View.VISIBLE);
                    watermarkView.setBackground(ContextCompat.getDrawable(this, R.drawable.report_unsuccess_watermark));
                } else if (transactionReport.getState().equals("UC")) {
                    watermarkView.setVisibility(View.VISIBLE);
                    watermarkView.setBackground(ContextCompat.getDrawable(this, R.drawable.report_not_certain_watermark));
                } else if (isPeriodTransfer()) {
                    watermarkView.setVisibility(View.VISIBLE);
                    watermarkView.setBackground(ContextCompat.getDrawable(this, R.drawable.report_not_certain_watermark));
                } else if (transactionReport.getState().equals("S") && isSatchel()) {
                    watermarkView.setVisibility(View.VISIBLE);
                    watermarkView.setBackground(ContextCompat.getDrawable(this, R.drawable.report_not_certain_watermark));
                } else if (transactionReport.getState().equals("S") && isPol()) {
                    DepositTransferReport depositTransferReport = (DepositTransferReport) transactionReport;
                    watermarkView.setVisibility(View.VISIBLE);
                    // Pol status "1" or "3" gives the unsuccessful image, "0" the successful one,
                    // and any other value the not-certain one. A null Pol status makes the String
                    // switch throw, which is caught and logged below.
                    switch (depositTransferReport.getPolStatus()) {
                        case "1":
                        case "3":
                            watermarkView.setBackground(ContextCompat.getDrawable(this, R.drawable.report_unsuccess_watermark));
                            break;
                        case "0":
                            watermarkView.setBackground(ContextCompat.getDrawable(this, R.drawable.report_success_watermark));
                            break;
                        default:
                            watermarkView.setBackground(ContextCompat.getDrawable(this, R.drawable.report_not_certain_watermark));
                    }
                } else if (transactionReport.getState().equals("S") && isPeriodTransfer()) {
                    watermarkView.setVisibility(View.INVISIBLE);
                } else if (transactionReport.getState().equals("S")) {
                    watermarkView.setVisibility(View.VISIBLE);
                    watermarkView.setBackground(ContextCompat.getDrawable(this, R.drawable.report_success_watermark));
                } else if (transactionReport.getState().equals("W")) {
                    watermarkView.setVisibility(View.VISIBLE);
                    watermarkView.setBackground(ContextCompat.getDrawable(this, R.drawable.report_waiting_watermark));
                }
            }
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    /**
     * checkSharingPolicy returns null when sharing may proceed; otherwise it returns a message,
     * which is shown instead.
     */
    @Override
    protected void shareReport() {
        try {
            String result = checkSharingPolicy();
            if (result == null) {
                layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                // Clears the children of the layout built by an earlier share before the reference
                // is replaced by a fresh inflation.
                if (layoutToInflate4Sharing != null)
                    layoutToInflate4Sharing.removeAllViewsInLayout();

                layoutToInflate4Sharing = (RelativeLayout) layoutInflater.inflate(R.layout.styled_linear_layout_with_watermark, null);
                LinearLayout reportContentPanel = layoutToInflate4Sharing.findViewById(R.id.contentPanel);

                // The shared copy gets its watermark from the same state rules as the on-screen
                // view.
                setWatermark(layoutToInflate4Sharing.findViewById(R.id.watermarkView));
                // Added to the panel as INVISIBLE, so it sits in the view tree without being seen
                // while the header and rows are filled in for the screenshot.
                layoutToInflate4Sharing.setVisibility(View.INVISIBLE);
                mContentPanel4SharingAndAddViews.addView(layoutToInflate4Sharing);

                addShareReportHeader(reportContentPanel);
                addElements(reportContentPanel);

                shareScreenShot(transactionReport);
            } else {
                showMessage("", result);
            }
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    @Override
    protected ReportManager getReportManager() {
        return EntityManager.getInstance().getDepositTransferReportManager();
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.report_Transfer);
    }

    /**
     * Maps state codes to display text. S reads as registered for periodic, satchel, or Pol
     * reports with a last state, and UC always does; everything else goes to the base class. For
     * example, a Pol report in state S with Pol status "8" reads as registered, while Pol status
     * "0" falls through to the base text.
     */
    @Override
    protected String getState(String state) {
        if (isPeriodTransfer() && state.equals("S"))
            return getResources().getString(R.string.report_Registered);
        else if (isSatchel() && state.equals("S"))
            return getResources().getString(R.string.report_Registered);
        else if (isPol() && state.equals("S") && hasPolLastState())
            return getResources().getString(R.string.report_Registered);
        else if (state.equals("UC"))
            return getResources().getString(R.string.report_Registered);
        else
            return super.getState(state);
    }

    /**
     * The satchel check must come first because a satchel report in state S also satisfies
     * isRegistered. Other registered cases get the general note, UC gets the message_Code102 text,
     * and the rest are handled by the base class.
     */
    @Override
    protected void addNote(LinearLayout table) {
        if (isSatchel() && transactionReport.getState().equals("S"))
            Util.addTRowToLayout(table, getResources().getString(R.string.report_Message), getResources().getString(R.string.report_satchel_Note_Registered));
        else if (isRegistered())
            Util.addTRowToLayout(table, getResources().getString(R.string.report_Message), getResources().getString(R.string.report_Note_Registered));
        else if (transactionReport.getState().equals("UC"))
            Util.addTRowToLayout(table, getResources().getString(R.string.report_Message), getResources().getString(R.string.message_Code102));
        else
            super.addNote(table);
    }

    @Override
    protected boolean hasOptionsForShare() {
        return false;
    }

    /**
     * Chooses one of four titles from two questions, periodic or not and failed (SF, F, IF) or
     * not. For example, a periodic report in state F gets report_Share_Transfer_Fail_Periodic.
     */
    @Override
    protected void addShareReportHeader(LinearLayout reportContentPanel) {
        String title = getString(R.string.report_Share_Transfer);
        if (isPeriodTransfer())
            title = getString(R.string.report_Share_Transfer_Periodic);
        if (transactionReport != null && transactionReport.getState() != null && (transactionReport.getState().equals("SF") || transactionReport.getState().equals("F") || transactionReport.getState().equals("IF"))) {
            title = getString(R.string.report_Share_Transfer_Fail);
            if (isPeriodTransfer())
                title = getString(R.string.report_Share_Transfer_Fail_Periodic);
        }
        Util.addTHeaderToLayout(reportContentPanel, getString(R.string.main_Title2), title, 0);
    }

    /**
     * Adds detail rows in a fixed order. The casts throw if the report is not a
     * DepositTransferReport. Any exception stops adding rows and is logged, and the rows already
     * added stay in the table.
     */
    @Override
    protected void setTransactionElements(LinearLayout table) {
        try {
            // The flags must be set before the rows below, because getDestinationDescriptionTitle
            // and the concern-row check read them.
            isToDigital = ((DepositTransferReport) transactionReport).isDigitalType();
            isPaya = ((DepositTransferReport) transactionReport).isPayaType();
            isSatna = ((DepositTransferReport) transactionReport).isSatnaType();
            if (((DepositTransferReport) transactionReport).isShebaType())
                isSheba = true;

            DepositTransferReport depositTransferReport = (DepositTransferReport) transactionReport;
            if (depositTransferReport.isShebaType())
                isSheba = true;
            Util.addTRowToLayout(table, getResources().getString(R.string.deposit_Number), FarsiUtil.getUnshapedString2(depositTransferReport.getSrcDeposit(), true));

            // The charity name row is added only when the destination deposit is a key in the
            // session's charity map.
            if (depositTransferReport.isCharity() && SessionData.getCharities().containsKey(depositTransferReport.getDestDeposit()))
                Util.addTRowToLayout(table, getResources().getString(R.string.charityOrganization), SessionData.getCharities().get(depositTransferReport.getDestDeposit()).getName());

            String sheba = "";
            String destDeposit;
            String destCaption;
            String destCaption2;
            // Priority is digital first, then Sheba, then a plain deposit, so a report flagged
            // both digital and Sheba shows the mobile value.
            if (isToDigital) {
                destDeposit = PersianUtil.convertToEnglishNumber(depositTransferReport.getDigitalMobile());
                destCaption = getString(R.string.transfer_Destination_Digital);
                destCaption2 = getString(R.string.transfer_DestDigitalDetail);
            } else if (isSheba) {
                // destination deposit holds the Sheba number as a Base64 encoded big integer
                sheba = Util.getZeroPaddedSheba(new BigInteger(Base64.decode(depositTransferReport.getDestDeposit())).toString());
                // sheba keeps the padded digits without Farsi conversion, because the bank lookup
                // below uses it.
                destDeposit = ShebaUtil.addIRToSheba(FarsiUtil.getFarsiNumber(sheba));
                destCaption = getString(R.string.transfer_Sheba);
                destCaption2 = getString(R.string.transfer_DestShebaDetail);
            } else {
                destDeposit = FarsiUtil.getFarsiNumber(depositTransferReport.getDestDeposit());
                destCaption = getString(R.string.transfer_Destination);
                destCaption2 = getString(R.string.transfer_DestDetail);
            }

            Util.addTRowToLayout(table, destCaption, destDeposit);
            Util.addTRowToLayout(table, destCaption2, FarsiUtil.getUnshapedString2(depositTransferReport.getDestDepositOwner(), true));
            // Only for Sheba transfers: adds the destination bank with its logo, then the report's
            // status name.
            if (isSheba) {
                BankModel bankModel = ShebaUtil.getBankBySheba(sheba);
                Util.addTRowToLayout(table, getResources().getString(R.string.transfer_Bank_Dest), bankModel.getName(), bankModel.getLogo(), true);
                Util.addTRowToLayout(table, getResources().getString(R.string.satna_list_deposit_status), depositTransferReport.getStatusName(), 0, 0);
            }
            Util.addTRowToLayout(table, getResources().getString(R.string.transfer_Amount), Util.getSeparatedValue(FarsiUtil.getFarsiNumber(depositTransferReport.getTransferAmount())), R.drawable.rial);
            // Builds the period text as part1, day, unit and part4. periodDayType "0", "1" and "2"
            // pick day, week and month, and any other value adds no unit. For example, day "3"
            // with type "1" gives part1 + " 3 " + week + " " + part4. The screen title is also
            // switched to the periodic one.
            if (isPeriodTransfer()) {
                String periodType = getString(R.string.periodic_type_text_part1) + " " + depositTransferReport.getPeriodDay() + " ";
                if (depositTransferReport.getPeriodDayType().equals("0"))
                    periodType += getString(R.string.periodic_type_day);
                else if (depositTransferReport.getPeriodDayType().equals("1"))
                    periodType += getString(R.string.periodic_type_week);
                else if (depositTransferReport.getPeriodDayType().equals("2"))
                    periodType += getString(R.string.periodic_type_month);
                String periodTypeText = periodType + " " + getString(R.string.periodic_type_text_part4);
                Util.addTRowToLayout(table, getResources().getString(R.string.periodic_transfer_period), periodTypeText, 0);
                titleTextView.setText(getString(R.string.report_Transfer_Periodic));
            }
            // The count and hour rows are added for every report, periodic or not.
            Util.addTRowToLayout(table, getResources().getString(R.string.periodic_transfer_transferCount), depositTransferReport.getPeriodCount(), 0);
            Util.addTRowToLayout(table, getResources().getString(R.string.periodic_transfer_transferHour), depositTransferReport.getPeriodHour(), 0);

            if (isPeriodTransfer()) {
                // The start date row is added only when the converted transfer date has a valid
                // value.
                String periodDate = DateUtil.addCorrespondValueToDate(((DepositTransferReport) transactionReport).getTransferDate());
                if (ValidationUtil.hasValidValue(periodDate)) {
                    Util.addTRowToLayout(table, getResources().getString(R.string.periodic_transfer_list_date_start), periodDate, 0);
                }
            }
            // Both description rows require a non-null state. The destination caption depends on
            // the transfer kind.
            if (transactionReport != null && transactionReport.getState() != null) {
                Util.addTRowToLayout(table, getResources().getString(R.string.transfer_Description_Source), FarsiUtil.getUnshapedString2(transactionReport.getSourceDescription(), true));
                Util.addTRowToLayout(table, getDestinationDescriptionTitle(), FarsiUtil.getUnshapedString2(transactionReport.getDestinationDescription(), true));
            }
            // The concern row needs Config.HAS_BABAT, a non-empty babat and one of the Paya,
            // Satna, satchel Paya, periodic or Pol kinds.
            if (Config.HAS_BABAT && ((DepositTransferReport) transactionReport).getBabat() != null && ((DepositTransferReport) transactionReport).getBabat().length() > 0) {
                if (isPaya || isSatna || ((DepositTransferReport) transactionReport).isSatchelPayaType() || ((DepositTransferReport) transactionReport).isPeriodicPayaType()
                        || ((DepositTransferReport) transactionReport).isPeriodicSatnaType() || ((DepositTransferReport) transactionReport).isPolType()) {
                    Util.addTRowToLayout(table, getString(R.string.concernTitle), TransferUtil.getBabatName(GeneralActivity.lastActivity, ((DepositTransferReport) transactionReport).getBabat()), true);
                }
            }
            String paymentID = transactionReport.getPaymentID();
            String paymentIDCaption = getResources().getString(R.string.transfer_PaymentID);
            Util.addTRowToLayout(table, paymentIDCaption, FarsiUtil.getUnshapedString2(paymentID, true));
            // Satchel transfers add title and description rows only when each value is non-empty.
            if (((DepositTransferReport) transactionReport).isSatchelTransfer()) {
                if (ValidationUtil.hasValidValue(((DepositTransferReport) transactionReport).getTitle()))
                    Util.addTRowToLayout(table, getResources().getString(R.string.transfer_Title_Satchel), FarsiUtil.getUnshapedString2(((DepositTransferReport) transactionReport).getTitle(), true));
                if (((DepositTransferReport) transactionReport).getDescription() != null && ((DepositTransferReport) transactionReport).getDescription().length() > 0)
                    Util.addTRowToLayout(table, getResources().getString(R.string.transfer_Description_Satchel), FarsiUtil.getUnshapedString2(((DepositTransferReport) transactionReport).getDescription(), true));
            }
            // Periodic reports show no document number. Satchel reports show it under the
            // tracking-number caption, and others under the document-number caption.
            if (!isPeriodTransfer()) {
                if (((DepositTransferReport) transactionReport).isSatchelTransfer()) {
                    String refId = transactionReport.getDocNo();
                    Util.addTRowToLayout(table, getString(R.string.transfer_number_tracking), FarsiUtil.getFarsiNumber(refId));
                } else {
                    String docNo = transactionReport.getDocNo();
                    Util.addTRowToLayout(table, getString(R.string.transfer_DocNo), FarsiUtil.getFarsiNumber(docNo));
                }
            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :" + "setTransactionElements", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * True only when both periodDay and periodDayType are non-empty; a null report gives false.
     */
    protected boolean isPeriodTransfer() {
        DepositTransferReport depositTransferReport = (DepositTransferReport) transactionReport;
        return (depositTransferReport != null && depositTransferReport.getPeriodDay() != null && depositTransferReport.getPeriodDay().length() > 0)
                && (depositTransferReport.getPeriodDayType() != null && depositTransferReport.getPeriodDayType().length() > 0);
    }

    /**
     * Satchel is inferred from a non-empty expDate, not from a type flag.
     */
    private boolean isSatchel() {
        String expDate = ((DepositTransferReport) transactionReport).getExpDate();
        return expDate != null && expDate.length() > 0;
    }

    private boolean isPol() {
        return ((DepositTransferReport) transactionReport).isPolType();
    }

    /**
     * False for any non-Pol report. For a Pol report, statuses "", "0", "1", "2" and "3" give
     * false, while "8" and any other value give true; for example, "5" gives true.
     */
    private boolean hasPolLastState() {
        DepositTransferReport depositTransferReport = (DepositTransferReport) transactionReport;
        boolean hasLastState = false;
        if (isPol()) {
            switch (depositTransferReport.getPolStatus()) {
                case "":
                case "0":
                case "1":
                case "2":
                case "3":
                    hasLastState = false;
                    break;
                case "8":
                default:
                    hasLastState = true;
            }
        }
        return hasLastState;
    }

    /**
     * The watermark and the satchel title are reapplied on every resume, after the base class has
     * resumed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setWatermark(watermarkView);
        checkActivityTitle();
    }

    private boolean isTransferReportHasTransactionDetailToShareWithSMS() {
        DepositTransferReport depositTransferReport = (DepositTransferReport) transactionReport;
        return ValidationUtil.hasValidValue(depositTransferReport.getTimeInMillis()) &&
                !depositTransferReport.getTimeInMillis().equals("0");
    }

    private boolean canSendWithSMS() {
        return transactionReport.getState().equals("S") && !isPeriodTransfer() && !isSatchel() &&
                !isToDigital && !isPol();
    }

    /**
     * Sends the document number as the UI reference with item number 1 and the transfer type. Only
     * a NumberFormatException from parsing timeInMillis is caught; in that case fire is never
     * reached. Other exceptions propagate.
     */
    @Override
    protected void sendShareViaSMSRequest(String phoneNumber) {
        try {
            DepositTransferReport depositTransferReport = (DepositTransferReport) transactionReport;
            SMSTransactionRequest smsTransactionRequest = new SMSTransactionRequest();
            smsTransactionRequest.setPhoneNumber(phoneNumber);
            smsTransactionRequest.setUiReferenceNumber(depositTransferReport.getDocNo());
            smsTransactionRequest
                    .setCentralBankTransferDetailType(null);
            smsTransactionRequest.setTimeInMillis(Long
                    .parseLong(depositTransferReport.getTimeInMillis()));
            smsTransactionRequest.setItemNumber(1);
            smsTransactionRequest.setTransferType(getTransferType());
            smsTransactionRequest.fire();
        } catch (NumberFormatException e) {
            Log.e(getClass().getSimpleName() + " :" + "sendShareViaSMSRequest", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Refreshes isPaya and isSatna as a side effect, then returns the report's raw type, or "" if
     * reading it throws.
     */
    private String getTransferType() {
        String type = "";
        try {
            isPaya = ((DepositTransferReport) transactionReport).isPayaType();
            isSatna = ((DepositTransferReport) transactionReport).isSatnaType();
            type = transactionReport.getType();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :" + "transferType", e.getClass().getName() + ": " + e.getMessage());
        }
        return type;
    }

    /**
     * Evaluates as (state S and isPaya and not satchel) or hasPolLastState. isPaya stays false
     * until setTransactionElements or getTransferType has set it.
     */
    protected boolean hasLastState() {
        return (transactionReport.getState().equals("S") && isPaya && !isSatchel()
                || hasPolLastState()
        );
    }

    /**
     * Only a reportButton click while a last state applies is handled here, and Pol takes
     * precedence over Paya. All other clicks go to the base class.
     */
    @Override
    public void onClick(View view) {

        if (hasLastState() && view == reportButton) {
            if (isPol())
                new PolStateRequest((DepositTransferReport) transactionReport).handleOk();
            else
                new PayaStateRequest((DepositTransferReport) transactionReport).handleOk();

        } else {
            super.onClick(view);
        }
    }

    /**
     * Pol and digital transfers never offer tracing; all other kinds defer to the base class.
     */
    @Override
    protected boolean hasTrace() {
        if (isPol() || isToDigital)
            return false;
        else
            return super.hasTrace();
    }

    /**
     * For Paya-like kinds, the caption is transfer_Description when HAS_BABAT is set, because the
     * concern then gets its own row; otherwise the caption is concernTitle. Digital transfers use
     * transfer_Description, and the rest use the destination description caption.
     */
    protected String getDestinationDescriptionTitle() {
        if (isPaya || isSatna || isPol() || ((DepositTransferReport) transactionReport).isSatchelPayaType()
                || ((DepositTransferReport) transactionReport).isPeriodicPayaType() || ((DepositTransferReport) transactionReport).isPeriodicSatnaType())
            if (Config.HAS_BABAT)
                return getResources().getString(R.string.transfer_Description);
            else
                return getResources().getString(R.string.concernTitle);
        else if (isToDigital)
            return getResources().getString(R.string.transfer_Description);
        else
            return getResources().getString(R.string.transfer_Description_Destination);
    }

    /**
     * A satchel report retitles the screen as a transfer request. Failures are logged and
     * swallowed.
     */
    private void checkActivityTitle() {
        try {
            if (isSatchel())
                titleTextView.setText(getString(R.string.report_Transfer_Request));
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    /**
     * True exactly when getState shows registered for an S state: periodic, satchel, or Pol with a
     * last state. The value is returned boxed.
     */
    protected Boolean isRegistered() {
        return (isPeriodTransfer() && transactionReport.getState().equals("S") || isSatchel() && transactionReport.getState().equals("S"))
                || (isPol() && transactionReport.getState().equals("S") && hasPolLastState());
    }

}
