/*
 * Report request screen for Pol transfers built on the Paya list form. It hides the status
 * selector, pre-fills the date range, and copies the reference number and dates into a
 * PolListMessage. The response handler is given PolListResultActivity's static list, the same list
 * that screen shows, together with a PolInfo constructor and the result screen class.
 */
package mobile.banking.activity;

import android.view.View;
import android.widget.TextView;

import com.android.javax.microedition.rms.RecordStoreException;

import mob.banking.android.R;
import mobile.banking.session.PolInfo;
import mobile.banking.message.handler.ReportListHandler;
import mobile.banking.message.handler.Handler;

import mobile.banking.message.PolListMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.util.Calender;
import mobile.banking.util.PersianUtil;

public class PolListActivity extends PayaListActivity {

    protected TextView mStateTitle;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.server_report_pol_list);
    }

    @Override
    protected void setupForm() {
        super.setupForm();
        mStateButton.setVisibility(View.GONE);
        mStateTitle = (TextView) findViewById(R.id.paya_list_status_title);
        mStateTitle.setVisibility(View.GONE);
        // The range defaults to Calender.getDate(-6) as the start and Calender.getDate(0) as the
        // end.
        mDateFromTextView.setText(Calender.getDate(-6));
        mDateToTextView.setText(Calender.getDate(0));
    }

    @Override
    protected TransactionMessage getMessage() {
        return new PolListMessage();
    }

    @Override
    protected void setMessage() {
        // The base fields are filled first, then the Pol fields; Persian digits in the reference
        // number are turned into English digits before sending.
        super.setMessage();
        ((PolListMessage) transactionMessage).setReferenceNmber(PersianUtil.convertToEnglishNumber(mReferenceNumberEditText.getText().toString()));
        ((PolListMessage) transactionMessage).setDateFrom(mDateFromTextView.getText().toString());
        ((PolListMessage) transactionMessage).setDateTo(mDateToTextView.getText().toString());
    }

    @Override
    protected void setReport() throws RecordStoreException {
        // The note is set to "1" before the base class stores the report.
        transactionReport.setNote("1");
        super.setReport();
    }

    @Override
    protected Handler getHandler() {
        return new ReportListHandler<>(PolListResultActivity.polInfos, PolInfo::new, PolListResultActivity.class);
    }
}
