/*
 * Shows the transaction rows of one deposit or card as a filterable list, with an optional line
 * chart and PDF or Excel export. The view model delivers the rows, which observeLiveData stores in
 * the static invoiceHashTable under keys 1..n. initChartLayout then draws the chart and builds the
 * adapter, and refreshList rebuilds the adapter contents from getItems whenever the search text or
 * the all/credit/debit filter changes. Export requests go through the view model, and a worker
 * thread writes the returned bytes to a temporary cache file and opens it. Several fields are
 * public static, so other screens can read and set them, and onDestroy clears the table and the
 * deposit.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.AndroidEntryPoint;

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

import mob.banking.android.R;

import mobile.banking.adapter.InvoiceAdapter;
import mobile.banking.entity.Deposit;
import mobile.banking.entity.Entity;
import mobile.banking.enums.CacheType;
import mobile.banking.enums.Flag;
import mobile.banking.manager.CacheManager;
import mobile.banking.presentation.invoice.deposit.invoicelist.DepositInvoiceListViewModel;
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

import okhttp3.ResponseBody;

/**
 * Hilt generates the Hilt_ base class, which extends GeneralActivity; the activity also takes
 * scroll callbacks from its ObservableListView so it can collapse and expand the top layout.
 */
@AndroidEntryPoint(GeneralActivity.class)
public class DepositInvoiceListActivityGen2 extends Hilt_DepositInvoiceListActivityGen2 implements ObservableScrollViewCallbacks {

    /**
     * adapter
     */
    protected InvoiceAdapter mAdapter;
    /**
     * view search field
     */
    protected EditText vSearchField;
    /**
     * view clear search field
     */
    protected ImageView vClearSearch;
    /**
     * view microphone
     */
    protected ImageView vMicrophone;
    /**
     * deposits
     */
    protected ArrayList<Entity> deposits;
    /**
     * static hash table
     */
    public static Hashtable<Integer, Invoice> invoiceHashTable = new Hashtable<>();
    /**
     * flag
     */
    private Flag flag;
    /**
     * view listView
     */
    protected ObservableListView vListView;
    /**
     * view segmented radio group
     */
    SegmentedRadioGroup vSegmentedRadioGroup;

    /**
     * view pdf
     */
    LinearLayout vPDF;
    /**
     * view pdf image
     */
    ImageView vIVPDF;
    /**
     * view line chart
     */
    LineChart vLineChart;
    /**
     * view graph layouts
     */
    LinearLayout vGraphLineLinear, vGraphPieDepositLinear, vGraphPieCreditLinear, vGraphBarLinear;

    /**
     * view invoice list total deposit text
     */
    TextView textviewTotalDeposit;
    /**
     * view invoice list total credit text
     */
    TextView textviewTotalCredit;

    /**
     * view invoice deposit number or card number
     */
    TextView vDepositNumber;


    /**
     * view top layout
     */
    LinearLayout vTopLayout;

    /**
     * view switch top
     */
    ImageView vSwitchTop;

    /**
     * invoice pdf file name
     */
    private static String FILE_NAME_PDF = "";



    /**
     * view frame layout of chartlineLayout
     */
    LinearLayout vChartFrame, vFilterFrame;

    /**
     * view layout Excel
     */
    LinearLayout layoutExcel;

    /**
     * view imageView Excel
     */
    ImageView imageViewExcel;

    /**
     * static fields
     */
    public static String depositNumber;
    /**
     * Set from the card_number extra in getContent; setupForm turns null into an empty string and
     * strips dashes before showing it, so "12-34" becomes "1234".
     */
    public static String cardNumber;
    /**
     * Looked up by depositNumber in the session deposit map; getItems copies its currency onto
     * rows that carry none, and onDestroy sets it back to null.
     */
    public static Deposit deposit;
    public static String currency;
    /**
     * Header sources read by setupForm: a non-empty count gives a "last N" header, otherwise a
     * non-empty from and to pair gives a date-range header.
     */
    private static String depositCount, depositFrom, depositTo;

    /**
     * totalDeposit and totalCredit value
     */
    double totalDeposit, totalCredit;



    /**
     * Worker threads that write downloaded export bytes to disk off the main thread; onDestroy
     * interrupts them if they are still alive.
     */
    private Thread createPdfFileThread ,createExcelFileThread;
    private final String tag = "DepositInvoiceListActivityGen2";
    /**
     * Recomputed with a time stamp on every initForm, like the PDF name, and used both to find an
     * earlier download in the cache and to write a new one.
     */
    private static String FILE_NAME_EXCEL="";
    /**
     * Obtained at the start of initForm, before observeLiveData, which needs it to register its
     * observers.
     */
    private DepositInvoiceListViewModel viewModel;

    /**
     * Picks the title from the flag read in getContent; a null flag or any other flag value falls
     * back to the service title.
     */
    @Override
    protected String getActivityTitle() {

        if (flag != null) {
            if (flag.equals(Flag.DepositInvoice))
                return getString(R.string.deposit_Invoice);
            else if (flag.equals(Flag.DepositInvoiceForCard))
                return getString(R.string.card_Invoice);
        }
        return getString(R.string.service_Invoice);
    }

    /**
     * Reads the launch extras, each of them optional. A missing extra leaves the earlier value,
     * and since cardNumber, depositNumber and deposit are static, that value may have been set by
     * an earlier instance of this screen.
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
     * Empty hook run once in initForm and before every rebuild in refreshList; being protected, a
     * subclass can override it to reload data first.
     */
    protected void refreshInvoices() {
    }


    @Override
    protected boolean hasOkCommand() {
        return false;
    }

    /**
     * Deletion is not offered on this screen, and handleDeleteItem below does nothing.
     */
    protected boolean hasDelete() {
        return false;
    }

    protected void handleDeleteItem() {

    }

    /**
     * the method set chart data
     */
    protected void setLineChartData() {

        // Builds one chart entry per invoice in key order, key 1 at x index 0. Each entry keeps
        // its Invoice as data, so a tap on the chart can find the matching list row.
        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<Entry> yVals = new ArrayList<>();
        Invoice checkInvoice;
        // observeLiveData writes keys 1..size with no gaps, so i + 1 reaches each of them once.
        for (int i = 0; i < invoiceHashTable.size(); i++) {

            checkInvoice = invoiceHashTable.get(i + 1);
            if (checkInvoice != null) {
                // The y value is parsed from the total amount string, so "1500000" becomes 1.5E6.
                // A non-numeric string throws NumberFormatException, which is not caught here and
                // ends in the catch of initChartLayout.
                yVals.add(new Entry(Float.parseFloat(checkInvoice.getTotalAmount()), i, checkInvoice, ""));
            }
            if (checkInvoice != null)
                xVals.add(checkInvoice.getOnlyDate() + "\n\r" + checkInvoice.getOnlyTime());

        }

        // The set starts with a transparent line and circles and no value text; the visible line
        // colour is set at the end of the method.
        LineDataSet lineDataSet1 = new LineDataSet(yVals, "");
        lineDataSet1.setColor(Color.TRANSPARENT);
        lineDataSet1.setCircleColor(Color.TRANSPARENT);
        lineDataSet1.setLineWidth(1.f);
        lineDataSet1.setCircleSize(1.5f);
        lineDataSet1.setDrawCircleHole(false);
        lineDataSet1.setValueTextSize(0.f);
        lineDataSet1.setValueTextColor(Color.TRANSPARENT);
        lineDataSet1.setDrawValues(false);

        XAxis xAxis = vLineChart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setDrawLabels(false);
        xAxis.setGridColor(ContextCompat.getColor(this, R.color.graph_matrix));
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(false);
        xAxis.setAxisLineColor(Color.TRANSPARENT);

        vLineChart.getAxisRight().setEnabled(false);
        Legend legend = vLineChart.getLegend();
        legend.setTextSize(0.f);
        legend.setEnabled(false);

        YAxis yAxis = vLineChart.getAxisLeft();
        yAxis.setGridColor(ContextCompat.getColor(this, R.color.graph_matrix));
        yAxis.setTypeface(Util.getPersianTypeface());
        // The y axis starts at zero, so every total is drawn against a zero baseline rather than
        // the smallest value.
        yAxis.setStartAtZero(true);
        yAxis.setAxisLineColor(Color.TRANSPARENT);
        yAxis.setTextColor(ContextCompat.getColor(this, R.color.graph_text_left));

        // In this chart library version LineData takes the x label list along with the set, and
        // each entry's x index points into that list.
        LineData data = new LineData(xVals, lineDataSet1);
        vLineChart.setMaxDistanceForYHighLight(75f);
        vLineChart.setAccurateForXHighLight(0.35f);
        vLineChart.setDoubleTapToZoomEnabled(false);
        vLineChart.setDragEnabled(true);
        vLineChart.setDescription("");
        vLineChart.setData(data);
        vLineChart.setAutoScaleMinMaxEnabled(true);


        vLineChart.setBackgroundColor(Color.WHITE);
        vLineChart.setDrawGridBackground(false);
        // A tapped point scrolls the list to its invoice only while the All filter is checked;
        // under the credit or debit filter the invoice may be absent from the adapter, and an
        // index of -1 is ignored in any case.
        vLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, int i, Highlight highlight) {
                if (vSegmentedRadioGroup.getCheckedRadioButtonId() == R.id.invoice_list_all_radio) {
                    Invoice selectInvoice = (Invoice) entry.getData();
                    int index = mAdapter.getItemPosition(selectInvoice);
                    if (index != -1) {
                        vListView.setSelection(index);
                        // setSelection jumps to the row at once, then the smooth scroll brings it
                        // to the top over 250 ms.
                        vListView.smoothScrollToPositionFromTop(index, 0, 250);
                    }
                }
            }

            @Override
            public void onNothingSelected() {
            }
        });
        // The tolerances and chart flags are set a second time here, and these later values take
        // effect. The visible x range is capped at 15 entries, but drawLineChart widens it to 4000
        // when the chart is shown.
        vLineChart.setMaxDistanceForYHighLight(95f);
        vLineChart.setAccurateForXHighLight(0.4f);
        vLineChart.setDoubleTapToZoomEnabled(false);
        vLineChart.setDragEnabled(true);
        vLineChart.setDescription("");
        vLineChart.setData(data);
        vLineChart.setAutoScaleMinMaxEnabled(true);
        vLineChart.setBackgroundColor(Color.WHITE);
        vLineChart.setDrawGridBackground(false);
        vLineChart.setBorderColor(Color.TRANSPARENT);
        vLineChart.setVisibleXRangeMaximum(15);
        vLineChart.setScaleYEnabled(false);
        vLineChart.setDrawGridBackground(false);
        // The chart holds this set object, so the colours set after setData appear at the next
        // draw, such as the animation started in drawLineChart.
        lineDataSet1.setColor(ContextCompat.getColor(this, R.color.graph_line));
        lineDataSet1.setCircleColor(ContextCompat.getColor(this, R.color.graph_line));

    }

    /**
     * for Draw animated Chart
     */
    private void drawLineChart() {
        try {
            // Both delays count from this call on the current thread's looper: at 300 ms the range
            // widens, the x animation starts and the view moves to the last entry, and at 400 ms,
            // 100 ms later, the chart zooms out again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        vLineChart.setVisibleXRangeMaximum(4000f);
                        vLineChart.animateX(700);
                        vLineChart.moveViewToX(0f);
                        // Moving to x 0 and then to the label count leaves the view on the newest
                        // entries at the right end.
                        vLineChart.moveViewToX(vLineChart.getXValCount());
                        vLineChart.zoomIn();
                    } catch (Exception e) {
                        Log.e(getClass().getSimpleName() + " :drawLineChart :run1", e.getClass().getName() + ": " + e.getMessage());
                    }
                }
            }, 300);

            new Handler().postDelayed(new Runnable() {
                @Override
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

    /**
     * Passes the tapped invoice and the flag to the report screen through its static fields, not
     * intent extras, so both must be set before startActivity. The position refers to the filtered
     * adapter, not to the table keys.
     */
    protected void handleItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        DepositInvoiceReportActivity.invoice = mAdapter.getItem(i);
        DepositInvoiceReportActivity.flag = flag;
        Intent intent = new Intent(this, DepositInvoiceReportActivity.class);
        startActivity(intent);

    }

    /**
     * Called by initChartLayout, setupForm and refreshList. The totals are reset at the start so
     * repeated calls never add up, and it needs vSegmentedRadioGroup and vSearchField to be
     * assigned.
     */
    protected ArrayList<Invoice> getItems() {

        totalDeposit = 0;
        totalCredit = 0;
        int row = 1;
        ArrayList<Invoice> items = new ArrayList<>();

        try {
            for (int i = 0; i < invoiceHashTable.size(); i++) {
                // Reads keys from size down to 1, so the highest key is listed first; with 3
                // invoices it reads keys 3, 2, 1.
                Invoice invoice = invoiceHashTable.get(invoiceHashTable.size() - i);
                if (invoice.getCurrency() == null) {
                    //for Deposit,DepositInvoice[download as Rial]
                    invoice.setCurrency(deposit.getCurrency());
                }
                // The totals take every invoice before the filter and search checks below, so they
                // stay the same while the user filters or searches.
                if (invoice.isCredit()) {
                    totalCredit += Double.parseDouble(invoice.getAmount());
                } else {
                    totalDeposit += Double.parseDouble(invoice.getAmount());
                }

                // Credit filter drops non-credit rows, debit filter drops credit rows, and All
                // keeps both.
                if (vSegmentedRadioGroup.getCheckedRadioButtonId() == R.id.invoice_list_cred_radio && !invoice.isCredit()) {
                    continue;
                } else if (vSegmentedRadioGroup.getCheckedRadioButtonId() == R.id.invoice_list_dept_radio && invoice.isCredit()) {
                    continue;
                }
                // Persian digits in the search field are converted to English digits before
                // matching, so they compare with the stored amounts.
                String searchText = PersianUtil.convertToEnglishNumber(vSearchField.getText().toString());
                // && binds tighter than ||, so a row passes on empty search text, or on a
                // substring match in the description, amount, total amount or a non-null comment.
                if (searchText != null && searchText.length() == 0 || invoice.getDescription().contains(searchText)
                        || invoice.getAmount().contains(searchText) || invoice.getTotalAmount().contains(searchText)
                        || (invoice.getComment() != null && invoice.getComment().contains(searchText))) {
                    items.add(invoice);
                    // Renumbers only the rows shown, 1..n in display order. The table keys built
                    // in observeLiveData do not depend on this row.
                    invoice.setRow(row);
                    row++;
                }

            }
        } catch (Exception e) {
            // Any exception ends the loop; the rows collected so far are returned, and the totals
            // keep what was summed up to that point.
            Log.e(getClass().getSimpleName() + "getItems", e.getClass().getName() + ": " + e.getMessage());
        }
        return items;
    }

    @Override
    public void onClick(View sourceView) {
        Intent intent = null;

        if (sourceView == vGraphBarLinear) {
            intent = new Intent(this, DepositInvoiceGraphGen2Activity.class);
            intent.putExtra(DepositInvoiceGraphGen2Activity.GRAPH_TYPE, 2);
        } else if (sourceView == vGraphLineLinear) {
            intent = new Intent(this, DepositInvoiceGraphGen2Activity.class);
            intent.putExtra(DepositInvoiceGraphGen2Activity.GRAPH_TYPE, 1);
        } else if (sourceView == vGraphPieDepositLinear) {
            intent = new Intent(this, DepositInvoiceGraphGen2Activity.class);
            intent.putExtra(DepositInvoiceGraphGen2Activity.GRAPH_TYPE, 3);
        } else if (sourceView == vGraphPieCreditLinear) {
            intent = new Intent(this, DepositInvoiceGraphGen2Activity.class);
            intent.putExtra(DepositInvoiceGraphGen2Activity.GRAPH_TYPE, 4);
        } else if (sourceView == vPDF) {
            try {

                CacheManager cacheManager = CacheManager.getInstance(this);
                // If this screen's PDF already exists in the temporary cache it is opened
                // directly; the name is fixed per initForm, so a second tap reuses the first
                // download.
                if(cacheManager.isFileExists(CacheType.Temporary, FILE_NAME_PDF)) {
                    cacheManager.openPDF(cacheManager.getFile(CacheType.Temporary, FILE_NAME_PDF));
                    return;
                }
                // The download result arrives through getInvoicePDFLiveData, handled in
                // observeLiveData.
                viewModel.downloadPDFFile();
            } catch (Exception e) {
                Log.e(getClass().getSimpleName() + " :onclick :layoutPdf", e.getClass().getName() + ": " + e.getMessage());
            }
        }else if (sourceView == layoutExcel) {
            try {
                CacheManager cacheManager = CacheManager.getInstance(this);
                if(cacheManager.isFileExists(CacheType.Temporary, FILE_NAME_EXCEL)) {
                    cacheManager.openEXCEL(cacheManager.getFile(CacheType.Temporary, FILE_NAME_EXCEL));
                    return;
                }

                viewModel.downloadExcelFile();
            } catch (Exception e) {
                Log.e(getClass().getSimpleName() + " :onclick :layoutExcel", e.getClass().getName() + ": " + e.getMessage());
            }
        }
        if (intent != null)
            startActivity(intent);

        // The base handler runs for every click except when a cached file was opened, where the
        // early return skips it.
        super.onClick(sourceView);
    }

    /**
     * Undoes the LOADING state: enables the tile again, stops the spin animation and restores the
     * PDF icon.
     */
    private void setDefaultPdfLayout() {
        vPDF.setEnabled(true);
        vIVPDF.clearAnimation();
        vIVPDF.setImageResource(R.drawable.pdf_symbol2);
    }
    //set excel frame to original frame
    private void setDefaultExcelLayout(){
        layoutExcel.setEnabled(true);
        imageViewExcel.clearAnimation();
        imageViewExcel.setImageResource(R.drawable.excel);
    }

    /**
     * Runs on a worker thread. It replaces any file of the same name in the temporary cache with
     * the given bytes and opens it with the given MIME type; null bytes do nothing.
     */
    private void handleOnSuccessDownloadFile(byte[] responseBody,String attachments, String fileName) throws Exception {
        if(responseBody!=null){
            CacheManager cacheManager = CacheManager.getInstance(this);
            cacheManager.deleteFile(CacheType.Temporary,fileName);
            File file = cacheManager.createFile(CacheType.Temporary, fileName);

            //write the downloaded file, then open it
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(responseBody);
                fos.flush();
            } finally {
                // Closing in finally releases the stream even when the write fails, and the
                // exception still reaches the caller's catch.
                fos.close();
            }
            cacheManager.openFile(file,attachments);
        }
    }


    /**
     * Order matters here: the view model must exist before observeLiveData, and views can only be
     * found after setContentView.
     */
    @Override
    protected void initForm() {

        viewModel = new ViewModelProvider(this).get(DepositInvoiceListViewModel.class);
        observeLiveData();
        refreshInvoices();
        setContentView(R.layout.activity_invoice_list2);

        getContent();
        // Both export names carry the current time, and older pdf and xlsx files in the temporary
        // cache are deleted, so an export from an earlier visit is not reopened.
        FILE_NAME_PDF = "Invoice_" + Calender.getCurrentFullAsFileName() + ".pdf";
        FILE_NAME_EXCEL = "Invoice_" + Calender.getCurrentFullAsFileName() + ".xlsx";
        CacheManager cacheManager = CacheManager.getInstance(this);
        cacheManager.deleteAllFiles(CacheType.Temporary,"pdf");
        cacheManager.deleteAllFiles(CacheType.Temporary,"xlsx");
        vLineChart = (LineChart) findViewById(R.id.lineChart);

        vGraphLineLinear = (LinearLayout) findViewById(R.id.graph_line_Linear);
        vGraphBarLinear = (LinearLayout) findViewById(R.id.graph_bar_Linear);
        vGraphPieDepositLinear = (LinearLayout) findViewById(R.id.graph_pie_deposit_Linear);
        vGraphPieCreditLinear = (LinearLayout) findViewById(R.id.graph_pie_credit_Linear);
        // The credit pie tile and its separator are hidden, while a click listener is still
        // attached to the tile below.
        vGraphPieCreditLinear.setVisibility(View.GONE);
        findViewById(R.id.viewPieSeparator).setVisibility(View.GONE);
        vPDF = (LinearLayout) findViewById(R.id.pdf_Linear);
        vIVPDF = (ImageView) findViewById(R.id.pdf_Image);

        vPDF.setVisibility(View.VISIBLE);
        layoutExcel = (LinearLayout) findViewById(R.id.layoutExcel);
        imageViewExcel = (ImageView) findViewById(R.id.imageViewExcel);

        layoutExcel.setVisibility(View.VISIBLE);

        vGraphLineLinear.setOnClickListener(this);
        vGraphBarLinear.setOnClickListener(this);
        vGraphPieDepositLinear.setOnClickListener(this);
        vGraphPieCreditLinear.setOnClickListener(this);
        vPDF.setOnClickListener(this);
        layoutExcel.setOnClickListener(this);


        vListView = (ObservableListView) findViewById(R.id.observableListView);
        vListView.setScrollViewCallbacks(this);
        textviewTotalCredit = (TextView) findViewById(R.id.textTotalCreditValue);
        textviewTotalDeposit = (TextView) findViewById(R.id.textTotalDepositValue);
        vDepositNumber = (TextView) findViewById(R.id.textDepositNumber);

        vTopLayout = (LinearLayout) findViewById(R.id.topLayout);


        vSwitchTop = (ImageView) findViewById(R.id.rightImageView);
        vSwitchTop.setVisibility(View.VISIBLE);
        // The switch starts with the search icon; setChartFilterLayout sets the icon that matches
        // the shown panel.
        vSwitchTop.setImageDrawable(ContextCompat.getDrawable(GeneralActivity.lastActivity, R.drawable.nb_search));


        vChartFrame = (LinearLayout) findViewById(R.id.invoice_top_chart);
        vFilterFrame = (LinearLayout) findViewById(R.id.invoice_top_filter);

        vClearSearch = (ImageView) findViewById(R.id.invoice_search_clear);
        vMicrophone = (ImageView) findViewById(R.id.invoice_search_microphone);
        // The clear button shows only while the field has text, toggled in afterTextChanged.
        vClearSearch.setVisibility(View.GONE);
        vSearchField = (EditText) findViewById(R.id.searchField);
        vSearchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // no action required
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // no action required
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit filters the list again through refreshList, which catches and logs the
                // error if the adapter does not exist yet.
                refreshList();
                if (vSearchField.length() > 0)
                    vClearSearch.setVisibility(View.VISIBLE);
                else
                    vClearSearch.setVisibility(View.GONE);
            }
        });
        vListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }


        });

    }

    private void observeLiveData() {

        viewModel.getInvoiceListLiveData().observe(this,result -> {
            if(result != null) {
                int key = 1;
                for (Invoice invoice : result) {
                    // The key is the position in the result plus one, matching the 1-based lookups in getItems and
                    // setLineChartData. Values are added to what the static table already holds:
                    // equal keys are replaced, and higher keys from an earlier, longer result
                    // remain.
                    invoiceHashTable.put(key++, invoice);
                }
                // Runs on each delivery, rebuilding the chart, the adapter and the totals from the
                // whole table.
                initChartLayout();
            }

        });


        // LOADING spins the PDF icon and disables the tile so no second request starts; SUCCESS
        // and ERROR both restore the tile before doing anything else.
        viewModel.getInvoicePDFLiveData().observe(this,result -> {
            switch(result.status){

                case LOADING:
                {
                    vIVPDF.setImageResource(R.drawable.progress_loading);
                    vIVPDF.startAnimation(AnimationUtils.loadAnimation(GeneralActivity.lastActivity, R.anim.rotate360));
                    vPDF.setEnabled(false);
                    break;
                }
                case SUCCESS:{
                    try{
                        setDefaultPdfLayout();
                        if(result.data != null) {

                            try {
                                // Reading the response body and writing the file happen on this
                                // thread, off the main thread.
                                createPdfFileThread = new Thread(()-> {
                                    try {

                                        byte[] responseBody = result.data.bytes();
                                        handleOnSuccessDownloadFile(responseBody,"application/pdf",FILE_NAME_PDF);

                                    } catch (Exception e) {
                                        Log.e("getInvoicePDFLiveData" ,e.getMessage());
                                    }
                                });
                                createPdfFileThread.start();

                            } catch (Exception e) {
                                Log.e("thread in getInvoicePDFLiveData", e.getMessage());

                            }
                        }
                    }catch (Exception exception) {
                        Log.e(tag, ":onSuccess pdf exception:" + exception.getMessage());
                    }
                    break;
                }
                case ERROR:{
                    setDefaultPdfLayout();
                    String errorMessage = result.message;
                    // A null message falls back to the generic server error text.
                    showError(errorMessage == null ? getString(R.string.server_error) : errorMessage);
                    break;
                }
            }

        });

        // Same flow as the PDF observer, except that an exception in SUCCESS also shows the
        // generic server error.
        viewModel.getInvoiceEXCElLiveData().observe(this ,result -> {
            switch (result.status) {
                case LOADING: {
                    imageViewExcel.setImageResource(R.drawable.progress_loading);
                    imageViewExcel.startAnimation(AnimationUtils.loadAnimation(GeneralActivity.lastActivity, R.anim.rotate360));
                    layoutExcel.setEnabled(false);
                    break;
                }
                case SUCCESS: {
                    try {
                        setDefaultExcelLayout();
                        if (result.data != null) {

                            try {
                                createExcelFileThread = new Thread(() -> {
                                   try{
                                       byte[] responseBody = result.data.bytes();
                                       // The .xlsx file is opened with the
                                       // application/vnd.ms-excel MIME type.
                                       handleOnSuccessDownloadFile(responseBody,"application/vnd.ms-excel",FILE_NAME_EXCEL);


                                   }catch (Exception e)
                                   {
                                       Log.e("getInvoiceEXCElLiveData" ,e.getMessage());
                                   }
                                });

                                createExcelFileThread.start();

                            } catch (Exception e) {
                                Log.e("thread in getInvoiceEXCElLiveData", e.getMessage());
                            }
                        }
                    } catch (Exception exception) {
                        Log.e(tag ,exception.getMessage());
                        showError(getString(R.string.server_error));
                    }
                    break;
                }
                case ERROR: {
                    setDefaultExcelLayout();
                    String errorMessage = result.message;
                    showError(errorMessage == null ? getString(R.string.server_error) : errorMessage);
                    break;
                }
            }
        });
    }

    /**
     * When the view model allows a chart, draws it and restores the saved panel; otherwise it
     * hides the switch and the chart and leaves only the filter panel.
     */
    private void initChartLayout() {

        try {

            if (viewModel.hasShowChart()) {
                setLineChartData();
                setChartFilterLayout();
            } else {
                vSwitchTop.setVisibility(View.GONE);
                vChartFrame.setVisibility(View.GONE);
                vFilterFrame.setVisibility(View.VISIBLE);
            }

            // getItems must run before the totals are printed, because it recomputes them.
            mAdapter = new InvoiceAdapter(getItems(), this, R.layout.view_invoice_detail);
            if (deposit != null && deposit.isCurrencyRial()) {
                // Totals are cast to long, which drops any fraction, so 1234567.8 is passed on as
                // "1234567" to be grouped. The rial label is added only for a rial deposit.
                textviewTotalCredit.setText(Util.getSeparatedValue(((long) totalCredit) + "") + " " + getString(R.string.balance_Rial));
                textviewTotalDeposit.setText(Util.getSeparatedValue(((long) totalDeposit) + "") + " " + getString(R.string.balance_Rial));
            } else {
                textviewTotalCredit.setText(Util.getSeparatedValue(((long) totalCredit) + ""));
                textviewTotalDeposit.setText(Util.getSeparatedValue(((long) totalDeposit) + ""));
            }
            vListView.setAdapter(mAdapter);
            vListView.setFastScrollEnabled(true);
            // Rebuilds the adapter contents again with the current search text and filter.
            refreshList();
        }catch (Exception e){
            Log.e("initChartLayoutException", e.getMessage());
        }


    }

    /**
     * Restores the last panel from a per-customer boolean preference keyed
     * "depositInvoiceStateFilter-" plus the customer number: true shows the filter panel,
     * otherwise the chart is shown and animated.
     */
    private void setChartFilterLayout() {
        try {
            if (PreferenceUtil.getBooleanValue("depositInvoiceStateFilter" + "-" + SessionData.customerNumber)) {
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
     * Animated change to the chart, unlike the instant change in setChartFilterLayout; the switch
     * then shows the search icon that leads back to the filter.
     */
    private void setChartLayout() {

        ExpandCollapseUtil.collapse(vFilterFrame);
        ExpandCollapseUtil.expand(vChartFrame);
        setSwitchDrawable(R.drawable.nb_search);
        drawLineChart();
    }

    /**
     * Animated change to the filter panel; the switch then shows the graph icon that leads back to
     * the chart.
     */
    private void setFilterLayout() {

        ExpandCollapseUtil.collapse(vChartFrame);
        ExpandCollapseUtil.expand(vFilterFrame);
        setSwitchDrawable(R.drawable.nb_graph);

    }

    private void setSwitchDrawable(int resId) {

        vSwitchTop.setImageResource(resId);

    }

    @Override
    protected void setupForm() {
        try {
            // Setting empty text fires afterTextChanged, which refreshes the list and hides the
            // clear button.
            vClearSearch.setOnClickListener(view ->vSearchField.setText(""));

            // Request code 1104 is matched in onActivityResult to take the spoken text.
            vMicrophone.setOnClickListener(view ->SpeechUtil.displaySpeechRecognizer(1104));

            vSwitchTop.setOnClickListener(new View.OnClickListener() {// only occurs when hasShowChart
                @Override
                public void onClick(View v) {

                    try {
                        // Toggles the panel and saves the choice for setChartFilterLayout: true
                        // when switching to the filter, false when switching to the chart.
                        if (vChartFrame.getVisibility() == View.VISIBLE) {

                            setFilterLayout();
                            PreferenceUtil.setBooleanValue("depositInvoiceStateFilter" + "-" + SessionData.customerNumber, true);
                        } else {

                            setChartLayout();
                            PreferenceUtil.setBooleanValue("depositInvoiceStateFilter" + "-" + SessionData.customerNumber, false);

                        }
                        // If scrolling collapsed the top layout, it is reopened at wrap_content
                        // height so the chosen panel can be seen.
                        if (vTopLayout.getVisibility() != View.VISIBLE) {
                            vTopLayout.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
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

            String textDepositNumber = "";
            // The header is built only when a deposit or card number is known. A non-empty count
            // gives count, "last" label and number; otherwise non-empty from and to values give a
            // range header; otherwise the text stays empty.
            if (deposit != null || cardNumber.length() > 0) {
                if (getDepositCount() != null && getDepositCount().length() > 0) {
                    //  the selected  deposits list , deposit invoice for card
                    if (flag == Flag.DepositInvoiceForCard)
                        textDepositNumber = getDepositCount() + " " + getString(R.string.card_invoice_last) + " " + cardNumber;
                    else
                        textDepositNumber = getDepositCount() + " " + getString(R.string.deposit_invoice_last) + " " + deposit.getNumber();

                } else if (getDepositFrom() != null && getDepositFrom().length() > 0 && getDepositTo() != null && getDepositTo().length() > 0) {
                    //  the selected  deposits list , deposit invoice for card
                    if (flag == Flag.DepositInvoiceForCard)
                        textDepositNumber = getString(R.string.card_Invoice) + " " + cardNumber + " " + getString(R.string.deposit_invoice_from) + " " + getDepositFrom() + " " + getString(R.string.deposit_invoice_to) + " " + getDepositTo();
                    else
                        textDepositNumber = getString(R.string.deposit_Invoice) + " " + deposit.getNumber() + " " + getString(R.string.deposit_invoice_from) + " " + getDepositFrom() + " " + getString(R.string.deposit_invoice_to) + " " + getDepositTo();
                }
            }
            if (vDepositNumber != null)
                vDepositNumber.setText(textDepositNumber);


            // The radio group is found here and getItems reads it, so list rebuilds depend on this
            // step; All is checked first.
            vSegmentedRadioGroup = (SegmentedRadioGroup) findViewById(R.id.invoice_list_segment);
            vSegmentedRadioGroup.check(R.id.invoice_list_all_radio);
            // Each change of the filter rebuilds the list.
            vSegmentedRadioGroup.setOnCheckedChangeListener((radioGroup, i) -> refreshList());

            mAdapter = new InvoiceAdapter(getItems(), this, R.layout.view_invoice_detail);
            if (deposit != null && deposit.isCurrencyRial()) {
                textviewTotalCredit.setText(Util.getSeparatedValue(((long) totalCredit) + "") + " " + getString(R.string.balance_Rial));
                textviewTotalDeposit.setText(Util.getSeparatedValue(((long) totalDeposit) + "") + " " + getString(R.string.balance_Rial));
            } else {
                textviewTotalCredit.setText(Util.getSeparatedValue(((long) totalCredit) + ""));
                textviewTotalDeposit.setText(Util.getSeparatedValue(((long) totalDeposit) + ""));
            }
            vListView.setAdapter(mAdapter);
            vListView.setFastScrollEnabled(true);
            // Taps go to handleItemClick with the position in the filtered list.
            vListView.setOnItemClickListener(this::handleItemClick);
            super.setupForm();
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    /**
     * Takes the first recognition result, converts its digits to English and puts it in the search
     * field with the cursor at the end; setText fires the TextWatcher, so the list is filtered at
     * once.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1104 && resultCode == RESULT_OK) {
            ArrayList<String> spokenText = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            String engNumber = FarsiUtil.getEngNumber(spokenText.get(0));
            vSearchField.setText(engNumber);
            vSearchField.setSelection(engNumber.length());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If it's the Back key.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            // Back removes this screen's PDF and every pdf and xlsx file in the temporary cache
            // before the base class handles the key.
            CacheManager cacheManager = CacheManager.getInstance(this);
            cacheManager.deleteFile(CacheType.Temporary,FILE_NAME_PDF);
            cacheManager.deleteAllFiles(CacheType.Temporary,"pdf");
            cacheManager.deleteAllFiles(CacheType.Temporary,"xlsx");
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Refills the existing adapter instead of making a new one; if the adapter is still null the
     * exception is caught and logged.
     */
    public void refreshList() {
        try {
            refreshInvoices();
            mAdapter.clear();
            mAdapter.addAll(getItems());
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            Log.e("refreshInvoiceListException", e.getMessage());
        }


    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onScrollChanged(int i, boolean b, boolean b1) {
        Log.v("CH", String.format("firstScroll: %s, dragging: %s, scrollY: %s", b, b1, i));
    }

    @Override
    public void onDownMotionEvent() {

    }

    /**
     * Only with more than 10 invoices: an UP scroll collapses the top layout if it is visible, a
     * DOWN scroll expands it if it is gone.
     */
    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        if (vTopLayout != null) {
            if (invoiceHashTable.size() > 10) {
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
    }

    /**
     * observeLiveData only puts keys and never removes them, so this clear is what empties the
     * shared table between screen instances. Threads still running are interrupted, though a write
     * may already be done.
     */
    @Override
    protected void onDestroy() {
        invoiceHashTable.clear();
        deposit = null;
        super.onDestroy();
        try {
            if (createPdfFileThread!=null && createPdfFileThread.isAlive()) {
                createPdfFileThread.interrupt();

            }
            if (createExcelFileThread!=null && createExcelFileThread.isAlive()) {
                createExcelFileThread.interrupt();

            }
        } catch (Exception e) {
            Log.e("onDestroy" ,e.getMessage());
        }
    }

    /**
     * These accessors are public static, so the header values can be set from outside before
     * setupForm builds the header.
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
        DepositInvoiceListActivityGen2.depositCount = depositCount;
    }

    public static void setDepositFrom(String depositFrom) {
        DepositInvoiceListActivityGen2.depositFrom = depositFrom;
    }

    public static void setDepositTo(String depositTo) {
        DepositInvoiceListActivityGen2.depositTo = depositTo;
    }

}
