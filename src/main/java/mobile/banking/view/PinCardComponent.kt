/*
 * Hosts a PIN-change form made of current, new and repeat-new PIN rows plus a CVV2 row that can be
 * shown or hidden. Construction reads the hasCvv2 attribute through a TypedArray kept in a field,
 * shows or hides the CVV2 row, then recycles the array. This means setAttributes only works while
 * that array is still live. Callers choose first- or second-PIN wording with
 * changeTitleOfEditText, validate with checkPolicy, and read the entered values through oldPin and
 * newPin.
 */
package mobile.banking.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import mob.banking.android.R
import mob.banking.android.databinding.PinCardComponentBinding
import mobile.banking.util.Log

class PinCardComponent : LinearLayout {
    private var hasCvv2 = false
    /**
     * Valid only between obtainStyledAttributes and recycle in init, since a TypedArray must not
     * be read after it is recycled.
     */
    private lateinit var typedArray: TypedArray
    lateinit var binding: PinCardComponentBinding


    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs, defStyleAttr)
    }


    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // Failures in inflation or attribute reading are logged rather than thrown to the caller.
        try {
            val view = LayoutInflater.from(context)
            // Passing true for attachToParent adds the inflated layout as a child of this view.
            binding = PinCardComponentBinding.inflate(view, this, true)
            typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.PinCardComponent, defStyleAttr, 0)

            setAttributes()
            typedArray.recycle()
        } catch (e: Exception) {
            Log.e(
                javaClass.simpleName + " :init",
                e.javaClass.name + ": " + e.message
            )
        }
    }


    private fun setAttributes() {
        try {
            // Defaults to false, so the CVV2 row is hidden unless the XML sets hasCvv2 to true.
            hasCvv2 = typedArray.getBoolean(R.styleable.PinCardComponent_hasCvv2, false)
            checkCvv2()
        } catch (e: Exception) {
            Log.e(
                javaClass.simpleName + " :checkCvv2",
                e.javaClass.name + ": " + e.message
            )
        }
    }

    private fun checkCvv2() {
        try {

            if (hasCvv2) {
                binding.layoutCvv2.root.visibility = View.VISIBLE
            } else {
                binding.layoutCvv2.root.visibility = View.GONE
            }
        } catch (e: Exception) {
            Log.e(
                javaClass.simpleName + " :checkCvv2",
                e.javaClass.name + ": " + e.message
            )
        }
    }

     /**
      * The same three rows serve both PINs, and only their title texts change. True selects the
      * first-PIN titles and false the second-PIN titles.
      */
     fun changeTitleOfEditText(isFirst: Boolean) {
        //old
        if (isFirst) {
            binding.layoutCurrentFirstPin.dataBinding.textViewTitle.text = context.getString(R.string.change_pin_card_current_first_pin)
            //new
            binding.layoutNewFirstPin.dataBinding.textViewTitle.text = context.getString(R.string.change_pin_card_new_first_pin)
            //again
            binding.layoutRepeatNewFirstPin.dataBinding.textViewTitle.text = context.getString(R.string.change_pin_card_repeat_new_first_pin)
        } else {
            binding.layoutCurrentFirstPin.dataBinding.textViewTitle.text = context.getString(R.string.change_pin_card_current_second_pin)
            //new
            binding.layoutNewFirstPin.dataBinding.textViewTitle.text = context.getString(R.string.change_pin_card_new_second_pin)
            //again
            binding.layoutRepeatNewFirstPin.dataBinding.textViewTitle.text = context.getString(R.string.change_pin_card_repeat_new_second_pin)
        }
    }

    /**
     * Returns the mismatch alert when the new PIN and its repeat differ, e.g. 1234 against 1243.
     * Returns null when they match, including when both are empty. No length or content rule is
     * checked here.
     */
    fun checkPolicy(): String? {
        return if (InputRowComponent.getTextValue(binding.layoutNewFirstPin) != InputRowComponent.getTextValue(
                binding.layoutRepeatNewFirstPin)
        )
            context.getString(R.string.change_pin_alert2)
        else
            null
    }

    /**
     * Read from the row on every access, so it reflects whatever is typed at the moment of the
     * call.
     */
    val oldPin: String
        get() = InputRowComponent.getTextValue(binding.layoutCurrentFirstPin)

    val newPin: String
        get() = InputRowComponent.getTextValue(binding.layoutNewFirstPin)

}
