/*
 * Shows the cheque agent list layout with a fixed title and no OK command, moving the toolbar's
 * right-hand image in from the edge by a right margin.
 */
package mobile.banking.activity

import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import dagger.hilt.android.AndroidEntryPoint
import mob.banking.android.R
import mob.banking.android.databinding.ActivityChequeAgentBinding
import mobile.banking.util.Util

@AndroidEntryPoint(GeneralActivity::class)
class ChequeAgentActivity: Hilt_ChequeAgentActivity() {

    lateinit var binding : ActivityChequeAgentBinding

    override fun initForm() {
        super.initForm()

        binding = DataBindingUtil.setContentView(this, R.layout.activity_cheque_agent)
        // The margin is given in dp and converted to pixels before it is applied.
        binding.agentToolbar.rightImageView.setMarginRight(Util.dpToPx(16f).toInt())
    }

    /**
     * Replaces only the right margin and keeps the other three; updateLayoutParams casts the
     * view's params, so it throws if they are not MarginLayoutParams.
     */
    private fun View.setMarginRight(value: Int) {
        this.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            setMargins(leftMargin, topMargin, value, bottomMargin)
        }
    }

    override fun getActivityTitle(): String = getString(R.string.cheque_agent_list)

    override fun hasOkCommand() = false
}
