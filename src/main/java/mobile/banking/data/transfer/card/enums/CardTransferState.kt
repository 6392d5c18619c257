/*
 * Receipt states stored as integers, turned back into display strings.
 */
package mobile.banking.data.transfer.card.enums

import mob.banking.android.R
import mobile.banking.activity.GeneralActivity

/**
 * The state of a card transfer receipt, kept by its ordinal.
 */
enum class CardTransferState {
    /**
     * Saved rows hold these ordinals, so reordering the entries changes what stored receipts mean.
     */
    Success, TransactionFail, Uncertain, Unknown;

    companion object {
        /**
         * Any value other than 0, 1 or 2, for example 3 or -1, gives report_Unknown.
         */
        @JvmStatic
        fun parseState(state: Int): String = GeneralActivity.lastActivity.getString(
            when (state) {
                Success.ordinal -> R.string.report_Success
                TransactionFail.ordinal -> R.string.report_Fail
                Uncertain.ordinal -> R.string.report_Uncertain
                else -> R.string.report_Unknown
            }
        )
    }
}
