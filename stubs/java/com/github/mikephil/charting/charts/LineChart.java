package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/**
 * Stand-in for the chart library's LineChart (outside code that no registry serves): each data set
 * is a line through its entries, a circle at each; the highlighted entry gets cross lines.
 */
public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawData(Canvas canvas, int first, int last) {
        for (LineDataSet set : mData.getDataSets()) {
            List<Entry> entries = set.getEntries();
            int shown = (int) Math.ceil(entries.size() * mPhaseX);
            Path path = new Path();
            for (int i = 0; i < shown; i++) {
                Entry e = entries.get(i);
                float x = xOf(e.getXIndex() + 0.5f);
                float y = yOf(e.getVal() * mPhaseY);
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            mPaint.setColor(set.getColor());
            canvas.drawPath(path, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < shown; i++) {
                Entry e = entries.get(i);
                if (e.getXIndex() < first || e.getXIndex() > last) {
                    continue;
                }
                float x = xOf(e.getXIndex() + 0.5f);
                float y = yOf(e.getVal() * mPhaseY);
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, dp(set.getCircleSize()), mPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mPaint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, dp(set.getCircleSize()) / 2, mPaint);
                }
                drawValue(canvas, set, e.getVal(), x, y - dp(set.getCircleSize()) - dp(4));
            }
        }
        if (mHighlight != null) {
            float[] at = getMarkerPosition(mHighlight);
            mPaint.setStrokeWidth(dp(1));
            mPaint.setColor(mData.getDataSetByIndex(mHighlight.getDataSetIndex()).getHighLightColor());
            canvas.drawLine(at[0], mContent.top, at[0], mContent.bottom, mPaint);
            canvas.drawLine(mContent.left, at[1], mContent.right, at[1], mPaint);
        }
    }

    @Override
    protected float[] getMarkerPosition(Highlight highlight) {
        Entry e = mData.getEntryForHighlight(highlight.getXIndex(), highlight.getDataSetIndex());
        return new float[]{xOf(e.getXIndex() + 0.5f), yOf(e.getVal() * mPhaseY)};
    }

    /** The nearest point of any data set at the x index under the tap. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        int index = xIndexAt(x);
        if (index < 0) {
            return null;
        }
        Highlight best = null;
        float bestDistance = dp(mMaxDistanceY);
        for (int d = 0; d < mData.getDataSetCount(); d++) {
            Entry e = mData.getDataSetByIndex(d).getEntryForXIndex(index);
            if (e != null && Math.abs(yOf(e.getVal()) - y) <= bestDistance) {
                bestDistance = Math.abs(yOf(e.getVal()) - y);
                best = new Highlight(index, d);
            }
        }
        return best;
    }
}
