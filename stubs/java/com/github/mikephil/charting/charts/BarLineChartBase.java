package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Stand-in for the chart library's BarLineChartBase (outside code that no registry serves): a chart
 * over x indexes with a y scale. Each x index takes one slot of the width; a part of the x indexes
 * is in view at a time (at most visibleXRangeMaximum, at least visibleXRangeMinimum), moved by
 * dragging or moveViewToX and widened or narrowed by zoomOut and zoomIn. A tap selects the entry
 * whose slot centre is within accurateForXHighLight of a slot and whose point is within
 * maxDistanceForYHighLight dp of the tap.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {

    private static final float ZOOM_STEP = 1.4f;

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final DecimalFormat mAxisFormat = new DecimalFormat("#,##0");
    protected float mMaxDistanceY = 100f;
    protected float mAccurateX = 0.5f;
    private boolean mDoubleTapToZoom = true;
    private boolean mDragEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mAutoScaleMinMax;
    private boolean mDrawGridBackground = true;
    private int mBorderColor = Color.TRANSPARENT;
    private float mMinRange = 1f;
    private float mMaxRange = Float.MAX_VALUE;
    /** The view: how many slots are in it, and the first of them (both may be fractions). */
    protected float mVisible = 1f;
    protected float mLeft;
    protected float mYMin;
    protected float mYMax = 1f;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setMaxDistanceForYHighLight(float distance) {
        mMaxDistanceY = distance;
    }

    public void setAccurateForXHighLight(float fraction) {
        mAccurateX = fraction;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoom = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    /** Kept only: the view zooms along x alone. */
    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    /** With it the y scale fits the entries in view, else all entries. */
    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        mAutoScaleMinMax = enabled;
        invalidate();
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
        invalidate();
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
        invalidate();
    }

    public int getXValCount() {
        return mData == null ? 0 : mData.getXValCount();
    }

    public void setVisibleXRangeMaximum(float range) {
        mMaxRange = range;
        fitView();
    }

    public void setVisibleXRangeMinimum(float range) {
        mMinRange = range;
        fitView();
    }

    /** Puts the first slot in view at x. */
    public void moveViewToX(float x) {
        mLeft = x;
        fitView();
    }

    public void zoomIn() {
        zoomTo(mVisible / ZOOM_STEP);
    }

    public void zoomOut() {
        zoomTo(mVisible * ZOOM_STEP);
    }

    private void zoomTo(float visible) {
        float centre = mLeft + mVisible / 2;
        mVisible = visible;
        mLeft = centre - visible / 2;
        fitView();
    }

    @Override
    protected void onDataChanged() {
        mVisible = getXValCount();
        mLeft = 0;
        fitView();
    }

    /** Keeps the view within the range limits and the x indexes there are. */
    private void fitView() {
        int count = Math.max(1, getXValCount());
        mVisible = Math.min(Math.max(mVisible, mMinRange), mMaxRange);
        mVisible = Math.max(Math.min(mVisible, count), Math.min(1, count));
        mLeft = Math.max(0, Math.min(mLeft, count - mVisible));
        invalidate();
    }

    @Override
    protected boolean onDoubleTapped(float x) {
        if (mDoubleTapToZoom) {
            zoomIn();
        }
        return mDoubleTapToZoom;
    }

    @Override
    protected boolean onDrag(float dx) {
        if (!mDragEnabled || mContent.width() <= 0) {
            return false;
        }
        mLeft += dx / mContent.width() * mVisible;
        fitView();
        return true;
    }

    /** The slot (a fraction, 0 at the left edge of the first) at a point of the view. */
    protected float slotAt(float x) {
        return mLeft + (x - mContent.left) / mContent.width() * mVisible;
    }

    /** The view x of a slot position. */
    protected float xOf(float slot) {
        return mContent.left + (slot - mLeft) / mVisible * mContent.width();
    }

    protected float yOf(float value) {
        return mContent.bottom - (value - mYMin) / (mYMax - mYMin) * mContent.height();
    }

    protected float slotWidth() {
        return mContent.width() / mVisible;
    }

    /** The nearest x index to a point, or -1 when the point is not close enough to one. */
    protected int xIndexAt(float x) {
        float slot = slotAt(x);
        int index = (int) Math.floor(slot);
        float tolerance = Math.max(mAccurateX * slotWidth(), dp(8));
        if (index < 0 || index >= getXValCount() || Math.abs(xOf(index + 0.5f) - x) > tolerance) {
            return -1;
        }
        return index;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        computeYRange();
        List<String> xVals = mData.getXVals();
        // room for the y labels and the x labels
        mTextPaint.setTextSize(dp(mAxisLeft.getTextSize()));
        float yLabelWidth = mTextPaint.measureText(mAxisFormat.format(Math.max(Math.abs(mYMax), Math.abs(mYMin)))) + dp(8);
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) {
            mContent.left += yLabelWidth;
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled()) {
            mContent.right -= yLabelWidth;
        }
        mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
        mTextPaint.setTypeface(mXAxis.getTypeface());
        boolean rotated = mXAxis.getLabelRotationAngle() % 360 != 0;
        float lineHeight = mTextPaint.getFontSpacing();
        float labelExtent = 0;
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            for (String label : xVals) {
                String[] lines = lines(label);
                float extent = lines.length * lineHeight;
                if (rotated) {
                    extent = 0;
                    for (String line : lines) {
                        extent = Math.max(extent, mTextPaint.measureText(line));
                    }
                }
                labelExtent = Math.max(labelExtent, extent);
            }
            mContent.bottom -= labelExtent + dp(mXAxis.getYOffset());
        }
        mContent.top += dp(8);

        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mPaint);
        }
        mPaint.setStrokeWidth(dp(0.5f));
        canvas.save();
        canvas.clipRect(mContent.left, 0, mContent.right, getHeight());
        int first = Math.max(0, (int) Math.floor(mLeft));
        int last = Math.min(xVals.size() - 1, (int) Math.ceil(mLeft + mVisible));
        // x grid and labels; labels are left out where they would overlap
        int step = mXAxis.getSpaceBetweenLabels() + 1;
        float labelRoom = rotated ? lineHeight * 1.2f : 0;
        if (!rotated) {
            for (String label : xVals) {
                for (String line : lines(label)) {
                    labelRoom = Math.max(labelRoom, mTextPaint.measureText(line) + dp(4));
                }
            }
        }
        step = Math.max(step, (int) Math.ceil(labelRoom / slotWidth()));
        for (int i = first; i <= last; i++) {
            float x = xOf(i + 0.5f);
            if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setColor(mXAxis.getGridColor());
                canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
            }
            if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() && i % step == 0) {
                drawXLabel(canvas, lines(xVals.get(i)), x, mContent.bottom + dp(mXAxis.getYOffset()), rotated, lineHeight);
            }
        }
        canvas.restore();
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            mPaint.setColor(mXAxis.getAxisLineColor());
            canvas.drawLine(mContent.left, mContent.bottom, mContent.right, mContent.bottom, mPaint);
        }
        // y grid and labels: five steps
        for (int i = 0; i <= 5; i++) {
            float value = mYMin + (mYMax - mYMin) * i / 5;
            float y = yOf(value);
            if (mAxisLeft.isEnabled() && mAxisLeft.isDrawGridLinesEnabled()) {
                mPaint.setColor(mAxisLeft.getGridColor());
                canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
            }
            drawYLabel(canvas, mAxisLeft, value, mContent.left - dp(4), y, Paint.Align.RIGHT);
            drawYLabel(canvas, mAxisRight, value, mContent.right + dp(4), y, Paint.Align.LEFT);
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            mPaint.setColor(mAxisLeft.getAxisLineColor());
            canvas.drawLine(mContent.left, mContent.top, mContent.left, mContent.bottom, mPaint);
        }
        if (Color.alpha(mBorderColor) != 0) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(mBorderColor);
            canvas.drawRect(mContent, mPaint);
        }
        canvas.save();
        canvas.clipRect(mContent.left, 0, mContent.right, mContent.bottom);
        drawData(canvas, first, last);
        canvas.restore();
    }

    private static String[] lines(String label) {
        return label == null ? new String[]{""} : label.replace("\r", "").split("\n");
    }

    private void drawXLabel(Canvas canvas, String[] lines, float x, float y, boolean rotated, float lineHeight) {
        canvas.save();
        canvas.translate(x, y);
        canvas.rotate(mXAxis.getLabelRotationAngle());
        // turned, the text ends at the axis and its lines stand side by side around x
        mTextPaint.setTextAlign(rotated ? Paint.Align.RIGHT : Paint.Align.CENTER);
        float lineY = rotated ? -lineHeight * (lines.length - 1) / 2 + lineHeight / 3 : lineHeight;
        for (int i = 0; i < lines.length; i++) {
            mTextPaint.setColor(i == 0 ? mXAxis.getTextColor() : mXAxis.getTextColorSecondary());
            canvas.drawText(lines[i], 0, lineY + i * lineHeight, mTextPaint);
        }
        canvas.restore();
    }

    private void drawYLabel(Canvas canvas, YAxis axis, float value, float x, float y, Paint.Align align) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return;
        }
        mTextPaint.setTextAlign(align);
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        mTextPaint.setTypeface(axis.getTypeface());
        mTextPaint.setColor(axis.getTextColor());
        canvas.drawText(mAxisFormat.format(value), x, y + mTextPaint.getTextSize() / 3, mTextPaint);
    }

    /** The y scale: the values of all entries (or those in view), from zero when asked. */
    private void computeYRange() {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (DataSet<? extends Entry> set : mData.getDataSets()) {
            for (Entry e : set.getEntries()) {
                if (!mAutoScaleMinMax || (e.getXIndex() + 1 > mLeft && e.getXIndex() < mLeft + mVisible)) {
                    min = Math.min(min, e.getVal());
                    max = Math.max(max, e.getVal());
                }
            }
        }
        if (min > max) {
            min = 0;
            max = 1;
        }
        if (mAxisLeft.isStartAtZeroEnabled()) {
            min = Math.min(0, min);
            max = Math.max(0, max);
        }
        float space = (max - min) * 0.1f;
        mYMin = mAxisLeft.isStartAtZeroEnabled() && min == 0 ? 0 : min - space;
        mYMax = max + (space == 0 ? 1 : space);
    }

    /** Draws the entries of the x indexes first to last inside mContent. */
    protected abstract void drawData(Canvas canvas, int first, int last);
}
