package mobile.banking.enums

import mob.banking.android.R

/**
 * The colours of a status badge (StatusTextView): its background and its text.
 */
enum class StatusStyle(val pairColors: StatusPairColors) {
    Default(StatusPairColors(R.color.status_default_background, R.color.status_default_text)),
    Success(StatusPairColors(R.color.status_success_background, R.color.status_success_text)),
    Warning(StatusPairColors(R.color.status_warning_background, R.color.status_warning_text)),
    Fail(StatusPairColors(R.color.status_fail_background, R.color.status_fail_text));
}

class StatusPairColors(val backgroundColor: Int, val textColor: Int)
