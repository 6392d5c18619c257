package mobile.banking.enums

import android.content.Context

import mob.banking.android.R

/**
 * The states of a digital promissory note as the bank reports them, with the badge and the words each shows.
 */
enum class PromissoryStatus(val code: String, val style: StatusStyle, val textId: Int) {
    Requested("REQUESTED", StatusStyle.Warning, R.string.promissory_state_requested),
    Issued("ISSUED", StatusStyle.Success, R.string.promissory_state_issued),
    Settled("SETTLED", StatusStyle.Default, R.string.promissory_state_settled),
    Canceled("CANCELED", StatusStyle.Fail, R.string.promissory_state_canceled);

    companion object {
        @JvmStatic
        fun parse(state: String?): StatusStyle = entries.firstOrNull { it.code == state }?.style ?: StatusStyle.Default

        /** The words of the state, or the state itself when it is none of these. */
        @JvmStatic
        fun getStatusText(context: Context, state: String?): String =
            entries.firstOrNull { it.code == state }?.let { context.getString(it.textId) } ?: (state ?: "")
    }
}
