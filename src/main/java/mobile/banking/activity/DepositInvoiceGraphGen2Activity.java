/*
 * Draws an account statement as one of four charts chosen by graphType: 1 is a line of each
 * invoice's total amount, 2 is credit and debit bars by month, day or hour, and 3 and 4 are pie
 * charts that group credit or non-credit invoices by description prefix. All figures come from the
 * static invoiceHashTable and deposit of DepositInvoiceListActivityGen2. initForm binds views and
 * reads graphType from the intent, and setupForm posts initGraph. initGraph then calls one
 * builder, which fills its chart once behind an initialized flag and hides the other views, so
 * later switches only change visibility. Pie legend rows and slice taps share one selection
 * through changeSelectedPieIndex, and the share icon captures the parent layout to a png file.
 */
package mobile.banking.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import mob.banking.android.R;

import mobile.banking.adapter.PieLegendAdapter;
import mobile.banking.enums.CacheType;
import mobile.banking.manager.CacheManager;
import mobile.banking.model.PieModel;
import mobile.banking.session.BarDataEntry;
import mobile.banking.session.Invoice;
import mobile.banking.util.BitmapUtil;
import mobile.banking.util.Calender;
import mobile.banking.util.Log;
import mobile.banking.util.Util;
import mobile.banking.view.EntryBarMarkerView;
import mobile.banking.view.EntryLineMarkerView;
import mobile.banking.view.SegmentedRadioGroup;

/**
 * Registered as the value-selected listener of both pie charts in setPieChartCommon, so slice taps
 * return to onValueSelected and onNothingSelected. It also receives the icon clicks set up in
 * initForm through onClick.
 */
public class DepositInvoiceGraphGen2Activity extends GeneralActivity implements OnChartValueSelectedListener{
    private LinearLayout mParentLayout;
    private LineChart mLineChart;
    private BarChart mBarChartMonth;
    private BarChart mBarChartDay;
    private BarChart mBarChartHour;
    private PieChart mPieChartDeposit;
    private PieChart mPieChartCredit;
    /**
     * Chart selector used by initGraph and setGraphTitle: 1 line, 2 bars, 3 deposit pie, 4 credit
     * pie. Any other value, such as 0 when the intent lacks GRAPH_TYPE, makes initGraph reset the
     * icon colors and build no chart.
     */
    int graphType;
    
    /**
     * Containers and legend lists for the two pies; the builders show one container and hide the
     * other, and the visible one tells onValueSelected which pie was tapped.
     */
    private LinearLayout mPieDepositRelative;
    private ListView mPieDepositListView;
    private LinearLayout mPieCreditRelative;
    private ListView mPieCreditListView;
    private TextView mPieDepositSubTextView;
    private TextView mPieCreditSubTextView;
    
    /**
     * Filled in initForm with 25 resource colors. getPieData gives group n the color at index n,
     * so the deposit pie uses indices 0 to 13 and the credit pie 0 to 12, and a slice keeps its
     * group color even after empty groups are dropped.
     */
    protected int[] pieCharColors= new int [25];
    
    /**
     * Amount per period key for credits, which are added, and debits, which are subtracted and so
     * are zero or negative. initialBarDatas fills all nine collections together and treats a
     * non-null mMonthMapCredit as proof that they are ready.
     */
    HashMap<String, Long> mMonthMapCredit = null;
    HashMap<String, Long> mMonthMapDebit = null;
    HashMap<String, Long> mDayMapCredit = null;
    HashMap<String, Long> mDayMapDebit = null;
    HashMap<String, Long> mHourMapCredit = null;
    HashMap<String, Long> mHourMapDebit = null;
    
    /**
     * Keep the generated period keys in time order, which the HashMaps above do not. A key's
     * position in its list becomes its bar x index and label position in setBarChartData.
     */
    ArrayList<String> mMonthKeys = null;
    ArrayList<String> mDayKeys = null;
    ArrayList<String> mHourKeys = null;
    
    /**
     * Ends of the invoice range chosen by initialBarDatas: mInvoiceFrom has the largest row,
     * mInvoiceTo has row 1, or is mInvoiceFrom when no row 1 exists. Their dates bound the key
     * sequences and are attached to the first and last bars.
     */
    Invoice mInvoiceFrom = null;
    Invoice mInvoiceTo = null;
    
    private ImageView vImageViewExit;
    private ImageView vImageViewSwitchBar;
    private ImageView vImageViewSwitchPieCredit;
    private ImageView vImageViewSwitchLine;
    private ImageView vImageViewShareGraph;
    private LinearLayout vLinearLayoutBarGraph;
    private TextView vTextViewBarMonthly;
    private TextView vTextViewBarDaily;
    private TextView vTextViewBarHourly;
    private TextView vTextViewTitle;
    private View mBarLayout;
    
    /**
     * Intent extra key read in initForm to pick the first chart shown.
     */
    public static String GRAPH_TYPE = "graph_type";
    /**
     * Each flag lets its chart's build step run only once per activity; a later call skips the
     * build and only changes visibility, so the data shown stays as it was first built.
     */
    private boolean mIsBarInitialized = false;
    private boolean mIsBarMonthInitialized = false;
    private boolean mIsBarDayInitialized = false;
    private boolean mIsBarHourInitialized = false;
    private boolean mIsLineInitialized = false;
    private boolean mIsPieChartDepositInitialized = false;
    private boolean mIsPieChartCreditInitialized = false;
    /**
     * Replaced with a new adapter each time getPieData builds its pie, and read by the legend
     * click listeners and by shareGraph for the pie types.
     */
    private PieLegendAdapter mPieDepositAdapter;
    private PieLegendAdapter mPieCreditAdapter;
    
    SegmentedRadioGroup radioGroupCircleGraph;
    RadioButton radioButtonCredit;
    
    EntryLineMarkerView mEntryLineMarkerView;

    /**
     * One color per bar, all the same value, sized to the key lists in setBarChartData and
     * attached in showBarChart* just before the data is set.
     */
    int[] mColorMonthCredit;
    int[] mColorMonthDebit;
    int[] mColorDayCredit;
    int[] mColorDayDebit;
    int[] mColorHourCredit;
    int[] mColorHourDebit;
    
    /**
     * Built together in setBarChartData but handed to a chart only when showBarChartMonth, Day or
     * Hour first displays it.
     */
    BarData mBarDataMonth;
    BarData mBarDataDay;
    BarData mBarDataHour;
    
    BarDataSet mBarDataSetMonthCredit;
    BarDataSet mBarDataSetMonthDebit;
    BarDataSet mBarDataSetDayCredit;
    BarDataSet mBarDataSetDayDebit;
    BarDataSet mBarDataSetHourCredit;
    BarDataSet mBarDataSetHourDebit;
    
    /**
     * One marker per bar chart; each showBarChart* call attaches only the visible chart's marker
     * and sets the other two to null.
     */
    EntryBarMarkerView mEntryBarMarkerViewMonth;
    EntryBarMarkerView mEntryBarMarkerViewDay;
    EntryBarMarkerView mEntryBarMarkerViewHour;
    
    @Override
    protected int getBackImage() {
        return R.drawable.back_white;
    }

    /**
     * For the pie types the legend is switched to show percentages, and the capture waits 100 ms
     * so the list can redraw with them first; the same runnable then switches percentages off.
     * Other types are captured at once. Any exception is logged and nothing is shared.
     */
    private void shareGraph() {
        try {
                if (graphType == 3 || graphType == 4) {
                    if (graphType == 3) {
                        mPieDepositAdapter.setShowPercent(true);
                        mPieDepositAdapter.notifyDataSetChanged();
                    }
                    if (graphType == 4) {
                        mPieCreditAdapter.setShowPercent(true);
                        mPieCreditAdapter.notifyDataSetChanged();
                    }

                    // notifyDataSetChanged only schedules the list redraw, so capturing
                    // immediately could record the rows without their percentages.
                    new Handler().postDelayed(() -> {
                        takeScreenShot();

                        if (graphType == 3) {
                            mPieDepositAdapter.setShowPercent(false);
                            mPieDepositAdapter.notifyDataSetChanged();
                        }

                        if (graphType == 4) {
                            mPieCreditAdapter.setShowPercent(false);
                            mPieCreditAdapter.notifyDataSetChanged();
                        }
                    }, 100);
                }
                else
                takeScreenShot();
        } catch (Exception e){
            Log.e(null, e.getMessage(), e);
        }
    }

    /**
     * The share and switch icons are hidden so they are left out of the captured layout, then
     * shown again after the capture call returns.
     */
    private void takeScreenShot(){
        vImageViewShareGraph.setVisibility(View.GONE);
        vImageViewSwitchPieCredit.setVisibility(View.GONE);
        vImageViewSwitchBar.setVisibility(View.GONE);
        vImageViewSwitchLine.setVisibility(View.GONE);
        // A random UUID in the name gives each capture a distinct file name, so repeated shares in
        // one session do not reuse a name.
        String filename = "Share" + UUID.randomUUID().toString() + ".png";
        BitmapUtil.takeScreenshot(mParentLayout, filename);
        vImageViewShareGraph.setVisibility(View.VISIBLE);
        vImageViewSwitchBar.setVisibility(View.VISIBLE);
        vImageViewSwitchLine.setVisibility(View.VISIBLE);
    }

    /**
     * Binds every view before setupForm runs. Switch, share and exit icons go to this activity's
     * onClick, and the month, day and hour labels go to barClick.
     */
    @Override
    protected void initForm() {
        super.initForm();

        setContentView(R.layout.activity_invoice_graph);
        // Temporary png files are removed on entry, and again in onKeyDown when the back key is
        // pressed.
        CacheManager.getInstance(this).deleteAllFiles(CacheType.Temporary, "png");
        
        ContextCompat.getColor(this, R.color.pie_color_00);
        // Index n here is the color that getPieData assigns to pie group n.
        pieCharColors[0] = ContextCompat.getColor(this, R.color.pie_color_00);
        pieCharColors[1] = ContextCompat.getColor(this, R.color.pie_color_01);
        pieCharColors[2] = ContextCompat.getColor(this, R.color.pie_color_02);
        pieCharColors[3] = ContextCompat.getColor(this, R.color.pie_color_03);
        pieCharColors[4] = ContextCompat.getColor(this, R.color.pie_color_04);
        pieCharColors[5] = ContextCompat.getColor(this, R.color.pie_color_05);
        pieCharColors[6] = ContextCompat.getColor(this, R.color.pie_color_06);
        pieCharColors[7] = ContextCompat.getColor(this, R.color.pie_color_07);
        pieCharColors[8] = ContextCompat.getColor(this, R.color.pie_color_08);
        pieCharColors[9] = ContextCompat.getColor(this, R.color.pie_color_09);
        pieCharColors[10] = ContextCompat.getColor(this, R.color.pie_color_10);
        pieCharColors[11] = ContextCompat.getColor(this, R.color.pie_color_11);
        pieCharColors[12] = ContextCompat.getColor(this, R.color.pie_color_12);
        pieCharColors[13] = ContextCompat.getColor(this, R.color.pie_color_13);
        pieCharColors[14] = ContextCompat.getColor(this, R.color.pie_color_14);
        pieCharColors[15] = ContextCompat.getColor(this, R.color.pie_color_15);
        pieCharColors[16] = ContextCompat.getColor(this, R.color.pie_color_16);
        pieCharColors[17] = ContextCompat.getColor(this, R.color.pie_color_17);
        pieCharColors[18] = ContextCompat.getColor(this, R.color.pie_color_18);
        pieCharColors[19] = ContextCompat.getColor(this, R.color.pie_color_19);
        pieCharColors[20] = ContextCompat.getColor(this, R.color.pie_color_20);
        pieCharColors[21] = ContextCompat.getColor(this, R.color.pie_color_21);
        pieCharColors[22] = ContextCompat.getColor(this, R.color.pie_color_22);
        pieCharColors[23] = ContextCompat.getColor(this, R.color.pie_color_23);
        pieCharColors[24] = ContextCompat.getColor(this, R.color.pie_color_24);

        mParentLayout = findViewById(R.id.invoice_parent_layout);
        mLineChart = findViewById(R.id.lineChart);
        mBarChartMonth = findViewById(R.id.barChartMonth);
        mBarChartDay = findViewById(R.id.barChartDay);
        mBarChartHour = findViewById(R.id.barChartHour);
        mBarLayout = findViewById(R.id.barLayout);
        mPieChartDeposit = findViewById(R.id.pieChartDeposit);
        mPieChartCredit = findViewById(R.id.pieChartCredit);
        mPieDepositRelative = findViewById(R.id.pieDepositRelative);
        mPieDepositListView = findViewById(R.id.pieDepositLegendListView);
        mPieCreditRelative = findViewById(R.id.pieCreditRelative);
        mPieCreditListView = findViewById(R.id.pieCreditLegendListView);
        mPieDepositSubTextView = findViewById(R.id.pieDepositTextView);
        mPieCreditSubTextView = findViewById(R.id.pieCreditTextView);
        vImageViewExit = findViewById(R.id.graph_exit_image);
        vImageViewShareGraph = findViewById(R.id.graph_share_image);
        vImageViewSwitchPieCredit = findViewById(R.id.graph_switch_image_pie_credit);
        // Starts hidden; takeScreenShot hides it again around each capture.
        vImageViewSwitchPieCredit.setVisibility(View.GONE);
        vImageViewSwitchBar = findViewById(R.id.graph_switch_image_bar);
        vImageViewSwitchLine = findViewById(R.id.graph_switch_image_line);
        vTextViewTitle = findViewById(R.id.graphTitle);
        vImageViewSwitchPieCredit.setOnClickListener(this);
        vImageViewSwitchBar.setOnClickListener(this);
        vImageViewSwitchLine.setOnClickListener(this);
        vImageViewShareGraph.setOnClickListener(this);
        vImageViewExit.setOnClickListener(this);
        vLinearLayoutBarGraph = findViewById(R.id.graph_bar);
        vTextViewBarMonthly = findViewById(R.id.graph_monthly);
        vTextViewBarDaily = findViewById(R.id.graph_daily);
        vTextViewBarHourly = findViewById(R.id.graph_hourly);
        vLinearLayoutBarGraph.setOnClickListener(this);
        vTextViewBarMonthly.setOnClickListener(barClick);
        vTextViewBarDaily.setOnClickListener(barClick);
        vTextViewBarHourly.setOnClickListener(barClick);

        // The value read here only decides the chart that initGraph opens first; onClick and the
        // radio group overwrite graphType afterwards.
        Bundle bundle = getIntent().getExtras();
        if (bundle.containsKey(GRAPH_TYPE))
        graphType = bundle.getInt(GRAPH_TYPE);
    }

    /**
     * Posts initGraph 100 ms later and wires the pie legend lists and the deposit/credit radio
     * group.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void setupForm() {
        super.setupForm();

        // The post must stay deferred: initGraph calls setGraphTitle, which uses
        // radioGroupCircleGraph, and that field is only looked up further down in this method.
        new Handler().postDelayed(() -> initGraph(), 100);
        
        // Tapping a row other than the selected one selects it and highlights the same slice in
        // dataset 0; tapping the selected row again clears both with -1. Rows and slices match
        // because getPieData numbers both from the same filtered list.
        mPieDepositListView.setOnItemClickListener((adapterView, view, i, l) -> {
            if (mPieDepositAdapter.getSelectedPosition() != i)
            {
                changeSelectedPieIndex(true, i);
                mPieChartDeposit.highlightValue(i, 0);
            }
            else
            {
                changeSelectedPieIndex(true, -1);
                mPieChartDeposit.highlightValue(-1, 0);
            }
        });
        
        // Same toggle as the deposit list, applied to the credit adapter and pie.
        mPieCreditListView.setOnItemClickListener((adapterView, view, i, l) -> {
            if (mPieCreditAdapter.getSelectedPosition() != i)
            {
                changeSelectedPieIndex(false, i);
                mPieChartCredit.highlightValue(i, 0);
            }
            else
            {
                changeSelectedPieIndex(false, -1);
                mPieChartCredit.highlightValue(-1, 0);
            }
        });
        
        radioGroupCircleGraph = findViewById(R.id.radioGroupCircleGraph);
        radioButtonCredit = findViewById(R.id.radioButtonCredit);
        // Checking the credit button shows the credit pie (graphType 4); any other checked id
        // shows the deposit pie (graphType 3).
        radioGroupCircleGraph.setOnCheckedChangeListener((radioGroup, i) -> {
            if (i == R.id.radioButtonCredit)
                handleOnClickCredit();
            else
                handleOnClickDeposit();
        });
    }
    
    /**
     * Updates the legend selection and subtitle, then for i > -1 turns the pie so slice i is
     * centered at 90 degrees. The start angle of slice i is the sum of the drawn angles before it,
     * and the rotation is 90 minus that sum minus half of slice i. For drawn angles 90, 180 and 90
     * with i = 1, the rotation is 90 − 90 − 90 = −90, so slice 1 spans 0 to 180 with its middle at
     * 90. For -1 the rotation is left unchanged.
     */
    private void changeSelectedPieIndex(boolean isDeposit, int i)
    {
        float degree;
        if (isDeposit)
        {
            mPieDepositAdapter.setSelectedPosition(i);
            mPieDepositAdapter.notifyDataSetChanged();

            mPieDepositSubTextView.setText(mPieDepositAdapter.getSelectedPositionString());
            if (i > -1) {
                degree = 0;
                // getDrawAngles is read after the chart has data, so i must be a valid slice
                // index; onValueSelected and the list listeners only pass positions that exist.
                for (int j = 0; j < i; j++) {
                        degree += mPieChartDeposit.getDrawAngles()[j];
                }
                degree = 90 - degree;
                degree = degree - mPieChartDeposit.getDrawAngles()[i] / 2;
                mPieChartDeposit.setRotationAngle(degree);
            }
        }
        else
        {
            mPieCreditAdapter.setSelectedPosition(i);
            mPieCreditAdapter.notifyDataSetChanged();

            mPieCreditSubTextView.setText(mPieCreditAdapter.getSelectedPositionString());
            if (i > -1) {

                degree = 0;
                for (int j = 0; j < i; j++) {
                    degree += mPieChartCredit.getDrawAngles()[j];
                }
                degree = 90 - degree;
                degree = degree - mPieChartCredit.getDrawAngles()[i] / 2;
                mPieChartCredit.setRotationAngle(degree);
            }
        }
    }

    /**
     * Routes the three period labels to their bar charts. The label of the chart on screen is
     * disabled by showBarChart*, so tapping it again does nothing.
     */
    protected View.OnClickListener barClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == vTextViewBarMonthly)
                showBarChartMonth();
            else if (view == vTextViewBarDaily)
                showBarChartDay();
            else if (view == vTextViewBarHourly)
                showBarChartHour();
        }
    };

    /**
     * Resets all three switch icons to the default color, marks the active one as pressed, and
     * calls the builder for graphType; types 3 and 4 share the pie icon. An exception from a
     * builder, such as a failed amount parse, is logged with the class and method name and stops
     * the switch there.
     */
    private void initGraph() {
        try {
            setGraphTitle();
            vImageViewSwitchLine.setBackgroundColor(ContextCompat.getColor(this, R.color.graphDefault));
            vImageViewSwitchBar.setBackgroundColor(ContextCompat.getColor(this, R.color.graphDefault));
            vImageViewSwitchPieCredit.setBackgroundColor(ContextCompat.getColor(this, R.color.graphDefault));

            if (graphType == 1) {
                vImageViewSwitchLine.setBackgroundColor(ContextCompat.getColor(this, R.color.graphPressed));
                setLineChartData();
            } else if (graphType == 2) {
                vImageViewSwitchBar.setBackgroundColor(ContextCompat.getColor(this, R.color.graphPressed));
                setBarChartData();
            } else if (graphType == 3) {
                vImageViewSwitchPieCredit.setBackgroundColor(ContextCompat.getColor(this, R.color.graphPressed));
                setPieChartDeposit();
            } else if (graphType == 4) {
                vImageViewSwitchPieCredit.setBackgroundColor(ContextCompat.getColor(this, R.color.graphPressed));
                setPieChartCredit();
            }

        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :initGraph", e.getClass().getName() + ": "
                    + e.getMessage());
        }
    }

    /**
     * Line and bar icons set graphType and rebuild, and the pie icon goes to the credit pie
     * through the radio group. Exit and share play the click animation before acting.
     */
    @Override
    public void onClick(View view) {
        if (view == vImageViewSwitchLine) {
            graphType = 1;
            initGraph();
        } else if (view == vImageViewSwitchBar) {
            graphType = 2;
            initGraph();
        } else if (view == vImageViewSwitchPieCredit) {
            handleOnClickCreditDeposit();
        } else if (view == vImageViewExit) {
            view.startAnimation(AnimationUtils.loadAnimation(this,
                    R.anim.image_click));
            finish();
        } else if (view == vImageViewShareGraph) {
            view.startAnimation(AnimationUtils.loadAnimation(this,
                    R.anim.image_click));
            shareGraph();
        }
    }

    /**
     * Checks the credit button before showing the credit pie, so the segmented control matches the
     * chart. If the check change fires the group listener, that listener builds the pie first and
     * the direct call below finds it initialized, so it only shows it.
     */
    private void handleOnClickCreditDeposit() {
        radioButtonCredit.setChecked(true);
        handleOnClickCredit();
    }

    private void handleOnClickCredit() {
        graphType = 4;
        initGraph();
    }

    private void handleOnClickDeposit() {
        graphType = 3;
        initGraph();
    }

    /**
     * Pie types show the deposit/credit radio group in place of the title text; all other types
     * show the title.
     */
    private void setGraphTitle() {
        if (graphType == 3 || graphType == 4) {
            radioGroupCircleGraph.setVisibility(View.VISIBLE);
            vTextViewTitle.setVisibility(View.GONE);
        } else {
            radioGroupCircleGraph.setVisibility(View.GONE);
            vTextViewTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the line chart once: each non-null invoice gives an entry whose y is its total amount
     * parsed as a float and whose x is the loop index, with a label of date, a line break and
     * time. The table is read 1-based as i + 1. A total that does not parse throws to initGraph's
     * catch before the flag is set.
     */
    protected void setLineChartData()
    {
        if (!mIsLineInitialized) {
            ArrayList<String> xValues = new ArrayList<>();
            ArrayList<Entry> chartValues1 = new ArrayList<Entry>();

            for (int i =0; i < DepositInvoiceListActivityGen2.invoiceHashTable.size(); i++)
            {
                Invoice invoice = DepositInvoiceListActivityGen2.invoiceHashTable.get(i + 1);
                if (invoice != null)
                    chartValues1.add(new Entry(Float.parseFloat(invoice.getTotalAmount()), i, invoice, ""));
                if (invoice != null)
                    xValues.add(invoice.getOnlyDate() + "\n\r" + invoice.getOnlyTime());
            }

            // The line, circles and value text start transparent; the delayed runnable below
            // applies the real line color as the x animation starts.
            LineDataSet lineDataSet1 = new LineDataSet(chartValues1, "");
            lineDataSet1.setColor(Color.TRANSPARENT);
            lineDataSet1.setCircleColor(Color.TRANSPARENT);
            lineDataSet1.setLineWidth(2f);
            lineDataSet1.setCircleSize(3f);
            lineDataSet1.setDrawCircleHole(false);
            lineDataSet1.setValueTextSize(15);
            lineDataSet1.setValueTextColor(Color.TRANSPARENT);
            lineDataSet1.setFillAlpha(65);
            lineDataSet1.setFillColor(Color.BLUE);

            // The line chart shares axis styling with the bar charts and hides the right axis and
            // the legend.
            setCommonXAxis(mLineChart.getXAxis());
            setCommonYAxisLeft(mLineChart.getAxisLeft());
            mLineChart.getAxisRight().setEnabled(false);
            mLineChart.getLegend().setEnabled(false);
            LineData lineData = new LineData(xValues, lineDataSet1);
            mEntryLineMarkerView = new EntryLineMarkerView(this, R.layout.custom_marker_view_line);

            // Wider highlight tolerances than the bar charts (110 and 0.35 against 25 and 0.2), so
            // a tap near a point still selects it.
            mLineChart.setMaxDistanceForYHighLight(110);
            mLineChart.setAccurateForXHighLight(0.35f);
            mLineChart.setDoubleTapToZoomEnabled(true);
            mLineChart.setDragEnabled(true);


            mLineChart.setDescription("");
            mLineChart.setData(lineData);
            mLineChart.setAutoScaleMinMaxEnabled(true);
            mLineChart.setMarkerView(mEntryLineMarkerView);
            // The first layout shows at most 15 x values; the delayed runnable widens this to 4000
            // before zooming.
            mLineChart.setVisibleXRangeMaximum(15);
            mLineChart.setDrawGridBackground(false);
            mLineChart.setScaleYEnabled(false);
            
            // After 300 ms the line is colored, the x animation starts, the view scrolls to the
            // first and then to the last x value, and a zoom in is followed 100 ms later by a zoom
            // out. The maximum range is widened first so the zoom out is not held to 15 points.
            new Handler().postDelayed(() ->{
                        mLineChart.setVisibleXRangeMaximum(4000);
                        lineDataSet1.setColor(ContextCompat.getColor(DepositInvoiceGraphGen2Activity.this, R.color.graph_line));
                        lineDataSet1.setCircleColor(ContextCompat.getColor(DepositInvoiceGraphGen2Activity.this, R.color.graph_line));
                        mLineChart.animateX(700);
                        mLineChart.moveViewToX(0);
                        mLineChart.moveViewToX(mLineChart.getXValCount());
                        mLineChart.zoomIn();
                        new Handler().postDelayed(() -> mLineChart.zoomOut(), 100);
                    }, 300);

        }
        // Set outside the build block, so the flag is true after the first call whether or not
        // this call built anything.
        mIsLineInitialized = true;
        mLineChart.setVisibility(View.VISIBLE);
        mBarLayout.setVisibility(View.GONE);
        vLinearLayoutBarGraph.setVisibility(View.GONE);
        mPieDepositRelative.setVisibility(View.GONE);
        mPieCreditRelative.setVisibility(View.GONE);
        vTextViewTitle.setText(getString(R.string.graph_line_chart_balance));
    }
    
    /**
     * Builds the deposit pie once: common settings, data from getPieData(true), which also
     * installs a new legend adapter, then a rotation that centers slice 0 at 90 degrees. For a
     * first slice of 120 degrees the rotation is 90 − 60 = 30, the same as changeSelectedPieIndex
     * gives for index 0.
     */
    protected void setPieChartDeposit()
    {
        if (!mIsPieChartDepositInitialized) {
            setPieChartCommon(mPieChartDeposit);
            PieData pieData = getPieData(true);
            mPieChartDeposit.setData(pieData);
            mPieChartDeposit.invalidate();

            float rotationAngle = 90;
            // A pie with no positive groups has no drawn angles, so the rotation stays at 90
            // instead of reading index 0.
            if (mPieChartDeposit.getDrawAngles().length > 0)
            {
                rotationAngle = 90 - mPieChartDeposit.getDrawAngles()[0] / 2;
            }

            mPieChartDeposit.setRotationAngle(rotationAngle);
            mPieChartDeposit.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        }
        mIsPieChartDepositInitialized = true;
        mLineChart.setVisibility(View.GONE);
        mBarLayout.setVisibility(View.GONE);
        vLinearLayoutBarGraph.setVisibility(View.GONE);
        mPieDepositRelative.setVisibility(View.VISIBLE);
        mPieCreditRelative.setVisibility(View.GONE);
        vTextViewTitle.setText(getString(R.string.graph_pie_chart_deposit));
    }
    
    /**
     * Same build as the deposit pie using getPieData(false); any existing highlight is cleared
     * before the rotation is computed.
     */
    protected void setPieChartCredit()
    {
        if (!mIsPieChartCreditInitialized) {
            setPieChartCommon(mPieChartCredit);
            PieData pieData = getPieData(false);
            mPieChartCredit.setData(pieData);
            mPieChartCredit.highlightValues(null);
            mPieChartCredit.invalidate();

            float rotationAngle = 90;
            if (mPieChartCredit.getDrawAngles().length > 0) {
                rotationAngle = 90 - mPieChartCredit.getDrawAngles()[0] / 2;
            }

            mPieChartCredit.setRotationAngle(rotationAngle);
            mPieChartCredit.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        }
        mIsPieChartCreditInitialized = true;
        mLineChart.setVisibility(View.GONE);
        mBarLayout.setVisibility(View.GONE);
        vLinearLayoutBarGraph.setVisibility(View.GONE);
        mPieDepositRelative.setVisibility(View.GONE);
        mPieCreditRelative.setVisibility(View.VISIBLE);
        vTextViewTitle.setText(getString(R.string.graph_pie_chart_credit));
    }
        
    /**
     * Shared pie settings: values are drawn as percentages with the Persian typeface, slice labels
     * and the legend are hidden, and this activity receives slice taps. The hole is turned off, so
     * the hole and transparent circle sizes set below do not show while it stays off.
     */
    protected void setPieChartCommon(PieChart mChart)
    {
        mChart.setUsePercentValues(true);
        mChart.setDescription("");
        mChart.setExtraOffsets(5, 10, 5, 5);

        mChart.setDragDecelerationFrictionCoef(0.95f);

        mChart.setCenterTextTypeface(Util.getPersianTypeface());

        mChart.setDrawCenterText(false);

        mChart.setDrawHoleEnabled(false);
        mChart.setHoleColorTransparent(true);
        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setTransparentCircleAlpha(110);
        mChart.setHoleRadius(58f);
        mChart.setTransparentCircleRadius(61f);
        mChart.setDrawCenterText(true);
        // Rotation by touch is switched on and then off below, so it ends off and the pie turns
        // only through the setRotationAngle calls in this activity.
        mChart.setRotationAngle(0);
        mChart.setRotationEnabled(true);
        mChart.setHighlightPerTapEnabled(true);
        mChart.setOnChartValueSelectedListener(this);
        mChart.setDrawSliceText(false);
        mChart.setRotationEnabled(false);
        mChart.getLegend().setEnabled(false);
    }

    /**
     * The entry's x index is both the slice position and the legend row. Which pie container is
     * visible decides which adapter and chart changeSelectedPieIndex updates; a null entry is
     * ignored.
     */
    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
        if (e == null)
            return;
        
        int i = e.getXIndex();
        if (mPieCreditRelative.getVisibility() == View.VISIBLE) {
            changeSelectedPieIndex(false, i);
        }
        else if (mPieDepositRelative.getVisibility() == View.VISIBLE) {
            changeSelectedPieIndex(true, i);
        }
    }

    /**
     * Clears the legend selection of the visible pie with -1, which leaves the rotation as it is.
     */
    @Override
    public void onNothingSelected() {
        if (mPieCreditRelative.getVisibility() == View.VISIBLE) {
            changeSelectedPieIndex(false, -1);
        }
        else if (mPieDepositRelative.getVisibility() == View.VISIBLE) {
            changeSelectedPieIndex(true, -1);
        }
    }

    /**
     * Sums invoice amounts into fixed groups by description prefix, keeps only groups with a
     * positive sum and renumbers them from 0, so slice x index, legend row and color stay in step.
     * Deposit mode reads credit invoices with Double.parseDouble, while credit mode reads
     * non-credit invoices with Long.parseLong, where an amount with a decimal point throws to
     * initGraph's catch. As a side effect it replaces and fills mPieDepositAdapter or
     * mPieCreditAdapter and sets it on its list.
     */
    private PieData getPieData(boolean isDeposit) {

        ArrayList<Entry> yValues = new ArrayList<Entry>();
        ArrayList<String> xValues = new ArrayList<String>();
        ArrayList<PieModel> pieModels = new ArrayList<>();
        ArrayList<Integer> pieColors = new ArrayList<>();

        double totalAmount = 0;
        if (isDeposit)
        {
            // Fourteen deposit groups; group 0 collects every credit invoice whose description
            // matches none of the group 1 to 12 prefixes.
            pieModels.add(new PieModel(0, getString(R.string.graph_pie_deposit_group_00), 0, pieCharColors[0]));
            pieModels.add(new PieModel(1, getString(R.string.graph_pie_deposit_group_01), 0, pieCharColors[1]));
            pieModels.add(new PieModel(2, getString(R.string.graph_pie_deposit_group_02), 0, pieCharColors[2]));
            pieModels.add(new PieModel(3, getString(R.string.graph_pie_deposit_group_03), 0, pieCharColors[3]));
            pieModels.add(new PieModel(4, getString(R.string.graph_pie_deposit_group_04), 0, pieCharColors[4]));
            pieModels.add(new PieModel(5, getString(R.string.graph_pie_deposit_group_05), 0, pieCharColors[5]));
            pieModels.add(new PieModel(6, getString(R.string.graph_pie_deposit_group_06), 0, pieCharColors[6]));
            pieModels.add(new PieModel(7, getString(R.string.graph_pie_deposit_group_07), 0, pieCharColors[7]));
            pieModels.add(new PieModel(8, getString(R.string.graph_pie_deposit_group_08), 0, pieCharColors[8]));
            pieModels.add(new PieModel(9, getString(R.string.graph_pie_deposit_group_09), 0, pieCharColors[9]));
            pieModels.add(new PieModel(10, getString(R.string.graph_pie_deposit_group_10), 0, pieCharColors[10]));
            pieModels.add(new PieModel(11, getString(R.string.graph_pie_deposit_group_11), 0, pieCharColors[11]));
            pieModels.add(new PieModel(12, getString(R.string.graph_pie_deposit_group_12), 0, pieCharColors[12]));
            pieModels.add(new PieModel(13, getString(R.string.graph_pie_deposit_group_13), 0, pieCharColors[13]));
            
            // The table is read 1-based as i + 1; null entries and non-credit invoices are
            // skipped.
            for (int i = 0; i < DepositInvoiceListActivityGen2.invoiceHashTable.size(); i++)
            {
                Invoice invoice = DepositInvoiceListActivityGen2.invoiceHashTable.get(i + 1);

                if (invoice != null && invoice.isCredit())
                {
                    // Prefixes are tested in group order and the first match wins, so a
                    // description matching two prefixes counts only toward the lower group.
                    if (invoice.getDescription().startsWith(getString(R.string.graph_pie_deposit_group_01_pattern_0))) {
                        pieModels.get(1).Amount += Double.parseDouble(invoice.getAmount());
                    } else if (invoice.getDescription().startsWith(getString(R.string.graph_pie_deposit_group_02_pattern_0))) {
                        pieModels.get(2).Amount += Double.parseDouble(invoice.getAmount());
                    } else if (invoice.getDescription().startsWith(getString(R.string.graph_pie_deposit_group_03_pattern_0))) {
                        pieModels.get(3).Amount += Double.parseDouble(invoice.getAmount());
                    } else if (invoice.getDescription().startsWith(getString(R.string.graph_pie_deposit_group_04_pattern_0))) {
                        pieModels.get(4).Amount += Double.parseDouble(invoice.getAmount());
                    } else if (invoice.getDescription().startsWith(getString(R.string.graph_pie_deposit_group_05_pattern_0))) {
                        pieModels.get(5).Amount += Double.parseDouble(invoice.getAmount());
                    } else if (invoice.getDescription().startsWith(getString(R.string.graph_pie_deposit_group_06_pattern_0))) {
                        pieModels.get(6).Amount += Double.parseDouble(invoice.getAmount());
                    } else if (invoice.getDescription().startsWith(getString(R.string.graph_pie_deposit_group_07_pattern_0))) {
                        pieModels.get(7).Amount += Double.parseDouble(invoice.getAmount());
                    } else if (invoice.getDescription().startsWith(getString(R.string.graph_pie_deposit_group_08_pattern_0))) {
                        pieModels.get(8).Amount += Double.parseDouble(invoice.getAmount());
                    } else if (invoice.getDescription().startsWith(getString(R.string.graph_pie_deposit_group_09_pattern_0))) {
                        pieModels.get(9).Amount += Double.parseDouble(invoice.getAmount());
                    } else if (invoice.getDescription().startsWith(getString(R.string.graph_pie_deposit_group_10_pattern_0))) {
                        pieModels.get(10).Amount += Double.parseDouble(invoice.getAmount());
                    } else if (invoice.getDescription().startsWith(getString(R.string.graph_pie_deposit_group_11_pattern_0))) {
                        pieModels.get(11).Amount += Double.parseDouble(invoice.getAmount());
                    } else if (invoice.getDescription().startsWith(getString(R.string.graph_pie_deposit_group_12_pattern_0))) {
                        pieModels.get(12).Amount += Double.parseDouble(invoice.getAmount());
                    } else {
                        pieModels.get(0).Amount += Double.parseDouble(invoice.getAmount());
                    }

                    // totalAmount sums every invoice read in this pass, matched or not, and is the
                    // base for each legend percentage.
                    totalAmount += Double.parseDouble(invoice.getAmount());
                }
            }
        }
        else
        {
            // Thirteen credit groups; group 0 collects non-credit invoices that no prefix rule
            // below places elsewhere.
            pieModels.add(new PieModel(0, getString(R.string.graph_pie_credit_group_00), 0, pieCharColors[0]));
            pieModels.add(new PieModel(1, getString(R.string.graph_pie_credit_group_01), 0, pieCharColors[1]));
            pieModels.add(new PieModel(2, getString(R.string.graph_pie_credit_group_02), 0, pieCharColors[2]));
            pieModels.add(new PieModel(3, getString(R.string.graph_pie_credit_group_03), 0, pieCharColors[3]));
            pieModels.add(new PieModel(4, getString(R.string.graph_pie_credit_group_04), 0, pieCharColors[4]));
            pieModels.add(new PieModel(5, getString(R.string.graph_pie_credit_group_05), 0, pieCharColors[5]));
            pieModels.add(new PieModel(6, getString(R.string.graph_pie_credit_group_06), 0, pieCharColors[6]));
            pieModels.add(new PieModel(7, getString(R.string.graph_pie_credit_group_07), 0, pieCharColors[7]));
            pieModels.add(new PieModel(8, getString(R.string.graph_pie_credit_group_08), 0, pieCharColors[8]));
            pieModels.add(new PieModel(9, getString(R.string.graph_pie_credit_group_09), 0, pieCharColors[9]));
            pieModels.add(new PieModel(10, getString(R.string.graph_pie_credit_group_10), 0, pieCharColors[10]));
            pieModels.add(new PieModel(11, getString(R.string.graph_pie_credit_group_11), 0, pieCharColors[11]));
            pieModels.add(new PieModel(12, getString(R.string.graph_pie_credit_group_12), 0, pieCharColors[12]));

            for (int i = 0; i < DepositInvoiceListActivityGen2.invoiceHashTable.size(); i++)
            {
                Invoice invoice = DepositInvoiceListActivityGen2.invoiceHashTable.get(i + 1);
                
                if (invoice != null && !invoice.isCredit())
                {
                    // Groups 1 and 7 each accept three prefixes and the other groups one each,
                    // still tested in group order.
                    if (invoice.getDescription().startsWith(getString(R.string.graph_pie_credit_group_01_pattern_0))
                       || invoice.getDescription().startsWith(getString(R.string.graph_pie_credit_group_01_pattern_1))
                       || invoice.getDescription().startsWith(getString(R.string.graph_pie_credit_group_01_pattern_2)))
                    {
                        pieModels.get(1).Amount += Long.parseLong(invoice.getAmount());
                    }
                    else if (invoice.getDescription().startsWith(getString(R.string.graph_pie_credit_group_02_pattern_0)))
                    {
                        pieModels.get(2).Amount += Long.parseLong(invoice.getAmount());
                    }
                    else if (invoice.getDescription().startsWith(getString(R.string.graph_pie_credit_group_03_pattern_0)))
                    {
                        pieModels.get(3).Amount += Long.parseLong(invoice.getAmount());
                    }
                    else if (invoice.getDescription().startsWith(getString(R.string.graph_pie_credit_group_04_pattern_0)))
                    {
                        pieModels.get(4).Amount += Long.parseLong(invoice.getAmount());
                    }
                    else if (invoice.getDescription().startsWith(getString(R.string.graph_pie_credit_group_05_pattern_0)))
                    {
                        pieModels.get(5).Amount += Long.parseLong(invoice.getAmount());
                    }
                    else if (invoice.getDescription().startsWith(getString(R.string.graph_pie_credit_group_06_pattern_0)))
                    {
                        pieModels.get(6).Amount += Long.parseLong(invoice.getAmount());
                    }
                    else if (invoice.getDescription().startsWith(getString(R.string.graph_pie_credit_group_07_pattern_0))
                        || invoice.getDescription().startsWith(getString(R.string.graph_pie_credit_group_07_pattern_1))
                        || invoice.getDescription().startsWith(getString(R.string.graph_pie_credit_group_07_pattern_2)))
                    {
                        pieModels.get(7).Amount += Long.parseLong(invoice.getAmount());
                    }
                    else if (invoice.getDescription().startsWith(getString(R.string.graph_pie_credit_group_08_pattern_0)))
                    {
                        pieModels.get(8).Amount += Long.parseLong(invoice.getAmount());
                    }
                    else if (invoice.getDescription().startsWith(getString(R.string.graph_pie_credit_group_09_pattern_0)))
                    {
                        pieModels.get(9).Amount += Long.parseLong(invoice.getAmount());
                    }
                    else if (invoice.getDescription().startsWith(getString(R.string.graph_pie_credit_group_10_pattern_0)))
                    {
                        pieModels.get(10).Amount += Long.parseLong(invoice.getAmount());
                    }
                    else if (invoice.getDescription().startsWith(getString(R.string.graph_pie_credit_group_11_pattern_0)))
                    {
                        pieModels.get(11).Amount += Long.parseLong(invoice.getAmount());
                    }
                    else if (invoice.getDescription().startsWith(getString(R.string.graph_pie_credit_group_12_pattern_0)))
                    {
                        pieModels.get(12).Amount += Long.parseLong(invoice.getAmount());
                    }
                    else if (invoice.getDescription().contains("_") 
                            && invoice.getDescription().length() > invoice.getDescription().indexOf("_") + 1
                            && invoice.getDescription().substring(invoice.getDescription().indexOf("_") + 1).startsWith(getString(R.string.graph_pie_credit_group_01_pattern_0)))
                    {
                        pieModels.get(1).Amount += Long.parseLong(invoice.getAmount());
                    }
                    else
                    {
                        pieModels.get(0).Amount += Long.parseLong(invoice.getAmount());
                    }

                    totalAmount += Long.parseLong(invoice.getAmount());
                }
            }
        }
        
        // A fresh, empty adapter is created on each build; the list listeners in setupForm read
        // the field, so they pick up the new adapter.
        if (isDeposit)
            mPieDepositAdapter = new PieLegendAdapter(new ArrayList<PieModel>(), this, R.layout.view_pie_legand, false);
        else
            mPieCreditAdapter = new PieLegendAdapter(new ArrayList<PieModel>(), this, R.layout.view_pie_legand, false);
        ArrayList<PieModel> pieLegendListItems = new ArrayList<>();
        int index = 0;
        
        // Only groups with a positive sum become slices, and index counts only those. For sums 0,
        // 500, 0 and 250 with a total of 750, group 1 becomes index 0 at 66.67 percent and group 3
        // becomes index 1 at 33.33 percent.
        for (int i = 0; i < pieModels.size(); i++) {
            if (pieModels.get(i).Amount > 0) {
                xValues.add(pieModels.get(i).Name);
                yValues.add(new Entry((float)pieModels.get(i).Amount, index));
                pieColors.add(pieModels.get(i).Color);
                pieLegendListItems.add(new PieModel(index, pieModels.get(i).Name, pieModels.get(i).Amount, pieModels.get(i).Color));
                // Computed in float from the group amount and the sum of every invoice read, so
                // the percentages add to about 100 when all sums are positive.
                pieLegendListItems.get(index).Percent = ((float)pieModels.get(i).Amount / (float)totalAmount) * 100;
                index++;
            }
        }
        
        // Clearing and refilling before setAdapter leaves the list holding exactly the kept
        // groups, in the same order as the slices.
        if (isDeposit) {
            mPieDepositAdapter.clear();
            mPieDepositAdapter.addAll(pieLegendListItems);
            mPieDepositListView.setAdapter(mPieDepositAdapter);
        }
        else {
            mPieCreditAdapter.clear();
            mPieCreditAdapter.addAll(pieLegendListItems);
            mPieCreditListView.setAdapter(mPieCreditAdapter);
        }

        // No gap between slices, and a highlighted slice is pushed 5 units outward, which is how a
        // legend selection shows on the pie.
        PieDataSet pieDataSet = new PieDataSet(yValues, "");
        pieDataSet.setSliceSpace(0f);
        pieDataSet.setSelectionShift(5f);
        pieDataSet.setDrawValues(true);
        pieDataSet.setColors(pieColors);

        PieData pieData = new PieData(xValues, pieDataSet);
        // With percent values on, each slice shows its share with at most two decimals, for
        // example 33.333 shows as 33.33.
        pieData.setValueFormatter(new PercentFormatter(new DecimalFormat("###.##")));
        pieData.setValueTextSize(11f);
        pieData.setValueTextColor(Color.WHITE);
        pieData.setValueTypeface(Util.getPersianTypeface());

        return pieData;
    }

    /**
     * Left y axis shared by the line chart and all three bar charts; it starts at zero, so the
     * baseline is included, and its axis line is transparent while grid lines keep the
     * graph_matrix color.
     */
    private void setCommonYAxisLeft(YAxis yAxis)
    {
        yAxis.setGridColor(ContextCompat.getColor(this, R.color.graph_matrix));
        yAxis.setTypeface(Util.getPersianTypeface());
        yAxis.setStartAtZero(true);
        yAxis.setAxisLineColor(Color.TRANSPARENT);
        yAxis.setTextColor(ContextCompat.getColor(this, R.color.graph_text_left));
    }

    /**
     * X axis shared by the line and bar charts: labels sit at the bottom rotated 270 degrees with
     * no enforced spacing, which suits the two-line labels built with a line break in
     * setLineChartData and for the hour bars.
     */
    private void setCommonXAxis(XAxis xAxis)
    {
        xAxis.setTypeface(Util.getPersianTypeface());
        xAxis.setTextSize(10);
        xAxis.setTextColor(ContextCompat.getColor(this, R.color.graph_text_bottom_first));
        xAxis.setTextColorSecondary(ContextCompat.getColor(this, R.color.graph_text_bottom_second));
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setSpaceBetweenLabels(0);
        xAxis.setLabelRotationAngle(270);
        xAxis.setYOffset(7);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGridColor(ContextCompat.getColor(this, R.color.graph_matrix));
        xAxis.setAxisLineColor(Color.TRANSPARENT);
    }

    /**
     * Runs once per activity: builds continuous key lists from the earliest to the latest invoice
     * for months, days and hours, sets every key to 0 in both credit and debit maps, then adds
     * credit amounts and subtracts debit amounts into each bucket. Periods without invoices
     * therefore stay as zero bars. Any exception is logged and leaves the collections partly
     * filled; since mMonthMapCredit is already non-null, a later call does not rebuild them.
     */
    protected void initialBarDatas()
    {
        try {
            if (mMonthMapCredit != null)
                return;

            mMonthMapCredit = new HashMap<>();
            mMonthMapDebit = new HashMap<>();
            mDayMapCredit = new HashMap<>();
            mDayMapDebit = new HashMap<>();
            mHourMapCredit = new HashMap<>();
            mHourMapDebit = new HashMap<>();
            mMonthKeys = new ArrayList<>();
            mDayKeys = new ArrayList<>();
            mHourKeys = new ArrayList<>();
            mInvoiceFrom = null;
            mInvoiceTo = null;

            for (int i = 0; i < DepositInvoiceListActivityGen2.invoiceHashTable.size(); i++) {
                Invoice invoice = DepositInvoiceListActivityGen2.invoiceHashTable.get(i + 1);
                if (invoice != null) {
                    // mInvoiceTo is the first invoice found with row 1, and mInvoiceFrom the
                    // invoice with the largest row. The key loops run from From to To, so they
                    // expect the largest row to hold the earliest date.
                    if (mInvoiceTo == null && invoice.getRow() == 1)
                        mInvoiceTo = DepositInvoiceListActivityGen2.invoiceHashTable.get(i + 1);

                    if (mInvoiceFrom == null || invoice.getRow() > mInvoiceFrom.getRow())
                        mInvoiceFrom = DepositInvoiceListActivityGen2.invoiceHashTable.get(i + 1);
                }
            }

            // Without a row 1 invoice, the range collapses to start and end at mInvoiceFrom.
            if (mInvoiceTo == null)
                mInvoiceTo = mInvoiceFrom;


            // With no invoices every date part is 0, and each loop below then yields a single
            // all-zero key, such as 00/00 for months.
            int fromYear = (mInvoiceFrom != null) ? Util.formatYear(mInvoiceFrom.getDateForGraph()) : 0;
            int fromMonth = (mInvoiceFrom != null) ? Util.formatMonth(mInvoiceFrom.getDateForGraph()) : 0;
            int fromDay = (mInvoiceFrom != null) ? Util.formatDay(mInvoiceFrom.getDateForGraph()) : 0;
            int fromHour = (mInvoiceFrom != null) ? Util.formatHour(mInvoiceFrom.getDateForGraph()) : 0;
            int toYear = (mInvoiceTo != null) ? Util.formatYear(mInvoiceTo.getDateForGraph()) : 0;
            int toMonth = (mInvoiceTo != null) ? Util.formatMonth(mInvoiceTo.getDateForGraph()) : 0;
            int toDay = (mInvoiceTo != null) ? Util.formatDay(mInvoiceTo.getDateForGraph()) : 0;
            int toHour = (mInvoiceTo != null) ? Util.formatHour(mInvoiceTo.getDateForGraph()) : 0;

            // Month keys are the year and month padded to two digits. From year 01 month 11 to
            // year 02 month 02 the loop emits 01/11, 01/12, 02/01 and 02/02, and stops when the
            // month becomes 03.
            int i = fromYear;
            int j = fromMonth;
            while (true)
            {
                String key = Util.addLeadingZero(i,2) + "/" + Util.addLeadingZero(j,2);
                mMonthKeys.add(key);
                mMonthMapCredit.put(key, (long) 0);
                mMonthMapDebit.put(key, (long) 0);

                if (j < 12)
                    j = j + 1;
                else
                {
                    i = i + 1;
                    j = 1;
                }

                // The end test runs after the increment, so the first key is always emitted and
                // the loop stops once the next key would pass the end month.
                if (i > toYear || (i == toYear && j > toMonth))
                    break;
            }

            // Day keys add the padded day and step through the calendar day by day from the start
            // date, restarting the month and year counters from the start values.
            i = fromYear;
            j = fromMonth;
            int k = fromDay;
            while (true)
            {
                String key = Util.addLeadingZero(i,2) + "/" + Util.addLeadingZero(j,2) + "/" + Util.addLeadingZero(k,2);
                mDayKeys.add(key);
                mDayMapCredit.put(key, (long) 0);
                mDayMapDebit.put(key, (long) 0);

                // Day k advances while below the month's last day: 31 for months 1 to 6, 30 for
                // months 7 to 11, 29 for month 12, or 30 when Calender.isLeepYear(i + 1300) is
                // true. From 01/06/30 to 01/07/02 the keys are 01/06/30, 01/06/31, 01/07/01 and
                // 01/07/02.
                if ((j <= 6 && k < 31) || (j >= 7 && j <= 11 && k < 30) || (j == 12 && k < 29) || (j == 12 && k == 29 && Calender.isLeepYear(i + 1300)))
                    k = k + 1;
                else {
                    if (j < 12 )
                        j = j + 1;
                    else
                    {
                        i = i + 1;
                        j = 1;
                    }

                    k = 1;
                }


                // Stops once the next key would pass the end year, month or day; as with months,
                // at least one key is always added.
                if (i > toYear || (i == toYear && j > toMonth) || (i == toYear && j == toMonth && k > toDay))
                    break;
            }

            // Hour keys append a padded hour and the fixed suffix :00:00 after a dash;
            // setBarChartData later splits each key at that dash to build the label.
            i = fromYear;
            j = fromMonth;
            k = fromDay;
            int l = fromHour;
            while (true)
            {
                String key = Util.addLeadingZero(i,2) + "/" + Util.addLeadingZero(j,2) + "/" + Util.addLeadingZero(k,2) + "-" + Util.addLeadingZero(l,2) + ":00:00";
                mHourKeys.add(key);
                mHourMapCredit.put(key, (long) 0);
                mHourMapDebit.put(key, (long) 0);

                // Hours run 0 to 23, then the day advances with the same month-length rules as the
                // day loop and the hour restarts at 0. From day 01 hour 22 to day 02 hour 01 the
                // keys cover hours 22 and 23, then 00 and 01 of the next day.
                if (l < 23)
                    l = l + 1;
                else if ((j <= 6 && k < 31) || (j >= 7 && j <= 11 && k < 30))
                {
                    k = k + 1;
                    l = 0;
                }
                else if (j == 12 && k < 29)
                {
                    k = k + 1;
                    l = 0;
                }
                else if (j == 12 && k == 29 && Calender.isLeepYear(i + 1300))
                {
                    k = k + 1;
                    l = 0;
                }
                else {
                    if (j < 12)
                    {
                        j = j + 1;
                        l = 0;
                    }
                    else
                    {
                        i = i+ 1;
                        l = 0;
                        j = 1;
                    }

                    k = 1;
                }

                // Adds an hour test to the day test, so the last key is the end invoice's hour.
                if (i > toYear || (i == toYear && j > toMonth) || (i == toYear && j == toMonth && k > toDay) || (i == toYear && j == toMonth && k == toDay && l > toHour))
                    break;
            }

            // This pass reads keys 0 through size, one more than the loops above, which read i +
            // 1; null entries are skipped.
            for (i = 0; i < DepositInvoiceListActivityGen2.invoiceHashTable.size() + 1; i++) {
                Invoice invoice = DepositInvoiceListActivityGen2.invoiceHashTable.get(i);

                if (invoice != null) {
                    // The lookups below rely on Util.getDateUntilMonth, Day and Hour returning
                    // strings in exactly the key shapes built above; a key outside the generated
                    // range makes get return null, and unboxing it throws into the catch.
                    String monthKey = Util.getDateUntilMonth(invoice.getDateForGraph());
                    String dayKey = Util.getDateUntilDay(invoice.getDateForGraph());
                    String hourKey = Util.getDateUntilHour(invoice.getDateForGraph());

                    if (invoice.isCredit()) {
                        // Credits add and debits subtract, so a month with credits of 500 and 200
                        // and a debit of 300 holds 700 in the credit map and −300 in the debit
                        // map.
                        mMonthMapCredit.put(monthKey, mMonthMapCredit.get(monthKey) + Long.parseLong(invoice.getAmount()));
                    } else {
                        mMonthMapDebit.put(monthKey, mMonthMapDebit.get(monthKey) - Long.parseLong(invoice.getAmount()));
                    }

                    if (invoice.isCredit()) {
                        mDayMapCredit.put(dayKey, mDayMapCredit.get(dayKey) + Long.parseLong(invoice.getAmount()));
                    } else {
                        mDayMapDebit.put(dayKey, mDayMapDebit.get(dayKey) - Long.parseLong(invoice.getAmount()));
                    }

                    if (invoice.isCredit()) {
                        mHourMapCredit.put(hourKey, mHourMapCredit.get(hourKey) + Long.parseLong(invoice.getAmount()));
                    } else {
                        mHourMapDebit.put(hourKey, mHourMapDebit.get(hourKey) - Long.parseLong(invoice.getAmount()));
                    }
                }
            }
        }
        catch (Exception e)
        {
            Log.e(this.getClass().getSimpleName() + " :initialBarDatas", e.getClass().getName() + ": "
                    + e.getMessage());
        }
    }

    /**
     * Bars and value text start transparent; the visible colors come from the per-bar arrays set
     * in showBarChart*. The value text size is set to 15 and then 14, so 14 applies. The shadow
     * color and 10 percent bar spacing shape each bar pair.
     */
    protected void setBarDataSetCredit(BarDataSet barDataSet)
    {
        barDataSet.setColor(Color.TRANSPARENT);
        barDataSet.setValueTextSize(15);
        barDataSet.setValueTextColor(Color.TRANSPARENT);
        barDataSet.setValueTypeface(Util.getPersianTypeface());
        barDataSet.setValueTextSize(14);
        barDataSet.setHighlightEnabled(true);
        barDataSet.setHighLightColor(Color.BLACK);
        barDataSet.setBarShadowColor(ContextCompat.getColor(this, R.color.marker_shadow));
        barDataSet.setBarSpacePercent(10);
    }

    /**
     * Applies the same settings as setBarDataSetCredit, for the debit datasets.
     */
    protected void setBarDataSetDebit(BarDataSet barDataSet)
    {
        barDataSet.setColor(Color.TRANSPARENT);
        barDataSet.setValueTextSize(15);
        barDataSet.setValueTextColor(Color.TRANSPARENT);
        barDataSet.setValueTypeface(Util.getPersianTypeface());
        barDataSet.setValueTextSize(14);
        barDataSet.setHighlightEnabled(true);
        barDataSet.setHighLightColor(Color.BLACK);
        barDataSet.setBarShadowColor(ContextCompat.getColor(this, R.color.marker_shadow));
        barDataSet.setBarSpacePercent(10);
    }

    /**
     * Shared bar chart settings: only the left axis, no legend, no double-tap zoom, and horizontal
     * drag and zoom with y scaling off, so zooming changes only the number of bars shown.
     */
    protected void setBarChartCommon(BarChart barChart)
    {
        setCommonXAxis(barChart.getXAxis());
        setCommonYAxisLeft(barChart.getAxisLeft());
        barChart.getAxisRight().setEnabled(false);
        barChart.getLegend().setEnabled(false);
        barChart.setMaxDistanceForYHighLight(25);
        barChart.setAccurateForXHighLight(0.2f);
        barChart.setDoubleTapToZoomEnabled(false);
        barChart.setDragEnabled(true);
        barChart.setDescription("");
        barChart.setAutoScaleMinMaxEnabled(true);
        barChart.setVisibleXRangeMaximum(15);
        barChart.setDrawGridBackground(false);
        barChart.setScaleYEnabled(false);
    }

    /**
     * Builds data for all three bar charts on first call, after initialBarDatas. Each period key
     * gives a credit and a debit BarEntry at the same x index, each carrying a BarDataEntry with
     * amount, key, period type and account currency for the marker. The data is attached to a
     * chart only when showBarChart* first displays it.
     */
    protected void setBarChartData()
    {
        if (!mIsBarInitialized) {
            initialBarDatas();

            ArrayList<String> monthXValues = new ArrayList<>();
            ArrayList<String> dayXValues = new ArrayList<>();
            ArrayList<String> hourXValues = new ArrayList<>();
            ArrayList<BarEntry> monthCreditYValues = new ArrayList<>();
            ArrayList<BarEntry> monthDebitYValues = new ArrayList<>();
            ArrayList<BarEntry> dayCreditYValues = new ArrayList<>();
            ArrayList<BarEntry> dayDebitYValues = new ArrayList<>();
            ArrayList<BarEntry> hourCreditYValues = new ArrayList<>();
            ArrayList<BarEntry> hourDebitYValues = new ArrayList<>();

            // Arrays are sized to the key lists so each bar has one color slot; setColors receives
            // them in showBarChart*.
            mColorMonthCredit = new int[mMonthKeys.size()];
            mColorMonthDebit = new int[mMonthKeys.size()];
            mColorDayCredit = new int[mDayKeys.size()];
            mColorDayDebit = new int[mDayKeys.size()];
            mColorHourCredit = new int[mHourKeys.size()];
            mColorHourDebit = new int[mHourKeys.size()];

            for (int i = 0; i < mMonthKeys.size(); i++) {

                BarDataEntry creditEntry = new BarDataEntry(true, mMonthMapCredit.get(mMonthKeys.get(i)), mMonthKeys.get(i), BarDataEntry.Type.Monthly);
                BarDataEntry debitEntry = new BarDataEntry(false, mMonthMapDebit.get(mMonthKeys.get(i)), mMonthKeys.get(i), BarDataEntry.Type.Monthly);
                // The currency comes from the static deposit of DepositInvoiceListActivityGen2 and
                // is read for every entry.
                creditEntry.setCurrency(DepositInvoiceListActivityGen2.deposit.getCurrency());
                debitEntry.setCurrency(DepositInvoiceListActivityGen2.deposit.getCurrency());
                // Only the first bar carries the range start date and only the last carries the
                // end date; with a single key, one entry gets both.
                if (i == 0 && mInvoiceFrom != null) {
                    creditEntry.setDateFrom(mInvoiceFrom.getDateForGraph());
                    debitEntry.setDateFrom(mInvoiceFrom.getDateForGraph());
                }

                if (i == mMonthKeys.size() - 1 && mInvoiceTo != null) {
                    creditEntry.setDateTo(mInvoiceTo.getDateForGraph());
                    debitEntry.setDateTo(mInvoiceTo.getDateForGraph());
                }

                monthCreditYValues.add(new BarEntry(mMonthMapCredit.get(mMonthKeys.get(i)), i, creditEntry));
                monthDebitYValues.add(new BarEntry(mMonthMapDebit.get(mMonthKeys.get(i)), i, debitEntry));
                monthXValues.add(mMonthKeys.get(i));

                mColorMonthCredit[i] = ContextCompat.getColor(this, R.color.marker_credit_main);
                mColorMonthDebit[i] = ContextCompat.getColor(this, R.color.marker_debit_main);
            }

            for (int i = 0; i < mDayKeys.size(); i++) {

                BarDataEntry creditEntry = new BarDataEntry(true, mDayMapCredit.get(mDayKeys.get(i)), mDayKeys.get(i), BarDataEntry.Type.Daily);
                BarDataEntry debitEntry = new BarDataEntry(false, mDayMapDebit.get(mDayKeys.get(i)), mDayKeys.get(i), BarDataEntry.Type.Daily);
                creditEntry.setCurrency(DepositInvoiceListActivityGen2.deposit.getCurrency());
                debitEntry.setCurrency(DepositInvoiceListActivityGen2.deposit.getCurrency());
                if (i == 0 && mInvoiceFrom != null) {
                    creditEntry.setDateFrom(mInvoiceFrom.getDateForGraph());
                    debitEntry.setDateFrom(mInvoiceFrom.getDateForGraph());
                }

                if (i == mDayKeys.size() - 1 && mInvoiceTo != null) {
                    creditEntry.setDateTo(mInvoiceTo.getDateForGraph());
                    debitEntry.setDateTo(mInvoiceTo.getDateForGraph());
                }

                dayCreditYValues.add(new BarEntry(mDayMapCredit.get(mDayKeys.get(i)), i, creditEntry));
                dayDebitYValues.add(new BarEntry(mDayMapDebit.get(mDayKeys.get(i)), i, debitEntry));
                dayXValues.add(mDayKeys.get(i));

                mColorDayCredit[i] = ContextCompat.getColor(this, R.color.marker_credit_main);
                mColorDayDebit[i] = ContextCompat.getColor(this, R.color.marker_debit_main);
            }

            for (int i = 0; i < mHourKeys.size(); i++) {

                BarDataEntry creditEntry = new BarDataEntry(true, mHourMapCredit.get(mHourKeys.get(i)), mHourKeys.get(i), BarDataEntry.Type.Hourly);
                BarDataEntry debitEntry = new BarDataEntry(false, mHourMapDebit.get(mHourKeys.get(i)), mHourKeys.get(i), BarDataEntry.Type.Hourly);
                creditEntry.setCurrency(DepositInvoiceListActivityGen2.deposit.getCurrency());
                debitEntry.setCurrency(DepositInvoiceListActivityGen2.deposit.getCurrency());
                if (i == 0 && mInvoiceFrom != null) {
                    creditEntry.setDateFrom(mInvoiceFrom.getDateForGraph());
                    debitEntry.setDateFrom(mInvoiceFrom.getDateForGraph());
                }

                if (i == mHourKeys.size() - 1 && mInvoiceTo != null) {
                    creditEntry.setDateTo(mInvoiceTo.getDateForGraph());
                    debitEntry.setDateTo(mInvoiceTo.getDateForGraph());
                }

                hourCreditYValues.add(new BarEntry(mHourMapCredit.get(mHourKeys.get(i)), i, creditEntry));
                hourDebitYValues.add(new BarEntry(mHourMapDebit.get(mHourKeys.get(i)), i, debitEntry));
                // The date and hour are split at the '-' separator, so any year width works. For
                // example, 1402/11/05-14:00:00 gives the date 1402/11/05 and the label "14 - 15".
                // For hour 23 the label reads "23 - 24".
                int dash = mHourKeys.get(i).indexOf('-');
                String from = mHourKeys.get(i).substring(dash + 1, dash + 3);
                String to = Util.addLeadingZero(Integer.parseInt(from) + 1, 2);
                hourXValues.add(mHourKeys.get(i).substring(0, dash) + "\n\r" + from + " - " + to);

                mColorHourCredit[i] = ContextCompat.getColor(this, R.color.marker_credit_main);
                mColorHourDebit[i] = ContextCompat.getColor(this, R.color.marker_debit_main);
            }

            //Month
            mBarDataSetMonthCredit = new BarDataSet(monthCreditYValues, "");
            mBarDataSetMonthDebit = new BarDataSet(monthDebitYValues, "");
            setBarDataSetCredit(mBarDataSetMonthCredit);
            setBarDataSetDebit(mBarDataSetMonthDebit);

            //Day
            mBarDataSetDayCredit = new BarDataSet(dayCreditYValues, "");
            mBarDataSetDayDebit = new BarDataSet(dayDebitYValues, "");
            setBarDataSetCredit(mBarDataSetDayCredit);
            setBarDataSetDebit(mBarDataSetDayDebit);

            //Hour
            mBarDataSetHourCredit = new BarDataSet(hourCreditYValues, "");
            mBarDataSetHourDebit = new BarDataSet(hourDebitYValues, "");
            setBarDataSetCredit(mBarDataSetHourCredit);
            setBarDataSetDebit(mBarDataSetHourDebit);

            // Credit is added before debit, so in each BarData credit is dataset 0 and debit is
            // dataset 1, and each pair is grouped at the same x index.
            List<BarDataSet> monthBarDataSets = new ArrayList<>();
            monthBarDataSets.add(mBarDataSetMonthCredit);
            monthBarDataSets.add(mBarDataSetMonthDebit);
            mBarDataMonth = new BarData(monthXValues, monthBarDataSets);

            List<BarDataSet> dayBarDataSets = new ArrayList<>();
            dayBarDataSets.add(mBarDataSetDayCredit);
            dayBarDataSets.add(mBarDataSetDayDebit);
            mBarDataDay = new BarData(dayXValues, dayBarDataSets);

            List<BarDataSet> hourBarDataSets = new ArrayList<>();
            hourBarDataSets.add(mBarDataSetHourCredit);
            hourBarDataSets.add(mBarDataSetHourDebit);
            mBarDataHour = new BarData(hourXValues, hourBarDataSets);

            // Three separate marker instances, one per chart, so swapping markers in showBarChart*
            // never moves one marker between charts.
            mEntryBarMarkerViewMonth = new EntryBarMarkerView(this, R.layout.custom_marker_view_bar);
            mEntryBarMarkerViewDay = new EntryBarMarkerView(this, R.layout.custom_marker_view_bar);
            mEntryBarMarkerViewHour = new EntryBarMarkerView(this, R.layout.custom_marker_view_bar);

            setBarChartCommon(mBarChartMonth);
            setBarChartCommon(mBarChartDay);
            setBarChartCommon(mBarChartHour);

            // Opens the finest period that still has more than one bar: months when the range
            // spans two or more months, otherwise days when it spans two or more days, otherwise
            // hours. Invoices within one month but on different days open the day chart.
            if (mMonthKeys.size() > 1)
                showBarChartMonth();
            else if (mDayKeys.size() > 1)
                showBarChartDay();
            else
                showBarChartHour();
        }
        // Set outside the build block, so later calls only make the bar area and period labels
        // visible and hide the line and pie views.
        mIsBarInitialized = true;
        mBarLayout.setVisibility(View.VISIBLE);
        vLinearLayoutBarGraph.setVisibility(View.VISIBLE);
        mLineChart.setVisibility(View.GONE);
        mPieDepositRelative.setVisibility(View.GONE);
        mPieCreditRelative.setVisibility(View.GONE);
        vTextViewTitle.setText(getString(R.string.graph_bar_chart_credit_debit));
    }

    /**
     * Shows only the month chart with its marker and marks the Monthly label as current by color
     * and by disabling it. On first display it attaches colors and data with the visible range
     * pinned to exactly 12. After 300 ms it animates, scrolls to x 0 and then to twice the x
     * count, zooms in, and 100 ms later zooms out and relaxes the range to 1 through 4000 for free
     * zooming.
     */
    protected void showBarChartMonth()
    {
        try {
            mBarChartMonth.setVisibility(View.VISIBLE);
            mBarChartDay.setVisibility(View.GONE);
            mBarChartHour.setVisibility(View.GONE);
            mBarChartMonth.setMarkerView(mEntryBarMarkerViewMonth);
            mBarChartDay.setMarkerView(null);
            mBarChartHour.setMarkerView(null);

            vTextViewBarMonthly.setTextColor(ContextCompat.getColor(this, R.color.marker_debit_main));
            vTextViewBarDaily.setTextColor(ContextCompat.getColor(this, R.color.firstTextColor));
            vTextViewBarHourly.setTextColor(ContextCompat.getColor(this, R.color.firstTextColor));

            vTextViewBarMonthly.setEnabled(false);
            vTextViewBarDaily.setEnabled(true);
            vTextViewBarHourly.setEnabled(true);

            if (!mIsBarMonthInitialized) {
                mBarChartMonth.setVisibleXRangeMinimum(12);
                mBarChartMonth.setVisibleXRangeMaximum(12);
                mBarDataSetMonthCredit.setColors(mColorMonthCredit);
                mBarDataSetMonthDebit.setColors(mColorMonthDebit);
                mBarChartMonth.setData(mBarDataMonth);

                new Handler().postDelayed(() -> {
                        mBarChartMonth.animateX(700);
                        mBarChartMonth.moveViewToX(0);
                        mBarChartMonth.moveViewToX(mBarChartMonth.getXValCount() * 2);
                        mBarChartMonth.zoomIn();
                        new Handler().postDelayed(() -> {
                            mBarChartMonth.zoomOut();
                            mBarChartMonth.setVisibleXRangeMinimum(1);
                            mBarChartMonth.setVisibleXRangeMaximum(4000);
                        }, 100);
                }, 300);

                mIsBarMonthInitialized = true;
            }
        } catch (Exception e) {
            // An exception here, such as data not yet built, is logged and the chart keeps
            // whatever state was reached.
            Log.e(null, "", e);
        }
    }

    /**
     * Same steps as showBarChartMonth for the day chart, with an initial visible span of 30 bars
     * and the Daily label marked as current.
     */
    protected void showBarChartDay()
    {
        try {
            mBarChartMonth.setVisibility(View.GONE);
            mBarChartDay.setVisibility(View.VISIBLE);
            mBarChartHour.setVisibility(View.GONE);
            mBarChartMonth.setMarkerView(null);
            mBarChartDay.setMarkerView(mEntryBarMarkerViewDay);
            mBarChartHour.setMarkerView(null);

            vTextViewBarMonthly.setTextColor(ContextCompat.getColor(this, R.color.firstTextColor));
            vTextViewBarDaily.setTextColor(ContextCompat.getColor(this, R.color.marker_debit_main));
            vTextViewBarHourly.setTextColor(ContextCompat.getColor(this, R.color.firstTextColor));
            
            vTextViewBarMonthly.setEnabled(true);
            vTextViewBarDaily.setEnabled(false);
            vTextViewBarHourly.setEnabled(true);

            if (!mIsBarDayInitialized) {
                mBarChartDay.setVisibleXRangeMinimum(30);
                mBarChartDay.setVisibleXRangeMaximum(30);
                mBarDataSetDayCredit.setColors(mColorDayCredit);
                mBarDataSetDayDebit.setColors(mColorDayDebit);
                mBarChartDay.setData(mBarDataDay);

                new Handler().postDelayed(() -> {
                        mBarChartDay.animateX(700);
                        mBarChartDay.moveViewToX(0);
                        mBarChartDay.moveViewToX(mBarChartDay.getXValCount() * 2);
                        mBarChartDay.zoomIn();
                        new Handler().postDelayed(() -> {
                            mBarChartDay.zoomOut();
                            mBarChartDay.setVisibleXRangeMinimum(1);
                            mBarChartDay.setVisibleXRangeMaximum(4000);
                        }, 100);
                }, 300);
                mIsBarDayInitialized = true;
            }
        } catch (Exception e) {
            Log.e(null, "", e);
        }
    }

    /**
     * Same steps as showBarChartMonth for the hour chart, with an initial visible span of 24 bars
     * and the Hourly label marked as current.
     */
    protected void showBarChartHour()
    {
        try {
            mBarChartMonth.setVisibility(View.GONE);
            mBarChartDay.setVisibility(View.GONE);
            mBarChartHour.setVisibility(View.VISIBLE);
            mBarChartMonth.setMarkerView(null);
            mBarChartDay.setMarkerView(null);
            mBarChartHour.setMarkerView(mEntryBarMarkerViewHour);

            vTextViewBarMonthly.setTextColor(ContextCompat.getColor(this, R.color.firstTextColor));
            vTextViewBarDaily.setTextColor(ContextCompat.getColor(this, R.color.firstTextColor));
            vTextViewBarHourly.setTextColor(ContextCompat.getColor(this, R.color.marker_debit_main));

            vTextViewBarMonthly.setEnabled(true);
            vTextViewBarDaily.setEnabled(true);
            vTextViewBarHourly.setEnabled(false);

            if (!mIsBarHourInitialized) {
                mBarChartHour.setVisibleXRangeMinimum(24);
                mBarChartHour.setVisibleXRangeMaximum(24);
                mBarDataSetHourCredit.setColors(mColorHourCredit);
                mBarDataSetHourDebit.setColors(mColorHourDebit);
                mBarChartHour.setData(mBarDataHour);

                new Handler().postDelayed(() -> {
                        mBarChartHour.animateX(700);
                        mBarChartHour.moveViewToX(0);
                        mBarChartHour.moveViewToX(mBarChartHour.getXValCount() * 2);
                        mBarChartHour.zoomIn();
                        new Handler().postDelayed(() -> {
                            mBarChartHour.zoomOut();
                            mBarChartHour.setVisibleXRangeMinimum(1);
                            mBarChartHour.setVisibleXRangeMaximum(4000);
                        }, 100);
                }, 300);
                mIsBarHourInitialized = true;
            }
        } catch (Exception e) {
            Log.e(null, "", e);
        }
    }

    @Override
    protected boolean hasOkCommand() {
        return false;
    }

    @Override
    protected boolean checkSessionNull() {
        return false;
    }

    /**
     * Starts from the statement label. With a deposit present it appends the account number, then
     * on a new line either the count of last transactions when DepositInvoiceActivity.nTransaction
     * is non-empty, or the date range when both dates are non-empty; the count takes precedence
     * over the dates.
     */
    @Override
    protected String getActivityTitle() {
        String data = getString(R.string.deposit_Invoice);

        if (DepositInvoiceListActivityGen2.deposit != null) {
            data += " " + DepositInvoiceListActivityGen2.deposit.getNumber();
            if (DepositInvoiceActivity.nTransaction != null && DepositInvoiceActivity.nTransaction.length() > 0)
                data += "\n" + DepositInvoiceActivity.nTransaction + " " + getString(R.string.invoice_Last);
            else if (DepositInvoiceActivity.startDate != null && DepositInvoiceActivity.startDate.length() > 0 && DepositInvoiceActivity.endDate != null && DepositInvoiceActivity.endDate.length() > 0)
                data += "\n" + getString(R.string.invoice_DateFrom2) + " " + DepositInvoiceActivity.startDate + " " + getString(R.string.invoice_DateTo2) + " " + DepositInvoiceActivity.endDate;
        }
        return data;
    }

    /**
     * On the back key the temporary png files are removed before the superclass handles the key as
     * usual.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK)
            CacheManager.getInstance(this).deleteAllFiles(CacheType.Temporary, "png");

        return super.onKeyDown(keyCode, event);
    }
}
