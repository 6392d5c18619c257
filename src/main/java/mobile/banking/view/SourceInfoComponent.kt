/*
 * A LinearLayout that shows a payment source's name row and balance row. It has helpers to switch
 * the name title between deposit and card wording, to set the balance icon and its tint, and to
 * adjust margins. The balance setters use shouldShowBalanceIcon to decide whether the text is a
 * real balance. If it is, the icon is shown and numbers are digit-grouped. If it is empty or a
 * status message, the icon is hidden and the balance row's left margin drops to zero while its
 * other margins are kept.
 */
package mobile.banking.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import mob.banking.android.R
import mob.banking.android.databinding.SourceInfoComponentBinding
import mobile.banking.util.Log
import mobile.banking.util.UIUtils
import mobile.banking.util.Util
import mobile.banking.util.Utils

class SourceInfoComponent : LinearLayout {
    lateinit var binding: SourceInfoComponentBinding

    /**
     * getDimension returns pixels as a Float; these values serve as default arguments to the
     * margin setters.
     */
    private var margin16: Float = resources.getDimension(R.dimen.margin_horizontal_16_dp)
    private var marginTop15: Float = resources.getDimension(R.dimen.margin_top_15dp)


    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context, attrs, defStyle)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyle: Int) {
        binding = SourceInfoComponentBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setSourceNameTitleToDeposit() {
        binding.sourceName.setTextTitle(context.getString(R.string.deposit_name))
    }


    fun setSourceNameTitleToCard() {
        binding.sourceName.setTextTitle(context.getString(R.string.account_Name))
    }

    /**
     * When tintColor is null, the icon is set without any tinting step.
     */
    fun setBalanceIcon(@DrawableRes rowIconResId: Int, @ColorInt tintColor: Int? = null) {
        binding.sourceBalance.dataBinding.imageViewRow.setImageResource(rowIconResId)
        tintColor?.let { color ->
            Utils.setTintColor(binding.sourceBalance.dataBinding.imageViewRow, color)
        }
    }

    /**
     * Float pixel values are truncated by toInt, so 15.75 becomes 15. Any exception while setting
     * margins is logged and swallowed, leaving the view as it was.
     */
    fun setMarginOnView(
        sourceNameMarginHorizontal: Float = margin16,
        sourceNameMarginTop: Float = margin16,
        balanceMarginRight: Float = margin16,
        balanceMarginTop: Float = marginTop15,
    ) {
        try {
            UIUtils.setMargins(
                binding.sourceName,
                sourceNameMarginHorizontal.toInt(),
                sourceNameMarginTop.toInt(),
                sourceNameMarginHorizontal.toInt()
            )

            UIUtils.setMargins(
                binding.sourceBalance,
                right = balanceMarginRight.toInt(),
                top = balanceMarginTop.toInt()
            )
        } catch (e: Exception) {
            Log.e(null, e.message)
        }
    }

    /**
     * The current top, right and bottom margins are read from MarginLayoutParams, and each falls
     * back to 0 if the params are not of that type.
     */
    private fun setMarginLeftOnBalanceWithOutIcon(horizontalMargin: Float = margin16) {
        try {
            // Only the left margin changes; the other margins keep their current values
            UIUtils.setMargins(
                binding.sourceBalance,
                left = horizontalMargin.toInt(),
                top = (binding.sourceBalance.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin
                    ?: 0,
                right = (binding.sourceBalance.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin
                    ?: 0,
                bottom = (binding.sourceBalance.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin
                    ?: 0
            )
        } catch (e: Exception) {
            Log.e(null, e.message)
        }
    }


    /**
     * A real balance is digit-grouped by Util.getSeparatedValueSupportOther. Any other value shows
     * the card "need to update" text, whatever status was passed; for example, the "Updating"
     * status string also ends up as "need to update".
     */
    fun setCardBalance(sourceBalance: String?) {
        if (shouldShowBalanceIcon(sourceBalance)) {
            binding.sourceBalance.dataBinding.textViewValue.text =
                Util.getSeparatedValueSupportOther(sourceBalance)
            binding.sourceBalance.dataBinding.imageViewRow.visibility = View.VISIBLE
        } else {
            binding.sourceBalance.dataBinding.textViewValue.text =
                context.getString(R.string.card_neetToUpdate)
            binding.sourceBalance.dataBinding.imageViewRow.visibility = View.GONE
            setMarginLeftOnBalanceWithOutIcon(0f)
        }
    }

    /**
     * Unlike the card path, a status string is shown as passed, and text that is neither a status
     * nor a number is shown verbatim with the icon visible.
     */
    fun setDepositBalance(sourceBalance: String?) {
        if (shouldShowBalanceIcon(sourceBalance)) {
            binding.sourceBalance.dataBinding.imageViewRow.visibility = View.VISIBLE
            if (Util.IsNumber(sourceBalance)) {
                binding.sourceBalance.dataBinding.textViewValue.text =
                    Util.getSeparatedValueSupportOther(sourceBalance)
            } else {
                binding.sourceBalance.dataBinding.textViewValue.text = sourceBalance
            }
        } else {
            binding.sourceBalance.dataBinding.textViewValue.text = sourceBalance
            binding.sourceBalance.dataBinding.imageViewRow.visibility = View.GONE
            setMarginLeftOnBalanceWithOutIcon(0f)
        }
    }

    /**
     * Null, empty and the four localized status strings count as "no balance". Any other text,
     * numeric or not, counts as a balance and shows the icon.
     */
    private fun shouldShowBalanceIcon(sourceBalance: String?): Boolean {
        return sourceBalance != null &&
                sourceBalance.isNotEmpty() &&
                sourceBalance != context.getString(R.string.deposit_amount_update_need) &&
                sourceBalance != context.getString(R.string.deposit_amount_update_error) &&
                sourceBalance != context.getString(R.string.card_neetToUpdate) &&
                sourceBalance != context.getString(R.string.deposit_Updating)
    }

}
