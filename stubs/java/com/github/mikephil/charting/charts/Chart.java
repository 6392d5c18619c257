package com.github.mikephil.charting.charts;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Stand-in for the chart library's Chart (outside code that no registry serves): a plain View that
 * draws the data it is given on a Canvas. A tap highlights the entry under it (a second tap on it,
 * or a tap on none, clears the highlight) and tells the listener; the marker view is drawn over
 * the highlighted entry. animateX reveals the entries from left to right, animateY grows them.
 */
public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {

    protected T mData;
    protected Highlight mHighlight;
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;
    protected final RectF mContent = new RectF();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Legend mLegend = new Legend();
    private final float[] mExtraOffsets = new float[4];
    private String mDescription = "";
    private OnChartValueSelectedListener mListener;
    private MarkerView mMarkerView;
    private boolean mHighlightPerTap = true;
    private float mDragDeceleration = 0.9f;
    private final GestureDetector mGestures;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Only taps, double taps and horizontal drags are handled here, and a drag stops when the
        // finger lifts. This stub has no pinch zoom and no fling, unlike the library's chart touch
        // listener, which does both.
        mGestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return onDoubleTapped(e.getX());
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                return onDrag(dx);
            }
        });
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        onDataChanged();
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** Called when new data is set, before it is drawn. */
    protected void onDataChanged() {
    }

    public void setDescription(String description) {
        mDescription = description == null ? "" : description;
        invalidate();
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mListener = listener;
    }

    public void setMarkerView(MarkerView markerView) {
        mMarkerView = markerView;
        invalidate();
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTap = enabled;
    }

    /** Extra space around the chart, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraOffsets[0] = left;
        mExtraOffsets[1] = top;
        mExtraOffsets[2] = right;
        mExtraOffsets[3] = bottom;
        invalidate();
    }

    /** Kept only: a drag here stops where the finger stops. */
    public void setDragDecelerationFrictionCoef(float coefficient) {
        mDragDeceleration = coefficient;
    }

    public void animateX(int durationMillis) {
        animate(durationMillis, new LinearInterpolator(), true);
    }

    public void animateY(int durationMillis) {
        animate(durationMillis, new LinearInterpolator(), false);
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        animate(durationMillis, easing.getInterpolator(), false);
    }

    private void animate(int durationMillis, TimeInterpolator interpolator, final boolean x) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(a -> {
            if (x) {
                mPhaseX = (float) a.getAnimatedValue();
            } else {
                mPhaseY = (float) a.getAnimatedValue();
            }
            invalidate();
        });
        animator.start();
    }

    /** Highlights the entry without telling the listener; an x index below 0 clears it. */
    public void highlightValue(int xIndex, int dataSetIndex) {
        mHighlight = xIndex < 0 || mData == null || mData.getEntryForHighlight(xIndex, dataSetIndex) == null
                ? null : new Highlight(xIndex, dataSetIndex);
        invalidate();
    }

    /** Highlights the first of the given entries; null or none clears the highlight. */
    public void highlightValues(Highlight[] highlights) {
        if (highlights == null || highlights.length == 0) {
            highlightValue(-1, 0);
        } else {
            highlightValue(highlights[0].getXIndex(), highlights[0].getDataSetIndex());
        }
    }

    /** The entry at a point of the view, or null when there is none near it. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    protected boolean onDoubleTapped(float x) {
        return false;
    }

    protected boolean onDrag(float dx) {
        return false;
    }

    private void onTap(float x, float y) {
        if (!mHighlightPerTap || mData == null) {
            return;
        }
        Highlight h = getHighlightByTouchPoint(x, y);
        if (h != null && !mData.getDataSetByIndex(h.getDataSetIndex()).isHighlightEnabled()) {
            h = null;
        }
        if (h == null || h.equals(mHighlight)) {
            mHighlight = null;
            invalidate();
            if (mListener != null) {
                mListener.onNothingSelected();
            }
        } else {
            mHighlight = h;
            invalidate();
            if (mListener != null) {
                mListener.onValueSelected(mData.getEntryForHighlight(h.getXIndex(), h.getDataSetIndex()),
                        h.getDataSetIndex(), h);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mTextPaint.setTypeface(null);
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextSize(dp(12));
        if (mData == null || mData.getDataSetCount() == 0) {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        mContent.set(getPaddingLeft() + dp(mExtraOffsets[0]), getPaddingTop() + dp(mExtraOffsets[1]),
                getWidth() - getPaddingRight() - dp(mExtraOffsets[2]),
                getHeight() - getPaddingBottom() - dp(mExtraOffsets[3]) - drawLegend(canvas));
        if (mDescription.length() > 0) {
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription, mContent.right, mContent.bottom, mTextPaint);
            mContent.bottom -= mTextPaint.getTextSize() + dp(4);
        }
        drawChart(canvas);
        if (mHighlight != null && mMarkerView != null) {
            float[] at = getMarkerPosition(mHighlight);
            mMarkerView.refreshContent(mData.getEntryForHighlight(mHighlight.getXIndex(),
                    mHighlight.getDataSetIndex()), mHighlight);
            mMarkerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = mMarkerView.getMeasuredWidth();
            int h = mMarkerView.getMeasuredHeight();
            mMarkerView.layout(0, 0, w, h);
            canvas.save();
            canvas.translate(Math.max(0, Math.min(getWidth() - w, at[0] - w / 2f)), Math.max(0, at[1] - h));
            mMarkerView.draw(canvas);
            canvas.restore();
        }
    }

    /** Writes the labelled data sets in a row at the bottom; answers the height it took. */
    private float drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled()) {
            return 0;
        }
        mTextPaint.setTextSize(dp(mLegend.getTextSize()));
        mTextPaint.setTypeface(mLegend.getTypeface());
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float size = mTextPaint.getTextSize();
        float x = getPaddingLeft();
        float y = getHeight() - getPaddingBottom() - dp(4);
        boolean any = false;
        for (DataSet<? extends Entry> set : mData.getDataSets()) {
            if (set.getLabel() == null || set.getLabel().length() == 0) {
                continue;
            }
            any = true;
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getColor());
            canvas.drawRect(x, y - size, x + size, y, mPaint);
            mTextPaint.setColor(mLegend.getTextColor());
            canvas.drawText(set.getLabel(), x + size * 1.5f, y, mTextPaint);
            x += size * 3 + mTextPaint.measureText(set.getLabel());
        }
        return any ? size + dp(8) : 0;
    }

    /** Draws the data inside mContent. */
    protected abstract void drawChart(Canvas canvas);

    /** Where the marker's bottom centre goes for the highlighted entry. */
    protected abstract float[] getMarkerPosition(Highlight highlight);

    /** Draws a value's text centred at the point, in its data set's value style. */
    protected void drawValue(Canvas canvas, DataSet<? extends Entry> set, float value, float x, float y) {
        if (!set.isDrawValuesEnabled() || Color.alpha(set.getValueTextColor()) == 0 || set.getValueTextSize() <= 0) {
            return;
        }
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTypeface(set.getValueTypeface());
        mTextPaint.setTextSize(dp(set.getValueTextSize()));
        mTextPaint.setColor(set.getValueTextColor());
        canvas.drawText(mData.getValueFormatter().getFormattedValue(value), x, y, mTextPaint);
    }
}
