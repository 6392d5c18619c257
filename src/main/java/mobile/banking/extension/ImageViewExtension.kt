/*
 * Adds to ImageView a tint taken from a colour resource, resolved against the view's own context
 * before being applied.
 */
package mobile.banking.extension

import android.content.res.ColorStateList
import android.widget.ImageView

import androidx.core.content.ContextCompat

object ImageViewExtension {

    /**
     * Tints the image with a colour resource.
     */
    fun ImageView.setTint(colorResourceId: Int) {
        imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, colorResourceId))
    }
}
