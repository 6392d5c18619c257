/*
 * Displays a status label: a text view inside a LinearLayout whose rounded background, colors and
 * text appearance come from a StatusStyle. Construction reads the XML attributes once (text size,
 * multi-line, selectable, minimum width and gravity), stores them in fields and applies them to
 * the inner text view. Styling runs only when statusStyle is assigned, because the property
 * initializer stores its value without calling the setter. radius, textColor and backgroundColor
 * are only stored, so callers set them before assigning statusStyle for them to take effect.
 */
package mobile.banking.view

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.TextViewCompat

import mob.banking.android.R
import mob.banking.android.databinding.ViewStatusTextviewBinding

import mobile.banking.enums.StatusStyle
import mobile.banking.util.Log
import mobile.banking.util.Util

class StatusTextView : LinearLayout {

    /**
     * Open only during init. It is recycled right after setAttributes has copied its values into
     * fields, so it must not be read afterwards.
     */
    lateinit var typedArray: TypedArray
    /**
     * Inflated in the property initializer, which runs before every constructor body, so init and
     * setAttributes can already use tvText.
     */
    private val binding =
        ViewStatusTextviewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Assigning this restyles the view. The initial Default is stored without running the setter,
     * so a new view stays unstyled until a caller assigns a style. Assigning null reapplies only
     * the root's size and gravity.
     */
    var statusStyle: StatusStyle? = StatusStyle.Default
        set(value) {
            field = value
            setStyle(value)
        }
    /**
     * Read only in setStyle. SMALL, MEDIUM and LARGE give corners of 4, 6 and 8 getDp, and ROUND
     * or null gives 30.
     */
    var radius: CornerRadius? = CornerRadius.SMALL
    /**
     * -1 means the statusTextSize attribute was absent. setTextSize and hasNotDefaultAttr both
     * treat -1 as unset.
     */
    private var textSize = -1
    var textAppearance: Int? = R.style.StatusTextViewStyle
    var textViewAppearance: Int? = androidx.appcompat.R.style.Widget_AppCompat_TextView
    private var isMultiLine = false
    private var isSelectable = false
    private var gravityType = -1
    /**
     * Copied to the root's minimumWidth in setStyle, so an XML value shows only once a style is
     * assigned.
     */
    private var minWidth = 110.getDp

    constructor(
        context: Context
    ) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(
        context: Context, attrs: AttributeSet, defStyle: Int
    ) : super(context, attrs, defStyle) {
        init(context, attrs, defStyle)
    }

    private val attrs: IntArray
        get() = R.styleable.StatusTextView

    /**
     * Runs once from init while typedArray is open. An exception is logged and skips the remaining
     * steps, so later attributes keep their defaults.
     */
    private fun setAttributes() {
        try {
            textSize = typedArray.getDimensionPixelSize(
                R.styleable.StatusTextView_statusTextSize,
                -1
            )
            setTextSize(textSize)
            isMultiLine = typedArray.getBoolean(R.styleable.StatusTextView_isMultiLine, false)
            isSelectable = typedArray.getBoolean(R.styleable.StatusTextView_isSelectable, false)
            // Read as a plain integer rather than a dimension, and used unchanged as pixels in
            // setStyle.
            minWidth = typedArray.getInt(R.styleable.StatusTextView_minimumWidth, 110.getDp)
            gravityType = typedArray.getInt(R.styleable.StatusTextView_gravity, -1)
            if (isSelectable) binding.tvText.setSelectableTextView()

            // One of the two modes is always applied, so a view without isMultiLine is forced to a
            // single line.
            if (isMultiLine) binding.tvText.setMultiLineTextView()
            else binding.tvText.setSingleLineTextView()

            // -1 leaves tvText's layout gravity, 1 sets right and 2 sets left. Any other value,
            // such as 0, falls to else and centers the text.
            when (gravityType) {
                -1 -> {}
                1 -> {
                    binding.tvText.gravity = Gravity.RIGHT
                }

                2 -> {
                    binding.tvText.gravity = Gravity.LEFT
                }

                else -> {
                    binding.tvText.gravity = Gravity.CENTER
                }
            }
        } catch (e: Exception) {
            Log.e("${this::class.java.simpleName} :setAttributes", "${e::class.java.name}: ${e.message}")
        }
    }

    /**
     * Each of these three helpers also turns on elegant text height and clears any editor action
     * listener.
     */
    private fun TextView.setMultiLineTextView() {
        this.isSingleLine = false
        this.setElegantTextHeight(true)
        this.setOnEditorActionListener(null)
    }

    private fun TextView.setSingleLineTextView() {
        this.isSingleLine = true
        this.setElegantTextHeight(true)
        this.setOnEditorActionListener(null)
    }

    private fun TextView.setSelectableTextView() {
        this.setTextIsSelectable(true)
        this.setElegantTextHeight(true)
        this.setOnEditorActionListener(null)
    }

    /**
     * Shared by all three constructors. With the code-only constructor attrs is null, so values
     * come only from the theme and defStyle, and every field otherwise keeps its fallback.
     */
    private fun init(context: Context, attrs: AttributeSet?, defStyle: Int) {
        try {

            // Load attributes
            typedArray = context.obtainStyledAttributes(
                attrs, this.attrs, defStyle, 0
            )

            setAttributes()

            typedArray.recycle()
        } catch (e: Exception) {
            Log.e("${this::class.java.simpleName} :init", "${e::class.java.name}: ${e.message}")
        }
    }

    /**
     * Backed directly by tvText, so it works before any style is assigned and survives restyling.
     */
    var text: String
        get() = binding.tvText.text.toString()
        set(value) {
            binding.tvText.text = value
        }

    /**
     * Root sizing and centering run even for a null style. Background, colors, padding and text
     * appearance are set only when a style is present.
     */
    private fun setStyle(statusStyle: StatusStyle?) {
        with(binding) {
            root.apply {
                minimumHeight = 16.getDp
                minimumWidth = minWidth
                gravity = Gravity.CENTER
            }
            statusStyle?.let {
                // A new drawable is built on every call, so an earlier override is dropped and
                // then reapplied from backgroundColor.
                root.background = GradientDrawable().apply {
                    cornerRadius =
                        when (radius) {
                            CornerRadius.SMALL -> 4.getDp.toFloat()
                            CornerRadius.MEDIUM -> 6.getDp.toFloat()
                            CornerRadius.LARGE -> 8.getDp.toFloat()
                            else -> 30.getDp.toFloat()
                        }
                    setColor(context.getColor(statusStyle.pairColors.backgroundColor))
                }
                // A custom background color overrides the style's color
                backgroundColor?.let {
                    (binding.root.background as GradientDrawable).apply {
                        setColor(it)
                    }
                }

                // The style's color is set first and textColor afterwards, so a custom color wins.
                binding.tvText.setTextColor(context.getColor(statusStyle.pairColors.textColor))
                binding.tvText.setPadding(10.getDp, 3.getDp, 10.getDp, 3.getDp)
                textColor?.let {
                    binding.tvText.setTextColor(it)
                }

                // If the XML gave a text size, selectable or multi-line, the generic
                // textViewAppearance is used instead of the status appearance. A value of -1 skips
                // the call.
                if (hasNotDefaultAttr()) {
                    textViewAppearance?.let { if (it != -1) TextViewCompat.setTextAppearance(binding.tvText, it) }
                } else textAppearance?.let { if (it != -1) TextViewCompat.setTextAppearance(binding.tvText, it) }
                Util.setTypeface(binding.tvText)
            }

        }
    }

    /**
     * Also called from setAttributes. The size is in raw pixels, and -1 does nothing.
     */
    fun setTextSize(textSize: Int) {
        if (textSize != -1) {
            try {
                binding.tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
            } catch (e: Exception) {
                Log.e(
                    "${StatusTextView::class.java.simpleName} :setTextSize",
                    "${e::class.java.name}: ${e.message}"
                )

            }
        }
    }

    /**
     * Looks only at fields filled from the XML attributes, so a later call to the public
     * setTextSize does not change the result.
     */
    private fun hasNotDefaultAttr(): Boolean {
        return (textSize != -1 || isSelectable || isMultiLine)
    }

    /**
     * Only stored. It takes effect the next time statusStyle is assigned.
     */
    var textColor: ColorStateList? = null
        set(value) {
            field = value
        }

    /**
     * Only stored. setStyle applies it over the style's background the next time statusStyle is
     * assigned.
     */
    var backgroundColor: ColorStateList? = null
        set(value) {
            field = value
        }

    /**
     * setStyle matches on the constant itself, so value does not affect the radius.
     */
    enum class CornerRadius(val value: Int) {
        SMALL(0), MEDIUM(1), LARGE(2), ROUND(3)
    }

}
