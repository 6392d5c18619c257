package mobile.banking.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import mob.banking.android.R;
import mobile.banking.dialog.MessageBox;
import mobile.banking.entity.TransactionReport;
import mobile.banking.message.TransactionMessage;
import mobile.banking.util.BitmapUtil;
import mobile.banking.util.Log;
import mobile.banking.util.Util;

/**
 * A read-only report: addElements fills the content panel with rows (setTransactionElements adds
 * those of the transaction). getContent reads the stored report of the "report" extra, when there is
 * one. The share button (hasShare) draws a copy of the report, headed by addShareReportHeader, and
 * offers it as a picture; the top buttons (hasTopButton, hasTopRightButton) are the subclass's.
 */
public abstract class SimpleReportActivity extends TransactionActivity {

    protected LinearLayout contentPanel;
    protected LinearLayout contentPanel4Sharing;
    protected LinearLayout mContentPanel4SharingAndAddViews;
    protected RelativeLayout layoutToInflate4Sharing;
    protected LayoutInflater layoutInflater;
    protected TextView titleTextView;
    protected Button reportButton;
    protected Button topRightButton;
    protected Button shareButton;
    protected Button mTraceButton;
    protected View watermarkView;
    protected View lastDivider;

    /**
     * Reads the report of the "report" extra into transactionReport.
     */
    protected void getContent() {
        if (getIntent().hasExtra("report"))
            transactionReport = (TransactionReport) getIntent().getSerializableExtra("report");
    }

    protected void setContentView() {
        setContentView(R.layout.activity_report);
    }

    @Override
    protected void initForm() {
        getContent();
        setContentView();
        findViews();
    }

    private void findViews() {
        contentPanel = findViewById(R.id.contentPanel);
        contentPanel4Sharing = findViewById(R.id.contentPanel4Sharing);
        mContentPanel4SharingAndAddViews = contentPanel4Sharing;
        titleTextView = findViewById(R.id.reportTitle);
        reportButton = findViewById(R.id.reportButton);
        topRightButton = findViewById(R.id.topRightButton);
        shareButton = findViewById(R.id.shareButton);
        mTraceButton = findViewById(R.id.traceButton);
        if (watermarkView == null)
            watermarkView = findViewById(R.id.watermarkView);
    }

    @Override
    protected void setupForm() {
        if (contentPanel == null)
            findViews();
        super.setupForm();
        if (titleTextView != null)
            titleTextView.setText(getActivityTitle());
        setButton(reportButton, hasTopButton());
        setButton(topRightButton, hasTopRightButton());
        setButton(shareButton, hasShare());
        setButton(mTraceButton, transactionReport != null && hasTrace());
        if (contentPanel != null) {
            contentPanel.removeAllViews();
            addElements(contentPanel);
        }
    }

    private void setButton(Button button, boolean shown) {
        if (button != null) {
            button.setVisibility(shown ? View.VISIBLE : View.GONE);
            button.setOnClickListener(this);
        }
    }

    /**
     * Adds the rows of the report; a subclass adds its own after these. A stored report shows its
     * date, time and state, then the rows of setTransactionElements, then addNote's.
     */
    protected void addElements(LinearLayout layout) {
        if (transactionReport == null)
            return;
        Util.addTRowToLayout(layout, getString(R.string.report_Date), transactionReport.getDate());
        Util.addTRowToLayout(layout, getString(R.string.report_Time), transactionReport.getTime());
        Util.addTRowToLayout(layout, getString(R.string.report_State2), getState(transactionReport.getState()));
        setTransactionElements(layout);
        addNote(layout);
    }

    /**
     * The text of a report state.
     */
    protected String getState(String state) {
        if ("S".equals(state))
            return getString(R.string.report_Success);
        if ("W".equals(state) || "UC".equals(state))
            return getString(R.string.report_Waiting);
        return getString(R.string.report_Fail);
    }

    /**
     * Adds what the bank answered to a failed request.
     */
    protected void addNote(LinearLayout layout) {
        String message = getResponseMessage();
        if (!"S".equals(transactionReport.getState()) && Util.hasValidValue(message))
            Util.addTRowToLayout(layout, getString(R.string.error), message);
    }

    protected String getResponseMessage() {
        return transactionReport.getNote();
    }

    /**
     * Whether the last state of the stored report may be asked for: while its answer is awaited or
     * uncertain.
     */
    protected boolean hasTrace() {
        return "W".equals(transactionReport.getState()) || "UC".equals(transactionReport.getState());
    }

    protected void setTransactionElements(LinearLayout layout) {
    }

    protected void addShareReportHeader(LinearLayout layout) {
    }

    protected boolean hasShare() {
        return true;
    }

    protected boolean hasTopButton() {
        return false;
    }

    protected boolean hasTopRightButton() {
        return false;
    }

    @Override
    protected boolean hasOkCommand() {
        return false;
    }

    @Override
    protected TransactionMessage getMessage() {
        return null;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v != null && v == shareButton)
            shareReport();
    }

    /**
     * The message that stops sharing, or null when the report may be shared.
     */
    protected String checkSharingPolicy() {
        return null;
    }

    /**
     * Builds the copy to share (header, then the rows) under the report and offers its picture.
     */
    protected void shareReport() {
        try {
            String error = checkSharingPolicy();
            if (error != null) {
                showMessage("", error);
                return;
            }
            layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (layoutToInflate4Sharing != null)
                mContentPanel4SharingAndAddViews.removeView(layoutToInflate4Sharing);
            layoutToInflate4Sharing = (RelativeLayout) layoutInflater.inflate(R.layout.styled_linear_layout_with_watermark, null);
            LinearLayout panel = layoutToInflate4Sharing.findViewById(R.id.contentPanel);
            layoutToInflate4Sharing.setVisibility(View.INVISIBLE);
            mContentPanel4SharingAndAddViews.addView(layoutToInflate4Sharing);
            addShareReportHeader(panel);
            addElements(panel);
            shareScreenShot(transactionReport);
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    /**
     * Offers the picture of the shared copy to other apps.
     */
    protected void shareScreenShot(TransactionReport report) throws Exception {
        int width = Math.max(contentPanel.getWidth(), getResources().getDisplayMetrics().widthPixels);
        layoutToInflate4Sharing.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layoutToInflate4Sharing.layout(0, 0, layoutToInflate4Sharing.getMeasuredWidth(), layoutToInflate4Sharing.getMeasuredHeight());
        BitmapUtil.takeScreenshot(layoutToInflate4Sharing, null);
    }

    protected void showMessage(String title, String message) {
        new MessageBox.Builder(this).setTitle(title).setMessage(message)
                .setNeutralButton(R.string.cmd_Ok, null).setCancelable(true).show();
    }

    /**
     * Keeps in lastDivider the last divider of the layout (null when it has none).
     */
    protected void findLastDivider(LinearLayout layout) {
        lastDivider = null;
        for (int i = layout.getChildCount() - 1; i >= 0 && lastDivider == null; i--) {
            if ("divider".equals(layout.getChildAt(i).getTag()))
                lastDivider = layout.getChildAt(i);
        }
    }

    /**
     * Ends the content panel with a divider.
     */
    protected void setLastDivider() {
        lastDivider = Util.addDividerToLayout(contentPanel);
    }

    /**
     * Whether the report may also be shared as an SMS (sendShareViaSMSRequest) rather than only as
     * a picture; none of the reports offers it yet.
     */
    protected boolean hasOptionsForShare() {
        return false;
    }

    /**
     * Sends the report by SMS to the mobile number.
     */
    protected void sendShareViaSMSRequest(String mobileNumber) {
    }

    /**
     * Closes the dialog that asked for the mobile number of an SMS share; the picture share opens
     * none.
     */
    protected void closeViaSMSDialog() {
    }

    protected void showErrorOfShareViaSMS(String message) {
        runOnUiThread(() -> showMessage("", message));
    }
}
