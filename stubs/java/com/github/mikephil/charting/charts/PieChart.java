package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/**
 * Stand-in for the chart library's PieChart (outside code that no registry serves): one slice per
 * entry, its angle the entry's share of the total, drawn clockwise from the rotation angle (0 is
 * to the right, 90 below). The highlighted slice moves out. Values are written in the slices, as
 * percentages with usePercentValues; with drawSliceText the x value is written under them. A hole
 * (with a see-through ring) is cut in the middle when enabled.
 */
public class PieChart extends Chart<PieData> {

    private float[] mDrawAngles = new float[0];
    private float mRotationAngle = 270f;
    private boolean mUsePercentValues;
    private boolean mDrawHole = true;
    private boolean mHoleTransparent;
    private float mHoleRadius = 50f;
    private float mTransparentCircleRadius = 55f;
    private int mTransparentCircleColor = Color.WHITE;
    private int mTransparentCircleAlpha = 100;
    private boolean mDrawSliceText = true;
    private boolean mDrawCenterText = true;
    private Typeface mCenterTextTypeface;
    private boolean mRotationEnabled = true;
    private final RectF mCircle = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDataChanged() {
        List<Entry> entries = mData.getDataSetByIndex(0).getEntries();
        float total = total();
        mDrawAngles = new float[entries.size()];
        for (int i = 0; i < entries.size(); i++) {
            mDrawAngles[i] = total == 0 ? 0 : Math.abs(entries.get(i).getVal()) / total * 360f;
        }
    }

    private float total() {
        float total = 0;
        for (Entry e : mData.getDataSetByIndex(0).getEntries()) {
            total += Math.abs(e.getVal());
        }
        return total;
    }

    /** The angle of each slice, in degrees, in entry order. */
    public float[] getDrawAngles() {
        return mDrawAngles;
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
        invalidate();
    }

    public float getRotationAngle() {
        return mRotationAngle;
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleColorTransparent(boolean enabled) {
        mHoleTransparent = enabled;
    }

    /** In percent of the radius. */
    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadius = percent;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    public void setDrawSliceText(boolean enabled) {
        mDrawSliceText = enabled;
    }

    /** Kept only: no centre text is set, so none is drawn. */
    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    /**
     * Only stored and never read in this stub, unlike the library's PieChart, which draws its
     * centre text in this typeface.
     */
    public void setCenterTextTypeface(Typeface typeface) {
        mCenterTextTypeface = typeface;
    }

    /** Kept only: the pie turns by setRotationAngle alone. */
    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = mData.getDataSetByIndex(0);
        float shift = dp(set.getSelectionShift());
        float radius = Math.max(0, Math.min(mContent.width(), mContent.height()) / 2 - shift);
        float cx = mContent.centerX();
        float cy = mContent.centerY();
        mCircle.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float total = total();
        float angle = mRotationAngle;
        List<Entry> entries = set.getEntries();
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < entries.size(); i++) {
            float sweep = mDrawAngles[i] * mPhaseY;
            float mid = (float) Math.toRadians(angle + sweep / 2);
            float dx = 0;
            float dy = 0;
            if (mHighlight != null && mHighlight.getXIndex() == entries.get(i).getXIndex()) {
                dx = (float) Math.cos(mid) * shift;
                dy = (float) Math.sin(mid) * shift;
            }
            mPaint.setColor(set.getColor(i));
            canvas.save();
            canvas.translate(dx, dy);
            canvas.drawArc(mCircle, angle + set.getSliceSpace() / 2, Math.max(0, sweep - set.getSliceSpace()), true, mPaint);
            float textRadius = mDrawHole ? radius * (1 + mHoleRadius / 100f) / 2 : radius * 0.65f;
            float tx = cx + (float) Math.cos(mid) * textRadius;
            float ty = cy + (float) Math.sin(mid) * textRadius;
            float value = entries.get(i).getVal();
            drawValue(canvas, set, mUsePercentValues && total != 0 ? Math.abs(value) / total * 100f : value, tx, ty);
            int xIndex = entries.get(i).getXIndex();
            if (mDrawSliceText && xIndex < mData.getXValCount()) {
                canvas.drawText(mData.getXVals().get(xIndex), tx, ty + mTextPaint.getFontSpacing(), mTextPaint);
            }
            canvas.restore();
            angle += sweep;
        }
        if (mDrawHole) {
            mPaint.setColor(mTransparentCircleColor);
            mPaint.setAlpha(mTransparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * mTransparentCircleRadius / 100f, mPaint);
            if (!mHoleTransparent) {
                mPaint.setColor(Color.WHITE);
                canvas.drawCircle(cx, cy, radius * mHoleRadius / 100f, mPaint);
            }
        }
    }

    @Override
    protected float[] getMarkerPosition(Highlight highlight) {
        float angle = mRotationAngle;
        for (int i = 0; i < highlight.getXIndex() && i < mDrawAngles.length; i++) {
            angle += mDrawAngles[i];
        }
        double mid = Math.toRadians(angle + mDrawAngles[highlight.getXIndex()] / 2);
        float r = mCircle.width() / 2;
        return new float[]{mCircle.centerX() + (float) Math.cos(mid) * r, mCircle.centerY() + (float) Math.sin(mid) * r};
    }

    /** The slice under the tap. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        float dx = x - mCircle.centerX();
        float dy = y - mCircle.centerY();
        float r = mCircle.width() / 2;
        if (dx * dx + dy * dy > r * r || (mDrawHole && dx * dx + dy * dy < Math.pow(r * mHoleRadius / 100f, 2))) {
            return null;
        }
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx)) - mRotationAngle;
        angle = ((angle % 360) + 360) % 360;
        List<Entry> entries = mData.getDataSetByIndex(0).getEntries();
        float start = 0;
        for (int i = 0; i < mDrawAngles.length; i++) {
            if (angle < start + mDrawAngles[i]) {
                return new Highlight(entries.get(i).getXIndex(), 0);
            }
            start += mDrawAngles[i];
        }
        return null;
    }
}
