package mobile.banking.view

import android.content.res.Resources

/**
 * This many dp in pixels of the device's screen.
 */
val Int.getDp: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Puts the drawables (bounds already set) left, above, right and below the text.
 */
fun android.widget.TextView.setDrawables(left: android.graphics.drawable.Drawable?, top: android.graphics.drawable.Drawable?,
                                         right: android.graphics.drawable.Drawable?, bottom: android.graphics.drawable.Drawable?) =
    setCompoundDrawables(left, top, right, bottom)
