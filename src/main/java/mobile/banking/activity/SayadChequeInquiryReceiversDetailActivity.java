/*
 * Shows the result of a receivers inquiry as a shareable report. initForm reads the response and
 * the original request from the intent extras that SayadChequeInquiryReceiversActivity puts there.
 * addElements writes the cheque id, the due date and the amount from the request, and the trace id
 * from the response. It then adds a receivers title and rows for each holder. addElements uses
 * both models without null checks, so both extras have to be present.
 */
package mobile.banking.activity;

import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

import mob.banking.android.R;

import mobile.banking.rest.entity.ChequeInquiryReceiversModel;
import mobile.banking.rest.entity.ChequeInquiryReceiversResponseModel;
import mobile.banking.rest.entity.sayyad.SayadReceiverModel;
import mobile.banking.util.DateUtil;
import mobile.banking.util.SayadUtil;
import mobile.banking.util.Util;
import mobile.banking.util.ValidationUtil;

public class SayadChequeInquiryReceiversDetailActivity extends SimpleReportActivity {

    public ChequeInquiryReceiversResponseModel receiversResponseModel;
    private ChequeInquiryReceiversModel mainModel;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.cheque_inquiry_receivers_title);
    }

    @Override
    protected void initForm() {
        super.initForm();

        if (getIntent().hasExtra("key_inquiry_receivers"))
            receiversResponseModel = (ChequeInquiryReceiversResponseModel) getIntent().getSerializableExtra("key_inquiry_receivers");
        if (getIntent().hasExtra("key_inquiry_receivers_request_model"))
            mainModel = (ChequeInquiryReceiversModel) getIntent().getSerializableExtra("key_inquiry_receivers_request_model");

    }

    @Override
    protected void addElements(LinearLayout layout) {
        super.addElements(layout);
        Util.addTRowToLayout(layout,getString(R.string.sayadChequeId),String.valueOf(mainModel.getSayadId()));
        Util.addTRowToLayout(layout,getString(R.string.traceId),String.valueOf(receiversResponseModel.getRequestTraceId()));
        // The sending screen stores the due date here in its slashed form, and it goes through
        // getDateWithSlash before display.
        Util.addTRowToLayout(layout,getString(R.string.cheque_reminder_due_date), DateUtil.getDateWithSlash(mainModel.getDueDate()));
        Util.addTRowToLayout(layout, getString(R.string.cheque_Amount), Util.getSeparatedValueSupportOther(String.valueOf(mainModel.getAmount())), R.drawable.rial);
        // Hides the divider after the last cheque row, so the receivers title follows the cheque
        // rows directly.
        findLastDivider(layout);
        if (lastDivider != null)
            lastDivider.setVisibility(View.GONE);

        LinearLayout titleView = (LinearLayout) getLayoutInflater().inflate(R.layout.view_sayad_cheque_receivers_title, null);
        Util.setFont(titleView);
        layout.addView(titleView);

        ArrayList<SayadReceiverModel> receivers = receiversResponseModel.getHolders();
        // Each holder gets only the rows whose fields hold valid values; the type and the code use
        // the overload with a leading false, while the name uses the default overload.
        for (int i = 0; i < receiversResponseModel.getHolders().size(); i++) {

            if (ValidationUtil.hasValidValue(receivers.get(i).getIdType()))
                Util.addTRowToLayout(false, layout, getString(R.string.cheque_inquiry_report_typeName), SayadUtil.getIdTypeValueText(lastActivity,String.valueOf(receivers.get(i).getIdType())));

            if (ValidationUtil.hasValidValue(receivers.get(i).getIdCode()))
                Util.addTRowToLayout(false, layout, getString(R.string.identificationCode), String.valueOf(receivers.get(i).getIdCode()));

            if (ValidationUtil.hasValidValue(receivers.get(i).getName()))
                Util.addTRowToLayout(layout, getString(R.string.cheque_inquiry_report_name), receivers.get(i).getName());

        }

        // setTransactionElements is overridden empty below, so this call adds no rows here.
        setTransactionElements(layout);

    }


    @Override
    protected void addShareReportHeader(LinearLayout reportContentPanel) {
        // The shared image is headed with the app title and this report's title.
        Util.addTHeaderToLayout(reportContentPanel, getString(R.string.main_Title2),
                getString(R.string.cheque_inquiry_receivers_title), 0);
    }

    @Override
    protected boolean hasShare() {
        return true;
    }

    @Override
    protected void setTransactionElements(LinearLayout layout) {
    }
}
