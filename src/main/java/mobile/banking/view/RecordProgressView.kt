/*
 * Draws a red arc clockwise from the top of the view that covers the stored fraction of a full
 * circle. setPercent clamps the fraction and asks for a redraw.
 */
package mobile.banking.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The recording's progress around the record button: an arc of the given part (0 to 1) of a circle.
 */
class RecordProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {
    private var percent = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 8f
        color = Color.RED
    }

    fun setPercent(percent: Float) {
        // Clamped to 0..1, so 1.5 draws a full circle and -0.2 draws nothing.
        this.percent = percent.coerceIn(0f, 1f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A stroke is centred on its path, so insetting by half its width (4 px) keeps the arc
        // inside the view.
        val inset = paint.strokeWidth / 2
        canvas.drawArc(RectF(inset, inset, width - inset, height - inset), -90f, 360f * percent, false, paint)
    }
}
