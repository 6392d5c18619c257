/*
 * Shows a read-only report for one saved cheque and its reminders, built on SimpleReportActivity.
 * initForm takes the ChequeBookInfo from the launching intent. addElements writes the cheque
 * fields as rows into the report layout and adds one card per reminder into a separate bill panel
 * found through the report layout's parent. The cheque type decides both the amount icon and the
 * labels for the payee row and the type row.
 */
package mobile.banking.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mob.banking.android.R;

import mobile.banking.enums.AlertNotificationType;
import mobile.banking.enums.MBSChequeType;
import mobile.banking.model.BankModel;
import mobile.banking.session.AlertInfoModel;
import mobile.banking.session.ChequeBookInfo;
import mobile.banking.util.Log;
import mobile.banking.util.ShebaUtil;
import mobile.banking.util.Util;

/**
 * mbs version
 */
public class ChequeReminderDetailMBSActivity extends SimpleReportActivity {

    protected LinearLayout contentPanelBillDetailsGlobal;
    /**
     * Filled from the "cheque_book_info" extra. It stays null if the intent lacks that extra, in
     * which case the first access in addElements throws and the catch only logs it.
     */
    protected ChequeBookInfo chequeBookInfo = null;
    protected ArrayList<Integer> itemsToShare;

    protected void initForm() {
        super.initForm();

        if (getIntent() != null && getIntent().hasExtra("cheque_book_info")) {
            chequeBookInfo = getIntent().getExtras().getParcelable("cheque_book_info");
        }
    }


    @Override
    protected String getActivityTitle() {
        return getString(R.string.cheque_reminder_details);
    }

    @Override
    protected void addShareReportHeader(LinearLayout contentPanelReport) {
        // Adds the report header with the main title and the share-bill text. A failure is logged
        // and the report continues without the header.
        try {
            Util.addTHeaderToLayout(contentPanelReport,
                    getString(R.string.main_Title2),
                    getString(R.string.report_Share_Bill),
                    0);

        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    /**
     * Overridden with an empty body, and the cheque rows are added in addElements instead.
     */
    @Override
    protected void setTransactionElements(LinearLayout reportLayout) {
    }

    protected void addElements(LinearLayout reportLayout) {
        super.addElements(reportLayout);

        try {
            // The reminder cards go into a panel that is a sibling of reportLayout, so it is
            // looked up through the parent view rather than inside reportLayout.
            LinearLayout contentPanelBillDetails = 
                    (LinearLayout) ((View) reportLayout.getParent())
                    .findViewById(R.id.contentPanelBillReport);
            contentPanelBillDetails.setVisibility(View.VISIBLE);
            // Clearing first keeps repeated builds from stacking duplicate reminder cards.
            contentPanelBillDetails.removeAllViews();

            BankModel bankModel = ShebaUtil.getBankByBankCode(chequeBookInfo.getIssuerBankCode());
            // The bank row, with its name and logo, appears only when the issuer code matches a
            // known bank. Otherwise the row is omitted.
            if (bankModel != null) {
                Util.addTRowToLayout(reportLayout,
                        getResources().getString(R.string.cheque_NameOfBank),
                        bankModel.getName(),
                        bankModel.getLogo());
            }
            Util.addTRowToLayout(reportLayout,
                    getResources().getString(R.string.cheque_Date),
                    chequeBookInfo.getDueDate());
            Util.addTRowToLayout(reportLayout,
                    getResources().getString(R.string.cheque_Number),
                    chequeBookInfo.getChequeNumber());

            // The defaults describe a received cheque. Only Pardakhti switches to the pay labels,
            // the red amount icon and the up arrow, so any other type, null included, is shown as
            // received.
            int iconResourceId = R.drawable.rial;
            String type = getString(R.string.cheque_Type_Receive);
            String typeName = getString(R.string.cheque_Type_Receive_Name);
            int iconTypeResourceId = R.drawable.down_arrow_with_padding;

            if (chequeBookInfo.getType() == MBSChequeType.Pardakhti) {
                iconResourceId = R.drawable.red_rial;
                type = getString(R.string.cheque_Type_Pay);
                typeName = getString(R.string.cheque_Type_Pay_Name);
                iconTypeResourceId = R.drawable.up_arrow_with_padding;
            }

            // The amount is passed through Util.getSeparatedValue for display, and its icon
            // reflects the cheque type chosen above.
            Util.addTRowToLayout(reportLayout,
                    getResources().getString(R.string.cheque_Amount),
                    Util.getSeparatedValue(chequeBookInfo.getAmount()),
                    iconResourceId);
            // The row label depends on the type, so the same payTo value is labelled for the payer
            // or the receiver side.
            Util.addTRowToLayout(reportLayout,
                    typeName,
                    chequeBookInfo.getPayTo());
            Util.addTRowToLayout(reportLayout,
                    getString(R.string.cheque_reminder_type),
                    type,
                    iconTypeResourceId);
            Util.addTRowToLayout(reportLayout,
                    getResources().getString(R.string.cheque_Description),
                    chequeBookInfo.getDescription());

            int i = 0;
            List<AlertInfoModel> alerts = chequeBookInfo.getAlertInfos();
            // An empty list adds no cards. A null entry is skipped, but numbering follows the list
            // position, so a null at index 1 makes the cards read 1 and 3.
            for (i = 0; i < alerts.size(); i++) {
                AlertInfoModel alert = alerts.get(i);
                if (alert != null) {
                    LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(
                            R.layout.view_cheque_reminder_alert_report_item_mbs, null);

                    final ImageView infoImageView = (ImageView)
                            linearLayout.findViewById(R.id.imageChequeReminderInfo);
                    final ImageView stateImageView = (ImageView)
                            linearLayout.findViewById(R.id.imageChequeReminderState);
                    final TextView infoTextView = (TextView)
                            linearLayout.findViewById(R.id.textChequeReminderInfo);
                    final LinearLayout linearBottom = (LinearLayout)
                            linearLayout.findViewById(R.id.linearChequeReminderTop);
                    final LinearLayout linearData = (LinearLayout)
                            linearLayout.findViewById(R.id.linearChequeReminderBottom);

                    // Both sections of each card are forced visible, so every reminder shows its
                    // details without any interaction.
                    linearBottom.setVisibility(View.VISIBLE);
                    linearData.setVisibility(View.VISIBLE);

                    // Labels are 1-based, so index 0 is shown as reminder 1.
                    infoTextView.setText(getString(R.string.cheque_Reminder2) + " " + (i + 1));
                    Util.setTypeface(infoTextView);

                    linearBottom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                    // Both the card and its header carry the list index as a string, so either
                    // view can be mapped back to its reminder.
                    linearLayout.setTag(String.valueOf(i));
                    linearBottom.setTag(String.valueOf(i));

                    // Full width and content height, so each card stretches across the panel and
                    // grows with its rows.
                    linearLayout.setLayoutParams(
                            new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT));

                    //add info
                    Util.addTRowToLayout(linearData,
                            getResources().getString(R.string.cheque_reminder_date),
                            alert.getFromDate());
                    // The time row appears only for SMS reminders. Dashboard and email reminders
                    // show the date alone.
                    if (alert.getNotificationType() == AlertNotificationType.Sms) {
                        Util.addTRowToLayout(linearData,
                                getResources().getString(R.string.cheque_reminder_time2),
                                alert.getFromTime());
                    }

                    // The type text stays empty for any notification type other than the three
                    // handled, so the row still appears but with a blank value.
                    String alertType = "";
                    if (alert.getNotificationType() == AlertNotificationType.Dashboard) {
                        alertType = getString(R.string.cheque_reminder_via_dashboard);
                    } else if (alert.getNotificationType() == AlertNotificationType.Sms) {
                        alertType = getString(R.string.cheque_reminder_via_sms);
                    } else if (alert.getNotificationType() == AlertNotificationType.Email) {
                        alertType = getString(R.string.cheque_reminder_via_email);
                    }

                    Util.addTRowToLayout(linearData,
                            getResources().getString(R.string.cheque_reminder_byway),
                            alertType);

                    contentPanelBillDetails.addView(linearLayout);
                }
            }

        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }
}
