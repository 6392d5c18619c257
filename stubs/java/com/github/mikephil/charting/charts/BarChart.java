package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Stand-in for the chart library's BarChart (outside code that no registry serves): at each x index
 * the bars of the data sets stand side by side in its slot, from zero to their value; the
 * highlighted bar is covered with its set's highlight colour.
 */
public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The bar of the entry at the x index of the data set, grown by the y phase. */
    private RectF barOf(int xIndex, int dataSetIndex, float value) {
        BarDataSet set = mData.getDataSetByIndex(dataSetIndex);
        float slot = 1f / mData.getDataSetCount();
        float space = slot * set.getBarSpacePercent() / 100f / 2;
        float left = xIndex + dataSetIndex * slot + space;
        float base = yOf(Math.max(mYMin, 0));
        float top = yOf(value * mPhaseY);
        return new RectF(xOf(left), Math.min(base, top), xOf(left + slot - 2 * space), Math.max(base, top));
    }

    @Override
    protected void drawData(Canvas canvas, int first, int last) {
        mPaint.setStyle(Paint.Style.FILL);
        for (int d = 0; d < mData.getDataSetCount(); d++) {
            BarDataSet set = mData.getDataSetByIndex(d);
            int shown = (int) Math.ceil(set.getEntries().size() * mPhaseX);
            for (int i = 0; i < shown; i++) {
                BarEntry e = set.getEntries().get(i);
                if (e.getXIndex() < first || e.getXIndex() > last) {
                    continue;
                }
                RectF bar = barOf(e.getXIndex(), d, e.getVal());
                mPaint.setColor(set.getColor(i));
                canvas.drawRect(bar, mPaint);
                drawValue(canvas, set, e.getVal(), bar.centerX(), bar.top - dp(4));
            }
        }
        if (mHighlight != null) {
            BarDataSet set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
            mPaint.setColor(set.getHighLightColor());
            mPaint.setAlpha(120);
            canvas.drawRect(barOf(mHighlight.getXIndex(), mHighlight.getDataSetIndex(),
                    set.getEntryForXIndex(mHighlight.getXIndex()).getVal()), mPaint);
            mPaint.setAlpha(255);
        }
    }

    @Override
    protected float[] getMarkerPosition(Highlight highlight) {
        RectF bar = barOf(highlight.getXIndex(), highlight.getDataSetIndex(),
                mData.getEntryForHighlight(highlight.getXIndex(), highlight.getDataSetIndex()).getVal());
        return new float[]{bar.centerX(), bar.top};
    }

    /** The bar under the tap, or one whose top is within the y distance above it. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        float slot = slotAt(x);
        int index = (int) Math.floor(slot);
        int d = (int) Math.floor((slot - index) * mData.getDataSetCount());
        if (index < 0 || index >= getXValCount() || d < 0 || d >= mData.getDataSetCount()) {
            return null;
        }
        BarEntry e = mData.getDataSetByIndex(d).getEntryForXIndex(index);
        if (e == null) {
            return null;
        }
        RectF bar = barOf(index, d, e.getVal());
        return y >= bar.top - dp(mMaxDistanceY) && y <= bar.bottom + dp(mMaxDistanceY) ? new Highlight(index, d) : null;
    }
}
