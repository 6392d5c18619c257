/*
 * Draws the invoices in DepositInvoiceListActivity2.invoiceHashTable as one of four charts chosen
 * by graphType: 1 is a line chart of total amounts, 2 is credit and debit bar charts by month, day
 * or hour, and 3 and 4 are pie charts that group credit or debit invoices by description prefix.
 * initForm binds the views and reads graphType from the intent. setupForm wires the listeners and
 * posts initGraph, which marks the active switch button and calls the matching builder. Each
 * builder fills its chart only on first use, guarded by a flag, and later calls only swap which
 * layout is visible.
 */
package mobile.banking.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
 * Pie taps arrive through OnChartValueSelectedListener, which setPieChartCommon registers on both
 * pie charts. Clicks on the switch, share and exit images come in through onClick.
 */
public class DepositInvoiceGraphActivity extends GeneralActivity implements OnChartValueSelectedListener {
    /**
     * Holds 25 colours loaded in initForm. getPieData gives group n the colour at index n: 0–13
     * for deposit groups and 0–12 for credit groups. A group keeps its colour even when empty
     * groups before it are dropped from the chart.
     */
    protected int[] pieCharColors = new int[25];
    /**
     * Intent extra key whose int value becomes graphType. If the extra is absent, graphType stays
     * 0 and initGraph only resets the button backgrounds and shows the title, with no chart built.
     */
    public static String GRAPH_TYPE = "graph_type";
    /**
     * Root layout that takeScreenShot captures, so everything inside it, minus the hidden buttons,
     * ends up in the shared image.
     */
    private LinearLayout mParentLayout;

    /**
     * One BarData per granularity, built once in setBarChartData. Each holds the credit data set
     * first and the debit data set second, and both share the same x labels.
     */
    BarData mBarDataMonth, mBarDataDay, mBarDataHour;
    BarDataSet mBarDataSetMonthCredit, mBarDataSetMonthDebit, mBarDataSetDayCredit, mBarDataSetDayDebit, mBarDataSetHourCredit, mBarDataSetHourDebit;

    private LineChart mLineChart;
    private BarChart mBarChartMonth, mBarChartDay, mBarChartHour;
    private View mBarLayout;
    private PieChart mPieChartDeposit, mPieChartCredit;
    private LinearLayout mPieDepositRelative, mPieCreditRelative;
    private ListView mPieDepositListView, mPieCreditListView;
    private PieLegendAdapter mPieDepositAdapter, mPieCreditAdapter;
    private TextView mPieDepositSubTextView, mPieCreditSubTextView;

    /**
     * Maps from a formatted period key to a summed amount. Credit sums are positive and debit sums
     * are stored as negative totals, so debit bars extend below zero. They stay null until
     * initialBarDatas runs, and its null test on mMonthMapCredit is what stops a second build.
     */
    HashMap<String, Long> mMonthMapCredit = null, mMonthMapDebit = null;
    HashMap<String, Long> mDayMapCredit = null, mDayMapDebit = null;
    HashMap<String, Long> mHourMapCredit = null, mHourMapDebit = null;
    /**
     * Period keys in chronological order. A key's list index becomes its bar's x index and its
     * label, so each list must match its two maps key for key.
     */
    ArrayList<String> mMonthKeys = null, mDayKeys = null, mHourKeys = null;
    /**
     * Ends of the bar range. mInvoiceFrom is the invoice with the highest row number and
     * mInvoiceTo the one with row 1. Their dates bound the key enumeration and are attached to the
     * first and last bars.
     */
    Invoice mInvoiceFrom = null, mInvoiceTo = null;

    int mEasingOptionCounter = 0;
    Easing.EasingOption[] easingOptions = new Easing.EasingOption[]{
            Easing.EasingOption.EaseInBack,
            Easing.EasingOption.EaseInBounce,
            Easing.EasingOption.EaseInCirc,
            Easing.EasingOption.EaseInCubic,
            Easing.EasingOption.EaseInElastic,
            Easing.EasingOption.EaseInExpo,
            Easing.EasingOption.EaseInOutBack,
            Easing.EasingOption.EaseInOutBounce,
            Easing.EasingOption.EaseInOutCirc,
            Easing.EasingOption.EaseInOutCubic,
            Easing.EasingOption.EaseInOutElastic,
            Easing.EasingOption.EaseInOutExpo,
            Easing.EasingOption.EaseInOutQuad,
            Easing.EasingOption.EaseInOutQuart,
            Easing.EasingOption.EaseInOutSine,
            Easing.EasingOption.EaseInOutSine,
            Easing.EasingOption.EaseInQuad,
            Easing.EasingOption.EaseInQuart,
            Easing.EasingOption.EaseInSine
    };

    /**
     * Marker views that show entry details on highlight. There is one per bar chart, and only the
     * visible bar chart has its marker attached.
     */
    EntryLineMarkerView mEntryLineMarkerView;
    EntryBarMarkerView mEntryBarMarkerViewMonth, mEntryBarMarkerViewDay, mEntryBarMarkerViewHour;

    /**
     * Per-bar colour arrays, sized to the key counts in setBarChartData. Every slot holds the same
     * credit or debit colour, and showBarChart* applies them to the data sets just before setData.
     */
    int[] mColorMonthCredit, mColorMonthDebit;
    int[] mColorDayCredit, mColorDayDebit;
    int[] mColorHourCredit, mColorHourDebit;

    /**
     * Build-once flags. Once a flag is true, the matching builder skips data construction and only
     * changes visibility, so later changes to the invoice table are not picked up while this
     * activity lives.
     */
    private boolean mIsBarInitialized = false, mIsBarMonthInitialized = false, mIsBarDayInitialized = false, mIsBarHourInitialized = false;
    private boolean mIsLineInitialized = false;
    private boolean mIsPieChartDepositInitialized = false, mIsPieChartCreditInitialized = false;

    private ImageView vImageViewExit, vImageViewShareGraph,
            vImageViewSwitchPieCredit, vImageViewSwitchBar, vImageViewSwitchLine;
    private LinearLayout vLinearLayoutBarGraph;
    private TextView vTextViewBarMonthly, vTextViewBarDaily, vTextViewBarHourly, vTextViewTitle;
    /**
     * Current chart: 1 line, 2 bar, 3 deposit pie, 4 credit pie. onClick and the radio handlers
     * assign it before calling initGraph, and shareGraph reads it to decide whether the legend
     * needs percentages.
     */
    int graphType;
    RadioButton radioButtonCredit;
    SegmentedRadioGroup radioGroupCircleGraph;

    @Override
    protected int getBackImage() {
        return R.drawable.back_white;
    }

    /**
     * For the pie types, switches the matching legend adapter to show percentages, waits 100 ms so
     * the list can redraw, captures the screen and then switches percentages off again. Line and
     * bar charts are captured at once. Any exception, including one from the capture, is only
     * logged.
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

                // The capture runs later on the main thread so the adapter's notifyDataSetChanged
                // has a chance to re-render the legend rows with percentages first. Without the
                // delay the image could show the legend without them.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        takeScreenShot();
                        if (graphType == 3) {
                            mPieDepositAdapter.setShowPercent(false);
                            mPieDepositAdapter.notifyDataSetChanged();
                        }
                        if (graphType == 4) {
                            mPieCreditAdapter.setShowPercent(false);
                            mPieCreditAdapter.notifyDataSetChanged();
                        }
                    }
                }, 100);
            } else {
                takeScreenShot();
            }
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    /**
     * Hides the share and switch buttons so they do not appear in the image, then captures
     * mParentLayout under a random name. Share, bar and line buttons are shown again afterwards.
     * The pie switch stays hidden, as initForm already leaves it.
     */
    private void takeScreenShot() {
        vImageViewShareGraph.setVisibility(View.GONE);
        vImageViewSwitchPieCredit.setVisibility(View.GONE);
        vImageViewSwitchBar.setVisibility(View.GONE);
        vImageViewSwitchLine.setVisibility(View.GONE);

        // A random UUID gives each share its own file name, so repeated shares do not collide.
        // initForm and the back key remove temporary png files through CacheManager.
        String fileName = "Share" + UUID.randomUUID().toString() + ".png";
        BitmapUtil.takeScreenshot(mParentLayout, fileName);

        vImageViewShareGraph.setVisibility(View.VISIBLE);
        vImageViewSwitchBar.setVisibility(View.VISIBLE);
        vImageViewSwitchLine.setVisibility(View.VISIBLE);
    }

    /**
     * Inflates the layout, clears temporary png files, loads the pie colours, binds every view and
     * registers the click handlers. It then reads graphType from the extras. It must run before
     * setupForm and initGraph, which use all of these fields.
     */
    protected void initForm() {
        super.initForm();
        setContentView(R.layout.activity_invoice_graph);

        // Removes png files left in the temporary cache before any new screenshot is taken.
        // onKeyDown repeats this on back.
        CacheManager.getInstance(this).deleteAllFiles(CacheType.Temporary, "png");

        int color = ContextCompat.getColor(this, R.color.pie_color_00);

        // Colours are resolved once here so that getPieData can pick them by group index without
        // further resource lookups.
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

        // The casts assume the layout declares these ids with these widget types, or a
        // ClassCastException is thrown here.
        mParentLayout = (LinearLayout) findViewById(R.id.invoice_parent_layout);
        mLineChart = (LineChart) findViewById(R.id.lineChart);
        mBarChartMonth = (BarChart) findViewById(R.id.barChartMonth);
        mBarChartDay = (BarChart) findViewById(R.id.barChartDay);
        mBarChartHour = (BarChart) findViewById(R.id.barChartHour);
        mBarLayout = findViewById(R.id.barLayout);
        mPieChartDeposit = (PieChart) findViewById(R.id.pieChartDeposit);
        mPieChartCredit = (PieChart) findViewById(R.id.pieChartCredit);
        mPieDepositRelative = (LinearLayout) findViewById(R.id.pieDepositRelative);
        mPieDepositListView = (ListView) findViewById(R.id.pieDepositLegendListView);
        mPieCreditRelative = (LinearLayout) findViewById(R.id.pieCreditRelative);
        mPieCreditListView = (ListView) findViewById(R.id.pieCreditLegendListView);
        mPieDepositSubTextView = (TextView) findViewById(R.id.pieDepositTextView);
        mPieCreditSubTextView = (TextView) findViewById(R.id.pieCreditTextView);

        vImageViewExit = findViewById(R.id.graph_exit_image);
        vImageViewShareGraph = findViewById(R.id.graph_share_image);
        vImageViewSwitchPieCredit = findViewById(R.id.graph_switch_image_pie_credit);
        // Hidden from the start. Both pies are still reachable through radioGroupCircleGraph, and
        // takeScreenShot never makes this button visible again.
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
        // The three period labels use barClick to switch the bar chart granularity. The container
        // is registered with the activity's onClick.
        vLinearLayoutBarGraph.setOnClickListener(this);
        vTextViewBarMonthly.setOnClickListener(barClick);
        vTextViewBarDaily.setOnClickListener(barClick);
        vTextViewBarHourly.setOnClickListener(barClick);

        // retrieving data from bundle
        Bundle bundle = getIntent().getExtras();
        // getExtras must not be null here, so the activity has to be started with at least one
        // extra. Without GRAPH_TYPE, graphType keeps its default of 0.
        if (bundle.containsKey(GRAPH_TYPE))
            graphType = bundle.getInt(GRAPH_TYPE);
    }

    /**
     * Posts the first initGraph and wires the two legend lists and the pie radio group. The legend
     * listeners assume getPieData has already set the adapters, which is true once the matching
     * pie has been built.
     */
    protected void setupForm() {
        super.setupForm();

        // initGraph is posted to run 100 ms later on the main thread rather than inside setupForm.
        // Chart building and its own posted animations therefore start after this method returns.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                initGraph();
            }
        }, 100);

        // Clicking a legend row selects that slice. Clicking the row that is already selected
        // clears the selection. The adapter, the subtitle, the rotation and the chart highlight
        // are all updated together.
        mPieDepositListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Example: with row 2 selected, tapping row 2 again goes to the else branch,
                // passes -1 and clears the highlight, while tapping row 1 selects row 1 instead.
                // Legend positions equal pie x indices because getPieData numbers both with the
                // same counter k.
                if (mPieDepositAdapter.getSelectedPosition() != position) {
                    changeSelectedPieIndex(true, position);
                    mPieChartDeposit.highlightValue(position, 0);
                } else {
                    changeSelectedPieIndex(true, -1);
                    // An x index of -1 makes the chart clear its highlight instead of selecting a
                    // slice.
                    mPieChartDeposit.highlightValue(-1, 0);
                }
            }
        });

        mPieCreditListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (mPieCreditAdapter.getSelectedPosition() != position) {
                    changeSelectedPieIndex(false, position);
                    mPieChartCredit.highlightValue(position, 0);
                } else {
                    changeSelectedPieIndex(false, -1);
                    mPieChartCredit.highlightValue(-1, 0);
                }
            }
        });

        // Switches between the credit and deposit pies. Only the checked id is tested: the credit
        // button goes to handleOnClickCredit, and any other id, including the deposit button, goes
        // to handleOnClickDeposit.
        radioGroupCircleGraph = (SegmentedRadioGroup) findViewById(R.id.radioGroupCircleGraph);
        radioButtonCredit = (RadioButton) findViewById(R.id.radioButtonCredit);
        radioGroupCircleGraph.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radioButtonCredit) {
                    handleOnClickCredit();
                } else {
                    handleOnClickDeposit();
                }
            }
        });
    }

    /**
     * Records the selection in the matching legend adapter, shows its text in the subtitle, and
     * rotates the pie so the selected slice is centred at 90 degrees. Position -1 clears the
     * selection and keeps the current rotation. The position must be below getDrawAngles().length.
     */
    private void changeSelectedPieIndex(boolean isDeposit, int position) {
        float angleSum = 0;
        if (isDeposit) {
            mPieDepositAdapter.setSelectedPosition(position);
            mPieDepositAdapter.notifyDataSetChanged();
            mPieDepositSubTextView.setText(mPieDepositAdapter.getSelectedPositionString());

            if (position > -1) {
                // Adds up the sweep of every slice before the selected one to find where that
                // slice starts, measured from the chart's zero angle.
                for (int i = 0; i < position; i++)
                    angleSum += mPieChartDeposit.getDrawAngles()[i];
                // Example: draw angles 120, 90 and 150 with position 1 give a sum of 120, so the
                // rotation is 90 - 120 - 45 = -75. Slice 1 then spans -75 + 120 = 45 to 135,
                // centred on 90.
                angleSum = 90 - angleSum - (mPieChartDeposit.getDrawAngles()[position] / 2);
                mPieChartDeposit.setRotationAngle(angleSum);
            }
        } else {
            mPieCreditAdapter.setSelectedPosition(position);
            mPieCreditAdapter.notifyDataSetChanged();
            mPieCreditSubTextView.setText(mPieCreditAdapter.getSelectedPositionString());

            if (position > -1) {
                for (int i = 0; i < position; i++)
                    angleSum += mPieChartCredit.getDrawAngles()[i];
                angleSum = 90 - angleSum - (mPieChartCredit.getDrawAngles()[position] / 2);
                mPieChartCredit.setRotationAngle(angleSum);
            }
        }
    }

    /**
     * Shows or hides the title and radio group, resets all switch backgrounds to the default
     * colour, marks the active one, and calls the builder for graphType. Any exception thrown by a
     * builder is caught and logged, so a failed build leaves the screen as it was.
     */
    private void initGraph() {
        try {
            setGraphTitle();
            vImageViewSwitchLine.setBackgroundColor(ContextCompat.getColor(DepositInvoiceGraphActivity.this, R.color.graphDefault));
            vImageViewSwitchBar.setBackgroundColor(ContextCompat.getColor(DepositInvoiceGraphActivity.this, R.color.graphDefault));
            // Both pie types share one switch image, so graphType 3 and 4 mark the same button.
            vImageViewSwitchPieCredit.setBackgroundColor(ContextCompat.getColor(DepositInvoiceGraphActivity.this, R.color.graphDefault));
            if (graphType == 1) {
                vImageViewSwitchLine.setBackgroundColor(ContextCompat.getColor(DepositInvoiceGraphActivity.this, R.color.graphPressed));
                setLineChartData();
            } else if (graphType == 2) {
                vImageViewSwitchBar.setBackgroundColor(ContextCompat.getColor(DepositInvoiceGraphActivity.this, R.color.graphPressed));
                setBarChartData();
            } else if (graphType == 3) {
                vImageViewSwitchPieCredit.setBackgroundColor(ContextCompat.getColor(DepositInvoiceGraphActivity.this, R.color.graphPressed));
                setPieChartDeposit();
            } else if (graphType == 4) {
                vImageViewSwitchPieCredit.setBackgroundColor(ContextCompat.getColor(DepositInvoiceGraphActivity.this, R.color.graphPressed));
                setPieChartCredit();
            }
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :initGraph", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Line and bar buttons set graphType and rebuild. The pie button goes through the radio group
     * so the segmented control stays in step. Exit and share play the click animation first; exit
     * then finishes the activity.
     */
    @Override
    public void onClick(View v) {
        if (v == vImageViewSwitchLine) {
            graphType = 1;
            initGraph();
        } else if (v == vImageViewSwitchBar) {
            graphType = 2;
            initGraph();
        } else if (v == vImageViewSwitchPieCredit) {
            handleOnClickCreditDeposit();
        } else if (v == vImageViewExit) {
            v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.image_click));
            finish();
        } else if (v == vImageViewShareGraph) {
            v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.image_click));
            shareGraph();
        }
    }

    /**
     * Checks the credit radio button before drawing. If it was not already checked, the group
     * listener also calls handleOnClickCredit, so initGraph runs twice. The second pass finds the
     * credit pie initialized and only sets visibility again.
     */
    private void handleOnClickCreditDeposit() {
        radioButtonCredit.setChecked(true);
        handleOnClickCredit();
    }

    private void handleOnClickCredit() {
        graphType = 4;// Pie Chart Credit
        initGraph();
    }

    private void handleOnClickDeposit() {
        graphType = 3;// Pie Chart Deposit
        initGraph();
    }

    /**
     * The pie views use the radio group as their heading and the other charts use the text title.
     * Exactly one of the two is visible after this call.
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
     * Plots one point per invoice, using getTotalAmount as the y value and the invoice's date and
     * time as a two-line label. It reads keys 1 to size of the invoice table. Each key must map to
     * an invoice whose total parses as a float, or the exception ends up in initGraph's catch.
     */
    protected void setLineChartData() {
        if (!mIsLineInitialized) {
            ArrayList<String> labels = new ArrayList<>();
            ArrayList<Entry> entries = new ArrayList<>();
            for (int i = 0; i < DepositInvoiceListActivity2.invoiceHashTable.size(); i++) {
                int key = i + 1;
                Invoice invoice = DepositInvoiceListActivity2.invoiceHashTable.get(key);
                Float amount = Float.valueOf(invoice.getTotalAmount());
                // The invoice is attached as the entry's data object, so the marker view can read
                // it when the point is highlighted.
                entries.add(new Entry(amount, i, invoice, ""));
                labels.add(invoice.getOnlyDate() + "\n\r" + invoice.getOnlyTime());
            }

            final LineDataSet lineDataSet = new LineDataSet(entries, "");
            // Line, circles and value text start transparent, so the first frames draw nothing
            // visible. The delayed runnable below sets the real colour just before animating.
            lineDataSet.setColor(Color.TRANSPARENT);
            lineDataSet.setCircleColor(Color.TRANSPARENT);
            lineDataSet.setLineWidth(2.0f);
            lineDataSet.setCircleSize(3.0f);
            lineDataSet.setDrawCircleHole(false);
            lineDataSet.setValueTextSize(15.0f);
            lineDataSet.setValueTextColor(Color.TRANSPARENT);
            lineDataSet.setFillAlpha(65);
            lineDataSet.setFillColor(Color.BLUE);

            // XAxis
            XAxis xAxis = mLineChart.getXAxis();
            setCommonXAxis(xAxis);

            // YAxis
            YAxis leftAxis = mLineChart.getAxisLeft();
            setCommonYAxisLeft(leftAxis);
            mLineChart.getAxisRight().setEnabled(false);

            // Legend
            mLineChart.getLegend().setEnabled(false);

            // The label list lines up with the entries by index, so label i names the point with x
            // index i.
            LineData lineData = new LineData(labels, lineDataSet);
            mEntryLineMarkerView = new EntryLineMarkerView(this, R.layout.custom_marker_view_line);

            mLineChart.setMaxDistanceForYHighLight(110);
            mLineChart.setAccurateForXHighLight(0.35f);
            mLineChart.setDoubleTapToZoomEnabled(true);
            mLineChart.setDragEnabled(true);
            mLineChart.setDescription("");
            mLineChart.setData(lineData);
            mLineChart.setAutoScaleMinMaxEnabled(true);// Automatically adjust y-axis when x-axis is changed
            mLineChart.setMarkerView(mEntryLineMarkerView);

            // A 15-point limit is set before the data is first drawn. The delayed runnable raises
            // it to 4000, so pinching out later can show up to 4000 points.
            mLineChart.setVisibleXRangeMaximum(15);
            mLineChart.setDrawGridBackground(false);
            mLineChart.setScaleYEnabled(false);

            // About 300 ms later, this applies the line colour, animates along x, and scrolls to
            // the last point. The zoomIn is undone by the zoomOut posted a further 100 ms later.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    mLineChart.setVisibleXRangeMaximum(4000);
                    lineDataSet.setColor(ContextCompat.getColor(DepositInvoiceGraphActivity.this, R.color.graph_line));
                    lineDataSet.setCircleColor(ContextCompat.getColor(DepositInvoiceGraphActivity.this, R.color.graph_line));

                    mLineChart.animateX(700);
                    mLineChart.moveViewToX(0);

                    mLineChart.moveViewToX(mLineChart.getXValCount());
                    mLineChart.zoomIn();
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            mLineChart.zoomOut();
                        }
                    }, 100);
                }
            }, 300);

            // The flag is set at once, before the delayed runnable runs, so a quick second call
            // does not rebuild the data.
            mIsLineInitialized = true;
        }

        // Runs on every call, initialized or not, so coming back to the line chart just brings its
        // view to the front.
        mLineChart.setVisibility(View.VISIBLE);
        mBarLayout.setVisibility(View.GONE);
        vLinearLayoutBarGraph.setVisibility(View.GONE);
        mPieDepositRelative.setVisibility(View.GONE);
        mPieCreditRelative.setVisibility(View.GONE);
        vTextViewTitle.setText(getString(R.string.graph_line_chart_balance));
    }

    /**
     * On first use, applies the shared pie settings, builds the deposit data, which also creates
     * and attaches the legend adapter, centres the first slice at 90 degrees and animates. Every
     * call then shows the deposit layout and hides the others.
     */
    protected void setPieChartDeposit() {
        if (!mIsPieChartDepositInitialized) {
            setPieChartCommon(mPieChartDeposit);
            PieData data = getPieData(true);
            mPieChartDeposit.setData(data);
            mPieChartDeposit.invalidate();

            // Default rotation of 90 keeps an empty chart valid. Otherwise half of slice 0's sweep
            // is subtracted to centre it: a first slice of 100 degrees gives 90 - 50 = 40.
            float angleSum = 90;
            if (mPieChartDeposit.getDrawAngles().length > 0) {
                angleSum = angleSum - (mPieChartDeposit.getDrawAngles()[0] / 2);
            }
            mPieChartDeposit.setRotationAngle(angleSum);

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
     * Same sequence as setPieChartDeposit, for debit invoices. It also clears any highlight before
     * the first draw.
     */
    protected void setPieChartCredit() {
        if (!mIsPieChartCreditInitialized) {
            setPieChartCommon(mPieChartCredit);
            PieData data = getPieData(false);
            mPieChartCredit.setData(data);
            mPieChartCredit.highlightValues(null);
            mPieChartCredit.invalidate();

            float angleSum = 90;
            if (mPieChartCredit.getDrawAngles().length > 0) {
                angleSum = angleSum - (mPieChartCredit.getDrawAngles()[0] / 2);
            }
            mPieChartCredit.setRotationAngle(angleSum);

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
     * Settings shared by both pies. Some are set twice and the later call wins: center text ends
     * enabled and touch rotation ends disabled, so rotation changes only through setRotationAngle.
     * Registering this activity as the listener routes slice taps to onValueSelected.
     */
    protected void setPieChartCommon(PieChart mChart) {
        // Slices show their share of the total, which the PercentFormatter in getPieData renders
        // with up to two decimals.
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
        mChart.setRotationAngle(0);
        mChart.setRotationEnabled(true);
        mChart.setHighlightPerTapEnabled(true);
        mChart.setOnChartValueSelectedListener(this);
        mChart.setDrawSliceText(false);
        mChart.setRotationEnabled(false);
        mChart.getLegend().setEnabled(false);
    }

    /**
     * Ignores null entries. It picks the pie by which layout is visible, credit first, and uses
     * the entry's x index as the legend position, which getPieData keeps equal.
     */
    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
        if (e == null)
            return;

        int xIndex = e.getXIndex();
        if (mPieCreditRelative.getVisibility() == View.VISIBLE) {
            changeSelectedPieIndex(false, xIndex);
        } else if (mPieDepositRelative.getVisibility() == View.VISIBLE) {
            changeSelectedPieIndex(true, xIndex);
        }
    }

    /**
     * Clears the selection of whichever pie is visible. Legend, subtitle and rotation are reset
     * through changeSelectedPieIndex with -1.
     */
    @Override
    public void onNothingSelected() {
        if (mPieCreditRelative.getVisibility() == View.VISIBLE) {
            changeSelectedPieIndex(false, -1);
        } else if (mPieDepositRelative.getVisibility() == View.VISIBLE) {
            changeSelectedPieIndex(true, -1);
        }
    }

    /**
     * Sums invoice amounts into fixed groups chosen by description prefix: credit invoices for the
     * deposit pie and the rest for the credit pie. Groups with a positive sum become slices. The
     * method also creates and fills that pie's legend adapter, so it has a side effect on the
     * adapter fields as well as returning the chart data.
     */
    private PieData getPieData(boolean isDeposit) {
        ArrayList<Entry> entries = new ArrayList<Entry>();
        ArrayList<String> labels = new ArrayList<String>();

        ArrayList<PieModel> pieModels = new ArrayList<>();
        ArrayList<Integer> pieColors = new ArrayList<>();

        // Sum over every counted invoice, including ones that fall into group 0. It is the
        // denominator for the legend percentages.
        double total = 0;
        if (isDeposit) {
            // Group index, name and colour index line up; amount starts at 0. Index 0 collects
            // credit invoices whose description matches no listed prefix.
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

            Invoice invoice;
            // Reads keys 1 to size. Each must map to a non-null invoice with a non-null
            // description and a numeric amount, or the exception reaches initGraph's catch and no
            // pie is shown.
            for (int i = 0; i < DepositInvoiceListActivity2.invoiceHashTable.size(); i++) {
                int key = i + 1;
                invoice = DepositInvoiceListActivity2.invoiceHashTable.get(key);
                if (invoice.isCredit()) {
                    // Prefixes are tested in group order and the first match wins, so a
                    // description that matches two patterns counts only in the lower-numbered
                    // group.
                    if (invoice.getDescription().startsWith(getString(R.string.graph_pie_deposit_group_01_pattern_0))) {
                        pieModels.get(1).Amount += Double.valueOf(invoice.getAmount());
                    } else if (invoice.getDescription().startsWith(getString(R.string.graph_pie_deposit_group_02_pattern_0))) {
                        pieModels.get(2).Amount += Double.valueOf(invoice.getAmount());
                    } else if (invoice.getDescription().startsWith(getString(R.string.graph_pie_deposit_group_03_pattern_0))) {
                        pieModels.get(3).Amount += Double.valueOf(invoice.getAmount());
                    } else if (invoice.getDescription().startsWith(getString(R.string.graph_pie_deposit_group_04_pattern_0))) {
                        pieModels.get(4).Amount += Double.valueOf(invoice.getAmount());
                    } else if (invoice.getDescription().startsWith(getString(R.string.graph_pie_deposit_group_05_pattern_0))) {
                        pieModels.get(5).Amount += Double.valueOf(invoice.getAmount());
                    } else if (invoice.getDescription().startsWith(getString(R.string.graph_pie_deposit_group_06_pattern_0))) {
                        pieModels.get(6).Amount += Double.valueOf(invoice.getAmount());
                    } else if (invoice.getDescription().startsWith(getString(R.string.graph_pie_deposit_group_07_pattern_0))) {
                        pieModels.get(7).Amount += Double.valueOf(invoice.getAmount());
                    } else if (invoice.getDescription().startsWith(getString(R.string.graph_pie_deposit_group_08_pattern_0))) {
                        pieModels.get(8).Amount += Double.valueOf(invoice.getAmount());
                    } else if (invoice.getDescription().startsWith(getString(R.string.graph_pie_deposit_group_09_pattern_0))) {
                        pieModels.get(9).Amount += Double.valueOf(invoice.getAmount());
                    } else if (invoice.getDescription().startsWith(getString(R.string.graph_pie_deposit_group_10_pattern_0))) {
                        pieModels.get(10).Amount += Double.valueOf(invoice.getAmount());
                    } else if (invoice.getDescription().startsWith(getString(R.string.graph_pie_deposit_group_11_pattern_0))) {
                        pieModels.get(11).Amount += Double.valueOf(invoice.getAmount());
                    } else if (invoice.getDescription().startsWith(getString(R.string.graph_pie_deposit_group_12_pattern_0))) {
                        pieModels.get(12).Amount += Double.valueOf(invoice.getAmount());
                    } else {
                        pieModels.get(0).Amount += Double.valueOf(invoice.getAmount());
                    }
                    // Amounts are parsed as Double here, so fractional strings are accepted on the
                    // deposit side.
                    total += Double.valueOf(invoice.getAmount());
                }
            }
        } else {
            // Thirteen debit groups, 0 to 12. Index 0 is the fallback for descriptions that match
            // no pattern.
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

            Invoice invoice;
            for (int i = 0; i < DepositInvoiceListActivity2.invoiceHashTable.size(); i++) {
                int key = i + 1;
                invoice = DepositInvoiceListActivity2.invoiceHashTable.get(key);
                if (!invoice.isCredit()) {
                    // Group 1 accepts three alternative prefixes, and so does group 7 below. Any
                    // one of them is enough.
                    if (invoice.getDescription().startsWith(getString(R.string.graph_pie_credit_group_01_pattern_0)) ||
                            invoice.getDescription().startsWith(getString(R.string.graph_pie_credit_group_01_pattern_1)) ||
                            invoice.getDescription().startsWith(getString(R.string.graph_pie_credit_group_01_pattern_2))) {
                        // The debit side parses amounts with Long.valueOf, so each amount string
                        // must be a whole number.
                        pieModels.get(1).Amount += Long.valueOf(invoice.getAmount());
                    } else if (invoice.getDescription().startsWith(getString(R.string.graph_pie_credit_group_02_pattern_0))) {
                        pieModels.get(2).Amount += Long.valueOf(invoice.getAmount());
                    } else if (invoice.getDescription().startsWith(getString(R.string.graph_pie_credit_group_03_pattern_0))) {
                        pieModels.get(3).Amount += Long.valueOf(invoice.getAmount());
                    } else if (invoice.getDescription().startsWith(getString(R.string.graph_pie_credit_group_04_pattern_0))) {
                        pieModels.get(4).Amount += Long.valueOf(invoice.getAmount());
                    } else if (invoice.getDescription().startsWith(getString(R.string.graph_pie_credit_group_05_pattern_0))) {
                        pieModels.get(5).Amount += Long.valueOf(invoice.getAmount());
                    } else if (invoice.getDescription().startsWith(getString(R.string.graph_pie_credit_group_06_pattern_0))) {
                        pieModels.get(6).Amount += Long.valueOf(invoice.getAmount());
                    } else if (invoice.getDescription().startsWith(getString(R.string.graph_pie_credit_group_07_pattern_0)) ||
                            invoice.getDescription().startsWith(getString(R.string.graph_pie_credit_group_07_pattern_1)) ||
                            invoice.getDescription().startsWith(getString(R.string.graph_pie_credit_group_07_pattern_2))) {
                        pieModels.get(7).Amount += Long.valueOf(invoice.getAmount());

                    } else if (invoice.getDescription().startsWith(getString(R.string.graph_pie_credit_group_08_pattern_0))) {
                        pieModels.get(8).Amount += Long.valueOf(invoice.getAmount());
                    } else if (invoice.getDescription().startsWith(getString(R.string.graph_pie_credit_group_09_pattern_0))) {
                        pieModels.get(9).Amount += Long.valueOf(invoice.getAmount());
                    } else if (invoice.getDescription().startsWith(getString(R.string.graph_pie_credit_group_10_pattern_0))) {
                        pieModels.get(10).Amount += Long.valueOf(invoice.getAmount());
                    } else if (invoice.getDescription().startsWith(getString(R.string.graph_pie_credit_group_11_pattern_0))) {
                        pieModels.get(11).Amount += Long.valueOf(invoice.getAmount());
                    } else if (invoice.getDescription().startsWith(getString(R.string.graph_pie_credit_group_12_pattern_0))) {
                        pieModels.get(12).Amount += Long.valueOf(invoice.getAmount());
                    } else if (invoice.getDescription().contains("_") && invoice.getDescription().length() > invoice.getDescription().indexOf("_") + 1 && invoice.getDescription().substring(invoice.getDescription().indexOf("_") + 1).startsWith(getString(R.string.graph_pie_credit_group_01_pattern_0))) {
                        pieModels.get(1).Amount += Long.valueOf(invoice.getAmount());
                    } else {
                        pieModels.get(0).Amount += Long.valueOf(invoice.getAmount());
                    }
                    total += Long.valueOf(invoice.getAmount());
                }
            }
        }

        ArrayList<PieModel> legendForAdapter = null;

        // A fresh adapter replaces the previous one on each call. Because the pies build only
        // once, this happens once per pie while the activity lives.
        if (isDeposit)
            mPieDepositAdapter = new PieLegendAdapter(new ArrayList<PieModel>(), this, R.layout.view_pie_legand, false);
        else
            mPieCreditAdapter = new PieLegendAdapter(new ArrayList<PieModel>(), this, R.layout.view_pie_legand, false);
        legendForAdapter = new ArrayList<>();
        int k = 0;
        // Keeps only positive groups and renumbers them with k, so entry x index, label, colour
        // and legend position all share one index. Example: group sums 0, 300, 0 and 700 give two
        // slices, k=0 for group 1 and k=1 for group 3.
        for (int i = 0; i < pieModels.size(); i++) {
            if (pieModels.get(i).Amount > 0) {
                labels.add(pieModels.get(i).Name);
                entries.add(new Entry((float) pieModels.get(i).Amount, k));
                pieColors.add(pieModels.get(i).Color);
                legendForAdapter.add(new PieModel(k, pieModels.get(i).Name, pieModels.get(i).Amount, pieModels.get(i).Color));
                // Percent of total: 300 out of 1000 gives 30. If no invoice matched, no group is
                // positive, so this division never runs and chart and legend stay empty.
                legendForAdapter.get(k).Percent = ((float) pieModels.get(i).Amount / (float) total) * 100;
                k++;
            }
        }

        // The adapter is filled before it is attached, so the list shows the final rows on its
        // first layout.
        if (isDeposit) {
            mPieDepositAdapter.clear();
            mPieDepositAdapter.addAll(legendForAdapter);
            mPieDepositListView.setAdapter(mPieDepositAdapter);
        } else {
            mPieCreditAdapter.clear();
            mPieCreditAdapter.addAll(legendForAdapter);
            mPieCreditListView.setAdapter(mPieCreditAdapter);
        }

        // Slice colours are passed in entry order, so pieColors[k] colours slice k. selectionShift
        // moves a highlighted slice 5 units outward.
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(0);
        dataSet.setSelectionShift(5);
        dataSet.setDrawValues(true);
        dataSet.setColors(pieColors);

        PieData dataOut = new PieData(labels, dataSet);
        // Formats slice values with at most two decimals, so 33.333 is shown as 33.33 with a
        // percent sign added.
        dataOut.setValueFormatter(new PercentFormatter(new DecimalFormat("###.##")));
        dataOut.setValueTextSize(11f);
        dataOut.setValueTextColor(Color.WHITE);
        dataOut.setValueTypeface(Util.getPersianTypeface());

        return dataOut;
    }

    /**
     * Shared left-axis styling for the line and bar charts. The axis line is transparent, leaving
     * only the grid and the labels.
     */
    private void setCommonYAxisLeft(YAxis lAxix) {
        lAxix.setGridColor(ContextCompat.getColor(this, R.color.graph_matrix));
        lAxix.setTypeface(Util.getPersianTypeface());
        lAxix.setStartAtZero(true);
        lAxix.setAxisLineColor(Color.TRANSPARENT);
        lAxix.setTextColor(ContextCompat.getColor(this, R.color.graph_text_left));
    }

    /**
     * Shared bottom-axis styling. Labels are rotated 270 degrees so the long two-line date labels
     * stand vertically, and label spacing 0 lets the chart try to draw every label.
     */
    private void setCommonXAxis(XAxis xAxis) {
        xAxis.setTypeface(Util.getPersianTypeface());
        xAxis.setTextSize(10f);
        xAxis.setTextColor(ContextCompat.getColor(this, R.color.graph_text_bottom_first));
        xAxis.setTextColorSecondary(ContextCompat.getColor(this, R.color.graph_text_bottom_second));
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setSpaceBetweenLabels(0);
        xAxis.setLabelRotationAngle(270f);
        xAxis.setYOffset(7f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGridColor(ContextCompat.getColor(this, R.color.graph_matrix));
        xAxis.setAxisLineColor(Color.TRANSPARENT);
    }

    /**
     * Builds every month, day and hour key from the earliest to the latest invoice, each set to
     * zero, and then adds each invoice's amount to its month, day and hour. Everything runs once,
     * because later calls find mMonthMapCredit set. Any exception is only logged, which can leave
     * the maps partly filled.
     */
    protected void initialBarDatas() {
        try {
            if (mMonthMapCredit == null) {
                mMonthMapCredit = new HashMap<String, Long>();
                mMonthMapDebit = new HashMap<String, Long>();
                mDayMapCredit = new HashMap<String, Long>();
                mDayMapDebit = new HashMap<String, Long>();
                mHourMapCredit = new HashMap<String, Long>();
                mHourMapDebit = new HashMap<String, Long>();
                mMonthKeys = new ArrayList<String>();
                mDayKeys = new ArrayList<String>();
                mHourKeys = new ArrayList<String>();
                mInvoiceFrom = null;
                mInvoiceTo = null;

                Invoice invoice;
                // Finds the range ends: the row 1 invoice as the end and the highest-row invoice
                // as the start. Null entries are skipped.
                for (int i = 0; i < DepositInvoiceListActivity2.invoiceHashTable.size(); i++) {
                    int key = i + 1;
                    invoice = DepositInvoiceListActivity2.invoiceHashTable.get(key);
                    if (invoice != null) {
                        if (mInvoiceTo == null && invoice.getRow() == 1)
                            mInvoiceTo = DepositInvoiceListActivity2.invoiceHashTable.get(key);
                        if (mInvoiceFrom == null || invoice.getRow() > mInvoiceFrom.getRow())
                            mInvoiceFrom = DepositInvoiceListActivity2.invoiceHashTable.get(key);
                    }
                }
                // no row 1 invoice: the range ends at the start invoice
                if (mInvoiceTo == null)
                    mInvoiceTo = mInvoiceFrom;

                // Date parts come from Util on the invoice date strings. The keys built below must
                // match the strings that Util.getDateUntilMonth, getDateUntilDay and
                // getDateUntilHour produce from the same dates.
                int startYear = Util.formatYear(mInvoiceFrom.getDate());
                int startMonth = Util.formatMonth(mInvoiceFrom.getDate());
                int startDay = Util.formatDay(mInvoiceFrom.getDate());
                int startHour = Util.formatHour(mInvoiceFrom.getDate());
                int endYear = Util.formatYear(mInvoiceTo.getDate());
                int endMonth = Util.formatMonth(mInvoiceTo.getDate());
                int endDay = Util.formatDay(mInvoiceTo.getDate());
                int endHour = Util.formatHour(mInvoiceTo.getDate());


                // prepare all dates
                String key = "";
                int tempYear = startYear;
                int tempMonth = startMonth;

                // prepare all months
                do {
                    // Example: start month 11 of year Y and end month 2 of Y+1 give Y/11, Y/12,
                    // Y+1/01 and Y+1/02. Because this is a do-while, at least one key exists even
                    // when the start is not before the end.
                    key = Util.addLeadingZero(tempYear, 2) + "/" + Util.addLeadingZero(tempMonth, 2);
                    mMonthKeys.add(key);
                    mMonthMapCredit.put(key, (long) 0);
                    mMonthMapDebit.put(key, (long) 0);
                    // Month 12 rolls over to month 1 of the next year. Months are otherwise
                    // stepped one at a time.
                    if (tempMonth < 12)
                        tempMonth++;
                    else {
                        tempYear++;
                        tempMonth = 1;
                    }
                }
                while (!(tempYear > endYear || (tempYear == endYear && tempMonth > endMonth)));

                // prepare all days
                int tempDay = startDay;
                tempYear = startYear;
                tempMonth = startMonth;
                do {
                    key = Util.addLeadingZero(tempYear, 2) + "/" + Util.addLeadingZero(tempMonth, 2)
                            + "/" + Util.addLeadingZero(tempDay, 2);
                    mDayKeys.add(key);
                    mDayMapCredit.put(key, (long) 0);
                    mDayMapDebit.put(key, (long) 0);
                    // Month lengths used here: months 1–6 have 31 days, 7–11 have 30, and 12 has
                    // 29, or 30 when the leap test passes. Example: month 6 day 31 is followed by
                    // month 7 day 1.
                    if (tempMonth <= 6 && tempDay < 31) {
                        tempDay++;
                    } else if (tempMonth >= 7 && tempMonth <= 11 && tempDay < 30) {
                        tempDay++;
                    } else if (tempMonth == 12 && tempDay < 29) {
                        tempDay++;
                    } else if (tempMonth == 12 && tempDay == 29 && Calender.isLeepYear(tempYear + 1300)) {
                        tempDay++;
                    } else {
                        tempDay = 1;
                        if (tempMonth < 12)
                            tempMonth++;
                        else {
                            tempYear++;
                            tempMonth = 1;
                        }
                    }
                }
                while (!(tempYear > endYear || (tempYear == endYear && tempMonth > endMonth) || (tempYear == endYear && tempMonth == endMonth && tempDay > endDay)));

                // prepare all hours
                int tempHour = startHour;
                tempDay = startDay;
                tempYear = startYear;
                tempMonth = startMonth;
                do {
                    key = Util.addLeadingZero(tempYear, 2) + "/" + Util.addLeadingZero(tempMonth, 2)
                            + "/" + Util.addLeadingZero(tempDay, 2)
                            + "-" + Util.addLeadingZero(tempHour, 2) + ":00:00";
                    mHourKeys.add(key);
                    mHourMapCredit.put(key, (long) 0);
                    mHourMapDebit.put(key, (long) 0);
                    // The hour steps from 0 to 23 before the day advances, using the same month
                    // lengths as the day loop. Example: from hour 22 of one day to hour 1 of the
                    // next gives the keys 22, 23, 00 and 01, four in all.
                    if (tempHour < 23) {
                        tempHour++;
                    } else if (tempMonth <= 6 && tempDay < 31) {
                        tempHour = 0;
                        tempDay++;
                    } else if (tempMonth >= 7 && tempMonth <= 11 && tempDay < 30) {
                        tempHour = 0;
                        tempDay++;
                    } else if (tempMonth == 12 && tempDay < 29) {
                        tempHour = 0;
                        tempDay++;
                    } else if (tempMonth == 12 && tempDay == 29 && Calender.isLeepYear(tempYear + 1300)) {
                        tempHour = 0;
                        tempDay++;
                    } else {
                        tempHour = 0;
                        tempDay = 1;
                        if (tempMonth < 12)
                            tempMonth++;
                        else {
                            tempYear++;
                            tempMonth = 1;
                        }
                    }
                }
                // Stops once the candidate is past the end hour, so the end hour's key is
                // included.
                while (!(tempYear > endYear ||
                        (tempYear == endYear && tempMonth > endMonth) ||
                        (tempYear == endYear && tempMonth == endMonth && tempDay > endDay) ||
                        (tempYear == endYear && tempMonth == endMonth && tempDay == endDay && tempHour > endHour)));

                String tempKey;
                // Runs i from 0 to size inclusive, so key 0 and keys 1 to size are all tried. Any
                // key without an invoice returns null and is skipped.
                for (int i = 0; i < DepositInvoiceListActivity2.invoiceHashTable.size() + 1; i++) {
                    invoice = DepositInvoiceListActivity2.invoiceHashTable.get(i);

                    if (invoice != null) {
                        // The key must already exist in the map. Otherwise get returns null,
                        // unboxing throws, and the catch below stops the remaining accumulation.
                        tempKey = Util.getDateUntilMonth(invoice.getDate());
                        if (invoice.isCredit())
                            mMonthMapCredit.put(tempKey, mMonthMapCredit.get(tempKey) + Long.valueOf(invoice.getAmount()));
                        else
                            mMonthMapDebit.put(tempKey, mMonthMapDebit.get(tempKey) - Long.valueOf(invoice.getAmount()));

                        tempKey = Util.getDateUntilDay(invoice.getDate());
                        if (invoice.isCredit())
                            mDayMapCredit.put(tempKey, mDayMapCredit.get(tempKey) + Long.valueOf(invoice.getAmount()));
                        else
                            mDayMapDebit.put(tempKey, mDayMapDebit.get(tempKey) - Long.valueOf(invoice.getAmount()));

                        tempKey = Util.getDateUntilHour(invoice.getDate());
                        if (invoice.isCredit())
                            mHourMapCredit.put(tempKey, mHourMapCredit.get(tempKey) + Long.valueOf(invoice.getAmount()));
                        else
                            mHourMapDebit.put(tempKey, mHourMapDebit.get(tempKey) - Long.valueOf(invoice.getAmount()));
                    }
                }
            }
        } catch (Exception e) {
            // Only the class name, method, exception type and message are logged. The maps keep
            // whatever was filled before the failure.
            Log.e(this.getClass().getSimpleName() + " :initialBarDatas", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * The colour starts transparent and is replaced through setColors in showBarChart*. Value text
     * is transparent too, so amounts appear only in the marker. Of the two text sizes, the later
     * one, 14, applies.
     */
    protected void setBarDataSetCredit(BarDataSet barDataSet) {
        barDataSet.setColor(Color.TRANSPARENT);
        barDataSet.setValueTextSize(15f);
        barDataSet.setValueTextColor(Color.TRANSPARENT);
        barDataSet.setValueTypeface(Util.getPersianTypeface());
        barDataSet.setValueTextSize(14f);
        barDataSet.setHighlightEnabled(true);
        barDataSet.setHighLightColor(Color.BLACK);
        barDataSet.setBarShadowColor(ContextCompat.getColor(this, R.color.marker_shadow));
        barDataSet.setBarSpacePercent(10f);
    }

    /**
     * Applies exactly the same settings as setBarDataSetCredit. Credit and debit bars differ only
     * in the colour arrays set later.
     */
    protected void setBarDataSetDebit(BarDataSet barDataSet) {
        barDataSet.setColor(Color.TRANSPARENT);
        barDataSet.setValueTextSize(15f);
        barDataSet.setValueTextColor(Color.TRANSPARENT);
        barDataSet.setValueTypeface(Util.getPersianTypeface());
        barDataSet.setValueTextSize(14f);
        barDataSet.setHighlightEnabled(true);
        barDataSet.setHighLightColor(Color.BLACK);
        barDataSet.setBarShadowColor(ContextCompat.getColor(this, R.color.marker_shadow));
        barDataSet.setBarSpacePercent(10f);
    }

    /**
     * Applies the shared axis styling and touch settings to one bar chart, with only the left axis
     * and no legend. The 15-bar visible limit set here is replaced when showBarChart* first
     * displays that chart.
     */
    protected void setBarChartCommon(BarChart barChart) {
        // XAxis
        XAxis xAxis = barChart.getXAxis();
        setCommonXAxis(xAxis);

        // YAxis
        YAxis leftAxis = barChart.getAxisLeft();
        setCommonYAxisLeft(leftAxis);
        barChart.getAxisRight().setEnabled(false);

        // Legend
        barChart.getLegend().setEnabled(false);

        barChart.setMaxDistanceForYHighLight(25);
        barChart.setAccurateForXHighLight(0.2f);
        barChart.setDoubleTapToZoomEnabled(false);
        barChart.setDragEnabled(true);
        barChart.setDescription("");
        barChart.setAutoScaleMinMaxEnabled(true);// Automatically adjust y-axis when x-axis is changed
        barChart.setVisibleXRangeMaximum(15);
        barChart.setDrawGridBackground(false);
        barChart.setScaleYEnabled(false);
    }

    /**
     * On first use, builds labels, entries and colour arrays for month, day and hour from
     * initialBarDatas, creates the three BarData objects and markers, and shows the coarsest
     * granularity that has more than one period. Later calls only show the bar layout and hide the
     * others.
     */
    protected void setBarChartData() {
        if (!mIsBarInitialized) {
            // Everything below depends on the keys, maps and range invoices this call fills. If it
            // failed before they were set, the null access that follows is caught by initGraph.
            initialBarDatas();

            ArrayList<String> monthMonthlyList = new ArrayList<String>();
            ArrayList<String> monthDailyList = new ArrayList<String>();
            ArrayList<String> monthHourlList = new ArrayList<String>();
            ArrayList<BarEntry> monthCreditList = new ArrayList<BarEntry>();
            ArrayList<BarEntry> monthDebitList = new ArrayList<BarEntry>();
            ArrayList<BarEntry> dayCreditList = new ArrayList<BarEntry>();
            ArrayList<BarEntry> dayDebitList = new ArrayList<BarEntry>();
            ArrayList<BarEntry> hourCreditList = new ArrayList<BarEntry>();
            ArrayList<BarEntry> hourDebitList = new ArrayList<BarEntry>();

            // Sized from the key counts, so there is one colour per bar on each side.
            mColorMonthCredit = new int[mMonthKeys.size()];
            mColorMonthDebit = new int[mMonthKeys.size()];
            mColorDayCredit = new int[mDayKeys.size()];
            mColorDayDebit = new int[mDayKeys.size()];
            mColorHourCredit = new int[mHourKeys.size()];
            mColorHourDebit = new int[mHourKeys.size()];
            BarDataEntry xValue;

            for (int i = 0; i < mMonthKeys.size(); i++) {
                // Each bar carries a BarDataEntry with its side, amount, period key, granularity
                // and the deposit's currency for the marker view.
                xValue = new BarDataEntry(true, mMonthMapCredit.get(mMonthKeys.get(i)), mMonthKeys.get(i), BarDataEntry.Type.Monthly);
                xValue.setCurrency(DepositInvoiceListActivity2.deposit.getCurrency());
                BarDataEntry xVale2 = new BarDataEntry(false, mMonthMapDebit.get(mMonthKeys.get(i)), mMonthKeys.get(i), BarDataEntry.Type.Monthly);
                xVale2.setCurrency(DepositInvoiceListActivity2.deposit.getCurrency());
                // Only the first bar of each granularity gets the range start date, and only the
                // last gets the range end date. With a single key, one bar gets both.
                if (i == 0) {
                    xValue.setDateFrom(mInvoiceFrom.getDate());
                    xVale2.setDateFrom(mInvoiceFrom.getDate());
                }

                if (i == mMonthKeys.size() - 1) {
                    xValue.setDateTo(mInvoiceTo.getDate());
                    xVale2.setDateTo(mInvoiceTo.getDate());
                }

                // The bar value is the map total, positive for credit and negative for debit. The
                // x index is the key's position in the ordered list.
                monthCreditList.add(new BarEntry(mMonthMapCredit.get(mMonthKeys.get(i)), i, xValue));
                monthDebitList.add(new BarEntry(mMonthMapDebit.get(mMonthKeys.get(i)), i, xVale2));
                monthMonthlyList.add(mMonthKeys.get(i));

                mColorMonthCredit[i] = ContextCompat.getColor(this, R.color.marker_credit_main);
                mColorMonthDebit[i] = ContextCompat.getColor(this, R.color.marker_debit_main);
            }

            for (int i = 0; i < mDayKeys.size(); i++) {
                xValue = new BarDataEntry(true, mDayMapCredit.get(mDayKeys.get(i)), mDayKeys.get(i), BarDataEntry.Type.Daily);
                xValue.setCurrency(DepositInvoiceListActivity2.deposit.getCurrency());
                BarDataEntry xVale2 = new BarDataEntry(false, mDayMapDebit.get(mDayKeys.get(i)), mDayKeys.get(i), BarDataEntry.Type.Daily);
                xVale2.setCurrency(DepositInvoiceListActivity2.deposit.getCurrency());
                if (i == 0) {
                    xValue.setDateFrom(mInvoiceFrom.getDate());
                    xVale2.setDateFrom(mInvoiceFrom.getDate());
                }

                if (i == mDayKeys.size() - 1) {
                    xValue.setDateTo(mInvoiceTo.getDate());
                    xVale2.setDateTo(mInvoiceTo.getDate());
                }

                dayCreditList.add(new BarEntry(mDayMapCredit.get(mDayKeys.get(i)), i, xValue));
                dayDebitList.add(new BarEntry(mDayMapDebit.get(mDayKeys.get(i)), i, xVale2));
                monthDailyList.add(mDayKeys.get(i));

                mColorDayCredit[i] = ContextCompat.getColor(this, R.color.marker_credit_main);
                mColorDayDebit[i] = ContextCompat.getColor(this, R.color.marker_debit_main);
            }

            for (int i = 0; i < mHourKeys.size(); i++) {
                xValue = new BarDataEntry(true, mHourMapCredit.get(mHourKeys.get(i)), mHourKeys.get(i), BarDataEntry.Type.Hourly);
                xValue.setCurrency(DepositInvoiceListActivity2.deposit.getCurrency());
                BarDataEntry xVale2 = new BarDataEntry(false, mHourMapDebit.get(mHourKeys.get(i)), mHourKeys.get(i), BarDataEntry.Type.Hourly);
                xVale2.setCurrency(DepositInvoiceListActivity2.deposit.getCurrency());
                if (i == 0) {
                    xValue.setDateFrom(mInvoiceFrom.getDate());
                    xVale2.setDateFrom(mInvoiceFrom.getDate());
                }

                if (i == mHourKeys.size() - 1) {
                    xValue.setDateTo(mInvoiceTo.getDate());
                    xVale2.setDateTo(mInvoiceTo.getDate());
                }

                hourCreditList.add(new BarEntry(mHourMapCredit.get(mHourKeys.get(i)), i, xValue));
                hourDebitList.add(new BarEntry(mHourMapDebit.get(mHourKeys.get(i)), i, xVale2));
                // Takes characters 11–12 of the key as the start hour, which assumes a
                // ten-character date part before the dash. With an hour of 14, the label is the
                // date, a line break and 14 - 15. Hour 23 gives 23 - 24.
                String from = mHourKeys.get(i).substring(11, 13);
                String to = Util.addLeadingZero(Integer.valueOf(from) + 1, 2);
                monthHourlList.add(mHourKeys.get(i).substring(0, 10) + "\n\r" + from + " - " + to);

                mColorHourCredit[i] = ContextCompat.getColor(this, R.color.marker_credit_main);
                mColorHourDebit[i] = ContextCompat.getColor(this, R.color.marker_debit_main);
            }

            mBarDataSetMonthCredit = new BarDataSet(monthCreditList, "");
            mBarDataSetMonthDebit = new BarDataSet(monthDebitList, "");
            setBarDataSetCredit(mBarDataSetMonthCredit);
            setBarDataSetDebit(mBarDataSetMonthDebit);

            mBarDataSetDayCredit = new BarDataSet(dayCreditList, "");
            mBarDataSetDayDebit = new BarDataSet(dayDebitList, "");
            setBarDataSetCredit(mBarDataSetDayCredit);
            setBarDataSetDebit(mBarDataSetDayDebit);

            mBarDataSetHourCredit = new BarDataSet(hourCreditList, "");
            mBarDataSetHourDebit = new BarDataSet(hourDebitList, "");
            setBarDataSetCredit(mBarDataSetHourCredit);
            setBarDataSetDebit(mBarDataSetHourDebit);

            // Credit is added before debit in every BarData, so data set index 0 is credit and 1
            // is debit.
            List<BarDataSet> dataSets = new ArrayList<BarDataSet>();
            dataSets.add(mBarDataSetMonthCredit);
            dataSets.add(mBarDataSetMonthDebit);
            mBarDataMonth = new BarData(monthMonthlyList, dataSets);

            dataSets = new ArrayList<BarDataSet>();
            dataSets.add(mBarDataSetDayCredit);
            dataSets.add(mBarDataSetDayDebit);
            mBarDataDay = new BarData(monthDailyList, dataSets);

            dataSets = new ArrayList<BarDataSet>();
            dataSets.add(mBarDataSetHourCredit);
            dataSets.add(mBarDataSetHourDebit);
            mBarDataHour = new BarData(monthHourlList, dataSets);


            // Three markers share one layout, so each chart has its own marker instance.
            mEntryBarMarkerViewMonth = new EntryBarMarkerView(this, R.layout.custom_marker_view_bar);
            mEntryBarMarkerViewDay = new EntryBarMarkerView(this, R.layout.custom_marker_view_bar);
            mEntryBarMarkerViewHour = new EntryBarMarkerView(this, R.layout.custom_marker_view_bar);


            setBarChartCommon(mBarChartMonth);
            setBarChartCommon(mBarChartDay);
            setBarChartCommon(mBarChartHour);

            // Picks the coarsest granularity with more than one period. Example: invoices within
            // one month over three days show the daily chart, and invoices within one day show the
            // hourly chart.
            if (mMonthKeys.size() > 1)
                showBarChartMonth();
            else if (mDayKeys.size() > 1)
                showBarChartDay();
            else
                showBarChartHour();
        }

        // Set even if the build threw and was logged, so a failed build is not retried on the next
        // visit.
        mIsBarInitialized = true;

        mBarLayout.setVisibility(View.VISIBLE);
        vLinearLayoutBarGraph.setVisibility(View.VISIBLE);

        mLineChart.setVisibility(View.GONE);
        mPieDepositRelative.setVisibility(View.GONE);
        mPieCreditRelative.setVisibility(View.GONE);
        vTextViewTitle.setText(getString(R.string.graph_bar_chart_credit_debit));
    }

    /**
     * Shows the monthly chart, gives it the only marker, highlights and disables its label, and
     * enables the other two labels. The data is attached and animated only the first time.
     */
    protected void showBarChartMonth() {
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
                // Setting both the minimum and the maximum to 12 fixes the first view at twelve
                // bars wide before setData draws it.
                mBarChartMonth.setVisibleXRangeMinimum(12);
                mBarChartMonth.setVisibleXRangeMaximum(12);
                mBarDataSetMonthCredit.setColors(mColorMonthCredit);
                mBarDataSetMonthDebit.setColors(mColorMonthDebit);
                mBarChartMonth.setData(mBarDataMonth);

                // About 300 ms later, this animates, scrolls to the right end and zooms in. 100 ms
                // after that it zooms out and widens the visible range to 1–4000 bars so the user
                // can pinch freely.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mBarChartMonth.animateX(700);
                        mBarChartMonth.moveViewToX(0);
                        // The target is twice the label count, past the last bar, so the view ends
                        // up at the far right whatever the current scale.
                        mBarChartMonth.moveViewToX(mBarChartMonth.getXValCount() * 2);
                        mBarChartMonth.zoomIn();
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                mBarChartMonth.zoomOut();
                                mBarChartMonth.setVisibleXRangeMinimum(1);
                                mBarChartMonth.setVisibleXRangeMaximum(4000);
                            }
                        }, 100);
                    }
                }, 300);

                // Set right away rather than in the posted runnable, so a quick switch back does
                // not attach the data twice.
                mIsBarMonthInitialized = true;
            }
        } catch (Exception e) {
            Log.e(null, "", e);
        }
    }

    /**
     * Same sequence as showBarChartMonth for the daily chart, with a first view 30 bars wide.
     */
    protected void showBarChartDay() {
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

                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mBarChartDay.animateX(700);
                        mBarChartDay.moveViewToX(0);
                        mBarChartDay.moveViewToX(mBarChartDay.getXValCount() * 2);
                        mBarChartDay.zoomIn();
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                mBarChartDay.zoomOut();
                                mBarChartDay.setVisibleXRangeMinimum(1);
                                mBarChartDay.setVisibleXRangeMaximum(4000);

                            }
                        }, 100);
                    }
                }, 300);

                mIsBarDayInitialized = true;
            }
        } catch (Exception e) {
            Log.e(null, "", e);
        }
    }

    /**
     * Same sequence as showBarChartMonth for the hourly chart, with a first view 24 bars wide.
     */
    protected void showBarChartHour() {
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

                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mBarChartHour.animateX(700);
                        mBarChartHour.moveViewToX(0);
                        mBarChartHour.moveViewToX(mBarChartHour.getXValCount() * 2);

                        mBarChartHour.zoomIn();
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                mBarChartHour.zoomOut();
                                mBarChartHour.setVisibleXRangeMinimum(1);
                                mBarChartHour.setVisibleXRangeMaximum(4000);

                            }
                        }, 100);
                    }
                }, 300);

                mIsBarHourInitialized = true;
            }
        } catch (Exception e) {
            Log.e(null, "", e);
        }
    }

    protected void setBarMonthly() {
        // no more implementation
    }

    /**
     * The period labels use this listener instead of onClick. Each showBarChart* call disables its
     * own label, so clicking the current period does nothing.
     */
    protected View.OnClickListener barClick = new View.OnClickListener() {
        public void onClick(View v) {
            if (v == vTextViewBarMonthly) {
                showBarChartMonth();
            } else if (v == vTextViewBarDaily) {
                showBarChartDay();
            } else if (v == vTextViewBarHourly) {
                showBarChartHour();
            }
        }
    };

    protected boolean hasOkCommand() {
        return false;
    }

    protected boolean checkSessionNull() {
        return false;
    }

    /**
     * Starts with the invoice title and, when the deposit is known, adds its number. A second line
     * shows either the last N transactions count or, if that is empty, the date range, and only
     * when both dates are non-empty.
     */
    @Override
    protected String getActivityTitle() {
        String tempTitle = getString(R.string.deposit_Invoice);
        if (DepositInvoiceListActivity2.deposit != null) {
            tempTitle = tempTitle + " " + DepositInvoiceListActivity2.deposit.getNumber();
            if (DepositInvoiceActivity.nTransaction != null && DepositInvoiceActivity.nTransaction.length() > 0)
                tempTitle = tempTitle + "\n" + DepositInvoiceActivity.nTransaction + " " + getString(R.string.invoice_Last);
            else if (DepositInvoiceActivity.startDate != null && DepositInvoiceActivity.startDate.length() > 0 &&
                    DepositInvoiceActivity.endDate != null && DepositInvoiceActivity.endDate.length() > 0)
                tempTitle = tempTitle + "\n" + getString(R.string.invoice_DateFrom2) + " " + DepositInvoiceActivity.startDate + " "
                        + getString(R.string.invoice_DateTo2) + " " + DepositInvoiceActivity.endDate;
        }
        return tempTitle;
    }

    /**
     * Removes temporary png files when back is pressed, then leaves the usual handling to the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CacheManager.getInstance(this).deleteAllFiles(CacheType.Temporary, "png");
        }
        return super.onKeyDown(keyCode, event);
    }
}
