package mobile.banking.util

import android.content.Context
import mob.banking.android.R
import mobile.banking.model.BaseMenuModel

/**
 * The list of reasons ("babat") of a cheque or transfer to choose one from.
 */
object BabatUtil {

    interface OnbabatListener {
        fun updateBabatView(model: BaseMenuModel)

        fun updateDescriptionView(model: BaseMenuModel)
    }

    /**
     * Shows the reasons; the chosen one goes to the listener for the reason and the description.
     */
    fun showBabatDialog(context: Context, description: String, listener: OnbabatListener) {
        val reasons = TransferUtil.getBabatItems(context)
        Util.createAlertDialogBuilder(context).setTitle(context.getString(R.string.concernTitle))
            .setItems(reasons) { _, which ->
                listener.updateBabatView(reasons[which])
                listener.updateDescriptionView(reasons[which])
            }.show()
    }
}
