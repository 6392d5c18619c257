/*
 * Shows the statement entries of one deposit or card, read from the static invoiceHashTable, as a
 * filterable list with credit and debit totals, an optional line chart, and PDF or Excel
 * downloads. initForm binds the views, sets per-session file names and clears old temporary
 * exports; setupForm then builds the header text, the adapter from getItems, the totals and the
 * chart. getItems reads the shared table and the current segment and search text, and refreshList
 * reruns it on every text edit, segment change and resume. Callers set the static fields before
 * launch; report requests also read DepositInvoiceActivity's static count and dates.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Parcel;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import mob.banking.android.R;

import mobile.banking.adapter.InvoiceAdapter;
import mobile.banking.entity.Deposit;
import mobile.banking.entity.Entity;
import mobile.banking.enums.CacheType;
import mobile.banking.enums.Flag;
import mobile.banking.manager.CacheManager;
import mobile.banking.rest.entity.InvoiceRequestEntity;
import mobile.banking.rest.service.IResultCallback;
import mobile.banking.rest.service.InvoiceReportService;
import mobile.banking.session.Invoice;
import mobile.banking.session.SessionData;
import mobile.banking.util.Calender;
import mobile.banking.util.FarsiUtil;
import mobile.banking.util.Log;
import mobile.banking.util.PersianUtil;
import mobile.banking.util.PreferenceUtil;
import mobile.banking.util.SpeechUtil;
import mobile.banking.util.Util;
import mobile.banking.util.animation.ExpandCollapseUtil;
import mobile.banking.view.SegmentedRadioGroup;
import mobile.banking.view.scroll.ObservableListView;
import mobile.banking.view.scroll.ObservableScrollViewCallbacks;
import mobile.banking.view.scroll.ScrollState;

/**
 * The ObservableScrollViewCallbacks methods let scroll gestures on vListView collapse or expand
 * the top summary area.
 */
public class DepositInvoiceListActivity2 extends GeneralActivity implements ObservableScrollViewCallbacks {
    private static final String TAG = DepositInvoiceListActivity2.class.getSimpleName();
    /**
     * Shared across instances and filled elsewhere; keys must run 1..size with no gaps, since
     * getItems reads size down to 1 and setLineChartData reads 1 up to size, and a missing key
     * gives a null invoice.
     */
    public static Hashtable<Integer, Invoice> invoiceHashTable = new Hashtable<>();
    public static Deposit deposit;
    /**
     * When false, setupForm hides the chart and its switch and shows only the filter area.
     */
    public static boolean isFullInvoice = true;
    /**
     * Read from the "card_number" extra; setupForm turns null into "" and strips hyphens before
     * using it in the header text.
     */
    public static String cardNumber;
    public static String depositNumber;
    /**
     * Sent as the currency of PDF and Excel requests; nothing in this class assigns it.
     */
    public static String currency;
    TextView textviewTotalCredit;
    TextView textviewTotalDeposit;
    TextView vDepositNumber;
    LinearLayout vGraphLineLinear;
    LinearLayout vGraphBarLinear;
    LinearLayout vGraphPieDepositLinear;
    LinearLayout vGraphPieCreditLinear;
    LinearLayout vPDF;
    LinearLayout layoutExcel;
    ImageView vIVPDF;
    ImageView imageViewExcel;
    LinearLayout vTopLayout;
    LinearLayout vFilterFrame;
    LinearLayout vChartFrame;
    SegmentedRadioGroup vSegmentedRadioGroup;
    protected ImageView vMicrophone;
    protected ImageView vClearSearch;
    protected EditText vSearchField;

    /**
     * Both totals are reset and summed by getItems over every invoice in the table, before the
     * segment and search filters are applied.
     */
    double totalDeposit;
    double totalCredit;

    LineChart vLineChart;

    protected ObservableListView vListView;
    protected InvoiceAdapter mAdapter;
    protected ArrayList<Entity> deposits;

    ImageView vSwitchTop;

    /**
     * Rebuilt from the current time in each initForm call; the callbacks, onClick and onKeyDown
     * all read these names to find or delete the cached export.
     */
    private static String FILE_NAME_PDF = "";
    private static String FILE_NAME_EXCEL = "";

    /**
     * Static header inputs set through the setters at the bottom; setupForm prefers the count form
     * and falls back to the from/to range form.
     */
    private static String depositCount;
    private static String depositFrom;
    private static String depositTo;

    /**
     * Parsed from the "flag" extra and stays null when the extra is absent; it picks the title,
     * the header wording and whether the chart is shown.
     */
    private Flag flag;

    protected boolean hasDelete() {
        return false;
    }

    protected void handleDeleteItem() {

    }

    @Override
    protected boolean hasOkCommand() {
        return false;
    }

    /**
     * A null flag, or any value other than the two invoice flags, falls through to the service
     * invoice title.
     */
    @Override
    protected String getActivityTitle() {

        if (flag != null) {
            if (flag == Flag.DepositInvoice) {
                return getString(R.string.deposit_Invoice);
            } else if (flag == Flag.DepositInvoiceForCard) {
                return getString(R.string.card_Invoice);
            }
        } else {
            return getString(R.string.service_Invoice);
        }
        return getString(R.string.service_Invoice);
    }

    /**
     * If the "depositNumber" extra is missing, the static deposit keeps whatever value it had
     * before; when present it is looked up in the session's deposit map by that number.
     */
    protected void getContent() {

        if (getIntent() != null) {
            if (getIntent().hasExtra("flag")) {
                flag = Flag.fromString(getIntent().getStringExtra("flag"));
            }
            if (getIntent().hasExtra("card_number")) {
                cardNumber = getIntent().getStringExtra("card_number");
            }
            if (getIntent().hasExtra("depositNumber")) {
                depositNumber = getIntent().getStringExtra("depositNumber");
                deposit = SessionData.getAllDeposits().get(depositNumber);
            }
        }
    }


    /**
     * Empty hook run at the start of initForm and before every list rebuild in refreshList.
     */
    protected void refreshInvoices() {
    }

    /**
     * نمودار خطی
     * آماده سازی و ارسال داده های نمودار
     */
    protected void setLineChartData() {

        // Entries are taken in ascending key order, so the chart runs from key 1 to key n while
        // getItems lists key n first; with three invoices, x index 0 is key 1 and list row 1 is
        // key 3.
        ArrayList<String> x_xValues = new ArrayList<String>();
        ArrayList<Entry> y_yValues = new ArrayList<Entry>();

        for (int i = 0; i < invoiceHashTable.size(); i++) {
            Invoice invoice = invoiceHashTable.get(i + 1);
            // The invoice is attached as the entry's data so the selection listener can find its
            // list row; a total amount that Float.valueOf cannot parse throws, and setupForm's
            // handler catches it.
            y_yValues.add(new Entry(Float.valueOf(invoice.getTotalAmount()), i, invoice, ""));
            x_xValues.add(invoice.getOnlyDate() + "\n\r" + invoice.getOnlyTime());
        }

        LineDataSet set1 = new LineDataSet(y_yValues, "");
        // The set starts transparent; its line and circle colors are reassigned to graph_line at
        // the end of this method, before the chart is drawn.
        set1.setColor(Color.TRANSPARENT);
        set1.setCircleColor(Color.TRANSPARENT);
        set1.setLineWidth(1f);
        set1.setCircleSize(1.5f);
        set1.setDrawCircleHole(false);
        set1.setValueTextSize(0);

        set1.setValueTextColor(Color.TRANSPARENT);
        set1.setDrawValues(false);

        XAxis xl = vLineChart.getXAxis();
        xl.setEnabled(true);
        xl.setDrawLabels(false);
        xl.setGridColor(ContextCompat.getColor(this, R.color.graph_matrix));
        xl.setDrawGridLines(true);

        xl.setDrawAxisLine(false);
        xl.setAxisLineColor(Color.TRANSPARENT);

        vLineChart.getAxisRight().setEnabled(false);

        Legend l1 = vLineChart.getLegend();
        l1.setTextSize(0);
        l1.setEnabled(false);

        YAxis yl = vLineChart.getAxisLeft();
        yl.setGridColor(ContextCompat.getColor(this, R.color.graph_matrix));
        yl.setTypeface(Util.getPersianTypeface());
        // The left axis starts at zero, and the right axis is disabled above, so amounts are read
        // on one axis only.
        yl.setStartAtZero(true);
        yl.setAxisLineColor(Color.TRANSPARENT);
        yl.setTextColor(ContextCompat.getColor(this, R.color.graph_text_left));

        LineData data = new LineData(x_xValues, set1);

        // These highlight and display settings are applied again below; the later values, 95 and
        // 0.4, are the ones in effect.
        vLineChart.setMaxDistanceForYHighLight(75);
        vLineChart.setAccurateForXHighLight(.35f);

        vLineChart.setDoubleTapToZoomEnabled(false);
        vLineChart.setDragEnabled(true);
        vLineChart.setDescription("");

        vLineChart.setData(data);
        vLineChart.setAutoScaleMinMaxEnabled(true);

        vLineChart.setBackgroundColor(0xffffffff);
        vLineChart.setDrawGridBackground(false);

        vLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

                // Only in the "all" segment does a tap scroll the list; getItemPosition returns -1
                // when the invoice is not in the adapter, for example when the search text
                // filtered it out, and then nothing moves.
                if (vSegmentedRadioGroup.getCheckedRadioButtonId() == R.id.invoice_list_all_radio) {

                    Invoice invoice = (Invoice) e.getData();
                    int locationIndex = mAdapter.getItemPosition(invoice);

                    if (locationIndex != -1) {
                        vListView.setSelection(locationIndex);
                        // setSelection jumps at once, and the smooth scroll then settles the row
                        // at the top (offset 0) over 250 ms.
                        vListView.smoothScrollToPositionFromTop(locationIndex, 0, 250);
                    }
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });

        vLineChart.setMaxDistanceForYHighLight(95);
        vLineChart.setAccurateForXHighLight(.4f);

        vLineChart.setDoubleTapToZoomEnabled(false);
        vLineChart.setDragEnabled(true);
        vLineChart.setDescription("");

        vLineChart.setData(data);
        vLineChart.setAutoScaleMinMaxEnabled(true);

        vLineChart.setBackgroundColor(0xffffffff);
        vLineChart.setDrawGridBackground(false);
        vLineChart.setBorderColor(Color.TRANSPARENT);

        // Limits the window to 15 points; drawLineChart later widens it to 4000 before animating.
        vLineChart.setVisibleXRangeMaximum(15);
        vLineChart.setScaleYEnabled(false);
        vLineChart.setDrawGridBackground(false);
        set1.setColor(ContextCompat.getColor(this, R.color.graph_line)); // line color
        set1.setCircleColor(ContextCompat.getColor(this, R.color.graph_line)); // circle color
    }

    /**
     * Both runnables are posted to a Handler on the calling thread's looper: at 300 ms the window
     * is widened, the x axis animated over 700 ms, the view moved to the start and then to the
     * last x value, and zoomed in; at 400 ms it zooms out. Errors in either step are only logged.
     */
    private void drawLineChart() {

        try {
            Handler handler_animation = new Handler();
            handler_animation.postDelayed(new Runnable() {
                public void run() {
                    try {
                        vLineChart.setVisibleXRangeMaximum(4000f);
                        vLineChart.animateX(700);
                        vLineChart.moveViewToX(0);
                        vLineChart.moveViewToX(vLineChart.getXValCount());
                        vLineChart.zoomIn();
                    } catch (Exception e) {
                        Log.e(getClass().getSimpleName() + " :drawLineChart :run1", e.getClass().getName() + ": " + e.getMessage());
                    }
                }
            }, 300);
            Handler handler_animation2 = new Handler();
            handler_animation2.postDelayed(new Runnable() {
                public void run() {
                    try {
                        vLineChart.zoomOut();
                    } catch (Exception e) {
                        Log.e(getClass().getSimpleName() + " :drawLineChart :run2", e.getClass().getName() + ": " + e.getMessage());
                    }
                }
            }, 400);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :drawLineChart", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    protected void handleItemClick
            (AdapterView<?> parent, View view, int position,
             long id) {

        // The report screen receives its invoice and flag through static fields, so both must be
        // assigned before startActivity.
        DepositInvoiceReportActivity.invoice = mAdapter.getItem(position);
        DepositInvoiceReportActivity.flag = this.flag;

        startActivity(new Intent(this, DepositInvoiceReportActivity.class));
    }

    /**
     * Walks the keys from size down to 1, summing every invoice into the totals and keeping only
     * those that pass the segment and search filters. Any exception stops the loop and returns the
     * rows collected so far.
     */
    protected ArrayList<Invoice> getItems() {
        totalDeposit = 0;
        totalCredit = 0;
        ArrayList<Invoice> invoices = new ArrayList<Invoice>();
        int rowCounter = 1;

        try {
            for (int i = 0; i < invoiceHashTable.size(); i++) {

                Invoice invoice = invoiceHashTable.get(invoiceHashTable.size() - i);

                // Invoices without a currency inherit the deposit's, which requires deposit to be
                // non-null in that case.
                if (invoice.getCurrency() == null) {
                    invoice.setCurrency(deposit.getCurrency());
                }
                if (invoice.isCredit())
                    totalCredit += Double.valueOf(invoice.getAmount());
                else
                    totalDeposit += Double.valueOf(invoice.getAmount());

                // The credit segment keeps credits, the debit segment keeps non-credits, and any
                // other checked id (the "all" button) keeps everything.
                if ((vSegmentedRadioGroup.getCheckedRadioButtonId() == R.id.invoice_list_cred_radio && invoice.isCredit()) || (vSegmentedRadioGroup.getCheckedRadioButtonId() == R.id.invoice_list_dept_radio && !invoice.isCredit()) || (vSegmentedRadioGroup.getCheckedRadioButtonId() != R.id.invoice_list_cred_radio && vSegmentedRadioGroup.getCheckedRadioButtonId() != R.id.invoice_list_dept_radio)) {
                    // Search text goes through PersianUtil.convertToEnglishNumber so that typed
                    // digits can match the amount strings.
                    String searchField = PersianUtil.convertToEnglishNumber(vSearchField.getText().toString());
                    // Empty search text matches every invoice; otherwise it is a substring match
                    // against description, amount, total amount or comment, and only the comment
                    // is null-checked.
                    if ((searchField != null && searchField.length() == 0) || invoice.getDescription().contains(searchField) || invoice.getAmount().contains(searchField) || invoice.getTotalAmount().contains(searchField)
                            || (invoice.getComment() != null && invoice.getComment().contains(searchField))) {
                        invoices.add(invoice);
                        // Row numbers count kept rows only: with keys 5..1 where 4 and 2 are
                        // filtered out, keys 5, 3 and 1 get rows 1, 2 and 3.
                        invoice.setRow(rowCounter);
                        rowCounter++;
                    }
                }
            }


        } catch (Exception e) {

            Log.e(getClass().getSimpleName() + "getItems", e.getClass().getName() + ": " + e.getMessage());
        }

        return invoices;
    }

    /**
     * Receives the PDF bytes; both outcomes first restore the button that onClick disabled and set
     * spinning.
     */
    IResultCallback<byte[], Object> pdfCallback = new IResultCallback<byte[], Object>() {
        @Override
        public void onSuccess(byte[] response) {
            try {
                setDefaultPdfLayout();
                if (response != null) {
                    Log.i(TAG, response.toString());
                }
                // With a null response handleOnSuccessDownloadFile writes and opens nothing, and
                // no error is shown.
                handleOnSuccessDownloadFile(response, "application/pdf", FILE_NAME_PDF);
            } catch (Exception e) {
                Log.e(getClass().getSimpleName() + " :layoutPdf :onSuccess", e.getClass().getName() + ": " + e.getMessage());
            }
        }

        @Override
        public void onFailed(Object errorObject) {
            try {
                setDefaultPdfLayout();
                Util.showError(R.string.invoice_Alert7, lastActivity);
            } catch (Exception e) {
                Log.e(getClass().getSimpleName() + " :layoutPdf :onFailed", e.getClass().getName() + ": " + e.getMessage());
            }
        }

        // Parcel members required by IResultCallback; nothing is written, so this callback carries
        // no state in a parcel.
        @Override
        public int describeContents() {
            // Do nothing
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Do nothing
        }
    };

    /**
     * Same flow as pdfCallback, for the Excel export and its button.
     */
    IResultCallback<byte[], Object> excelCallback = new IResultCallback<byte[], Object>() {
        @Override
        public void onSuccess(byte[] response) {
            try {
                setDefaultExcelLayout();
                if (response != null) {
                    Log.i(TAG, response.toString());
                }
                handleOnSuccessDownloadFile(response, "application/vnd.ms-excel", FILE_NAME_EXCEL);
            } catch (Exception e) {
                Log.e(getClass().getSimpleName() + " :layoutExcel :onSuccess", e.getClass().getName() + ": " + e.getMessage());
            }
        }

        @Override
        public void onFailed(Object errorObject) {
            try {
                setDefaultExcelLayout();
                Util.showError(R.string.invoice_Alert7, lastActivity);
            } catch (Exception e) {
                Log.e(getClass().getSimpleName() + " :layoutExcel :onFailed", e.getClass().getName() + ": " + e.getMessage());
            }
        }

        @Override
        public int describeContents() {
            // Do nothing
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Do nothing
        }
    };

    /**
     * Graph buttons open DepositInvoiceGraphActivity with GRAPH_TYPE 1 for line, 2 for bar, 3 for
     * deposit pie and 4 for credit pie. Export buttons open an already downloaded file, or start a
     * download.
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        if (v == vGraphBarLinear) {
            intent = new Intent(this, DepositInvoiceGraphActivity.class);
            intent.putExtra(DepositInvoiceGraphActivity.GRAPH_TYPE, 2);
        } else if (v == vGraphLineLinear) {
            intent = new Intent(this, DepositInvoiceGraphActivity.class);
            intent.putExtra(DepositInvoiceGraphActivity.GRAPH_TYPE, 1);
        } else if (v == vGraphPieDepositLinear) {
            intent = new Intent(this, DepositInvoiceGraphActivity.class);
            intent.putExtra(DepositInvoiceGraphActivity.GRAPH_TYPE, 3);
        } else if (v == vGraphPieCreditLinear) {
            intent = new Intent(this, DepositInvoiceGraphActivity.class);
            intent.putExtra(DepositInvoiceGraphActivity.GRAPH_TYPE, 4);
        } else if (v == vPDF) {
            try {
                CacheManager cacheManager = CacheManager.getInstance(this);

                // A file with this screen's name only exists after a successful download, because
                // initForm deleted older ones; opening it returns early and skips super.onClick.
                if (cacheManager.isFileExists(CacheType.Temporary, FILE_NAME_PDF)) {
                    final File file = cacheManager.getFile(CacheType.Temporary, FILE_NAME_PDF);
                    cacheManager.openPDF(file);
                    return;
                } else {
                    vIVPDF.setImageResource(R.drawable.progress_loading);
                    vIVPDF.startAnimation(AnimationUtils.loadAnimation(lastActivity, R.anim.rotate360));
                    // Disabling the button while the spinner runs blocks a second request; the
                    // callbacks or the catch below re-enable it.
                    vPDF.setEnabled(false);

                    callInvoiceReportService(pdfCallback, "/InvoiceReport/getPDFWithCurrency");
                }
            } catch (Exception e) {
                Log.e(getClass().getSimpleName() + " :onclick :layoutPdf", e.getClass().getName() + ": " + e.getMessage());
                setDefaultPdfLayout();
            }
        } else if (v == layoutExcel) {
            try {
                CacheManager cacheManager = CacheManager.getInstance(this);

                if (cacheManager.isFileExists(CacheType.Temporary, FILE_NAME_EXCEL)) {
                    final File file = cacheManager.getFile(CacheType.Temporary, FILE_NAME_EXCEL);
                    cacheManager.openEXCEL(file);
                    return;
                } else {
                    imageViewExcel.setImageResource(R.drawable.progress_loading);
                    imageViewExcel.startAnimation(AnimationUtils.loadAnimation(lastActivity, R.anim.rotate360));
                    layoutExcel.setEnabled(false);

                    callInvoiceReportService(excelCallback, "/InvoiceReport/getExcelWithCurrency");
                }
            } catch (Exception e) {
                Log.e(getClass().getSimpleName() + " :onclick :layoutExcel", e.getClass().getName() + ": " + e.getMessage());
                setDefaultExcelLayout();
            }
        }

        if (intent != null) {
            startActivity(intent);
        }

        // Reached for graph clicks, downloads that were started, and any other view.
        super.onClick(v);
    }

    /**
     * Posts the request JSON to the given sub-URL; the byte response or the failure goes to the
     * given callback.
     */
    private void callInvoiceReportService(IResultCallback iResultCallback, String subUrl) {
        new InvoiceReportService(subUrl).send(getEntityInvoiceRequest().getMessagePayloadAsJSON(), iResultCallback, this, true);
    }

    private void setDefaultPdfLayout() {
        vPDF.setEnabled(true);
        vIVPDF.clearAnimation();
        vIVPDF.setImageResource(R.drawable.pdf_symbol2);
    }

    private void setDefaultExcelLayout() {
        layoutExcel.setEnabled(true);
        imageViewExcel.clearAnimation();
        imageViewExcel.setImageResource(R.drawable.excel);
    }

    /**
     * Replaces any earlier file of the same name, writes all bytes, closes the stream in finally
     * even when the write fails, and then opens the file by MIME type. Exceptions propagate to the
     * callback, which logs them.
     */
    private void handleOnSuccessDownloadFile(byte[] response, String format, String fileName) throws Exception {
        if (response != null) {
            CacheManager cacheManager = CacheManager.getInstance(this);
            cacheManager.deleteFile(CacheType.Temporary, fileName);
            File file = cacheManager.createFile(CacheType.Temporary, fileName);

            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(response);
                fos.flush();
            } finally {
                fos.close();
            }
            cacheManager.openFile(file, format);
        }
    }

    /**
     * Needs deposit and both DepositInvoiceActivity dates to be non-null; a null or empty
     * transaction count is sent as "-1".
     */
    private InvoiceRequestEntity getEntityInvoiceRequest() {
        InvoiceRequestEntity entity = new InvoiceRequestEntity();
        entity.setDepositNumber(deposit.getNumber());
        if (DepositInvoiceActivity.nTransaction != null && DepositInvoiceActivity.nTransaction.length() > 0) {
            entity.setCount(DepositInvoiceActivity.nTransaction);
        } else {
            entity.setCount("-1");
        }
        // Both dates are passed through Util.SubString from index 2 to their full length before
        // being sent.
        String startDate = Util.SubString(DepositInvoiceActivity.startDate, 2, DepositInvoiceActivity.startDate.length());
        String endDate = Util.SubString(DepositInvoiceActivity.endDate, 2, DepositInvoiceActivity.endDate.length());
        entity.setStartDate(startDate);
        entity.setEndDate(endDate);
        entity.setCurrency(currency);
        return entity;
    }

    @Override
    protected void initForm() {
        // Order matters: setContentView must precede every findViewById, and getContent must run
        // before anything that reads flag.
        refreshInvoices();
        setContentView(R.layout.activity_invoice_list2);
        getContent();
        // Timestamped names give each opening of the screen its own export files.
        FILE_NAME_PDF = "Invoice_" + Calender.getCurrentFullAsFileName() + ".pdf";
        FILE_NAME_EXCEL = "Invoice_" + Calender.getCurrentFullAsFileName() + ".xlsx";
        final CacheManager cacheManager = CacheManager.getInstance(this);
        // Clearing old pdf and xlsx files here ensures the cache check in onClick finds only files
        // downloaded during this screen.
        cacheManager.deleteAllFiles(CacheType.Temporary, "pdf");
        cacheManager.deleteAllFiles(CacheType.Temporary, "xlsx");
        vLineChart = findViewById(R.id.lineChart);

        vGraphLineLinear = findViewById(R.id.graph_line_Linear);
        vGraphBarLinear = findViewById(R.id.graph_bar_Linear);
        vGraphPieDepositLinear = findViewById(R.id.graph_pie_deposit_Linear);
        vGraphPieCreditLinear = findViewById(R.id.graph_pie_credit_Linear);
        // The credit pie button and its separator are hidden, so that graph type is never reached
        // from this layout.
        vGraphPieCreditLinear.setVisibility(View.GONE);
        findViewById(R.id.viewPieSeparator).setVisibility(View.GONE);

        vPDF = findViewById(R.id.pdf_Linear);
        vIVPDF = findViewById(R.id.pdf_Image);
        vPDF.setVisibility(View.VISIBLE);
        layoutExcel = findViewById(R.id.layoutExcel);
        imageViewExcel = findViewById(R.id.imageViewExcel);
        layoutExcel.setVisibility(View.VISIBLE);

        vGraphLineLinear.setOnClickListener(this);
        vGraphBarLinear.setOnClickListener(this);
        vGraphPieDepositLinear.setOnClickListener(this);
        vGraphPieCreditLinear.setOnClickListener(this);

        vPDF.setOnClickListener(this);
        layoutExcel.setOnClickListener(this);

        vListView = findViewById(R.id.observableListView);
        vListView.setScrollViewCallbacks(this);

        textviewTotalCredit = findViewById(R.id.textTotalCreditValue);
        textviewTotalDeposit = findViewById(R.id.textTotalDepositValue);
        vDepositNumber = findViewById(R.id.textDepositNumber);
        vTopLayout = findViewById(R.id.topLayout);
        vSwitchTop = findViewById(R.id.rightImageView);
        vSwitchTop.setVisibility(View.VISIBLE);

        vSwitchTop.setImageDrawable(ContextCompat.getDrawable(lastActivity, R.drawable.nb_search));

        vChartFrame = findViewById(R.id.invoice_top_chart);
        vFilterFrame = findViewById(R.id.invoice_top_filter);
        vClearSearch = findViewById(R.id.invoice_search_clear);
        vMicrophone = findViewById(R.id.invoice_search_microphone);
        vClearSearch.setVisibility(View.GONE);
        vSearchField = findViewById(R.id.searchField);

        // Each edit rebuilds the list and shows the clear button only while there is text;
        // refreshList needs mAdapter and vSegmentedRadioGroup, which setupForm creates.
        vSearchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshList();
                if (vSearchField.length() > 0)
                    vClearSearch.setVisibility(View.VISIBLE);
                else
                    vClearSearch.setVisibility(View.GONE);
            }
        });
        vListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    private void setChartFilterLayout() {
        try {
            // Keyed per customer: true restores the filter view, false shows the chart and starts
            // its draw animation.
            if (PreferenceUtil.getBooleanValue("depositInvoiceStateFilter-" + SessionData.customerNumber)) {
                vFilterFrame.setVisibility(View.VISIBLE);
                vChartFrame.setVisibility(View.GONE);
                setSwitchDrawable(R.drawable.nb_graph);
            } else {
                vFilterFrame.setVisibility(View.GONE);
                vChartFrame.setVisibility(View.VISIBLE);
                setSwitchDrawable(R.drawable.nb_search);
                drawLineChart();
            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :setChartFilterLayout", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Animated counterparts of the two states set in setChartFilterLayout, used by the switch
     * button.
     */
    private void setChartLayout() {
        ExpandCollapseUtil.collapse(vFilterFrame);
        ExpandCollapseUtil.expand(vChartFrame);
        setSwitchDrawable(R.drawable.nb_search);
        drawLineChart();
    }

    private void setFilterLayout() {
        ExpandCollapseUtil.collapse(vChartFrame);
        ExpandCollapseUtil.expand(vFilterFrame);
        setSwitchDrawable(R.drawable.nb_graph);
    }

    private void setSwitchDrawable(int drawable) {
        vSwitchTop.setImageResource(drawable);
    }


    @Override
    protected void setupForm() {
        try {
            vClearSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vSearchField.setText("");
                }
            });

            vMicrophone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Request code 1104 is matched in onActivityResult to read the recognized
                    // text.
                    SpeechUtil.displaySpeechRecognizer(1104);
                }
            });

            vSwitchTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        // The toggle is saved under the same per-customer key that
                        // setChartFilterLayout reads, so the choice persists across visits.
                        if (vChartFrame.getVisibility() == View.VISIBLE) {
                            setFilterLayout();
                            PreferenceUtil.setBooleanValue("depositInvoiceStateFilter-" + SessionData.customerNumber, true);
                        } else {
                            setChartLayout();
                            PreferenceUtil.setBooleanValue("depositInvoiceStateFilter-" + SessionData.customerNumber, false);
                        }

                        // A scroll may have collapsed the top area; it is shown again at
                        // WRAP_CONTENT height so the newly chosen frame is visible.
                        if (vTopLayout.getVisibility() != View.VISIBLE) {
                            vTopLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            vTopLayout.requestLayout();
                            vTopLayout.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        Log.e(getClass().getSimpleName() + " :vSwitchTop :onClick", e.getClass().getName() + ": " + e.getMessage());
                    }
                }
            });

            if (cardNumber == null)
                cardNumber = "";

            cardNumber = cardNumber.replace("-", "");

            String depositCountMsg = "";
            // Example: count "10" with the card flag and card number "1234-5678" gives "10
            // <card_invoice_last> 12345678"; with no count and no complete range, the message
            // stays empty.
            if (deposit != null || cardNumber.length() > 0) {
                if (getDepositCount() != null && getDepositCount().length() > 0) {
                    if (this.flag == Flag.DepositInvoiceForCard) {
                        depositCountMsg = (getDepositCount() + " " + getString(R.string.card_invoice_last) + " " + cardNumber);
                    } else {
                        depositCountMsg = (getDepositCount() + " " + getString(R.string.deposit_invoice_last) + " " + deposit.getNumber());
                    }
                } else if (getDepositFrom() != null && getDepositFrom().length() > 0 && getDepositTo() != null && getDepositTo().length() > 0) {
                    if (this.flag == Flag.DepositInvoiceForCard) {
                        depositCountMsg = (getString(R.string.card_Invoice) + " " + cardNumber + " " + getString(R.string.deposit_invoice_from) + " " + getDepositFrom() + " " + getString(R.string.deposit_invoice_to) + " " + getDepositTo());
                    } else {
                        depositCountMsg = (getString(R.string.deposit_Invoice) + " " + deposit.getNumber() + " " + getString(R.string.deposit_invoice_from) + " " + getDepositFrom() + " " + getString(R.string.deposit_invoice_to) + " " + getDepositTo());
                    }
                }
            }

            if (vDepositNumber != null)
                vDepositNumber.setText(depositCountMsg);

            vSegmentedRadioGroup = findViewById(R.id.invoice_list_segment);
            // Checked before the listener is attached, so this does not trigger a refresh, and
            // before getItems reads the checked id.
            vSegmentedRadioGroup.check(R.id.invoice_list_all_radio);
            vSegmentedRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(final RadioGroup radioGroup, int checkedId) {
                    refreshList();
                }
            });


            // getItems must run before the totals are displayed, because it is what computes them.
            mAdapter = new InvoiceAdapter(getItems(), this, R.layout.view_invoice_detail);

            if (deposit != null && deposit.isCurrencyRial()) {

                // The long cast drops fractions, so 1234.9 shows as the separated form of 1234;
                // only rial deposits get the currency suffix.
                textviewTotalCredit.setText(Util.getSeparatedValue((long) totalCredit + "") + " " + getString(R.string.balance_Rial));
                textviewTotalDeposit.setText(Util.getSeparatedValue((long) totalDeposit + "") + " " + getString(R.string.balance_Rial));

            } else {

                textviewTotalCredit.setText(Util.getSeparatedValue((long) totalCredit + ""));
                textviewTotalDeposit.setText(Util.getSeparatedValue((long) totalDeposit + ""));
            }
            vListView.setAdapter(mAdapter);
            vListView.setFastScrollEnabled(true);
            vListView.setOnItemClickListener(new AdapterView.
                    OnItemClickListener() {
                public void onItemClick(final AdapterView<?> parent, final View view, final int position,
                                        long id) {
                    handleItemClick(parent, view, position, id);

                }

            });

            // The chart is built only for full, non-card invoices; otherwise the switch is hidden
            // and only the filter area stays.
            if (flag != Flag.DepositInvoiceForCard && isFullInvoice) {
                setLineChartData();
                setChartFilterLayout();
            } else {
                vSwitchTop.setVisibility(View.GONE);
                vChartFrame.setVisibility(View.GONE);
                vFilterFrame.setVisibility(View.VISIBLE);
            }


            super.setupForm();
        } catch (Exception e) {
            // Any failure ends setup at that step and leaves the remaining views unconfigured.
            Log.e(null, e.getMessage(), e);
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Takes the first recognition result and converts its digits; setting the text triggers
        // the watcher, which rebuilds the list, and the caret moves to the end.
        if (requestCode == 1104 && resultCode == RESULT_OK) {
            List<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            String spokenText = results.get(0);

            String trimmed = FarsiUtil.getEngNumber(spokenText);
            vSearchField.setText(trimmed);
            vSearchField.setSelection(trimmed.length());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Leaving with back removes this screen's temporary exports before the default back
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CacheManager cacheManager = CacheManager.getInstance(this);
            cacheManager.deleteFile(CacheType.Temporary, FILE_NAME_PDF);
            cacheManager.deleteAllFiles(CacheType.Temporary, "pdf");
            cacheManager.deleteAllFiles(CacheType.Temporary, "xlsx");
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Clears and refills the adapter from getItems, then notifies it, so the list reflects the
     * current segment and search text.
     */
    public void refreshList() {
        refreshInvoices();
        mAdapter.clear();
        mAdapter.addAll(getItems());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the list whenever the screen returns to the foreground.
        refreshList();
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        Log.v("CH", String.format("firstScroll: %s, dragging: %s, scrollY: %s", String.valueOf(firstScroll), String.valueOf(dragging), String.valueOf(scrollY)));
    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        // Hides the top area on upward scrolls and restores it on downward ones, only when the
        // table holds more than 10 invoices, counting all entries rather than the filtered rows.
        if (vTopLayout != null && invoiceHashTable.size() > 10) {
            if (scrollState == ScrollState.UP) {
                if (vTopLayout.getVisibility() == View.VISIBLE) {
                    ExpandCollapseUtil.collapse(vTopLayout);
                }

            } else if (scrollState == ScrollState.DOWN) {
                if (vTopLayout.getVisibility() == View.GONE) {
                    ExpandCollapseUtil.expand(vTopLayout);
                }
            }
        }
    }

    /**
     * These static accessors hold the header inputs across instances; callers set them before
     * starting this activity.
     */
    public static String getDepositCount() {
        return depositCount;
    }

    public static String getDepositFrom() {
        return depositFrom;
    }

    public static String getDepositTo() {
        return depositTo;
    }

    public static void setDepositCount(String depositCount) {
        DepositInvoiceListActivity2.depositCount = depositCount;
    }

    public static void setDepositFrom(String depositFrom) {
        DepositInvoiceListActivity2.depositFrom = depositFrom;
    }

    public static void setDepositTo(String depositTo) {
        DepositInvoiceListActivity2.depositTo = depositTo;
    }
}
