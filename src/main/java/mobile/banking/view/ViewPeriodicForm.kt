/*
 * Provides the form block for a periodic transfer, collecting a count, a start date, an amount and
 * a description, inflated into this LinearLayout through data binding. Construction sets the
 * default start-date title, lets XML attributes replace the titles and the description text, and
 * then preselects tomorrow as the start date. The read-only properties read the current input on
 * every access, so they reflect edits made after construction.
 */
package mobile.banking.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import mob.banking.android.R
import mob.banking.android.databinding.ViewPeriodicFormBinding

import mobile.banking.enums.StartDateTypeEnum
import mobile.banking.util.FarsiUtil
import mobile.banking.util.Util

class ViewPeriodicForm : LinearLayout {

    private lateinit var binding: ViewPeriodicFormBinding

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

    /**
     * The default start-date title is set before the attributes so that date_start_view_title can
     * replace it. The date is set last and does not depend on any attribute.
     */
    private fun init(context: Context, attrs: AttributeSet?, defStyle: Int) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.view_periodic_form, this, true
        )
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewPeriodicForm, defStyle, 0)
        binding.dueLayout.setTitle(context.getString(R.string.periodic_transfer_startDate))
        setAttributesStyle(typedArray)
        binding.dueLayout.setDate(StartDateTypeEnum.TOMORROW)
        typedArray.recycle()
    }

    /**
     * Each attribute is applied only when Util.hasValidValue accepts it. Otherwise the layout's
     * own text stays.
     */
    private fun setAttributesStyle(typedArray: TypedArray) {
        val countViewTitle = typedArray.getString(R.styleable.ViewPeriodicForm_count_view_title)
        if (Util.hasValidValue(countViewTitle)) binding.countTitle.text = countViewTitle
        val startDateViewTitle = typedArray.getString(R.styleable.ViewPeriodicForm_date_start_view_title)
        if (Util.hasValidValue(startDateViewTitle)) binding.dueLayout.setTitle(startDateViewTitle.toString())
        val description = typedArray.getString(R.styleable.ViewPeriodicForm_description_view_title)
        if (Util.hasValidValue(description)) binding.descriptionTitle.text = description
        val amount = typedArray.getString(R.styleable.ViewPeriodicForm_transfer_amount_view_title)
        if (Util.hasValidValue(amount)) binding.amountTitle.text = amount
        val hint = typedArray.getString(R.styleable.ViewPeriodicForm_hint)
        // The hint attribute sets descriptionTextView's text, not an input hint.
        if (Util.hasValidValue(hint))  binding.descriptionTextView.text = hint
    }

    val count get() = binding.editTextCount.text.toString()
    val startDate get() = binding.dueLayout.getDate()
    val amount get() = binding.viewAmount.editTextAmount.text.toString()
    /**
     * Reads the same field as amount, applies Util.remove with ',' and passes the result through
     * FarsiUtil.getEngNumber. amount returns the text as typed.
     */
    val amountNumberWithoutSeparator: String get() =
        FarsiUtil.getEngNumber(Util.remove(binding.viewAmount.editTextAmount.text.toString(), ','))
    val description get() = binding.editTextDescription.text.toString()

}
