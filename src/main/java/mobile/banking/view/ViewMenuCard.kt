/*
 * Shows a menu card with a title, an icon and an indicator image, inflated into this
 * ConstraintLayout through data binding. The XML attributes are applied once in the constructor.
 * Afterwards, title and icon can be changed through public setters, while the indicator can be set
 * only from XML.
 */
package mobile.banking.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil

import mob.banking.android.R
import mob.banking.android.databinding.ViewMenuCardBinding

class ViewMenuCard : ConstraintLayout {
    lateinit var binding: ViewMenuCardBinding

    /**
     * This is the only constructor. With null attrs the card keeps the title, icon and indicator
     * as defined in the layout.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.view_menu_card, this, true
        )
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.ViewMenuCard)
            setTitle(typedArray.getString(R.styleable.ViewMenuCard_title).orEmpty())
            // A missing icon attribute passes 0 to setImageResource.
            setIcon(typedArray.getResourceId(R.styleable.ViewMenuCard_icon, 0))
            hideIndicator(typedArray.getBoolean(R.styleable.ViewMenuCard_hideIndicator, false))
            typedArray.recycle()
        }
    }

    fun setTitle(title: String) {
        binding.textTitle.text = title
    }

    fun setIcon(image: Int) {
        binding.imageIcon.setImageResource(image)
    }

    private fun hideIndicator(hide: Boolean) {
        // Any value other than true makes the indicator visible, even if the layout hid it.
        if (hide) binding.imageIndicator.visibility = View.GONE else binding.imageIndicator.visibility = View.VISIBLE
    }
}
